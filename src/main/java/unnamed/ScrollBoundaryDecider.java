package unnamed;

import android.view.View;

/** Decides whether the pull-to-refresh content is at its edge: at the top (refresh) or at the bottom (load more). */
public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
