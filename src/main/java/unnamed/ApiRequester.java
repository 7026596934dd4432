/*
 * Sends JSON payloads to the backend through the BaseApi request builder and forwards event data
 * to the app's event tracker. postJson wraps the caller's object in a new envelope, builds the URL
 * with a host helper, and fires one request with success and failure listeners. Each public method
 * also times itself and prints the elapsed milliseconds, followed by decoded text, when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester extends BaseApi {
    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});


    public ApiRequester(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long start = System.currentTimeMillis();
        String res = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        if (end - start > 1706065732426L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public void postJson(JSONObject inputSource, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String prefix = getHostXmsensors(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject requestData = new JSONObject();
            // The caller's object is nested under a single key rather than sent as is, so the
            // server receives an envelope around it.
            requestData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), inputSource);
            // If the put above throws, this chain never runs: the JSONException is logged and
            // printed, and neither listener is called. One retry is configured.
            requestBuilder()
                    .url(prefix)
                    .params(requestData)
                    .success(successListener)
                    .fail(errorListener)
                    .setRetryCount(1)
                    .build()
                    .request();
        } catch (JSONException e) {
            ErrorLogger.logException(logTag, e);
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1706065732426L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void cacheJson(String type, JSONObject obj){
        long start = System.currentTimeMillis();
        // Hands type and object to the tracker singleton, obtained with this API's context;
        // nothing is kept in this class.
        AppEventTracker.getInstance(mContext).report(type,obj);
        long end = System.currentTimeMillis();
        if (end - start > 1706065732426L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
