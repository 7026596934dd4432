package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 组件工厂接口，用于创建不同类型的加载更多完成器。
 */
public interface ComponentFactory {
    /**
     * 创建加载更多完成器的方法
     *
     * @param context  上下文对象
     * @param refreshLayout  刷新布局对象
     * @return 返回创建的加载更多完成器实例
     */
    @NonNull
    LoadMoreFinisher createComponent(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
