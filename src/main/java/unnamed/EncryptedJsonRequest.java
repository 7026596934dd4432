/*
 * Volley JSON request that gzip-compresses the serialized body and adds one extra header on top of
 * the parent's headers. Both constructors only forward to JsonRequest; the second also passes a
 * retry count.
 */
package unnamed;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

public class EncryptedJsonRequest extends JsonRequest {
    public EncryptedJsonRequest(int method, String url, JSONObject jsonRequest, String requestBodyContentType, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        super(method, url, jsonRequest, requestBodyContentType, listener, errorListener);
    }

    public EncryptedJsonRequest(int method, String url, JSONObject jsonRequest, String requestBodyContentType, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener, int retryTimes) {
        super(method, url, jsonRequest, requestBodyContentType, listener, errorListener, retryTimes);
    }

    /**
     * Compresses whatever bytes the parent produced from the JSON object, so the network layer
     * sends only the compressed form.
     */
    @Override
    public byte[] getBody() {
        long startTime = System.currentTimeMillis();
        byte[] body = super.getBody();
        body = FileHelper.gzipCompress(body);
        long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732857L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        return body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long startTime = System.currentTimeMillis();
        // Copies the parent's headers into a new HashMap, so the added entry does not change the
        // map that super returned.
        Map<String, String> headers = new java.util.HashMap<>(super.getHeaders());
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732857L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        return headers;
    }
}
