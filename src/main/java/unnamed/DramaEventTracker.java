/*
 * Builds analytics events for playback, popups, app visibility and red packet amounts and sends
 * them through the Sensors Data SDK. Each public track method calls buildEvent with a numeric
 * state value and a label, optionally adds drama and popup fields, and passes the object to
 * sendEvent. JSON errors are swallowed, so tracking never throws to callers. A red packet amount
 * reported before markReady is held in static state and sent once markReady runs; resetState
 * returns that state to where it started.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧探针事件上报工具类
 */
public class DramaEventTracker {

    /**
     * Set by markReady and cleared by resetState; trackRedpacket sends only while it is true.
     */
    private static AtomicBoolean isReady = new AtomicBoolean(false);
    /**
     * True while redpacketPrice holds an amount that has not been sent yet.
     */
    private static AtomicBoolean hasPendingPrice = new AtomicBoolean(false);
    /**
     * Only one pending amount is kept: calling trackRedpacket with 1.5 and then 2.0 before
     * markReady leaves 2.0 to be sent.
     */
    private static double redpacketPrice = 0;

    public static void trackDramaPlay(DramaItem dramaItem) {
        try {
            JSONObject eventData = buildEvent(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillDramaFields(eventData, dramaItem);
            sendEvent(eventData);
        } catch (JSONException e) {
            // 忽略异常
        }
    }

    public static void trackPopupShow(String popName, DramaItem dramaItem) {
        try {
            JSONObject eventData = buildEvent(50, StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillDramaFields(eventData, dramaItem);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            sendEvent(eventData);
        } catch (JSONException e) {
            // 忽略异常
        }
    }

    /**
     * Sends the ready event before setting isReady, so a buffered red packet event always goes out
     * after it.
     */
    public static void markReady() {
        try {
            JSONObject eventData = buildEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(eventData);
        } catch (JSONException e) {
            // 忽略异常
        }
        isReady.set(true);
        // compareAndSet reads and clears the flag in one step, so the buffered amount is sent at
        // most once even if markReady runs again or concurrently.
        if (hasPendingPrice.compareAndSet(true, false)) {
            trackRedpacket(redpacketPrice);
        }
    }

    /**
     * Every event carries the label, the numeric state value and the current session value. The
     * config value is added only when both the config and its detail are non-null. The stored
     * count is added only when it is above zero, so 0 or a negative count leaves that field out.
     */
    private static JSONObject buildEvent(int activityStateValue, String activityState) throws JSONException {
        JSONObject eventData = new JSONObject();
        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventSession.getInstance().getSessionValue());
        DataCenter.Companion companion = DataCenter.Companion;
        DramaConfig config = companion.getInstance().getDramaConfig();
        if (config != null) {
            DramaConfig.Detail detail = config.detail;
            if (detail != null) {
                double value = detail.value;
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            }
        }
        int count = companion.getInstance().readStoredInt();
        if (count > 0) {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        }
        return eventData;
    }

    public static void trackAppHide() {
        try {
            sendEvent(buildEvent(11, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            // 忽略异常
        }
    }

    /**
     * All events are tracked under a single event name, with the built object as the properties.
     */
    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());

        }
    }

    public static void trackPopupClick(String popName, String popButton, DramaItem dramaItem) {
        try {
            JSONObject eventData = buildEvent(51, StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillDramaFields(eventData, dramaItem);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            sendEvent(eventData);
        } catch (JSONException e) {
            // 忽略异常
        }
    }

    /**
     * The parameter shadows the static field, which is why the buffering branch assigns through
     * the class name.
     */
    public static void trackRedpacket(double redpacketPrice) {
        if (!isReady.get()) {
            // 尚未就绪时先缓存金额，待 markReady 后补报
            DramaEventTracker.redpacketPrice = redpacketPrice;
            hasPendingPrice.set(true);
            return;
        }
        try {
            JSONObject eventData = buildEvent(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            sendEvent(eventData);
        } catch (JSONException e) {
            // 忽略异常
        }
    }

    /**
     * After a reset, red packet amounts are buffered again until markReady is called anew; session
     * and config values are not touched.
     */
    public static void resetState() {
        isReady.set(false);
        hasPendingPrice.set(false);
        redpacketPrice = 0;
    }

    public static void trackDramaOpen(DramaItem dramaItem) {
        try {
            JSONObject eventData = buildEvent(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillDramaFields(eventData, dramaItem);
            sendEvent(eventData);
        } catch (JSONException e) {
            // 忽略异常
        }
    }

    /**
     * A null item or null object leaves the event without drama fields instead of throwing; the
     * drama id is stored as a string.
     */
    private static JSONObject fillDramaFields(JSONObject jsonObject, DramaItem dramaItem) throws JSONException {
        if (dramaItem != null && jsonObject != null) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getDramaId()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getDramaTitle());
        }
        return jsonObject;
    }

    public static void trackAppBackground() {
        try {
            sendEvent(buildEvent(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            // 忽略异常
        }
    }
}
