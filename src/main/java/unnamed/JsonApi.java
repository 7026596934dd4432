/*
 * Sends three kinds of requests through the inherited requestBuilder chain, each to an address
 * made by DeviceInfoBuilder2.buildSignedToken from the operator name, a decoded key and one of the
 * class's path constants. postJson and postJsonWithCallbacks put the same two string arguments
 * into a JSONObject body, while getJson sends no body. postJson supplies its own listeners, whose
 * bodies do nothing with the result, so its caller gets no outcome; the other two hand results to
 * the caller's listeners. Each method wraps its work in an elapsed-time check that prints only
 * past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求封装
 */
public class JsonApi extends BaseApi {

    private static final String apiKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These decoded constants are each passed to buildSignedToken by a single method: pathSuffix
     * by getJson, fieldKeyPath by postJsonWithCallbacks and endpointPath by postJson.
     */
    private static final String pathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fieldKeyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String endpointPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonApi(Context context) {
        super(context);
    }

    /**
     * Decodes its string on every call instead of holding it in a static field like the path
     * constants.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String asdfsaef = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732307L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return asdfsaef;
    }

    /**
     * Sends and forgets: the listeners attached below ignore both the response and the error, so
     * neither result reaches the caller and a failed request goes unnoticed.
     */
    public void postJson(String filepath, String obj) {
        long startTime = System.currentTimeMillis();
        String operatorName = DeviceInfoBuilder2.getOperatorName();
        String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The signed string is handed as-is to url(), so buildSignedToken's output is the whole
        // request address, and it is rebuilt on every call.
        String authToken = DeviceInfoBuilder2.buildSignedToken(operatorName, tokenKey, endpointPath);
        //拼装请求参数
        JSONObject paramsObj = new JSONObject();
        // A JSONException is swallowed here; the failed key is simply absent and the request is
        // still sent with whatever was put.
        try {
            paramsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filepath);
            paramsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException ignored) {
        }
        // build() must come after all setters, and request() is what actually sends; method(1) is
        // the same method code used by the other two methods.
        requestBuilder().url(authToken).params(paramsObj).success(new Callbacks.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                long startTime = System.currentTimeMillis();
                long timeDiff = System.currentTimeMillis() - startTime;
                if (timeDiff > 1706065732307L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long startTime = System.currentTimeMillis();
                long timeDiff = System.currentTimeMillis() - startTime;
                if (timeDiff > 1706065732307L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).method(1)
                .build().request();
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732307L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same method code 1 as the two posting methods, only with params(null) so no body is
     * sent; the response and any error go straight to the caller's listeners.
     */
    public void getJson(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String operatorName = DeviceInfoBuilder2.getOperatorName();
        String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String authToken = DeviceInfoBuilder2.buildSignedToken(operatorName, tokenKey, pathSuffix);
        requestBuilder().url(authToken).params(null)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build().request();
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732307L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sends the same two-field body as postJson but signs against fieldKeyPath and reports to the
     * caller's listeners. Here a failure while filling the body is printed rather than ignored,
     * and the body is built before the token, an order with no effect because neither step uses
     * the other.
     */
    public void postJsonWithCallbacks(String filepath, String obj, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        //拼装请求参数
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filepath);
            paramsObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String operatorName = DeviceInfoBuilder2.getOperatorName();
        String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String authToken = DeviceInfoBuilder2.buildSignedToken(operatorName, tokenKey, fieldKeyPath);

        requestBuilder().url(authToken).params(paramsObj)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build().request();
        long timeDiff = System.currentTimeMillis() - startTime;
        if (timeDiff > 1706065732307L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
