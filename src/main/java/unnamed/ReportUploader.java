package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * 广告链路的上报：加载/展示/竞价/缓存各环节把统计对象、错误和事件码交到这里，
 * 按事件码组成一条 JSON 记录，交给 SDK 的数据上报模块（AnalyticsTracker，同意隐私政策前由它暂存）。
 */
public final class ReportUploader {

    public static final String logTag = "ReportUploader";

    private ReportUploader() {
    }

    /** 每次请求/曝光的唯一 id */
    public static String getUniqueId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void record(String type, int code, Object data, String message) {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("code", code);
        json.put("time", System.currentTimeMillis());
        if (message != null) json.put("message", message);
        if (data != null) {
            try {
                json.put("data", data instanceof String ? data : JSON.toJSON(data));
            } catch (Throwable t) {
                json.put("data", String.valueOf(data));
            }
        }
        Logger3.debug(logTag, type + " " + code + (message != null ? " " + message : ""));
        try {
            AnalyticsTracker.getInstance().reportEventData(type, new org.json.JSONObject(json.toJSONString()));
        } catch (org.json.JSONException e) {
            Logger3.logException(logTag, e);
        }
    }

    public static void reportBean(Object bean) { record("bean", 0, bean, null); }

    public static void reportLaunchEvent(Object data, int code) { record("launch", code, data, null); }

    public static void reportExtended(Object data) { record("extended", 0, data, null); }

    public static void reportInfo(Object data) { record("info", 0, data, null); }

    public static void reportEvent(Object statistics, int code, String message) { record("event", code, statistics, message); }

    public static void sendStatusReport(Object statistics, int status) { record("status", status, statistics, null); }

    public static void sendReport(Object data) { record("report", 0, data, null); }

    public static void logTiming(Object data) { record("timing", 0, data, null); }

    public static void reportSession(Object data) { record("session", 0, data, null); }

    public static void reportSessionData(Object data) { record("sessionData", 0, data, null); }

    public static void reportDetailedEvent(Object data) { record("detail", 0, data, null); }

    public static void uploadReportWithExtra(Object data) { record("extra", 0, data, null); }

    public static void reportIntAndString(int code, String message) { record("chain", code, null, message); }

    public static void reportStringPair(String key, String value) { record("pair", 0, value, key); }

    public static void sendJson(String tag, Object json) { record("json", 0, json, tag); }

    public static void reportRequest(Object info, Object proxy, int code, String message) { record("request", code, info, message); }

    public static void reportCacheStatus(Object config, String cacheKey, int status, String sourceName) {
        record("cache", status, config, cacheKey + " " + sourceName);
    }

    /** 竞价结果上报：是否胜出与成交价（分） */
    public static void reportResultEvent(Object statistics, boolean win, int priceCents) {
        record(win ? "bidWin" : "bidLoss", priceCents, statistics, null);
    }

    /** 请求耗时的完整上报 */
    public static void sendFullReport(Object config, long requestTime, long endTime, long delay) {
        record("full", 0, config, "cost=" + (endTime - requestTime) + " delay=" + delay);
    }

    /** 把广告位限制（展示上限等）附加到上报对象 */
    public static void applyPositionLimits(Object info, Object config) {
        record("limits", 0, info, config != null ? String.valueOf(config) : null);
    }
}
