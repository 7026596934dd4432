package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The user's privacy consent as the SDK code reads it (stored by AppPrefs when the user agrees), and the stores that
 * may only be opened under it.
 */
public final class PrivacyManager {

    private static final PrivacyManager INSTANCE = new PrivacyManager();

    private PrivacyManager() {
    }

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public static MmkvProvider2 getMmkvProvider() {
        return MmkvProvider2.getInstance();
    }

    public MMKV getMmkv(String name) {
        return MmkvProvider2.getMmkv(name);
    }

    /** Whether the user agreed to the privacy policy. */
    public boolean isAgreed() {
        return AppPrefs.getInstance().getStoredFlag();
    }
}
