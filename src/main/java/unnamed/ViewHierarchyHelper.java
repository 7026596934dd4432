package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告 view 放进容器后，在它被移出容器时执行一次回调（GDT 横幅、模板广告以此释放 SDK 对象）。
 */
public class ViewHierarchyHelper {

    public static void attachRemoveListener(ViewGroup parent, View child, Runnable onRemoved) {
        if (parent == null || child == null || onRemoved == null) {
            return;
        }
        parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View p, View c) {
            }

            @Override
            public void onChildViewRemoved(View p, View c) {
                if (c == child) {
                    parent.setOnHierarchyChangeListener(null);
                    onRemoved.run();
                }
            }
        });
    }
}
