/*
 * Small Android helpers: one checks whether an Activity is still usable, and one lazily creates a
 * single shared Handler bound to the main looper.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    private static Handler mainHandler;

    /**
     * Activity是否活着
     *
     * @param activity 某个Activity
     * @return true 活着，false otherwise
     */
    public static boolean isActivityAlive(Activity activity) {
        // A null activity counts as not alive, and so does one that is finishing.
        return null != activity && !(activity.isFinishing());
    }

    /**
     * 获取主线程Handler
     *
     * @return mainHandler
     */
    public static Handler getMainHandler() {
        // Built on the first call and reused afterwards, so posts go to the main thread whatever
        // thread the caller is on.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
