/*
 * Sends a JSON body through Volley after encoding it with GZEncodeUtils. It then decompresses,
 * decodes and checks the server's reply before handing it to the caller as a JSONObject.
 * parseNetworkResponse turns raw bytes into text. deliverResponse checks the code fields of a
 * nested object and routes the reply to success or error. The deliverError override rewrites any
 * failure passed to it into a CommonServerError. The url and requestBody fields are kept only for
 * logging and for building errors.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBodyRequest extends BaseRequest3<String> {

    /**
     * Same value as Volley's Request.Method.POST.
     */
    public static final int METHOD_POST = 1;
    private static final String ENCODED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private  String url;
    private  String requestBody;
    /**
     * Chooses the branch in getUrl; set it before the request is queued, since Volley reads getUrl
     * when it performs the request.
     */
    private boolean useDefaultHost = true;

    public JsonBodyRequest(int method, String url, JSONObject requestBody, final Callbacks.ResponseListener<JSONObject> listener, final Callbacks.ErrorListener errorListener) {
        // The encoded string, not the raw JSON, becomes the request body. The wrapper listener
        // parses the delivered text into a JSONObject, reports a JSONException to errorListener
        // instead, and does nothing when listener is null.
        super(method, url, GZEncodeUtils.aEn3(requestBody.toString()), new Callbacks.ResponseListener<String>() {

            @Override
            public void onResponse(String response) {
                if (listener != null) {
                    try {
                        listener.onResponse(new JSONObject(response));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            }
        }, errorListener);
        this.url = url;
        this.requestBody = requestBody.toString();
        applyRetryPolicy();
    }

    public JsonBodyRequest(String url, JSONObject requestBody, final Callbacks.ResponseListener<JSONObject> listener, final Callbacks.ErrorListener errorListener) {
        this(-1, url, requestBody, listener, errorListener);
    }

    private void applyRetryPolicy() {
        // A 10000 ms timeout, 0 retries and a 0.0 backoff multiplier, so each request gets exactly
        // one attempt of up to ten seconds.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0F));
    }

    public static CommonServerError buildServerError(String url, String requestBody, JSONObject responseJSON, String response, int statusCode) {
        // optInt and optString fall back to 0 and an empty string when a key is absent, so a reply
        // without these fields still yields an error object.
        int errorCode = responseJSON.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = responseJSON.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJSON);
        // deliverResponse passes the body's code here, so the status holds that application code
        // rather than an HTTP status.
        error.setStatus(statusCode);
        error.setErrorCode(errorCode);
        error.setMessage(message);
        error.setResponse(response);
        FileLogger2.getInstance().logDebug(url, requestBody, responseJSON);
        return error;
    }


    public void setUseDefaultHost(boolean useDefaultHost) {
        this.useDefaultHost = useDefaultHost;
    }

    @Override
    public void deliverResponse(String response) {
        try {
            // A null body goes through this class's own deliverError, which wraps it into a
            // CommonServerError.
            if (response == null) {
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }

            JSONObject object = new JSONObject(response);

            if (DebugConfig.isDebug()) {

                    String logData = "\n" + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, object.toString());
            }
            // getJSONObject throws when the key is missing or does not hold an object, which ends
            // in the catch below as a ParseError.
            JSONObject responseData = object.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int code = responseData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // subcode defaults to 0 when absent, while a missing code defaults to 0 and fails the
            // check. For example, code 1 with no subcode succeeds, and code 1 with subcode 3
            // becomes a server error with status 1.
            int subcode = responseData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            if (code == 1 && subcode == 0) {
                // The untouched string goes to super, whose wrapper listener parses it again into
                // a JSONObject.
                super.deliverResponse(response);
            } else {
                super.deliverError(buildServerError(url, requestBody, responseData, response, code));
            }

            // Runs after either delivery, but is skipped when parsing throws.
            FileLogger2.getInstance().logWithCode(url, requestBody, responseData);
        } catch (JSONException e) {
            // Calls super directly, so parse errors bypass the wrapping done by this class's
            // deliverError.
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public String getUrl() {
        if (this.useDefaultHost) {
            // Each branch prefixes getPath() with a decoded host string chosen by useDefaultHost.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getPath();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getPath();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Every error passed to this method is rewritten as a small JSON object. One field is set
        // to 1, and a second key holds the HTTP reply body when that body parses as JSON. Parse
        // failures are swallowed, so the first field is still sent.
        JSONObject errorObject = new JSONObject();
        try {
            errorObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception e) {}

        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                errorObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
            } catch (Exception e) {}
        }

        CommonServerError serverError = new CommonServerError();
        serverError.setResponse(errorObject.toString());

        // The caller receives only the new CommonServerError, so the original VolleyError's type
        // and message reach just the debug log below.
        super.deliverError(serverError);

        if (DebugConfig.isDebug()) {
            String logData = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            String logText = "\n" + logData;
            FileLogger2.getInstance().logMessage(url, logData);

        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decompresses the raw bytes to text and then reverses the GZEncodeUtils encoding; a
            // failure in either step returns a ParseError instead of throwing.
            String content = GZEncodeUtils.aDe3(FileUtils2.decompressToString(response.data));
            return Response.success(content, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
