/*
 * Assembles a JSON description of the device and app for outgoing request bodies, and offers small
 * helpers to wrap JSON values under a single key. buildDeviceInfo gathers values from a
 * DeviceInfoProvider and a UserService obtained through ServiceLocator, from DeviceInfoUtils,
 * PackageUtils and android.os.Build, hashing identifiers before storing them. wrapWithDeviceInfo
 * attaches that object to a caller's JSON and then passes the result through wrapInObject. The
 * no-argument string getters choose a branch by the provider's getTimeoutMillis value and return a
 * decoded constant. Every method measures its own elapsed time around its work and compares it
 * with the same fixed threshold before printing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建设备信息 JsonObject
 * 各方法末尾的耗时判断阈值极大，实际不会输出
 */
public class DeviceInfoBuilder2 {

    public static final int FLAG_NONE = 0;
    /**
     * Carries the same value, 0, as FLAG_NONE, so code that compares against either constant
     * behaves the same.
     */
    @Deprecated
    public static final int LEGACY_FLAG_NONE = 0;
    
    
    /**
     * Chooses one of four branches from provider.getTimeoutMillis(): 0, 2, 3, or any other value.
     * Each branch returns its own StringDecoder.decode result, so the caller gets no network
     * probing here. getTimeoutMillis() is called again for each comparison, so a provider whose
     * value changes between calls can select a later branch.
     */
    public static String getNetworkTypeName() {
        long startTime = System.currentTimeMillis();
        // Throws NullPointerException on the next line if ServiceLocator has no DeviceInfoProvider
        // registered, because the result is used without a null check.
        DeviceInfoProvider provider = getDeviceInfoProvider();
        if (provider.getTimeoutMillis() == 0) {
            // Each branch repeats the same timing block before returning, so the elapsed time
            // covers the provider lookup and the comparisons up to that branch.
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 2) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 3) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 生成设备信息
     *
     * @param context 上下文对象
     * @return 设备信息
     */
    public static JSONObject buildDeviceInfo(Context context) {
        // Marks the start of the interval that is compared with the fixed threshold just before
        // each return.
        long startTime = System.currentTimeMillis();
        JSONObject info = new JSONObject();
        // Both services are looked up before the context check. deviceInfoProvider is dereferenced
        // later without a null check, while userService is checked for null before use.
        DeviceInfoProvider deviceInfoProvider = ServiceLocator.getInstance(DeviceInfoProvider.class);
        UserService userService = ServiceLocator.getInstance(UserService.class);

        // A null context yields an empty JSONObject rather than null, so callers can always put or
        // serialise the result.
        if (context == null) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }

        try {
            String realDeviceId;
            // With bidding disabled, the id comes from the provider's uid, falling back to
            // DeviceInfoUtils.getUniqueDeviceId when that is null or empty. With bidding enabled,
            // a decoded constant is used instead and no device lookup happens.
            if (!deviceInfoProvider.isBiddingEnabled()) {
                String deviceId = deviceInfoProvider.getUid();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = DeviceInfoUtils.getUniqueDeviceId(context);
                }
                realDeviceId = deviceId;
            } else {
                realDeviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            try {
                // The same id is stored twice, once through CodecUtil2.encrypt and once through
                // Convert.digest, each under its own key. An empty id stores "" for both, so the
                // keys are present even without an id.
                final String deviceVendorMD5 = TextUtils.isEmpty(realDeviceId) ? "" : CodecUtil2.encrypt(realDeviceId);
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceVendorMD5);
                String deviceVendorSha256 = TextUtils.isEmpty(realDeviceId) ? "" : Convert.digest(realDeviceId);
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceVendorSha256);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A missing IMEI stores "" rather than omitting the key. Encryption failures are
                // caught locally for the same reason as the block above.
                String imei = DeviceInfoUtils.getImei(context);
                String encryptImei = TextUtils.isEmpty(imei) ? "" : CodecUtil2.encrypt(imei);
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptImei);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // From this point the puts run in the outer try only, so a JSONException or other
            // failure here stops all later fields. The object filled so far is still returned.
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoProvider.getUserAgent());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoProvider.getChannel());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoProvider.getRegion());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoProvider.getSourceName());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoProvider.getSDKVersionCode());
            // Uses the version name of the calling app's own package, looked up through
            // PackageUtils. This is separate from the provider's getVersionName stored at the end.
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionName(context, context.getPackageName()));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoProvider.getRetryCount());
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoProvider.getAdType());
            // Unlike the device id and IMEI, the slot id key is added only when the value is
            // non-empty, so consumers must allow the key to be absent.
            try {
                String slotId = deviceInfoProvider.getSlotId();
                if (!TextUtils.isEmpty(slotId)) {
                    String encryptSlotId = CodecUtil2.encrypt(slotId);
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptSlotId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The advertiser name is URL-encoded with a charset named by a decoded string. If that
            // name is not a supported encoding, UnsupportedEncodingException reaches the outer
            // catch and every later field (Build values, package name, app id, user id, version)
            // is skipped.
            String adName = deviceInfoProvider.getAdvertiserName();
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(adName) ? "" :
                    URLEncoder.encode(adName, StringDecoder.decode(new byte[]{}, new byte[]{})));

            // 手机品牌
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
            // 手机制造商
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            // 手机型号
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            // 手机系统版本
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
            // The package name is read from the context, so it reflects the host app rather than
            // any value from the provider.
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());


            // getAppId() is called twice: once for the emptiness check and once for the value. The
            // key is omitted when the id is null or empty.
            if (!TextUtils.isEmpty(deviceInfoProvider.getAppId())) {
                info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoProvider.getAppId());
            }
            // The user id is added only when both the UserService and its UserInfo exist.
            // Otherwise the key is absent rather than empty.
            if (userService != null) {
                UserInfo userInfo = userService.getUserInfo();
                if (userInfo != null) {
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo.getUserId());
                }
            }
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfoProvider.getVersionName());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732853L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * 将设备信息放入jsonObject后再包装
     *
     * @param context 上下文对象
     * @return Json
     */
    public static JSONObject wrapWithDeviceInfo(JSONObject jsonObject, Context context) {
        // The caller's jsonObject is modified in place before being wrapped, so the argument
        // itself gains the device-info key. A null jsonObject throws NullPointerException, which
        // the JSONException catch does not handle.
        long startTime = System.currentTimeMillis();
        try {
            // buildDeviceInfo runs here and may return an empty object, for example when context
            // is null. The key is still added in that case.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is a new outer object holding jsonObject under wrapInObject's key. If that
        // put fails, the modified jsonObject itself is returned.
        JSONObject requestData = wrapInObject(jsonObject);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732853L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestData;
    }

    /**
     * Same branch layout as getNetworkTypeName: provider.getTimeoutMillis() selects between 0, 2,
     * 3 and everything else, and each branch returns a decoded constant after the timing check.
     */
    public static String getOperatorName() {
        long startTime = System.currentTimeMillis();
        DeviceInfoProvider provider = getDeviceInfoProvider();
        if (provider.getTimeoutMillis() == 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 2) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 3) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 取出object中的子JSONObject
     *
     * @param object 源JSONObject，可为null
     * @return 子JSONObject，不存在时为null
     */
    @Nullable
    public static JSONObject optNestedObject(JSONObject object) {
        // Returns null both when object is null and, per org.json's optJSONObject, when the key is
        // missing or holds something other than a JSONObject. Callers must therefore handle null
        // in all three cases.
        long startTime = System.currentTimeMillis();
        JSONObject result = object == null ? null
                : object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732853L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Follows the same four-way split on getTimeoutMillis() as the other no-argument getters. No
     * SIM state is read from the system in this method.
     */
    public static String getSimState() {
        long startTime = System.currentTimeMillis();
        DeviceInfoProvider provider = getDeviceInfoProvider();
        if (provider.getTimeoutMillis() == 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 2) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 3) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Despite the getter's name, no device identifier is read here. The value returned depends
     * only on which getTimeoutMillis() branch is taken; getCachedDeviceId is the method that
     * consults the provider's uid.
     */
    public static String getDeviceId() {
        long startTime = System.currentTimeMillis();
        DeviceInfoProvider provider = getDeviceInfoProvider();
        if (provider.getTimeoutMillis() == 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 2) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 3) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 依次拼接三个参数，再追加当前时间戳
     */
    public static String buildSignedToken(String appId, String ts, String secretKey) {
        // Builds appId + ts + secretKey, then one of two suffixes, then a separator and the
        // current time in milliseconds. For example, "a", "1", "k" become "a1k" followed by the
        // chosen suffix, the separator and a value such as 1700000000000. A null argument is
        // appended by StringBuilder as the text "null". No hashing is applied, so secretKey
        // appears in the returned string as given.
        long startTime = System.currentTimeMillis();
        StringBuilder params = new StringBuilder();
        params.append(appId).append(ts).append(secretKey);
        // The suffix depends on whether the decoded marker already occurs anywhere in the
        // concatenated arguments. indexOf returns -1 only when it is absent.
        if (params.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            params.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            params.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The timestamp is read separately from startTime, so two calls in the same millisecond
        // can produce identical strings for identical inputs.
        params.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(System.currentTimeMillis());

        String t = params.toString();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732853L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    /**
     * Same four-way dispatch on provider.getTimeoutMillis() as the other no-argument getters,
     * returning a decoded constant without querying the telephony service.
     */
    public static String getCarrierName() {
        long startTime = System.currentTimeMillis();
        DeviceInfoProvider provider = getDeviceInfoProvider();
        if (provider.getTimeoutMillis() == 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 2) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 3) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
    
    
    /**
     * Central lookup used by the no-argument getters. It returns whatever ServiceLocator gives,
     * including null, which those getters then dereference immediately.
     */
    private static DeviceInfoProvider getDeviceInfoProvider() {
        long startTime = System.currentTimeMillis();
        DeviceInfoProvider provider = ServiceLocator.getInstance(DeviceInfoProvider.class);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732853L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }


    /**
     * 将JSONObject包装成一个新的JSONObject对象
     *
     * @param object 要包装的JSONObject对象
     * @return 包装后的JSONObject对象，包装失败时返回原对象
     */
    public static JSONObject wrapInObject(JSONObject object) {
        // On success the result is a fresh object with the argument stored under a single key. If
        // put throws, the exception is swallowed and the original object is returned, so callers
        // cannot tell from the type whether wrapping happened.
        long startTime = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            // Reassigning the parameter is what makes the success path return the wrapper. The
            // failure path leaves it pointing at the input.
            object = result;
        } catch (Exception ignored) {
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732853L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
    
    /**
     * Same branch structure as the other getters. The returned model code is a decoded constant
     * chosen by getTimeoutMillis(), not a value read from Build.
     */
    public static String getModelCode() {
        long startTime = System.currentTimeMillis();
        DeviceInfoProvider provider = getDeviceInfoProvider();
        if (provider.getTimeoutMillis() == 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 2) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 3) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 将JSONArray包装成一个新的JSONObject对象
     *
     * @param array JSONArray对象
     * @return 包含JSONArray的新JSONObject对象
     */
    public static JSONObject wrapArray(JSONArray array) {
        long startTime = System.currentTimeMillis();
        // Always returns a new object. If put fails, the failure is swallowed and the object comes
        // back empty rather than null.
        JSONObject x = new JSONObject();
        try {
            x.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (Exception ignored) {
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732853L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }
    
    /**
     * 优先取provider中的设备ID，为空时从设备获取
     *
     * @param context 上下文对象
     * @return 设备ID
     */
    public static String getCachedDeviceId(Context context) {
        // Repeats the non-bidding id logic of buildDeviceInfo: the provider's uid, or
        // DeviceInfoUtils.getUniqueDeviceId when that is null or empty. Nothing is stored in this
        // class, so each call queries the provider again. A missing provider throws
        // NullPointerException.
        long startTime = System.currentTimeMillis();
        DeviceInfoProvider provider = ServiceLocator.getInstance(DeviceInfoProvider.class);
        String deviceId = provider.getUid();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfoUtils.getUniqueDeviceId(context);
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1706065732853L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    /**
     * Last of the dispatching getters: getTimeoutMillis() values 0, 2, 3 and others each lead to a
     * decoded constant, and no network interface is inspected here.
     */
    public static String getNetworkAddress() {
        long startTime = System.currentTimeMillis();
        DeviceInfoProvider provider = getDeviceInfoProvider();
        if (provider.getTimeoutMillis() == 0) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 2) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (provider.getTimeoutMillis() == 3) {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1706065732853L){
                System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
