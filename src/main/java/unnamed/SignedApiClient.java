/*
 * Sends JSON POST requests through a shared queue from a single lazily created instance. Each post
 * builds a string from a decoded value and getSignSecret, takes the wrapped device-info object,
 * and stores the payload in it under a decoded key after buildSignedBody has stamped, compressed
 * and Base64-encoded it. The body is then wrapped and queued as a JsonBodyRequest. postSigned also
 * adds a stored product id to the payload, while postWithTimeout sets a single-attempt retry
 * policy instead.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 签名API客户端
 */
public class SignedApiClient extends BaseRequest {

    /**
     * volatile so that a thread which sees a non-null instance in getInstance also sees it fully
     * constructed.
     */
    private static volatile SignedApiClient instance = null;

    @Override
    public String getBaseUrl() {
        // Decoded anew on every call.
        String url = StringDecoder.decode(new byte[]{},
                new byte[]{});
        return url;
    }

    private SignedApiClient() {
        super(AppHelper.getApplication());
    }

    /**
     * 签名数据
     * 附加版本号、设备签名和时间戳后压缩并做 Base64 编码，失败时返回原始 JSON 字符串
     * @param data 请求数据
     */
    private String buildSignedBody(JSONObject data) {
        try {
            // The caller's JSONObject is modified in place: three decoded keys are added before
            // serializing, so the caller's object still holds them afterward.
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppConstants.versionName);
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), DeviceInfo2.getDeviceId(context));
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), System.currentTimeMillis());
            // getBytes uses the platform default charset; NO_WRAP keeps the Base64 output on a
            // single line.
            byte[] bytes = data.toString().getBytes();
            bytes = ByteCompressor.compress(bytes, 3);
            String s = new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return data.toString();
        }
    }

    /**
     * 双重检查创建单例
     * @return 单例类实例
     */
    public static SignedApiClient getInstance() {
        if (instance == null) {
            synchronized (SignedApiClient.class) {
                if (instance == null) {
                    instance = new SignedApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 发送POST请求，请求数据中附加产品编号
     * @param data 请求数据
     * @param listener 请求成功返回
     * @param errorListener 请求错误返回
     * @return 可操作的请求句柄
     * @throws Exception 异常
     */
    public RequestHandle postSigned(
            JSONObject data,
            Callbacks.SuccessListener<JSONObject> listener,
            Callbacks.ErrorListener errorListener
    ) throws Exception {
        String output = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getSignSecret(), DebugConfig.isDebug());
        JSONObject body = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        // Read from preferences on every call and written into the caller's data before signing,
        // so it ends up inside the compressed payload.
        int productId = AppPrefs.getInstance().getStoredIntValue();
        data.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), productId);
        body.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), buildSignedBody(data));
        JsonBodyRequest request = new JsonBodyRequest(
                output,
                DeviceInfoBuilder.wrapJsonObject(body, DebugConfig.isDebug()),
                listener::onSuccess, errorListener);
        request.setUseDefaultHost(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * 发送POST请求，超时 5000 毫秒且不重试
     * @param data 请求数据
     * @param listener 请求成功返回
     * @param errorListener 请求错误返回
     * @return 可操作的请求句柄
     * @throws Exception 异常
     */
    public RequestHandle postWithTimeout(
            JSONObject data,
            Callbacks.SuccessListener<JSONObject> listener,
            Callbacks.ErrorListener errorListener
    ) throws Exception {
        String output = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getSignSecret(), DebugConfig.isDebug());
        JSONObject body = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        body.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), buildSignedBody(data));
        JsonBodyRequest request = new JsonBodyRequest(
                output,
                DeviceInfoBuilder.wrapJsonObject(body, DebugConfig.isDebug()),
                listener::onSuccess, errorListener);
        request.setUseDefaultHost(true);
        // Volley retry policy with a 5000 ms timeout, zero retries and a zero backoff multiplier,
        // so a slow request fails after one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }
}
