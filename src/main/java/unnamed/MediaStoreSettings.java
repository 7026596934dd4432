package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 调试开关与调试值的存储（DramaDebug 的开关、浮窗地址、eCPM），与服务器地址（PreferenceStore）分开存放
 */
public final class MediaStoreSettings {
    private static final String STORE_ID = "media_store_settings";
    private static volatile MediaStoreSettings instance;

    private final MMKV store = MMKV.mmkvWithID(STORE_ID);

    private MediaStoreSettings() {
    }

    public static MediaStoreSettings getInstance() {
        if (instance == null) {
            synchronized (MediaStoreSettings.class) {
                if (instance == null) {
                    instance = new MediaStoreSettings();
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return store.decodeString(key, defValue);
    }

    public void putString(String key, String value) {
        store.encode(key, value);
    }
}
