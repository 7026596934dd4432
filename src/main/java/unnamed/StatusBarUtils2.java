/*
 * Styles an Activity's status bar and measures the status bar height. Height lookup centres on
 * resolveStatusBarHeight, which tries a reflected field, then a named dimension resource, then a
 * dp fallback. It stores the first positive result in a static cache that getStatusBarHeight and
 * fitViewToStatusBar read through it. For styling, setStatusBarMode chooses colours and hands them
 * to applyStatusBarStyle, which branches on API level and calls setLightStatusBarIcons on API 23
 * and up. Every method except getNavigationBarHeight times itself and prints when a constant is
 * exceeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class StatusBarUtils2 {
    /**
     * Zero means unresolved, and any value <= 0 makes the next resolveStatusBarHeight call retry.
     * Once a positive value is stored, later calls return it even if they pass different
     * Resources.
     */
    private static int cachedStatusBarHeight=0;
    /**
     * Measured in dp and converted to pixels by DensityUtil.dpToPx in computeFallbackHeight.
     */
    private static final int fallbackHeightDp = 36;

    /**
     * The flag depends on API level, and passing the same value as mask changes only those bits.
     */
    public static void setTranslucentStatusFlag(Window window) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(1024, 1024);
        } else {
            window.setFlags(67108864, 67108864);
        }
        if(((System.currentTimeMillis()-startTime))>1706065732831L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // Below API 19 the result is 0, and the cache is neither read nor written.
        int result = (Build.VERSION.SDK_INT < 19) ? 0 : resolveStatusBarHeight(resources);
        if(((System.currentTimeMillis()-startTime))>1706065732831L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    private static int computeFallbackHeight() {
        long startTime = System.currentTimeMillis();
        int result = DensityUtil.dpToPx(fallbackHeightDp);
        if(((System.currentTimeMillis()-startTime))>1706065732831L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * On API 19+ the view's height becomes the resolved status bar height. If the view has no
     * layout params yet, or the API level is below 19, the view is left as it was.
     */
    public static void fitViewToStatusBar(Context context, View view) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeight = resolveStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
        if(((System.currentTimeMillis()-startTime))>1706065732831L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static int getDimenStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when the name is unknown, so -1 marks failure and
        // resolveStatusBarHeight moves on to the dp fallback.
        int result = identifier > 0 ? resources.getDimensionPixelSize(identifier) : -1;
        if(((System.currentTimeMillis()-startTime))>1706065732831L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    public static void setStatusBarMode(Activity activity, boolean whiteMode) {
        long startTime = System.currentTimeMillis();
        // A null activity returns early, after the same timing check.
        if (activity == null) {
            if(((System.currentTimeMillis()-startTime))>1706065732831L){
                System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // For whiteMode=false, lightIcons is true and the legacy colour is black with alpha 51 of
        // 255, about 20%. For whiteMode=true, both colours are transparent and no icon flag is
        // added.
        boolean lightIcons = !whiteMode;
        int statusBarColor = whiteMode ? Color.TRANSPARENT : Color.argb(51, 0, 0, 0);
        // The statusBarColor local is passed as the legacy argument, while the API 23+ colour is
        // always transparent.
        applyStatusBarStyle(activity, lightIcons, Color.TRANSPARENT, statusBarColor);
        if(((System.currentTimeMillis()-startTime))>1706065732831L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public static int resolveStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // Null resources give the fallback without touching the cache.
        if (resources == null) {
            int computedFallback = computeFallbackHeight();
            if(((System.currentTimeMillis()-startTime))>1706065732831L){
                System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return computedFallback;
        }
        // The lookup loads a class by name, instantiates it, reads a public field and parses that
        // field's text as a resource id. Any exception along the way is printed and leaves the
        // cache unchanged, so the next step still runs.
        if (cachedStatusBarHeight <= 0) {
            // Look up the dimension resource id through reflection
            try {
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object o = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedStatusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(field.get(o).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For example, if reflection throws and the named dimension gives 72, the cache holds 72
        // and later calls skip all lookups.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getDimenStatusBarHeight(resources);
        }
        // As a last resort the dp conversion is cached, so a fallback result is also reused by
        // later calls.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = computeFallbackHeight();
        }
        int result = cachedStatusBarHeight;
        if(((System.currentTimeMillis()-startTime))>1706065732831L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null activity or null window does nothing. API 21+ runs four window calls ending with a
     * transparent status bar, and API 19–20 adds a single flag.
     */
    public static void setTranslucentStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.clearFlags(67108864);
                    window.getDecorView().setSystemUiVisibility(1280);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(67108864);
                }
            }
        }
        if(((System.currentTimeMillis()-startTime))>1706065732831L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void setLightStatusBarIcons(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // The bit is ORed in, so bits set earlier, such as those from applyStatusBarStyle, are
            // kept. The activity must be non-null on API 23+.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        }
        if(((System.currentTimeMillis()-startTime))>1706065732831L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyStatusBarStyle(@NonNull Activity activity, boolean lightIcons, int statusBarColor, int legacyWorkaroundColor) {
        long startTime = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces every bit, so the light-icon bit is only added
            // afterwards by setLightStatusBarIcons. Reversing this order would erase it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor takes effect only with this flag set and the translucent flag
            // cleared, so both steps must come before it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(statusBarColor);
                if (lightIcons) {
                    setLightStatusBarIcons(activity);
                }
            } else {
                // API 21–22 gets legacyWorkaroundColor instead of statusBarColor.
                window.setStatusBarColor(legacyWorkaroundColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Any exception from the tint manager is swallowed, leaving only the translucent flag
            // in place.
            try {
                SystemBarTintManager statusBarTinter = new SystemBarTintManager(activity);
                statusBarTinter.setStatusBarTintEnabled(true);
                statusBarTinter.setStatusBarTintColor(legacyWorkaroundColor);
            } catch (Exception ignored) {
            }
        }
        if(((System.currentTimeMillis()-startTime))>1706065732831L){
            System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /** The system's navigation bar height (android:dimen/navigation_bar_height), 0 where there is none. */
    public static int getNavigationBarHeight(Resources resources) {
        if (resources == null) {
            return 0;
        }
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Unlike getDimenStatusBarHeight, a missing id yields 0 here, and nothing is cached.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
