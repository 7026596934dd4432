/*
 * Keeps a pool of bottom ads topped up so each configured ad position type has at least its
 * configured minimum number of cached ads. One instance holds the pool config, the set of position
 * types, a per-type count of loads in flight (guarded by a read/write lock), and flags for a
 * running pass and a pending retry. A pass starts in loadHighEcpmConfig or loadCachedItems, which
 * flattens the config into one mutable list. applyConfigItems and preloadItem then consume that
 * list one item at a time, each load's callback continuing with the rest. When the list is empty,
 * preloadAll rechecks every type and may schedule a delayed retry on the main thread, which starts
 * the cycle again. canShowAd is a separate check of a slot id against the base pool lists of the
 * list config.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig.BottomAdPoolConfigItem;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig.ErrorPositionConfigItem;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig.SuccessPositionConfigItem;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean.HighEcpmPositionConfigItem;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdConfigResponse.PoolConfig;

/**
 * Eager singleton with a private constructor; callers reach the shared state only through
 * getInstance.
 */
public class BottomAdPoolCache {

    /**
     * Tag used by most Logger3 calls here; the two load callbacks in preloadItem pass their own
     * tag instead.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Built at class initialisation, so getInstance needs no locking or null check.
     */
    private static final BottomAdPoolCache INSTANCE = new BottomAdPoolCache();

    private BottomAdPoolCache() {}

    /**
     * Static wrapper the anonymous load listener uses to release the in-flight slot taken by
     * incrementCount.
     */
    public static void decrementCountOf(BottomAdPoolCache cache, String positionKey) {
        long start = System.currentTimeMillis();
        cache.decrementCount(positionKey);
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732563L + -2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until setConfig or updateConfig runs; loadCachedItems does nothing while it is null,
     * and getMinCacheCount falls back to 0.
     */
    private BottomAdPoolConfig config;

    /**
     * Set by scheduleDelayedReload and cleared by onDelayedLoad, so loadCachedItems refuses to
     * start a pass while a retry is waiting.
     */
    private boolean loading = false;

    /**
     * Counts consecutive retry rounds; retryPreload raises it and resets it at the limit, and
     * preloadAll resets it once every type has reached its minimum.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);

    public static final int maxRetryCount = 2;

    /**
     * Delay before a retry pass: 30 * 1000 = 30000 ms, which scheduleDelayedReload logs as 30
     * seconds.
     */
    private static final int requestTimeoutMs = 30 * 1000;

    /**
     * Starting value of maxCacheCount and the headroom updateConfig adds on top of each type's
     * minimum.
     */
    private static final int defaultCacheCount = 2;

    /**
     * Guards positionCounts only; config, adPositionTypes and the flags are read and written
     * without it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Position types taken from the success pool list only; updatePositionTypes rebuilds it, and
     * preloadAll and updateConfig iterate it.
     */
    private final Set<Integer> adPositionTypes = new HashSet<>();

    /**
     * Starts at 2 and is only ever raised, by updateConfig; retryPreload uses it as its limit on
     * retry rounds.
     */
    private int maxCacheCount = defaultCacheCount;

    /**
     * True while a preload pass is walking its item list, so loadCachedItems will not start a
     * second pass over it.
     */
    private boolean isConfigReady() {
        long start = System.currentTimeMillis();
        boolean ready = hasConfig.get();
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ready;
    }

    /**
     * Drives one step of a pass. An empty or null list ends the pass: it clears hasConfig so a
     * later loadCachedItems can start again, then checks all types. Otherwise it marks the pass as
     * running and hands the list to preloadItem, which takes the head item.
     */
    private void applyConfigItems(List<BottomAdPoolConfigItem> mergedItems) {
        long start = System.currentTimeMillis();
        if (mergedItems == null || mergedItems.isEmpty()) {
            hasConfig.set(false);
            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            preloadAll();
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        hasConfig.set(true);
        preloadItem(mergedItems);
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set only by applyConfigItems: true from the first item of a pass until the list runs out.
     */
    private final AtomicBoolean hasConfig = new AtomicBoolean(false);

    /**
     * Runs once a pass has used up its list. The loop checks every type rather than stopping at
     * the first short one; it only needs to know whether any type is short. If one is, a retry is
     * scheduled. If none is, the retry counter goes back to 0 so the next failure cycle starts
     * fresh.
     */
    private void preloadAll() {
        long start = System.currentTimeMillis();
        boolean shouldLoad = false;
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Set<Integer> set = adPositionTypes;
        for (int type : set) {
            if (needsPreload(type)) {
                shouldLoad = true;
            }
        }
        if (shouldLoad) {
            retryPreload();
        } else {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            retryCount.set(0);
        }
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isLoading() {
        long start = System.currentTimeMillis();
        boolean isLoading = loading;
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isLoading;
    }

    /**
     * A type needs loading when the strategy service holds fewer ads than its minimum. For
     * example, 1 cached with a minimum of 2 gives true. A minimum of 0 gives false for any
     * non-negative count, so types found only in the error list are never loaded.
     */
    private boolean needsPreload(int type) {
        long start = System.currentTimeMillis();
        int currentCount = getAdCount(type);
        int min = getMinCacheCount(type);
        boolean shouldLoad = currentCount < min;
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + min + StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldLoad);
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return shouldLoad;
    }

    /**
     * Runs on the main thread after the retry delay. It clears loading before calling
     * loadHighEcpmConfig, because that call ends in loadCachedItems, which would return early
     * while loading is still true.
     */
    private void onDelayedLoad() {
        long start = System.currentTimeMillis();
        loading = false;
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdPoolCache.this.loadHighEcpmConfig();
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 3) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the shared strategy service for its ad count, keyed by the position type as a decimal
     * string, the same key form used in positionCounts.
     */
    private int getAdCount(int adPositionType) {
        long start = System.currentTimeMillis();
        int count = AdLoaderPool.getStrategyService().getCount(String.valueOf(adPositionType), false);
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return count;
    }

    /**
     * Compares loads already in flight for the key against the type's minimum, so a pass does not
     * request more than the minimum at once. A key with no entry counts as 0. For example, a
     * minimum of 3 with 2 in flight is not full, and with 3 in flight it is.
     */
    private boolean isPositionFull(String positionKey, int requestedPosition) {
        long start = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            Integer count = positionCounts.get(positionKey);
            int currentCount = (count != null) ? count : 0;
            int maxCount = getMinCacheCount(requestedPosition);
            return currentCount >= maxCount;
        } finally {
            lock.readLock().unlock();
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Takes a slot under the write lock; a key with no entry starts at 1.
     */
    private void incrementCount(String positionKey) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            Integer count = positionCounts.get(positionKey);
            int newCount = (count != null) ? count + 1 : 1;
            positionCounts.put(positionKey, newCount);
        } finally {
            lock.writeLock().unlock();
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Releases a slot under the write lock; Math.max keeps the stored count from going below 0.
     */
    private void decrementCount(String positionKey) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            Integer count = positionCounts.get(positionKey);
            int newCount = Math.max(0, count - 1);
            positionCounts.put(positionKey, newCount);
        } finally {
            lock.writeLock().unlock();
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Lookup order matters: the success list is searched first and its minCacheAdCount wins. A
     * type found only in the error list logs that item's error message and yields 0. A type in
     * neither list, or a null config, also yields 0. So a type present in both lists uses the
     * success value.
     */
    private int getMinCacheCount(int requestedpositionType) {
        long start = System.currentTimeMillis();
        if (config != null && config.poolConfigs != null) {
            for (SuccessPositionConfigItem item : config.poolConfigs) {
                if (requestedpositionType == item.getAdPositionType()) {
                    int count = item.minCacheAdCount;
                    Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestedpositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                    long end = System.currentTimeMillis();
                    long duration = end - start;

                    if (duration > 1706065732558L + 2) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return count;
                }
            }
        }
        if (config != null && config.errorPoolConfigs != null) {
            for (ErrorPositionConfigItem item : config.errorPoolConfigs) {
                if (requestedpositionType == item.getAdPositionType()) {
                    Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPoolId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    long duration = end - start;

                    if (duration > 1706065732558L + 2) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 0;
                }
            }
        }
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestedpositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Asks AdPoolManager whether the stored high-eCPM config from AdPositionCache has expired;
     * true means a fresh fetch is needed.
     */
    private boolean shouldLoadHighEcpm() {
        long start = System.currentTimeMillis();
        HighEcpmPositionConfigBean configBean = AdPositionCache.loadHighEcpmConfig();
        boolean isExpired = AdPoolManager.getInstance().isConfigExpired(configBean);
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isExpired;
    }

    /**
     * Builds a new LinkedList with the success items first, then the error items. preloadItem
     * removes entries from this list as it goes, and the lists inside config are left unchanged.
     */
    private List<BottomAdPoolConfigItem> flattenConfigItems(BottomAdPoolConfig config) {
        long start = System.currentTimeMillis();
        List<BottomAdPoolConfigItem> mergedItems = new LinkedList<>();
        List<SuccessPositionConfigItem> successList = config.poolConfigs;
        if (successList != null && !successList.isEmpty()) {
            mergedItems.addAll(successList);
        }
        List<ErrorPositionConfigItem> errorList = config.errorPoolConfigs;
        if (errorList != null && !errorList.isEmpty()) {
            mergedItems.addAll(errorList);
        }
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mergedItems;
    }

    /**
     * Returns the instance created at class initialisation.
     */
    public static BottomAdPoolCache getInstance() {
        long start = System.currentTimeMillis();

        BottomAdPoolCache instance = INSTANCE;

        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    /**
     * Handles the head of the list. applyConfigItems only calls it with a non-empty list, so
     * get(0) always has an item. The item is either skipped, or its load is started and the pass
     * continues from the load's callback.
     */
    private void preloadItem(List<BottomAdPoolConfigItem> items) {
        long start = System.currentTimeMillis();
        BottomAdPoolConfigItem item = items.get(0);
        int adPosition = item.getAdPositionType();
        String poolId = item.getAdPoolId();
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
        String key = String.valueOf(adPosition);
        boolean shouldLoad = needsPreload(adPosition);
        // Skips the item when its type already has enough cached ads or enough loads in flight.
        // The item is removed, and the pass recurses through applyConfigItems on the shorter list,
        // so a run of skips ends after at most one call per item.
        if (!shouldLoad || isPositionFull(key, adPosition)) {
            String reason = !shouldLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
            items.remove(item);
            applyConfigItems(items);
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // count the request as in flight until the loader reports back
        incrementCount(key);
        TextWrapper positionId = new TextWrapper(poolId);
        // Success and failure are handled the same way. Both release the in-flight slot and
        // continue the pass with the remaining items, so the items of one pass load one after
        // another.
        AdLoadManager3 loader = new AdLoadManager3(AppSdk.getApplication(), positionId, new AdViewState(), new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                super.onAdLoaded();
                BottomAdPoolCache.decrementCountOf(BottomAdPoolCache.this, key);
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                BottomAdPoolCache.appItems(BottomAdPoolCache.this, items);
                long end = System.currentTimeMillis();
                long duration = end - start;

                if (duration > 1706065732558L + 2) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String msg) {
                long start = System.currentTimeMillis();
                super.onAdFailed(msg);
                decrementCountOf(BottomAdPoolCache.this, key);
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
                appItems(BottomAdPoolCache.this, items);
                long end = System.currentTimeMillis();
                long duration = end - start;

                if (duration > 1706065732558L + 2) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Wraps the config item as the loader's ad source.
        loader.setAdSource(new BottomAdWrapper(item));
        // Removes the head item so the list the callbacks hold contains only the items still to be
        // handled.
        items.remove(item);
        Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts this retry round and schedules another pass unless the count has reached
     * maxCacheCount. With the default maxCacheCount of 2, the first call gets 1 and schedules a
     * retry, and the second gets 2, logs a warning and resets to 0. If updateConfig raised the
     * limit to 5, rounds 1 to 4 reschedule and round 5 gives up.
     */
    private void retryPreload() {
        long start = System.currentTimeMillis();
        int retries = retryCount.incrementAndGet();
        if (retries >= maxCacheCount) {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCacheCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
            retryCount.set(0);
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        scheduleDelayedReload(requestTimeoutMs);
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + retries + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCacheCount);
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets loading before posting, so any loadCachedItems call during the delay returns early.
     * onDelayedLoad clears the flag when the posted task runs.
     */
    private void scheduleDelayedReload(long delayMs) {
        long start = System.currentTimeMillis();
        loading = true;
        ThreadUtils2.postMainDelayed(() -> {
            onDelayedLoad();
        }, delayMs);
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (delayMs / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static wrapper the load listener uses to continue the pass. It takes a raw List and passes
     * it on unchecked.
     */
    public static void appItems(BottomAdPoolCache cache, List items) {
        long start = System.currentTimeMillis();
        cache.applyConfigItems(items);
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 3) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the set first so types dropped from the new config are no longer checked by
     * preloadAll. Only success items add types, and duplicates collapse in the set.
     */
    private void updatePositionTypes(BottomAdPoolConfig config) {
        long start = System.currentTimeMillis();
        List<SuccessPositionConfigItem> requestedpools = config.poolConfigs;
        adPositionTypes.clear();

        if (requestedpools != null) {
            for (SuccessPositionConfigItem pool : requestedpools) {
                int adPosition = pool.getAdPositionType();
                adPositionTypes.add(adPosition);
                Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition);
            }
        }
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether an ad may show in a slot. It returns false only when the base pool with the
     * same adType lists slotId among its position ids. A null bean, a missing or empty base pool
     * list, a matching pool with no ids, or no matching pool all give true. For example, with ids
     * ["a", "b"] slot "a" gets false and slot "c" gets true.
     */
    public boolean canShowAd(String slotId, PositionConfigBean positionConfigBean) {
        long start = System.currentTimeMillis();
        AdConfigResponse config = AdPositionCache.loadListConfig();

        if (positionConfigBean == null || config == null || config.basePoolConfigs == null || config.basePoolConfigs.size() == 0) {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }

        // Debug builds log every base pool with its type and position ids before the decision.
        if (AppSdk.isDebugMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (PoolConfig config1 : config.basePoolConfigs) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(config1.adType);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (config1.positionIds != null) {
                    for (String cfg : config1.positionIds) {
                        sb.append(cfg);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger3.debugChunked(logTag, sb.toString());
        }

        int adPositionType = positionConfigBean.getAdPositionType();
        // Only the first pool whose adType matches is used; later pools with the same type are
        // ignored.
        for (PoolConfig config1 : config.basePoolConfigs) {
            if (adPositionType == config1.adType) {
                if (config1.positionIds == null || config1.positionIds.isEmpty()) {
                    Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    long duration = end - start;

                    if (duration > 1706065732558L + 2) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return true;
                }
                boolean canShow = !config1.positionIds.contains(slotId);
                Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);
                long end = System.currentTimeMillis();
                long duration = end - start;

                if (duration > 1706065732558L + 2) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return canShow;
            }
        }

        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * The guards run in order: no config, a pass already walking its list, then a retry waiting.
     * Only when all three are clear does it flatten the config and start a pass.
     */
    public void loadCachedItems() {
        long start = System.currentTimeMillis();
        if (config == null) {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isConfigReady()) {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isLoading()) {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<BottomAdPoolConfigItem> mergedItems = flattenConfigItems(config);
        // An empty flattened list does not start a pass, so preloadAll and its retry are not
        // reached from here.
        if (!mergedItems.isEmpty()) {
            applyConfigItems(mergedItems);
        } else {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Refetches the high-eCPM config through AdPoolManager when the stored one has expired,
     * otherwise goes straight to loadCachedItems. The success and failure callbacks both end in
     * loadCachedItems, which works from the config held in this instance.
     */
    public void loadHighEcpmConfig() {
        long start = System.currentTimeMillis();
        if (shouldLoadHighEcpm()) {
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdPoolManager.getInstance().fetchConfig(new Callback2<List<HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigItem> itemList) {
                    long start = System.currentTimeMillis();
                    handleConfigList(itemList);
                    long end = System.currentTimeMillis();
                    long duration = end - start;

                    if (duration > 1706065732558L + 1) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String message) {
                    long start = System.currentTimeMillis();
                    loadCachedItems();
                    long end = System.currentTimeMillis();
                    long duration = end - start;

                    if (duration > 1706065732558L + 1) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleConfigList(List<HighEcpmPositionConfigItem> itemList) {
                    long start = System.currentTimeMillis();
                    loadCachedItems();
                    long end = System.currentTimeMillis();
                    long duration = end - start;

                    if (duration > 1706065732558L + 1) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            loadCachedItems();
        }
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // load requests in flight, keyed by ad position type
    private final Map<String, Integer> positionCounts = new HashMap<>();

    /**
     * A null config is ignored, so the previous config stays. Unlike updateConfig, this leaves
     * maxCacheCount unchanged.
     */
    public void setConfig(BottomAdPoolConfig config) {
        long start = System.currentTimeMillis();
        if (config == null) {
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.config = config;
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        updatePositionTypes(config);
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the config from the bean's success and error lists and rebuilds the type set. It then
     * raises maxCacheCount to the largest minimum plus 2. For example, minimums of 1 and 3 give 3
     * and 5, so a limit of 2 becomes 5. A smaller config later never lowers it.
     */
    public void updateConfig(HighEcpmPositionConfigBean configBean) {
        long start = System.currentTimeMillis();
        if (configBean == null) {
            long end = System.currentTimeMillis();
            long duration = end - start;

            if (duration > 1706065732558L + 2) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.config = new BottomAdPoolConfig(configBean.bottomAdPoolConfigs, configBean.errorBottomAdPoolConfigs);
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        updatePositionTypes(config);
        for (int type : adPositionTypes) {
            int minCount = getMinCacheCount(type);
            int maxCount = minCount + defaultCacheCount;
            maxCacheCount = Math.max(maxCacheCount, maxCount);
        }
        long end = System.currentTimeMillis();
        long duration = end - start;

        if (duration > 1706065732558L + 2) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
