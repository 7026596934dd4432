package unnamed;

import androidx.fragment.app.Fragment;

/** A drama detail (episode player) page of a content SDK, as the play page drives it. */
public interface DramaDetailView {
    Fragment getFragment();

    void backRefresh();

    void refresh();

    boolean canBackPress();

    void destroy();

    void scrollToTop();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void seekTo(int index, long time);
}
