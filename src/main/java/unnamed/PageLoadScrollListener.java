/*
 * Pauses and resumes an ImageLoader as an AbsListView's scroll state changes, and passes every
 * scroll callback on to an optional wrapped listener. Going idle resumes loading, while touch
 * scrolling and flinging pause it only when the matching flag given at construction is true. The
 * loader is used with no null check, so it must be non-null.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.widget.AbsListView;

public class PageLoadScrollListener implements AbsListView.OnScrollListener {
    private final AbsListView.OnScrollListener externalListener;
    private ImageLoader imageLoader;
    private final boolean onScrollStart;
    private final boolean onFling;

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AbsListView.OnScrollListener onScrollListener = this.externalListener;
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Values follow AbsListView: 0 is SCROLL_STATE_IDLE, 1 SCROLL_STATE_TOUCH_SCROLL and 2
        // SCROLL_STATE_FLING. For example, with onFling false, state 2 leaves loading running.
        if (scrollState != 0) {
            if (scrollState != 1) {
                if (scrollState == 2 && this.onFling) {
                    this.imageLoader.pause();
                }
            } else if (this.onScrollStart) {
                this.imageLoader.pause();
            }
        } else {
            this.imageLoader.resume();
        }
        // The wrapped listener is told only after the loader has been paused or resumed.
        AbsListView.OnScrollListener onScrollListener = this.externalListener;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public PageLoadScrollListener(ImageLoader imageLoader, boolean onScrollStart, boolean onFling) {
        // With no wrapped listener, callbacks go no further than the loader handling.
        this(imageLoader, onScrollStart, onFling, null);
    }

    public PageLoadScrollListener(ImageLoader imageLoader, boolean onScrollStart, boolean onFling, AbsListView.OnScrollListener onScrollListener) {
        this.imageLoader = imageLoader;
        this.onScrollStart = onScrollStart;
        this.onFling = onFling;
        this.externalListener = onScrollListener;
    }
}
