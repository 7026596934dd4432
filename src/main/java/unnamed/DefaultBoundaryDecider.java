package unnamed;

import android.graphics.PointF;
import android.view.View;

/**
 * The content's own edge check (ContentScrollHelper): from the touch point inward to the view that scrolls, unless
 * a custom decider was set, which then decides.
 */
public class DefaultBoundaryDecider implements ScrollBoundaryDecider {
    public PointF touchPoint;
    public ScrollBoundaryDecider customDecider;
    public boolean enableLoadMoreWhenNotFull = true;

    @Override
    public boolean canRefresh(View content) {
        if (customDecider != null) {
            return customDecider.canRefresh(content);
        }
        return ScrollUtils.hitTestNotFixed(content, touchPoint);
    }

    @Override
    public boolean canLoadMore(View content) {
        if (customDecider != null) {
            return customDecider.canLoadMore(content);
        }
        return ScrollUtils.canScrollFromPoint(content, touchPoint, enableLoadMoreWhenNotFull);
    }
}
