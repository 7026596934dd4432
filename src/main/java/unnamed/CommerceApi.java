/*
 * Sends two commerce requests through the request builder inherited from BaseApi. Each targets a
 * URL that getHostCommerceNew forms from a decoded path, and the caller's listeners receive the
 * JSON result or the error. The two fetch methods differ only in the method code handed to the
 * builder. Each method also times its own body and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class CommerceApi extends BaseApi {
    private final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CommerceApi(Context c) {
        super(c);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if (runTime > 1706065732416L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    public void fetchCommerceInfo(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String hostUrl = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Success and failure go straight to the caller's listeners; this class adds no handling
        // of its own.
        requestBuilder().url(hostUrl).success(listener).fail(errorListener).method(0).build().request();
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if (runTime > 1706065732416L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchCommerceData(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String hostUrl = getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same chain as fetchCommerceInfo, but with method code 1 instead of 0.
        requestBuilder().url(hostUrl).success(listener).fail(errorListener).method(1).build().request();
        long endTime = System.currentTimeMillis();
        long runTime = endTime - startTime;
        if (runTime > 1706065732416L) {
            System.out.println(runTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
