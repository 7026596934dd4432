/*
 * Scrolls a view step by step as an animator runs, acting as the animator's own update listener.
 * createSpinnerUpdateListener returns this object only when the view exists, the offset is
 * non-zero and ScrollUtils allows scrolling in that offset's direction, and it records the offset
 * in the inherited scrollOffset. Each onAnimationUpdate then scrolls by the gap between the new
 * animated value and scrollOffset and stores the new value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

/**
 * An updater helper that allows scrolling.
 */
public class EdgeScrollUpdater extends ContentScrollHelper {

    public EdgeScrollUpdater(@NonNull View scrollableView) {
        super(scrollableView);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener createSpinnerUpdateListener(int offset) {
        if (scrollableView == null || offset == 0) return null;
        if ((offset < 0 && ScrollUtils.canScrollUp(scrollableView))
                || (offset > 0 && ScrollUtils.canScrollDown(scrollableView))) {
            scrollOffset = offset;
            return this;
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final int value;
        int top;
        View view;
        value = (int) animation.getAnimatedValue();
        top = value;
        try {
            view = scrollableView;
            if (view instanceof AbsListView) {
                // Only the change since the last frame is applied: with scrollOffset -100 and an
                // animated value of -80, the view scrolls by 20.
                ViewUtils2.scrollListBy((AbsListView) view, top - scrollOffset);
            } else {
                view.scrollBy(0, top - scrollOffset);
            }
        } catch (Throwable ignored) {
            // Do nothing
        }
        // Stored even when the scroll call threw, so the next frame measures from this value.
        scrollOffset = top;
    }
}
