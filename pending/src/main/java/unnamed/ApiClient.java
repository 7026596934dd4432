package unnamed;

import org.json.JSONObject;

public class ApiClient extends BaseRequest {
    private static volatile ApiClient instance;

    private ApiClient() {
        super(AppHelper.getApplication());
    }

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

    public RequestHandle post(String keywordId, String filePath, int deleteMark, ApiResponse.ResponseListener<JSONObject> listener, ApiResponse.ErrorListener errorListener) throws Exception {
        String api = DeviceIdProvider.buildSignedString(StringDecoder.decode(new byte[]{},
                new byte[]{}), getBaseUrl(), DebugConfig.isDebug());

        JSONObject object = DeviceIdProvider.getWrappedDeviceInfo(context);
        object.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), keywordId);
        object.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), filePath);
        object.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), deleteMark);

        JsonBodyRequest request = new JsonBodyRequest(api, DeviceIdProvider.wrapJsonObject(object, DebugConfig.isDebug()), listener, errorListener);
        request.setUseDefaultHost(true);

        RequestQueue2.add(request);

        return RequestHandle.of(request);
    }

    @Override
    public String getTag() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
