package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Debug mode of the app. On in a debuggable build, and switched by the debug panel; in debug mode the backend prefix
 * is read from PreferenceStore (DeviceInfoBuilder.getPrefixByMode).
 */
public final class DebugConfig {

    private static Boolean debug;

    private DebugConfig() {
    }

    public static boolean isDebug() {
        if (debug == null) {
            Application app = AppSdk.getApplication();
            return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return debug;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    /** The mode handed to DeviceInfoBuilder.getPrefixByMode: debug or not. */
    public static boolean getMode() {
        return isDebug();
    }

    public static boolean getSessionPath() {
        return isDebug();
    }

    public static Context getContext() {
        return AppSdk.getApplication();
    }
}
