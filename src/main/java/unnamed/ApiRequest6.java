/*
 * Sends JSON requests through JsonRequestBuilder, each with method code 1, to a URL that getUrl
 * builds from the device id, getFunName and a fixed path string. Each post method follows the same
 * order: it derives the URL, builds the body, then builds and executes the request, and hands
 * results only to the caller's listeners. postWithData sends a single type field. postWithList
 * also adds a phone array when the list has entries. postRaw sends an empty object and passes the
 * JSON response on as its string form.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest6 extends BaseApi {

    public ApiRequest6(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732650L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    @Override
    public String getUrl(String url) {

        long start = System.currentTimeMillis();

        // getFunName is called on every request, so a subclass that overrides it changes the value
        // passed to buildSignedToken for all three post methods.
        String result = DeviceInfoBuilder2.buildSignedToken(DeviceInfoBuilder2.getDeviceId(), getFunName(), url);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732650L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }

        return result;
    }

    public void postWithList(String type, List<String> phones, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // A null or empty list leaves the second key out of the body instead of writing an
            // empty array.
            if (phones != null && phones.size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(phones));
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whichever keys
            // were put before it.
            e.printStackTrace();
        }
        ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(mContext)
                .setUrl(url)
                .setBody(jsonObject)
                .setMethod(1)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .build()).execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732650L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void postWithData(String type, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            // The body holds only the type field under one key, so a null type is passed straight
            // to JSONObject.put.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(mContext).setUrl(url).setBody(jsonObject).setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build()).execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732650L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void postRaw(Callbacks.SuccessListener<String> successListener, Callbacks.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((JsonRequestBuilder) JsonRequestBuilder.createBuilder(mContext)
                .setUrl(url)
                .setBody(new JSONObject())
                .setSuccessListener(object -> {
                    long callbackStart = System.currentTimeMillis();
                    // successListener is used only when a response arrives, so a null listener
                    // fails here on success and not when postRaw is called.
                    successListener.onSuccess(object.toString());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1706065732650L) { System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                })
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()).execute();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732650L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
