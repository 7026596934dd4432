/*
 * Builds small JSON payloads from ad event values and hands them to AppSdk.reportJson, keyed by
 * strings produced at run time by StringDecoder.decode rather than literals. logEvent sends the
 * duration through reportLongValue, logState writes a Logger3.info line and sends the boolean
 * through reportFlag, and typeName picks one of two decoded labels. Every method also times itself
 * with System.currentTimeMillis and prints the elapsed time only when it exceeds a fixed constant.
 * The class holds no fields, so calls share no state and can come in any order.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventLogger {

    /**
     * 上报广告事件
     */
    public static void logEvent(boolean isClicked, long duration, int viewResult) {
        // Start of the timing window; the elapsed check at the end of the method reads it, and the
        // same pattern repeats in every method.
        long startTime = System.currentTimeMillis();

        // Only duration is passed on, as a long value under a decoded key.
        reportLongValue(StringDecoder.decode(new byte[]{},
                new byte[]{}), duration);

        long elapsed = System.currentTimeMillis() - startTime;
        // The print fires only when elapsed is above this constant; the method's work and result
        // are the same either way.
        if (elapsed > 1706065732710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportLongValue(String key, long value) {
        long startTime = System.currentTimeMillis();
        // The payload gets two entries, the caller's key under one decoded field name and the
        // value under another.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
        } catch (JSONException e) {
            // A JSONException is caught and printed, so the method does not throw and goes on with
            // whatever entries were added before the failure.
            e.printStackTrace();
        }
        // The report call sits after the try block, so it is reached even when a put failed,
        // sending a partial object.
        AppSdk.reportJson(StringDecoder.decode(new byte[]{},
                new byte[]{}), jsonObject);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 日志跟踪
     */
    public static void logState(boolean state, int viewResult, long duration) {
        long startTime = System.currentTimeMillis();

        // The log message joins decoded labels with state, viewResult and duration in that order,
        // using string concatenation.
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + state
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewResult
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);

        // Only the boolean state is reported; viewResult and duration go to the log line alone.
        reportFlag(StringDecoder.decode(new byte[]{},
                new byte[]{}), state);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportFlag(String key, boolean state) {
        long startTime = System.currentTimeMillis();
        // Same shape as reportLongValue, but the second entry holds a boolean instead of a long.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppSdk.reportJson(StringDecoder.decode(new byte[]{},
                new byte[]{}), jsonObject);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String typeName(int type) {
        long startTime = System.currentTimeMillis();
        // Only type 1 selects the first label; any other value, such as 0, 2 or a negative number,
        // gets the second.
        String name = type == 1
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : StringDecoder.decode(new byte[]{},
                new byte[]{});

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732710L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }
}
