/*
 * Converts between dp and px using the system display density, read again on each static call or
 * cached once in density per instance.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils {
    public float density;

    public DensityUtils() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        density = displayMetrics.density;
    }

    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; for
        // example, 3 dp at density 1.75 gives 5.75, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float pxToDp(int pxValue) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return pxValue / displayMetrics.density;
    }

    public float pxToDpFloat(int pxValue) {
        return pxValue / density;
    }

    public int dpToPxInt(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }
}
