/*
 * Builds JSON bodies for three variants of a request to a commerce host and hands each to the
 * BaseApi request builder with the same retry policy and method code 1. sendRequestWithParams tags
 * the body with a channel code and encrypts the caller's params. sendRequest and
 * sendWrappedRequest nest the params unencrypted, the first beside a boolean flag. Results reach
 * the caller only through the supplied success and error listeners.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.talratra.guang.convert.Convert;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;



public class CommerceRequestSender extends BaseApi {


    /**
     * Shared tag for every debugChunked call in this class.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CommerceRequestSender(Context context) {
        super(context);
    }

    /**
     * Gives BaseApi this sender's decoded function name; the timing block prints only when elapsed
     * milliseconds pass the fixed threshold.
     */
    @Override
    public String getFunName() {
        long begin=System.currentTimeMillis();
        String function = StringDecoder.decode(new byte[]{}, new byte[]{});
long end=System.currentTimeMillis()-begin;
if(end>1706065732712L){
    System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}
return function;
    }

    /**
     * When requestParams is null, only the channel code is sent.
     */
    public void sendRequestWithParams(String channelCode, JSONObject requestParams, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {

        long begin=System.currentTimeMillis();

        String serverUrl = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));


        JSONObject postData = new JSONObject();
        try {
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelCode);
            if (requestParams != null) {
                // Encryption runs on the JSON text, so the params travel as one string rather than
                // a nested object.
                String encodedParams = Convert.encrypt(requestParams.toString());
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedParams);
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If encrypting or adding fails, the plain params object is put instead so the request
            // is still sent; entries added before the failure stay in postData.
            try {
                postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // Logging runs only in debug builds and only with params present; its own errors are
        // swallowed so they cannot stop the send.
        if (AppSdk.isDebug() && requestParams != null) {
            try {
                JSONObject logObj = new JSONObject();
                logObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelCode);
                logObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams);

                Logger3.debugChunked(cacheKey, Convert.encode(logObj.toString()));
            } catch (Exception ignored) {
            }
        }

        // 15000 ms timeout, one retry, multiplier 1.0: Volley grows the timeout by timeout times
        // multiplier per retry, so the retry waits 30000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);

        // Method code 1 is Volley's POST constant.
        requestBuilder()
                .url(serverUrl)
                .json(postData)
                .retryPolicy(retryPolicy)
                .success(successListener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
        // Elapsed time since entry is printed only if it exceeds the fixed threshold.
        long end=System.currentTimeMillis()-begin;
        if(end>1706065732712L){
            System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends params unencrypted beside a true flag, and logs the wrapper without checking
     * AppSdk.isDebug().
     */
    public void sendRequest(JSONObject params, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long begin=System.currentTimeMillis();
        String serverUrl = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger3.debugChunked(cacheKey, Convert.encode(wrapper.toString()));
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);

        requestBuilder()
                .url(serverUrl)
                .json(wrapper)
                .retryPolicy(retryPolicy)
                .success(successListener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
long end=System.currentTimeMillis()-begin;
if(end>1706065732712L){
    System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
}

    }

    /**
     * Like sendRequest but without the flag; a null params leaves the wrapper empty, since
     * org.json's put removes the key for a null value.
     */
    public void sendWrappedRequest(JSONObject params, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long begin=System.currentTimeMillis();
        String serverUrl = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger3.debugChunked(cacheKey, Convert.encode(wrapper.toString()));

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);

        requestBuilder()
                .url(serverUrl)
                .json(wrapper)
                .retryPolicy(retryPolicy)
                .success(successListener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
        long end=System.currentTimeMillis()-begin;
        if(end>1706065732712L){
            System.out.println(end+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
