/*
 * Wraps MMKV access behind an eagerly created single instance. MMKV must be initialized before any
 * store is opened, so init, which uses the application, should run before getStore or getMmkv.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvProvider2 {
    private static final MmkvProvider2 INSTANCE = new MmkvProvider2();

    public static MmkvProvider2 getInstance() {
        return INSTANCE;
    }

    public void init() {
        MMKV.initialize(AppHelper.getApplication());
    }

    public MMKV getStore(String key) {
        return getMmkv(key);
    }

    /**
     * Opens the named store through MmkvStore.create. getStore delegates here.
     */
    public static MMKV getMmkv(String key) {
        long now = System.currentTimeMillis();
        MMKV mmkv = MmkvStore.create(key);
        long duration = System.currentTimeMillis() - now;
        if (duration > 1706065732632L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
