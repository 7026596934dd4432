/*
 * Static helpers that color or clear the status bar, switch its icons between light and dark, and
 * size or offset views by the status bar height. The color helpers branch on API level: 21 and up
 * set the window's own status bar color, 19–20 go through SystemBarTintManager, and lower levels
 * do nothing. The height is measured once and cached in a static field, which every layout helper
 * reads through getStatusBarHeight. The public methods do nothing for a null activity;
 * getStatusBarHeight then returns the cached value, which is 0 if none was measured.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class StatusBarUtils {
    /**
     * Cached height in pixels. A value of 0 or less means not yet measured, and once positive it
     * is reused for every activity.
     */
    private static int statusBarHeight = 0;

    public static void setStatusBarColor2(Activity activity, int i) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = activity.getWindow();
                    // From API 21 the window draws the bar color directly, so i is treated as a
                    // color value.
                    window.setStatusBarColor(i);
                    return;
                }
                try {
                    SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity);
                    systemBarTintManager.setStatusBarTintEnabled(true);
                    // On API 19–20 the same argument is passed as a tint resource id rather than
                    // as a color.
                    systemBarTintManager.setStatusBarTintResource(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = activity.getWindow();
                    // FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    // (Integer.MIN_VALUE) is added because setStatusBarColor only takes effect
                    // under both conditions. 1280 is LAYOUT_STABLE | LAYOUT_FULLSCREEN, so content
                    // lays out beneath the bar.
                    window.clearFlags(67108864);
                    window.getDecorView().setSystemUiVisibility(1280);
                    window.addFlags(Integer.MIN_VALUE);
                    // Color 0 is fully transparent, so content drawn under the bar shows through.
                    window.setStatusBarColor(0);
                    return;
                }
                try {
                    new SystemBarTintManager(activity).setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setLightStatusBar(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark icons. The flag exists
            // only from API 23, hence the version check.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // -8193 equals ~8192, so only the light-bar bit is cleared and the other visibility
            // flags are kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (-8193));
        }
    }

    public static boolean isLightStatusBar(Activity activity) {
        // Always false below API 23 or for a null activity.
        return activity != null && Build.VERSION.SDK_INT >= 23 && (activity.getWindow().getDecorView().getSystemUiVisibility() & 8192) == 8192;
    }

    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    // Uses the visible display frame first and falls back to the dimension resource
    public static void initStatusBarHeight(Activity activity) {
        if (activity != null && statusBarHeight <= 0) {
            Rect rect = new Rect();
            // The visible frame's top edge gives the bar height while the bar is shown. It can be
            // 0 before layout or with the bar hidden, and that case falls through to the resource
            // lookup.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
            if (statusBarHeight <= 0) {
                Resources resources = activity.getResources();
                // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then
                // throws Resources.NotFoundException, which the try-wrapped callers catch and
                // print.
                statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    public static void applyPaddingTop(Activity activity, View view) {
        if (activity != null) {
            try {
                int statusBarHeight2 = getStatusBarHeight(activity);
                // Replaces the top padding with the bar height instead of adding to it; the other
                // three sides are kept.
                view.setPadding(view.getPaddingLeft(), statusBarHeight2, view.getPaddingRight(), view.getPaddingBottom());
                view.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setContentMarginTop(Activity activity) {
        if (activity != null) {
            int statusBarHeight2 = getStatusBarHeight(activity);
            // 16908290 is android.R.id.content, and its first child is the activity's root layout.
            View findViewById = activity.findViewById(16908290);
            if (findViewById instanceof ViewGroup) {
                View childAt = ((ViewGroup) findViewById).getChildAt(0);
                if (childAt != null) {
                    // The cast expects FrameLayout params, as children of the content frame have.
                    // The margin is set rather than added, so repeated calls stay at one bar
                    // height.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                    layoutParams.topMargin = statusBarHeight2;
                    childAt.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public static <T extends ViewGroup.MarginLayoutParams> void setMarginTopToStatusBar(Activity activity, View view) {
        if (activity != null) {
            try {
                // The margin is written into the existing params without setLayoutParams, so it
                // shows at the next layout pass. Params that are not MarginLayoutParams throw a
                // ClassCastException, which is printed.
                int statusBarHeight2 = getStatusBarHeight(activity);
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = statusBarHeight2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setViewStatusBarHeight(Activity activity, View view) {
        setViewHeightWithStatusBar(activity, view, 0);
    }

    public static void setViewHeightWithStatusBar(Activity activity, View view, int i) {
        if (activity != null) {
            try {
                int statusBarHeight2 = getStatusBarHeight(activity);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Example: a 63 px bar with i = 48 gives a height of 111 px.
                // setViewStatusBarHeight passes 0, so the view matches the bar exactly.
                layoutParams.height = statusBarHeight2 + i;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setStatusBarColorDarkText(Activity activity, boolean z, int i, int i2) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(67108864);
                // Same transparent setup as setTransparentStatusBar, done before a color is
                // applied.
                window.getDecorView().setSystemUiVisibility(1280);
                window.addFlags(Integer.MIN_VALUE);
                if (Build.VERSION.SDK_INT >= 23) {
                    // Dark icons need API 23, so only here are i and z used. With z false the
                    // light flag is left as it was, not cleared.
                    window.setStatusBarColor(i);
                    if (z) {
                        setLightStatusBar(activity);
                        return;
                    }
                    return;
                }
                // On API 21–22, z is ignored and i2 is used in place of i.
                window.setStatusBarColor(i2);
            } else if (Build.VERSION.SDK_INT >= 19) {
                // On API 19–20 the bar is made translucent and tinted with i2; any failure is
                // swallowed without logging.
                window.addFlags(67108864);
                try {
                    SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity);
                    systemBarTintManager.setStatusBarTintEnabled(true);
                    systemBarTintManager.setStatusBarTintColor(i2);
                } catch (Exception e) {
                }
            }
        }
    }

    public static void removeStatusBarMargin(Activity activity) {
        if (activity != null) {
            int statusBarHeight2 = getStatusBarHeight(activity);
            View findViewById = activity.findViewById(16908290);
            if (findViewById instanceof ViewGroup) {
                View childAt = ((ViewGroup) findViewById).getChildAt(0);
                if (childAt != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                    // Subtracts only when the margin is at least the bar height, so it never goes
                    // negative. With a 63 px bar, a margin of 80 becomes 17, while 40 is left as
                    // it is.
                    if (layoutParams != null && layoutParams.topMargin >= statusBarHeight2) {
                        layoutParams.topMargin -= statusBarHeight2;
                        childAt.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }
}
