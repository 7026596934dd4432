/*
 * Sends ad-related JSON requests to several server paths through BaseApi and JsonRequestBuilder.
 * Each post or fetch method resolves its URL with getUrl and one of the class's path constants,
 * builds a JSONObject body from its arguments, and executes a request that reports back through
 * the supplied success and error listeners. All requests share the same RetryPolicy(10000, 1,
 * 1.0f) and build from mContext. getFunName and getHost override BaseApi methods, returning a
 * string from StringDecoder.decode and DeviceInfoBuilder2.getOperatorName() respectively.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告上报Api
 */
public class ReportApiClient extends BaseApi {

    /**
     * Each path constant is resolved once at class load and fed to getUrl by exactly one method:
     * this one by postDeviceInfo, reportPath by postAdReport, placementPath by postPlacement,
     * heartbeatPath by postErrorLog, logPath by postAdStat, devicePath by fetchHeartbeat and
     * errorPath by postUserToken.
     */
    private static final String configPath = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    private static final String reportPath = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    private static final String placementPath = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    private static final String heartbeatPath = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    private static final String logPath = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    private static final String devicePath = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    private static final String errorPath = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    /**
     * Passes the Context to BaseApi; the request methods read mContext rather than keeping their
     * own reference.
     */
    public ReportApiClient(Context context) {
        super(context);
    }

    /**
     * Returns the string StringDecoder.decode produces from its two fixed arrays; nothing here
     * depends on instance state.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String encryptStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long result = endTime - startTime;
        if (result > 1706065732311L) {
            System.out.println(result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encryptStr;
    }

    /**
     * Returns DeviceInfoBuilder2.getOperatorName() unchanged, queried on each call rather than
     * cached.
     */
    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String result;
        result = DeviceInfoBuilder2.getOperatorName();
        long endTime = System.currentTimeMillis();
        long timeDiff = endTime - startTime;
        if (timeDiff > 1706065732311L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return result;
    }

    // 发送空请求体
    public void fetchHeartbeat(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        // Posts to devicePath with an empty JSONObject body; there are no arguments to add, so the
        // body is always {}.
        long startTime = System.currentTimeMillis();
        String url = getUrl(devicePath);
        JSONObject json = new JSONObject();
        ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(mContext).setUrl(url).setParams(json).
                setResponseListener(listener).setErrorListener(errorListener).
                setRetryPolicy(new RetryPolicy(10000, 1, 1.0f)).build2()).execute();
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1706065732311L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the caller's json string under a single key rather than parsing it, so the server
     * receives it as a string value.
     */
    public void postDeviceInfo(String json, Callbacks.SuccessListener<JSONObject> listener
            , Callbacks.ErrorListener errorListener) {
        long startTimeMillis = System.currentTimeMillis();
        String url = getUrl(configPath);
        JSONObject jsonObj = null;
        // Null or empty json leaves jsonObj null, so setParams receives null instead of an empty
        // object; postErrorLog handles the same case by sending an empty object.
        if (!TextUtils.isEmpty(json)) {
            jsonObj = new JSONObject();
            try {
                // A JSONException here is swallowed and the request still goes out, carrying the
                // empty object that put failed on.
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
            }
        }
        ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(mContext).setUrl(url).setParams(jsonObj).
                setResponseListener(listener).setErrorListener(errorListener)
                .setRetryPolicy(new RetryPolicy(10000, 1, 1.0f)).build2()).execute();
        long endTimeMillis = System.currentTimeMillis();
        long diffTime = endTimeMillis - startTimeMillis;
        if (diffTime > 1706065732311L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告事件，slotId 与 json 为空时不放入请求体
     */
    public void postAdReport(String slotId, String sessionId, int action,
                             int actionValue, String json, Callbacks.SuccessListener<JSONObject> listener,
                             Callbacks.ErrorListener errorListener) {
        // sessionId, action and actionValue are put on every call, so for example slotId "" and
        // json null yield a body with just those three keys.
        long startTimeMillis = System.currentTimeMillis();
        String url = getUrl(reportPath);
        JSONObject jsonObj = new JSONObject();

        // One try covers every put, so if one throws, the puts after it are skipped but the partly
        // filled object is still sent.
        try {
            if (!TextUtils.isEmpty(slotId)) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slotId);
            }
            // With Android's org.json, putting a null value removes the key, so a null sessionId
            // leaves it out of the body entirely.
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            // action and actionValue are ints and are always present, 0 included.
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionValue);
            if (!TextUtils.isEmpty(json)) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            }
        } catch (JSONException e) {
        }
        ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(mContext).setUrl(url).setParams(jsonObj).
                setResponseListener(listener).setErrorListener(errorListener)
                .setRetryPolicy(new RetryPolicy(10000, 1, 1.0f)).build2()).execute();
        long endTimeMillis = System.currentTimeMillis();
        long diffTime = endTimeMillis - startTimeMillis;
        if (diffTime > 1706065732311L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same body shape as postDeviceInfo, json wrapped under one key or null params when empty, but
     * sent to placementPath.
     */
    public void postPlacement(String json, Callbacks.SuccessListener<JSONObject> listener,
                              Callbacks.ErrorListener errorListener) {
        long startTimeMillis = System.currentTimeMillis();
        String url = getUrl(placementPath);
        JSONObject jsonObj = null;
        if (!TextUtils.isEmpty(json)) {
            jsonObj = new JSONObject();
            try {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            } catch (JSONException e) {
            }
        }
        ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(mContext).setUrl(url).setParams(jsonObj).
                setResponseListener(listener).setErrorListener(errorListener)
                .setRetryPolicy(new RetryPolicy(10000, 1, 1.0f)).build2()).execute();
        long endTimeMillis = System.currentTimeMillis();
        long diffTime = endTimeMillis - startTimeMillis;
        if (diffTime > 1706065732311L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike postDeviceInfo and postPlacement, the body is never null here: an empty or null json
     * yields {} posted to heartbeatPath.
     */
    public void postErrorLog(String json, Callbacks.SuccessListener<JSONObject> listener
            , Callbacks.ErrorListener errorListener) {
        long startTimeMillis = System.currentTimeMillis();
        String url = getUrl(heartbeatPath);
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(json)) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            }
        } catch (JSONException e) {
        }
        ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(mContext).setUrl(url).setParams(jsonObj).
                setResponseListener(listener).setErrorListener(errorListener)
                .setRetryPolicy(new RetryPolicy(10000, 1, 1.0f)).build2()).execute();
        long endTimeMillis = System.currentTimeMillis();
        long diffTime = endTimeMillis - startTimeMillis;
        if (diffTime > 1706065732311L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * appId is optional, ver and stat are put on every call, and a fourth key always carries the
     * int 1, so with an empty appId and a non-null ver the body has three keys.
     */
    public void postAdStat(String appId, String ver, int stat, Callbacks.SuccessListener<JSONObject> listener,
                           Callbacks.ErrorListener errorListener) {
        long startTimeMillis = System.currentTimeMillis();
        String url = getUrl(logPath);
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(appId)) {
                jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
            }
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ver);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (JSONException e) {
        }
        ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(mContext).setUrl(url).setParams(jsonObj).setResponseListener(listener).setErrorListener(errorListener)
                .setRetryPolicy(new RetryPolicy(10000, 1, 1.0f)).build2()).execute();
        long endTimeMillis = System.currentTimeMillis();
        long diffTime = endTimeMillis - startTimeMillis;
        if (diffTime > 1706065732311L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The token is put without an empty check; an empty string is sent as is, while a null token
     * leaves the key out under Android's org.json.
     */
    public void postUserToken(String token, Callbacks.SuccessListener<JSONObject> listener,
                              Callbacks.ErrorListener errorListener) {
        long startTimeMillis = System.currentTimeMillis();
        String url = getUrl(errorPath);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        } catch (JSONException e) {
        }
        ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(mContext).setUrl(url).setParams(jsonObj)
                .setResponseListener(listener).setErrorListener(errorListener)
                .setRetryPolicy(new RetryPolicy(10000, 1, 1.0f)).build2()).execute();
        long endTimeMillis = System.currentTimeMillis();
        long diffTime = endTimeMillis - startTimeMillis;
        if (diffTime > 1706065732311L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
