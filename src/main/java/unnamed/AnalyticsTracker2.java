/*
 * Turns a page position into an analytics event sent through the Sensors Data SDK. trackPageEvent
 * maps positions 0 to 2 to decoded labels and builds a JSON object with the label and, when
 * positive, the int from DataCenter's readStoredInt. It then hands the object to sendEvent, which
 * tracks it under a decoded event name.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker2 {

    public static void trackPageEvent(int position) {
        JSONObject jsonObject;
        String str;
        switch (position) {
            case 0:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                str = "";
                break;
        }
        // Any position other than 0, 1 or 2 takes the empty default, so no event is sent; the same
        // happens if a decoded label is empty.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            int id = DataCenter.Companion.getInstance().readStoredInt();
            // Zero or negative values are left out, so the event then carries only the label.
            if (id > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            }
        } catch (JSONException e) {
            return;
        }
        sendEvent(jsonObject);
    }

    private static void sendEvent(final JSONObject jsonObject) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        }
    }
}
