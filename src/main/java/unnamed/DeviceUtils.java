/*
 * Static device helpers. The model name comes from Build.MODEL, trackEvent has no effect, and
 * getDeviceId returns an empty string whatever context is passed.
 */
package unnamed;

import android.content.Context;

public class DeviceUtils {
    public static void trackEvent(Context context, String event) {
         long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065733288L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static String getDeviceInfo() {
        // Read from Build, so no Context is needed for this value.
        return android.os.Build.MODEL;
    }

    public static String getDeviceId(Context context) {
         long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065733288L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return "";
    }
}
