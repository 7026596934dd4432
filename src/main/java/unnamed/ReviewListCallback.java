/*
 * A Kotlin one-argument function that passes the received list to the fragment's onTabListLoaded
 * and returns null; an argument that is not a List throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import com.syvetor.drama.review.TabBaiduNewsFragment4;

import java.util.List;

public final class ReviewListCallback implements Function1 {
    public final TabBaiduNewsFragment4 fragment;

    public ReviewListCallback(TabBaiduNewsFragment4 tabBaiduNewsFragment4) {
        this.fragment = tabBaiduNewsFragment4;
    }

    @Override
    public final Object invoke(Object obj) {
        fragment.onTabListLoaded((List) obj);
        return null;
    }
}
