/*
 * Tracks the soft keyboard's height by comparing a window's visible display frame with its full
 * bottom edge. attachListener puts a global layout listener on the content view. The listener
 * calls back only when the computed height changes, and it is stored as a view tag so
 * removeSoftInputListener can unregister it. getKeyboardHeight keeps its baseline in static fields
 * shared by every window and activity, so the first window measured fixes that baseline for all
 * later calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

public final class SoftInputUtils {

    /**
     * Throwing here also blocks reflective instantiation of this static-only class.
     */
    private SoftInputUtils() { throw new UnsupportedOperationException(StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    )); }

    public static void registerSoftInputListener(@NonNull Activity activity,
                                                 @NonNull SoftInputListener listener) {
            attachListener(activity.getWindow(), listener);
    }

    public static void attachListener(@NonNull Window window,
                                      @NonNull SoftInputListener listener) {
        // Clears FLAG_LAYOUT_NO_LIMITS when present. That flag lets the window extend beyond the
        // screen, and the height is measured against the window's bottom edge.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // The listener hangs on the content view, but getKeyboardHeight measures from the decor
        // view.
        FrameLayout contentView = window.findViewById(android.R.id.content);

        // A one-element array lets the anonymous listener update the last reported height. Seeding
        // it with the current height means no callback fires until the height changes.
        final int[] lastValue = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int value = getKeyboardHeight(window);
                        // Layout passes happen often, so reporting only changes gives one callback
                        // per show, such as 0 to 800, and one per hide, such as 800 back to 0.
                        if (lastValue[0] != value) {
                            listener.onSoftInputChanged(value);
                            lastValue[0] = value;
                        }
                    }
                };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // The tag lets removeSoftInputListener find this listener later; a later attach on the
        // same window overwrites the tag.
        contentView.setTag(KEYBOARD_TAG_KEY, globalLayoutListener);
    }



    /**
     * Heights that fall within the system-bar allowance are reported as 0, so they count as hidden
     * here.
     */
    public static boolean isKeyboardVisible(@NonNull Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    
    
    /**
     * The height is fullWindowBottom minus the visible frame's bottom, less the gap last recorded
     * while the keyboard was hidden.
     */
    public static int getKeyboardHeight(@NonNull Window window) {
        View contentView = window.getDecorView();
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        // Set on the first call to the larger of the decor view's bottom and the visible bottom;
        // every later call reuses that value.
        if (fullWindowBottom == 0) {
            fullWindowBottom = Math.max(contentView.getBottom(), rect.bottom);
        }

        int editHeight = fullWindowBottom - rect.bottom;
        // A gap no larger than the navigation bar plus the status bar is treated as system bars,
        // not a keyboard.
        if (editHeight <= getNavBarHeight() + getStatusBarHeight()) {
            // The keyboard is hidden; remember the remaining offset.
            hiddenKeyboardBottom = editHeight;
            return 0;
        }
        // For example, with a full bottom of 2400, a visible bottom of 1500, bars totalling 200
        // and a hidden gap of 130, the result is 900 - 130 = 770.
        return editHeight - hiddenKeyboardBottom;
    }



    
    /**
     * Looks up a system dimension resource by a decoded name, type and package in the
     * application's resources.
     */
    private static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        return resources.getDimensionPixelSize(resourceId);
    }

    
    private static int getNavBarHeight() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
        // getIdentifier reports a missing resource as 0, so this case yields a height of 0.
        return resourceId != 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Remove the window's soft input listener.
     *
     * @param window The window.
     */
    public static void removeSoftInputListener(@NonNull Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        Object tag = contentView.getTag(KEYBOARD_TAG_KEY);
        // Acts only on a listener stored by attachListener; the tag itself is left on the view.
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); on older versions
            // nothing is removed.
            @SuppressLint("ObsoleteSdkInt") int systemVersion = (Build.VERSION.SDK_INT);
            if (systemVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) (tag));
            }
        }
    }

    /**
     * Receives the new keyboard height in pixels, which is 0 when the keyboard is judged hidden.
     */
    public interface SoftInputListener {

        /**
         * Called when soft input changed
         *
         * @param height The height of soft input.
         */
        void onSoftInputChanged(int height);
    }

    /**
     * View.setTag requires a key whose top byte is at least 2; -8 has top byte 0xFF, so it passes.
     */
    private static final int KEYBOARD_TAG_KEY = -8;
    /**
     * Bottom edge of the full window; 0 means it has not yet been measured.
     */
    private static int fullWindowBottom;
    /**
     * Gap recorded the last time the keyboard was judged hidden; it is subtracted from later
     * heights.
     */
    private static int hiddenKeyboardBottom;
}
