/*
 * Builds user and account requests with JSON bodies, enqueues them on RequestQueue2, and returns
 * each request wrapped in a RequestHandle. Every request method follows the same order: sign a
 * URL, take the device info from DeviceInfoBuilder as the base body, add method-specific fields
 * under decoded keys, wrap the body for the debug mode, mark the request to use the default host,
 * enqueue it, then wrap it. The account methods sign against getServerUrl, while queryConfig,
 * queryByType and reportUsage sign against a mode-dependent prefix and getVersion.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关的 API 请求
 */
public class UserApiClient extends BaseRequest {

    /**
     * Lazily created singleton; getInstance is synchronized so concurrent first calls share one
     * instance, though the public constructor can still make others.
     */
    private static UserApiClient instance;

    public static synchronized UserApiClient getInstance() {
        if (instance == null) {
            instance = new UserApiClient();
        }
        return instance;
    }

    /**
     * Decoded again on every call instead of being cached.
     */
    public String getServerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getApiPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public UserApiClient() {
        // Hands the application object to BaseRequest; the context field the request methods read
        // device info from is inherited from BaseRequest.
        super(AppHelper.getApplication());
    }

    /**
     * 获取用户信息
     *
     * @param responseListener 响应监听
     * @param errorListener    错误监听
     * @throws Exception
     */
    public RequestHandle fetchUserInfo(Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) throws Exception {
        // The URL joins a decoded path with getServerUrl, and the debug flag chooses the signing
        // mode; the body below is wrapped with the same flag.
        String url = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), DebugConfig.isDebug());
        // Device info is the base of every body, and method-specific fields are added to it before
        // wrapping.
        JSONObject jsonObject = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        /* 构造请求实体 */
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(
                url,
                DeviceInfoBuilder.wrapJsonObject(jsonObject, DebugConfig.isDebug()),
                responseListener, errorListener);
        /* 添加到请求队列执行请求 */
        jsonBodyRequest.setUseDefaultHost(true);
        // The request is enqueued before it is wrapped, so it may already be in flight when the
        // caller receives the handle.
        RequestQueue2.add(jsonBodyRequest);
        return RequestHandle.wrap(jsonBodyRequest);
    }

    /**
     * 更新用户信息
     *
     * @param info             修改后的用户信息
     * @param responseListener 响应监听
     * @param errorListener    错误监听
     * @throws Exception
     */
    public RequestHandle uploadUserInfo(AccountInfo info, Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), DebugConfig.isDebug());
        JSONObject jsonObject = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        // Each profile field goes under its own decoded key; with JSONObject.put, a null value
        // such as an unset nickname removes that key instead of sending null.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.nickname);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.avatar);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.gender);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.birthday);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.city);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.province);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.email);
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(url, DeviceInfoBuilder.wrapJsonObject(jsonObject, DebugConfig.isDebug()), responseListener, errorListener);
        jsonBodyRequest.setUseDefaultHost(true);
        /* 添加到请求队列执行请求 */
        RequestQueue2.add(jsonBodyRequest);
        return RequestHandle.wrap(jsonBodyRequest);
    }

    /**
     * 更新生日
     * @param info             修改后的用户信息
     * @param responseListener 响应监听
     * @param errorListener    错误监听
     * @throws Exception
     */
    public RequestHandle uploadBirthday(AccountInfo info, Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), DebugConfig.isDebug());
        JSONObject jsonObject = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        // Only the birthday is sent and the other fields of info are ignored; uploadUserInfo sends
        // the birthday together with the rest.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.birthday);
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(url, DeviceInfoBuilder.wrapJsonObject(jsonObject, DebugConfig.isDebug()), responseListener, errorListener);
        jsonBodyRequest.setUseDefaultHost(true);
        /* 添加到请求队列执行请求 */
        RequestQueue2.add(jsonBodyRequest);
        return RequestHandle.wrap(jsonBodyRequest);
    }

    /**
     * 更新支付宝信息
     *
     * @param alipayAuthBean   支付宝相关信息
     * @param responseListener 响应监听
     * @param errorListener    错误监听
     * @throws Exception
     */
    public RequestHandle bindAlipay(AlipayAuthBean alipayAuthBean, Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), DebugConfig.isDebug());
        JSONObject jsonObject = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        // Sends the bean's aliOpenId and aliUserId; a null bean throws NullPointerException before
        // anything is enqueued.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliOpenId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliUserId);
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(url, DeviceInfoBuilder.wrapJsonObject(jsonObject, DebugConfig.isDebug()), responseListener, errorListener);
        jsonBodyRequest.setUseDefaultHost(true);
        /* 添加到请求队列执行请求 */
        RequestQueue2.add(jsonBodyRequest);
        return RequestHandle.wrap(jsonBodyRequest);
    }

    /**
     * 查询账户信息
     *
     * @param responseListener 响应监听
     * @param errorListener    错误监听
     * @throws Exception
     */
    public RequestHandle queryAccountInfo(Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) throws Exception {
        // Same shape as fetchUserInfo, with device info only and no extra fields.
        String url = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getServerUrl(), DebugConfig.isDebug());
        JSONObject jsonObject = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(url, DeviceInfoBuilder.wrapJsonObject(jsonObject, DebugConfig.isDebug()), responseListener, errorListener);
        jsonBodyRequest.setUseDefaultHost(true);
        /* 添加到请求队列执行请求 */
        RequestQueue2.add(jsonBodyRequest);
        return RequestHandle.wrap(jsonBodyRequest);
    }

    /**
     * 查询配置
     *
     * @param responseListener 响应监听
     * @param errorListener    错误监听
     * @throws Exception
     */
    public RequestHandle queryConfig(Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) throws Exception {
        // Unlike the account methods, the URL comes from formatSignedValue with the
        // debug-dependent prefix and getVersion, not from getServerUrl.
        String url = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getVersion(), DebugConfig.isDebug());
        JSONObject jsonObject = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(url, DeviceInfoBuilder.wrapJsonObject(jsonObject, DebugConfig.isDebug()), responseListener, errorListener);
        jsonBodyRequest.setUseDefaultHost(true);
        /* 添加到请求队列执行请求 */
        RequestQueue2.add(jsonBodyRequest);
        return RequestHandle.wrap(jsonBodyRequest);
    }

    /**
     * 按类型查询
     *
     * @param eventType        查询类型
     * @param responseListener 响应监听
     * @param errorListener    错误监听
     * @throws Exception
     */
    public RequestHandle queryByType(int eventType, Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoBuilder.formatSignedValue(DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getVersion(), DebugConfig.isDebug());
        JSONObject jsonObject = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        // Any int is sent unchanged, including zero and negative values.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(url, DeviceInfoBuilder.wrapJsonObject(jsonObject, DebugConfig.isDebug()), responseListener, errorListener);
        jsonBodyRequest.setUseDefaultHost(true);
        /* 添加到请求队列执行请求 */
        RequestQueue2.add(jsonBodyRequest);
        return RequestHandle.wrap(jsonBodyRequest);
    }

    /**
     * 上报使用信息, 响应中附带请求前缀
     *
     * @param responseListener 响应监听
     * @param errorListener    错误监听
     * @throws Exception
     */
    public RequestHandle reportUsage(Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) throws Exception {
        // The prefix is kept in a local so the response callback can attach the same value that
        // built the URL.
        String prefixByMode = DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug());
        String formatSignedValue = DeviceInfoBuilder.formatSignedValue(prefixByMode, StringDecoder.decode(new byte[]{}, new byte[]{}), getVersion(), DebugConfig.isDebug());
        JSONObject wrappedDeviceInfo = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        int storedIntValue = AppPrefs.getInstance().getStoredIntValue();
        // Values of zero or below count as absent and are omitted; for example 0 sends nothing and
        // 3 sends 3.
        if (storedIntValue > 0) {
            wrappedDeviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storedIntValue);
        }

        // getUserInfo() is dereferenced directly, so user info must exist; TextUtils.isEmpty
        // leaves out both a null id and an empty id.
        String userId = ComponentManager.Companion.getInstance().getUserInfo().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            wrappedDeviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        }
        // The stored text is put on every call, and a null value removes the key.
        wrappedDeviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppPrefs.getInstance().getStoredText());
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(formatSignedValue, DeviceInfoBuilder.wrapJsonObject(wrappedDeviceInfo, DebugConfig.isDebug()),
                response -> {
                    try {
                        // A JSONException is swallowed here, so the caller's listener still runs,
                        // only without the prefix.
                        response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prefixByMode);
                    } catch (JSONException e) {
                    }
                    responseListener.onResponse(response);
                }, errorListener);
        jsonBodyRequest.setUseDefaultHost(true);
        /* 添加到请求队列执行请求 */
        RequestQueue2.add(jsonBodyRequest);
        return RequestHandle.wrap(jsonBodyRequest);
    }
}
