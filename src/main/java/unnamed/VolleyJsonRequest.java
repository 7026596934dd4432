/*
 * Volley request that sends a JSON body and turns the server's reply into either a success or a
 * CommonServerError. parseNetworkResponse decompresses the raw bytes through FileUtils2 and parses
 * a JSONObject. onResponse then reads a nested result object and calls the parent's success path
 * only when its status equals SUCCESS_CODE and its result code is 0; otherwise it routes an error
 * built by buildErrorFromResponse to the parent's error path. Each instance has a 10-second
 * timeout with no retries, and extra logging runs when DebugConfig is enabled.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJsonRequest extends BaseRequest2 {

    public static final int SUCCESS_CODE = 1;

    private String url;
    private String requestBody;
    /**
     * Set to true only through newInstance; read by getCacheKey.
     */
    private boolean shouldLogDetails = false;

    public VolleyJsonRequest(String url, JSONObject jsonRequest,
                             Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        super(url, jsonRequest, listener::onSuccess, errorListener);
        this.url = url;
        // A null body is passed as null to the parent but recorded here as the text of an empty
        // object.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();
        DebugLog2.info(jsonRequest.toString());
        setRetryPolicy();
    }

    public static VolleyJsonRequest newInstance(String url, JSONObject jsonRequest,
                                                Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        VolleyJsonRequest request = new VolleyJsonRequest(url, jsonRequest, listener, errorListener);
        request.setShouldLogDetails(true);
        return request;
    }

    public VolleyJsonRequest(int method, String url, JSONObject jsonRequest,
                             Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener::onSuccess, errorListener);
        this.url = url;
        requestBody = jsonRequest.toString();
        setRetryPolicy();
    }

    private void setRetryPolicy() {
        // Initial timeout 10,000 ms, zero retries and zero backoff multiplier, so a first timeout
        // ends the request with an error.
        applyRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0));
    }

    public void setShouldLogDetails(boolean shouldLogDetails) {
        this.shouldLogDetails = shouldLogDetails;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            DebugLog2.info(response.toString());
            if (DebugConfig.isDebugEnabled()) {
                String log = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, response.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                log = "\n" + log;
            }

            // getJSONObject throws when the key is absent, which lands in the catch as a
            // ParseError. The optInt reads default to 0 instead, so a missing status fails the
            // SUCCESS_CODE check while a missing result code passes.
            JSONObject result = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int result_code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Status 1 with result code 0 succeeds; status 1 with result code 4 becomes an error
            // and also shows a toast.
            if (errorCode == SUCCESS_CODE && result_code == 0) {
                super.onResponse(response);
            } else {
                super.onErrorResponse(buildErrorFromResponse(url, requestBody, response, result, errorCode));
            }

            if (DebugConfig.isDebugEnabled()) {
                int rspCost = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (rspCost > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rspCost + "   " + getRequestSummary());
                }
            }
            // Runs for both success and error replies, but is skipped when a JSONException was
            // thrown above.
            FileLogger2.getInstance().logWithCode(url, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.onErrorResponse(new ParseError(e));
        }
    }

    public static CommonServerError buildErrorFromResponse(String url, String requestBody, JSONObject response, JSONObject result, int errorCode) {
        int result_code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only result code 4 shows the server message to the user, on the application context,
        // before the error is built.
        if (result_code == 4)
            ToastUtil.showToast(AppHelper.getApplication(), msg);
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + result.toString());

        // Status carries the outer code checked against SUCCESS_CODE; errorCode carries the result
        // code.
        error.setStatus(errorCode);
        error.setErrorCode(result_code);
        error.setMessage(msg);

        if (DebugConfig.isDebugEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result_code + "   " + msg + "   " + url);
        }
        FileLogger2.getInstance().logDebug(url, requestBody, response);

        return error;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if (DebugConfig.isDebugEnabled()) {
            String log = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logLine = "\n" + log;
            FileLogger2.getInstance().logMessage(url, log);
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = FileUtils2.decompressToString(response.data);
            // Any failure in decompression or JSON parsing is returned as an error Response
            // instead of being thrown.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public String getCacheKey() {
        if (shouldLogDetails) {
            // The key is a fixed prefix plus the URL, so requests with different bodies to the
            // same URL share one key.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        }
    }
}
