/*
 * Holds one bottom ad pool config item given at construction. getItem returns that same reference,
 * timing the read and printing the elapsed time only past the threshold constant.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

/**
 * 底部广告包装器
 */
public class BottomAdWrapper {

    /**
     * 广告配置
     */
    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    /**
     * There is no null check: whatever is passed, including null, is what getItem later returns.
     */
    public BottomAdWrapper(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        long startTime = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem item = this.item;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732614L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }
}
