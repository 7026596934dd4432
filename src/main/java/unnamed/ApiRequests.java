/*
 * Builds signed request URLs and sends four kinds of JSON requests through the request builder
 * inherited from BaseApi. getNewUrl takes the operator name from DeviceInfoBuilder2, the name from
 * getFunName and one of the path constants, and combines them into a URL with buildSignedToken.
 * Each request method passes that URL, a body, the caller's listeners and method code 1 to the
 * builder, then calls request(). Results reach the caller only through the success and error
 * listeners, and no method returns a value or waits for the response.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequests extends BaseApi {
    /**
     * The four path constants are decoded once, when the class is initialised. Each one picks the
     * endpoint for one method: pathSubmit for submitInfo, pathInfo for queryInfo, pathFetch for
     * fetchData and pathBatch for postParams.
     */
    private static final String pathSubmit = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathFetch = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pathBatch = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ApiRequests(Context context) {
        super(context);
    }

    /**
     * Overrides the BaseApi hook, and getNewUrl reads it, so this decoded name becomes part of
     * every signed URL the class builds.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732720L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Builds the URL again on every call, so a change in the operator name reported by
     * DeviceInfoBuilder2 shows up in the next request. The path argument goes unchanged into the
     * third slot of buildSignedToken.
     */
    @Override
    public String getNewUrl(String path) {
        long startTime = System.currentTimeMillis();
        String operatorName = DeviceInfoBuilder2.getOperatorName();
        String funName = getFunName();
        String url = DeviceInfoBuilder2.buildSignedToken(operatorName, funName, path);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732720L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Sends a request with a null JSON object as its body to the info path. The parsed JSONObject
     * or the error goes to the caller's listeners.
     */
    public void queryInfo(Callbacks.SuccessListener<JSONObject> success, Callbacks.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        requestBuilder()
                .url(getNewUrl(pathInfo))
                .jsonObject(null)
                .successListener(success)
                .errorListener(error)
                .method(1)
                .build()
                .request();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732720L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a JSON array to the batch path, with one object per map entry holding its key and
     * value under two decoded field names. A map {a=1, b=2} gives two objects in the map's
     * iteration order, so a HashMap gives no fixed order. An empty map sends an empty array.
     */
    public void postParams(Map<String, String> params, Callbacks.SuccessListener<JSONObject> success, Callbacks.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        JSONArray jsonArr = new JSONArray();
        // Each map entry becomes one JSON object in the request array
        for (Map.Entry<String, String> entry : params.entrySet()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArr.put(obj);
        }
        requestBuilder()
                .url(getNewUrl(pathBatch))
                .jsonArray(jsonArr)
                .successListener(success)
                .errorListener(error)
                .method(1)
                .build()
                .request();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732720L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works like queryInfo but uses the fetch path, and also sends a null object body.
     */
    public void fetchData(Callbacks.SuccessListener<JSONObject> success, Callbacks.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        requestBuilder()
                .url(getNewUrl(pathFetch))
                .jsonObject(null)
                .successListener(success)
                .errorListener(error)
                .method(1)
                .build()
                .request();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732720L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Packs the four strings into one JSON object under four decoded field names and sends it to
     * the submit path. With org.json, a null value leaves its field out of the object. Any
     * exception here is only printed, so the request still goes out with whatever fields were set
     * before it.
     */
    public void submitInfo(String productCode, String keyCode, String thirdValue, String fourthValue, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), productCode);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyCode);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdValue);
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourthValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
                .url(getNewUrl(pathSubmit))
                .jsonObject(jsonObj)
                .successListener(listener)
                .errorListener(errorListener)
                .method(1)
                .build()
                .request();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732720L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
