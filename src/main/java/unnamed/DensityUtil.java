package unnamed;

import android.content.res.Resources;

public class DensityUtil {

    private static float density = 1;

    static {
        Resources system = Resources.getSystem();
        if (system != null) {
            density = system.getDisplayMetrics().density;
        }
    }

    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

}
