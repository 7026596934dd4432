package unnamed;

import android.util.Log;

public class WebViewLog {

    private static final String tag = "CacheWebView";

    /**
     * 按条件输出日志内容
     * 
     * @param content
     *            日志内容
     * @param cond
     *            为 true 时才输出
     */
    public static void logIf(String content, boolean cond) {
        if (cond) {
            log(content);
        }
    }

    /**
     * 输出日志内容
     * 
     * @param content
     *            日志内容
     */
    public static void log(String content) {
        Log.d(tag, content);
    }
}
