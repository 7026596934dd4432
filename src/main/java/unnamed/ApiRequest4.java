/*
 * Builds a JSON request and sends it through a Volley RequestQueue. A Builder collects the URL,
 * HTTP method (POST by default), object or array parameters, listeners, retry policy and retry
 * count, and build() copies them into an ApiRequest4, rejecting a missing URL. request() then
 * picks sendGet or sendPost. Both build a signed body from device info, a timestamp and a Convert
 * encoding, wrap the parameters, create a JsonRequest and add it to the queue. Replies come back
 * through onSuccess or onError, which log the exchange and pass it on to the stored listeners.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one request's settings in public, non-final fields copied from a Builder, so changing a
 * field before request() changes what is sent.
 */
public class ApiRequest4 {
    public static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    public RequestQueue requestQueue;
    public int method;
    public JSONObject params;
    public JSONArray arrayParams;
    public Context context;
    /**
     * Only instances made by build() are sure to have a non-null URL, because build() throws when
     * none was set; the public constructor copies whatever the builder holds.
     */
    @NonNull
    public String url;
    /**
     * When this is null, createRequest falls back to its own default policy of a 10 second timeout
     * with one retry.
     */
    public DefaultRetryPolicy retryPolicy;
    public Callbacks.SuccessListener<JSONObject> successListener;
    public Callbacks.ErrorListener errorListener;
    /**
     * Passed straight to JsonRequest in createRequest, separately from the retry policy; the
     * Builder starts it at 0.
     */
    public int retryCount;

    /**
     * Copies every builder field through the static getters without checking anything, so code
     * that skips build() can end up with a null url or null params.
     */
    public ApiRequest4(Builder builder) {
        this.params = Builder.getParams(builder);
        this.arrayParams = Builder.getArrayParams(builder);
        this.url = Builder.getUrl(builder);
        this.successListener = Builder.getSuccessListener(builder);
        this.errorListener = Builder.getErrorListener(builder);
        this.context = Builder.getContext(builder);
        this.retryPolicy = Builder.getRetryPolicy(builder);
        this.requestQueue = Builder.getRequestQueue(builder);
        this.method = Builder.getMethod(builder);
        this.retryCount = Builder.getRetryCount(builder);
    }

    /**
     * Entry point for callers: the builder is tied to the cache queue that VolleyQueues returns
     * for this context, so requests made this way go to that queue; Builder.create takes any other
     * queue.
     */
    public static Builder newBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        Builder new_ = Builder.create(context, VolleyQueues.getCacheQueue(context));
        long used = System.currentTimeMillis() - startTime;
        if(used > 1706065732852L) {
            System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return new_;
    }

    /**
     * Mutable collector whose setters return this for chaining; each setter overwrites the earlier
     * value, so the last call wins, e.g. json(a) followed by params(b) sends b.
     */
    public static class Builder {
        private JSONObject params;
        private JSONArray arrayParams;
        private Callbacks.SuccessListener<JSONObject> successListener;
        private Callbacks.ErrorListener errorListener;
        private RequestQueue requestQueue;
        private String url;
        private Context context;
        private DefaultRetryPolicy retryPolicy;
        /**
         * request() treats only GET specially, so this default sends the body down the POST path.
         */
        private int method = Request.Method.POST;
        private int retryCount = 0;

        /**
         * Private, so instances come only from create(), which also attaches the queue.
         */
        private Builder(Context context) {
            this.context = context;
        }

        /**
         * The queue is stored as given; a null queue is accepted here and fails only when sendPost
         * or sendGet calls add on it.
         */
        public static Builder create(Context context, RequestQueue requestQueue) {
            long startTime = System.currentTimeMillis();
            Builder new_ = new Builder(context);
            new_.requestQueue = requestQueue;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return new_;
        }

        public Builder setSuccessListener(Callbacks.SuccessListener<JSONObject> successListener) {
            long startTime = System.currentTimeMillis();
            this.successListener = successListener;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }


        public Builder setParams(JSONObject params) {
            long startTime = System.currentTimeMillis();
            this.params = params;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Stored without a range check, so any int, including a negative one, reaches JsonRequest.
         */
        public Builder setRetryCount(int retryCount) {
            long startTime = System.currentTimeMillis();
            this.retryCount = retryCount;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }


        /**
         * Expects a Request.Method constant; request() compares only against GET, and
         * createRequest passes the value on unchanged.
         */
        public Builder setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * A non-empty array takes priority over params in buildParams, while an empty one falls
         * back to params.
         */
        public Builder setArrayParams(JSONArray arrayParams) {
            long startTime = System.currentTimeMillis();
            this.arrayParams = arrayParams;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder setErrorListener(Callbacks.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = errorListener;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        // The short forms the API clients call.
        public Builder url(String url) { return setUrl(url); }
        /**
         * json, params and jsonObject all write the same params field, so mixing them keeps only
         * the last value given.
         */
        public Builder json(JSONObject params) { return setParams(params); }
        public Builder params(JSONObject params) { return setParams(params); }
        public Builder retryPolicy(DefaultRetryPolicy retryPolicy) { return setRetryPolicy(retryPolicy); }
        /**
         * success, successListener and responseListener fill a single listener slot, and fail and
         * errorListener share the other.
         */
        public Builder success(Callbacks.SuccessListener<JSONObject> listener) { return setSuccessListener(listener); }
        public Builder fail(Callbacks.ErrorListener listener) { return setErrorListener(listener); }
        public Builder method(int method) { return setMethod(method); }
        public Builder jsonObject(JSONObject params) { return setParams(params); }
        public Builder jsonArray(JSONArray arrayParams) { return setArrayParams(arrayParams); }
        public Builder successListener(Callbacks.SuccessListener<JSONObject> listener) { return setSuccessListener(listener); }
        public Builder errorListener(Callbacks.ErrorListener listener) { return setErrorListener(listener); }
        public Builder responseListener(Callbacks.SuccessListener<JSONObject> listener) { return setSuccessListener(listener); }

        /**
         * Fills in missing params first, so a built request never holds null params, then rejects
         * a null URL with IllegalArgumentException; an empty string URL passes.
         */
        public ApiRequest4 build() {
            long startTime = System.currentTimeMillis();
            if(this.params == null) {
                this.params = new JSONObject();
            }
            if(this.url == null) {
                IllegalArgumentException exp = new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
                long used = System.currentTimeMillis() - startTime;
                if(used > 1706065732852L) {
                    System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                throw exp;
            }
            // The builder is not reset, so calling build() again gives a second request with the
            // same settings and listener objects.
            ApiRequest4 apiRequest = new ApiRequest4(this);
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return apiRequest;
        }

        public Builder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * These static getters hand back the builder's own objects, so edits made later to a
         * JSONObject or JSONArray that was passed in show up in the request.
         */
        public static JSONObject getParams(Builder builder) {
            long startTime = System.currentTimeMillis();
            JSONObject params = builder.params;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return params;
        }

        public static int getMethod(Builder builder) {
            long startTime = System.currentTimeMillis();
            int method = builder.method;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return method;
        }

        public static JSONArray getArrayParams(Builder builder) {
            long startTime = System.currentTimeMillis();
            JSONArray arrayParams = builder.arrayParams;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return arrayParams;
        }

        public static Callbacks.ErrorListener getErrorListener(Builder builder) {
            long startTime = System.currentTimeMillis();
            Callbacks.ErrorListener errorListener = builder.errorListener;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return errorListener;
        }

        public static Context getContext(Builder builder) {
            long startTime = System.currentTimeMillis();
            Context context = builder.context;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return context;
        }

        public static RequestQueue getRequestQueue(Builder builder) {
            long startTime = System.currentTimeMillis();
            RequestQueue requestQueue = builder.requestQueue;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return requestQueue;
        }

        public static Callbacks.SuccessListener getSuccessListener(Builder builder) {
            long startTime = System.currentTimeMillis();
            Callbacks.SuccessListener<JSONObject> successListener = builder.successListener;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return successListener;
        }

        public static String getUrl(Builder builder) {
            long startTime = System.currentTimeMillis();
            String url = builder.url;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return url;
        }

        public static int getRetryCount(Builder builder) {
            long startTime = System.currentTimeMillis();
            int retryCount = builder.retryCount;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return retryCount;
        }

        public static DefaultRetryPolicy getRetryPolicy(Builder builder) {
            long startTime = System.currentTimeMillis();
            DefaultRetryPolicy retryPolicy = builder.retryPolicy;
            long used = System.currentTimeMillis() - startTime;
            if(used > 1706065732852L) {
                System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return retryPolicy;
        }
    }

    /** Sends the request: a GET with the GET signature, anything else as a POST. */
    public final void request() {
        // Compares against the GET constant; every other value, such as PUT or DELETE, takes the
        // POST encoding path, and createRequest still passes the real method to JsonRequest.
        if (method == Request.Method.GET) {
            sendGet();
        } else {
            sendPost();
        }
    }

    /**
     * Encodes the body for POST, wraps the parameters and enqueues the request. A JSONException
     * while building the body is only printed, so nothing is sent and neither listener is called.
     */
    public final void sendPost() {
        long startTime = System.currentTimeMillis();
        try {
            String body = buildBody(true);
            JSONObject realParams = buildParams();
            Request<?> request = createRequest(body, realParams);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long used = System.currentTimeMillis() - startTime;
        if(used > 1706065732852L) {
            System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Same steps as sendPost except that buildBody(false) selects the GET encoding; both go
     * through createRequest, so listeners, logging and retry handling match.
     */
    public final void sendGet() {
        long startTime = System.currentTimeMillis();
        try {
            String body = buildBody(false);
            JSONObject realParams = buildParams();
            Request<?> request = createRequest(body, realParams);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long used = System.currentTimeMillis() - startTime;
        if(used > 1706065732852L) {
            System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Picks the payload for JsonRequest: with arrayParams [1,2] it goes through wrapArray and
     * params is ignored; with arrayParams null or [] params is wrapped instead. params can still
     * be null here if the instance was made with the constructor rather than build().
     */
    public JSONObject buildParams() {
        long startTime = System.currentTimeMillis();
        JSONObject ret;
        if (arrayParams != null && arrayParams.length() > 0) {
            ret = DeviceInfoBuilder2.wrapArray(arrayParams);
        } else {
            ret = DeviceInfoBuilder2.wrapInObject(params);
        }
        long used = System.currentTimeMillis() - startTime;
        if(used > 1706065732852L) {
            System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    // The flag selects which Convert encoding is added to the signed body.
    public String buildBody(boolean encrypt) throws JSONException {
        // Starts from DeviceInfoBuilder2's device info for the context, adds the current time and
        // then a Convert encoding of that object, and signs the result; the caller's params and
        // arrayParams are not part of this body.
        long startTime = System.currentTimeMillis();
        JSONObject jsonParams = DeviceInfoBuilder2.buildDeviceInfo(context);
        // The timestamp goes in before encoding, so the encoded value covers it.
        jsonParams.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                System.currentTimeMillis());
        String encryptSelfed;
        if (encrypt) {
            encryptSelfed = Convert.encodePostParams(jsonParams);
        } else {
            encryptSelfed = Convert.encodeGetParams(jsonParams);
        }
        // The encoding was computed before this put, so the encoded field does not cover itself.
        jsonParams.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                encryptSelfed);
        // Signing comes after both puts so it sees them; its return value is not used, and the
        // body string is taken from jsonParams after the call.
        RequestSigner.sign(jsonParams);
        String realBody = jsonParams.toString();

        long used = System.currentTimeMillis() - startTime;
        if(used > 1706065732852L) {
            System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return realBody;
    }

    public Request<?> createRequest(String body, JSONObject realParams) {
        long startTime = System.currentTimeMillis();
        // The two lambdas capture body so the callbacks can log exactly what was sent; method,
        // url, realParams and retryCount reach JsonRequest unchanged.
        Request<?> request = new JsonRequest(method,
                url, realParams, body, response -> onSuccess(body, response), error -> onError(body, error),
                retryCount);
        // A policy from the caller replaces the default. The fallback gives a 10 * 1000 = 10000 ms
        // first timeout and one retry with backoff multiplier 1.0; Volley adds timeout times
        // multiplier, so the retry waits 20000 ms.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0F));
        }
        // Logs the method, URL, parameters and body at verbose level. The array branch is taken
        // whenever arrayParams is non-null, even when it is empty and buildParams sent params
        // instead.
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
        if (arrayParams != null) {
            Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + arrayParams.toString());
        } else {
            Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + (params != null ? params.toString() : ""));
        }
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + body);
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));

        long used = System.currentTimeMillis() - startTime;
        if(used > 1706065732852L) {
            System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return request;
    }

    /**
     * Logs the exchange, including the body captured in createRequest, then passes the response to
     * successListener if one was set; without a listener the reply is only logged.
     */
    private void onSuccess(String sendbody, JSONObject response) {
        long startTime = System.currentTimeMillis();
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
        // Logs params even when a non-empty arrayParams was what was actually sent.
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + (params != null ? params.toString() : ""));
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + sendbody);
        // A null response is logged as an empty string, but it is still handed to the listener
        // below.
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + (response != null ? response.toString() : ""));
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (this.successListener != null) {
            this.successListener.onSuccess(response);
        }
        long used = System.currentTimeMillis() - startTime;
        if(used > 1706065732852L) {
            System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Does the same for failures as onSuccess. If the error has no message, string concatenation
     * logs the text null rather than an empty string.
     */
    private void onError(String sendbody, VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + (params != null ? params.toString() : ""));
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + sendbody);
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + (error != null ? error.getMessage() : ""));
        Logger3.verbose(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The error reaches the listener exactly as received; the null check above affects only
        // the log line.
        if (this.errorListener != null) {
            this.errorListener.onError(error);
        }
        long used = System.currentTimeMillis() - startTime;
        if(used > 1706065732852L) {
            System.out.println(used + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
