package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A Volley request that posts a JSON body (GET when there is none) and hands the JSON it parsed to a response
 * listener.
 */
public class BaseRequest2 extends Request<JSONObject> {

    private final JSONObject requestJson;
    private Callbacks.ResponseListener<JSONObject> listener;

    public BaseRequest2(int method, String url, JSONObject requestJson, Callbacks.ResponseListener<JSONObject> listener,
                        Callbacks.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestJson = requestJson;
        this.listener = listener;
    }

    public BaseRequest2(String url, JSONObject requestJson, Callbacks.ResponseListener<JSONObject> listener,
                        Callbacks.ErrorListener errorListener) {
        this(requestJson == null ? Method.GET : Method.POST, url, requestJson, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return requestJson == null ? null : requestJson.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void cancel() {
        super.cancel();
        listener = null;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        onResponse(response);
    }

    /** The parsed answer on its way to the listener (a subclass checks it first and may turn it into an error). */
    public void onResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        onErrorResponse(error);
    }

    /** A failure on its way to the error listener. */
    public void onErrorResponse(VolleyError error) {
        super.deliverError(error);
    }

    public void applyRetryPolicy(RetryPolicy policy) {
        setRetryPolicy(policy);
    }

    /** The request as Volley describes it (url, tag, priority, sequence), for a log line. */
    public String getRequestSummary() {
        return toString();
    }

    /** The answer body as JSON (the bidding endpoints answer JSON). */
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(body), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
