package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 达到提现门槛时的事件上报
 */
public class WithdrawReporter {

    private WithdrawReporter() {
    }

    public static void onThresholdReached(int withdrawTimes, double cash, int configWithdrawTimes) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawTimes);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cash);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configWithdrawTimes);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (JSONException e) {
            // 忽略异常
        }
    }
}
