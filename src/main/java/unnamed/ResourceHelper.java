package unnamed;

import android.content.res.Resources;

/** Reads the screen density the device parameters report. */
public final class ResourceHelper {

    private static final ResourceHelper INSTANCE = new ResourceHelper();

    private ResourceHelper() {
    }

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    /** The screen density in dpi. */
    public int getResourceValue(Resources resources) {
        return resources == null ? 0 : resources.getDisplayMetrics().densityDpi;
    }
}
