/*
 * Static helpers for the reporting code: picking between two ints by a code, normalising the
 * device manufacturer, assembling app and device details into JSON for AnalyticsTracker, and
 * copying or merging JSONObjects. The report methods differ in their target: reportAppInfo calls
 * reportData, while reportDeviceInfo and sendReport call mergeIntoStore.
 */
package unnamed;

public class ReportHelper {

    /**
     * Codes 0 and 2 select valueB and every other code selects valueA. For example, code 2 with
     * (10, 20) gives 20, and code 1 gives 10.
     */
    public static int pickValueIfNotMatch(int code, int valueA, int valueB) {
        long startTime = System.currentTimeMillis();  int result;
        if (code == 0 || code == 2) result = valueB;
        else result = valueA;
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732712L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * This is the mirror of pickValueIfNotMatch: codes 0 and 2 select valueA. For example, code 0
     * with (10, 20) gives 10, and code 5 gives 20.
     */
    public static int pickValueIfMatch(int code, int valueA, int valueB) {
        long startTime = System.currentTimeMillis();  int result;
        if (code == 0 || code == 2) result = valueA;
        else result = valueB;
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732712L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getNormalizedManufacturer() {
        long startTime = System.currentTimeMillis();  java.lang.String normalized;
        java.lang.String manufacturer = android.os.Build.MANUFACTURER;
        // A null manufacturer becomes a fixed fallback string. Otherwise surrounding whitespace is
        // trimmed before the case-insensitive comparisons below.
        normalized = (null == manufacturer) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : manufacturer.trim();
        try {
            // The comparisons are skipped for an empty result. At most one replacement applies,
            // since the first case-insensitive match wins.
            if (!android.text.TextUtils.isEmpty(normalized)) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(normalized)) normalized = StringDecoder.decode(new byte[]{}, new byte[]{});
                else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(normalized)) normalized = StringDecoder.decode(new byte[]{}, new byte[]{});
                else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(normalized) ) normalized = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (java.lang.Exception e) {
        }
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732712L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return normalized;
    }

    public static void reportAppInfo() {
        long startTime = System.currentTimeMillis();  org.json.JSONObject payload = new org.json.JSONObject();
        try {
            // All three puts and the reportData call sit inside the try, so a JSONException means
            // nothing is reported at all.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdk.getPushToken());
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdk.getDeviceIdentity());
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.blankj.utilcode.util.AppUtils.getAppName());
            AnalyticsTracker.getInstance().reportData(payload);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732712L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ;
    }

    public static void reportDeviceInfo() {
        long startTime = System.currentTimeMillis();  org.json.JSONObject meta = new org.json.JSONObject();
        try {
            // The push token and the device identity are each stored under two separate keys.
            meta.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdk.getPushToken());
            meta.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdk.getPushToken());
            meta.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdk.getDeviceIdentity());
            meta.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdk.getDeviceIdentity());
            meta.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.blankj.utilcode.util.AppUtils.getAppVersionCode());
            meta.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.VERSION.SDK_INT);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // This runs outside the try, so after a JSONException the partly filled object is still
        // merged.
        AnalyticsTracker.getInstance().mergeIntoStore(meta);
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732712L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ;
    }

    /**
     * Overwrites base with src, treating keys that differ only in case as the same key, and keeps
     * src's spelling. For example, base {"UserId":1} merged with src {"userid":2} becomes
     * {"userid":2}.
     */
    public static void mergeJsonIgnoreCase(org.json.JSONObject src, org.json.JSONObject base) {
        long startTime = System.currentTimeMillis();  try {
            java.util.Iterator<String> iter = src.keys();
            for (; iter.hasNext(); ) {
                java.lang.String key = iter.next();
                java.util.Iterator<String> caseIter = base.keys();
                for (; caseIter.hasNext(); ) {
                    java.lang.String k = caseIter.next();
                    // Empty src keys never match, so they are only put, not deduplicated. Case
                    // folding uses toLowerCase with the default locale.
                    if (android.text.TextUtils.isEmpty(key) || !key.toLowerCase().equals(k.toLowerCase()) ) continue ;
                    base.remove(k);
                    // Leaving the loop right after remove stops caseIter from being advanced over
                    // a map that has just changed. It also means only the first matching base key
                    // is removed.
                    break;
                }
                // Runs whether or not a match was removed, so every src key ends up in base.
                base.put(key, src.get(key));
            }
        } catch (java.lang.Exception e) {
        }
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732712L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ;
    }

    public static void copyJson(org.json.JSONObject src, org.json.JSONObject dst) {
        long startTime = System.currentTimeMillis();  if (null == src) {
            long elapsed = (System.currentTimeMillis()  - startTime);
            if (elapsed > 1706065732712L) {
                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A null src makes this a no-op, and dst is left unchanged.
            return ;
        }
        try {
            java.util.Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                java.lang.String key = keys.next();
                // Existing dst values under the same key are overwritten, and dst keys that are
                // absent from src are kept.
                dst.put(key, src.get(key));
            }
        } catch (java.lang.Exception e) {
        }
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732712L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void sendReport(final org.json.JSONObject data) {
        // Unlike reportAppInfo, this merges into the tracker's store instead of calling
        // reportData.
        long startTime = System.currentTimeMillis();  AnalyticsTracker.getInstance().mergeIntoStore(data);
        long elapsed = (System.currentTimeMillis()  - startTime);
        if (elapsed > 1706065732712L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ;
    }
}
