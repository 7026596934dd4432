/*
 * Contract for the content view inside a pull-to-refresh layout. It exposes the view and its inner
 * scrollable view, refresh and load-more state, and a scroll-boundary decider. It also covers
 * touch forwarding, spinner animation listeners, movement updates, and laying out content and
 * indicator views within a NestedScrollHost.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshContent {

    @NonNull
    View getView();

    @NonNull
    View getScrollableView();

    boolean isEnableRefresh();

    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    boolean isLoadingMore();

    void setScrollBoundaryDecider(ScrollBoundaryDecider handler);

    void handleTouchEvent(MotionEvent motionEvent);

    ValueAnimator.AnimatorUpdateListener createSpinnerUpdateListener(int offset);

    void onMoved(int spinner, int max, int min);

    void layoutChildren(NestedScrollHost kernel, View contentView, View indicatorView);

}
