/*
 * Resizes an activity's content view so it stays above the soft keyboard. The constructor finds
 * the first child of the content frame, caches its layout params and registers a global layout
 * listener. Each layout pass goes through onLayoutChanged to adjustLayout, which measures the
 * window's visible height and rewrites the child's height only when that height has changed.
 * release unregisters the listener and stops the adjustment.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardAdjuster {
    private FrameLayout.LayoutParams contentParams;
    private View contentView;
    /**
     * Visible height applied last; it starts at 0, so the first layout pass with any visible area
     * always sets the height.
     */
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private final FrameLayout content;

    public SoftKeyboardAdjuster(Activity activity) {
        // The activity must already have its content view set; otherwise getChildAt(0) returns
        // null and registering the listener fails.
        content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final long __start = System.currentTimeMillis();
                SoftKeyboardAdjuster.onLayoutChanged(SoftKeyboardAdjuster.this);
                final long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1706065732631L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The cast requires the child's params to be FrameLayout.LayoutParams; this same object is
        // later edited in place.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustLayout() {
        final long __start = System.currentTimeMillis();
        int currentTail = computeVisibleHeight();
        if (currentTail != lastVisibleHeight) {
            int fullHeight = content.getMeasuredHeight();
            // Example: a full height of 2000 and a visible height of 1200 give an offset of 800,
            // which is above 500, so the height becomes 1200, plus the status bar height on API 19
            // and later; a visible height of 1900 gives an offset of 100 and restores the height
            // to 2000.
            int offset = fullHeight - currentTail;
            // visible area shrank by more than a quarter: treat it as the soft keyboard being shown
            if (offset > fullHeight / 4) {
                // On API 19 and later the status bar height is added on top of the visible height.
                if (Build.VERSION.SDK_INT >= 19) {
                    contentParams.height =
                            fullHeight
                                    - offset
                                    + StatusBarUtils2.resolveStatusBarHeight(content.getResources());
                } else {
                    contentParams.height = fullHeight - offset;
                }
            } else {
                contentParams.height = fullHeight;
            }
            // Changing the params alone does not remeasure the view, so a new layout is requested
            // explicitly.
            contentView.requestLayout();
            lastVisibleHeight = currentTail;
        }
        final long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1706065732631L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int computeVisibleHeight() {
        final long __start = System.currentTimeMillis();
        Rect frame = new Rect();
        contentView.getWindowVisibleDisplayFrame(frame);
        // Height in pixels of the window area left visible, which shrinks when the soft keyboard
        // covers part of the window.
        int __result = (frame.bottom - frame.top);
        final long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1706065732631L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    public static void onLayoutChanged(SoftKeyboardAdjuster self) {
        final long __start = System.currentTimeMillis();
        self.adjustLayout();
        final long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1706065732631L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void release() {
        final long __start = System.currentTimeMillis();
        // Setting the listener to null afterwards makes a second call do nothing.
        if (layoutListener != null && contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        final long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1706065732631L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
