/*
 * Puts one spacing item decoration on a RecyclerView. The constructor keeps orientation and
 * spacing and resolves three colors once. findRecyclerView locates a list in a view tree, and
 * applyItemDecoration replaces the list's decorations with the shared spaceDecoration unless it
 * already sits first.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.widget.SpaceItemDecoration;
import com.hh.dsfgg.R;

/**
 * 间距修饰辅助类
 */
public class SpaceDecorationHelper {

    private static final int MIN_SPAN = 1;
    private static final int MAX_SPAN = 2;

    private final Fragment fragment;
    private RecyclerView recyclerView;
    private SpaceItemDecoration spaceDecoration;
    private final boolean isHorizontal;
    private int spacing;
    private boolean isAttached;
    private boolean hasDecoration;

    private final int colorTransparent;
    private final int colorWhite;
    private final int colorHalfWhite;

    public SpaceDecorationHelper(Fragment fragment, boolean isHorizontal, int spacing) {
        this.fragment = fragment;
        this.isHorizontal = isHorizontal;
        this.spacing = spacing;
        // The application is dereferenced here, so AppHelper.getApplication() must return a
        // non-null object when the helper is built.
        colorTransparent = AppHelper.getApplication().getColor(R.color.color_00000000);
        colorWhite = AppHelper.getApplication().getColor(R.color.color_ffffff);
        colorHalfWhite = AppHelper.getApplication().getColor(R.color.color_80ffffff);
    }

    public static SpaceDecorationHelper create(Fragment fragment, boolean isHorizontal, int spacing) {
        return new SpaceDecorationHelper(fragment, isHorizontal, spacing);
    }

    public void refresh() {

    }

    /**
     * Depth-first search that searches each nested ViewGroup fully before its next sibling and
     * returns the first RecyclerView found, or null for a null group, an empty group or a tree
     * with none.
     */
    private RecyclerView findRecyclerView(ViewGroup viewGroup) {
        if (viewGroup == null || viewGroup.getChildCount() <= 0) {
            return null;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof RecyclerView) {
                return (RecyclerView) childView;
            } else if (childView instanceof ViewGroup) {
                RecyclerView innerRecycleView = findRecyclerView((ViewGroup) childView);
                if (innerRecycleView != null) {
                    return innerRecycleView;
                }
            }
        }
        return null;
    }

    private void applyItemDecoration() {
        int decorationCount = recyclerView.getItemDecorationCount();
        if (decorationCount > 0) {
            // Only slot 0 is checked, so if spaceDecoration sits at a later index, every
            // decoration, itself included, is removed and it is appended again.
            if (spaceDecoration != null && recyclerView.getItemDecorationAt(0) == spaceDecoration) {
                // 已经设置了修饰器
                return;
            }
            // 清除全部修饰器
            for (int i = 0; i < decorationCount; i++) {
                // Index 0 is removed decorationCount times because each removal shifts the rest
                // down, which drains the list.
                recyclerView.removeItemDecorationAt(0);
            }
        }
        if (spaceDecoration == null) {
            // Built lazily from a fixed 0.5dp converted to pixels rather than from the spacing
            // field, then reused on later calls.
            spaceDecoration = new SpaceItemDecoration(DensityUtils.dpToPx(0.5f));
        }
        recyclerView.addItemDecoration(spaceDecoration);
    }

    private void reset() {

    }

    private void release() {

    }
}
