/*
 * Sends small JSON reports through ReportUploader.sendJson: a pair of integer ids in either
 * parameter order, or a status code with the app key when one is set. The nested interfaces only
 * group constants for callers: key strings and numeric mode, level and status codes.
 */
package unnamed;

public class StatsReporter {

    public interface StringKeys {
        String keyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTimestamp = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface ModeCodes {
        int MODE_OFFLINE = 1;
        int MODE_ONLINE = 2;
        int MODE_BATCH = 3;
        int MODE_SYNC = 4;
    }

    public interface LevelCodes {
        int LEVEL_INFO = 1;
        int LEVEL_ERROR = 2;
    }

    /**
     * The status codes run from 1 to 6, and their values are what reportStatus places in its
     * payload.
     */
    public interface StatusCodes {
        int STATUS_START = 1;
        int STATUS_ERROR = 2;
        int STATUS_RUNNING = 3;
        int STATUS_PENDING = 4;
        int STATUS_DONE = 5;
        int STATUS_RETRY = 6;
    }

    public interface UrlKeys {
        String keyDeviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySessionId = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * providerId is written before requestId. sendJson runs even if a put failed, in which case it
     * sends whatever was filled.
     */
    public static void reportPair(int requestId, int providerId) {
        long startTime = System.currentTimeMillis();  org.json.JSONObject bundle = new org.json.JSONObject();
        try {
            bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), providerId);
            bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        ReportUploader.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732707L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ;
    }

    /**
     * Takes the same two ids as reportPair with the parameters swapped, and puts requestId first.
     */
    public static void reportPairReversed(int providerId, int requestId) {
        long startTime = System.currentTimeMillis();  org.json.JSONObject bundle = new org.json.JSONObject();
        try {
            bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
            bundle.put(StringDecoder.decode(new byte[]{}, new byte[]{}), providerId);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        ReportUploader.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732707L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ;
    }

    public static void reportStatus(int statusCode) {
        long startTime = System.currentTimeMillis();  org.json.JSONObject args = new org.json.JSONObject();
        try {
            args.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode);
            // The app key is added only when it is non-empty, so a missing key leaves the payload
            // with just the status code. loadAppKey is read twice, once for the test and once for
            // the value.
            if (!android.text.TextUtils.isEmpty(AppSdk.getAppSettings().loadAppKey()))  args.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdk.getAppSettings().loadAppKey());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // This call is outside the try, so the report is sent even after a JSONException.
        ReportUploader.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), args);
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732707L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ;
    }
}
