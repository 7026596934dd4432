/*
 * Sends analytics events through SensorsDataAPI. Each public method builds a base JSON payload
 * with a state string, a numeric state value and user fields taken from the DataCenter cache, adds
 * its own fields, then passes the payload to trackProperties, which records it under one event
 * name. If any put throws JSONException, the event is dropped without a trace.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker2 {

    /**
     * track is called before the debug check, so events are sent in every build.
     */
    private static void trackProperties(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

    public static void trackThresholds(int thresholdOrder, double thresholdMoney, int withdrawalOrder) {
        try {
            // State value 4. The payload gets three numbers: threshold order, threshold amount and
            // withdrawal order.
            JSONObject payload = buildPayload(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdOrder);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdMoney);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawalOrder);
            trackProperties(payload);
        } catch (JSONException unused) {
        }
    }

    public static void trackLaunch() {
        try {
            // State value 1, with no fields beyond the base payload.
            JSONObject payload = buildPayload(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            trackProperties(payload);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Adds the state string and value first, then optional user fields. Parts that are missing
     * leave their keys out instead of writing null.
     */
    private static JSONObject buildPayload(int activityStateValue, String activityState) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        DataCenter.Companion companion = DataCenter.companion;
        UserInfo3 userInfo = companion.getInstance().getDramaIndexByCache();
        if (userInfo != null) {
            // The name is added only when the cached index and its statistics object both exist.
            if (userInfo.userStatisticalData != null) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        userInfo.userStatisticalData.name);
            }
            UserInfo3.BalanceInfo balance = userInfo.balanceInfo;
            // The null checks run on the local balance variable, but the value is read through
            // userInfo.balanceInfo again, which points to the same object.
            if (balance != null && balance.userWithdrawInfo != null) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        userInfo.balanceInfo.userWithdrawInfo.withdrawKey);
            }
        }
        int pendingCount = companion.getInstance().readStoredInt();
        // Only positive counts are written. For example, a stored 3 adds the key with value 3,
        // while 0 or a negative number leaves it out.
        if (pendingCount > 0) {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingCount);
        }
        return payload;
    }
}
