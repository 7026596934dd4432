/*
 * Assembles device and app metadata into JSON objects and builds signature-style strings from a
 * mode-dependent prefix, a caller token and the current time. buildDeviceInfo is the main entry:
 * once setCacheEnabled(true) has been called it hands off to getCachedDeviceInfo, which fills a
 * shared static object on first use, refreshes its per-call entries each time and returns a copy;
 * otherwise it builds a fresh object on every call. Both paths end by storing a lowercase MD5 hex
 * sign over decoded segments, a config value, an optional device id and the same timestamp stored
 * in the object. Identifier lookups go through resolveDeviceId and getOaid2, which return an empty
 * string unless AppPrefs' isOptedOutFlag() is true. Prefix and suffix helpers read PreferenceStore
 * only when their debug flag is true.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder {

    /**
     * Built lazily by getCachedDeviceInfo and then mutated in place on every later call; nothing
     * in this class resets it, so its first-call entries last for the life of the process.
     */
    private static JSONObject cachedInfo;
    /**
     * Starts false, so buildDeviceInfo builds a fresh object per call until setCacheEnabled(true)
     * routes it to the cached path.
     */
    private static boolean cacheEnabled;
    /**
     * Encoded device id, computed once and then reused; clearCachedId sets it back to "" so the
     * next call with includeId encodes again.
     */
    private static String cachedId;

    private static StringBuilder sharedBuilder;

    /**
     * Static synchronized, so calls to this method are serialized on the class while they mutate
     * cachedInfo. buildDeviceInfo passes its list argument as includeIp and its isDebug argument
     * as includeId.
     */
    public static synchronized JSONObject getCachedDeviceInfo(Context context, boolean includeIp, boolean includeId) {
        long startTime = SystemClock.elapsedRealtime();
        if (context != null) {
            try {
                // The fixed part (API level, model, version code and name, channel, OS level and
                // release, time zone, screen size, manufacturer) is gathered only here, so later
                // changes to any of these are not seen by the cached path.
                if (cachedInfo == null) {
                    cachedInfo = new JSONObject();
                    cachedInfo.put(StringDecoder.decode(
                        new byte[]{}, 
                        new byte[]{}), getApiLevel());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionCode(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionName(context, context.getPackageName()));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtils.getChannelId(context));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigConstants.formatArgKey);
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getTimeZoneName());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getTimeZoneId());
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getScreenSize(context));
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                }

                // Removing first means that when includeIp and includeId are not both true, an id
                // written by an earlier call does not linger in the shared object.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeIp && includeId) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveDeviceId(context));
                }

                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeId) {
                    String id = resolveDeviceId(context);
                    // Encoding happens only when no cached value exists and the resolved id is
                    // non-empty; for example, if the first call resolves "abc", later calls reuse
                    // its encoding even if the id changes, until clearCachedId is called.
                    if (TextUtils.isEmpty(cachedId) && !TextUtils.isEmpty(id)) {
                        cachedId = ComponentManager.Companion.getInstance().getMdidService().encodeId(id);
                    }
                    // If the put throws, the catch stores the unencoded id instead.
                    try {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
                    } catch (Exception err) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                    }
                }

                // optString with a "" default treats a missing key and an empty value alike, so
                // the device identifier is fetched only until a non-empty value is stored, then
                // kept.
                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getDeviceService().getDeviceIdentifier());
                }

                // Same fill-once rule for the device version.
                if (TextUtils.isEmpty(cachedInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceVersion());
                }

                // Network type and the stored value are refreshed on every call by a remove
                // followed by a put.
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getNetworkType(context));
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getStoredValue(context));

                // getMdidInfo may return null, and each of the two entries is written only when
                // its value is present; these entries are not removed first, so a value from an
                // earlier call stays if a later bean lacks it.
                MdidInfoBean bean = ComponentManager.Companion.getInstance().getMdidService().getMdidInfo();
                if (bean != null) {
                    if (bean.getOaid() != null) {
                        // The stored value comes from getOaid2, not from the bean, so it is ""
                        // when isOptedOutFlag() is false.
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid2(context));
                    }
                    if (bean.getCdid() != null) {
                        cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCdid());
                    }
                }

                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ResourceHelper.getInstance().getResourceValue(AppHelper.getApplication().getResources()));

                // One timestamp feeds both the stored time entry and the sign input, so the two
                // always match.
                long timeMillis = System.currentTimeMillis();
                cachedInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeMillis);

                // Sign input is segment, formatArgKey, segment, the device id only when includeId,
                // segment, the timestamp, segment; the MD5 hex is lowercased before it is stored.
                StringBuilder signBuilder = new StringBuilder();
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ConfigConstants.formatArgKey).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeId) {
                    signBuilder.append(resolveDeviceId(context));
                }
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(timeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String sign = HashUtil.md5Hex(signBuilder.toString()).toLowerCase();
                cachedInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long end = SystemClock.elapsedRealtime();

        // 返回副本，避免调用方修改缓存
        JSONObject copy;
        try {
            // Round-tripping through toString gives a separate object; if reparsing fails, the
            // catch returns the shared object itself, which callers can then mutate.
            copy = new JSONObject(cachedInfo.toString());
        } catch (JSONException e) {
            return cachedInfo;
        }
        // 耗时信息，仅拼接未输出
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String costLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + (end - startTime);
        return copy;
    }

    /**
     * True only when the current mode's prefix equals a decoded constant; the mode comes from
     * DebugConfig, not from an argument.
     */
    public static boolean isSettingsEmpty() {
        return getPrefixByMode(DebugConfig.isEnabled()).equals(StringDecoder.decode(new byte[]{}, 
            new byte[]{}));
    }

    /**
     * Wraps the payload as an int 0, an int that is 0 when z is true and 1 otherwise, and the
     * payload itself; on any exception the unwrapped input is returned instead.
     */
    public static JsonPayload packWithFlag(JsonPayload object, boolean z) {
        JsonPayload result = new JsonPayload();
        try {
            result.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), z ? 0 : 1);
            result.putObject(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return object;
        }
    }

    public static boolean isSuffixEmpty() {
        return getPrefixByMode(DebugConfig.isEnabled()).equals(StringDecoder.decode(new byte[]{}, 
            new byte[]{}));
    }

    /**
     * Plain concatenation, not hashed: deviceId, token, two decoded segments, type, segment, 0 for
     * debug or 1 otherwise, segment, a literal "0", segment, current millis. For deviceId "p",
     * token "t", type 3 and isDebug true, the digits read "pt", then 3, then 0, then 0, then the
     * time, so two calls rarely yield the same string.
     */
    public static String buildSignature(int type, String token, String deviceId, boolean isDebug) {
        return deviceId + token + StringDecoder.decode(new byte[]{}, new byte[]{})
            + StringDecoder.decode(new byte[]{}, new byte[]{})
            + type + StringDecoder.decode(new byte[]{}, new byte[]{})
            + (isDebug ? 0 : 1) + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0" + StringDecoder.decode(new byte[]{}, new byte[]{})
            + System.currentTimeMillis();
    }

    public static boolean isPrefixEmpty() {
        return getPrefixByMode(DebugConfig.isEnabled()).equals(StringDecoder.decode(new byte[]{}, 
            new byte[]{}));
    }

    /**
     * The mode suffix is passed as the deviceId argument, so it leads the string.
     */
    public static String buildSignatureForMode(int type, String name, boolean isDebug) {
        return buildSignature(type, name, getSuffixByMode(isDebug), isDebug);
    }

    /**
     * list is passed as buildDeviceInfo's isDebug argument and false as its list argument, so the
     * raw-id entry is never added here and the encoded id only when list is true. On a
     * JSONException the empty wrapper is returned.
     */
    public static JSONObject wrapDeviceInfo(Context context, boolean list) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                , buildDeviceInfo(context, false, list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取基础数据
     */
    public static JSONObject getDeviceInfo(Context context) {
        // Resolves to buildDeviceInfo(context, false, true): the encoded id is included, the
        // raw-id entry is not.
        return buildFullDeviceInfo(context, false);
    }

    /**
     * In debug mode a stored value equal to a decoded marker is swapped for a decoded alternative,
     * and any non-empty result is returned; otherwise, including every non-debug call,
     * DEFAULT_PREFIX is used.
     */
    public static String getDeviceIdOrDefault(boolean isDebug) {
        if (isDebug) {
            String s = PreferenceStore.getInstance().getStoredValue();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)) {
                s = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!s.isEmpty()) {
                return s;
            }
        }
        return AppConstants.DEFAULT_PREFIX;
    }

    public static void setCacheEnabled(boolean z) {
        cacheEnabled = z;
    }

    /**
     * 结尾添加一个时间戳
     */
    public static String appendTimestamp(String imsi) {
        // Returns the input unchanged when it is null or already holds the decoded separator, so
        // repeated calls append at most one timestamp: "abc" becomes "abc" + separator + millis,
        // and passing that back returns it as is.
        if (imsi == null || imsi.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return imsi;
        }
        return imsi + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * s is passed as imsi and str as name, and formatSignedValue emits name before imsi, so str
     * appears before s in the result.
     */
    public static String buildSignedString(String s, String str, boolean isDebug) {
        return formatSignedValue(getPrefixByMode(isDebug), s, str, isDebug);
    }

    /**
     * Order is type, name, imsi, segment, 0 for debug or 1 otherwise, segment, literal "0",
     * segment, current millis.
     */
    public static String formatSignedValue(String type, String imsi, String name, boolean isDebug) {
        return type + name + imsi + StringDecoder.decode(new byte[]{}, new byte[]{})
            + (isDebug ? 0 : 1) + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0" + StringDecoder.decode(new byte[]{}, new byte[]{})
            + System.currentTimeMillis();
    }

    /**
     * Returns "" unless isOptedOutFlag() is true; then, with DebugConfig enabled, a non-empty
     * stored override from ConfigStore2 wins, and otherwise DeviceInfo2 supplies the value.
     */
    public static String resolveDeviceId(Context context) {
        if (AppPrefs.getInstance().isOptedOutFlag()) {
            if (DebugConfig.isEnabled()) {
                String stored = ConfigStore2.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(stored)) {
                    return stored;
                }
            }
            return DeviceInfo2.getComponentValue(context);
        }
        return "";
    }

    public static String prependPrefix(String tag, boolean isDebug) {
        return getPrefixByMode(isDebug) + tag;
    }

    /**
     * With debug on and a non-empty stored value, three decoded substrings are tested in order and
     * the first match picks its suffix, so a value holding more than one maps by the earliest
     * test; no match, an empty value or non-debug mode all give DEFAULT_SUFFIX.
     */
    public static String getSuffixByMode(boolean isDebug) {
        if (isDebug) {
            String storedValue = PreferenceStore.getInstance().getStoredValue();
            if (!storedValue.isEmpty()) {
                return storedValue.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : storedValue.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : storedValue.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : AppConstants.DEFAULT_SUFFIX;
            }
        }
        return AppConstants.DEFAULT_SUFFIX;
    }

    /**
     * Context null yields an empty object. Unlike the cached path, everything is read anew each
     * call and the device identifier and version are put without the empty check.
     */
    public static JSONObject buildDeviceInfo(Context context,  boolean list, boolean isDebug) {
        if (cacheEnabled) {
            return getCachedDeviceInfo(context, list, isDebug);
        }
        long startTime = SystemClock.elapsedRealtime();

        JSONObject result = new JSONObject();
        if (context != null) {
            try {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getApiLevel());
                // The raw id entry needs both flags; the encoded id below needs only isDebug.
                if (list && isDebug) {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveDeviceId(context));
                }
                if (isDebug) {
                    // encodeId runs on every call here, since this path does not use cachedId; if
                    // it throws, the raw id is stored instead.
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getMdidService().encodeId(resolveDeviceId(context)));
                    } catch (Exception err) {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveDeviceId(context));
                    }
                }
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionCode(context, context.getPackageName()));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionName(context, context.getPackageName()));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtils.getChannelId(context));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getDeviceService().getDeviceIdentifier());
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigConstants.formatArgKey);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getTimeZoneName());
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getTimeZoneId());
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getScreenSize(context));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceVersion());
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getNetworkType(context));
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getStoredValue(context));

                // Same optional-identifier handling as the cached path; a missing bean or value
                // simply leaves the entry out.
                MdidInfoBean bean = ComponentManager.Companion.getInstance().getMdidService().getMdidInfo();
                if (bean != null) {
                    if (bean.getOaid() != null) {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid2(context));
                    }
                    if (bean.getCdid() != null) {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCdid());
                    }
                }
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ResourceHelper.getInstance().getResourceValue(AppHelper.getApplication().getResources()));
                long timeMillis = System.currentTimeMillis();
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeMillis);

                // Same sign layout as the cached path, keyed on isDebug for the id, but with one
                // more decoded segment appended after the closing one.
                StringBuilder signBuilder = new StringBuilder();
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ConfigConstants.formatArgKey).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isDebug) {
                    signBuilder.append(resolveDeviceId(context));
                }
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(timeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String sign = HashUtil.md5Hex(signBuilder.toString()).toLowerCase();
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 耗时信息，仅拼接未输出
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String costLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime);
        return result;
    }

    /**
     * Debug with a non-empty stored value returns that value, debug with an empty one returns a
     * decoded default, and non-debug returns DEFAULT_PREFIX; unlike getDeviceIdOrDefault, no
     * marker swap is done.
     */
    public static String getPrefixByMode(boolean isDebug) {
        if (isDebug) {
            String storedValue = PreferenceStore.getInstance().getStoredValue();
            return !storedValue.isEmpty() ? storedValue : StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return AppConstants.DEFAULT_PREFIX;
    }

    /**
     * The mode prefix takes the deviceId slot, so it leads the string.
     */
    public static String buildSignatureWithPrefix(int type, String name, boolean isDebug) {
        return buildSignature(type, name, getPrefixByMode(isDebug), isDebug);
    }

    /**
     * isDebug goes into buildDeviceInfo's list slot and true into its isDebug slot, so the encoded
     * id is always added and the raw id only when isDebug is true.
     */
    public static JSONObject buildFullDeviceInfo(Context context,  boolean isDebug) {
        return buildDeviceInfo(context, isDebug, true);
    }

    /**
     * Debug builds report AppPrefs' parsed int setting; all others report DEFAULT_API_LEVEL.
     */
    public static int getApiLevel() {
        if (DebugConfig.isEnabled()) {
            return AppPrefs.getInstance().getParsedIntSetting();
        }
        return AppConstants.DEFAULT_API_LEVEL;
    }

    /**
     * JSONObject form of packWithFlag: a 0, a 0-or-1 flag from z, then the object; any exception
     * returns the input unwrapped.
     */
    public static JSONObject wrapJsonObject(JSONObject object, boolean z) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), z ? 0 : 1);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return object;
        }
    }

    public static JSONObject getWrappedDeviceInfo(Context context) {
        return wrapDeviceInfo(context, true);
    }

    public static String getDeviceVersion() {
        return ComponentManager.Companion.getInstance().getDeviceService().getDeviceVersion();
    }

    /**
     * Same opt-out and debug-override rules as resolveDeviceId, but the fallback reads the OAID
     * from a fresh getMdidInfo() call.
     */
    public static String getOaid2(Context context) {
        if (AppPrefs.getInstance().isOptedOutFlag()) {
            if (DebugConfig.isEnabled()) {
                String stored = ConfigStore2.getInstance().getString(StringDecoder.decode(new byte[]{}, 
                    new byte[]{}), null);
                if (!TextUtils.isEmpty(stored)) {
                    return stored;
                }
            }
            return ComponentManager.Companion.getInstance().getMdidService().getMdidInfo().getOaid();
        }
        return "";
    }

    public static void clearCachedId() {
        // TextUtils.isEmpty treats "" like null, so this is enough to make getCachedDeviceInfo
        // encode the id again.
        cachedId = "";
    }

    public static String getEmptyTag(boolean isDebug) {
        // isDebug is ignored; every call returns the same decoded string.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String buildKeyWithPrefix(int type, String token) {
        // Mode comes from DebugConfig; unlike buildSignature there is no debug digit or literal
        // "0" segment, only decoded segments around type and the current millis.
        return getPrefixByMode(DebugConfig.isEnabled()) + token + StringDecoder.decode(new byte[]{}, new byte[]{})
            + StringDecoder.decode(new byte[]{}, new byte[]{})
            + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{})
            + System.currentTimeMillis();
    }

    public static String buildSignatureWithSuffixMode(int type, String token, boolean isDebug) {
        // The fixed decoded tag from getEmptyTag fills the deviceId slot.
        return buildSignature(type, token, getEmptyTag(isDebug), isDebug);
    }

    /** The prefix the app's pages are addressed under (UrlBuilder): the backend prefix of the current mode. */
    public static String getDeviceKey(Context context) {
        // context is not used; the result depends only on whether DebugConfig is enabled.
        return getPrefixByMode(DebugConfig.isEnabled());
    }

}
