package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for getting the response body at a given URL as a String.
 */
public class StringRequest extends Request2<String> {
    @Override
    public Callbacks<String> parseNetworkResponse(NetworkResponse2 response) {
        String timingSuffix = "";
        long elapsedMillis = System.currentTimeMillis();
        String parsed;
        try {
            parsed = new String(response.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        Callbacks<String> r = Callbacks.success(parsed, CacheEntryParser.parseCacheHeaders(response));
        elapsedMillis = System.currentTimeMillis()-elapsedMillis;
        if(elapsedMillis > 1706065732857l){
            timingSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsedMillis+timingSuffix);
        }
        return r;
    }

    public StringRequest(int method, String url, Callbacks.Listener<String> listener,
                         Callbacks.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public StringRequest(String url, Callbacks.Listener<String> listener, Callbacks.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
