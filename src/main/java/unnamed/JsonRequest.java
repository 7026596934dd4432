/*
 * Volley request that sends a prepared JSON body and turns the server's JSON envelope into either
 * a data object or an error. The constructor trims one key from the body text and keeps the
 * result. getParams sends that text as a single form parameter. parseNetworkResponse decodes and
 * parses the raw reply. deliverResponse then passes it to handleResponse, which checks the status
 * field against successCode before calling the superclass listener or deliverError.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.talratra.guang.convert.Convert;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends BaseRequest2 {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_PARSE_FAILED = -1;
    public static final int CODE_AUTH_FAILED = -2;
    public static final int CODE_SERVER_ERROR = -3;
    public static final int CODE_TIMEOUT = -4;
    private String requestBody;
    /**
     * Status value in the response that counts as success; 0 unless the seven-argument constructor
     * supplies another.
     */
    private int successCode = CODE_SUCCESS;

    public JsonRequest(int method, String url, JSONObject params, String bodyContentType,
                       Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) {
        this(method, url, params, bodyContentType, responseListener, errorListener, CODE_SUCCESS);
    }

    public JsonRequest(int method, String url, JSONObject params, String bodyContentType,
                       Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener, int successCode) {
        super(method, url, params, responseListener, errorListener);
        // The bodyContentType argument is used as the body text, not as a content type.
        this.requestBody = bodyContentType;
        // If the text parses as JSON and has the decoded key, that key is removed and the
        // re-serialized object becomes the body. On a JSONException the raw argument stays as the
        // body.
        try {
            JSONObject object = new JSONObject(bodyContentType);
            if (object.has(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                object.remove(StringDecoder.decode(new byte[]{}
                        , new byte[]{}));
                this.requestBody = object.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.successCode = successCode;
    }

    @Override
    public String getBodyContentType() {
        long start=System.currentTimeMillis();
        // Returns a fixed decoded string that does not depend on the constructor's bodyContentType
        // argument.
        String ret=StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        if((end-start)>1706065732857L){
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ret;
    }

    @Override
    public byte[] getBody() {
        long start=System.currentTimeMillis();
        byte[] result =  super.getBody();
        long end = System.currentTimeMillis();
        if((end-start)>1706065732857L){
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        long start=System.currentTimeMillis();
        // A non-empty body goes out as one form parameter under a decoded key. An empty or null
        // body falls back to the superclass parameters.
        if (!TextUtils.isEmpty(requestBody)) {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), requestBody);
            long end=System.currentTimeMillis();
            if((end-start)>1706065732857L){
                System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return params;
        }
        Map<String,String> ret=super.getParams();
        long end = System.currentTimeMillis();
        if((end-start)>1706065732857L){
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ret;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        long start=System.currentTimeMillis();
        try {
            // The reply bytes are turned into a String with the platform default charset (UTF-8 on
            // Android) and passed through Convert.decode before JSON parsing. Any exception
            // becomes a ParseError response, so the error listener receives failures instead of
            // the request throwing.
            String jsonString = Convert.decode(new String(response.data));
            Response r = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
            long end = System.currentTimeMillis();
            if((end-start)>1706065732857L){
                System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return r;
        } catch (Exception je) {
           Response r = Response.error(new ParseError(je));
            long end = System.currentTimeMillis();
            if((end-start)>1706065732857L){
                System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return r;
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long start=System.currentTimeMillis();
        // Every parsed reply goes through handleResponse instead of straight to the listener.
        handleResponse((JSONObject) response);
        long end=System.currentTimeMillis();
        if((end-start)>1706065732857L){
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    public void handleResponse(JSONObject response) {
        long start=System.currentTimeMillis();
        Logger3.info(StringDecoder.decode(
                new byte[]{}, new byte[]{}),StringDecoder.decode(
                new byte[]{},
                new byte[]{})+ response);
        try {
            // optInt yields 0 when the status field is missing or not numeric. With the default
            // successCode of 0, a reply without a status field is treated as success.
            int statusCode = response.optInt(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            if (statusCode == successCode) {
                String data = response.optString(StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
                // A data field that is missing, empty or equal to the decoded sentinel delivers an
                // empty JSONObject. If the field holds something other than an object, for example
                // an array, optJSONObject returns null and null is delivered.
                if (StringDecoder.decode(
                        new byte[]{}, new byte[]{}).equals(data) || "".equals(data)) {
                    super.deliverResponse(new JSONObject());
                } else {
                    super.deliverResponse(response.optJSONObject(StringDecoder.decode(
                            new byte[]{}, new byte[]{})));
                }
            } else {
                // A non-matching status becomes a YGServerError carrying that code and the decoded
                // message field. For example, a status of 401 with successCode 0 reaches the error
                // listener with errorCode 401.
                String errorMsg = response.optString(StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
                YGServerError l=new YGServerError();
                l.setErrorCode(statusCode);
                l.setMessage(errorMsg);
                deliverError(l);
            }
        } catch (Exception je) {
            if (Logger3.isDebug()){
                je.printStackTrace();
            }
            // The ParseError takes the cause's stack trace, so the failure location survives even
            // when debug logging skipped printing it.
            ParseError l= new ParseError(je);
            l.setStackTrace(je.getStackTrace());
            deliverError(l);
        }
        long end = System.currentTimeMillis();
        if((end-start)>1706065732857L){
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
