package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

/** The WebView user agent sent with the device parameters: stored when a web view is set up. */
public final class DeviceInfo {

    private static volatile String userAgent;

    private DeviceInfo() {
    }

    public static void setStoredValue(String value) {
        userAgent = value;
    }

    public static String getStoredValue(Context context) {
        if (TextUtils.isEmpty(userAgent) && context != null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        }
        return userAgent == null ? "" : userAgent;
    }
}
