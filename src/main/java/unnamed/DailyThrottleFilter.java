package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 二轮填充跳过：按 fillSkipRate（百分比）跳过不在 fillAudience（二轮可用广告id）中的请求；
 * 由 EventDispatcher.notifyCounts 配置（AdReqFreqConfig.fillSkipRate / fillAudience）。
 */
public class DailyThrottleFilter implements EventReporter6 {
    private int skipPercent = 0;
    private List<String> audience = new ArrayList<>();
    private final Random random = new Random();

    public void configure(int percent, List<String> whitelist) {
        this.skipPercent = percent;
        this.audience = whitelist != null ? whitelist : new ArrayList<>();
    }

    @Override
    public int checkStatus(String sourceKey, String flag, String cacheKey, boolean bypass, boolean flag2) {
        if (skipPercent <= 0 || bypass || audience.contains(sourceKey)) {
            return 0;
        }
        return random.nextInt(100) < skipPercent ? 7 : 0;
    }

    @Override
    public void reportEvent(String sourceKey, String cacheKey, String flag, int rawEntry, String eventTag) {
    }

    @Override
    public void reportFailure(String cmd, String msg, String tag) {
    }
}
