/*
 * Builds Volley requests that send a JSON object as an encoded body and turn the server's JSON
 * envelope back into a JSONObject for the caller. A JsonBuilderConfig collects settings, and
 * build() yields a JsonRequestBuilder. Its createRequest makes a JsonBodyRequest whose callbacks
 * go to notifySuccess or notifyError, which forward to the listeners held by the ApiRequest base.
 * Inside JsonBodyRequest, parseNetworkResponse turns raw bytes into a string and deliverResponse
 * passes it to handleResponse. handleResponse checks the envelope's code against the expected code
 * and passes on either the content string, which is then parsed into a JSONObject, or an error.
 * Most methods also time themselves and print the elapsed milliseconds only when that exceeds a
 * fixed threshold.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以JSON为参数的请求
 */
public final class JsonRequestBuilder extends ApiRequest<JsonRequestBuilder, JSONObject> {
    /**
     * Copies the configuration from the builder, then sets timeout to 0. createRequest passes this
     * field as the JsonBodyRequest's expected code, so an envelope code of 0 counts as success.
     */
    public JsonRequestBuilder(Builder<JsonRequestBuilder, JSONObject> builder) {
        super(builder);
        timeout = 0;
    }

    @Override
    public Request<?> createRequest(String authToken, JSONObject params) {
        long st = System.currentTimeMillis();
        // Both callbacks capture the token used for this request, so the debug logs in
        // notifySuccess and notifyError can show it.
        Callbacks.SuccessListener<JSONObject> successListener = (Callbacks.SuccessListener<JSONObject>) response -> notifySuccess(authToken, response);
        Callbacks.ErrorListener errorListener = error -> notifyError(authToken, error);
        // params becomes the encoded body, and JsonBodyRequest calls toString on it, so it must be
        // non-null here.
        Request<String> req = new JsonBodyRequest(method, url,
                params, authToken, cacheEnabled, successListener, errorListener, timeout);
        // A retry policy set on the builder wins. Otherwise Volley's DefaultRetryPolicy is used
        // with a 10000 ms timeout, one retry and multiplier 1.0, so the single retry waits 10000 +
        // 10000 × 1.0 = 20000 ms.
        if (retryPolicy != null) {
            req.setRetryPolicy(retryPolicy);
        } else {
            req.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
        }
        // Debug-only trace of the outgoing request: method, url, the array parameters when present
        // or else the object parameters, and the token.
        if (Logger3.isDebug()) {
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            if (arrayParams != null) {
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + arrayParams.toString());
            } else {
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
            }
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The elapsed milliseconds are printed only when they exceed the fixed threshold; the same
        // check closes most methods below.
        long costTime = System.currentTimeMillis() - st;
        if (costTime > 1706065732856L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return req;
    }

    /**
     * Receives the JSONObject already parsed by JsonBodyRequest's adapter listener. It logs the
     * exchange when debug logging is on, then forwards to responseListener if one is set;
     * otherwise the result is dropped.
     */
    private void notifySuccess(String authToken, JSONObject response) {
        long st = System.currentTimeMillis();
        if (Logger3.isDebug()) {
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (responseListener != null) {
            responseListener.onSuccess(response);
        }
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732856L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives Volley's own errors, the YGServerError or ParseError raised in handleResponse, and
     * the VolleyError that wraps a JSONException when the content string is not a JSON object.
     * After optional logging it forwards to errorListener when one is set.
     */
    private void notifyError(String authToken, VolleyError error) {
        long st = System.currentTimeMillis();
        if (Logger3.isDebug()) {
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + authToken);
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (errorListener != null) {
            errorListener.onError(error);
        }
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732856L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 配置Builder类
     */
    public static class JsonBuilderConfig extends Builder<JsonRequestBuilder, JSONObject> {

        public JsonBuilderConfig(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Fills in an empty JSONObject when no params were set, so the body can always be
         * serialised. A missing url is rejected with IllegalArgumentException before any request
         * object is constructed.
         */
        public JsonRequestBuilder build() {
            long st = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }

            if (this.url == null) {
                IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - st;
                if (cost > 1706065732856L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw ex;
            }
            JsonRequestBuilder res = new JsonRequestBuilder(this);
            long cost = System.currentTimeMillis() - st;
            if (cost > 1706065732856L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        /**
         * Returns build() under the ApiRequest type the base Builder expects; the behaviour,
         * including the url check, is the same.
         */
        @Override
        public ApiRequest<JsonRequestBuilder, JSONObject> build2() {
            long st = System.currentTimeMillis();
            ApiRequest<JsonRequestBuilder, JSONObject> res = this.build();
            long cost = System.currentTimeMillis() - st;
            if (cost > 1706065732856L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }

    /**
     * 创建配置Builder方法
     */
    static public Builder<JsonRequestBuilder, JSONObject> createBuilder(Context context) {
        long st = System.currentTimeMillis();
        // Each builder made here is bound to the queue that VolleyQueues.getCacheQueue returns for
        // this context.
        JsonBuilderConfig res = new JsonBuilderConfig(context, VolleyQueues.getCacheQueue(context));
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732856L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Volley request that carries the Convert-encoded JSON text as its body and produces a String,
     * which the wrapped success listener turns into a JSONObject.
     */
    public static class JsonBodyRequest extends BaseRequest3 {

        public static final int DEFAULT_CODE = 0;

        /**
         * Envelope code treated as success. It starts as DEFAULT_CODE, but the constructor always
         * overwrites it with its argument.
         */
        private int expectedCode = DEFAULT_CODE;

        /**
         * When true, parseNetworkResponse passes the response body through Convert.decode. The
         * constructor sets it from its cache argument.
         */
        private boolean encoded;

        /**
         * Token sent as a header by getHeaders; the constructor may rewrite it.
         */
        private String authToken;

        public JsonBodyRequest(int method, String url, JSONObject jsonRequest,
                               String authToken, boolean cache, final Callbacks.SuccessListener<JSONObject> listener, final Callbacks.ErrorListener errorListener, int expectedCode) {
            // The adapter listener parses the delivered string as a JSON object. If that fails,
            // errorListener gets a VolleyError wrapping the JSONException instead, and a null
            // listener means the string is ignored.
            super(method, url, Convert.encode(jsonRequest.toString()), new Callbacks.SuccessListener<String>() {
                @Override
                public void onSuccess(String response) {
                    long st = System.currentTimeMillis();
                    if (listener != null) {
                        try {
                            listener.onSuccess(new JSONObject(response));
                        } catch (JSONException e) {
                            // 响应无法解析为JSON时回调错误
                            errorListener.onError(new VolleyError(e));
                        }
                    }
                    long cost = System.currentTimeMillis() - st;
                    if (cost > 1706065732856L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, errorListener);
            this.encoded = cache;
            if (Logger3.isDebug()) {
                Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Convert.encode(jsonRequest.toString()));
            }
            this.expectedCode = expectedCode;
            this.authToken = authToken;

            // 若token中含有该字段，则将其移除
            try {
                // If the token is itself a JSON object containing the fixed key, that key is
                // dropped and the re-serialised object is used. A token that is not valid JSON
                // makes this throw JSONException, which is swallowed, so the token is kept
                // unchanged.
                JSONObject tempAuth = new JSONObject(authToken);
                if (tempAuth.has(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    tempAuth.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.authToken = tempAuth.toString();
                }
            } catch (JSONException e) {
            }
        }

        /**
         * Unwraps the server's envelope. optInt returns 0 when the code field is missing or not
         * numeric, so with expectedCode 0 a body lacking that field still counts as a match. The
         * try block also covers the super.deliverResponse calls, so an exception thrown while
         * delivering is reported as a ParseError too.
         */
        public void handleResponse(String response) {
            long st = System.currentTimeMillis();
            // Logs the raw body at info level whether or not debug logging is on.
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            // 处理请求成功，但服务器内部错误
            if (response == null) {
                // 返回字符串为null
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - st;
                if (cost > 1706065732856L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            try {
                JSONObject jsonRes = new JSONObject(response);
                int errCode = jsonRes.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (errCode == expectedCode) {
                    // 返回的错误码等于期望的返回码，说明数据需要的格式
                    String content = jsonRes.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // optString yields an empty string for a missing field. So a missing content
                    // field, an empty one, or one equal to the fixed marker each deliver the same
                    // fixed replacement string instead.
                    if (content == null || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(content) || "".equals(content)) {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // super is needed here because this class's deliverResponse calls
                        // handleResponse, so calling it without super would recurse.
                        super.deliverResponse(content);
                    }
                } else {
                    // 错误码与期望的不一致，有可能是服务端错误，或参数不对等
                    String errorContent = jsonRes.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The server's code and message travel in a YGServerError through
                    // deliverError, so they reach notifyError instead of the success path.
                    YGServerError serverError = new YGServerError();
                    serverError.setErrorCode(errCode);
                    serverError.setMessage(errorContent);
                    deliverError(serverError);
                }
            } catch (Exception e) {
                // json解析异常
                if (Logger3.isDebug()) {
                    e.printStackTrace();
                }
                // The original stack trace is copied onto the ParseError so logs point to where
                // parsing failed.
                ParseError pe = new ParseError(e);
                pe.setStackTrace(e.getStackTrace());
                deliverError(pe);
            }

            long cost = System.currentTimeMillis() - st;
            if (cost > 1706065732856L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Returns a fixed content-type string for the encoded body.
         */
        @Override
        public String getBodyContentType() {
            long st = System.currentTimeMillis();
            String res = StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - st;
            if (cost > 1706065732856L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return res;
        }

        /**
         * Runs before delivery. It converts the raw bytes with the platform default charset and
         * applies Convert.decode when encoded is set. It then attaches cache metadata parsed from
         * the response headers so Volley can cache the string. Any failure, including in decoding,
         * becomes a ParseError response.
         */
        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            long st = System.currentTimeMillis();
            Response<String> res = null;
            try {
                String jsonString = null;
                if (encoded) {
                    jsonString = Convert.decode(new String(response.data));
                } else {
                    jsonString = new String(response.data);
                }
                res = Response.success(jsonString,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // 解码或解析响应失败
                res = Response.error(new ParseError(e));
                long cost = System.currentTimeMillis() - st;
                if (cost > 1706065732856L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return res;
            }
            long cost = System.currentTimeMillis() - st;
            if (cost > 1706065732856L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return res;
        }

        /**
         * With a non-empty token the request sends only that single header, and the base class's
         * headers are not merged in. With a null or empty token, the base headers are used as they
         * are.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long st = System.currentTimeMillis();
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> res = new HashMap<String, String>();
                res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authToken);
                long cost = System.currentTimeMillis() - st;
                if (cost > 1706065732856L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return res;
            }
            Map<String, String> res = super.getHeaders();
            long cost = System.currentTimeMillis() - st;
            if (cost > 1706065732856L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return res;
        }

        /**
         * Volley hands over the string that parseNetworkResponse produced. The cast holds because
         * that method only returns String successes. handleResponse then decides whether the
         * string reaches the success listener or becomes an error.
         */
        @Override
        public void deliverResponse(Object response) {
            long st = System.currentTimeMillis();
            handleResponse((String) response);
            long cost = System.currentTimeMillis() - st;
            if (cost > 1706065732856L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
