/*
 * Builds an analytics property object for a push notification event or a push element action, and
 * sends it through the Sensors Analytics SDK. Each public method asks buildEventJson for base
 * properties with its own numeric code and label. It then adds the caller's strings under decoded
 * keys and passes the object to sendEvent, which tracks it under a single decoded event name. The
 * class holds no state.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送事件跟踪工具类
 * 用于跟踪推送相关事件
 */
public class PushEventTracker {

    /**
     * 跟踪推送事件
     *
     * @param pushHeadline 消息标题
     * @param pushSubtitle 消息副标题
     * @param sessionId    会话ID
     */
    public static void trackPushNotification(String pushHeadline,
                                             String pushSubtitle,
                                             String sessionId) {

        // A JSONException from any put lands in the empty catch, so the caller never sees a
        // failure and no event is sent for that call.
        try {
            // 构建事件属性
            JSONObject properties = buildEventJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}));


            // 添加消息相关属性
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            // In org.json, a put with a null value removes the key, so a null headline, subtitle
            // or session ID leaves that property out instead of storing null.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);

            // 发送事件
            sendEvent(properties);

        } catch (JSONException e) {
            // 异常处理，但不影响主流程
        }
    }

    /**
     * Returns a new base object holding the label, the numeric code and one fixed pair; callers
     * add their own properties to it.
     */
    private static JSONObject buildEventJson(int activityStateValue, String activityState) throws JSONException {
        // Each put returns the same JSONObject, so the chain builds and returns a single object.
        return new JSONObject()
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 跟踪推送元素操作
     *
     * @param pushHeadline   消息标题
     * @param pushSubtitle   消息副标题
     * @param elementContent 操作的元素内容
     * @param sessionId      会话ID
     */
    public static void trackPushElement(String pushHeadline,
                                        String pushSubtitle,
                                        String elementContent,
                                        String sessionId) {

        // Same flow as trackPushNotification, but with code 2 and an extra element-content
        // property.
        try {
            // 构建事件属性
            JSONObject properties = buildEventJson(2, StringDecoder.decode(new byte[]{}, new byte[]{}));


            // 添加消息相关属性
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushHeadline);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushSubtitle);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elementContent);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);

            // 发送事件
            sendEvent(properties);

        } catch (JSONException e) {
            // 异常处理，但不影响主流程
        }
    }

    /**
     * 发送事件到神策分析
     *
     * @param properties 事件属性
     */
    private static void sendEvent(final JSONObject properties) {
        // 使用神策SDK跟踪事件
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        // 调试模式下拼接事件日志（结果未被使用）
        if (DebugConfig.isDebugMode()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}
