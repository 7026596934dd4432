/*
 * Sends JSON POST requests to a URL that getUrl in BaseApi builds from getHost, getFunName and a
 * per-method path. Each post method puts its arguments into a JSONObject and hands it, with the
 * caller's listeners, to a JsonRequestBuilder, then executes the request. Results reach the caller
 * only through those listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest5 extends BaseApi {

    public ApiRequest5(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        // The host is whatever DeviceInfoBuilder2.getOperatorName returns at call time, so it is
        // read anew for every URL built.
        return DeviceInfoBuilder2.getOperatorName();
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void postTwoParams(String posId, String posApToken,
                             Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[] {}),
                    posApToken);
            // Volley's DefaultRetryPolicy(15000, 1, 1.0f) allows one retry and adds timeout times
            // multiplier before it, so the first attempt waits 15 s and the retry 30 s.
            JsonRequestBuilder request = (JsonRequestBuilder) JsonRequestBuilder.createBuilder(AppSdk.getApplication())
                    .url(url)
                    .requestData(jsonObject)
                    .successListener(successListener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f))
                    .build();
            request.execute();
        } catch (JSONException e) {
            // A JSONException from put reaches the caller as a VolleyError through the same error
            // callback as network failures; with a null errorListener it is dropped and no request
            // is sent.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
    }

    /**
     * Follows the same build, retry and error path as postTwoParams, but with a single field in
     * the body.
     */
    public void postSingleParam(String code,
                              Callbacks.SuccessListener<JSONObject> successListener,
                              Callbacks.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject jsonObject = new JSONObject();
        try {
              jsonObject.put(StringDecoder.decode(new byte[]{},
                      new byte[]{}), code);
            JsonRequestBuilder request = (JsonRequestBuilder) JsonRequestBuilder.createBuilder(AppSdk.getApplication())
                    .url(url)
                    .requestData(jsonObject)
                    .successListener(successListener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f))
                    .build();
            request.execute();
        } catch (JSONException e) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
    }

}
