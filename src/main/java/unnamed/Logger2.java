/*
 * Static logging facade that writes through android.util.Log under the image loader's tag. Two
 * volatile switches, read on every call, control output: loggingEnabled silences everything, and
 * debugEnabled also gates debug messages. Every public method funnels into printLog, which formats
 * arguments and attaches exception text before printing.
 */
package unnamed;

import android.util.Log;

public final class Logger2 {

    private static volatile boolean debugEnabled = false;
    private static final String LOG_FORMAT = "";
    private static volatile boolean loggingEnabled = true;


    private Logger2() {
    }


    public static void setDebugEnabled(boolean enabled) {
        Logger2.debugEnabled = enabled;
    }


    public static void setLoggingEnabled(boolean loggingEnabled) {
        Logger2.loggingEnabled = loggingEnabled;
    }

    public static void logError(Throwable ex, String message, Object... args) {
        printLog(Log.ERROR, ex, message, args);
    }


    @Deprecated
    public static void disableLogging() {
        setLoggingEnabled(false);
    }

    @Deprecated
    public static void enableLogging() {
        setLoggingEnabled(true);
    }

    public static void logThrowable(Throwable ex) {
        printLog(Log.ERROR, ex, null);
    }

    public static void warn(String message, Object... args) {
        printLog(Log.WARN, null, message, args);
    }


    public static void error(String message, Object... args) {
        printLog(Log.ERROR, null, message, args);
    }

    /**
     * String.format is applied only when args are present, so a message containing % with no args
     * prints as written. With an exception, a null message falls back to the exception's message
     * before both are combined through LOG_FORMAT.
     */
    private static void printLog(int priority, Throwable ex, String message, Object... args) {
        if (!loggingEnabled) return;

        if (args.length > 0) message = String.format(message, args);

        if (ex != null) {
            message = (message == null) ? ex.getMessage() : message;
            message = String.format(LOG_FORMAT, message, Log.getStackTraceString(ex));
        }

        Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, message);
    }

    public static void debug(String message, Object... args) {
        // Debug output needs both switches: debugEnabled here and loggingEnabled in printLog.
        if (debugEnabled) {
            printLog(Log.DEBUG, null, message, args);
        }
    }


    public static void info(String message, Object... args) {
        printLog(Log.INFO, null, message, args);
    }
}
