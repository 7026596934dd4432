/*
 * Sends one JSON request through a single shared client bound to the application context. post
 * signs the endpoint built from the base URL and debug flag, starts the body from a device-info
 * object for the context, adds the three caller values under decoded keys, wraps the body, queues
 * the request and returns a handle to it. getTag supplies this client's decoded tag.
 */
package unnamed;

import org.json.JSONObject;

public class ApiClient extends BaseRequest {
    private static volatile ApiClient instance;

    private ApiClient() {
        super(AppHelper.getApplication());
    }

    /**
     * Double-checked locking: only the first caller pays for the lock, and the volatile field
     * keeps other threads from seeing a partly built instance.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }

        return instance;
    }

    public RequestHandle post(String keywordId, String filePath, int deleteMark, Callbacks.ResponseListener<JSONObject> listener, Callbacks.ErrorListener errorListener) throws Exception {
        String api = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{},
                new byte[]{}), getBaseUrl(), DebugConfig.isDebug());

        JSONObject object = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        object.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), keywordId);
        object.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), filePath);
        object.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), deleteMark);

        JsonBodyRequest request = new JsonBodyRequest(api, DeviceInfoBuilder.wrapJsonObject(object, DebugConfig.isDebug()), listener, errorListener);
        request.setUseDefaultHost(true);

        // post only queues the request; the outcome reaches the caller through listener or
        // errorListener, and the returned handle wraps the same request object.
        RequestQueue2.add(request);

        return RequestHandle.of(request);
    }

    @Override
    public String getTag() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
