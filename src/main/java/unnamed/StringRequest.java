/*
 * Turns a raw network response into a String body. It decodes the bytes with the charset named by
 * StringDecoder and attaches cache metadata taken from the response headers.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for getting the response body at a given URL as a String.
 */
public class StringRequest extends Request2<String> {
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        String parsed;
        try {
            // If that charset name is not supported, the catch falls back to the platform default
            // charset instead of failing the request.
            parsed = new String(response.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Always reports success; HttpHeaderParser derives the cache entry from the response
        // headers.
        Response<String> r = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732857l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return r;
    }

    /**
     * Both constructors only forward to Request2.
     */
    public StringRequest(int method, String url, Callbacks.Listener<String> listener,
                         Callbacks.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public StringRequest(String url, Callbacks.Listener<String> listener, Callbacks.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
