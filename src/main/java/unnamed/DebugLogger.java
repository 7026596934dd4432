package unnamed;

import android.util.Log;

/** The crash reporter's log: lines go to Logcat while logging is on (Logger3). */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void debug(String tag, String message) {
        if (Logger3.isEnabled()) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void debug(String tag, String message, Object source) {
        debug(tag, message + (source == null ? "" : " (" + source.getClass().getSimpleName() + ")"));
    }

    public static void info(String tag, String message) {
        if (Logger3.isEnabled()) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void warn(String tag, String message) {
        if (Logger3.isEnabled()) {
            Log.w(tag, String.valueOf(message));
        }
    }

    public static void warn(String tag, String message, Object source) {
        warn(tag, message + (source == null ? "" : " (" + source.getClass().getSimpleName() + ")"));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void logException(Throwable throwable) {
        if (throwable != null && Logger3.isEnabled()) {
            Log.e("DebugLogger", "exception", throwable);
        }
    }
}
