package unnamed;

import android.util.Log;

/** Logs caught errors through Logger3's switch. */
public class ErrorLogger {

    public static void log(String tag, String msg) {
        Logger3.error(tag, msg);
    }

    public static void logError(String tag, Throwable e, String msg) {
        if (Logger3.isEnabled()) {
            Log.e(tag, msg, e);
        }
    }

    public static void logException(String tag, Throwable e) {
        Logger3.logException(tag, e);
    }
}
