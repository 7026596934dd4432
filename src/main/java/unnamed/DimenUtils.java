/*
 * Reads dimension resources through the application's Resources: getPixelSize returns a rounded
 * integer pixel size, and getDimensionValue returns the raw float.
 */
package unnamed;

import androidx.annotation.DimenRes;

public class DimenUtils {
    public static int getPixelSize(@DimenRes int dimenResId) {
        return AppHelper.getApplication().getResources().getDimensionPixelSize(dimenResId);
    }
    public static float getDimensionValue(@DimenRes int dimenResId) {
        return AppHelper.getApplication().getResources().getDimension(dimenResId);
    }
}
