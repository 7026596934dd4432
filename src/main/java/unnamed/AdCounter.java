/*
 * Keeps per-cycle ad load counts in one shared instance, split three ways: by source platform, by
 * ad type, and by a caller-supplied string key. Each group lives in a stats record from
 * AdPositionCache that is loaded on first use. The record is wiped when TimeUtil.isSameCycle says
 * its creation time belongs to an earlier cycle, and it is written back through AdPositionCache
 * after every update. recordLoad feeds the type and source groups from an AdLoader, and increment
 * feeds the key group. The get and read methods return the stored count, or 0 when there is none.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数量统计，比如按类型、按来源加载了多少个
 */
public class AdCounter {
    /**
     * Holds per-platform counts plus one aggregate entry. recordLoad fills it, and getCount and
     * getTotalLoads read it. It stays null until the first getSessionStats call loads it.
     */
    private AdPositionCache.SourceShowStats sessionStats;
    /**
     * Holds per-type counts in three maps: today, filtered by source, and total. It stays null
     * until getDailyStats first loads it.
     */
    private AdPositionCache.TypeShowStats dailyStats;
    /**
     * Holds counts keyed by caller-supplied strings, used by increment, readCount and describe.
     * getKeyCounts loads it lazily.
     */
    private AdPositionCache.PositionShowStats keyStats = null;

    /**
     * The constructor is private, so the only instance is the one InstanceHolder builds.
     */
    private AdCounter() {
    }

    /**
     * Returns the source stats record, loading it on the first call. Once the stored cycle has
     * passed, it resets the map and creation time, so source counts restart every cycle.
     */
    private AdPositionCache.SourceShowStats getSessionStats() {
        long startTime = System.currentTimeMillis();
        try {
            if (sessionStats == null) {
                sessionStats = AdPositionCache.loadSourceStats();
            }
            long creationTime = sessionStats.creationTime;
            // Example: if the record was created in an earlier cycle, sourceShowCounts becomes an
            // empty map, and getCount returns 0 for every key until recordLoad adds entries again.
            if (!TimeUtil.isSameCycle(System.currentTimeMillis(), creationTime)) {
                sessionStats.creationTime = System.currentTimeMillis();
                sessionStats.sourceShowCounts = new ConcurrentHashMap<>();
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sessionStats;
        } finally {
            // Elapsed time is printed only when the call took longer than a fixed threshold. The
            // result is returned either way.
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * This is the holder idiom: INSTANCE is built when this class is first initialized, which the
     * JVM does once, on the first getInstance call.
     */
    public static class InstanceHolder {
        private static final AdCounter INSTANCE = new AdCounter();

        private InstanceHolder() {
        }

        public static AdCounter getInstance() {
            long startTime = System.currentTimeMillis();
            try {
                return INSTANCE;
            } finally {
                if (System.currentTimeMillis() - startTime > 1706065732554L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Delegates to InstanceHolder, so both entry points return the same object.
     */
    public static AdCounter getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            return InstanceHolder.getInstance();
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Works like getSessionStats but for type counts. A new cycle clears todayTypeCounts and
     * excludeBingoTypeCounts but leaves totalTypeCounts as it is, so getDayCount keeps growing
     * across cycles.
     */
    private AdPositionCache.TypeShowStats getDailyStats() {
        long startTime = System.currentTimeMillis();
        try {
            if (dailyStats == null) {
                dailyStats = AdPositionCache.loadTypeStats();
            }
            long creationTime = dailyStats.creationTime;
            if (!TimeUtil.isSameCycle(System.currentTimeMillis(), creationTime)) {
                dailyStats.creationTime = System.currentTimeMillis();
                dailyStats.todayTypeCounts = new ConcurrentHashMap<>();
                dailyStats.excludeBingoTypeCounts = new ConcurrentHashMap<>();
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return dailyStats;
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    private ConcurrentHashMap<String, Integer> getKeyCounts() {
        long startTime = System.currentTimeMillis();
        try {
            if (keyStats == null) {
                keyStats = AdPositionCache.loadPositionStats();
            }
            long creationTime = keyStats.creationTime;
            if (!TimeUtil.isSameCycle(System.currentTimeMillis(), creationTime)) {
                keyStats.creationTime = System.currentTimeMillis();
                keyStats.positionShowCounts = new ConcurrentHashMap<>();
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (keyStats.positionShowCounts == null) {
                keyStats.positionShowCounts = new ConcurrentHashMap<>();
            }
            return keyStats.positionShowCounts;
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads a source count from the session stats, giving 0 for a missing key or a null value. If
     * the map has entries, key must be non-null, because ConcurrentHashMap.containsKey throws
     * NullPointerException on null.
     */
    public int getCount(String key) {
        long startTime = System.currentTimeMillis();
        try {
            ConcurrentHashMap<String, Integer> sourceShowCounts = this.getSessionStats().sourceShowCounts;
            if (!sourceShowCounts.isEmpty() && sourceShowCounts.containsKey(key)) {
                Integer integer = sourceShowCounts.get(key);
                if (integer != null) {
                    return integer;
                }
            }
            return 0;
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the total count for an ad type, which survives cycle resets, or 0 when the type has
     * never been recorded.
     */
    public int getDayCount(int type) {
        long startTime = System.currentTimeMillis();
        try {
            ConcurrentHashMap<Integer, Integer> totalTypeCounts = this.getDailyStats().totalTypeCounts;
            if (!totalTypeCounts.isEmpty() && totalTypeCounts.containsKey(type)) {
                Integer integer = totalTypeCounts.get(type);
                if (integer != null) {
                    return integer;
                }
            }
            return 0;
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Adds one to the count for key and saves the whole key stats record at once. Example: a
     * stored 2 becomes 3, and an absent key starts at 1.
     */
    public void increment(String key) {
        long startTime = System.currentTimeMillis();
        try {
            // Null keys are dropped here, since ConcurrentHashMap rejects null keys in put.
            if (key == null) {
                return;
            }
            ConcurrentHashMap<String, Integer> keyCounts = this.getKeyCounts();
            int newCount = 1;
            if (!keyCounts.isEmpty() && keyCounts.containsKey(key)) {
                Integer integer = keyCounts.get(key);
                if (integer != null) {
                    newCount = integer + 1;
                }
            }
            keyCounts.put(key, newCount);
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), key + StringDecoder.decode(new byte[]{}, new byte[]{}) + newCount);
            // keyStats is non-null at this point because getKeyCounts has just loaded it.
            AdPositionCache.savePositionStats(keyStats);
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads the value increment stored, or 0 for a key not incremented this cycle.
     */
    public int readCount(String key) {
        long startTime = System.currentTimeMillis();
        try {
            ConcurrentHashMap<String, Integer> keyCounts = this.getKeyCounts();
            if (!keyCounts.isEmpty() && keyCounts.containsKey(key)) {
                Integer integer = keyCounts.get(key);
                if (integer != null) {
                    return integer;
                }
            }
            return 0;
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Lists each key count as the key, a decoded separator and the count, then a newline and a
     * blank line. Null values are skipped, and the order is whatever the map's key iterator
     * yields.
     */
    public String describe() {
        long startTime = System.currentTimeMillis();
        try {
            StringBuilder sb = new StringBuilder();
            ConcurrentHashMap<String, Integer> sourceShowCounts = this.getKeyCounts();
            Iterator iterator = ((AbstractMap) sourceShowCounts).keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Integer count = (Integer) sourceShowCounts.get(key);
                if (count != null) {
                    sb.append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(count).append("\n");
                    sb.append("\n");
                }
            }

            return sb.toString();
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Records one load of adRequest. The today and total counts for its type always go up by one.
     * The filtered count also goes up, unless the source's platform name equals a decoded name. If
     * a source is set, its platform count and an aggregate entry in the source stats go up as
     * well. Type stats and source stats are saved separately, each right after its own update.
     */
    public void recordLoad(AdLoader adRequest) {
        long startTime = System.currentTimeMillis();
        try {
            int type = adRequest.getAdType();
            AdPositionCache.TypeShowStats dailyStats = this.getDailyStats();
            ConcurrentHashMap<Integer, Integer> todayTypeCounts = dailyStats.todayTypeCounts;
            ConcurrentHashMap<Integer, Integer> filteredTypeCounts = dailyStats.excludeBingoTypeCounts;
            // Example: with today counts {3=4}, a load of type 3 stores 5, while a first load of
            // type 7 stores 1.
            int todayNewCount = 1;
            if (!todayTypeCounts.isEmpty() && todayTypeCounts.containsKey(type)) {
                Integer integer = todayTypeCounts.get(type);
                if (integer != null) {
                    todayNewCount = integer + 1;
                }
            }
            todayTypeCounts.put(type, todayNewCount);
            // 按来源过滤后的计数
            if (adRequest.getSource() == null || !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adRequest.getSource().getPlatformName())) {
                // This branch runs when there is no source or its platform name differs from the
                // decoded name. Loads from that one platform are therefore left out of
                // excludeBingoTypeCounts.
                int filteredNewCount = 1;
                if (!filteredTypeCounts.isEmpty() && filteredTypeCounts.containsKey(type)) {
                    Integer integer = filteredTypeCounts.get(type);
                    if (integer != null) {
                        filteredNewCount = integer + 1;
                    }
                }
                filteredTypeCounts.put(type, filteredNewCount);
            }
            // This count goes up for every load whatever the source, and it is not cleared when
            // the cycle changes.
            ConcurrentHashMap<Integer, Integer> totalTypeCounts = dailyStats.totalTypeCounts;
            int totalNewCount = 1;
            if (!totalTypeCounts.isEmpty() && totalTypeCounts.containsKey(type)) {
                Integer integer = totalTypeCounts.get(type);
                if (integer != null) {
                    totalNewCount = integer + 1;
                }
            }
            totalTypeCounts.put(type, totalNewCount);

            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + todayNewCount);
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalNewCount);

            // Type stats are saved before the source branch, so they persist even when that branch
            // is skipped.
            AdPositionCache.saveTypeStats(dailyStats);

            BaseAdLoader2 platformsConfig = adRequest.getSource();
            // Without a source there is no platform name, so the source stats are left untouched.
            if (platformsConfig != null) {
                String platformName = platformsConfig.getPlatformName();
                AdPositionCache.SourceShowStats sessionStats = this.getSessionStats();
                ConcurrentHashMap<String, Integer> sourceCounts = sessionStats.sourceShowCounts;
                int newCount;
                int allPlatCount = 1;
                // When the map is empty, both counts start at 1. Otherwise each is its stored
                // value plus one, or 1 if absent. Example: with the platform at 2 and the
                // aggregate at 5, they become 3 and 6.
                if (!sourceCounts.isEmpty()) {
                    newCount = 1;
                    Integer recent = null;
                    if (sourceCounts.containsKey(platformName)) {
                        recent = sourceCounts.get(platformName);
                    }
                    if (recent != null) {
                        newCount = recent + 1;
                    }
                    recent = null;
                    if (sourceCounts.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        recent = sourceCounts.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (recent != null) {
                        allPlatCount = recent + 1;
                    }
                } else {
                    newCount = 1;
                }

                // Both entries are written back even when they were absent, so the next call finds
                // and increments them.
                sourceCounts.put(StringDecoder.decode(new byte[]{}, new byte[]{}), allPlatCount);
                sourceCounts.put(platformName, newCount);

                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + allPlatCount);
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + StringDecoder.decode(new byte[]{}, new byte[]{}) + newCount);
                AdPositionCache.saveSourceStats(sessionStats);
            }
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns getCount for a decoded key, or 0 when that key has no entry this cycle.
     */
    public int getTotalLoads() {
        long startTime = System.currentTimeMillis();
        try {
            int sum = getCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sum;
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the filtered count for a type, covering loads whose source was absent or not the
     * excluded platform. It is cleared each cycle.
     */
    public int getIdCount(int type) {
        long startTime = System.currentTimeMillis();
        try {
            ConcurrentHashMap<Integer, Integer> filteredTypeCounts = getDailyStats().excludeBingoTypeCounts;
            if (!filteredTypeCounts.isEmpty() && filteredTypeCounts.containsKey(type)) {
                Integer integer = filteredTypeCounts.get(type);
                if (integer != null) {
                    return integer;
                }
            }
            return 0;
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns this cycle's count for a type from todayTypeCounts. Unlike the map getDayCount
     * reads, it is cleared when the cycle changes.
     */
    public int getSessionCount(int type) {
        long startTime = System.currentTimeMillis();
        try {
            ConcurrentHashMap<Integer, Integer> todayTypeCounts = getDailyStats().todayTypeCounts;
            if (!todayTypeCounts.isEmpty() && todayTypeCounts.containsKey(type)) {
                Integer integer = todayTypeCounts.get(type);
                if (integer != null) {
                    return integer;
                }
            }
            return 0;
        } finally {
            if (System.currentTimeMillis() - startTime > 1706065732555L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
