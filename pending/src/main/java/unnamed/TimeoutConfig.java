/*
 * Supplies a load timeout in milliseconds, taken from a JSON list of AdConfig entries, and
 * separately keeps an integer interval, both stored in an MMKV instance fetched once through
 * PrivacyManager. setConfigJson parses new JSON into timeoutMs on the caller's thread and writes
 * the raw text to MMKV on a background task. getTimeoutMs parses that stored text the same way
 * while no value is set, and returns 12000 ms when nothing matches. The holder class creates the
 * single instance on the first getInstance call.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class TimeoutConfig {

    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String timeoutKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int defaultTimeoutMs = 1000 * 12;//默认延迟时长12秒

    public final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * -1 means no matching config has been parsed yet; once any value replaces it, getTimeoutMs no
     * longer reads the stored list.
     */
    private int timeoutMs = -1;//默认加载延迟:优先级>线上配置 > 缓存 > 内置默认值

    // null until first read from MMKV
    private Integer intervalCache;

    private final MMKV mmkv;

    private TimeoutConfig() {
        mmkv = PrivacyManager.getMmkvProvider().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static final class InstanceHolder {
        private static final TimeoutConfig instance = new TimeoutConfig();

        public static TimeoutConfig getInstance() {
            return instance;
        }
    }

    public static TimeoutConfig getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Empty stored text, bad JSON or no matching group all leave timeoutMs at -1, so the default
     * is returned but not kept, and the stored list is parsed again on the next call.
     */
    public int getTimeoutMs() {
        if (timeoutMs == -1) {
            String value = mmkv.decodeString(listKey, "");
            if (!TextUtils.isEmpty(value)) {
                try {
                    List<BannerAdManager.AdConfig> list =
                            JSON.parseArray(value, BannerAdManager.AdConfig.class);
                    if (list != null) {
                        parseConfigs(list);
                    }
                } catch (Exception ignore) {
                }
            }
        }
        if (timeoutMs == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return defaultTimeoutMs;
        } else {
            String format = StringDecoder.decode(new byte[]{}, new byte[]{}) + timeoutMs
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            return timeoutMs;
        }
    }


    /**
     * The break only ends the current config's group loop, so later configs still overwrite
     * timeoutMs and the last matching config in the list wins; timeout is in seconds, so a timeout
     * of 5 gives 5000. A null group array throws, which both callers catch, leaving whatever
     * earlier configs set.
     */
    private void parseConfigs(List<BannerAdManager.AdConfig> list) {
        for (BannerAdManager.AdConfig config : list) {
            String[] userGroups = config.getUserGroups();
            for (String group : userGroups) {
                if (CodeUtils.containsCurrentDigit(group)) {
                    this.timeoutMs = config.timeout * 1000;
                    break;
                }
            }
        }
    }


    private void saveToCache(String value) {
        try {
            mmkv.encode(listKey, value);
        } catch (Exception ignore) {
        }
    }


    /**
     * The raw text is saved even when parsing fails or nothing matches. A parse with no match does
     * not reset an earlier timeoutMs, and null or empty input changes neither memory nor storage.
     */
    public void setConfigJson(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                List<BannerAdManager.AdConfig> list = JSON.parseArray(value, BannerAdManager.AdConfig.class);
                if (list != null) {
                    parseConfigs(list);
                }
            } catch (Exception ignore) {
            }
            TaskExecutor2.getInstance().execute(() -> saveToCache(value));
        }
    }


    /**
     * Reads MMKV only on the first call and then serves the memory copy; -1 means nothing was ever
     * stored.
     */
    public int getCachedInterval() {
        if (intervalCache == null){
            intervalCache = mmkv.decodeInt(timeoutKey, -1);
        }
        return intervalCache;
    }

    /**
     * Memory and storage are written together so that later reads from either agree.
     */
    public void setCachedInterval(int interval) {
        this.intervalCache = interval;
        mmkv.encode(timeoutKey, interval);
    }
}
