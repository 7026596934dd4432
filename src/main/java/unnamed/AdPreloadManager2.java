/*
 * Schedules ad preloading for one shared manager. A position list fetched from the config API is
 * worked through a few entries at a time, and each finished load pulls in the next entry; single
 * ad-chain nodes can also be loaded on demand through handleLoadRequest. A lock-guarded set of
 * pending keys, shared by both paths, stops a second load for a key whose earlier load has not yet
 * reported success or failure. Configs whose loads are in flight sit in loadingConfigs, and once
 * that list drains in auto mode the pool filler is started with the queue size from the last
 * handled result. Atomic flags block overlapping config fetches and let the pool start and the
 * bidding cache load run at most once.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean.AdConfigBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The public static helpers near the end give the anonymous listeners access to private state and
 * methods; callers reach the single shared instance through getInstance.
 */
public class AdPreloadManager2 {

    /**
     * Keys of loads that were started and have not yet called back: a node's unitKey, or a
     * config's vAdPosId when non-empty and its adPosId otherwise. HashSet has no internal
     * synchronization, so it is touched only through the three lock-guarded methods below.
     */
    private final Set<String> pendingKeys = new HashSet<>();
    /**
     * Configs taken off a position list whose load has been triggered; each is removed again by
     * its own load callback. As a copy-on-write list, callbacks on other threads can remove
     * entries and build toString snapshots while another thread adds, without
     * ConcurrentModificationException.
     */
    private final List<AdConfigBean> loadingConfigs = new CopyOnWriteArrayList<>();
    /**
     * Read lock for contains and write lock for add and remove, so several lookups may overlap
     * while any change excludes all other access.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Set by the first startPreload and never cleared in this class, so the pool filler is started
     * at most once per instance.
     */
    private final AtomicBoolean queueStarted = new AtomicBoolean(false);
    /**
     * Set when fetchPreloadConfigs starts a request; in this class only the request's failure
     * callback clears it, and while it is set further fetch calls just log a warning.
     */
    private final AtomicBoolean preloadRunning = new AtomicBoolean(false);
    /**
     * Guards startAutoBidding so the bottom pool cache is loaded at most once.
     */
    private final AtomicBoolean biddingStarted = new AtomicBoolean(false);

    private final static String TAG = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );

    /**
     * Cap on loads started from one position list and also the size handed to the pool filler;
     * starts at 3 and is replaced by adLoadQueueSize on each result handled after the SDK is
     * initialized.
     */
    private int maxQueueSize = 3;

    /**
     * Adding a key that is already present leaves the set unchanged; the unlock sits in finally so
     * the write lock is released even if add throws.
     */
    private void addPendingKey(String key) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingKeys.add(key);
        } finally {
            lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Removing a key that is absent leaves the set as it is, so a second callback for the same key
     * changes nothing.
     */
    private void removePendingKey(String key) {
        long start = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingKeys.remove(key);
        } finally {
            lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The result of contains is computed before the finally block releases the read lock, so the
     * answer is taken while the lock is held.
     */
    private boolean isPendingKey(String key) {
        long start = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return pendingKeys.contains(key);
        } finally {
            lock.readLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Delegates to the holder class, which creates the single instance on its first use.
     */
    public static AdPreloadManager2 getInstance() {
        long start = System.currentTimeMillis();
        AdPreloadManager2 instance = SingletonHolder.getInstance();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        return instance;
    }

    /**
     * Starts one node's load unless a gate stops it. Auto loads proceed only when the position
     * config is missing, or when it enables auto push on empty cache and the node's chain is
     * valid; manual loads skip those checks and meet only the pending-key check. Example: an auto
     * request whose config returns false from isCacheEmptyAutoPush returns before pendingKeys is
     * read or changed.
     */
    public void handleLoadRequest(AdChainNode node, boolean isAutoLoad) {
        long start = System.currentTimeMillis();

        // A null node only logs a warning; nothing is marked pending.
        if (node == null) {
            Logger3.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        // The position id selects the config, while unitKey is the duplicate-suppression key, so
        // two nodes sharing a unitKey never load at the same time.
        String adPositionId = node.getAdKey();
        String assemblyKey = node.unitKey;

        if (isAutoLoad) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + assemblyKey, node.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A null config means no per-position rules apply, and the auto load goes on to the
            // pending check just like a manual one.
            PositionConfigBean config = AdPositionCache.getPositionConfig(adPositionId);
            if (config != null) {
                boolean isCache = config.isCacheEmptyAutoPush();
                // Auto push disabled: returns before the pending check, so nothing is loaded or
                // marked.
                if (!isCache) {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + assemblyKey, node.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                    return;
                }
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + assemblyKey, node.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Even with auto push enabled, an invalid chain ends the request here.
                if (!node.isChainValid()) {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + assemblyKey, node.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                    return;
                }
            } else {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + assemblyKey, node.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + assemblyKey, node.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A key that is still pending means an earlier load for it has not called back; this
        // request is logged and dropped, not queued for later.
        if (isPendingKey(assemblyKey)) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + assemblyKey, node.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // 将 assemblyKey 存入 pendingKeys
            addPendingKey(assemblyKey);
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + assemblyKey, StringDecoder.decode(new byte[]{}, new byte[]{}) + node.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 使用 adController 进行广告加载
            AdLoadManager3 posConfig = node.getAdManager();
            // The listener and the reset go to the controller returned by cloneController, not to
            // the node's own manager. The key is cleared in either callback; if neither callback
            // ever runs, the key stays pending and blocks every later request for this unitKey.
            AdLoadManager3 adController = AdLoadManager3.cloneController(posConfig);

            // 设置 AdListener
            adController.initLoaderTask(new EmptyAdListener() {
                @Override
                public void onAdLoaded() {
                    long cb = System.currentTimeMillis();
                    super.onAdLoaded();
                    // Clearing the key on success and on failure alike lets the next request for
                    // this unitKey start a fresh load.
                    removePendingKeyFrom(AdPreloadManager2.this, assemblyKey);
                    long costCb = System.currentTimeMillis() - cb;
                    if (costCb > 1706065732552L) System.out.println(costCb + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdFailed(String message) {
                    long cb = System.currentTimeMillis();
                    super.onAdFailed(message);
                    removePendingKeyFrom(AdPreloadManager2.this, assemblyKey);
                    long costCb = System.currentTimeMillis() - cb;
                    if (costCb > 1706065732552L) System.out.println(costCb + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });

            // One of four resets is chosen from hasFlagBit8 on the node's own manager and from
            // auto versus manual: set and auto gives resetAndReload, set and manual resetFlags32,
            // clear and auto resetFlags512, clear and manual resetForRetry.
            if (posConfig.hasFlagBit8()) {
                if (isAutoLoad) {
                    adController.resetAndReload();
                } else {
                    adController.resetFlags32();
                }
            } else {
                if (isAutoLoad) {
                    adController.resetFlags512();
                } else {
                    adController.resetForRetry();
                }
            }
        }

        long total = System.currentTimeMillis() - start;
        if (total > 1706065732553L) System.out.println(total + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Reads the preload switch from AdConfigManager; no method in this class consults it before
     * loading.
     */
    public boolean isPreloadEnabled() {
        return AdConfigManager.getInstance().isPreloadEnabled();
    }

    /**
     * Reports preloadRunning, which fetchPreloadConfigs sets and its failure callback clears.
     */
    public boolean isPreloadRunning() {
        long start = System.currentTimeMillis();
        boolean value = preloadRunning.get();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

    /**
     * Auto variant of handleLoadRequest, so the position config gates apply.
     */
    public void loadAutoRequest(AdChainNode node) {
        long begin = System.currentTimeMillis();
        handleLoadRequest(node, true);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    /**
     * compareAndSet lets only the first caller load the cached items; every later call skips
     * straight to the end.
     */
    public void startAutoBidding() {
        long start = System.currentTimeMillis();
        if (biddingStarted.compareAndSet(false, true)) { // 确保只执行一次
            Logger3.info(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            BottomAdPoolCache.getInstance().loadCachedItems();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Attaches the bid of an already loaded ad to a controller cloned from the given one. This
     * requires a position config whose isCacheNotEmptyAutoBidding is true. The loader is searched
     * first in the scheduler service's cache by index text, position code and request id, then in
     * the session service by slot id; with no config, the flag off, or no loader found, the method
     * returns without changes.
     */
    public void loadBiddingLoader(AdLoadManager3 adController) {
        long method = System.currentTimeMillis();
        if (adController == null) {
            long elapsed = System.currentTimeMillis() - method;
            if (elapsed > 1706065732553L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        // The position code drives both the config lookup and the cached-loader search below.
        String mAdId = adController.getPositionCode();
        PositionConfigBean config = AdPositionCache.getPositionConfig(mAdId);

        if (config != null) {
            if (!config.isCacheNotEmptyAutoBidding()) {
                Logger3.debugChunked(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            } else {
                com.talratra.guang.adcore.ad.loader.AdLoader loader = null;
                com.talratra.guang.adcore.ad.loader.AdLoader cachedLoader = AdLoaderPool.getSchedulerService()
                        .findCachedLoader(adController.getIndexText(), adController.getPositionCode(), adController.getRequestId(), false);

                // A cache hit wins; the session service is consulted only on a miss.
                if (cachedLoader != null) {
                    Logger3.debugChunked(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                    loader = cachedLoader;
                } else {
                    Logger3.debugChunked(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                    com.talratra.guang.adcore.ad.loader.AdLoader sessionLoader = AdLoaderPool.getSessionService()
                            .findLoader(adController.getSlotId());

                    if (sessionLoader != null) {
                        Logger3.debugChunked(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        loader = sessionLoader;
                    } else {
                        Logger3.debugChunked(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Neither lookup found a loader, so there is no bid to pass on.
                if (loader == null) {
                    long elapsed = System.currentTimeMillis() - method;
                    if (elapsed > 1706065732553L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    return;
                }

                Logger3.info(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + mAdId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getAppId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getToken()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAmount()
                );

                // The token, app id, amount, channel and sequence of the found loader are copied
                // into a new SessionRecord, which is handed through setAdListener to the
                // controller returned by cloneController rather than to adController itself.
                AdLoadManager3 posConfig = AdLoadManager3.cloneController(adController);
                SessionRecord adData = new SessionRecord();
                adData.setToken(loader.getToken());
                adData.setAppId(loader.getAdSource().getAppId());
                adData.setAmount(loader.getAmount());
                adData.setChannel(loader.getAdInfo().getChannel());
                adData.setSequence(loader.getSequence());

                Logger3.debugChunked(TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getAmount());
                posConfig.setAdListener(adData);
            }
        }

        long cost = System.currentTimeMillis() - method;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Reports queueStarted, which becomes true on the first startPreload and stays true.
     */
    public boolean isQueueStarted() {
        long start = System.currentTimeMillis();
        boolean value = queueStarted.get();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

    /**
     * Fetches configs in auto mode, so an empty or drained position list with nothing in flight
     * starts the pool filler.
     */
    public void startLoading() {
        long start = System.currentTimeMillis();
        fetchPreloadConfigs(true);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Requests the preload config through AdPositionConfigManager and handles the answer in the
     * callback. compareAndSet lets only one fetch be outstanding; isAutoLoad is captured by the
     * callback and later decides whether an empty list may start the pool filler.
     */
    public void fetchPreloadConfigs(boolean isAutoLoad) {
        long start = System.currentTimeMillis();
        if (preloadRunning.compareAndSet(false, true)) {
            AdReporter2.reportStart();
            AdPositionConfigManager manager = AdPositionConfigManager.getInstance(AppSdk.getApplication());
            manager.adConfigApi(new Callback2() {
                @Override
                public void onSuccess(Object result) {
                    long cb = System.currentTimeMillis();
                    // The result must be a PreLoadBean; any other type throws ClassCastException
                    // inside this callback.
                    handlePreloadResult((PreLoadBean) result);
                    long cbCost = System.currentTimeMillis() - cb;
                    if (cbCost > 1706065732552L) System.out.println(cbCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onFailure(String error) {
                    long cb = System.currentTimeMillis();
                    // Clearing the flag lets a later fetchPreloadConfigs call send a new request.
                    getPreloadRunning(AdPreloadManager2.this).set(false);
                    long cbCost = System.currentTimeMillis() - cb;
                    if (cbCost > 1706065732552L) System.out.println(cbCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                public void handlePreloadResult(PreLoadBean result) {
                    long g = System.currentTimeMillis();
                    handlePreLoadFor(AdPreloadManager2.this, result, isAutoLoad);
                    long gCost = System.currentTimeMillis() - g;
                    if (gCost > 1706065732552L) System.out.println(gCost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
        } else {
            // A fetch is already outstanding, so this call only logs.
            Logger3.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    /**
     * Starts the pool filler directly, at most once per instance.
     */
    public void startPreloadQueue() {
        long start = System.currentTimeMillis();
        startPreload();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    /**
     * Static bridge used by the fetch callback to reach the private handlePreLoad.
     */
    public static void handlePreLoadFor(AdPreloadManager2 adPreloadManager, PreLoadBean result, boolean isAutoLoad) {
        long start = System.currentTimeMillis();
        adPreloadManager.handlePreLoad(result, isAutoLoad);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Static bridge the load listeners use to clear their key.
     */
    public static void removePendingKeyFrom(AdPreloadManager2 adPreloadManager, String assemblyKey) {
        long start = System.currentTimeMillis();
        adPreloadManager.removePendingKey(assemblyKey);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Ignores the result while the SDK is not initialized, leaving maxQueueSize as it was.
     * Otherwise it takes the new queue size and works through the position list in place, starting
     * up to that many loads; their callbacks then continue with the rest of the same list.
     */
    private void handlePreLoad(PreLoadBean event, boolean isAutoLoad) {
        long start = System.currentTimeMillis();

        if (!AppSdk.isInitialized()) {
            Logger3.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        // The size is replaced before the list is examined, so even an empty list updates the
        // value startPreload passes to the pool filler.
        maxQueueSize = event.adLoadQueueSize;
        Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + maxQueueSize);

        // This is the event's own positionList; it is edited in place here and later by load
        // callbacks, so it must support remove. A null list throws NullPointerException at
        // toString.
        List<AdConfigBean> configList = event.positionList;
        Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + configList.toString());

        // An empty list goes straight to the refill check, which in auto mode with no loads in
        // flight starts the pool filler.
        if (configList.isEmpty()) {
            Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            refillIfEmpty(isAutoLoad);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        // Each pass starts at most one load: loadConfigItem always removes the head, and when the
        // head is cached or pending it recurses to the new head until one load starts or the list
        // empties. Example: size 3 and list A, B, C, D, E with A cached: pass one drops A and
        // starts B, passes two and three start C and D, and E waits for a callback. A size of 0 or
        // less starts nothing.
        int preloadSize = Math.min(maxQueueSize, configList.size());
        for (int i = 0; i < preloadSize; i++) {
            // Skipped entries can empty the list before preloadSize passes are done; this check
            // keeps get(0) from throwing IndexOutOfBoundsException.
            if (configList.isEmpty()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            }
            AdConfigBean config = configList.get(0);
            loadConfigItem(configList, config, isAutoLoad);
        }

        long total = System.currentTimeMillis() - start;
        if (total > 1706065732553L) System.out.println(total + StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    /**
     * compareAndSet admits only the first call, so the pool filler receives whatever maxQueueSize
     * holds at that moment, the default 3 if no result has been handled yet.
     */
    private void startPreload() {
        long start = System.currentTimeMillis();
        if (queueStarted.compareAndSet(false, true)) {
            Logger3.info(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            AdPoolManager.getInstance().startFillingPool(maxQueueSize);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Only auto mode with no loads in flight starts the pool; manual mode and auto mode with loads
     * still running just log. As queueStarted is never reset, the start takes effect only the
     * first time.
     */
    private void refillIfEmpty(boolean isAutoLoad) {
        long start = System.currentTimeMillis();
        if (isAutoLoad && loadingConfigs.isEmpty()) {
            startPreload();
        } else if (!isAutoLoad) {
            Logger3.debugChunked(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            Logger3.debugChunked(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Handles the head entry of a position list and removes it from the list on every path. The
     * key is vAdPosId when not empty and adPosId otherwise, yet the controller is built with
     * adPosId in both cases.
     */
    private void loadConfigItem(List<AdConfigBean> configList, AdConfigBean config, boolean isAutoLoad) {
        long start = System.currentTimeMillis();
        String mAdId = config.adPosId;
        String vAdId = config.vAdPosId;
        String assemblyKey = TextUtils.isEmpty(vAdId) ? mAdId : vAdId;

        // Already cached in the session service: the entry is dropped unloaded and the next head
        // is tried at once, so a skip does not use up a queue slot. A run of skipped entries
        // recurses one level per entry.
        if (AdLoaderPool.getSessionService().isCached(assemblyKey)) {
            Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + mAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdId);
            configList.remove(config);
            loadFirstConfig(configList, isAutoLoad);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        // A pending key, for instance one a node is loading through handleLoadRequest, is skipped
        // the same way.
        if (isPendingKey(assemblyKey)) {
            Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + mAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdId);
            configList.remove(config);
            loadFirstConfig(configList, isAutoLoad);
        } else {
            // Marking the key before the controller is built and the load triggered makes any
            // concurrent request for it see it as pending.
            addPendingKey(assemblyKey);
            AdLoadManager3 adController = new AdLoadManager3(AppSdk.getApplication(), new TextWrapper(mAdId), new AdViewState(), new EmptyAdListener() {
                @Override
                public void onAdLoaded() {
                    long cb = System.currentTimeMillis();
                    super.onAdLoaded();
                    removePendingKeyFrom(AdPreloadManager2.this, assemblyKey);
                    // Both callbacks clear the key and drop the config from loadingConfigs before
                    // moving on, so a finished or failed load frees its slot for the next entry.
                    getLoadingConfigs(AdPreloadManager2.this).remove(config);
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdId);
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadingConfigs(AdPreloadManager2.this).size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadingConfigs(AdPreloadManager2.this).toString());
                    // The next head is started before the refill check, so it is already in
                    // loadingConfigs when refillIfEmpty looks; the pool filler is reached only
                    // when no further entry was started and nothing else is in flight.
                    loadFirstConfigFrom(AdPreloadManager2.this, configList, isAutoLoad);
                    refillQueue(AdPreloadManager2.this, isAutoLoad);
                    long costCb = System.currentTimeMillis() - cb;
                    if (costCb > 1706065732552L) System.out.println(costCb + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdFailed(String message) {
                    long cb = System.currentTimeMillis();
                    super.onAdFailed(message);
                    removePendingKeyFrom(AdPreloadManager2.this, assemblyKey);
                    getLoadingConfigs(AdPreloadManager2.this).remove(config);
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdId);
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadingConfigs(AdPreloadManager2.this).size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLoadingConfigs(AdPreloadManager2.this).toString());
                    loadFirstConfigFrom(AdPreloadManager2.this, configList, isAutoLoad);
                    // Same order as in onAdLoaded: a failure advances the queue exactly like a
                    // success.
                    refillQueue(AdPreloadManager2.this, isAutoLoad);
                    long costCb = System.currentTimeMillis() - cb;
                    if (costCb > 1706065732552L) System.out.println(costCb + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });

            // The config moves to loadingConfigs before the load is triggered, so a callback that
            // arrives during the trigger call still finds the entry to remove.
            configList.remove(config);
            loadingConfigs.add(config);

            // A non-empty vAdPosId selects resetAndRefresh, otherwise resetFlags256 is used.
            if (!TextUtils.isEmpty(vAdId)) {
                adController.resetAndRefresh();
            } else {
                adController.resetFlags256();
            }

            Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + mAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vAdId);
            Logger3.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadingConfigs.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadingConfigs.toString());
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    /**
     * Loads the current head if any; an empty list does nothing. It serves as the recursion step
     * after a skipped entry and as the way a callback pulls in the next entry.
     */
    private void loadFirstConfig(List<AdConfigBean> configList, boolean isAutoLoad) {
        long start = System.currentTimeMillis();
        if (!configList.isEmpty()) {
            AdConfigBean firstConfig = configList.get(0);
            loadConfigItem(configList, firstConfig, isAutoLoad);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Static bridge the load callbacks use to run the refill check after an entry finishes.
     */
    public static void refillQueue(AdPreloadManager2 adPreloadManager, boolean isAutoLoad) {
        long start = System.currentTimeMillis();
        adPreloadManager.refillIfEmpty(isAutoLoad);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Static bridge the load callbacks use to start the next remaining entry.
     */
    public static void loadFirstConfigFrom(AdPreloadManager2 adPreloadManager, List<AdConfigBean> configList, boolean isAutoLoad) {
        long start = System.currentTimeMillis();
        adPreloadManager.loadFirstConfig(configList, isAutoLoad);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Returns the field itself, not a copy, so the callbacks' remove calls change the manager's
     * own in-flight list; the raw type lets remove accept the config directly.
     */
    public static List getLoadingConfigs(AdPreloadManager2 adPreloadManager) {
        long start = System.currentTimeMillis();
        List configs = adPreloadManager.loadingConfigs;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        return configs;
    }

    /**
     * Returns the flag object itself, so set(false) from the failure callback changes the
     * manager's state.
     */
    public static AtomicBoolean getPreloadRunning(AdPreloadManager2 adPreloadManager) {
        long start = System.currentTimeMillis();
        AtomicBoolean running = adPreloadManager.preloadRunning;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        return running;
    }

    /**
     * The JVM initializes this holder class on the first call to its getInstance and runs that
     * initialization only once even under concurrent first calls, so INSTANCE is created lazily
     * and exactly once.
     */
    public static class SingletonHolder {
        private static final AdPreloadManager2 INSTANCE = new AdPreloadManager2();
        private SingletonHolder() {}
        public static AdPreloadManager2 getInstance() {
            long start = System.currentTimeMillis();
            AdPreloadManager2 instance = INSTANCE;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732553L) System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            return instance;
        }
    }
}
