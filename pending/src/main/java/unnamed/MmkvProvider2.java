package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvProvider2 {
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
