/*
 * Sends ad event reports and fetches a JSON result through one shared instance of a BaseApi
 * subclass. Both request methods build their address with getUrl, which passes the operator name,
 * the function name from getFunName and a caller-built string to
 * DeviceInfoBuilder2.buildSignedToken. postJson packs an event name, optional params and an ad
 * style into a JSON body, sends it through requestBuilder and only logs the outcome. requestJson
 * builds its input from the app id, a device identifier and optional params, sends it through
 * AdRequestChain, and hands either a nested JSON object or an error to the caller's listeners.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReportApi extends BaseApi {

    /**
     * Reads the application from AppSdk once, and that read happens only when SingletonHolder
     * first creates the shared instance, so AppSdk must be able to supply it by the first
     * getInstance call.
     */
    public EventReportApi() {
        super(AppSdk.getApplication());
    }

    /**
     * JVM class initialization creates instance exactly once, on the first access to this holder,
     * even when several threads call get at the same time.
     */
    public static class SingletonHolder {
        private static final EventReportApi instance = new EventReportApi();

        private SingletonHolder() {
        }

        public static EventReportApi get() {
            long startTime = System.currentTimeMillis();
            EventReportApi api = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732708L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return api;
        }
    }

    /**
     * Delegates to the holder, so every call returns the same object.
     */
    public static EventReportApi getInstance() {
        long startTime = System.currentTimeMillis();
        EventReportApi api = SingletonHolder.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732708L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return api;
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732708L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getUrl(String token) {
        long startTime = System.currentTimeMillis();
        String url = DeviceInfoBuilder2.buildSignedToken(DeviceInfoBuilder2.getOperatorName(), getFunName(), token);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732708L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * event is always written to the body. paramsStr is added only when it is neither null nor
     * empty. adStyleStr is put unconditionally, but a null value leaves that key out, because
     * JSONObject.put with null removes the name.
     */
    public void postJson(String event, String paramsStr, String adStyleStr) {
        long startTime = System.currentTimeMillis();
        // When requests are disabled in the app settings, the method returns before building a URL
        // or touching the network.
        if (AppSdk.getAppSettings().isRequestDisabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732708L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 组织请求
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Any exception from building the body or starting the request is caught and printed here,
        // so callers never learn of a failure and get no result back.
        try {
            JSONObject paramsObj = new JSONObject();
            paramsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            if (!TextUtils.isEmpty(paramsStr)) {
                paramsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsStr);
            }
            paramsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleStr);
            // The success callback ignores the response body and only logs. The error callback
            // logs the Volley message appended to a fixed text. Method code 1 matches Volley's
            // POST constant.
            requestBuilder().setUrl(url).setParams(paramsObj)
                    .setSuccessListener(jsonObject -> {
                        long callbackStart = System.currentTimeMillis();
                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1706065732708L) {
                            System.out.println(callbackElapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setErrorListener(volleyError -> {
                        long callbackStart = System.currentTimeMillis();
                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1706065732708L) {
                            System.out.println(callbackElapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setMethod(1)
                    .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732708L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request JSON
     */
    public void requestJson(String params, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        // successListener and errorListener are invoked without null checks, so both must be
        // non-null. Each response reaches exactly one of them.
        long startTime = System.currentTimeMillis();
        // Prefers the device code and falls back to the device identity when the code is null or
        // empty.
        String deviceId = TextUtils.isEmpty(AppSdk.getDeviceCode()) ? AppSdk.getDeviceIdentity() : AppSdk.getDeviceCode();
        String inputString = StringDecoder.decode(new byte[]{},
                new byte[]{}) + AppSdk.getAppSettings().getAppId() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + deviceId;
        // With params "x=1", the input becomes the first fixed piece, then the app id, the second
        // piece, the device id, the third piece and "x=1". With empty params it stops after the
        // device id.
        if (!TextUtils.isEmpty(params)) {
            inputString = inputString + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + params;
        }
        AdRequestChain.create(AppSdk.getApplication())
                .setUrl(getUrl(inputString))
                .successListener(s -> {
                    long callbackStart = System.currentTimeMillis();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject resultObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // A missing key, a value that is not an object, or unparsable JSON all
                        // fall through to the synthetic VolleyError below.
                        if (resultObj != null) {
                            successListener.onSuccess(resultObj);
                            long callbackElapsed = System.currentTimeMillis() - callbackStart;
                            if (callbackElapsed > 1706065732708L) {
                                System.out.println(callbackElapsed
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // Returning here keeps a successful response from also triggering the
                            // error callback.
                            return;
                        }
                    } catch (JSONException e) {
                        // a malformed response is reported through the error callback below
                    }
                    errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1706065732708L) {
                        System.out.println(callbackElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .errorListener(volleyError -> {
                    long callbackStart = System.currentTimeMillis();
                    errorListener.onError(volleyError);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1706065732708L) {
                        System.out.println(callbackElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()

                .request();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732708L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
