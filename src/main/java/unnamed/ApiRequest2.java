/*
 * Sends one POST request through OkHttp and routes the outcome to a success or error listener.
 * send builds the request from buildParams, which becomes the JSON body, and buildBody, whose
 * string goes into a single header that is left out when empty, then enqueues it. The OkHttp
 * callback passes failures to deliverError and responses to parseResponse. parseResponse reads a
 * code from the JSON reply and hands either a nested object to the success listener or a
 * YGServerError to the error path. The listener fields and activeCall are shared by send, the
 * callback and cancel, so after cancel a late result reaches no listener.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequest2 extends ApiRequest4 {
    /**
     * Supplies the request builder passed to the superclass and the extra params map merged in
     * buildBody.
     */
    private AdRequest3 config;
    /**
     * Holds the call from the latest send; cancel cancels it and sets it back to null.
     */
    private Call activeCall;

    /**
     * config must be non-null, since its requestBuilder is read before any field is set.
     */
    public ApiRequest2(AdRequest3 config) {
        super(config.requestBuilder);
        this.config = config;
    }

    /**
     * Serialises buildParams to a string and wraps it as the POST body, with a media type parsed
     * from a decoded constant.
     */
    private RequestBody buildRequestBody() {
        long start = System.currentTimeMillis();
        String paramsStr = buildParams().toString();
        RequestBody result = RequestBody.create(
                MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                paramsStr);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * If buildBody(false) throws, the exception is logged and systemInfo stays null, so the
     * request goes out with no headers rather than failing.
     */
    private Headers buildHeaders() {
        String systemInfo = null;
        long start = System.currentTimeMillis();
        try {
            systemInfo = buildBody(false);
        } catch (Exception e) {
            LogUtil.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long cost;
        // TextUtils.isEmpty covers both the null left by an exception and an empty string.
        if (TextUtils.isEmpty(systemInfo)) {
            Headers result = Headers.of();
            cost = System.currentTimeMillis() - start;
            if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        // addUnsafeNonAscii lets the value carry non-ASCII characters, which Headers.Builder.add
        // would reject with an exception.
        Headers result = new Headers.Builder()
                .addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), systemInfo)
                .build();
        cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the superclass parameters unchanged.
     */
    @Override
    public JSONObject buildParams() {
        long start = System.currentTimeMillis();
        JSONObject result = super.buildParams();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Builds the request on the calling thread and enqueues it, so send returns before any
     * listener runs and the callbacks arrive on an OkHttp thread; a second send overwrites
     * activeCall, so cancel then reaches only the newest call.
     */
    public final void send() {
        long start = System.currentTimeMillis();
        OkHttpClient client = HttpClientProvider.getHttpClient();
        activeCall = client.newCall(buildRequest());
        activeCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long failStart = System.currentTimeMillis();
                onRequestFailed(ApiRequest2.this, e);
                long failCost = System.currentTimeMillis() - failStart;
                if (failCost > 1706065737754L) System.out.println(failCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long respStart = System.currentTimeMillis();
                // A call cancelled while in flight can still reach onResponse, and returning here
                // keeps that response away from the listeners.
                if (call.isCanceled()) {
                    long cost = System.currentTimeMillis() - respStart;
                    if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                handleResponse(ApiRequest2.this, response);
                long cost = System.currentTimeMillis() - respStart;
                if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes the exception to deliverError of the given request, where it is dropped if the error
     * listener was cleared.
     */
    public static void onRequestFailed(ApiRequest2 request, Exception exception) {
        long start = System.currentTimeMillis();
        request.deliverError(exception);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void handleResponse(ApiRequest2 request, Response response) throws IOException {
        long start = System.currentTimeMillis();
        request.parseResponse(response);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A missing body is reported as a NullPointerException; otherwise the whole body is read and
     * turned into a string by FileHelper.gunzipToString before JSON parsing.
     */
    private void parseResponse(Response response) throws IOException {
        long start = System.currentTimeMillis();
        ResponseBody body = response.body();
        if (body == null) {
            deliverError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String responseStr = FileHelper.gunzipToString(body.bytes());
        try {
            JSONObject json = new JSONObject(responseStr);
            // optInt returns 0 when the key is missing or not a number, so a reply without a code
            // is compared as 0 against CODE_SUCCESS.
            int code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == JsonRequest.CODE_SUCCESS) {
                // optJSONObject yields null when the field is absent or not an object, and that
                // null is passed to the listener as it is.
                JSONObject result = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Callbacks.SuccessListener<JSONObject> listener = this.successListener;
                if (listener != null) {
                    listener.onSuccess(result);
                }
            } else {
                // Any other code, say 500 with a message string, becomes a YGServerError carrying
                // that same code and message.
                String errmsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                YGServerError serverError = new YGServerError();
                serverError.setErrorCode(code);
                serverError.setMessage(errmsg);
                deliverError(serverError);
            }
        } catch (JSONException e) {
            // Malformed JSON, including an empty string from the body, goes to the error listener
            // instead of leaving onResponse as an exception.
            deliverError(e);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does nothing once cancel has cleared errorListener; otherwise converts the exception through
     * ContentErrors.toVolleyError and drops it when that returns null.
     */
    private void deliverError(Exception e) {
        long start = System.currentTimeMillis();
        if (errorListener == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        VolleyError volleyError = ContentErrors.toVolleyError(e);
        if (volleyError != null) {
            errorListener.onError(volleyError);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The body is built before the headers, so buildParams runs before buildBody; url is the
     * superclass field.
     */
    private Request buildRequest() {
        long start = System.currentTimeMillis();
        Request request = new Request.Builder()
                .url(url)
                .post(buildRequestBody())
                .headers(buildHeaders())
                .build();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return request;
    }

    /**
     * Can be called before send or more than once: the null and isCanceled checks skip the cancel,
     * while the listeners are cleared on every call.
     */
    public final void cancel() {
        long start = System.currentTimeMillis();
        if (activeCall != null && !activeCall.isCanceled()) {
            activeCall.cancel();
            activeCall = null;
        }
        errorListener = null;
        successListener = null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Setting a listener after send still works, because parseResponse reads the field only when a
     * result arrives.
     */
    public void setSuccessListener(Callbacks.SuccessListener<JSONObject> listener) {
        long start = System.currentTimeMillis();
        successListener = listener;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setErrorListener(Callbacks.ErrorListener listener) {
        long start = System.currentTimeMillis();
        errorListener = listener;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Adds each config.params entry to the superclass JSON only when that key is absent, so
     * superclass values win; for example a body {"a":"1"} with params {a=2, b=3} gives
     * {"a":"1","b":"3"}. An empty body or null params returns the superclass string untouched.
     */
    @Override
    public String buildBody(boolean checkSign) throws JSONException {
        long start = System.currentTimeMillis();
        String originalBody = super.buildBody(checkSign);
        Map<String, String> params = this.config.params;
        if (TextUtils.isEmpty(originalBody) || params == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return originalBody;
        }
        JSONObject jsonResult = null;
        try {
            jsonResult = new JSONObject(originalBody);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!jsonResult.has(entry.getKey())) {
                    jsonResult.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = jsonResult.toString();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065737754L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
