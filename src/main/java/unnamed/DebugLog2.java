/*
 * Logging that writes only while DEBUG is true; DEBUG is read once from DebugConfig when the class
 * loads. error writes to Android Log under TAG, and the other levels go through LogWriter.
 */
package unnamed;

import android.util.Log;

/**
 * 仅在调试模式下输出的日志
 */
public class DebugLog2 {

    public static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final boolean DEBUG = DebugConfig.isDebugEnabled();

    public static void debug(String message) {
        if (DEBUG) {
            LogWriter.debug(message);
        }
    }

    public static void info(String message) {
        if (DEBUG) {
            LogWriter.info(message);
        }
    }

    public static void warn(String message) {
        if (DEBUG) {
            LogWriter.warn(message);
        }
    }

    public static void error(String message) {
        if (DEBUG) {
            Log.e(TAG, message);
        }
    }
}
