/*
 * Builds JSON network requests and queues them through one shared instance of this class. Each
 * public method signs a path with DeviceInfoBuilder.buildSignedString, using getHost() and the
 * debug flag, and collects device details plus its own fields into a body wrapped by
 * wrapJsonObject. It then marks the request to use the default host, adds it to the inherited
 * requestQueue and returns a RequestHandle at once. Results reach the caller only through the
 * success and error listeners.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

public class CommonRequestManager extends BaseRequest {

    /**
     * volatile makes sure a thread that sees a non-null value also sees a fully built object,
     * which the double-checked lock in getInstance relies on.
     */
    private static volatile CommonRequestManager instance;

    /**
     * Private, so getInstance is the only way to create one; the base request is bound to the
     * application object.
     */
    private CommonRequestManager() {
        super(AppHelper.getApplication());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static CommonRequestManager getInstance() {
        if (instance == null) {
            synchronized (CommonRequestManager.class) {
                if (instance == null) {
                    instance = new CommonRequestManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reads the stored unique id, or creates it, and adds it and callerId to the base device info.
     * Any exception from the builders or from put reaches the caller.
     */
    public RequestHandle postWithRandomId(int callerId, Callbacks.SuccessListener<JSONObject> successListener,
            Callbacks.ErrorListener errorListener) throws Exception {
        String deviceId = AppHelper.getOrCreateUniqueId();
        String apiUrl = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.wrapDeviceInfo(context, false);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), callerId);
        JsonBodyRequest request = new JsonBodyRequest(apiUrl, DeviceInfoBuilder.wrapJsonObject(params, DebugConfig.isDebug()),
                successListener, errorListener);
        request.setUseDefaultHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    public RequestHandle postWithDeviceInfo(Callbacks.SuccessListener<JSONObject> successListener,
            Callbacks.ErrorListener errorListener) throws Exception {
        String apiUrl = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.getWrappedDeviceInfo(context);

        // Every field in this block is optional: if one lookup or put throws, the stack trace is
        // printed and the request is still sent with the fields added before the failure. Failures
        // in building apiUrl or the base params happen outside the block and reach the caller.
        try {
            String buid = DeviceInfo2.getDeviceId(context);
            // A null or empty id adds no field at all.
            if (!TextUtils.isEmpty(buid)) {
                // getBytes uses the platform default charset; the bytes are compressed with the
                // level argument 3, then Base64 NO_WRAP keeps the text free of line breaks.
                byte[] compressed = ByteCompressor.compress(buid.getBytes(), 3);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new String(Base64.encode(compressed, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            // The companion is fetched once and reused for both the scene and the launch service.
            ComponentManager.Companion componentManager = ComponentManager.Companion;
            String sceneActive = componentManager.getInstance().getSceneService().getSceneActive();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneActive);
            String storedFlag = AppPrefs.getInstance().getStoredFlag();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storedFlag);
            // called for its side effect only; the value is not sent
            componentManager.getInstance().getLaunchService().getLaunchSource();
            // With org.json, putting a null value removes the key, so a missing cached string is
            // left out rather than sent as null.
            String iaMode = AppPrefs.getInstance().getCachedString();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), iaMode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppPrefs.getInstance().getCachedStringValue());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppPrefs.getInstance().getCachedText());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built after the try block, so the request is sent whether or not the optional fields
        // were added.
        JsonBodyRequest request = new JsonBodyRequest(apiUrl, DeviceInfoBuilder.wrapJsonObject(params,
                DebugConfig.isDebug()), successListener, errorListener);
        request.setUseDefaultHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * Adds the caller's single value to the wrapped device info; a null paramValue leaves that key
     * out.
     */
    public RequestHandle postWithParam(String paramValue, Callbacks.SuccessListener<JSONObject> successListener,
            Callbacks.ErrorListener errorListener) throws Exception {
        String apiUrl = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.getWrappedDeviceInfo(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramValue);
        JsonBodyRequest request = new JsonBodyRequest(apiUrl, DeviceInfoBuilder.wrapJsonObject(params,
                DebugConfig.isDebug()), successListener, errorListener);
        request.setUseDefaultHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * Sends only the base device info, without the extra fields the other post methods add.
     */
    public RequestHandle postWithoutCommonParams(Callbacks.SuccessListener<JSONObject> successListener,
            Callbacks.ErrorListener errorListener) throws Exception {
        String apiUrl = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(),
                DebugConfig.isDebug());
        JSONObject params = DeviceInfoBuilder.wrapDeviceInfo(context, false);
        JsonBodyRequest request = new JsonBodyRequest(apiUrl, DeviceInfoBuilder.wrapJsonObject(params,
                DebugConfig.isDebug()), successListener, errorListener);
        request.setUseDefaultHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }

    /**
     * The app identifier is placed between two decoded path pieces before signing, exactly as
     * returned, with no escaping here.
     */
    public RequestHandle getWithPackageName(Callbacks.SuccessListener<JSONObject> successListener,
            Callbacks.ErrorListener errorListener) throws Exception {
        String encodedUrl = DeviceInfoBuilder.getAppIdentifier(AppHelper.getApplication());
        String apiUrl = DeviceInfoBuilder.buildSignedString(StringDecoder.decode(new byte[]{}, new byte[]{}) + encodedUrl
                + StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(),
                DebugConfig.isDebug());
        // no body: the request carries its data in the URL
        JsonBodyRequest request = new JsonBodyRequest(apiUrl, null, successListener, errorListener);
        request.setUseDefaultHost(true);
        requestQueue.add(request);
        return RequestHandle.from(request);
    }
}
