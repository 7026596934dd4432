/*
 * Writes formatted debug and error messages to the Android log under one fixed tag, and writes
 * nothing while the public enabled flag is false.
 */
package unnamed;

import android.util.Log;

public final class PluginLogger {

    public static boolean enabled = true;
    private static final String TAG = "UpdatePluginLog";

    public static void logError(Throwable throwable, String format, Object... args) {
        if (enabled) {
            Log.e(TAG, String.format(format, args), throwable);
        }
    }

    public static void logDebug(String format, Object... args) {
        if (enabled) {
            Log.d(TAG, String.format(format, args));
        }
    }
}
