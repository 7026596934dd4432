/*
 * Tracks when each ad loader last loaded and decides whether its cached result is still fresh,
 * using time limits in seconds taken from an ad config response. updateConfig rebuilds configCache
 * from the response's impression limits, keyed first by ad position type and then by platform
 * name. recordLoadTime stamps a loader's cache key with the elapsedRealtime clock, and
 * isCacheFresh compares the time since that stamp with the limit that getTimeout resolves. Both
 * maps are static and shared by all callers. A loader can only be fresh after recordLoadTime has
 * run for its cache key and updateConfig has supplied a limit that applies to it.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoaderCacheManager {
    /**
     * Tag passed to every Logger3 call in this class.
     */
    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Last load instant per loader cache key, in elapsedRealtime milliseconds; recordLoadTime
     * overwrites an entry, and this class never removes one.
     */
    private static final Map<String, Long> lastLoadTimes = new HashMap<>();
    /**
     * Position type string to a map of platform name to PlatformLimit; it is cleared and refilled
     * only by updateConfig.
     */
    private static final Map<String, Map<String, AdConfigResponse.PlatformLimit>> configCache = new HashMap<>();

    // Fresh while the time since the last recorded load is within the configured limit (in seconds).
    public static boolean isCacheFresh(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Long lastLoadTime = lastLoadTimes.get(adLoader.getCacheKey());
        boolean fresh = false;
        // With no recorded load the loader is stale, whatever the config says.
        if (lastLoadTime == null) {
            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732555L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Integer timeout = getTimeout(adLoader, true);
        // Seconds become milliseconds in long arithmetic, so a large limit cannot overflow int;
        // for example, a limit of 30 gives 30000. A null limit becomes 0, so a loader with no
        // limit only counts as fresh within the same millisecond as its stamp.
        long limitMillis = timeout != null ? timeout.intValue() * 1000L : 0L;
        // This must use the same elapsedRealtime clock as recordLoadTime; wall-clock changes do
        // not affect it. For example, a stamp 10000 ms ago against a 30000 ms limit is fresh, and
        // one 45000 ms ago is stale.
        long sinceLastLoad = SystemClock.elapsedRealtime() - lastLoadTime.longValue();
        // The boundary is inclusive: exactly the limit still counts as fresh.
        if (sinceLastLoad <= limitMillis) {
            fresh = true;
        }
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sinceLastLoad + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitMillis + StringDecoder.decode(new byte[]{}, new byte[]{}) + fresh);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732555L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fresh;
    }

    /**
     * Looks up the position type, then the platform name, and returns null at the first level that
     * is missing. Otherwise it returns the platform's limitedTime, which may itself be null.
     * withLog only controls debug logging, so hasConfig can ask quietly.
     */
    public static Integer getTimeout(AdLoader adLoader, boolean withLog) {
        long currentTimeMillis = System.currentTimeMillis();
        // The cache is empty before any updateConfig, or after one with a null response or a null
        // list.
        if (isConfigEmpty()) {
            if (withLog) {
                Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCacheKey());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732555L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Config keys are strings, so the loader's position type must render to the same text as
        // the config's adPositionType.
        String positionType = String.valueOf(adLoader.getAdPositionType());
        String platformName = adLoader.getAdSource().getPlatformName();
        // A loader with comparison enabled is treated the same as a bidding loader.
        boolean bidding = adLoader.isBidding() || adLoader.isCompareEnabled();
        Map<String, AdConfigResponse.PlatformLimit> map = configCache.get(positionType);
        // An empty per-position map, from an impression limit with no platform limits, counts as
        // no config.
        if (map == null || map.size() == 0) {
            if (withLog) {
                Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCacheKey());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732555L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfigResponse.PlatformLimit platformLimit = map.get(platformName);
        if (platformLimit == null) {
            if (withLog) {
                Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCacheKey());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732555L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (platformLimit.limitedBidding || !bidding) {
            if (withLog) {
                Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformLimit.limitedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName());
            }
            Integer limit = platformLimit.limitedTime;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732555L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        } else {
            // Bidding loaders are only limited when the platform limit covers bidding.
            if (withLog) {
                Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getCacheKey());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732555L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Overwrites any earlier stamp for the same cache key, so freshness is always measured from
     * the latest call.
     */
    public static void recordLoadTime(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        lastLoadTimes.put(adLoader.getCacheKey(), Long.valueOf(SystemClock.elapsedRealtime()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732555L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the whole config instead of merging it.
     */
    public static void updateConfig(AdConfigResponse adConfigResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing first drops positions missing from the new response; a null response or list
        // leaves the cache empty, so every lookup returns null.
        configCache.clear();
        if (adConfigResponse != null) {
            List<AdConfigResponse.ImpressionLimit> list = adConfigResponse.impressionLimits;
            if (list != null) {
                for (AdConfigResponse.ImpressionLimit impressionLimit : list) {
                    HashMap<String, AdConfigResponse.PlatformLimit> limitsByPlatform = new HashMap<>();
                    for (AdConfigResponse.PlatformLimit platformLimit : impressionLimit.platformLimits) {
                        // If a platform name appears twice, the later entry wins.
                        limitsByPlatform.put(platformLimit.limitedPlatform, platformLimit);
                    }
                    Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + impressionLimit.adPositionType);
                    // If a position type appears twice, the later impression limit replaces the
                    // earlier map.
                    configCache.put(impressionLimit.adPositionType, limitsByPlatform);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732555L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when getTimeout yields a non-null limit. A bidding loader on a platform whose
     * limit excludes bidding counts as unconfigured, as does one whose limitedTime is null.
     */
    public static boolean hasConfig(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean configured = getTimeout(adLoader, false) != null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732556L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configured;
    }

    /**
     * An empty cache short-circuits getTimeout before any per-loader lookup.
     */
    private static boolean isConfigEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean empty = configCache.size() == 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732556L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }
}
