/*
 * Parses a fixed, decoded JSON string into a BottomAdPoolConfig with fastjson and passes it to a
 * caller's callback, then measures how long parsing and the callback took together.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdConfigLoader {

    /**
     * Decoded once per instance at construction, so every loadConfig call parses this same string.
     */
    private final String configJson = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public void loadConfig(Callback2<BottomAdPoolConfig> config) {
        long now = System.currentTimeMillis();
        BottomAdPoolConfig config1 = JSON.parseObject(configJson, BottomAdPoolConfig.class);
        // A null callback is allowed: parsing still runs, but the result is discarded.
        if (config != null) {
            config.onSuccess(config1);
        }
        long now2 = System.currentTimeMillis();
        // Elapsed milliseconds covering both the parse and the callback.
        long stay = now2 - now;
        if (stay > 1706065732564L) {
            System.out.println(stay
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
