/*
 * Converts between dp and px with one cached density, first read from system resources when the
 * class loads and replaced by init(Context).
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    private static float density = 1;

    static {
        Resources system = Resources.getSystem();
        if (system != null) {
            density = system.getDisplayMetrics().density;
        }
    }

    /**
     * Adding 0.5 before truncation rounds non-negative results to nearest: 100 px at density 3
     * gives 33.33 + 0.5, which becomes 33.
     */
    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Reads density from the given context on each call and does not use the cached value.
     */
    public static int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dpToPx(dpValue);
    }

    public static int px2dp(float px) {
        return pxToDp(px);
    }

    /**
     * Returns the unrounded product, so 1.5 dp at density 3 gives 4.5.
     */
    public static float toPx(float dpValue) {
        return dpValue * density;
    }
}
