/*
 * Writes debug-level messages to logcat under one fixed tag, and has a variant that logs only when
 * the caller's flag is true.
 */
package unnamed;

import android.util.Log;

public class LogUtils {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void logIfEnabled(String log, boolean logEnabled) {
        if (logEnabled) {
            log(log);
        }
    }

    public static void log(String log) {
        Log.d(TAG, log);
    }
}
