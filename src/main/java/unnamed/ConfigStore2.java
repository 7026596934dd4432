package unnamed;

import com.tencent.mmkv.MMKV;

/** Key-value settings kept across runs (the debug panel's choices among them). */
public class ConfigStore2 {
    private static final String STORE_ID = "config_store2";
    private static volatile ConfigStore2 instance;

    private final MMKV store = MMKV.mmkvWithID(STORE_ID);

    private ConfigStore2() {
    }

    public static ConfigStore2 getInstance() {
        if (instance == null) {
            synchronized (ConfigStore2.class) {
                if (instance == null) {
                    instance = new ConfigStore2();
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return store.decodeString(key, defValue);
    }

    public String getValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public void putString(String key, String value) {
        store.encode(key, value);
    }

    public void setString(String key, String value) {
        putString(key, value);
    }
}
