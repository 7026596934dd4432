/*
 * Stores one JSON string in an MMKV instance obtained from PrivacyManager and parses it back into
 * AdStatsInfo with fastjson. Both key names are decoded once, when the class loads.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

public class ConfigStore {

    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String VALUE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * If PrivacyManager returns no instance, the value is dropped without notice.
     */
    public static void saveJson(String json) {
        MMKV mmkv = PrivacyManager.getInstance().getMmkv(KEY);
        if (mmkv != null) {
            mmkv.encode(VALUE_KEY, json);
        }
    }

    /**
     * Returns "" when no instance is available or nothing is stored.
     */
    public static String loadJson() {
        MMKV mmkv = PrivacyManager.getInstance().getMmkv(KEY);
        if (mmkv != null) {
            return mmkv.decodeString(VALUE_KEY, "");
        }
        return "";
    }

    /**
     * Returns null when parsing throws; saveJson does not validate the text it stores.
     */
    public static AdStatsInfo getConfig() {
        String json = ConfigStore.loadJson();
        try {
            return JSON.parseObject(json, AdStatsInfo.class);
        } catch (Exception exception) {
            return null;
        }
    }
}
