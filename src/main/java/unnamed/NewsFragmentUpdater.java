/*
 * Passes a loaded list to the fragment: invoke casts its argument to List, calls onTabListLoaded
 * and returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import com.syvetor.drama.review.TabBaiduNewsFragment;

import java.util.List;

public final class NewsFragmentUpdater implements Function1 {

    public final TabBaiduNewsFragment fragment;

    public NewsFragmentUpdater(TabBaiduNewsFragment tabBaiduNewsFragment) {
        this.fragment = tabBaiduNewsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        this.fragment.onTabListLoaded((List) obj);
        return null;
    }
}
