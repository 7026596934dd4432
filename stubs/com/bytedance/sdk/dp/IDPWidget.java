// Stand-in for the Pangle drama/news content SDK (com.bytedance.sdk.dp, not served by the registry): no network; a widget (drama detail, news page) is a plain view in a fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void backRefresh();

    void refresh();

    boolean canBackPress();

    void destroy();

    void scrollToTop();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void seekTo(long time);
}
