/*
 * Builds and queues signed Volley requests. A subclass's Builder collects the context, queue, URL,
 * listeners, retry policy, JSON object or array params, method, timeout and cache flag, and
 * build() hands them to the constructor through build2(). execute() first produces a signed string
 * from device information, then a body object from the params, and gives both to the subclass's
 * createRequest. The returned Volley request is added to the queue. The self-bounded type T and
 * the response type U let each subclass type its builder and its success listener.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the concrete request type and U is the value delivered to the success listener, so a
 * Builder<T, U> can only carry listeners for that response type.
 */
public abstract class ApiRequest<T extends ApiRequest<T, U>, U> {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public Context context;
    public DefaultRetryPolicy retryPolicy;
    public JSONObject params;
    public int method;
    public RequestQueue requestQueue;
    /**
     * The constructor copies builder.url without a check, so this holds whatever the last setUrl,
     * url or fullUrl call set, and null if none was made.
     */
    @NonNull
    public String url;
    public Callbacks.SuccessListener<U> responseListener;
    public Callbacks.ErrorListener errorListener;
    /**
     * When non-null and non-empty this takes precedence over params in buildBody, so setting both
     * sends only the array.
     */
    public JSONArray arrayParams;
    /**
     * Stays 0 unless setTimeout is called, because the builder field is a plain int.
     */
    public int timeout;
    /**
     * True unless setCacheEnabled(false) was called, since the Builder constructor defaults it to
     * true.
     */
    public boolean cacheEnabled;


    /**
     * Each field gets the builder's reference, not a copy, so changing the params JSONObject or
     * the array after build() changes what execute() later sends.
     */
    public ApiRequest(Builder<T, U> builder) {
        
        params = builder.params;
        arrayParams = builder.arrayParams;
        url = builder.url;
        responseListener = builder.responseListener;
        errorListener = builder.errorListener;
        context = builder.context;
        retryPolicy = builder.retryPolicy;
        requestQueue = builder.requestQueue;
        method = builder.method;
        timeout = builder.timeout;
        cacheEnabled = builder.cacheEnabled;
    }

    /**
     * 构建请求并加入队列
     */
    public final void execute() {

        long startTime = System.currentTimeMillis();
        try {

            // Arguments are evaluated left to right, so the signed string is built before the
            // body. A JSONException from signing skips queue.add entirely and is only printed, so
            // errorListener is not told here.
            Request<?> request = createRequest(buildSignedBody(false), buildBody());
            requestQueue.add(request);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The timing check prints only if the measured milliseconds exceed the constant, and it
        // never affects the request.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732850L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks the array path only when arrayParams is non-null with at least one element. For
     * example, an empty JSONArray (length 0) falls back to wrapping params.
     */
    public JSONObject buildBody() {

        long startTime = System.currentTimeMillis();
        JSONObject body = null;

        if (arrayParams == null || arrayParams.length() <= 0) {
            body = DeviceInfoBuilder2.wrapInObject(params);
        } else {
            body = DeviceInfoBuilder2.wrapArray(arrayParams);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732850L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return body;
    }

    /**
     * Starts from a fresh device-info object for context, adds the server time, computes a
     * signature over that object with one of two Convert methods, and stores it.
     * RequestSigner.sign then runs on the same object before it is serialized. execute() always
     * passes false, so it uses Convert.i1l111II.
     */
    public String buildSignedBody(boolean isLoose) throws JSONException {

        long startTime = System.currentTimeMillis();
        JSONObject json = DeviceInfoBuilder2.buildDeviceInfo(context);

        // The time is added before signing so the signature covers it.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TimeUtil.getServerTime());

        String sign = isLoose ? Convert.l1I1(json) : Convert.i1l111II(json);

        // The signature is stored only after it is computed, so it is not part of its own input.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);

        // Runs last, so the returned string reflects whatever this call adds to or changes in the
        // object.
        RequestSigner.sign(json);
        String result = json.toString();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732850L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Receives the signed string and the body object from execute(). The Request it returns is the
     * one added to the queue, so it must not be null.
     */
    public abstract Request<?> createRequest(String body, JSONObject json);


    /**
     * method starts as POST, cacheEnabled as true, timeout as 0, and every other field as null
     * until its setter runs. Each setter overwrites the earlier value and returns this for
     * chaining.
     */
    public abstract static class Builder<T extends ApiRequest<T, U>, U> {

        public Context context;
        public Callbacks.ErrorListener errorListener;
        public Callbacks.SuccessListener<U> responseListener;
        public String url;

        public RequestQueue requestQueue;
        public DefaultRetryPolicy retryPolicy;

        public JSONObject params;
        public int method = Request.Method.POST;
        public JSONArray arrayParams;
        public int timeout;
        public boolean cacheEnabled;

        /**
         * @param context      用于获取请求参数
         * @param requestQueue 请求队列
         */
        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            // This default is why a request built without setCacheEnabled has caching on.
            this.cacheEnabled = true;
        }

        
        /**
         * Like every setter here, it stores the value and returns this. The surrounding timing
         * check does not change what is stored.
         */
        public Builder<T, U> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            
            long startTime = System.currentTimeMillis();
            
            this.retryPolicy = retryPolicy;

            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732850L) {
                
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * 是否启用缓存
         */
        
        public Builder<T, U> setCacheEnabled(boolean cacheEnabled) {
            
            long startTime = System.currentTimeMillis();
            
            this.cacheEnabled = cacheEnabled;

            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732850L) {
                
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        
        /**
         * setBody, params, requestData and setRequestData all route here, so the last of these
         * calls decides the params.
         */
        public Builder<T, U> setParams(JSONObject params) {
            
            long startTime = System.currentTimeMillis();
            
            this.params = params;

            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732850L) {
                
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        
        public Builder<T, U> setResponseListener(Callbacks.SuccessListener<U> responseListener) {
            
            long startTime = System.currentTimeMillis();
            
            this.responseListener = responseListener;

            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732850L) {
                
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        
        /**
         * Expects a Request.Method constant. This overrides the POST default set on the field.
         */
        public Builder<T, U> setMethod(int method) {
            
            long startTime = System.currentTimeMillis();
            
            this.method = method;

            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732850L) {
                
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * 要发送Array 请使用这个
         */
        
        public Builder<T, U> setArrayParams(JSONArray arrayParams) {
            
            long startTime = System.currentTimeMillis();
            
            // A non-empty array set here makes buildBody ignore params entirely.
            this.arrayParams = arrayParams;

            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732850L) {
                
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        
        /**
         * url, fullUrl and this setter all write the same field, so the last call wins.
         */
        public Builder<T, U> setUrl(String url) {
            
            long startTime = System.currentTimeMillis();
            
            this.url = url;

            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732850L) {
                
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * 设置请求错误监听
         */
        
        public Builder<T, U> setErrorListener(Callbacks.ErrorListener errorListener) {
            
            long startTime = System.currentTimeMillis();
            
            this.errorListener = errorListener;

            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732850L) {
                
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        
        /**
         * Stores the value in the builder, and the request constructor copies it.
         */
        public Builder<T, U> setTimeout(int timeout) {
            
            long startTime = System.currentTimeMillis();
            
            this.timeout = timeout;

            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732850L) {
                
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        
        /**
         * build() delegates here. The subclass returns the concrete request that execute() runs.
         */
        public abstract ApiRequest<T, U> build2();

        // The forms the request callers write (setBody/params, fullUrl, setSuccessListener/successListener, method, build).
        public Builder<T, U> setBody(JSONObject body) { return setParams(body); }
        /**
         * These aliases only forward to the setters above and return the same builder, so they can
         * be mixed in one chain.
         */
        public Builder<T, U> params(JSONObject params) { return setParams(params); }
        public Builder<T, U> fullUrl(String url) { return setUrl(url); }
        public Builder<T, U> setSuccessListener(Callbacks.SuccessListener<U> listener) { return setResponseListener(listener); }
        public Builder<T, U> successListener(Callbacks.SuccessListener<U> listener) { return setResponseListener(listener); }
        public Builder<T, U> errorListener(Callbacks.ErrorListener listener) { return setErrorListener(listener); }
        public Builder<T, U> method(int method) { return setMethod(method); }
        public Builder<T, U> url(String url) { return setUrl(url); }
        public Builder<T, U> requestData(JSONObject params) { return setParams(params); }
        public Builder<T, U> setRequestData(JSONObject params) { return setParams(params); }
        public Builder<T, U> retryPolicy(DefaultRetryPolicy retryPolicy) { return setRetryPolicy(retryPolicy); }
        /**
         * Does nothing except call build2().
         */
        public ApiRequest<T, U> build() { return build2(); }
    }
}
