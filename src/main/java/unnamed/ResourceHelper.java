package unnamed;

import android.content.res.Resources;

/** Values read from the app's resources for the device info: the screen density. */
public final class ResourceHelper {

    private static final ResourceHelper INSTANCE = new ResourceHelper();

    private ResourceHelper() {
    }

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    public int getResourceValue(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }
}
