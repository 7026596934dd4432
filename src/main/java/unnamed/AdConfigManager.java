/*
 * Holds the ad configuration for the process in one shared instance and answers policy questions
 * from it. fetchConfig requests a config response, or falls back to the stored one on failure, and
 * applyConfig copies its prices, sampling rules, whitelist, per-ad-type slot settings and retry
 * limit into fields. Product ids are mapped to position ids from a disk cache or, if that is
 * empty, from an asset JSON read on a background task. fetchPositionsFromServer fills a separate
 * server map that takes precedence in lookups once it has entries, and cacheLock guards both maps.
 * startLoad allows one strategy request at a time through an atomic flag, and refreshIfExpired
 * re-triggers it on a twelve-hour clock.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

public class AdConfigManager {

    private static final long cacheTtlMs = 5 * 60 * 1000;

    /**
     * Twelve hours, 12 × 60 × 60 × 1000 = 43,200,000 ms, compared against
     * SystemClock.elapsedRealtime() differences by shouldSample and refreshIfExpired.
     */
    private static final long halfDayMs = 12 * 60 * 60 * 1000;

    /**
     * Static and shared by every caller; requestProduct only adds to it, so each position id can
     * start at most one load through that method for the life of the process.
     */
    private static final Set<String> requestedProducts = new HashSet<>();

    /**
     * Taken for writing while the asset or server mappings are merged and for reading in
     * containsPosition and getPositionOrDefault.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();

    /**
     * Product id to position id pairs from the server; whenever it has any entry, lookups read
     * this map alone and ignore positionMap.
     */
    private final Map<String, String> overrideMap = new HashMap<>();

    /**
     * Product id to position id pairs from the disk cache or the bundled asset JSON; cleared when
     * a server mapping arrives.
     */
    private final Map<String, String> positionMap = new HashMap<>();

    /**
     * Positions that shouldSample accepts without rolling the random number; taken from
     * uploadMissPositions and reset to an empty list when a null config is applied.
     */
    public List<String> sampleKeys;

    /**
     * Keyed by adType; applyConfig adds or overwrites entries and nothing removes them, so an ad
     * type dropped from a newer config keeps its older entry.
     */
    private final Map<Integer, AdConfigResponse.PositionAdTypeConfig> slotConfigs = new HashMap<>();

    /**
     * Parsed from wiPrice; getScaleFactor substitutes 1 while it is null.
     */
    private BigDecimal scaleFactor;

    private String sourceTag;

    /**
     * Once setBlocked runs, isPreloadEnabled returns true without reading the stored config;
     * nothing sets it back to false.
     */
    private boolean blocked;

    /**
     * Threshold for the random draw in shouldSample; 100 accepts every draw and 0 accepts none.
     */
    public int sampleRatePercent = 100;

    /**
     * Positions checked by isInWhitelist; replaced only when a config carries adReqFreqConfig.
     */
    private List<String> whitelist;

    private boolean autoRefresh;

    /**
     * Parsed from faPrice; getBaseRatio substitutes 1 while it is null.
     */
    private BigDecimal baseRatio;

    /**
     * Null until loadBidType finds a source config; getBidType reports 1 in that case.
     */
    private Integer bidType;

    /**
     * -1 means no config fetch has finished, and shouldSample then skips its age check; a success
     * stores elapsedRealtime, and a failure stores 0, which counts as very old once the device has
     * been up for more than twelve hours.
     */
    private long lastFetchTime = -1;

    /**
     * -1 means no strategy load has been tried, 0 marks a failed load that refreshIfExpired
     * retries at once, and a positive value is the elapsedRealtime of the last success or
     * deliberate skip.
     */
    private long lastRequestTime = -1;

    /**
     * Overwritten with bidCacheLimit on every non-null config, even when that is 0; getMaxRetries
     * turns values below 1 into 3.
     */
    public int maxRetries = 3;

    /**
     * Set by init when the server position fetch has to wait; startPendingFetch consumes it once.
     */
    private boolean pendingStart = false;

    /**
     * True from the compare-and-set in startLoad until onSyncSuccess or onSyncError clears it;
     * requestProduct also returns early while it is set.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Reads the stored list config on every call rather than any field, so it reflects the last
     * saved response; false when no config or no adReqFreqConfig is stored.
     */
    public static boolean isAdEnabled() {
        long startTime = System.currentTimeMillis();
        AdConfigResponse config = AdPositionCache.loadListConfig();
        if (config != null && config.adReqFreqConfig != null) {
            boolean shareStatus = config.adReqFreqConfig.shareStatus;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return shareStatus;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Copies a config response into the fields and notifies listeners; fetchConfig and
     * loadConfigOnStart both go through it, so every path that changes the config posts
     * ConfigLoadedEvent.
     */
    private void applyConfig(AdConfigResponse c) {
        long startTime = System.currentTimeMillis();
        if (c != null) {
            this.sampleKeys = c.uploadMissPositions;
            // A missing uploadRate means 100, so every position is sampled.
            this.sampleRatePercent = (c.uploadRate != null) ? c.uploadRate : 100;
            // Without adReqFreqConfig the whitelist and autoRefresh keep whatever an earlier
            // config set.
            if (c.adReqFreqConfig != null) {
                this.whitelist = c.adReqFreqConfig.unusedSharePoolPositionList;
                this.autoRefresh = c.adReqFreqConfig.autoRefresh;
            }
            // new BigDecimal(String) throws on null or non-numeric text; the exception is
            // swallowed, so a bad wiPrice leaves both values unchanged, while a good wiPrice with
            // a bad faPrice updates only scaleFactor.
            try {
                this.scaleFactor = new BigDecimal(c.wiPrice);
                this.baseRatio = new BigDecimal(c.faPrice);
            } catch (Exception ignore) {
            }
            String configEnc = c.appSourceConfig;
            this.sourceTag = c.projectId;
            // Only a non-empty appSourceConfig is saved; the source config cache is cleared before
            // the source manager rebuilds from it, and bidType is read back afterwards from that
            // rebuilt cache.
            if (!TextUtils.isEmpty(configEnc)) {
                AdPositionCache.saveLimitKey(configEnc);
                AdSourceConfigCache.clear();
                try {
                    AdSourceManager.requireInstance().initFromConfigs();
                    this.loadBidType();
                } catch (Exception ignore) {
                }
            }
            // Entries are merged into slotConfigs, with a later entry for the same adType in the
            // list winning.
            if ((c.positionAdTypeConfigs != null) && (!c.positionAdTypeConfigs.isEmpty())) {
                for (AdConfigResponse.PositionAdTypeConfig it : c.positionAdTypeConfigs) {
                    this.slotConfigs.put(it.adType, it);
                }
            }
            LoaderCacheManager.updateConfig(c);
            this.maxRetries = c.bidCacheLimit;
        } else {
            // A null config resets sampling to all positions: an empty key list and a 100 percent
            // rate.
            this.sampleKeys = new ArrayList<>();
            this.sampleRatePercent = 100;
        }
        // Posted for null configs too, so subscribers must handle an event carrying null.
        EventBus.getDefault().post(new ConfigLoadedEvent(c));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Runs on a shared background task from loadPositions; a read that returns null or a parse
     * failure leaves positionMap as it was, and a successful parse is merged under the write lock.
     */
    private void loadPositionsFromAssets() {
        long startTime = System.currentTimeMillis();
        String json = ResourceUtils.readAssets2String(StringDecoder
                .decode(new byte[] {}, new byte[] {}));
        if (json != null) {
            List<AdProdID2PosAdIDBean> arr = null;
            try {
                arr = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (arr != null) {
                this.cacheLock.writeLock().lock();
                try {
                    for (int i = 0; i < arr.size(); i++) {
                        AdProdID2PosAdIDBean it = arr.get(i);
                        this.positionMap.put(it.productID, it.positionId);
                    }
                } finally {
                    this.cacheLock.writeLock().unlock();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732580L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The disk cache wins when it has entries and is merged directly; otherwise the asset JSON is
     * loaded asynchronously, so positionMap may still be empty when this returns.
     */
    private void loadPositions() {
        long startTime = System.currentTimeMillis();
        Map<String, String> fromDisk = AdPositionCache.loadStringMap();
        if ((fromDisk != null) && (!fromDisk.isEmpty())) {
            this.positionMap.putAll(fromDisk);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        TaskExecutor2.executeOnShared(() -> loadPositionsFromAssets());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns shareEcpm from the stored config as is, which may itself be null; null also when no
     * config or adReqFreqConfig is stored.
     */
    public static Double getBidFloor() {
        long startTime = System.currentTimeMillis();
        AdConfigResponse config = AdPositionCache.loadListConfig();
        if (config != null && config.adReqFreqConfig != null) {
            Double shareEcpm = config.adReqFreqConfig.shareEcpm;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return shareEcpm;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * Looks up one fixed source key in AdSourceConfigCache; a missing entry leaves bidType at its
     * previous value rather than clearing it.
     */
    private void loadBidType() {
        long startTime = System.currentTimeMillis();
        AdSourceIDConfig config = AdSourceConfigCache.getInstance()
                .getConfig(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (config != null) {
            this.bidType = config.bidType;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Hands out the live map, not a copy, so anyone writing to it must hold the write lock of
     * cacheLock as the server callback does.
     */
    public static Map getOverrideMap(AdConfigManager aConfigManager) {
        long startTime = System.currentTimeMillis();
        Map<String, String> map =
                aConfigManager.overrideMap;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732580L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return map;
    }

    /**
     * Clears the loading flag, persists the received strategy and stamps lastRequestTime, which
     * keeps refreshIfExpired from reloading for the next twelve hours.
     */
    private void onSyncSuccess(Catalog info) {
        long startTime = System.currentTimeMillis();
        if (Logger3.isEnabled()) {
            Logger3.debugChunked(StringDecoder.decode(new byte[] {},
                    new byte[] {}), StringDecoder.decode(
                    new byte[] {}, new byte[] {}) + AdAutoStrategyConverter.format(info));
        }
        this.loading.set(false);
        AdPositionCache.saveRecords(info);
        this.lastRequestTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Starts an asynchronous position mapping request; the timing record is started here and
     * completed in the success or failure callback before being reported.
     */
    private void fetchPositionsFromServer() {
        long startTime = System.currentTimeMillis();
        AdInfo2 info = new AdInfo2();
        info.setStartTime(SystemClock.uptimeMillis());
        AdPositionConfigManager.getInstance(AppSdk.getApplication())
                .fetchProdPosMapping(new Callback2() {
                    // An empty list returns before any timing report or map change, so the local
                    // mapping stays in use.
                    public void onProductsLoaded(List<AdProdID2PosAdIDBean> list) {
                        long startTime = System.currentTimeMillis();
                        if (list.isEmpty()) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732579L) {
                                System.out.println(elapsed + StringDecoder
                                        .decode(new byte[] {}, new byte[] {}));
                            }
                            return;
                        }
                        // Backoff 0 marks a successful mapping fetch in the timing report; the
                        // failure path uses -1.
                        info.setRequestTime(SystemClock.uptimeMillis());
                        info.setBackoff(0);
                        ReportUploader.logTiming(info);
                        AdConfigManager.getCacheLock(AdConfigManager.this).writeLock().lock();
                        try {
                            // Server pairs are added to overrideMap; pairs from earlier fetches
                            // stay unless the same product id arrives again.
                            for (int i = 0; i < list.size(); i++) {
                                AdProdID2PosAdIDBean it = list.get(i);
                                AdConfigManager.getOverrideMap
                                        (AdConfigManager.this).put(it.productID, it.positionId);
                            }
                            // Server mappings replace the local ones and are persisted
                            if (!AdConfigManager.getOverrideMap
                                    (AdConfigManager.this).isEmpty()) {
                                AdConfigManager.getPositionMap
                                        (AdConfigManager.this).clear();
                                AdPositionCache.saveStringMap(AdConfigManager.getOverrideMap
                                        (AdConfigManager.this));
                            }
                        } finally {
                            AdConfigManager.getCacheLock(AdConfigManager.this).writeLock().unlock();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732579L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                                        new byte[] {}));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        long startTime = System.currentTimeMillis();
                        info.setBackoff(-1);
                        info.setRequestTime(SystemClock.uptimeMillis());
                        ReportUploader.logTiming(info);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732579L) {
                            System.out.println(elapsed + StringDecoder
                                    .decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        long startTime = System.currentTimeMillis();
                        onProductsLoaded(((List<AdProdID2PosAdIDBean>) o));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732579L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                                    new byte[] {}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Private so that the only instance is the one created by InstanceHolder.
     */
    private AdConfigManager() {
    }

    /** 广告缓存池是否开启（应用的 SDK 设置） */
    public boolean isCacheEnabled() {
        return AppSdk.getAppSettings().isEnabled();
    }

    /** 广告位配置的比价分段失效：丢掉内存中的配置，下次按新配置重建 */
    public void invalidate(String positionKey) {
        // A null key is ignored.
        if (positionKey != null) {
            AdPositionCache.removePositionConfig(positionKey);
        }
    }

    /**
     * The holder class is initialised on first use, and JVM class initialisation guarantees
     * INSTANCE is created once even when several threads call this together.
     */
    public static AdConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdConfigManager aConfigManager = AdConfigManager.InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return aConfigManager;
    }

    /**
     * Static entry used by the anonymous callbacks in fetchConfig to reach the private
     * applyConfig.
     */
    public static void setConfig(AdConfigManager aConfigManager, AdConfigResponse c) {
        long startTime = System.currentTimeMillis();
        aConfigManager.applyConfig(c);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732580L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Live map, not a copy; the server callback clears it under the write lock.
     */
    public static Map getPositionMap(AdConfigManager aConfigManager) {
        long startTime = System.currentTimeMillis();
        Map<String, String> map =
                aConfigManager.positionMap;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732580L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return map;
    }

    /**
     * Exposes the instance lock so the anonymous callback in fetchPositionsFromServer can take the
     * same write lock that the lookups read under.
     */
    public static ReadWriteLock getCacheLock(AdConfigManager aConfigManager) {
        long startTime = System.currentTimeMillis();
        ReadWriteLock lock = aConfigManager.cacheLock;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732580L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return lock;
    }

    /**
     * Clears the loading flag and sets lastRequestTime to 0, so the next refreshIfExpired, reached
     * from every shouldSample call, starts a new load straight away.
     */
    private void onSyncError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger3.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder
                .decode(new byte[] {}, new byte[] {}) + error.getMessage());
        this.loading.set(false);
        this.lastRequestTime = 0L;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the stored value so a caller can use it inline.
     */
    public static long setLastFetchTime(AdConfigManager aConfigManager, long time) {
        long startTime = System.currentTimeMillis();
        aConfigManager.lastFetchTime = time;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732580L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return time;
    }

    /**
     * Example: a success stamped at elapsedRealtime 1,000,000 triggers a reload when the
     * difference first exceeds 43,200,000, that is from 44,200,001 on; a value of -1 never
     * triggers here, and 0 always does.
     */
    private void refreshIfExpired() {
        long startTime = System.currentTimeMillis();
        if (this.lastRequestTime == 0L || (this.lastRequestTime > 0L
                && SystemClock.elapsedRealtime() - this.lastRequestTime > halfDayMs)) {
            Logger3.info(StringDecoder
                            .decode(new byte[] {}, new byte[] {}),
                    StringDecoder
                            .decode(new byte[] {}, new byte[] {}));
            this.startLoad();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Static bridge so startPendingFetch's runnable can reach the private fetch.
     */
    public static void fetchPositions(AdConfigManager aConfigManager) {
        long startTime = System.currentTimeMillis();
        aConfigManager.fetchPositionsFromServer();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732580L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * A stored entry for adType is returned as is; otherwise the result of createDefault is
     * returned and not stored in slotConfigs.
     */
    public AdConfigResponse.PositionAdTypeConfig getSlotConfig(int adType) {
        long startTime = System.currentTimeMillis();
        if (this.slotConfigs.containsKey(adType)) {
            AdConfigResponse.PositionAdTypeConfig positionAdTypeConfig =
                    this.slotConfigs.get(adType);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return positionAdTypeConfig;
        }
        AdConfigResponse.PositionAdTypeConfig positionAdTypeConfig =
                ((AdConfigResponse.PositionAdTypeConfig) null).createDefault();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return positionAdTypeConfig;
    }

    /**
     * False for a null or empty id and also when no whitelist, or an empty one, has been applied.
     */
    public boolean isInWhitelist(String positionId) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(positionId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        if (this.whitelist != null && this.whitelist.size() > 0) {
            boolean result = this.whitelist.contains(positionId);
            Logger3.debugChunked(StringDecoder
                            .decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                            + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) +
                            result);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * The default of 1 is written back into the field, so later calls return the same object until
     * a config replaces it.
     */
    public BigDecimal getScaleFactor() {
        long startTime = System.currentTimeMillis();
        if (this.scaleFactor == null) {
            this.scaleFactor = BigDecimal.valueOf(1L);
        }
        BigDecimal bigDecimal = this.scaleFactor;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return bigDecimal;
    }

    public boolean isAutoRefresh() {
        long startTime = System.currentTimeMillis();
        boolean autoRefresh = this.autoRefresh;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return autoRefresh;
    }

    /**
     * Returns "" only when no config is stored; a stored config can still yield null if ksMediaId
     * is unset.
     */
    public String getRegion() {
        long startTime = System.currentTimeMillis();
        AdConfigResponse config = AdPositionCache.loadListConfig();
        String ksMediaId = (config != null) ? config.ksMediaId : "";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return ksMediaId;
    }

    /**
     * Returns at once; the response is handled later in the callback, which applies it before
     * saving it, so the static readers of the stored config see it only after saveListConfig.
     */
    public void fetchConfig() {
        long startTime = System.currentTimeMillis();
        RequestManager2.getInstance(AppSdk.getApplication())
                .request(new Callback2() {
                    public void onConfigLoaded(AdConfigResponse c) {
                        long startTime = System.currentTimeMillis();
                        AdConfigManager.setConfig(AdConfigManager.this, c);
                        AdPositionCache.saveListConfig(c);
                        AdConfigManager.setLastFetchTime(AdConfigManager.this, SystemClock
                                .elapsedRealtime());
                        // Frequency limits are handed to ServiceProxy only when the response
                        // carries adReqFreqConfig; otherwise earlier limits are left untouched.
                        if (c.adReqFreqConfig != null) {
                            ServiceProxy.insertBatch(c.adReqFreqConfig.freqTime, c
                                    .adReqFreqConfig.freqAdIdCeil, c.adReqFreqConfig.fillSkipRate, c
                                    .adReqFreqConfig.fillAudience);
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732578L) {
                            System.out.println(elapsed + StringDecoder
                                    .decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        long startTime = System.currentTimeMillis();
                        // Fall back to the stored config
                        AdConfigResponse config = AdPositionCache.loadListConfig();
                        AdConfigManager.setConfig(AdConfigManager.this, config);
                        // Stamping 0 makes shouldSample's age check compare elapsedRealtime
                        // against 0, so once the device has been up past twelve hours each
                        // shouldSample call starts another fetchConfig until one succeeds.
                        AdConfigManager.setLastFetchTime(AdConfigManager.this, 0L);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732578L) {
                            System.out.println(elapsed + StringDecoder
                                    .decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        long startTime = System.currentTimeMillis();
                        onConfigLoaded(((AdConfigResponse) o));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732578L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                                    new byte[] {}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Missing privacy consent or debug mode skips both time gates below and loads at once;
     * otherwise a load starts only if neither gate applies.
     */
    public void refreshIfNeeded() {
        long startTime = System.currentTimeMillis();
        if (!AdPositionCache.isPrivacyGranted() || AppSdk.isDebugMode()) {
            startLoad();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE, so the window below covers 00:00 to
        // 00:10 local time; at 00:07 the load is skipped, at 00:11 it runs.
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        // Skip loading during the first minutes after midnight on matching devices
        if (DeviceInfoUtils.isTargetManufacturer() && hour == 0 && minute >= 0 && minute <= 10) {
            Logger3.debugChunked(null, StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
            // Stamping lastRequestTime on a skip means refreshIfExpired also waits twelve hours
            // before trying again.
            this.lastRequestTime = SystemClock.elapsedRealtime();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Skip loading while the stored timestamp is less than two hours old
        long last = MmkvStore.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .decodeLong(StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
        // 120 × 60 × 1000 = 7,200,000 ms on the wall clock; a timestamp written at 10:00 blocks
        // loads until 12:00, and 0 or a negative value never blocks.
        if (last > 0 && System.currentTimeMillis() - last < 120 * 60 * 1000) {
            Logger3.debugChunked(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            this.lastRequestTime = SystemClock.elapsedRealtime();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        startLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Synchronized, so the check-then-add on requestedProducts cannot interleave between two
     * callers; each early return leaves the id unrecorded so it can try again later.
     */
    public synchronized void requestProduct(String positionId) {
        long startTime = System.currentTimeMillis();
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(positionId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        Set<String> processing = AdConfigManager.requestedProducts;
        if (processing.contains(positionId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (this.loading.get()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (!DeviceInfoUtils.isNetworkConnected(AppSdk.getApplication())) {
            Logger3.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}
                    ) + positionId + StringDecoder
                            .decode(new byte[] {}, new byte[] {}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        Logger3.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(
                new byte[] {}, new byte[] {}) + positionId +
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The id is recorded before startLoad, and stays recorded even if the compare-and-set
        // inside finds a load already running, so that id will not trigger another one.
        processing.add(positionId);
        startLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    public void tick() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Runs the config age check and strategy expiry check as side effects before deciding, so
     * sampling queries also drive background refreshes.
     */
    public boolean shouldSample(String positionId) {
        long startTime = System.currentTimeMillis();
        if (this.lastFetchTime >= 0
                && SystemClock.elapsedRealtime() - this.lastFetchTime > halfDayMs) {
            fetchConfig();
        }
        refreshIfExpired();
        if (this.sampleKeys != null && this.sampleKeys.contains(positionId)) {
            Logger3.debugChunked(ReportUploader.logTag,
                    positionId + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
        // nextInt(99) yields 0 to 98; with a rate of 50, the draws 0 to 49 pass, 50 of 99 values,
        // and with 100 every draw passes.
        int r = new Random().nextInt(99);
        System.out.println(r);
        Logger3.debugChunked(ReportUploader.logTag,
                positionId + StringDecoder.decode(new byte[] {}, new byte[] {}
                ) + this.sampleRatePercent);
        if (r < this.sampleRatePercent) {
            Logger3.debugChunked(ReportUploader.logTag,
                    positionId + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
        Logger3.debugChunked(ReportUploader.logTag,
                positionId + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Debug mode or a missing config always goes to fetchConfig; otherwise a stored config younger
     * than 30 minutes, 1,800,000 ms by wall clock, is applied without a network request.
     */
    public void loadConfigOnStart() {
        long startTime = System.currentTimeMillis();
        this.refreshing.set(true);
        AdConfigResponse config = AdPositionCache.loadListConfig();
        if (config != null && !AppSdk.isDebugMode()) {
            long savedTime = AdPositionCache.loadListConfigTime();
            // Reuse the stored config while it is less than 30 minutes old
            if (savedTime > 0 && System.currentTimeMillis() - savedTime < 30 *
                    60 * 1000) {
                this.refreshing.set(false);
                applyConfig(config);
                // Starting lastFetchTime now makes shouldSample's twelve-hour check run from this
                // moment rather than from the original fetch.
                this.lastFetchTime = SystemClock.elapsedRealtime();
                Logger3.debugChunked(null, StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732579L) {
                    System.out.println(elapsed + StringDecoder
                            .decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
        }
        this.refreshing.set(false);
        fetchConfig();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reads mergeStatus from the stored config on each call; false when no config or
     * adReqFreqConfig is stored.
     */
    public boolean isBidEnabled() {
        long startTime = System.currentTimeMillis();
        AdConfigResponse config = AdPositionCache.loadListConfig();
        if (config != null && config.adReqFreqConfig != null) {
            boolean mergeStatus = config.adReqFreqConfig.mergeStatus;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return mergeStatus;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * setBlocked overrides the config: once blocked, the result is true whatever bidCacheStatus
     * says.
     */
    public boolean isPreloadEnabled() {
        long startTime = System.currentTimeMillis();
        if (this.blocked) {
            Logger3.info(ReportUploader.logTag, StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
        AdConfigResponse config = AdPositionCache.loadListConfig();
        if (config != null && config.adReqFreqConfig != null) {
            boolean bidCacheStatus = config.adReqFreqConfig.bidCacheStatus;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return bidCacheStatus;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    /**
     * Source defaults and local positions are loaded first; with auto-load on, the server fetch
     * runs three seconds later on the main thread while the SDK is initialising outside the home
     * page, and otherwise waits for startPendingFetch. With auto-load off neither happens.
     */
    public void init() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigCache.initDefault();
        loadPositions();
        if (AppSdk.getSdkConfig().isAutoLoadEnabled()) {
            if (AppSdk.isInitializing() && !AppSdk.getSdkConfig().isHomePage()) {
                AdConfigManager aConfigManager = this;
                ThreadUtils2.postMainDelayed(() -> aConfigManager.fetchPositionsFromServer(),
                        3000L);
            } else {
                // Deferred until startPendingFetch is called
                this.pendingStart = true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * While bidType is null each call retries loadBidType, so a source config that appears later
     * is picked up; until then 1 is returned.
     */
    public int getBidType() {
        long startTime = System.currentTimeMillis();
        if (this.bidType == null) {
            loadBidType();
        }
        Integer num = this.bidType;
        if (num == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return 1;
        }
        int intValue = num;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return intValue;
    }

    /**
     * The maps are not merged: while overrideMap has entries, a product present only in
     * positionMap reports false.
     */
    public boolean containsPosition(String positionId) {
        long startTime = System.currentTimeMillis();
        try {
            this.cacheLock.readLock().lock();
            // Prefer the server mapping when it has entries
            Map<String, String> lookupMap = this.positionMap;
            if (this.overrideMap != null && !this.overrideMap.isEmpty()) {
                lookupMap = this.overrideMap;
            }
            if (lookupMap == null) {
                return false;
            }
            return lookupMap.containsKey(positionId);
        } finally {
            this.cacheLock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Example: a bidCacheLimit of 0 gives 3, while 5 gives 5.
     */
    public int getMaxRetries() {
        long startTime = System.currentTimeMillis();
        int retries = this.maxRetries;
        if (retries < 1) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return 3;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return retries;
    }

    /**
     * Null when no config is stored or it carries no riskShowEcpm.
     */
    public AdConfigResponse.RiskEcpmConfig getSplashConfig() {
        long startTime = System.currentTimeMillis();
        AdConfigResponse config = AdPositionCache.loadListConfig();
        AdConfigResponse.RiskEcpmConfig riskShowEcpm = (config != null) ? config.riskShowEcpm : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return riskShowEcpm;
    }

    /**
     * The flag is cleared before posting, so a second call does nothing; without a preceding init
     * that deferred the fetch this does nothing either.
     */
    public void startPendingFetch() {
        long startTime = System.currentTimeMillis();
        if (this.pendingStart) {
            this.pendingStart = false;
            ThreadUtils2.postToMain(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    AdConfigManager.fetchPositions(AdConfigManager.this);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732578L) {
                        System.out.println(elapsed + StringDecoder
                                .decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns "" only when no config is stored; the ip field of a stored config is returned as is.
     */
    public String getChannel() {
        long startTime = System.currentTimeMillis();
        AdConfigResponse config = AdPositionCache.loadListConfig();
        String str = (config != null) ? config.ip : "";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * The flag is cleared only by onSyncSuccess or onSyncError, so a request whose callbacks never
     * run keeps every later startLoad from issuing a new one.
     */
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        // Only one strategy request at a time
        if (this.loading.compareAndSet(false, true)) {
            Logger3.debugChunked(StringDecoder.decode(
                    new byte[] {}, new byte[] {}), StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
            AdStrategyManager.getInstance().fetchFileStrategy(info -> onSyncSuccess(info), error -> onSyncError(error));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * There is no matching call to clear the flag.
     */
    public void setBlocked() {
        long startTime = System.currentTimeMillis();
        this.blocked = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The default of 1 is stored, as in getScaleFactor.
     */
    public BigDecimal getBaseRatio() {
        long startTime = System.currentTimeMillis();
        if (this.baseRatio == null) {
            this.baseRatio = BigDecimal.valueOf(1L);
        }
        BigDecimal bigDecimal = this.baseRatio;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return bigDecimal;
    }

    /**
     * Example: with overrideMap {p1=a1}, "p1" gives "a1" and "p2" gives "p2" even if positionMap
     * maps p2; a mapped but empty value also returns the input.
     */
    public String getPositionOrDefault(String param) {
        long startTime = System.currentTimeMillis();
        try {
            this.cacheLock.readLock().lock();
            Map<String, String> map = this.positionMap;
            if (this.overrideMap != null && !this.overrideMap.isEmpty()) {
                map = this.overrideMap;
            }
            // Falls back to the given id when no mapping exists
            if (map != null && map.containsKey(param)) {
                String str = map.get(param);
                if (TextUtils.isEmpty(str)) {
                    return param;
                }
                return str;
            }
            return param;
        } finally {
            this.cacheLock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * The projectId of the last non-null config applied; null before one arrives, and a null
     * config does not clear it.
     */
    public String getSourceTag() {
        long startTime = System.currentTimeMillis();
        String str = this.sourceTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732579L) {
            System.out.println(elapsed + StringDecoder
                    .decode(new byte[] {}, new byte[] {}));
        }
        return str;
    }

    /**
     * Holder for the lazily created single instance returned by AdConfigManager.getInstance.
     */
    public static class InstanceHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private InstanceHolder() {
        }

        public static AdConfigManager getInstance() {
            long startTime = System.currentTimeMillis();
            AdConfigManager aConfigManager = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732579L) {
                System.out.println(elapsed + StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
            }
            return aConfigManager;
        }
    }
}
