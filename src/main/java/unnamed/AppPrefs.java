/*
 * Reads and writes app preference values in four places: an MMKV store fetched from MmkvProvider2
 * by prefsName, the application's SharedPrefs cache preferences, ConfigStore2, and a HashMap held
 * in memory by the singleton. Every key comes from a StringDecoder.decode call. Most methods are
 * single-key get/put pairs, and most SharedPrefs writes end with commit2. A few methods combine
 * values: isFeatureEnabled joins a key check with isRemoteEnabled, isRemoteEnabled falls back from
 * a remote flag to stored flags, and saveFlagAndNotify writes a flag and may post a sticky event.
 * Instance methods are reached through getInstance, while the launch-count and device-id helpers
 * are static.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用偏好变量缓存工具
 */
public class AppPrefs {

    /**
     * 实例化引用
     */
    private static volatile AppPrefs instance;

    /**
     * 偏好缓存文件名称
     */
    private static final String prefsName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 内存缓存中整数值的key
     */
    private static final String cachedIntKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Key under which the launch counter is stored as a long in the prefsName MMKV store.
     */
    private static final String launchCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Values here exist only in this instance's memory and are lost when the process ends. Entries
     * are written with setCachedInt and setCachedFlag.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    /**
     * Tests the parity of the device id's last character, and returns false for a null or empty
     * id.
     */
    public static boolean isIdLastDigitEven(Context context) {
        String deviceId = DeviceInfo2.getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }

        // Integer.valueOf receives the char widened to its character code. The code's parity
        // matches the digit's parity, so an id ending in '7' (code 55) gives false and one ending
        // in '4' (code 52) gives true.
        return Integer.valueOf(deviceId.charAt(deviceId.length() - 1)) % 2 == 0;
    }

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads that both saw null from
     * each creating an instance.
     */
    public static AppPrefs getInstance() {
        if (null == instance) {
            synchronized (AppPrefs.class) {
                if (null == instance) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 when the MMKV store can't be obtained or the key has never been written.
     */
    public static long getLaunchCount() {
        MMKV mmkv = MmkvProvider2.getInstance().getMmkv(prefsName);
        if (mmkv != null) {
            return mmkv.decodeLong(launchCountKey, 0);
        }
        return 0;
    }

    /**
     * Reads the current count and writes it back plus one, for example 4 becomes 5. Nothing
     * happens when the MMKV store is unavailable.
     */
    public static void incrementLaunchCount() {
        MMKV mmkv = MmkvProvider2.getInstance().getMmkv(prefsName);
        if (mmkv != null) {
            long currentCount = getLaunchCount();
            long newCount = currentCount + 1;
            mmkv.encode(launchCountKey, newCount);
        }
    }

    public long getSavedLong() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    /**
     * True only when the stored key is present and isRemoteEnabled returns false.
     */
    public boolean isFeatureEnabled() {
        return getInstance().containsStoredKey() && !getInstance().isRemoteEnabled();
    }

    public String getCachedString() {
        return MmkvProvider2.getInstance().getMmkv(prefsName).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getCachedBoolean() {
        return MmkvProvider2.getInstance().getMmkv(prefsName).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * The int is boxed to an Integer. getCachedInt reads the same key back.
     */
    public void setCachedInt(int value) {
        this.memoryCache.put(cachedIntKey, value);
    }

    /**
     * A non-null remote flag from the component manager's flag provider always wins. When it is
     * null, the result comes from stored preferences instead.
     */
    public boolean isRemoteEnabled() {
        Boolean flag = ComponentManager.Companion.getInstance().getFlagProvider().getRemoteFlag();
        if (flag == null) {
            // The fallback is used only while getStoredFlag is true. In that case a second stored
            // boolean is returned, defaulting to true if it was never written. Otherwise the
            // result is false.
            if (getStoredFlag()) {
                SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
                String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                boolean cachedFlag = prefs.getBoolean(key, true);
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedFlag;
                return cachedFlag;
            }
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        return flag;
    }

    // 判断是否开启开关
    public boolean isConfigFlagOn() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Two cases. If the stored value is empty it is initialised and committed. If it equals a
     * particular decoded value it is replaced with another and committed. Any other value is left
     * unchanged.
     */
    public void updateStoredMarker() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String currentMode = prefs.getString(key, "");
        if (TextUtils.isEmpty(currentMode)) {
            String dbValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), dbValue);
            prefs.commit2();
            String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentMode)) {
            String resetValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), resetValue);
            prefs.commit2();
            String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public void saveCachedString(String value) {
        MmkvProvider2.getInstance().getMmkv(prefsName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * The flag is committed before getStoredFlag is checked, so the event carries the value just
     * saved.
     */
    public void saveFlagAndNotify(boolean enabled) {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        prefs.commit2();
        if (getStoredFlag()) {
            // The event is sticky, so EventBus keeps the latest one and delivers it to subscribers
            // that register later.
            EventBus.getDefault().postSticky(new PrivacyChangedEvent(enabled));
        }
    }

    public void saveCachedText(String value) {
        MmkvProvider2.getInstance().getMmkv(prefsName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public void saveStoredString(String value) {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit2();
    }

    public void saveStoredLong(long value) {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit2();
    }

    /**
     * Returns -1 if the key is absent, its value is null, or the cast to int fails. In that last
     * case the ClassCastException is caught and ignored.
     */
    public int getCachedInt() {
        if (this.memoryCache.containsKey(cachedIntKey)) {
            Object value = this.memoryCache.get(cachedIntKey);
            if (value != null) {
                try {
                    return (int) value;
                } catch (Exception ignored) {
                }
            }
        }

        return -1;
    }

    public void saveCachedBoolean(boolean value) {
        MmkvProvider2.getInstance().getMmkv(prefsName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * The number is stored in ConfigStore2 as decimal text, so 12 is written as "12".
     */
    public void saveIntValue(int value) {
        ConfigStore2.getInstance().setString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(value));
    }

    public void saveStringValue(String value) {
        SharedPrefs.getCachePrefs(AppHelper.getApplication()).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public void saveBooleanValue(boolean value) {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit2();
    }

    public void saveTrueFlag() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commit2();
    }

    /**
     * Staleness is judged from a stored date string and today's date, both formatted by
     * DateFormatter.
     */
    public boolean isDateStale() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        String stored = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String current = DateFormatter.format(new Date());
        // A missing stored date, or a failed format of today's date, counts as stale.
        if (TextUtils.isEmpty(stored) || TextUtils.isEmpty(current)) {
            return true;
        }
        long diff = DateFormatter.daysBetween(current, stored);
        // The boundary is strict: a day difference of 56 is stale and 55 is not.
        return diff > 55;
    }

    /**
     * Reads flagKey from the memory cache and returns false when the key is absent.
     */
    public boolean getCachedFlag() {
        if (this.memoryCache.containsKey(flagKey)) {
            return (boolean) this.memoryCache.get(flagKey);
        }
        return false;
    }

    public boolean getStoredFlag() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean getStoredFlagDefaultTrue() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public void saveStoredInt(int value) {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit2();
    }

    public void saveStoredBoolean(boolean value) {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit2();
    }

    public String getStoredStringOrEmpty() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Checks only whether the key exists, whatever its value. isFeatureEnabled relies on this.
     */
    public boolean containsStoredKey() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Nullable
    public String getStoredStringOrNull() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public String getStoredText() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public int getStoredIntValue() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void saveBooleanSetting(boolean value) {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit2();
    }

    public void saveBooleanPref(boolean value) {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit2();
    }

    /**
     * Returns true until setCachedFlag has stored a value under defaultTrueKey.
     */
    public boolean getCachedFlagDefaultTrue() {
        if (this.memoryCache.containsKey(defaultTrueKey)) {
            return (boolean) this.memoryCache.get(defaultTrueKey);
        }

        return true;
    }

    public boolean isOptedOutFlag() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Always returns false, regardless of any stored state.
     */
    public boolean isFeatureDisabled() {
        return false;
    }

    public String getCachedText() {
        return MmkvProvider2.getInstance().getMmkv(prefsName).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void saveMmkvText(String value) {
        MmkvProvider2.getInstance().getMmkv(prefsName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    private final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String defaultTrueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns false only when the stored value equals one particular decoded value. A missing
     * value (read as an empty string) or any other value returns true.
     */
    public boolean hasNonDefaultMarker() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        String mode = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mode)) {
            String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        String desc = StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    public String getCachedStringValue() {
        return MmkvProvider2.getInstance().getMmkv(prefsName).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes under defaultTrueKey, so the value is read back by getCachedFlagDefaultTrue, not by
     * getCachedFlag.
     */
    public void setCachedFlag(boolean value) {
        this.memoryCache.put(defaultTrueKey, value);
    }

    public boolean isAutoStartDisabled() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Uses apply on the prefs wrapper, where the other SharedPrefs setters use commit2.
     */
    public void saveStringSetting(String value) {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.apply();
    }

    /**
     * Integer.parseInt throws NumberFormatException if the stored or default text is not a valid
     * integer.
     */
    public int getParsedIntSetting() {
        String value = ConfigStore2.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        int intValue = Integer.parseInt(value);
        // A parsed 0 is replaced with ConfigConstants.DEFAULT_SETTING, so this method never
        // returns 0 unless that constant is 0.
        return intValue == 0 ? ConfigConstants.DEFAULT_SETTING : intValue;
    }

    public boolean isNotifyOff() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean isAgreed() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean isLoginReported() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Falls back to ConfigConstants.BUILD_NUMBER when no int has been stored under the key.
     */
    public int getDebugBuildNumber() {
        SharedPrefs prefs = SharedPrefs.getCachePrefs(AppHelper.getApplication());
        return prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigConstants.BUILD_NUMBER);
    }
}
