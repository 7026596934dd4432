/*
 * Builds search analytics events as JSON and sends each one through SensorsDataAPI under a single
 * decoded event name. Each public method starts from buildBaseProperties, which copies values from
 * DataCenter's cached user info. It then adds a numeric type from 1 to 4 and a decoded constant.
 * Click and result events also carry the keywords and source, and result events carry the result
 * count. A JSONException at any step drops the event without reporting it.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索相关流程埋点（4种搜索事件）
 */
public class SearchTracker {

    // ========== 私有工具方法 ==========

    /**
     * 从 DataCenter 获取用户余额、权益、媒资来源类型，组装公共字段
     */
    private static JSONObject buildBaseProperties() throws JSONException {
        // Returns an empty object when DataCenter has no cached user info, so events still go out
        // with only their own fields.
        JSONObject props = new JSONObject();

        UserInfo3 userInfo = DataCenter.Companion.getInstance().getDramaIndexByCache();
        if (userInfo != null) {
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.currMovieTicket);

            UserInfo3.BalanceInfo balanceInfo = userInfo.balanceInfo;
            if (balanceInfo != null) {
                // Balance is added only when balanceInfo is present; the source type below is
                // added only when userStatisticalData is non-null, even though that field is not
                // itself written.
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balanceInfo.balance);
            }

            if (userInfo.userStatisticalData != null) {
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.dramaSourceType);
            }
        }

        return props;
    }
    // ========== 4 种搜索事件埋点 ==========

    /**
     * 搜索事件，类型值 2
     */
    public static void trackSearchShow() {
        try {
            JSONObject props = buildBaseProperties();
            // Sets the event's numeric type; the next line adds a decoded constant value, and the
            // two together are the only properties beyond the base ones.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            track2(props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 搜索事件，类型值 1
     */
    public static void trackSearchEntry() {
        try {
            JSONObject props = buildBaseProperties();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            track2(props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 搜索事件，类型值 3
     */
    public static void trackSearchClick(String searchKeywords, String searchSource) {
        try {
            JSONObject props = buildBaseProperties();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With org.json on Android, putting a null value removes the key, so a null keyword or
            // source is simply left out of the event.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            track2(props);
        } catch (JSONException ignored) {
        }
    }

    /**
     * 搜索事件，类型值 4，附带搜索结果数量
     */
    public static void trackSearchResult(String searchKeywords, String searchSource, int searchResultNum) {
        try {
            JSONObject props = buildBaseProperties();
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchSource);
            // The count is stored as an int, so 0 results is still sent as 0 rather than omitted.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchResultNum);
            track2(props);
        } catch (JSONException ignored) {
        }
    }



    /**
     * 发送神策数据埋点
     */
    private static void track2(final JSONObject properties) {
        // All four event types share this one decoded event name and differ only in their
        // properties; the call sits outside the callers' try, so exceptions from the SDK reach the
        // caller.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
