/*
 * Keeps a pool of preloaded ads per ad position type filled up to each position's configured
 * minimum cache count. startFillingPool gets the position config, from the local cache or from the
 * network once it is older than 12 hours, and flattens it into a pending queue. It drops items
 * whose cache is already full and starts up to loadCount loads. Each load callback pulls the next
 * queued item, and the pass ends, clearing the loading flag and starting auto bidding, once the
 * queue and the in-flight set are both empty. After each load result a delayed refill is posted on
 * the main thread, with a delay that grows with a per-position counter, and listeners get an
 * AdItem for each loaded ad.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Callers reach the shared object through getInstance, which returns the instance held by
 * InstanceHolder. Only loadingPositions is guarded by the read-write lock and activePositions is a
 * synchronized set. The other mutable fields (pendingConfigs, positionCounts, listeners and the
 * time stamps) are read and written without locking.
 */
public final class AdPoolManager {
    /**
     * Tag passed as the first argument of most Logger3 calls in this class.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set only when a network fetch succeeds, and isConfigExpired measures the 12-hour age against
     * it. It starts at 0, so now minus 0 is far above 43200000 and the first loadConfig or
     * findItem always treats the cached config as expired.
     */
    private long lastRefreshTime;
    /**
     * Updated on every config outcome (fetch success, fetch failure, cache reuse) and handed to
     * each loader through setPositionConfig together with loadStartTime.
     */
    private long lastLoadTime;
    /**
     * Stamped at the start of every loadConfig and fetchConfig call, before the cache is read or
     * the network is asked.
     */
    private long loadStartTime;
    /**
     * Queue of config items still to load in the current fill pass. loadItem always takes index 0
     * and removes that item in both of its branches, so the head advances by one per call.
     * setPendingConfigs replaces the whole list reference.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingConfigs = new ArrayList<>();
    /**
     * Position keys that have a load in flight. A key is added after the loader is set up and
     * removed in the loader's success and failure callbacks. While a key is present, a second load
     * for the same position type is refused.
     */
    private final Set<String> loadingPositions = new HashSet<>();
    /**
     * Retry counter per position key, which feeds computeDelay. It is set to 0 after a successful
     * load or when a refill finds the cache full, and it is stored as nextCount only when a posted
     * refill actually runs.
     */
    private final Map<String, Integer> positionCounts = new HashMap<>();
    /**
     * Position keys that have a delayed refill posted and not yet run. The set is synchronized
     * because scheduleRefillInternal, refillPosition and requestPosition all check or change it,
     * from callbacks and from the main thread.
     */
    private final Set<String> activePositions = Collections.synchronizedSet(new HashSet<>());
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final List<AdListener<AdItem>> listeners = new ArrayList<>();
    /**
     * True while a fill pass started by startFillingPool is running. requestPosition does nothing
     * while it is set. Every place that clears it uses compareAndSet(true, false), so clearing an
     * already false flag is harmless.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Overwrites any earlier value for the key with no check on range or sign.
     */
    private void setCount(String positionKey, int count) {
        long startTime = System.currentTimeMillis();
        positionCounts.put(positionKey, count);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks under the read lock so it can run alongside other readers but not during addLoading
     * or removeLoading.
     */
    private boolean isLoadingPosition(String positionKey) {
        long startTime = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            return loadingPositions.contains(positionKey);
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732538L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static entry point used by the anonymous load callbacks to reach scheduleRefillInternal on a
     * given manager.
     */
    public static void scheduleRefill(AdPoolManager manager, boolean isSuccess, String positionKey,
                                      HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        manager.scheduleRefillInternal(isSuccess, positionKey, item);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes the write lock, so no isLoadingPosition or hasLoadingPositions check sees the set
     * half-updated. Removing a key that is absent does nothing.
     */
    private void removeLoading(String positionKey) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadingPositions.remove(positionKey);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732539L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * ensureCount runs first so the map never yields null here and the unboxing cannot throw. A
     * key never seen before therefore reads as 0.
     */
    private int getCount(String positionKey) {
        long startTime = System.currentTimeMillis();
        ensureCount(positionKey);
        int count = positionCounts.get(positionKey).intValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Runs on the main thread once the delay posted by scheduleRefillInternal has passed. If the
     * cache has filled in the meantime, the counter is reset and no load starts. Otherwise the
     * counter advances to nextCount and the position is reloaded. Both paths drop the key from
     * activePositions, so a later scheduleRefill can post again.
     */
    private void refillPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String positionKey, int nextCount) {
        long startTime = System.currentTimeMillis();
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (hasEnoughCache(item)) {
            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            resetCount(positionKey);
            activePositions.remove(positionKey);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732539L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The counter is stored only here, not when the refill is scheduled. Starting from 0, the
        // first failure computes nextCount 1 (the minimum delay) and this line stores 1. The next
        // failure then computes 2, so the delay steps up only for refills that actually ran.
        setCount(positionKey, nextCount);
        // The key is cleared before reloadPosition. The load it triggers ends in scheduleRefill,
        // which would return early if the key were still marked active.
        activePositions.remove(positionKey);
        reloadPosition(positionKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares the number of loaders that countLoaders reports for the position with the item's
     * minCacheCount, and reaching the minimum exactly counts as enough. For example, 2 cached
     * against a minimum of 2 is enough and needs no load, while 1 against 2 is not.
     */
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String positionKey = String.valueOf(item.getAdPositionType());
        int cachedCount = AdLoaderPool.getConfigService().countLoaders(positionKey, true);
        boolean enough = cachedCount >= item.minCacheCount;
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minCacheCount);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enough;
    }

    /**
     * Called when a queued load finishes, or when a queued item is skipped because its position is
     * already loading. When the queue is not empty it starts exactly one more load, so each
     * finished load is replaced by the next. The pass ends only once nothing is queued and no
     * position is in flight, so the last callback to arrive is the one that finishes it.
     */
    private void loadNextOrFinish() {
        long startTime = System.currentTimeMillis();
        if (!pendingConfigs.isEmpty()) {
            loadItem(pendingConfigs.get(0));
        } else if (!hasLoadingPositions()) {
            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loading.compareAndSet(true, false);
            AdPreloadManager2.getInstance().startAutoBidding();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the flattened config items to the callback. The cached config is used while it is
     * fresh, and a network fetch is made once it is expired or missing. A failed fetch falls back
     * to the cached bean even when it is stale, and the callback fails only when there is no
     * cached bean at all.
     */
    private void loadConfig(Callback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long startTime = System.currentTimeMillis();
        loadStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = AdPositionCache.loadHighEcpmConfig();
        // isConfigExpired returns true for a null bean, so the else branch below always has a
        // non-null cachedConfig to flatten.
        if (isConfigExpired(cachedConfig)) {
            // The raw Callback2 receives the fetched bean as an Object, and onSuccess casts it and
            // passes it to handleConfig.
            AdPositionConfigManager.getInstance(AppSdk.getApplication()).fetchHighEcpmConfig(new Callback2() {
                public void handleConfig(HighEcpmPositionConfigBean bean) {
                    long startTime = System.currentTimeMillis();
                    // Both time stamps are set before callback.onSuccess, so any isConfigExpired
                    // check made inside the callback already sees the fresh refresh time.
                    AdPoolManager.setLastRefreshTime(AdPoolManager.this, System.currentTimeMillis());
                    AdPoolManager.setLastLoadTime(AdPoolManager.this, System.currentTimeMillis());
                    // The bottom pool cache gets the new config before the items are handed on,
                    // and the bean is saved to AdPositionCache only after the callback returns.
                    BottomAdPoolCache.getInstance().updateConfig(bean);
                    callback.onSuccess(AdPoolManager.flattenConfigsOf(AdPoolManager.this, bean));
                    AdPositionCache.saveHighEcpmConfig(bean);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732537L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String msg) {
                    long startTime = System.currentTimeMillis();
                    // Only lastLoadTime moves on failure. lastRefreshTime keeps its old value, so
                    // the next loadConfig still sees the config as expired and tries the network
                    // again.
                    AdPoolManager.setLastLoadTime(AdPoolManager.this, System.currentTimeMillis());
                    // The failure is reported through ReportUploader, with the fetch message as
                    // resultInfo, before the fallback is chosen.
                    ErrorResponse errorResult = new ErrorResponse();
                    errorResult.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorResult.resultInfo = msg;
                    ReportUploader.reportBean(errorResult);
                    // Fall back to the cached config when the request fails
                    if (cachedConfig != null) {
                        BottomAdPoolCache.getInstance().updateConfig(cachedConfig);
                        callback.onSuccess(AdPoolManager.flattenConfigsOf(AdPoolManager.this, cachedConfig));
                    } else {
                        // Reached only when the fetch failed and nothing was cached. The caller's
                        // onFailure gets the fetch message unchanged.
                        callback.onFailure(msg);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732537L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    long startTime = System.currentTimeMillis();
                    handleConfig((HighEcpmPositionConfigBean) o);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732537L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Cache reuse updates lastLoadTime but not lastRefreshTime, so the 12-hour age is
            // still measured from the last successful fetch.
            lastLoadTime = System.currentTimeMillis();
            BottomAdPoolCache.getInstance().updateConfig(cachedConfig);
            callback.onSuccess(flattenConfigs(cachedConfig));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes the write lock. Adding a key that is already present leaves the set unchanged.
     */
    private void addLoading(String positionKey) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadingPositions.add(positionKey);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732539L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static entry point that lets the anonymous callbacks in refreshPosition and reloadPosition
     * call hasEnoughCache.
     */
    public static boolean checkEnoughCache(AdPoolManager manager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        boolean enough = manager.hasEnoughCache(item);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enough;
    }

    /**
     * Static entry point used by startFillingPool's callback to start the queued loads.
     */
    public static void loadPendingItemsOf(AdPoolManager manager, int loadCount) {
        long startTime = System.currentTimeMillis();
        manager.loadPendingItems(loadCount);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always stores 0, even when the key had no entry before, so a later getCount reads 0 and the
     * next delay starts again from minDuration.
     */
    private void resetCount(String positionKey) {
        long startTime = System.currentTimeMillis();
        positionCounts.put(positionKey, 0);
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a fill pass from the queue. Items whose cache already meets the minimum are dropped
     * first, and if none are left the pass ends at once. Otherwise up to loadCount loads start,
     * and each completion pulls in one more item through loadNextOrFinish.
     */
    private void loadPendingItems(int loadCount) {
        long startTime = System.currentTimeMillis();
        // pendingConfigs can be set to null through setPendingConfigs. Both null and empty fall
        // through to the finishing branch at the end of this method.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configs = pendingConfigs;
        if (configs != null && !configs.isEmpty()) {
            List filled = new ArrayList<>();
            // Matching items are collected first and removed after the loop, because removing from
            // an ArrayList during a for-each throws ConcurrentModificationException.
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingConfigs) {
                if (hasEnoughCache(item)) {
                    filled.add(item);
                }
            }
            pendingConfigs.removeAll(filled);
            if (pendingConfigs.isEmpty()) {
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPreloadManager2.getInstance().startAutoBidding();
                loading.compareAndSet(true, false);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732538L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Clamps the number of loads to the queue size. With 5 items queued and loadCount 3,
            // three loads start and two wait for completions. With 2 queued and loadCount 3, only
            // two loads start.
            if (pendingConfigs.size() < loadCount) {
                loadCount = pendingConfigs.size();
            }
            // Each loadItem call removes the head. A call whose position is already loading also
            // goes through loadNextOrFinish, which can consume further items, so one iteration may
            // empty the queue and the emptiness check inside the loop is needed.
            for (int index = 0; index < loadCount; index++) {
                if (pendingConfigs.isEmpty()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732538L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                loadItem(pendingConfigs.get(0));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732538L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reached when the queue is null or empty. The pass ends right away, clearing the flag and
        // starting auto bidding.
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loading.compareAndSet(true, false);
        AdPreloadManager2.getInstance().startAutoBidding();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Covers both a missing key and a key mapped to null (HashMap allows null values), so that
     * getCount can always unbox the stored value.
     */
    private void ensureCount(String positionKey) {
        long startTime = System.currentTimeMillis();
        if (positionCounts.containsKey(positionKey)) {
            if (positionCounts.get(positionKey) == null) {
                positionCounts.put(positionKey, 0);
            }
        } else {
            positionCounts.put(positionKey, 0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins the success pool items and then the error pool items into one list, skipping either
     * part that is null or empty. When both are missing the list is empty. A raw List is used
     * because the two parts are different item subtypes, and the bean itself must not be null.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> flattenConfigs(HighEcpmPositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        List list = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> poolConfigs = bean.poolConfigs;
        if (poolConfigs != null && !poolConfigs.isEmpty()) {
            list.addAll(poolConfigs);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPoolConfigs = bean.errorPoolConfigs;
        if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
            list.addAll(errorPoolConfigs);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    // Delay grows in steps from minDuration to maxDuration (seconds), returned in milliseconds
    public static int computeDelay(int currentCount, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem config) {
        // steps is at least 1, so a stepCount of 0 or 1 gives steps 1 and a single jump from
        // minDuration to maxDuration, and there is never a division by zero.
        long startTime = System.currentTimeMillis();
        int steps = Math.max(1, config.stepCount - 1);
        int maxDuration = config.maxDuration;
        int minDuration = config.minDuration;
        int stepSize = (maxDuration - minDuration) / steps;
        // Worked example with minDuration 10, maxDuration 50 and stepCount 5. That gives steps 4
        // and stepSize 10, so count 1 yields 10, count 3 yields 30, and count 7 yields min(70, 50)
        // = 50. Integer division can leave a gap before the cap: with min 5, max 12 and stepCount
        // 4, stepSize is 7 / 3 = 2, count 4 yields 11, and only count 5 reaches the capped 12.
        int duration = Math.min(minDuration + (currentCount - 1) * stepSize, maxDuration);
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + config.minDuration
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.maxDuration
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.stepCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + stepSize
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The duration is in seconds and is returned in milliseconds, so 30 becomes 30000. Very
        // large durations would overflow int.
        int delay = duration * 1000;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delay;
    }

    /**
     * Stores the given list itself as the queue, which later remove calls modify, so it must be
     * mutable. The list built by flattenConfigs is an ArrayList and meets this.
     */
    public static List setPendingConfigs(AdPoolManager manager, List configs) {
        long startTime = System.currentTimeMillis();
        manager.pendingConfigs = configs;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    /**
     * Gives the anonymous callback in startFillingPool access to the flag so it can clear it when
     * the config fails.
     */
    public static AtomicBoolean getLoading(AdPoolManager manager) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean loading = manager.loading;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    /**
     * Static route to flattenConfigs for the config callbacks in loadConfig and fetchConfig.
     */
    public static List flattenConfigsOf(AdPoolManager manager, HighEcpmPositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = manager.flattenConfigs(bean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Loads one queued item as part of a fill pass. If its position already has a load in flight,
     * the item is dropped from the queue and the pass moves on, so one position type never has two
     * loads from the queue at once. Otherwise a loader is built for the item's pool id with
     * callbacks that keep the pass going, notify listeners and schedule a refill.
     */
    private void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String positionKey = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        if (isLoadingPosition(positionKey)) {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            // The item must leave the queue before loadNextOrFinish runs. Otherwise get(0) would
            // return this same item again and the two methods would call each other endlessly.
            pendingConfigs.remove(item);
            loadNextOrFinish();
        } else {
            TextWrapper id = new TextWrapper(poolId);
            AdLoadManager3 loader = new AdLoadManager3(AppSdk.getApplication(), id, new AdViewState());
            // Callbacks are attached before setPositionConfig hands the item and times to the
            // loader.
            loader.initLoaderTask(new EmptyAdListener() {
                @Override
                public void onAdLoaded() {
                    long startTime = System.currentTimeMillis();
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                    // The key leaves the in-flight set before loadNextOrFinish runs, so that check
                    // can see an empty set and end the pass when this was the last load.
                    AdPoolManager.removeLoadingOf(AdPoolManager.this, positionKey);
                    AdPoolManager.loadNextOrFinishOf(AdPoolManager.this);
                    AdPoolManager.notifyListenersOf(AdPoolManager.this, loader.getLoaderInfo2(), item.getAdPositionType());
                    // A successful result passes true, which resets the position's retry counter
                    // before the refill check.
                    AdPoolManager.scheduleRefill(AdPoolManager.this, true, positionKey, item);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732536L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String errorMessage) {
                    long startTime = System.currentTimeMillis();
                    Logger3.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                    AdPoolManager.removeLoadingOf(AdPoolManager.this, positionKey);
                    AdPoolManager.loadNextOrFinishOf(AdPoolManager.this);
                    ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                    ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                    // && binds tighter than ||, so the refill needs either a non-empty ad config
                    // list or a non-empty bid config list.
                    boolean hasConfigs = adConfig != null && !adConfig.isEmpty() || bidConfigs != null && !bidConfigs.isEmpty();
                    if (hasConfigs) {
                        // A failed item with neither list gets no refill, so a position with
                        // nothing configured is not retried endlessly.
                        AdPoolManager.scheduleRefill(AdPoolManager.this, false, positionKey, item);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732536L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            loader.setRequestId(StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            loader.setPositionConfig(item, loadStartTime, lastLoadTime);
            // The queue removal happens only after the loader is configured, so the next get(0) in
            // loadPendingItems or loadNextOrFinish sees the following item.
            pendingConfigs.remove(item);
            addLoading(positionKey);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single load outside the fill pass, used by refreshPosition and reloadPosition. It does not
     * touch pendingConfigs or the loading flag, and it passes null as the loader's view state. If
     * the position is already loading it simply returns. Unlike loadItem, a failure here always
     * schedules a refill.
     */
    private void loadAdForItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String positionKey = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        TextWrapper id = new TextWrapper(poolId);
        if (isLoadingPosition(positionKey)) {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732538L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoadManager3 loader = new AdLoadManager3(AppSdk.getApplication(), id, null);
        loader.initLoaderTask(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                AdPoolManager.removeLoadingOf(AdPoolManager.this, positionKey);
                // Listeners are told about the loaded ad before the refill check runs for this
                // position.
                AdPoolManager.notifyListenersOf(AdPoolManager.this, loader.getLoaderInfo2(), item.getAdPositionType());
                AdPoolManager.scheduleRefill(AdPoolManager.this, true, positionKey, item);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                long startTime = System.currentTimeMillis();
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                AdPoolManager.removeLoadingOf(AdPoolManager.this, positionKey);
                // Passes false, so the counter is not reset and the next posted refill waits one
                // step longer than the last.
                AdPoolManager.scheduleRefill(AdPoolManager.this, false, positionKey, item);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
        loader.setPositionConfig(item, loadStartTime, lastLoadTime);
        addLoading(positionKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read under the read lock. loadNextOrFinish uses it to tell whether any position still has a
     * load in flight before ending a pass.
     */
    private boolean hasLoadingPositions() {
        long startTime = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            return loadingPositions.size() > 0;
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732538L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void loadAdForItemOf(AdPoolManager manager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        manager.loadAdForItem(item);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the instance from InstanceHolder, the same object on every call.
     */
    public static AdPoolManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdPoolManager instance = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static void notifyListenersOf(AdPoolManager manager, AdDetails adDetails, int adPositionType) {
        long startTime = System.currentTimeMillis();
        manager.notifyListeners(adDetails, adPositionType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each listener gets its own new AdItem built from the same ad details and position type.
     * Listeners must not call addListener or removeListener from onEvent, since changing the
     * ArrayList during this for-each throws ConcurrentModificationException.
     */
    private void notifyListeners(AdDetails adDetails, int adPositionType) {
        long startTime = System.currentTimeMillis();
        for (AdListener<AdItem> listener : listeners) {
            listener.onEvent(new AdItem(adDetails, 2, adPositionType));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the time it was given so callers can use the assignment as a value.
     */
    public static long setLastLoadTime(AdPoolManager manager, long time) {
        long startTime = System.currentTimeMillis();
        manager.lastLoadTime = time;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Static route to loadNextOrFinish for the loadItem callbacks.
     */
    public static void loadNextOrFinishOf(AdPoolManager manager) {
        long startTime = System.currentTimeMillis();
        manager.loadNextOrFinish();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long setLastRefreshTime(AdPoolManager manager, long time) {
        long startTime = System.currentTimeMillis();
        manager.lastRefreshTime = time;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Decides whether, and after how long, to reload a position after a load result. The order
     * matters: the counter is reset first on success, then nothing is posted if the cache is full
     * or a refill is already pending. Only then is the next delay computed from the counter and
     * the refill posted.
     */
    private void scheduleRefillInternal(boolean isSuccess, String positionKey,
                                        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        if (isSuccess) {
            resetCount(positionKey);
        }
        // This runs after the success reset, so even when the cache turns out full, a success
        // leaves the counter at 0 for the next failure cycle.
        if (hasEnoughCache(item)) {
            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732538L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stops a second refill from being posted for a key whose earlier one has not run yet.
        // refillPosition clears the key when it runs.
        if (activePositions.contains(positionKey)) {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732538L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Example: after two refills that ran and still found the cache short, the stored count is
        // 2. nextCount is then 3, and computeDelay gives the third step, which refillPosition
        // later stores.
        int nextCount = getCount(positionKey) + 1;
        int delay = computeDelay(nextCount, item);
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextCount);
        // The lambda captures item, key and nextCount, so the refill uses these values even if the
        // config changes before it runs.
        ThreadUtils2.postMainDelayed(() -> refillPosition(item, positionKey, nextCount), delay);
        activePositions.add(positionKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static route to removeLoading for the load callbacks.
     */
    public static void removeLoadingOf(AdPoolManager manager, String positionKey) {
        long startTime = System.currentTimeMillis();
        manager.removeLoading(positionKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks only at the locally cached config, never the network. It returns the first item whose
     * position type, as a string, equals the key. It returns null when the cache is expired or
     * missing, which includes any time before the first successful fetch, since lastRefreshTime
     * starts at 0.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItem(String positionKey) {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean bean = AdPositionCache.loadHighEcpmConfig();
        if (!isConfigExpired(bean)) {
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : flattenConfigs(bean)) {
                if (String.valueOf(item.getAdPositionType()).equals(positionKey)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732538L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return item;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns false only in one case: the list config has a high pool entry whose adType equals
     * positionConfig's type and whose positionIds contains positionId. Every other case returns
     * true, including a missing config, no high pools, no matching adType, or a matching entry
     * with no ids. The first entry with a matching adType decides.
     */
    public boolean canShowPosition(String positionId, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        AdConfigResponse config = AdPositionCache.loadListConfig();
        if (positionConfig != null && config != null) {
            List<AdConfigResponse.PoolConfig> highPoolConfigs = config.highPoolConfigs;
            if (highPoolConfigs != null && highPoolConfigs.size() != 0) {
                // The full pool listing is built and logged only in debug mode, so release builds
                // skip the string building.
                if (AppSdk.isDebugMode()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (AdConfigResponse.PoolConfig poolConfig : config.highPoolConfigs) {
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.append(poolConfig.adType);
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        List<String> positionIds = poolConfig.positionIds;
                        if (positionIds != null) {
                            for (String id : positionIds) {
                                builder.append(id);
                                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    Logger3.debugChunked(logTag, builder.toString());
                }
                int adPositionType = positionConfig.getAdPositionType();
                for (AdConfigResponse.PoolConfig poolConfig : config.highPoolConfigs) {
                    if (adPositionType == poolConfig.adType) {
                        List<String> positionIds = poolConfig.positionIds;
                        if (positionIds != null && !positionIds.isEmpty()) {
                            // A listed id blocks the position. For example, with ids ["a", "b"],
                            // position "a" gets false and position "c" gets true.
                            boolean allowed = !poolConfig.positionIds.contains(positionId);
                            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732539L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return allowed;
                        }
                        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732539L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
                Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732539L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Starts a fill pass. The flag is set first, then the config is loaded and its items queued
     * and loaded. The result of compareAndSet is ignored, so a call made while a pass is running
     * still loads the config and replaces the queue.
     */
    public void startFillingPool(int loadCount) {
        long startTime = System.currentTimeMillis();
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loading.compareAndSet(false, true);
        loadConfig(new Callback2() {
            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long startTime = System.currentTimeMillis();
                // The queue must be set before loadPendingItems reads it, because that method
                // works only from pendingConfigs.
                AdPoolManager.setPendingConfigs(AdPoolManager.this, items);
                AdPoolManager.loadPendingItemsOf(AdPoolManager.this, loadCount);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732536L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String msg) {
                long startTime = System.currentTimeMillis();
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // A config failure means nothing was queued, so the pass ends here without
                // starting auto bidding.
                AdPoolManager.getLoading(AdPoolManager.this).compareAndSet(true, false);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732536L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long startTime = System.currentTimeMillis();
                handleItems((List) o);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732536L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // The config is considered stale after 12 hours or when missing
    public boolean isConfigExpired(HighEcpmPositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        // A null bean counts as expired whatever the time. A bean refreshed 11 hours ago is fresh,
        // and one refreshed 13 hours ago is stale.
        boolean expired = System.currentTimeMillis() - lastRefreshTime > 43200000L || bean == null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * Refreshes one position from a config fetched from the network every time, not from the
     * cache. It finds the first item whose position type matches the key. If that position's cache
     * is short, a single load starts through loadAdForItem, and if no item matches nothing is
     * loaded.
     */
    public void refreshPosition(String positionKey) {
        long startTime = System.currentTimeMillis();
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey);
        fetchConfig(new Callback2() {
            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long startTime = System.currentTimeMillis();
                if (items != null && !items.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                        if (positionKey.equals(String.valueOf(item.getAdPositionType()))) {
                            if (!AdPoolManager.checkEnoughCache(AdPoolManager.this, item)) {
                                AdPoolManager.loadAdForItemOf(AdPoolManager.this, item);
                            } else {
                                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732537L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732537L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String msg) {
                long startTime = System.currentTimeMillis();
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long startTime = System.currentTimeMillis();
                handleItems((List) o);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reloads one position when preloading is enabled, using loadConfig, so the cached config is
     * reused while fresh. It is the path that refillPosition takes once a delayed refill finds the
     * cache still short. Apart from logging, the lookup and the load step match refreshPosition.
     */
    public void reloadPosition(String positionKey) {
        long startTime = System.currentTimeMillis();
        if (!AdPreloadManager2.getInstance().isPreloadEnabled()) {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732538L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey);
        loadConfig(new Callback2() {
            public void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long startTime = System.currentTimeMillis();
                if (items != null && !items.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                        if (positionKey.equals(String.valueOf(item.getAdPositionType()))) {
                            if (!AdPoolManager.checkEnoughCache(AdPoolManager.this, item)) {
                                AdPoolManager.loadAdForItemOf(AdPoolManager.this, item);
                            } else {
                                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732536L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732536L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732536L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String msg) {
                long startTime = System.currentTimeMillis();
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732536L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long startTime = System.currentTimeMillis();
                handleItems((List) o);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732536L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Duplicates are allowed, so a listener added twice receives each event twice.
     */
    public void addListener(AdListener<AdItem> listener) {
        long startTime = System.currentTimeMillis();
        listeners.add(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the config from the network without checking its age. The cached config is read up
     * front so a failed fetch can fall back to it. Success, failure and reporting are handled the
     * same way as the expired branch of loadConfig.
     */
    public void fetchConfig(Callback2<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long startTime = System.currentTimeMillis();
        loadStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = AdPositionCache.loadHighEcpmConfig();
        AdPositionConfigManager.getInstance(AppSdk.getApplication()).fetchHighEcpmConfig(new Callback2() {
            public void handleConfig(HighEcpmPositionConfigBean bean) {
                long startTime = System.currentTimeMillis();
                AdPoolManager.setLastRefreshTime(AdPoolManager.this, System.currentTimeMillis());
                AdPoolManager.setLastLoadTime(AdPoolManager.this, System.currentTimeMillis());
                BottomAdPoolCache.getInstance().updateConfig(bean);
                callback.onSuccess(AdPoolManager.flattenConfigsOf(AdPoolManager.this, bean));
                AdPositionCache.saveHighEcpmConfig(bean);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String msg) {
                long startTime = System.currentTimeMillis();
                AdPoolManager.setLastLoadTime(AdPoolManager.this, System.currentTimeMillis());
                ErrorResponse errorResult = new ErrorResponse();
                errorResult.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
                errorResult.resultInfo = msg;
                ReportUploader.reportBean(errorResult);
                // Fall back to the cached config when the request fails
                if (cachedConfig != null) {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BottomAdPoolCache.getInstance().updateConfig(cachedConfig);
                    callback.onSuccess(AdPoolManager.flattenConfigsOf(AdPoolManager.this, cachedConfig));
                } else {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onFailure(msg);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long startTime = System.currentTimeMillis();
                handleConfig((HighEcpmPositionConfigBean) o);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Triggered when a position is requested. It does nothing while a fill pass is running or
     * while a refill for the key is pending. It looks the item up in the cached config, and when
     * the item is missing or its cache is short, it asks refreshPosition on the shared instance to
     * fetch and load.
     */
    public void requestPosition(String positionKey, String poolId) {
        long startTime = System.currentTimeMillis();
        if (loading.get()) {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732538L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (activePositions.contains(positionKey)) {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732538L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItem(positionKey);
        // item is checked for null first, so hasEnoughCache is called only on an item that exists.
        if (item == null || !hasEnoughCache(item)) {
            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getInstance().refreshPosition(positionKey);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes only the first equal occurrence and returns false when the listener was never added.
     */
    public boolean removeListener(AdListener<AdItem> listener) {
        long startTime = System.currentTimeMillis();
        boolean removed = listeners.remove(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732538L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return removed;
    }

    /**
     * The JVM initializes this holder class once, on its first active use, so the instance is
     * created lazily and exactly once, even when threads race on the first call.
     */
    public static class InstanceHolder {
        private static final AdPoolManager INSTANCE = new AdPoolManager();

        public static AdPoolManager get() {
            long startTime = System.currentTimeMillis();
            AdPoolManager instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732538L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }
}
