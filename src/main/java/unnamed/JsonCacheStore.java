/*
 * Stores and reads string values in a named MMKV store, taking the key, value and default from
 * fields of a JSON argument. Stored keys are the given key with a fixed prefix added. When MMKV
 * yields the default, load falls back to the common SharedPreferences under a prefixed key, so a
 * value not found in MMKV can still be read from preferences.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/*
* 通用json数据缓存到MMKV中
 */
public class JsonCacheStore {

    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static boolean save(JSONObject data) {
        String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvProvider2.getMmkv(storeName);
        // Returns false when the store cannot be obtained, and then nothing is written anywhere.
        return mmkv != null && mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
    }

    public static String load(JSONObject data) {
        String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defValue = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        MMKV mmkv = MmkvProvider2.getMmkv(storeName);
        String mmkvResult = "";
        if (mmkv != null) {
            mmkvResult = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defValue);
        }
        // A stored value equal to the default cannot be told apart from a miss, so it also
        // triggers the preferences lookup.
        if (defValue.equals(mmkvResult)) {
            return SharedPrefs.getCommonPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defValue);
        }
        return mmkvResult;
    }

    /**
     * Clears MMKV only; any copy in preferences stays, so load can still return it afterwards.
     */
    public static void remove(JSONObject data) {
        String key = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvProvider2.getMmkv(storeName);
        if (mmkv != null) {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }
    }
}
