/*
 * Connects a refresh layout to a surrounding CoordinatorLayout. It turns off the layout's nested
 * scrolling and reports, through a listener, whether each direct AppBarLayout child is fully
 * expanded or fully collapsed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorLayoutHelper {

    /**
     * Does nothing unless parentView is a CoordinatorLayout. Any Throwable is swallowed, so a
     * failure partway can leave nested scrolling disabled with no listeners attached.
     */
    public static void setupCoordinatorLayout(View parentView, NestedScrollHost scrollHost, OnBarStateListener stateListener) {
        try {
            if (parentView instanceof CoordinatorLayout) {
                scrollHost.getRefreshLayout().setEnableNestedScroll(false);
                attachAppBarListeners((ViewGroup) parentView, stateListener);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void attachAppBarListeners(ViewGroup viewGroup, OnBarStateListener stateListener) {
        // Scans only direct children, last to first. Each call adds new listeners, and none are
        // removed here.
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof AppBarLayout) {
                AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                        // Offsets run from 0 (expanded) down to minus the scroll range. With a
                        // range of 300, offset 0 gives atTop true and atBottom false, while -300
                        // gives atTop false and atBottom true.
                        boolean atTop = offset >= 0;
                        boolean atBottom = offset + appBarLayout.getTotalScrollRange() <= 0;
                        stateListener.onBarStateChanged(atTop, atBottom);
                    }
                };
                ((AppBarLayout) child).addOnOffsetChangedListener(offsetListener);
            }
        }
    }

}
