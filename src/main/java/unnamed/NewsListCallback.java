package unnamed;

import androidx.fragment.app.Fragment;

import com.syvetor.drama.review.TabBaiduNewsItemFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 频道资讯页就绪后交给 TabBaiduNewsItemFragment 展示（附带刷新动作）
 */
public final class NewsListCallback implements Function2<Fragment, Runnable, Unit> {
    public final TabBaiduNewsItemFragment fragment;

    public NewsListCallback(TabBaiduNewsItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Fragment dpFragment, Runnable refreshDataRunnable) {
        return fragment.onDpFragmentReady(dpFragment, refreshDataRunnable);
    }
}
