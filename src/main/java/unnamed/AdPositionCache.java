/*
 * Keeps ad configuration and ad show-count statistics as JSON text in MMKV stores obtained through
 * MmkvStore.getMmkv, plus two in-memory structures: a set of tags and a map of position configs.
 * Each loader reads a string, parses it with fastjson, and on a parse exception sends an
 * AdResultInfo carrying the raw text to ReportUploader before returning null or a freshly built
 * default. The three statistics records are written inside ThreadUtils2.execute tasks, so a load
 * made right after a save can still read the earlier value. Position configs are looked up in the
 * persisted store first and in the memory map second. The record methods near the end hand their
 * work to ItemCache.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;



/**
 * 本地缓存广告位配置信息的工具类，使用的是 mmkv。
 */
public class AdPositionCache {

    /**
     * Name of the MMKV store that holds one JSON entry per position-config key;
     * loadPositionConfig, savePositionConfig and savePositionAsync use it.
     */
    private static final String positionStore = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Name of the MMKV store that holds the list config and its save time, the high-ECPM config,
     * the three statistics records and the ad-source configs.
     */
    private static final String cacheStore = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String listConfigKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Used both as the MMKV store name and as the entry key, so the string map lives in a store of
     * its own.
     */
    private static final String stringMapKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String limitKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String highEcpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String positionStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String typeStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String sourceStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled by saveTag and queried by containsEntry; it exists only in memory and starts empty in
     * each process.
     */
    private static final Set<String> tagSet = new HashSet<>();

    /**
     * In-memory fallback for getPositionConfig, written by cachePositionConfig and cleared per key
     * by removePositionConfig; nothing here writes it to MMKV.
     */
    private static final Map<String, PositionConfigBean> positionCache = new HashMap<>();

    /**
     * Returns true only if saveTag was called with an equal string earlier in this process.
     */
    public static boolean containsEntry(final String key) {
        long la = System.currentTimeMillis();
        boolean contains = tagSet.contains(key);
        long lb = System.currentTimeMillis();
        if (lb - la > 1706065732575L) {
            System.out.println((lb - la) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    /**
     * Returns whatever ItemCache.hasData() reports, unchanged.
     */
    public static boolean isPrivacyGranted() {
        final long a = System.currentTimeMillis();
        boolean dataIsValidated = ItemCache.hasData();
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataIsValidated;
    }

    /**
     * Returns null both when nothing is stored, because fastjson parses null text to null without
     * throwing, and when the stored text is malformed; only the second case is reported.
     */
    public static AdConfigResponse loadListConfig() {
        String listConfigRecord = null;
        final long a = System.currentTimeMillis();
        AdConfigResponse listConfig = null;
        try {
            listConfigRecord = MmkvStore.getMmkv(cacheStore).decodeString(listConfigKey, null);
            listConfig = JSON.parseObject(listConfigRecord, AdConfigResponse.class);
        } catch (Exception e) {
            AdResultInfo errorBean = new AdResultInfo();
            errorBean.resultInfo = listConfigRecord;
            errorBean.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportUploader.reportBean(errorBean);
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listConfig;
    }

    /**
     * A null config or one with no positionAdTypeConfigs returns early, so an empty response never
     * overwrites the last stored list or its timestamp. Write exceptions are swallowed, and the
     * previous entry then stays.
     */
    public static void saveListConfig(AdConfigResponse listConfig) {
        final long a = System.currentTimeMillis();
        if (listConfig == null || listConfig.positionAdTypeConfigs == null || listConfig.positionAdTypeConfigs.isEmpty()) {
            final long b = System.currentTimeMillis();
            if (b - a > 1706065732575L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            MMKV mmkv = MmkvStore.getMmkv(cacheStore);
            String jsonStr = JSON.toJSONString(listConfig);
            mmkv.encode(listConfigKey, jsonStr);
            // The timestamp is written after the JSON, so loadListConfigTime gives the time of the
            // last successful list write.
            mmkv.encode(timeKey, System.currentTimeMillis());
        } catch (Exception ignore) {
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * MMKV decodeLong without a default returns 0 when nothing was saved, so an age computed as
     * now minus this value is very large before the first saveListConfig.
     */
    public static long loadListConfigTime() {
        final long a = System.currentTimeMillis();
        long savedTime = MmkvStore.getMmkv(cacheStore).decodeLong(timeKey);
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return savedTime;
    }

    /**
     * Never returns null. Missing or unparsable data gives a new object with creationTime set to
     * now and three empty maps, and a parsed object that lacks any of the maps gets an empty one.
     * Callers can therefore put counts without null checks. A freshly built default is not stored
     * until saveTypeStats is called.
     */
    public static AdPositionCache.TypeShowStats loadTypeStats() {
        String typeStats = null;
        final long a = System.currentTimeMillis();
        AdPositionCache.TypeShowStats typeShowStats = null;
        try {
            // With no default, an absent entry yields null text, which parses to null and falls
            // through to the default object without a report.
            typeStats = MmkvStore.getMmkv(cacheStore).decodeString(typeStatsKey);
            typeShowStats = JSON.parseObject(typeStats, AdPositionCache.TypeShowStats.class);
        } catch (Exception e) {
            AdResultInfo errorBean = new AdResultInfo();
            errorBean.resultInfo = typeStats;
            errorBean.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportUploader.reportBean(errorBean);
        }
        if (typeShowStats == null) {
            typeShowStats = new TypeShowStats();
            typeShowStats.creationTime = System.currentTimeMillis();
            typeShowStats.todayTypeCounts = new ConcurrentHashMap<>();
            typeShowStats.excludeBingoTypeCounts = new ConcurrentHashMap<>();
            typeShowStats.totalTypeCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.todayTypeCounts == null) {
            typeShowStats.todayTypeCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.totalTypeCounts == null) {
            typeShowStats.totalTypeCounts = new ConcurrentHashMap<>();
        }
        if (typeShowStats.excludeBingoTypeCounts == null) {
            typeShowStats.excludeBingoTypeCounts = new ConcurrentHashMap<>();
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeShowStats;
    }

    /**
     * Serialization runs inside the background task, not at call time, so changes made to the
     * object after this call but before the task runs are included. Write failures are ignored and
     * leave the older JSON in place.
     */
    public static void saveTypeStats(final AdPositionCache.TypeShowStats typeShowStats) {
        final long a = System.currentTimeMillis();
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                final long c = System.currentTimeMillis();
                try {
                    MMKV mmkv = MmkvStore.getMmkv(cacheStore);
                    String typeShowStatsStr = JSON.toJSONString(typeShowStats);
                    mmkv.encode(typeStatsKey, typeShowStatsStr);
                } catch (Exception ignore) {
                }
                final long d = System.currentTimeMillis();
                if (d - c > 1706065732575L) {
                    System.out.println((d - c) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Written synchronously on the calling thread, unlike the statistics records; exceptions are
     * swallowed.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        final long a = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvStore.getMmkv(cacheStore);
            String jsonStr = JSON.toJSONString(config);
            mmkv.encode(highEcpmKey, jsonStr);
        } catch (Exception ignore) {
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the statistics loaders, no default is built: an absent or malformed entry returns
     * null, and only the malformed case is reported.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        String highEcpmConfig = null;
        final long a = System.currentTimeMillis();
        HighEcpmPositionConfigBean result = null;
        try {
            highEcpmConfig = MmkvStore.getMmkv(cacheStore).decodeString(highEcpmKey, null);
            result = JSON.parseObject(highEcpmConfig, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            AdResultInfo errorBean = new AdResultInfo();
            errorBean.resultInfo = highEcpmConfig;
            errorBean.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportUploader.reportBean(errorBean);
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Empty or absent text is skipped before parsing. The result is non-null as annotated, and
     * positionShowCounts is always non-null. A new default gets creationTime set to now.
     */
    @NonNull
    public static AdPositionCache.PositionShowStats loadPositionStats() {
        String positionStats = null;
        final long a = System.currentTimeMillis();
        AdPositionCache.PositionShowStats positionShowStats = null;
        try {
            positionStats = MmkvStore.getMmkv(cacheStore).decodeString(positionStatsKey);
            if (!TextUtils.isEmpty(positionStats)) {
                positionShowStats = JSON.parseObject(positionStats, AdPositionCache.PositionShowStats.class);
            }
        } catch (Exception e) {
            AdResultInfo errorBean = new AdResultInfo();
            errorBean.resultInfo = positionStats;
            errorBean.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportUploader.reportBean(errorBean);
        }
        if (positionShowStats == null) {
            positionShowStats = new AdPositionCache.PositionShowStats();
            positionShowStats.creationTime = System.currentTimeMillis();
            positionShowStats.positionShowCounts = new ConcurrentHashMap<>();
        }
        if (positionShowStats.positionShowCounts == null) {
            positionShowStats.positionShowCounts = new ConcurrentHashMap<>();
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionShowStats;
    }

    /**
     * Same background pattern as saveTypeStats: the object is serialized when the task runs, and
     * failures are dropped without a report.
     */
    public static void savePositionStats(final AdPositionCache.PositionShowStats positionStats) {
        final long a = System.currentTimeMillis();
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                final long c = System.currentTimeMillis();
                try {
                    MMKV mmkv = MmkvStore.getMmkv(cacheStore);
                    String jsonStr = JSON.toJSONString(positionStats);
                    mmkv.encode(positionStatsKey, jsonStr);
                } catch (Exception ignore) {
                }
                final long d = System.currentTimeMillis();
                if (d - c > 1706065732575L) {
                    System.out.println((d - c) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same fallback as the other statistics loaders: the result is never null and sourceShowCounts
     * is always non-null.
     */
    public static AdPositionCache.SourceShowStats loadSourceStats() {
        String sourceStats = null;
        final long a = System.currentTimeMillis();
        AdPositionCache.SourceShowStats sourceShowStats = null;
        try {
            sourceStats = MmkvStore.getMmkv(cacheStore).decodeString(sourceStatsKey);
            sourceShowStats = JSON.parseObject(sourceStats, SourceShowStats.class);
        } catch (Exception e) {
            AdResultInfo errorBean = new AdResultInfo();
            errorBean.resultInfo = sourceStats;
            errorBean.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportUploader.reportBean(errorBean);
        }
        if (sourceShowStats == null) {
            sourceShowStats = new SourceShowStats();
            sourceShowStats.creationTime = System.currentTimeMillis();
            sourceShowStats.sourceShowCounts = new ConcurrentHashMap<>();
        }
        if (sourceShowStats.sourceShowCounts == null) {
            sourceShowStats.sourceShowCounts = new ConcurrentHashMap<>();
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceShowStats;
    }

    /**
     * Written asynchronously through ThreadUtils2.execute, and exceptions are ignored.
     */
    public static void saveSourceStats(final AdPositionCache.SourceShowStats sourceStats) {
        final long a = System.currentTimeMillis();
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                final long c = System.currentTimeMillis();
                try {
                    MMKV mmkv = MmkvStore.getMmkv(cacheStore);
                    String jsonStr = JSON.toJSONString(sourceStats);
                    mmkv.encode(sourceStatsKey, jsonStr);
                } catch (Exception ignore) {
                }
                final long d = System.currentTimeMillis();
                if (d - c > 1706065732575L) {
                    System.out.println((d - c) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the persisted store is read, so a config held just in the memory map gives null. Null
     * is returned when no config is stored or when it has a non-empty limitStg; otherwise the
     * config's stgId is returned, which may itself be null. For example, a stored config with
     * limitStg "x" and stgId "s" gives null, and the same config with an empty limitStg gives "s".
     */
    public static String findStgId(String positionId) {
        final long a = System.currentTimeMillis();
        PositionConfigBean config = loadPositionConfig(positionId);
        if (config == null) {
            final long b = System.currentTimeMillis();
            if (b - a > 1706065732575L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!TextUtils.isEmpty(config.getLimitStg())) {
            final long b = System.currentTimeMillis();
            if (b - a > 1706065732575L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String stgId = config.getStgId();
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stgId;
    }

    /**
     * A persisted config wins over the memory map even when both exist for the key. Only persisted
     * results carry the from-cache flag that loadPositionConfig sets; memory entries come back
     * exactly as they were stored.
     */
    public static PositionConfigBean getPositionConfig(String posConfigKey) {
        final long a = System.currentTimeMillis();
        PositionConfigBean result = loadPositionConfig(posConfigKey);
        if (result != null) {
            final long b = System.currentTimeMillis();
            if (b - a > 1706065732575L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // 持久化缓存中没有时，回退到内存缓存
        result = positionCache.get(posConfigKey);
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Removes only the memory entry; a persisted entry for the same key remains, and
     * getPositionConfig keeps returning it.
     */
    public static void removePositionConfig(String posConfigKey) {
        positionCache.remove(posConfigKey);
    }

    /**
     * Replaces any earlier object for the key; the map is not persisted, so the entry is gone
     * after a process restart.
     */
    public static void cachePositionConfig(String posConfigKey, PositionConfigBean positionConfig) {
        final long a = System.currentTimeMillis();
        positionCache.put(posConfigKey, positionConfig);
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call parses a new object from positionStore, so edits to a returned object do not
     * change the stored JSON until it is saved again. The local configKey holds the JSON text, and
     * the failure report also carries the key as adposId.
     */
    public static PositionConfigBean loadPositionConfig(String posConfigKey) {
        String configKey = null;
        final long a = System.currentTimeMillis();
        PositionConfigBean result = null;
        try {
            configKey = MmkvStore.getMmkv(positionStore).decodeString(posConfigKey, null);
            if (configKey != null) {
                result = JSON.parseObject(configKey, PositionConfigBean.class);
            }
        } catch (Exception e) {
            AdResultInfo errorBean = new AdResultInfo();
            errorBean.adposId = posConfigKey;
            errorBean.resultInfo = configKey;
            errorBean.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportUploader.reportBean(errorBean);
        }
        if (result != null) {
            // Set only when parsing produced an object, which lets getPositionConfig callers tell
            // stored configs from memory ones.
            result.setConfigFromCache(true);
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Runs on the calling thread and logs the full JSON through Logger3.debugChunked before
     * writing. Both steps share one swallowing catch, so an exception while logging also skips the
     * write.
     */
    public static void savePositionConfig(final String posConfigKey, final PositionConfigBean positionConfig) {
        final long a = System.currentTimeMillis();
        try {

            MMKV mmkv = MmkvStore.getMmkv(positionStore);
            String jsonStr = JSON.toJSONString(positionConfig);
            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonStr);
            mmkv.encode(posConfigKey, jsonStr);
        } catch (Exception ignore) {
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The write happens on ThreadUtils2.runInBackground and the callback is then posted to the
     * main thread. The callback marks completion, not success, because it also runs when
     * serialization or the write throws.
     */
    public static void savePositionAsync(final String posConfigKey, final PositionConfigBean positionConfig, final Runnable runnable) {
        final long a = System.currentTimeMillis();
        ThreadUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                final long c = System.currentTimeMillis();
                try {
                    MMKV mmkv = MmkvStore.getMmkv(positionStore);
                    String jsonStr = JSON.toJSONString(positionConfig);
                    mmkv.encode(posConfigKey, jsonStr);
                } catch (Exception ignore) {
                } finally {
                    // Placed in finally so the main-thread callback is posted even when the write
                    // fails.
                    ThreadUtils2.postToMain(runnable);
                }
                final long d = System.currentTimeMillis();
                if (d - c > 1706065732575L) {
                    System.out.println((d - c) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Memory only; containsEntry sees the tag until the process ends.
     */
    public static void saveTag(String tag) {
        final long a = System.currentTimeMillis();
        tagSet.add(tag);
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns ItemCache.getData() as it is, with no conversion or caching here.
     */
    public static Catalog loadSessionRecord() {
        final long a = System.currentTimeMillis();
        Catalog record = ItemCache.getData();
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * Hands the section to ItemCache.updateItem.
     */
    public static void submitRecord(final Catalog.Section record) {
        final long a = System.currentTimeMillis();
        ItemCache.updateItem(record);
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the section to ItemCache.saveItem, a different ItemCache method from the one
     * submitRecord calls; what is kept or dropped is decided there.
     */
    public static void deleteRecord(final Catalog.Section record) {
        final long a = System.currentTimeMillis();
        ItemCache.saveItem(record);
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the whole catalog to ItemCache.cacheAndSave.
     */
    public static void saveRecords(final Catalog records) {
        final long a = System.currentTimeMillis();
        ItemCache.cacheAndSave(records);
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Store name and entry key are the same constant, so loadStringMap must use that same pair to
     * find the map. Exceptions are swallowed.
     */
    public static void saveStringMap(final Map<String, String> map) {
        final long a = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvStore.getMmkv(stringMapKey);
            mmkv.encode(stringMapKey, JSON.toJSONString(map));
        } catch (Exception ignore) {
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the JSON array written by saveLimitKey into a map keyed by upper-cased platform.
     * Entries with a null platform are dropped, and when two platforms match after upper-casing
     * the later entry wins; for example, "csj" then "CSJ" leaves one key "CSJ" holding the second
     * entry. Absent or malformed data gives an empty map, never null, and nothing is reported.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
        final long a = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> params = new HashMap<>();
        try {
            List<AdSourceIDConfig> configs = JSON.parseArray(MmkvStore.getMmkv(cacheStore).decodeString(limitKey), AdSourceIDConfig.class);
            if (configs != null) {
                for (AdSourceIDConfig config : configs) {
                    if (config.platform != null) {
                        params.put(config.platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * Null or empty input leaves the stored value unchanged. The input is decrypted with
     * EncryptedJsonUtil.decrypt and only the decrypted text is stored; a decrypt or write
     * exception is swallowed.
     */
    public static void saveLimitKey(final String limitKey) {
        final long a = System.currentTimeMillis();
        if (!TextUtils.isEmpty(limitKey)) {
            try {
                MMKV mmkv = MmkvStore.getMmkv(cacheStore);
                String configInfo = EncryptedJsonUtil.decrypt(limitKey);
                // The class qualifier is needed because the parameter shadows the static field;
                // without it the entry key would be the encrypted input itself.
                mmkv.encode(AdPositionCache.limitKey, configInfo);
            } catch (Exception ignore) {
            }
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null, not an empty map, when nothing is stored or the text is malformed; only
     * malformed text is reported.
     */
    public static Map<String, String> loadStringMap() {
        String record = null;
        final long a = System.currentTimeMillis();
        Map<String, String> params = null;
        try {
            record = MmkvStore.getMmkv(stringMapKey).decodeString(stringMapKey, null);
            // The anonymous TypeReference keeps the generic type so values are parsed as String.
            params = JSON.parseObject(record, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            AdResultInfo errorBean = new AdResultInfo();
            errorBean.resultInfo = record;
            errorBean.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportUploader.reportBean(errorBean);
        }
        final long b = System.currentTimeMillis();
        if (b - a > 1706065732575L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * The JSONField names fix the keys in the stored JSON. Java fields can be renamed freely, but
     * changing a name value leaves counts already saved under the old key unread.
     */
    public static class PositionShowStats {
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Stored in cacheStore by saveSourceStats and rebuilt with an empty map by loadSourceStats
     * when absent.
     */
    public static class SourceShowStats {
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourceShowCounts;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Holds three count maps keyed by integer type, and loadTypeStats guarantees each is non-null.
     * The JSONField names fix the stored keys, as for the other statistics types.
     */
    public static class TypeShowStats {
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> excludeBingoTypeCounts;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeCounts;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeCounts;
        /**
         * Set to the current time only when loadTypeStats builds a fresh default; a parsed object
         * keeps its stored value.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }
}
