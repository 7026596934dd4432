/*
 * Builds a Volley request for a JSON endpoint, routes its outcome to caller-supplied listeners and
 * logs the request and its outcome at verbose level. Builder keeps the two JSON listeners itself
 * and forwards method, URL, bodies, retry settings and the error listener into an
 * ApiRequest4.Builder, which the constructor passes to the superclass. createRequest wraps
 * everything in an EncryptedJsonRequest whose callbacks go to onSuccess or onError. On success, an
 * internal wrapper listener first gives the cache listener the object most recently returned by
 * buildParams, then gives the parsed response to the caller's success listener. On failure the
 * inherited error listener gets the VolleyError, and the cache listener receives null unless
 * buildParams ran before the success arrived.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Overrides buildParams and createRequest of ApiRequest4; method, url, params, arrayParams,
 * retryPolicy, retryCount and errorListener are inherited fields that are read here.
 */
public final class JsonCacheRequest extends ApiRequest4 {

    /**
     * Copied from the builder at construction and may be null, in which case the wrapper skips the
     * cache callback.
     */
    private final Callbacks.ResponseListener<JSONObject> cacheListener;
    /**
     * The caller's success listener from the builder; it receives the parsed response after the
     * cache listener. It is distinct from successListener, which is the wrapper that calls it.
     */
    private final Callbacks.ResponseListener<JSONObject> successListener3;
    /**
     * onSuccess invokes this wrapper rather than the caller listeners directly, so the
     * cache-then-success order is fixed in one place.
     */
    private Callbacks.ResponseListener<JSONObject> successListener;
    /**
     * Holds whatever super.buildParams returned most recently, not a network response, and stays
     * null until buildParams is first called.
     */
    private JSONObject lastResponse;

    /**
     * Reads the builder's listeners once, so listener changes made on the builder after build() do
     * not reach this instance.
     */
    public JsonCacheRequest(JsonCacheRequest.Builder builder) {
        super(JsonCacheRequest.Builder.getRequestHelper(builder));
        this.successListener3 = JsonCacheRequest.Builder.getSuccessListener(builder);
        this.cacheListener = JsonCacheRequest.Builder.getCacheListener(builder);
        // The wrapper reads fields through the static accessors at call time, so it sees the
        // lastResponse current when the response arrives, not the value at construction.
        this.successListener =
                new Callbacks.ResponseListener<JSONObject>() {

                    public void onResponse(JSONObject jsonObject) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The cache callback runs before the success callback, each only when its
                        // listener is non-null. For example, with both set, if buildParams
                        // returned P and the response is R, the calls are cacheListener(P) and
                        // then successListener3(R).
                        if (JsonCacheRequest.getCacheListener(JsonCacheRequest.this) != null) {
                            JsonCacheRequest.getCacheListener(JsonCacheRequest.this)
                                    .onResponse(JsonCacheRequest.getLastResponse(JsonCacheRequest.this));
                        }
                        if (JsonCacheRequest.getSuccessListener(JsonCacheRequest.this) != null) {
                            JsonCacheRequest.getSuccessListener(JsonCacheRequest.this).onResponse(jsonObject);
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1706065732792L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
    }

    /**
     * Static accessor used by the wrapper listener; it returns the raw field, which may be null.
     */
    public static Callbacks.ResponseListener getCacheListener(JsonCacheRequest jsonCacheRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        Callbacks.ResponseListener<JSONObject> listener = jsonCacheRequest.cacheListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732792L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Target of the EncryptedJsonRequest success lambda. It logs method, url, params (empty string
     * when null), the str argument given to createRequest and the response (empty when null), then
     * hands the response to the wrapper.
     */
    private void onSuccess(String str, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        JSONObject params = this.params;
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (params != null ? params.toString() : ""));
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (jSONObject != null ? jSONObject.toString() : ""));
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The wrapper is assigned non-null in the constructor and not reassigned in this class, so
        // in practice this check passes.
        Callbacks.ResponseListener<JSONObject> responseListener = this.successListener;
        if (responseListener != null) {
            responseListener.onResponse(jSONObject);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732792L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value saved by buildParams; the wrapper passes it to the cache listener.
     */
    public static JSONObject getLastResponse(JsonCacheRequest jsonCacheRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject lastResponse = jsonCacheRequest.lastResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732792L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastResponse;
    }

    /**
     * Returns successListener3, the caller's listener, not the wrapper field named
     * successListener; returning the wrapper instead would make it call itself without end.
     */
    public static Callbacks.ResponseListener getSuccessListener(JsonCacheRequest jsonCacheRequest) {
        long currentTimeMillis = System.currentTimeMillis();
        Callbacks.ResponseListener<JSONObject> listener = jsonCacheRequest.successListener3;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732792L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Target of the error lambda. It logs the same request details plus the error message (empty
     * when the error is null), then passes the VolleyError to the inherited errorListener if one
     * is set. Unlike success, no cache callback runs on this path.
     */
    private void onError(String str, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        JSONObject params = this.params;
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (params != null ? params.toString() : ""));
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (volleyError != null ? volleyError.getMessage() : ""));
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Callbacks.ErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.onError(volleyError);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732792L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Saves the superclass result in lastResponse before returning it, so each call overwrites
     * what the cache listener will receive on the next success.
     */
    @Override
    public JSONObject buildParams() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject buildParams = this.lastResponse = super.buildParams();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732792L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildParams;
    }

    /**
     * Builds but does not enqueue the Volley request. str is forwarded to EncryptedJsonRequest and
     * captured by both callbacks, which only log it. The JSONObject argument is the body given to
     * EncryptedJsonRequest, while the logs below show the inherited params or arrayParams.
     */
    @Override
    public Request<?> createRequest(final String str, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        Request<?> request =
                new EncryptedJsonRequest(
                        this.method,
                        this.url,
                        jSONObject,
                        str,
                        object -> onSuccess(str, object),
                        e -> onError(str, e),
                        retryCount);
        // With no configured policy, Volley's DefaultRetryPolicy(30000, 0, 1.0f) means a 30 second
        // timeout, zero Volley retries and a backoff multiplier of 1.0.
        DefaultRetryPolicy retryPolicy = this.retryPolicy;
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
        // Logs arrayParams when it is set, otherwise params; when both are null the body line ends
        // with an empty string.
        if (this.arrayParams != null) {
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.arrayParams.toString());
        } else {
            JSONObject params = this.params;
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (params != null ? params.toString() : ""));
        }
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732792L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Keeps the cache and success listeners itself and forwards every other setting to an
     * ApiRequest4.Builder created from the Context; each setter returns this for chaining.
     */
    public static class Builder {

        /**
         * Null unless setCacheListener is called; build() copies it into the request.
         */
        private Callbacks.ResponseListener<JSONObject> cacheListener;
        /**
         * Created once in the constructor and handed to the JsonCacheRequest superclass on every
         * build().
         */
        private final ApiRequest4.Builder requestHelper;
        private Callbacks.ResponseListener<JSONObject> successListener;

        public Builder(Context context) {
            this.requestHelper = ApiRequest4.newBuilder(context);
        }

        /**
         * Static accessors through which the JsonCacheRequest constructor reads the builder's
         * private fields.
         */
        public static Callbacks.ResponseListener getCacheListener(JsonCacheRequest.Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Callbacks.ResponseListener<JSONObject> listener = builder.cacheListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }

        public static Callbacks.ResponseListener getSuccessListener(JsonCacheRequest.Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Callbacks.ResponseListener<JSONObject> listener = builder.successListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }

        public static ApiRequest4.Builder getRequestHelper(JsonCacheRequest.Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            ApiRequest4.Builder requestHelper = builder.requestHelper;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requestHelper;
        }

        /**
         * Each call makes a new request from the builder's current state, and every such request
         * is constructed from the same requestHelper object.
         */
        public JsonCacheRequest build() {
            long currentTimeMillis = System.currentTimeMillis();
            JsonCacheRequest request = new JsonCacheRequest(this);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Sets the listener that receives the parsed response; it is called after the cache
         * listener.
         */
        public JsonCacheRequest.Builder setSuccessListener(
                Callbacks.ResponseListener<JSONObject> responseListener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.successListener = responseListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored as params on the helper; these params are what onSuccess, onError and
         * createRequest log.
         */
        public JsonCacheRequest.Builder setRequestBody(JSONObject jSONObject) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestHelper.setParams(jSONObject);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored on the helper as the method, which createRequest passes to EncryptedJsonRequest
         * and logs.
         */
        public JsonCacheRequest.Builder setMethod(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestHelper.setMethod(i);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The listener set here receives the stored buildParams result, not the network response.
         */
        public JsonCacheRequest.Builder setCacheListener(
                Callbacks.ResponseListener<JSONObject> responseListener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.cacheListener = responseListener;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Forwarded to the helper; createRequest passes the inherited retryCount to
         * EncryptedJsonRequest separately from the Volley retry policy.
         */
        public JsonCacheRequest.Builder setRetryCount(int i) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestHelper.setRetryCount(i);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * When the inherited retryPolicy is null, createRequest uses the 30 second, zero-retry
         * default instead.
         */
        public JsonCacheRequest.Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestHelper.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored as arrayParams; when it is present, createRequest logs it instead of params.
         */
        public JsonCacheRequest.Builder setJsonArrayBody(JSONArray jSONArray) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestHelper.setArrayParams(jSONArray);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * onError calls this listener; without it, failures are only logged.
         */
        public JsonCacheRequest.Builder setErrorListener(
                Callbacks.ErrorListener errorListener) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestHelper.setErrorListener(errorListener);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the helper's URL through setUrl; that URL is passed to EncryptedJsonRequest and
         * appears in every log block.
         */
        public JsonCacheRequest.Builder setTag(String str) {
            long currentTimeMillis = System.currentTimeMillis();
            this.requestHelper.setUrl(str);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732792L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
