/*
 * Holds the loading state of one ad position and reacts when a position config arrives by picking
 * one way to get an ad. The nested listener's onSuccess copies ids and type from the config onto
 * the controller and sets the adPosition key. It then tries these paths in order, each ending in a
 * return: a hand-off to AdLoaderManager3, a newly created loader, the controller's current loader,
 * or a loader already pooled for that key. If none applies, it reports an empty result. It then
 * either reports a failure or builds report records, stores the config and starts the loader
 * chain, scheduling a reset on the main handler.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager3 {

    /**
     * Built from StringDecoder.decodeShort at class initialisation.
     */
    @Deprecated
    public static final String TAG = StringDecoder.decodeShort(new byte[]{},
            new byte[]{});

    private static final int BUFFER_SIZE = 2048;

    private static final int CAPACITY_4 = 4;
    private static final int CAPACITY_8 = 8;
    private static final int CAPACITY_16 = 16;
    private static final int CAPACITY_32 = 32;
    private static final int CAPACITY_64 = 64;
    private static final int CAPACITY_128 = 128;
    private static final int CAPACITY_256 = 256;
    private static final int CAPACITY_512 = 512;
    private static final int CAPACITY_1024 = 1024;

    private static final int FLAG_ENABLED = 1;

    private static final int BID_STRATEGY_BIDDING = 2;

    private String ownerTag;

    private Context context;

    private final String positionKey;

    private final String adPosId;

    private String requestId;

    /**
     * A CopyOnWriteArrayList lets observers be added or removed while another thread iterates,
     * because iteration runs over a snapshot.
     */
    private List<AdListener2> observers = new CopyOnWriteArrayList<>();

    private AdLoader currentLoader;

    private AdLoaderBase adCache2;

    private AdRequest loaderChain;

    private long lastRequestTime;

    /**
     * Atomic, so a check and a set of the loading state can be done in one step from several
     * threads.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean();

    private long loadStartTime;

    private boolean destroyed;

    private long lastTimestamp;

    /**
     * Written by AdFailureHandler.onSuccess and later used as the key for the session loader pool
     * lookup.
     */
    public String adPosition;

    private String adPositionTypeName;

    private int adPositionType;

    /**
     * Public, static and not final, so any caller can change this 5000 ms default for every
     * instance.
     */
    public static long DEFAULT_TIMEOUT_MS = 5000L;

    /**
     * Listener that receives a PositionConfigBean for one controller and tag and drives every
     * load, reuse, empty and failure path in onSuccess.
     */
    public static class AdFailureHandler implements PositionConfigListener {

        /**
         * May be null; onSuccess then skips all work and only runs its timing check.
         */
        private final AdLoadManager3 controller;
        /**
         * Carried into the config dispatch, the per-tag record lookup, each AdInfo2 report,
         * storeConfig and beginLoad, so all state from one request shares this key.
         */
        private final String tag;

        AdFailureHandler(AdLoadManager3 controller, String tag) {
            this.controller = controller;
            this.tag = tag;
        }

        @Override
        public void onSuccess(PositionConfigBean config) {
            // Wall-clock start of this callback, used by the elapsed-time check that runs before
            // each return.
            long start = System.currentTimeMillis();

            // A null or busy controller leaves the config unused; control falls to the final
            // timing check.
            if (controller != null && !controller.isBusy()) {
                if (AdLoadManager3.getListener(controller) != null) {
                    AdLoadManager3.getListener(controller).onSuccess(config);
                }

                // The ids and type go onto the controller before dispatch; the log lines further
                // down read the type back through getAdPositionType.
                AdLoadManager3.setRequestId(controller, config.getVAdPosId());
                AdLoadManager3.setAdPositionType(controller, config.getAdPositionType());
                AdLoadManager3.setAdPositionTypeName(controller, config.getAdPositionTypeName());

                AdLoadManager3.getEventDispatcher(controller).dispatchConfig(config, tag);

                // Preload and bit-1024 requests key by numeric position type, so type 3 gives
                // adPosition "3". All other requests key by the controller's slot id. The key
                // chosen here is what the pool lookup below searches for.
                if (controller.isFlagPreload() || controller.hasFlagBit1024()) {
                    controller.adPosition = String.valueOf(config.getAdPositionType());
                } else {
                    controller.adPosition = controller.getSlotId();
                }

                // Auto and bid strategies log and call setBlocked on the AdConfigManager
                // singleton, but loading continues below without returning.
                if (config.isAutoStrategy() || config.isBidStrategy()) {

                    Logger3.info(ReportUploader.logTag, controller.getPositionCode() + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));

                    AdConfigManager.getInstance().setBlocked();
                }

                // The enabled path first offers the request to AdLoaderManager3 when adPosId is
                // non-empty. If that is refused, or the id is empty, it tries createLoader
                // instead.
                if (controller.isFlagEnabled()) {
                    if (!TextUtils.isEmpty(AdLoadManager3.getAdPosId(controller))) {
                        boolean result = AdLoaderManager3.getInstance().requestAd(AdLoadManager3.getAdPosId(controller), controller);

                        // An accepted request returns here. A refusal is only logged and falls
                        // through to createLoader.
                        if (result) {
                            Logger3.verbose(AdLoadManager3.getTagName(controller), StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPosId(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                            // The elapsed time is compared with a fixed threshold and printed only
                            // above it; every exit of onSuccess repeats this check.
                            long end = System.currentTimeMillis();
                            long diff = end - start;
                            if (diff > 1706065732603L) {
                                System.out.println(diff + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            Logger3.verbose(AdLoadManager3.getTagName(controller), StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPosId(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A null loader does not end the enabled path; control continues to the reuse
                    // checks below.
                    AdLoader loader = AdLoadManager3.createLoader(controller, config);
                    if (loader != null) {
                        AdLoadManager3.invokeDispatchLoad(controller, config, loader, tag);
                        long end = System.currentTimeMillis();
                        long diff = end - start;
                        if (diff > 1706065732603L) {
                            System.out.println(diff + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }

                // With flag bit 8 set, the controller's existing loader is started again with this
                // config instead of building a new one.
                if (controller.hasFlagBit8() && AdLoadManager3.getCurrentLoader(controller) != null) {
                    AdLoadManager3.startLoad(controller, config, AdLoadManager3.getCurrentLoader(controller));
                    Logger3.verbose(AdLoadManager3.getTagName(controller), AdLoadManager3.getPositionKey(controller) + " " + AdLoadManager3.getAdPosId(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    long diff = end - start;
                    if (diff > 1706065732603L) {
                        System.out.println(diff + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // A loader already pooled under adPosition counts as loaded. The dispatcher and,
                // if present, the event listener are told, and no request is made.
                if (controller.canShow() && AdLoaderPool.getSessionService().getLoader(controller.adPosition) != null) {
                    Logger3.debugChunked(AdLoadManager3.getTagName(controller), AdLoadManager3.getPositionKey(controller) + " " + AdLoadManager3.getAdPosId(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    AdLoadManager3.getEventDispatcher(controller).onAdLoaded(config);
                    if (AdLoadManager3.getEventListener(controller) != null) {
                        AdLoadManager3.getEventListener(controller).onAdLoaded();
                    }
                    long end = System.currentTimeMillis();
                    long diff = end - start;
                    if (diff > 1706065732603L) {
                        System.out.println(diff + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // No reusable source was found, so an empty event is dispatched before either the
                // failure report or the chain load.
                AdLoadManager3.getEventDispatcher(controller).onAdEmpty(config);

                int adPositionType = config.getAdPositionType();
                // getSlotConfig must return an entry for this type, because its level is read
                // directly without a null check.
                int level = AdConfigManager.getInstance().getSlotConfig(adPositionType).level;

                // The per-tag record is fetched or created here. Its timestamp is read now, before
                // setCreatedAt runs below, and later becomes the header report's start time.
                AdRecord record = controller.getOrCreateEntry(tag);
                long elapsedTime = record.getTimestamp();

                // An empty config that still carries a strategy id gives up at once. It sends one
                // report and posts notifyLoadFailed to the main thread.
                if (config.isEmpty() && !TextUtils.isEmpty(config.getStgId())) {

                    AdInfo2 value = AdInfo2.fromConfigBean(config);

                    // The controller's hashCode is stored as the offset, so reports can be grouped
                    // by controller instance.
                    value.setOffset(controller.hashCode());

                    ReportUploader.applyPositionLimits(value, config);

                    value.setTag(tag);

                    value.setOwnerId(AdLoadManager3.getPositionKey(controller));

                    value.setStartTime(SystemClock.uptimeMillis());

                    // The source label comes from the first matching state in a fixed order:
                    // completed, preload, bit 1024, paused, blocked, suspended. Only if none
                    // matches does it depend on whether the config came from cache. A controller
                    // that is both preloading and paused therefore gets the preload label.
                    if (controller.isCompleted()) {
                        value.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    } else if (controller.isFlagPreload()) {
                        value.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    } else if (controller.hasFlagBit1024()) {
                        value.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    } else if (controller.isFlagPaused()) {
                        value.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    } else if (controller.isBlocked()) {
                        value.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    } else if (controller.isSuspended()) {
                        value.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    } else {
                        value.setSource(config.isConfigFromCache() ? StringDecoder.decodeShort(new byte[]{}, new byte[]{}) : StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    }

                    value.setVisible(config.isConfigFromCache());

                    // For a preload, the request time is the controller's last request time rather
                    // than now, so the report shows when the preload was asked for.
                    if (controller.isFlagPreload()) {
                        value.setRequestTime(AdLoadManager3.getLastRequestTime(controller));
                    } else {
                        value.setRequestTime(SystemClock.uptimeMillis());
                    }

                    value.setBackoff(0);

                    // The slot level from above is stored through setStartTime2.
                    value.setStartTime2(level);

                    value.setStateBits(controller.getStateBits());

                    if (AdLoadManager3.getAdListener(controller) != null) {
                        value.setPayload(AdLoadManager3.getAdListener(controller).getPayload());
                    }

                    // The report is sent before the failure callback is posted, so it goes out
                    // even if the main thread is slow to run the callback.
                    ReportUploader.reportExtended(value);

                    Logger3.verbose(AdLoadManager3.getTagName(controller), AdLoadManager3.getPositionKey(controller) + " " + AdLoadManager3.getAdPosId(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));

                    // Posted rather than called directly, so listeners of the failure are invoked
                    // on the main thread.
                    TaskExecutor.postToMain(() -> notifyLoadFailed(config));

                    long end = System.currentTimeMillis();
                    long diff = end - start;
                    if (diff > 1706065732603L) {
                        System.out.println(diff + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // The chain-load path builds two records. cacheInfo is kept on the per-tag record
                // and is not reported here. headerInfo is reported right away.
                long startTime = SystemClock.uptimeMillis();

                // The record takes the same uptime value that becomes cacheInfo's start time.
                record.setCreatedAt(startTime);

                AdInfo2 cacheInfo = AdInfo2.fromConfigBean(config);

                cacheInfo.setTag(tag);

                cacheInfo.setOwnerId(AdLoadManager3.getPositionKey(controller));

                // The config's fill target count is stored as the second priority.
                cacheInfo.setPriority2(config.getFillAdTargetNum());

                cacheInfo.setStartTime(startTime);

                if (controller.isCompleted()) {
                    cacheInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagPreload()) {
                    cacheInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else if (controller.hasFlagBit1024()) {
                    cacheInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagPaused()) {
                    cacheInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else if (controller.isBlocked()) {
                    cacheInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else if (controller.isSuspended()) {
                    cacheInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else {
                    cacheInfo.setSource(config.isConfigFromCache() ? StringDecoder.decodeShort(new byte[]{}, new byte[]{}) : StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                }

                cacheInfo.setStartTime2(level);
                cacheInfo.setVisible(config.isConfigFromCache());
                cacheInfo.setGenre(config.getUseLocalStgReason());

                cacheInfo.setStateBits(controller.getStateBits());

                if (AdLoadManager3.getAdListener(controller) != null) {
                    cacheInfo.setPayload(AdLoadManager3.getAdListener(controller).getPayload());
                }

                // Only cacheInfo carries the controller's price as its score.
                cacheInfo.setScore(controller.getPrice());

                ReportUploader.applyPositionLimits(cacheInfo, config);

                // The record keeps cacheInfo as its owner, so later steps for this tag can read it
                // back.
                record.setOwner(cacheInfo);

                // headerInfo repeats the failure report's fields and adds the genre. Its start
                // time is the record timestamp read earlier, not the current time.
                AdInfo2 headerInfo = AdInfo2.fromConfigBean(config);

                ReportUploader.applyPositionLimits(headerInfo, config);

                headerInfo.setTag(tag);

                headerInfo.setOffset(controller.hashCode());

                headerInfo.setOwnerId(AdLoadManager3.getPositionKey(controller));

                headerInfo.setStartTime(elapsedTime);

                if (controller.isCompleted()) {
                    headerInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagPreload()) {
                    headerInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else if (controller.hasFlagBit1024()) {
                    headerInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagPaused()) {
                    headerInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else if (controller.isBlocked()) {
                    headerInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else if (controller.isSuspended()) {
                    headerInfo.setSource(StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                } else {
                    headerInfo.setSource(config.isConfigFromCache() ? StringDecoder.decodeShort(new byte[]{}, new byte[]{}) : StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                }

                headerInfo.setVisible(config.isConfigFromCache());
                headerInfo.setGenre(config.getUseLocalStgReason());

                // As in the failure path, a preload takes its request time from the controller's
                // last request.
                if (controller.isFlagPreload()) {
                    headerInfo.setRequestTime(AdLoadManager3.getLastRequestTime(controller));
                } else {
                    headerInfo.setRequestTime(SystemClock.uptimeMillis());
                }

                headerInfo.setBackoff(0);

                headerInfo.setStartTime2(level);

                headerInfo.setStateBits(controller.getStateBits());

                if (AdLoadManager3.getAdListener(controller) != null) {
                    headerInfo.setPayload(AdLoadManager3.getAdListener(controller).getPayload());
                }

                ReportUploader.reportExtended(headerInfo);

                // Six entries go into the controller's own log: position type, position key, both
                // ad position ids, name and strategy id.
                controller.appendLog(StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPositionType(controller));
                controller.appendLog(StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller));
                controller.appendLog(StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + config.getCpAdPosId());
                controller.appendLog(StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + config.getVAdPosId());
                controller.appendLog(StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + config.getAdPosName());
                controller.appendLog(StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + config.getStgId());

                Logger3.debugChunked(AdLoadManager3.getTagName(controller), StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPositionType(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));

                Logger3.debugChunked(AdLoadManager3.getTagName(controller), StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPositionType(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + config.getVAdPosId());

                // The config is stored under the tag before the chain check, so it is kept even
                // when no chain exists.
                AdLoadManager3.storeConfig(controller, tag, config);

                // Without a loader chain, nothing can load. An error is logged and
                // handleFailedState is posted to the main thread.
                if (AdLoadManager3.getLoaderChain(controller) == null) {
                    Logger3.error(AdLoadManager3.getTagName(controller), StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPositionType(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    TaskExecutor.postToMain(() -> controller.handleFailedState());
                    long end = System.currentTimeMillis();
                    long diff = end - start;
                    if (diff > 1706065732603L) {
                        System.out.println(diff + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    // The load is marked as begun for this tag and the preloaded flag is cleared
                    // before the chain head is triggered.
                    AdLoadManager3.beginLoad(controller, tag);

                    Logger3.debugChunked(AdLoadManager3.getTagName(controller), StringDecoder.decodeShort(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller));

                    AdLoadManager3.setPreloaded(controller, false);

                    // onTimeout is called on the first chain entry. The reset timer below is sized
                    // from the chain's length.
                    AdLoadManager3.getLoaderChain(controller).onTimeout();

                    // Chain length sets the reset delay, which is expireTime times chainSize; an
                    // expire time of 3000 ms with 4 loaders gives 12000 ms.
                    int chainSize = controller.countChain();

                    // Passing null removes every pending callback and message on this handler, so
                    // an earlier reset timer is cancelled and at most one reset stays queued.
                    AdLoadManager3.getMainHandler(controller).removeCallbacksAndMessages(null);

                    // Reset once every loader in the chain has had its expire time
                    AdLoadManager3.getMainHandler(controller).postDelayed(() -> {
                        long startMillis = System.currentTimeMillis();
                        // Runs on the main handler after the delay. The delay itself used the
                        // chain's expire time as read when the timer was scheduled.
                        AdLoadManager3.resetLoader(controller);
                        long endMillis = System.currentTimeMillis();
                        long diffMillis = endMillis - startMillis;
                        if (diffMillis > 1706065732603L) {
                            System.out.println(diffMillis + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                        }
                    }, AdLoadManager3.getLoaderChain(controller).getExpireTime() * chainSize);

                    long end = System.currentTimeMillis();
                    long diff = end - start;
                    if (diff > 1706065732603L) {
                        System.out.println(diff + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // Only the null or busy case reaches here, because every other path returns earlier.
            long end = System.currentTimeMillis();
            long diff = end - start;
            if (diff > 1706065732603L) {
                System.out.println(diff + StringDecoder.decodeShort(new byte[]{}, new byte[]{}));
            }

        }


    }

}
