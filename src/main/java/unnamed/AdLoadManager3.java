/*
 * Coordinates loading, caching, reporting and showing ads for one ad position key, with a bitmask
 * of mode flags choosing each path. The public mode setters clear the mask, set their bits and
 * call requestAd(). requestAd() either answers from a reusable loader or a pool, or submits an
 * Order whose AdFailureHandler callback later receives the position config. That callback's
 * onSuccess builds the loader chain through requestAd(posId, config), reports the request record
 * through loadAd(instanceId) and arms a reset timer on the main handler. Showing goes through
 * load, loadAd(Activity, int), loadPosition or showOnMainThread, which share loaderChain,
 * pendingLoader, shownLoader and the per-request Records in loaderCache.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import android.app.Activity;
import android.text.TextUtils;
import com.blankj.utilcode.util.ToastUtils;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Collections;
import android.os.Looper;

/**
 * One instance serves one position key for its lifetime. After release() runs, isBusy stays true,
 * and the config callbacks, showAd, loadAd(Activity, int) and loadPosition all return without
 * doing any work.
 */
public class AdLoadManager3 {

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Key used for config cache lookups, the close-list check, reports and record sampling. The
     * constructor maps the raw wrapper value through AdConfigManager when that manager knows it;
     * otherwise it keeps the raw value.
     */
    private final String positionKey;
    /**
     * Always the raw wrapper value, so it can differ from positionKey when the constructor
     * remapped the key.
     */
    private final String positionId;
    
    // ==================== 广告位基本信息 ====================

    private String adPositionTypeName;
    /**
     * Position type from the latest config. Its decimal string is also used as the sequence
     * number, the index text and the load-attempts value, which serve as pool keys; for example
     * type 3 gives "3" for all three.
     */
    private int adPositionType;
    /**
     * A fresh unique id is generated on each requestAd pass that gets past the preload and 1024
     * branches. AdFailureHandler.onSuccess passes it to AdLoaderManager3.requestAd, and
     * loadPosition reports it together with the shown loader.
     */
    private String adPosId;
    /**
     * Cleared by each requestAd call and set only by the listener's onAdFailed, when the message
     * equals a fixed decoded constant. isLoadPending() exposes it.
     */
    private boolean isLoadPending = false;
    /**
     * Log tag built from a decoded prefix plus positionKey. setRequestId(String) overwrites it.
     */
    private String logTag;
    /**
     * Pool key under which loaders are stored and looked up. It is set to the slot id, or to the
     * position type string in preload and 1024 modes. The listener reads it when it parks loaders
     * after release, and getProvider uses it when the registry is first created.
     */
    public String adPosition;

    /**
     * Cleared by closeAndRelease. cloneController falls back to the application context when this
     * is null.
     */
    private Context context;
    /**
     * Config listener installed by loadAd(Activity, int) when no cached config exists. Both
     * AdFailureHandler callbacks call it before doing their own work.
     */
    private PositionConfigListener adCache;
    /**
     * View state supplied by the caller. It is replaced whenever a show call passes a non-null
     * container, read for report payloads and tags, and set to null on release.
     */
    private AdViewState adConfig;
    /**
     * Registry built lazily by getProvider and then kept, so the mode in force on that first call
     * decides its kind for the rest of the instance's life.
     */
    private AdRegistry adCache2;
    /**
     * The original wrapper. It is handed to AdRequestFactory as the load config each time a chain
     * is built, and cloneController reuses it.
     */
    private TextWrapper adConfig2;
    private SessionRecord adSession;
    private AdStateCallback adStrategy;
    /**
     * High-eCPM config item supplied by setPositionConfig. handleResult feeds it to an
     * AdFailureHandler, and getBidLimitEcpm reads its limit.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Loader stored by setCurrentLoader. The static getCurrentLoader(manager) returns this field;
     * the instance getCurrentLoader() does not read it and polls the chain instead.
     */
    private AdLoader currentLoader;
    private AdLoader backupLoader = null;

    private long lastRequestTime;

    private static final int CAPACITY_2048 = 2048;
    public static long DEFAULT_TIMEOUT_MS = 5000L;
    /**
     * Request time supplied with setPositionConfig. In preload mode, reports use it through
     * getLastRequestTime instead of the current uptime.
     */
    private long loadStartTime;
    private long loadEndTime;
    private long cacheTime;
    private final AtomicBoolean loadStarted = new AtomicBoolean();
    private boolean loadFinished;
    /**
     * Created lazily. appendLog writes to it only in debug mode, so outside debug builds getLog
     * returns an empty string.
     */
    private StringBuilder logBuilder;

    /**
     * Prevents overlapping loads in enabled mode. requestAd claims it with compareAndSet(false,
     * true); cancel and registerForUpdates release it. handleLoaderReady reads it to decide
     * whether to post a result.
     */
    private final AtomicBoolean loadingFlag;

    /**
     * Set when the ad closes. While it is true, rebuilding the chain skips the debug warning about
     * an unready loader, and that rebuild clears it again.
     */
    private boolean needsRetry;

    /**
     * Config-side position id (vAdPosId). getSlotId falls back to positionKey while this is empty.
     */
    private String requestId;

    /**
     * Composite listener built in initLoaderTask from the constructor's listener plus the observer
     * list. Its overrides add reporting, timer cancellation and pool parking around the base
     * callbacks.
     */
    private CompositeAdListener listener;

    /**
     * The same list object is handed to the CompositeAdListener, and addObserver appends to it.
     */
    private List<AdListener6> observers = new CopyOnWriteArrayList<AdListener6>();

    private static final int CAPACITY_16 = 16;
    /**
     * Read by isBusy. Only closeAndRelease sets it and nothing in this class clears it, so a
     * released instance stays busy.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean();

    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_DISABLED = 2;
    private static final int FLAG_4 = 4;
    private static final int FLAG_8 = 8;
    private static final int FLAG_32 = 32;
    private static final int FLAG_64 = 64;
    private static final int FLAG_128 = 128;
    private static final int FLAG_256 = 256;
    private static final int FLAG_512 = 512;
    private static final int FLAG_1024 = 1024;

    /**
     * Mode bitmask. The mode setters zero it and then set their bits (clearLoading only adds bit
     * 16): 1 reloadAll, 2 resetForRetry and several resets, 4 setAdListener, 8 setCurrentLoader,
     * 32 restartRequest and others, 64 setPositionConfig, 128 resetFlags128, 256 resetFlags256,
     * 512 resetFlags512, 1024 setAdSource, 2048 resetFlagsNormal. While the value is 0,
     * loadAd(Activity, int) and loadPosition return at once.
     */
    private int flags = 0;
    /**
     * Per-position reporter created with positionKey in the constructor. Status, config, show and
     * load-cost events go through it.
     */
    private final AdPositionManager eventReporter;
    public volatile boolean isReleased;

    /**
     * Per-request Records keyed by request id or instance id. getOrCreateEntry adds entries, and
     * only removeResult (also reached through clearAdUnit) removes them.
     */
    private final Map<String, Record> loaderCache = new ConcurrentHashMap<>();
    /**
     * Source stored by setAdSource. finishLoad reads its item.
     */
    private BottomAdWrapper adSource;

    /**
     * Handler on the main looper. The handler field is the same object, so cancel also removes the
     * reset timer that the config callback posts here.
     */
    private final Handler mainHandler;
    private static final int CAPACITY = 512;
    private static final int BATCH_SIZE = 8;
    @Deprecated
    public static final String LEGACY_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private boolean stopped;
    private boolean prepared;
    private BaseAdLoader2.LoadCallback loadCallback;
    
    // ==================== 加载器链管理 ====================
    private AdChainNode loaderChain;
    private final Map<String, Record> cacheMap = new ConcurrentHashMap<>();
    /**
     * Loader most recently handed to a show. getCurrentLoader2 returns it, bindLoaderChain
     * attaches the chain to it, and loadAd(instanceId) prefers it when it belongs to the same
     * instance and has the higher eCPM.
     */
    private AdLoader pendingLoader = null;
    /** 本广告位展示了的广告（池与链不再交出它）：到下次加载前 getCurrentLoader 答它（关闭时读广告信息） */
    private AdLoader shownLoader;
    private final Handler handler;
    private static final int FLAG_BIT_512 = 512;
    private static final int FLAG_BIT_8 = 8;
    private static final int FLAG_BIT_1 = 1;
    private static final int FLAG_BIT_16 = 16;
    private static final int FLAG_BIT_2048 = 2048;
    private static final int FLAG_BIT_4 = 4;
    private static final int FLAG_BIT_1024 = 1024;
    private static final int FLAG_BIT_128 = 128;
    private static final int FLAG_BIT_2 = 2;
    private static final int FLAG_BIT_64 = 64;
    private static final int FLAG_BIT_32 = 32;

    /**
     * Raw wrapper value placed into every Order that requestAd builds.
     */
    private final String adUnit;
    /**
     * Set once a show starts. While it is set, getCurrentLoader replaces a null or consumed chain
     * loader with the result of loadBestLoader. requestAd clears it.
     */
    private boolean hasShown = false;
    /**
     * Uptime of the last full requestAd pass. Chain building passes the time elapsed since then as
     * the request time.
     */
    private long lastTimestamp;
    /**
     * Session record from setAdListener. getPrice reads its amount, and completed-mode reports
     * read its start time, subtitle, placement, duration and tag.
     */
    private SessionRecord adListener;
    private long previousLoadTime;

    private static final int CAPACITY_4 = 4;

    private static final int CAPACITY_1024 = 1024;

    private static final int BUFFER_SIZE = 2048;

    private static final int BID_STRATEGY_BIDDING = 2;

    /**
     * Timestamp from setPositionConfig. handleResult writes it onto the record it creates.
     */
    private long lastEventMillis;
    /**
     * Written only through setPreloaded. When it is set, loadPosition shows the current loader
     * directly, loadAd(Activity, int) fails at once if no config is cached, isReadyToLoad answers
     * false and registerForUpdates skips its failure notice.
     */
    private boolean destroyed;
    /**
     * Set by dispatchLoad on this instance and on the loader's own manager. isRunning reports it,
     * and nothing in this class clears it.
     */
    private boolean hasPendingLoad;
    private AdStateCallback strategy;
    private long loadStartMillis;
    private ResultHandler resultHandler;
    private long requestStartMillis;
    private List<Record> entries = new CopyOnWriteArrayList<>();
    /**
     * Same value as positionKey. The failure message built when no chain exists uses it.
     */
    private final String positionName;
    private AdController worker;
    private String extraInfo;

    private AdRegistry adRegistry;
    /**
     * Generated once per instance, so every chain this manager builds carries the same request id.
     */
    private final String loadRequestId;

    private PositionConfigListener positionConfigListener;
    private static final int CAPACITY_128 = 1 << 7;
    private static final int CAPACITY_64 = 1 << 6;
    private static final int CAPACITY_32 = 1 << 5;
    private static final int CAPACITY_8 = 1 << 3;
    private boolean loading;

    private List<AdListener6> mAdEcpmListeners = new CopyOnWriteArrayList<>();
    private static final int CAPACITY_256 = 256;
    /**
     * The raw wrapper value when AdConfigManager knows it, otherwise null.
     */
    private final String configKey;
    private static final int CAPACITY_512 = 512;

    private String ownerTag;

    /**
     * Thin facade that forwards eCPM, listener, pause and resume calls to one manager.
     * getEventProxy builds a new facade on every call.
     */
    public static final class AdEventProxy {
        private final AdLoadManager3 controllerRef;

        public AdEventProxy(AdLoadManager3 manager) {
            this.controllerRef = manager;
        }

        /**
         * Writes the eCPM into both ratio fields, and the path into both the path and the tags, of
         * the record's owner config. A record without an owner, for example one that
         * getOrCreateEntry has just created, is left unchanged.
         */
        public void reportEcpm(double ecpm, String path, String cacheKey) {
            long j = System.currentTimeMillis();
            Record record = controllerRef.getOrCreateEntry(cacheKey);
            AdPositionConfig config = record.getOwner();
            if (config != null) {
                config.setRatio2(ecpm);
                config.setRatio(ecpm);
                config.setPath(path);
                config.setTags(path);
            }
            // Elapsed wall time for this call. It is printed only when it exceeds the fixed
            // threshold and is otherwise discarded; every method in this class uses the same
            // pattern.
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732602L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Registers the range item on the manager's reporter.
         */
        public void addListener(ItemManager.RangeItem listener) {
            long j = System.currentTimeMillis();
            getEventDispatcher(controllerRef).addRangeItem(listener);
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732602L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Pause and resume are passed to the manager's reporter unchanged.
         */
        public void pauseAll() {
            long j = System.currentTimeMillis();
            getEventDispatcher(controllerRef).pause();
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732602L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void resumeAll() {
            long j = System.currentTimeMillis();
            getEventDispatcher(controllerRef).resume();
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732602L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The manager is ready when bit 16 is clear and the destroyed field is false, as
         * isReadyToLoad decides.
         */
        public boolean isReady() {
            long j = System.currentTimeMillis();
            boolean z = isReadyToLoad(controllerRef);
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732602L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        }
    }

    /**
     * Receives the result of one config request. The tag is the request id whose Record holds the
     * request start time, so the success and error reports can measure durations for that request.
     */
    public static class AdFailureHandler implements PositionConfigListener {
        private final String tag;
        private final AdLoadManager3 controller;

        public AdFailureHandler(AdLoadManager3 manager, String tag) {
            this.tag = tag;
            this.controller = manager;
        }

        /**
         * Runs on the main thread after onError. It appends the message to the debug log, then
         * passes it to the composite listener's onAdFailed.
         */
        private void handleFailure(String msg) {
            long j = System.currentTimeMillis();
            controller.appendLog(msg);
            if (getEventListener(controller) != null) {
                getEventListener(controller).onAdFailed(msg);
            }
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732603L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Posted from onSuccess when the config came back empty but names a strategy id. It fails
         * the load with the position name at the front of the message.
         */
        private void handleConfigFailure(PositionConfigBean item) {
            long j = System.currentTimeMillis();
            controller.appendLog(item.getAdPosName());
            if (getEventListener(controller) != null) {
                getEventListener(controller).onAdFailed(item.getAdPosName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732603L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Posted when no chain could be built. In completed mode (bit 4) it first runs loadAd(tag)
         * so the record for this request is reported, then fails the load with a message naming
         * the position name and key.
         */
        private void handleFailedState() {
            long j = System.currentTimeMillis();
            if (controller.isCompleted()) {
                Logger3.info(getTagName(controller), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                controller.loadAd(tag);
            }
            if (getEventListener(controller) != null) {
                getEventListener(controller).onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionName(controller)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getPositionKey(controller) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732603L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Chooses one path per config, in this order: enabled-mode reuse through AdLoaderManager3
         * or a selected loader; bit-8 reuse of the stored loader; a bit-128 session-pool hit; an
         * empty-config failure; otherwise a full chain load with reports and a reset timer. Each
         * path that fires returns before the later ones are tried.
         */
        @Override
        public void onSuccess(PositionConfigBean config) {
            long start = System.currentTimeMillis();

            // Released instances (isBusy) ignore late config results entirely.
            if (controller != null && !controller.isBusy()) {
                // The config listener installed by loadAd(Activity, int) runs first, so a pending
                // show goes through loadPosition before this method continues.
                if (AdLoadManager3.getListener(controller) != null) {
                    AdLoadManager3.getListener(controller).onSuccess(config);
                }

                // Copies the config ids onto the manager. From now on getSlotId returns this
                // vAdPosId whenever it is non-empty.
                AdLoadManager3.setRequestId(controller, config.getVAdPosId());
                AdLoadManager3.setAdPositionType(controller, config.getAdPositionType());
                AdLoadManager3.setAdPositionTypeName(controller, config.getAdPositionTypeName());

                AdLoadManager3.getEventDispatcher(controller).dispatchConfig(config, tag);

                // Preload and 1024 modes key pools by the position type string; other modes use
                // the slot id. For example, type 5 in preload mode gives adPosition "5".
                if (controller.isFlagPreload() || controller.hasFlagBit1024()) {
                    controller.adPosition = String.valueOf(config.getAdPositionType());
                } else {
                    controller.adPosition = controller.getSlotId();
                }

                // Automatic or bidding strategies mark the shared config manager as blocked.
                if (config.isAutoStrategy() || config.isBidStrategy()) {

                    Logger3.info(ReportUploader.logTag, controller.getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    AdConfigManager.getInstance().setBlocked();
                }

                // Enabled mode (bit 1). A true return from AdLoaderManager3.requestAd means
                // another component handles this load. Otherwise a loader from selectLoader, if
                // one is found, starts a new chain through dispatchLoad.
                if (controller.isFlagEnabled()) {
                    if (!TextUtils.isEmpty(AdLoadManager3.getAdPosId(controller))) {
                        boolean result = AdLoaderManager3.getInstance().requestAd(AdLoadManager3.getAdPosId(controller), controller);

                        if (result) {
                            Logger3.verbose(AdLoadManager3.getTagName(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPosId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long end = System.currentTimeMillis();
                            long diff = end - start;
                            if (diff > 1706065732603L) {
                                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            Logger3.verbose(AdLoadManager3.getTagName(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPosId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // createLoader resolves to selectLoader, which also marks the chosen loader as
                    // used and moves adPosition to the slot id.
                    AdLoader loader = AdLoadManager3.createLoader(controller, config);
                    if (loader != null) {
                        AdLoadManager3.invokeDispatchLoad(controller, config, loader, tag);
                        long end = System.currentTimeMillis();
                        long diff = end - start;
                        if (diff > 1706065732603L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }

                // Bit-8 mode reuses the loader stored by setCurrentLoader in a fresh chain and
                // skips the config reports below.
                if (controller.hasFlagBit8() && AdLoadManager3.getCurrentLoader(controller) != null) {
                    AdLoadManager3.startLoad(controller, config, AdLoadManager3.getCurrentLoader(controller));
                    Logger3.verbose(AdLoadManager3.getTagName(controller), AdLoadManager3.getPositionKey(controller) + " " + AdLoadManager3.getAdPosId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    long diff = end - start;
                    if (diff > 1706065732603L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Bit-128 mode: a loader already pooled under adPosition answers the load without
                // any network request, and the listener hears onAdLoaded immediately.
                if (controller.canShow() && AdLoaderPool.getSessionService().getLoader(controller.adPosition) != null) {
                    Logger3.debugChunked(AdLoadManager3.getTagName(controller), AdLoadManager3.getPositionKey(controller) + " " + AdLoadManager3.getAdPosId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLoadManager3.getEventDispatcher(controller).onAdLoaded(config);
                    if (controller.loaderChain != null) { controller.loaderChain.destroy(); controller.loaderChain = null; } // 同 requestAd 的缓存答复：不用上次加载的链
                    if (AdLoadManager3.getEventListener(controller) != null) {
                        AdLoadManager3.getEventListener(controller).onAdLoaded();
                    }
                    long end = System.currentTimeMillis();
                    long diff = end - start;
                    if (diff > 1706065732603L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // From here the config leads to a real load, so the reporter first records the
                // empty-cache outcome.
                AdLoadManager3.getEventDispatcher(controller).onAdEmpty(config);

                int adPositionType = config.getAdPositionType();
                // Slot config id for this type. The reports below carry it as startTime2.
                int level = AdConfigManager.getInstance().getSlotConfig(adPositionType).id;

                // The record for this request. Its timestamp was set when the Order was submitted,
                // and the header report below uses it as the start time.
                Record record = controller.getOrCreateEntry(tag);
                long elapsedTime = record.getTimestamp();

                // An empty config that still names a strategy fails the load. One report is sent
                // and the failure is posted to the main thread, without building a chain.
                if (config.isEmpty() && !TextUtils.isEmpty(config.getStgId())) {

                    AdInfo2 value = AdInfo2.fromConfigBean(config);

                    // The instance hash ties the report to this particular manager instance.
                    value.setOffset(controller.hashCode());

                    ReportUploader.applyPositionLimits(value, config);

                    value.setTag(tag);

                    value.setOwnerId(AdLoadManager3.getPositionKey(controller));

                    value.setStartTime(SystemClock.uptimeMillis());

                    // The source label comes from the first matching mode: bit 4, then 64, 1024,
                    // 256, 512, 2048; otherwise it depends on whether the config came from cache.
                    // The same order repeats for the two reports built further down in this
                    // method.
                    if (controller.isCompleted()) {
                        value.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (controller.isFlagPreload()) {
                        value.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (controller.hasFlagBit1024()) {
                        value.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (controller.isFlagPaused()) {
                        value.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (controller.isBlocked()) {
                        value.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (controller.isSuspended()) {
                        value.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        value.setSource(config.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    value.setVisible(config.isConfigFromCache());

                    // Preload requests report the time stored by setPositionConfig; other requests
                    // report the current uptime.
                    if (controller.isFlagPreload()) {
                        value.setRequestTime(AdLoadManager3.getLastRequestTime(controller));
                    } else {
                        value.setRequestTime(SystemClock.uptimeMillis());
                    }

                    value.setBackoff(0);

                    value.setStartTime2(level);

                    value.setStateBits(controller.getStateBits());

                    if (AdLoadManager3.getAdListener(controller) != null) {
                        // The payload comes from the view state when one is present; otherwise it
                        // is left unset.
                        value.setPayload(AdLoadManager3.getAdListener(controller).getPayload());
                    }

                    ReportUploader.reportExtended(value);

                    Logger3.verbose(AdLoadManager3.getTagName(controller), AdLoadManager3.getPositionKey(controller) + " " + AdLoadManager3.getAdPosId(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    ThreadUtils2.postToMain(() -> handleConfigFailure(config));

                    long end = System.currentTimeMillis();
                    long diff = end - start;
                    if (diff > 1706065732603L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Stamps the record's creation time at the moment loading actually starts.
                long startTime = SystemClock.uptimeMillis();

                record.setCreatedAt(startTime);

                // This AdInfo2 becomes the record's owner config. loadAd(instanceId), applyConfig,
                // reportEcpm, setEnabledFor and copyLoaderInfo later read or update that owner, so
                // this step must run before them.
                AdInfo2 cacheInfo = AdInfo2.fromConfigBean(config);

                cacheInfo.setTag(tag);

                cacheInfo.setOwnerId(AdLoadManager3.getPositionKey(controller));

                // Priority2 carries the config's fill target count.
                cacheInfo.setPriority2(config.getFillAdTargetNum());

                cacheInfo.setStartTime(startTime);

                if (controller.isCompleted()) {
                    cacheInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagPreload()) {
                    cacheInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.hasFlagBit1024()) {
                    cacheInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagPaused()) {
                    cacheInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isBlocked()) {
                    cacheInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isSuspended()) {
                    cacheInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    cacheInfo.setSource(config.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                cacheInfo.setStartTime2(level);
                cacheInfo.setVisible(config.isConfigFromCache());
                cacheInfo.setGenre(config.getUseLocalStgReason());

                cacheInfo.setStateBits(controller.getStateBits());

                if (AdLoadManager3.getAdListener(controller) != null) {
                    cacheInfo.setPayload(AdLoadManager3.getAdListener(controller).getPayload());
                }

                // The score is the session price; it is null when no session record was set.
                cacheInfo.setScore(controller.getPrice());

                ReportUploader.applyPositionLimits(cacheInfo, config);

                // The owner config now exists, so later per-request updates for this tag have
                // something to write into.
                record.setOwner(cacheInfo.toPositionConfig());

                // A second, separate report for the request header. Unlike the owner config, it
                // starts at the record's original submit time and also carries a request time and
                // backoff.
                AdInfo2 headerInfo = AdInfo2.fromConfigBean(config);

                ReportUploader.applyPositionLimits(headerInfo, config);

                headerInfo.setTag(tag);

                headerInfo.setOffset(controller.hashCode());

                headerInfo.setOwnerId(AdLoadManager3.getPositionKey(controller));

                headerInfo.setStartTime(elapsedTime);

                if (controller.isCompleted()) {
                    headerInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagPreload()) {
                    headerInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.hasFlagBit1024()) {
                    headerInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isFlagPaused()) {
                    headerInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isBlocked()) {
                    headerInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (controller.isSuspended()) {
                    headerInfo.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    headerInfo.setSource(config.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                headerInfo.setVisible(config.isConfigFromCache());
                headerInfo.setGenre(config.getUseLocalStgReason());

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

                // The header report goes out before the chain is built, so it is sent even if
                // chain building fails below.
                ReportUploader.reportExtended(headerInfo);

                // Debug-only trace lines; appendLog ignores them outside debug mode.
                controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPositionType(controller));
                controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller));
                controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getCpAdPosId());
                controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getVAdPosId());
                controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getAdPosName());
                controller.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getStgId());

                Logger3.debugChunked(AdLoadManager3.getTagName(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPositionType(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                Logger3.debugChunked(AdLoadManager3.getTagName(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPositionType(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getVAdPosId());

                // Builds the chain through requestAd(tag, config). When that returns early,
                // because the config has no ad config and is not bidding, loaderChain keeps its
                // previous value and that value decides the branch below.
                AdLoadManager3.storeConfig(controller, tag, config);

                // No chain: the failure path runs on the main thread.
                if (AdLoadManager3.getLoaderChain(controller) == null) {
                    Logger3.error(AdLoadManager3.getTagName(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getAdPositionType(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils2.postToMain(() -> handleFailedState());
                    long end = System.currentTimeMillis();
                    long diff = end - start;
                    if (diff > 1706065732603L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    // beginLoad runs the synchronized loadAd(tag). The record is still inactive at
                    // this point, so it sends the load report, marks the record active and binds
                    // the chain to the pending loader.
                    AdLoadManager3.beginLoad(controller, tag);

                    Logger3.debugChunked(AdLoadManager3.getTagName(controller), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller));

                    // Clears the destroyed field, so loadPosition and isReadyToLoad treat the
                    // instance as live.
                    AdLoadManager3.setPreloaded(controller, false);

                    AdLoadManager3.getLoaderChain(controller).onTimeout();

                    // Node count of the chain, used to scale the reset timeout.
                    int chainSize = controller.countChain();

                    // Drops any earlier reset timer, so only the timer for this load remains.
                    AdLoadManager3.getMainHandler(controller).removeCallbacksAndMessages(null);

                    // Reset once every loader in the chain has had its expire time
                    AdLoadManager3.getMainHandler(controller).postDelayed(() -> {
                        long startMillis = System.currentTimeMillis();
                        // The delay is the expire time multiplied by the node count; for example
                        // 3000 ms with 3 nodes gives 9000 ms. If the chain reports success or
                        // failure first, the listener calls cancel, which removes this task from
                        // the same handler. Otherwise registerForUpdates releases loadingFlag and
                        // reports the failure to AdLoaderManager3.
                        AdLoadManager3.resetLoader(controller);
                        long endMillis = System.currentTimeMillis();
                        long diffMillis = endMillis - startMillis;
                        if (diffMillis > 1706065732603L) {
                            System.out.println(diffMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, AdLoadManager3.getLoaderChain(controller).getExpireTime() * chainSize);

                    long end = System.currentTimeMillis();
                    long diff = end - start;
                    if (diff > 1706065732603L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            long end = System.currentTimeMillis();
            long diff = end - start;
            if (diff > 1706065732603L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

		/**
		 * Failure path for a config request. It is ignored once the manager is released. Otherwise
		 * it is forwarded to the config listener, reported with the error code as backoff and the
		 * message as referer, sent to EventReporter3 as status 3, and finally posted to the main
		 * thread as a load failure.
		 */
		@Override
		public void onError(int hi, String iterator) {
			long currentTimeMillis = System.currentTimeMillis();

			if (controller == null || controller.isBusy()) {
				long timeMillis = System.currentTimeMillis() - currentTimeMillis;
				if (timeMillis > 1706065732603L) {
					System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return;
			}

			if (AdLoadManager3.getListener(controller) != null) {
				AdLoadManager3.getListener(controller).onError(hi, iterator);
			}

			// Start time from the request record, set when the Order was submitted.
			Record entry = controller.getOrCreateEntry(tag);
			long startTime = entry.getTimestamp();
			// Code -2 produces an extended multi-line log; other codes produce a single line.
			if (hi == -2) {
				Logger3.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				Logger3.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + hi + " " + iterator + StringDecoder.decode(new byte[]{}, new byte[]{}));
				Logger3.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				Logger3.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				Logger3.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				Logger3.VersionLog(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else {
				Logger3.VersionLog(null, AdLoadManager3.getPositionKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + hi + " " + iterator);
			}
			//请求广告结束，计算该次广告请求的耗时
			long cost = SystemClock.uptimeMillis() - startTime;
			// For example, a request submitted at uptime 10000 that fails at 10450 logs a cost of
			// 450 ms.
			Logger3.d(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoadManager3.getPositionKey(controller) + StringDecoder.decode(new byte[]{}, new byte[]{}) + cost);
			AdPositionConfig data = new AdPositionConfig();
			data.setOffset(controller.hashCode());
			data.setModuleId(tag);
			data.setPositionId(AdLoadManager3.getPositionKey(controller));
			data.setStartTime(startTime);
			if (controller.isFlagPreload()) {
				data.setRequestTime(AdLoadManager3.getLastRequestTime(controller));
			} else {
				data.setRequestTime(SystemClock.uptimeMillis());
			}
			if (controller.isCompleted()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else if (controller.isFlagPreload()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else if (controller.hasFlagBit1024()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else if (controller.isFlagPaused()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else if (controller.isBlocked()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else if (controller.isSuspended()) {
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else {
				// Unlike onSuccess, the fallback source here does not depend on whether the config
				// came from cache.
				data.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			data.setBackoff(hi);
			data.setReferer(iterator);
			// The stgId field carries the binary flag string; for example resetForRetry's mask of
			// 2 gives "10".
			data.setStgId(controller.getStateBits());

			if (AdLoadManager3.getRequestExtra(controller) != null) {
				data.setPayload(AdLoadManager3.getRequestExtra(controller).getJson());
			}

			ReportUploader.reportExtended(data);

			{
				// Status 3 goes to the app-wide reporter with the error message and empty middle
				// fields.
				EventReporter3.getInstance(AdLoadManager3.getContext(controller)).reportAdStatus(3, AdLoadManager3.getPositionKey(controller), "", "", iterator);
			}

			// The failure reaches the composite listener on the main thread.
			ThreadUtils2.postToMain(() -> handleFailure(iterator));
			long timeMillis = System.currentTimeMillis() - currentTimeMillis;
			if (timeMillis > 1706065732603L) {
				System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
    }

    /**
     * Convenience constructor without view state or listener.
     */
    public AdLoadManager3(Context cnt, @NonNull TextWrapper config) {
        this(cnt, config, null, null);
    }

    /**
     * 根据广告源配置结果分发成功或失败回调
     */
    private void finishLoad() {
        // Sends the adSource item through a new AdFailureHandler exactly like a fetched config,
        // after stamping a fresh record with the current uptime as its start. Without an item, the
        // load fails through the listener.
        long start = System.currentTimeMillis(); // 记录开始执行时间
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adSource != null && adSource.getItem() != null) {
            String requestId = ReportUploader.getUniqueId();
            Record entry = getOrCreateEntry(requestId);
            entry.setTimestamp(SystemClock.uptimeMillis());

            if (adSource.getItem().isSuccess()) {
                // 配置加载成功
                new AdFailureHandler(this, requestId).onSuccess(adSource.getItem());
            } else {
                // 配置加载失败
                new AdFailureHandler(this, requestId).onError(-1, adSource.getItem().errorMsg);
            }
        } else if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        // 耗时超过阈值时输出
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
    }

    /**
     * Static bridge to updateChainStatus.
     */
    public static void updateChainStatusFor(AdLoadManager3 manager, String status) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        manager.updateChainStatus(status);
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 从聚合缓存、合入池和会话缓存中选择广告加载器
     *
     * @param item 广告配置项
     * @return 选中的广告加载器
     */
    private AdLoader selectLoader(PositionConfigBean item) {
        // Considers up to three pools: the aggregate cache (skipped when the view state reports a
        // click or the pool manager refuses the position), the merged pool, and the session cache
        // when the config enables caching. Each pairwise comparison keeps the higher priority.
        long start = System.currentTimeMillis(); // 记录开始执行时间
        String inventoryId = getSlotId();
        // The sequence number and the index text both come from adPositionType, so the aggregate
        // lookup and the merged lookup use the same key string.
        String fnId = getSequenceNumber();
        String mergedId = getIndexText();

        // 获取各类型广告
        AdLoader tempAdLoader = null;
        boolean isClicked = (getCallback() != null && getCallback().isClicked());

        // 从聚合缓存获取
        if (!isClicked && AdPoolManager.getInstance().canShowPosition(positionKey, item)) {

            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            tempAdLoader = AdLoaderPool.getConfigService().getCachedLoader(fnId, false); // 从缓存池获取广告加载器
            if (tempAdLoader != null) {
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + tempAdLoader.getSourceId());
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + tempAdLoader.getEcpm());
            } else {
                Logger3.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // An empty aggregate result asks the pool manager to refresh that key.
                AdPoolManager.getInstance().refreshPosition(fnId);
            }
        } else {
            if (isClicked) {
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // 从合入池获取广告
        AdLoader mergedLoader = AdLoaderPool.getSchedulerService().getMergedLoader(
                mergedId, getPositionCode(), getRequestId(), false);

        // isQueued decides below whether a merged loader found on its own may be returned.
        boolean isMergeQueued = AdLoaderPool.getSchedulerService().isQueued(inventoryId, mergedId);

        if (mergedLoader != null) {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + mergedLoader.getSourceId());
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + mergedLoader.getEcpm());
        } else {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        // 会话缓存
        AdLoader sessionLoader = null;
        if (item.isEnableCache()) {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // 获取会话缓存中的广告
            sessionLoader = AdLoaderPool.getSessionService().getSessionLoader(inventoryId);
            if (sessionLoader != null) {
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionLoader.getSourceId());
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sessionLoader.getEcpm());
            } else {
                Logger3.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }


        // 从各来源中选择更优的加载器
        AdLoader loaderV2 = selectBetterLoader(tempAdLoader, mergedLoader);

        // Ties go to the first argument, so the session loader beats an equal-priority pool
        // loader, and the aggregate loader beats an equal merged one.
        AdLoader selectedLoader = selectBetterLoader(sessionLoader, loaderV2);

        // 聚合缓存与会话缓存都没有广告且合入池未排队时，不返回加载器
        if (tempAdLoader == null && sessionLoader == null && !isMergeQueued) {
            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A merged loader alone is discarded unless the merged pool still has this key queued.
            // For example, if only mergedLoader is non-null and the key is not queued, the result
            // is null.
            selectedLoader = null;
        }

        // 统一处理选中的加载器
        if (selectedLoader != null) {
            // When the aggregate loader lost, its statistics record both its own eCPM and the
            // winner's eCPM.
            if (tempAdLoader != null && selectedLoader != tempAdLoader) {
                tempAdLoader.getStatistics().setSelfEcpm(tempAdLoader.getEcpm());
                double finalPrice = selectedLoader.getEcpm();
                tempAdLoader.getStatistics().setWinnerEcpm(finalPrice);
            }
            Logger3.info(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + selectedLoader.getSourceId());

            // Marks the winner as used before it is returned.
            selectedLoader.markUsed();

            if (selectedLoader.isFromAggregateCache()) {
                adPosition = fnId;
            }

            if (selectedLoader.isFromMergedPool()) {
                adPosition = mergedId;
            }
            // adPosition ends up holding the slot id used for the session lookup.
            adPosition = inventoryId;
            long end = System.currentTimeMillis(); // 记录结束执行时间
            long duration = end - start; // 计算时间消耗
            if (duration > 1706065732604L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
            }
            return selectedLoader;
        }

        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732604L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }

        return null;
    }

    /**
     * 关闭和释放广告加载管理器的资源
     */
    private void closeAndRelease() {
        // Release sequence: it makes isBusy true first, detaches the primary listener, and
        // releases the current loader only when AdLoaderManager3 still counts this manager as
        // loadable and the loader allows release. It then drops the context and the view state.
        long start = System.currentTimeMillis(); // 记录开始执行时间
        Logger3.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        isLoading.set(true);
        if (listener != null) {
            listener.setPrimaryListener(null);
        }
        // The instance getCurrentLoader is used, so after a show it may fall back to
        // loadBestLoader, and a set shownLoader takes precedence.
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            final AdLoaderManager3 adLoaderManager = AdLoaderManager3.getInstance();
            final boolean contains = adLoaderManager.isLoadable(this);

            if (!contains) {
                Logger3.debugChunked(logTag, this + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (loader.isReleasable()) {
                Logger3.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);
                releaseLoader(loader);
            }
        }

        context = null;
        adConfig = null;

        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
    }

    /**
     * The static setters return the value they store.
     */
    public static String setAdPositionTypeName(AdLoadManager3 manager, String typeName) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        manager.adPositionTypeName = typeName;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return typeName;
    }

    public static String getPositionId(AdLoadManager3 manager) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        String result = manager.positionId;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return result;
    }

    public static int setAdPositionType(AdLoadManager3 manager, int type) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        manager.adPositionType = type;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return type;
    }

    /**
     * 加载器就绪后通知上报方，加载标记已置位时发送结果
     */
    private void handleLoaderReady(AdLoader loader) {
        // Notifies the reporter. Then, if a load still holds loadingFlag, it synchronously reports
        // an Item with code 500.
        long start = System.currentTimeMillis(); // 记录开始执行时间
        eventReporter.notifyReady(this);
        if (loadingFlag.get()) {
            postResult(new Item(500,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }

        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
    }

    public static boolean setNeedsRetry(AdLoadManager3 manager, boolean needsRetry) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        manager.needsRetry = needsRetry;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return needsRetry;
    }

    public static String getRequestIdOf(AdLoadManager3 manager) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        String requestIdCopy = manager.requestId;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return requestIdCopy;
    }


    public static Handler getMainHandler(AdLoadManager3 manager) {
        long start = System.currentTimeMillis(); // 记录开始执行时间
        Handler mainHandler = manager.mainHandler;
        long end = System.currentTimeMillis(); // 记录结束执行时间
        long duration = end - start; // 计算时间消耗
        if (duration > 1706065732605L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{})); // 输出时间消耗
        }
        return mainHandler;
    }

    private void bindLoaderChain(PositionConfigBean bean) {
        // Attaches the current chain to the pending loader when both exist; otherwise it only logs
        // both values.
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.pendingLoader;
        AdChainNode chain;
        if (loader != null && (chain = this.loaderChain) != null) {
            loader.setLoaderChain(chain);
            if (this.pendingLoader.getSource() != null) {
                AdLoader boundLoader = this.pendingLoader;
                boundLoader.setSourceId(boundLoader.getSourceId());
            } else {
                Logger3.i(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.i(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pendingLoader
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + this.loaderChain);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader selectBetterLoader(AdLoader adLoader, AdLoader adLoader2) {
        // Returns the non-null argument, or, when both are present, the one with higher priority,
        // with ties going to the first argument. For example, priorities 5 and 5 return the first,
        // 3 and 7 return the second, and two nulls return null.
        long costTime = System.currentTimeMillis();
        if (adLoader2 != null) {
            if (adLoader != null) {
                if (adLoader.getPriority() >= adLoader2.getPriority()) {
                    costTime = System.currentTimeMillis() - costTime;
                    if (costTime > 1706065732604L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return adLoader;
                }
                costTime = System.currentTimeMillis() - costTime;
                if (costTime > 1706065732604L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return adLoader2;
            }
            costTime = System.currentTimeMillis() - costTime;
            if (costTime > 1706065732604L) {
                System.out.println(costTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader2;
        }
        costTime = System.currentTimeMillis() - costTime;
        if (costTime > 1706065732604L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Static bridge that builds the chain for a config.
     */
    public static void invokeRequestAd(AdLoadManager3 manager, String str, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        manager.requestAd(str, positionConfigBean);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void cancel() {
        // Stops all pending main-thread work on the shared handler, including the reset timer. It
        // releases loadingFlag if held and sets stopped.
        long startTime = System.currentTimeMillis();
        handler.removeCallbacksAndMessages(null);
        loadingFlag.compareAndSet(true, false);
        stopped = true;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报并展示广告
     *
     * @param activity Activity
     * @param type     展示方式，透传给加载链
     */
    private void showAd(Activity activity, int type) {
        // Shows through the current chain. It does nothing when the manager is released or no
        // chain exists; otherwise it reports the show with the chain's unit id before asking the
        // chain to show with the given type.
        long startTime = System.currentTimeMillis();
        if (!isBusy()) {
            AdChainNode chain = this.loaderChain;
            if (chain != null) {
                // 上报广告即将展示的事件
                eventReporter.reportShow(this, positionKey, chain.getAdUnitId());
                // The position key and the unit id are uploaded as a pair before the chain shows.
                ReportUploader.reportStringPair(positionKey, this.loaderChain.getAdUnitId());
                // 展示广告，参数传入 activity 和 type
                this.loaderChain.showAd(activity, type);
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the raw field set by setCurrentLoader, not the chain-polled loader that the instance
     * method returns.
     */
    public static AdLoader getCurrentLoader(AdLoadManager3 manager) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = manager.currentLoader;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    private AdLoader loadBestLoader() {
        // Combines AdLoaderSelector's first result with two provider lookups for adPosition
        // (counts 0 and 1) and returns the loader with the highest priority; ties favour the
        // provider results.
        long startTime = System.currentTimeMillis();
        AdLoader[] adLoaders = AdLoaderSelector.selectBestLoaders(positionKey, this, null, true, false);
        AdLoader validAdLoader;
        // A null or empty selector result leaves only the provider lookups as candidates.
        if (adLoaders != null && adLoaders.length > 0) {
            validAdLoader = adLoaders[0];
        } else {
            validAdLoader = null;
        }

        // 如果有合适的广告加载者
        if (validAdLoader != null) {
            Logger3.i(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getPositionType()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getSessionId()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getPriority()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getStatus()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + validAdLoader.getIndex()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
        }
        String logContent = getLogContent();

        AdLoader adLoader2;
        AdLoader adLoader;

        // Without a pool key, no provider lookup is made.
        if (logContent != null) {
            adLoader = createLoader(logContent, adPosId, 0);
            if (adLoader != null) {
                Logger3.i(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getPositionType()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getSessionId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getPriority()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getStatus()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader.getIndex()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
            }

            adLoader2 = createLoader(logContent, adPosId, 1);
            if (adLoader2 != null) {
                Logger3.i(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getSourceName()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getPositionId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getPositionType()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getSessionId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getPriority()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getStatus()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adLoader2.getIndex()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
            }
        } else {
            adLoader2 = null;
            adLoader = null;
        }

        // 取两个新建加载者中优先级更高的一个，再与已有的加载者比较
        if (adLoader2 == null || adLoader != null && adLoader.getPriority() > adLoader2.getPriority()) {
            // The count-0 loader replaces the count-1 loader only when its priority is strictly
            // higher, so equal priorities keep the count-1 loader.
            adLoader2 = adLoader;
        }
        // The selector's loader survives only with a strictly higher priority. For example,
        // selector 6 against provider 6 returns the provider loader; selector 7 against 6 keeps
        // the selector's.
        if (adLoader2 != null && (validAdLoader == null || !(validAdLoader.getPriority() > adLoader2.getPriority()))) {
            validAdLoader = adLoader2;
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732605L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回有效的广告加载者
        return validAdLoader;
    }

    /**
     * Runs dispatchEvent on ThreadUtils2's executor instead of the calling thread; postResult is
     * the synchronous counterpart.
     */
    private void postEvent(Item event) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.execute(() -> dispatchEvent(event));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1706065732604L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Common entry point for every mode setter. The checks run in order: SDK initialised, not in
     * bit-8 mode, position not on the close list. After that, preload and 1024 modes hand off to
     * their asynchronous paths, and enabled mode may reuse or select a loader itself. The
     * remaining cases reuse a stored loader, answer from the session pool, or submit an Order that
     * calls back into AdFailureHandler.
     */
    private void requestAd() {
        long adLoadStartTimeMs = System.currentTimeMillis();

        if (!AppSdk.isInitialized()) {
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
            if (adLoadCostTimeMs > 1706065732604L) {
                System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // In bit-8 mode (setCurrentLoader) nothing more happens here. The stored loader is used
        // later by the config callback's bit-8 branch, or by shouldReuseLoader once another mode
        // is set.
        if (hasFlagBit8()) {
            Logger3.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
            if (adLoadCostTimeMs > 1706065732604L) {
                System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Starting a new request forgets the previous show state, so getCurrentLoader stops
        // returning shownLoader.
        isLoadPending = false;
        hasShown = false;
        shownLoader = null;

        //拦截点：检查是否在关闭广告位列表中
        AdConfigResponse configResponse = AdPositionCache.loadListConfig();
        // A null config response or an empty close list lets every position through.
        List<String> closePositionIds = null;
        if (configResponse != null) {
            closePositionIds = configResponse.closePositions;
        }
        if (closePositionIds != null && closePositionIds.size() > 0) {
            if (closePositionIds.contains(positionKey)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger3.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
                if (adLoadCostTimeMs > 1706065732604L) {
                    System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // Reporter state is reset only after the request has passed the early checks.
        eventReporter.reset();

        // Preload mode answers from the high-eCPM item on the main thread instead of fetching
        // config.
        if (isFlagPreload()) {
            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey);
            TaskExecutor2.getInstance().execute(this::handleResultAsync);
            long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
            if (adLoadCostTimeMs > 1706065732604L) {
                System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 1024 mode only releases loadingFlag and notifies AdLoaderManager3 of failure, through
        // runInitAsync on the main thread.
        if (hasFlagBit1024()) {
            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey);
            TaskExecutor2.getInstance().execute(this::runInitAsync);
            long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
            if (adLoadCostTimeMs > 1706065732604L) {
                System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        lastTimestamp = SystemClock.uptimeMillis();
        // The cached config may be null; the bid strategy then stays 0.
        PositionConfigBean bean = AdPositionCache.getPositionConfig(positionKey);

        int bidStrategy = 0;
        if (bean != null) {
            bidStrategy = bean.getBidStrategyType();
        }
        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionDesc()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + Order.statusName(bidStrategy));
        // This local id shadows the requestId field. It becomes adPosId and the key of this
        // request's record.
        String requestId = ReportUploader.getUniqueId();
        adPosId = requestId;

        // Enabled mode (bit 1, set by reloadAll).
        if (isFlagEnabled()) {
            AdPositionConfig positionConfig = new AdPositionConfig();
            positionConfig.setPositionKey(positionKey);
            positionConfig.setUniqueId(requestId);
            // An info report carrying the key and the new unique id goes out for every
            // enabled-mode request.
            ReportUploader.reportInfo(positionConfig);

            if (bean != null) {
                this.requestId = bean.getVAdPosId();
                this.adPositionType = bean.getAdPositionType();
                this.adPositionTypeName = bean.getAdPositionTypeName();
                eventReporter.onPositionConfig(bean, requestId);
                // Sets the pool key to the slot id before asking AdLoaderManager3.
                this.adPosition = getSlotId();

                if (!TextUtils.isEmpty(this.requestId)) {
                    // A true answer means AdLoaderManager3 took over this load.
                    if (AdLoaderManager3.getInstance().requestAd(this.requestId, this)){
                        Logger3.verbose(logTag, positionKey + " " + this.requestId + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
                        if (adLoadCostTimeMs > 1706065732604L) {
                            System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        Logger3.verbose(logTag, positionKey + " " + this.requestId + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            }

            // 标记正在加载的核心逻辑
            if (!loadingFlag.compareAndSet(false, true)) {
                // Another load already holds the flag, so this call is dropped.
                Logger3.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
                if (adLoadCostTimeMs > 1706065732604L) {
                    System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // If a chain is not yet exhausted and its current loader is still valid, above the bid
            // limit and unexpired, the listener hears onAdLoaded at once without a new request.
            if (!checkFilterChain()) {
                AdLoader curLoader = getCurrentLoader();
                if (curLoader != null && !curLoader.isInvalid() && !isBelowEcpmLimit(bean, curLoader) && !CachedAdLoader.isLoaderExpired(curLoader)) {
                    Logger3.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
                    if (adLoadCostTimeMs > 1706065732604L) {
                        System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // The view state's tag, or null, is handed to the reporter before loader selection.
            String tag = getCallback() != null ? getCallback().getTag() : null;
            eventReporter.setCallbackTag(tag);

            if (bean != null) {
                this.requestId = bean.getVAdPosId();
                this.adPositionType = bean.getAdPositionType();
                this.adPositionTypeName = bean.getAdPositionTypeName();

                // 拦截点
                AdLoader adLoader = resolveLoader(bean);
                // A selected loader must also clear the bid limit. Otherwise the request falls
                // through to the paths below.
                if (adLoader != null && !isBelowEcpmLimit(bean, adLoader)) {
                    dispatchLoad(bean, adLoader, requestId);
                    // Unless the bid strategy is already confirmed, an Order without a callback is
                    // still submitted alongside the local load.
                    if (!Order.isConfirmedStatus(bidStrategy)) {
                        Order result = Order.newBuilder()
                                .setAdUnit(this.adUnit)
                                .setPositionKey(this.positionKey)
                                .setRequestId(requestId)
                                .setPrice(getPrice())
                                .setFlags(getFailureReason())
                                .setBidStrategy(bidStrategy)
                                .build();
                        AdPositionConfigManager.getInstance(context).submitOrder(result);
                    }
                    long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
                    if (adLoadCostTimeMs > 1706065732604L) {
                        System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        // A reusable loader stored by setCurrentLoader is loaded again in a new chain, with no
        // config request.
        if (shouldReuseLoader() && bean != null) {
            this.requestId = bean.getVAdPosId();
            this.adPositionType = bean.getAdPositionType();
            this.adPositionTypeName = bean.getAdPositionTypeName();
            this.adPosition = getSlotId();
            if (currentLoader != null) {
                loadWithLoader(bean, currentLoader);
                Logger3.verbose(logTag, positionKey + " " + this.requestId + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
            if (adLoadCostTimeMs > 1706065732604L) {
                System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 当前广告有缓存，则直接 onAdLoaded
        if (canShow() && bean != null) {
            // Bit-128 mode: the load is answered from the session pool, keyed by slot id, when the
            // pooled loader clears the bid limit.
            this.requestId = bean.getVAdPosId();
            String positionUniqueId = getSlotId();
            AdLoader loader = AdLoaderPool.getSessionService().getLoader(positionUniqueId);
            if (loader != null && !isBelowEcpmLimit(bean, loader)) {
                Logger3.debugChunked(logTag, positionKey + " " + this.requestId + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                eventReporter.onCacheHit(bean);
                // 由池答复：上次加载留下的链不用于这次展示，同 requestAd(posId, config) 销毁它（destroy 不动池里的广告），loadInActivity 走池的分支
                if (loaderChain != null) { loaderChain.destroy(); loaderChain = null; }
                if (listener != null) {
                    listener.onAdLoaded();
                }
                long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
                if (adLoadCostTimeMs > 1706065732604L) {
                    System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        Logger3.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The record keyed by this request id gets its start time now. AdFailureHandler uses the
        // same id as its tag to find it.
        Record pendingRequest = getOrCreateEntry(requestId);
        pendingRequest.setTimestamp(SystemClock.uptimeMillis());

        // The callback routes the config result back into onSuccess or onError.
        Order request = Order.newBuilder()
                .setAdUnit(this.adUnit)
                .setPositionKey(this.positionKey)
                .setRequestId(requestId)
                .setPrice(getPrice())
                .setFlags(getFailureReason())
                .setBidStrategy(bidStrategy)
                .setCallback(new AdFailureHandler(this, requestId))
                .build();
        // Submission goes through the shared config manager, which receives the context only at
        // this point.
        AdPositionConfigManager.getInstance(context).submitOrder(request);

        long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
        if (adLoadCostTimeMs > 1706065732604L) {
            System.out.println(adLoadCostTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a ViewConfig for the chain, replaces loaderChain with a new chain around the loader,
     * and starts it. The loader's own manager may be a different instance: it is marked pending,
     * and its stat config gets a source label, or in preload mode the config's module and position
     * details.
     */
    private void dispatchLoad(PositionConfigBean content, AdLoader loader, String name) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewConfig addState = new ViewConfig();
        addState.setSource(this);
        addState.setTitle(positionKey);
        addState.setConfig(listener);
        addState.setContext(context);
        addState.setParent(adConfig);
        addState.setDescription(content.getStgId());
        addState.setSize(content.getAdPositionType());
        addState.setLabel(name);
        // The width encodes the load type: 0 stays 0, and any other value becomes 1.
        addState.setWidth(loader.getLoadType() == 0 ? 0 : 1);
        AdLoadManager3 manager3 = loader.getLoadManager();
        if (manager3 != null) {
            manager3.hasPendingLoad = true;
            if (!manager3.isCompleted() && !manager3.isFlagPreload()) {
                // Outside completed and preload modes, the stat source records whether the config
                // came from the local cache.
                if (content.isLocalCacheConfig()) {
                    loader.getStatConfig().setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    loader.getStatConfig().setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                if (manager3.isFlagPreload()) {
                    loader.getStatConfig().setName(content.getModuleId());
                    loader.getStatConfig().setDescription(content.getModuleName());
                    loader.getStatConfig().setAdPosName(content.getAdPosName());
                    loader.getStatConfig().setAdPositionType(content.getAdPositionType());
                    loader.getStatConfig().setAdPositionTypeName(content.getAdPositionTypeName());
                }
            }
        }
        this.loaderChain = AdChainLoader2.create(addState, loader);
        hasPendingLoad = true;
        // Debug-only trace of the loader's settings, type, tag and platform.
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSettings().getName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadType());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPlatform());
        // 上报广告配置
        eventReporter.reportConfig(content);
        // 启动广告加载器
        loaderChain.checkAndRequestLoad();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same chain construction as dispatchLoad, but labelled from the loader, without touching the
     * loader's manager, and reported through reportLoadConfig.
     */
    private void loadWithLoader(PositionConfigBean content, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        ViewConfig config = new ViewConfig();
        config.setSource(this);
        config.setTitle(positionKey);
        config.setConfig(listener);
        config.setContext(context);
        config.setParent(adConfig);
        config.setDescription(content.getStgId());
        config.setSize(content.getAdPositionType());
        config.setWidth(loader.getLoadType() == 0 ? 0 : 1);
        config.setLabel(loader.getLabel());
        this.loaderChain = AdChainLoader2.create(config, loader);
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSettings().getName());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadType());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTag());
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPlatform());
        // 上报广告配置
        eventReporter.reportLoadConfig(content);
        // 启动广告加载器
        loaderChain.checkAndRequestLoad();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Defers registerForUpdates to the main thread.
     */
    private void runInitAsync() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postToMain(this::loadInitConfig);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置请求的唯一标识。
     *
     * @param logId 请求的唯一标识。
     */
    public static String setRequestId(AdLoadManager3 adLoadManager3, String logId) {
        // Static setter used by the config callback; getSlotId reads the stored value.
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager3.requestId = logId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logId;
    }


    public static PositionConfigListener getListener(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        PositionConfigListener adCache = adLoadManager3.adCache;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCache;
    }

    public static AdPositionManager getEventDispatcher(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionManager eventReporter = adLoadManager3.eventReporter;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventReporter;
    }

    /**
     * Labels the record with one of four titles. The choice depends on whether any node from the
     * head upward holds two or more loaders, and on whether the head node is an
     * AbstractAdLoadTask. The walk stops as soon as both single-loader and multi-loader nodes have
     * been seen; for example, nodes with 1 and then 3 loaders stop after the second.
     */
    private void updateChainStatus(String logId) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isEntry = false;
        boolean isConcurrency = false;
        AdChainNode current = this.loaderChain;
        boolean isAbstractAdLoadTask =
                current instanceof AbstractAdLoadTask;
        while (current != null) {
            if (current.countLoaders() < 2) {
                if (!isEntry) {
                    isEntry = true;
                }
            } else {
                if (!isConcurrency) {
                    isConcurrency = true;
                }
            }
            // 如果两个标志都设置为 true，退出循环
            if (isEntry && isConcurrency)
                break;
            current = current.getParent();
        }
        String title = isConcurrency ?
                (isAbstractAdLoadTask ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{})) :
                (isAbstractAdLoadTask ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        Record entry = getOrCreateEntry(logId);
        entry.setTitle(title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by the bit-8 branch of the config callback.
     */
    public static void startLoad(AdLoadManager3 adLoadManager3, PositionConfigBean data, AdLoader unitLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager3.loadWithLoader(data, unitLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Preload-mode result: a fresh record gets lastEventMillis as its start, and the high-eCPM
     * item then goes through AdFailureHandler like any fetched config. Without an item, the load
     * fails.
     */
    private void handleResult() {
        long currentTimeMillis = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String requestId1 = ReportUploader.getUniqueId();
            Record entry = getOrCreateEntry(requestId1);
            entry.setTimestamp(lastEventMillis);
            if (highEcpmItem.isSuccess()) {
                new AdFailureHandler(this, requestId1).onSuccess(highEcpmItem);
            } else {
                new AdFailureHandler(this, requestId1).onError(-1, highEcpmItem.errorMsg);
            }
        } else {
            CompositeAdListener listener = this.listener;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts handleResult to the main thread.
     */
    private void handleResultAsync() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postToMain(this::handleResult);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isDestroyed(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean destroyed = adLoadManager3.destroyed;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return destroyed;
    }

    public static String getPositionKey(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        String positionKey = adLoadManager3.positionKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionKey;
    }

    /**
     * Calls cancel. The listener invokes this after each load result, which removes the reset
     * timer and releases loadingFlag.
     */
    public static void invokeStart(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager3.cancel();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Timeout and 1024-mode path. It releases loadingFlag and, unless destroyed is set, reports
     * this manager's failure to AdLoaderManager3.
     */
    private void registerForUpdates() {
        long currentTimeMillis = System.currentTimeMillis();
        loadingFlag.compareAndSet(true, false);
        if (!destroyed) {
            AdLoaderManager3.getInstance().notifyFailed(this);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by the enabled-mode branch of the config callback.
     */
    public static void invokeDispatchLoad(AdLoadManager3 adLoadManager3, PositionConfigBean content, AdLoader loader, String name) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager3.dispatchLoad(content, loader, name);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

   /**
    * Builds a request report from the view state and the config, falling back to the cached
    * config. The code argument becomes the unit id string (for example position type 3 gives "3"),
    * and the report is uploaded with code 701.
    */
   private void reportLoadStatus(PositionConfigBean data, int code) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionConfig settings = new AdPositionConfig();
        AdViewState parent = adConfig;
        if (parent != null) {
            settings.setTag(parent.getTag());
            settings.setPositionKey(positionKey);
            settings.setUserAgent(adConfig.getTag());
            settings.setPayload(adConfig.getJson());
        }
        if (data == null) {
            data = AdPositionCache.getPositionConfig(positionKey);
        }
        if (data != null) {
            settings.setCpAdPosId(data.getCpAdPosId());
            settings.setVAdPosId(data.getVAdPosId());
            settings.setVadPosName(data.getVadPosName());
            settings.setAdPosName(data.getAdPosName());
            settings.setAdPositionType(data.getAdPositionType());
            settings.setAdPositionTypeName(data.getAdPositionTypeName());
            settings.setSlotId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            settings.setUnitId(String.valueOf(code));
            settings.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            settings.setPrefix(data.getStgId());
            settings.setStgName(data.getStgName());
            settings.setFooter(data.getCrowdId());
            settings.setName(data.getModuleId());
            settings.setDescription(data.getModuleName());
            settings.setLimit(data.getEcpmLimit());
            settings.setAdPosId(adPosId);
        }
        // 上报广告请求
        ReportUploader.reportRequest(settings, getConfig(), 701, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the item together with whatever the instance getCurrentLoader returns at that
     * moment.
     */
    private void dispatchEvent(Item item) {
        long currentTimeMillis = System.currentTimeMillis();
        eventReporter.reportEvent(this, getCurrentLoader(), item);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ORs bits into the mask; for example, 512 and then 32 on an empty mask give 544.
     */
    private void addFlags(int value) {
        long currentTimeMillis = System.currentTimeMillis();
        flags = value | flags;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Priority for the report: 3 in completed mode and 4 in preload mode. Under bit 2 or 32 it is
     * 1 for bit 256, 2 for bit 512 or 2048, and 0 otherwise; all other cases give 0. For example,
     * resetFlags512 (bits 512 and 2) gives 2, and reloadAll gives 0.
     */
    private void fillReportParams(AdPositionConfig settings, AdRecord3 settings1) {
        long currentTimeMillis = System.currentTimeMillis();
        settings.setHost(settings1.getAlias());
        if (isCompleted()) {
            settings.setPriority(3);
        } else if (isFlagPreload()) {
            settings.setPriority(4);
        } else if (isLoading2() || isClosed()) {
            if (isFlagPaused()) {
                settings.setPriority(1);
            } else if (isBlocked()) {
                settings.setPriority(2);
            } else if (isSuspended()) {
                settings.setPriority(2);
            } else {
                settings.setPriority(0);
            }
        } else {
            settings.setPriority(0);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards synchronously to dispatchEvent through postResult.
     */
    public static void invokeDispatch(AdLoadManager3 adLoadManager3, Item message) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager3.postResult(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdChainNode getLoaderChain(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdChainNode loaderChain = adLoadManager3.loaderChain;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderChain;
    }

    /**
     * Static bridge used by the config listener that loadAd(Activity, int) installs.
     */
    public static void runLoadAndShow(AdLoadManager3 controller, Activity activity, int adPositionType, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        controller.loadPosition(activity, adPositionType, positionConfig);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static AdViewState getAdListener(AdLoadManager3 controller) {
        long startTime = System.currentTimeMillis();
        AdViewState result = controller.adConfig;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Writes the destroyed field. The config callback calls it with false before starting a chain.
     */
    public static boolean setPreloaded(AdLoadManager3 controller, boolean destroyed) {
        long startTime = System.currentTimeMillis();
        controller.destroyed = destroyed;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return destroyed;
    }

    /**
     * Static bridge to selectLoader through buildLoader.
     */
    public static AdLoader createLoader(AdLoadManager3 controller, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        AdLoader result = controller.buildLoader(positionConfig);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Rebuilds loaderChain for a config. A config with neither an ad config nor a bidding strategy
     * leaves everything unchanged; otherwise the old chain is destroyed first and AdRequestFactory
     * builds the new one.
     */
    private void requestAd(String posId, PositionConfigBean positionConfig) {
        long methodTimer = System.currentTimeMillis();
        
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            long duration = System.currentTimeMillis() - methodTimer;
            if (duration > 1706065732604L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        
        // 销毁旧的加载器
        if (loaderChain != null) {
            // Debug builds warn when the chain is torn down while its loader is not ready and no
            // close has happened.
            if (AppSdk.isDebugMode()) {
                AdLoader currentLoader = getCurrentLoader();
                if (currentLoader != null && !currentLoader.isReady() && !needsRetry) {
                    Logger3.error(
                            logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    Logger3.error(
                            logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Each rebuild consumes the close signal.
            needsRetry = false;
            loaderChain.destroy();
        }
        
        // Time since the last requestAd pass; for example, 50800 minus 50000 gives 800 ms.
        long lastLoadTime = SystemClock.uptimeMillis() - lastTimestamp;
        // Bid mode applies when any of bits 2, 4, 32, 64 or 1024 is set. For example, reloadAll
        // (bit 1 only) builds a non-bid chain.
        boolean bidMode = isLoading2()  || isCompleted()  || isClosed()  || isFlagPreload() || hasFlagBit1024();

        AdRequestFactory.RequestParams requestParams = new AdRequestFactory.RequestParams();
        requestParams.placementId = posId;
        requestParams.requestId = this.loadRequestId;
        requestParams.bidMode = bidMode;
        requestParams.context = context;
        requestParams.positionInfo = this;
        requestParams.positionConfig = positionConfig;
        requestParams.loadConfig = adConfig2;
        requestParams.requestTime = lastLoadTime;
        loaderChain = AdRequestFactory.buildAdChain(requestParams);
        
        long methodCost = System.currentTimeMillis() - methodTimer;
        if (methodCost > 1706065732604L) { System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static long getLastRequestTime(AdLoadManager3 controller) {
        long startTime = System.currentTimeMillis();
        long result = controller.loadStartTime;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Creates a sibling manager for the same wrapper and view state, with no listener and an empty
     * mode mask. The shared view state's JSON is cleared before it is handed over.
     */
    public static AdLoadManager3 cloneController(AdLoadManager3 source) {
        long methodTimer = System.currentTimeMillis();
        
        Context sourceContext = source.context;
        if (sourceContext == null) {
            sourceContext = AppSdk.getApplication();
        }
        AdViewState sourceConfig = source.adConfig;
        if (sourceConfig != null) {
            sourceConfig.clearJson();
        }
        AdLoadManager3 cloned = new AdLoadManager3(
                sourceContext,
                source.adConfig2,
                source.adConfig
        );
        
        long methodCost = System.currentTimeMillis() - methodTimer;
        if (methodCost > 1706065732604L) { System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return cloned;
    }

    public static String getTagName(AdLoadManager3 controller) {
        long startTime = System.currentTimeMillis();
        String result = controller.logTag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Show path with a known config. With destroyed set and a current loader, it shows that loader
     * at once. Otherwise it picks loadBestLoader, rebinds it through reload when needed, and
     * starts the show. If no usable loader is found, it reports code 701 and closes through the
     * listener.
     */
    private void loadPosition(Activity activity, int adPositionType, PositionConfigBean positionConfig) {
        long methodTimer = System.currentTimeMillis();
        Logger3.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + positionKey
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (loaderChain != null)
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + destroyed
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + this
        );
        
        // Calls made while released, with no mode set, or without a config do nothing.
        if (isBusy() || flags == 0 || positionConfig == null) {
            long methodCost = System.currentTimeMillis() - methodTimer;
            if (methodCost > 1706065732605L) { System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        
        AdLoader currentLoader = getCurrentLoader();
        
        if (destroyed && currentLoader != null) {
            // hasShown and pendingLoader are set before load, so getCurrentLoader and
            // loadAd(instanceId) see the loader being shown.
            hasShown = true;
            pendingLoader = currentLoader;
            load(activity, adPositionType);
            long methodCost = System.currentTimeMillis() - methodTimer;
            if (methodCost > 1706065732605L) { System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        
        this.requestId = positionConfig.getVAdPosId();
        this.adPositionType = positionConfig.getAdPositionType();
        this.adPositionTypeName = positionConfig.getAdPositionTypeName();

        currentLoader = loadBestLoader();
        Logger3.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + currentLoader
        );
        
        // No loader, an invalid loader, or one below the bid limit all end in the 701 close.
        if (currentLoader == null || currentLoader.isInvalid() || isBelowEcpmLimit(positionConfig, currentLoader)) {
            reportLoadStatus(positionConfig, adPositionType);
            if (listener != null) {
                Item adInfo = new Item();
                adInfo.setCount(701);
                adInfo.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                listener.onClosed(adInfo);
            }
            long totalTime = System.currentTimeMillis() - methodTimer;
            if (totalTime > 1706065732605L) { System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        
        Logger3.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + currentLoader.getLoaderId()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + currentLoader.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + currentLoader.getPrice()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + currentLoader.needsReload()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + currentLoader.getPlatformName()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + currentLoader.getBidType()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + currentLoader.getLoadCount()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adPosId
        );
        
        // 如果需要重新加载，尝试加载
        if (currentLoader.needsReload()) {
            // reload binds the loader to this manager, view state, request id and listener. The
            // result may be null, which leads to the 701 close below.
            currentLoader = currentLoader.reload(
                    activity, this, adConfig, adPosId, this.listener);
            if (currentLoader != null) {
                if (loaderChain != null) {
                    // The rebound loader joins the existing chain when there is one.
                    currentLoader.attachChain(loaderChain);
                }
            }
        }
        
        if (currentLoader != null) {
            eventReporter.recordPositionLoad(this, positionKey, this.adPosId);
            hasShown = true;
            pendingLoader = currentLoader;
            // The chain's unit id when a chain exists, otherwise adPosId. It also keys the record
            // checked below.
            String codeId = loaderChain != null ? loaderChain.getAdUnitId() : getSceneName();
            ReportUploader.reportStringPair(positionKey, codeId);
            currentLoader.startShow(activity, adPositionType, true);
            Record record = getOrCreateEntry(codeId);
            // An active record means loadAd(instanceId) has already reported this request, so only
            // the chain binding remains to be done.
            if (record != null && record.isActive()) {
                processPositionConfig(positionConfig);
            }
            long totalTime = System.currentTimeMillis() - methodTimer;
            if (totalTime > 1706065732605L) { System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        
        // 加载失败，触发关闭回调
        reportLoadStatus(positionConfig, adPositionType);
        if (listener != null) {
            Item adInfo = new Item();
            adInfo.setCount(701);
            adInfo.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onClosed(adInfo);
        }
        
        long totalTime = System.currentTimeMillis() - methodTimer;
        if (totalTime > 1706065732605L) { System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * True when every bit of the mask is set; callers here pass single bits.
     */
    private boolean hasFlag(int flag) {
        long startTime = System.currentTimeMillis();
        boolean result = (flags & flag) == flag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Accepts null; cancels the loader before releasing it.
     */
    private void releaseLoader(AdLoader loader) {
        long methodTimer = System.currentTimeMillis();
        if (loader == null) {
            long methodCost = System.currentTimeMillis() - methodTimer;
            if (methodCost > 1706065732605L) { System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        loader.cancel();
        loader.release();
        long methodCost = System.currentTimeMillis() - methodTimer;
        if (methodCost > 1706065732605L) { System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    private void resetFlags() {
        long startTime = System.currentTimeMillis();
        flags = 0;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static Context getContext(AdLoadManager3 controller) {
        long startTime = System.currentTimeMillis();
        Context result = controller.context;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    public static CompositeAdListener getEventListener(AdLoadManager3 controller) {
        long startTime = System.currentTimeMillis();
        CompositeAdListener result = controller.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Clears the given bits; for example, 68 (64 plus 4) with 4 gives 64.
     */
    private void clearStateFlags(int flag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.flags = ~flag & this.flags;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge posted by the config callback's reset timer.
     */
    public static void resetLoader(AdLoadManager3 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager3.registerForUpdates();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the config-side id (vAdPosId), not adPosId.
     */
    public String getRequestId() {
        long currentTimeMillis = System.currentTimeMillis();
        String requestId = this.requestId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    public String getPositionCode() {
        long currentTimeMillis = System.currentTimeMillis();
        String positionKey = this.positionKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionKey;
    }

    /**
     * Returns the position type as a string.
     */
    public String getLoadAttempts() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = String.valueOf(this.adPositionType);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFlagEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean enabled = hasFlag(FLAG_ENABLED);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public boolean isFlagPaused() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean paused = hasFlag(256);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paused;
    }

    public boolean isFlagPreload() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean preload = hasFlag(CAPACITY_64);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return preload;
    }

    /**
     * Sets the mask to exactly 8 and stores the loader. requestAd then stops at its bit-8 check.
     */
    public void setCurrentLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        resetFlags();
        addFlags(CAPACITY_8);
        this.currentLoader = adLoader;
        requestAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when a chain exists and reports this loader as its first.
     */
    public boolean passesFilters(AdLoader current) {
        long currentTimeMillis = System.currentTimeMillis();
        AdChainNode loaderChain = this.loaderChain;
        if (loaderChain != null) {
            boolean first = loaderChain.isFirstLoader(current);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return first;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public String getLogTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = this.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * 判断当前 filterChain 是否已经遍历完成
     *
     * @return true: 已经遍历完成; false: 尚未遍历完成
     */
    public boolean checkFilterChain() {
        long currentTimeMillis = System.currentTimeMillis();
        AdChainNode next = this.loaderChain;
        if (next == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Walks from the head through getParent. Any node that is not exhausted answers false;
        // having no chain counts as done.
        while (next != null) {
            if (!next.isExhausted()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732605L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            next = next.getParent();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Uses the instance getCurrentLoader, so the answer follows the chain, the show fallback and
     * shownLoader.
     */
    public BaseAdLoader2 getLoaderInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader currentLoader = getCurrentLoader();
        BaseAdLoader2 info = currentLoader != null ? currentLoader.getAdInfo() : null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Sets the mask to exactly 4 (completed mode) and stores the session record before requesting,
     * so reports in that mode can read its fields.
     */
    public void setAdListener(SessionRecord adListener) {
        long currentTimeMillis = System.currentTimeMillis();
        resetFlags();
        addFlags(CAPACITY_4);
        this.adListener = adListener;
        requestAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSceneName() {
        long currentTimeMillis = System.currentTimeMillis();
        String adPosId = this.adPosId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosId;
    }

    /**
     * Wraps the given listener and the observer list in a CompositeAdListener. Its overrides
     * report to AdReporter2, cancel pending timers and park unused loaders before delegating to
     * the base behaviour.
     */
    public void initLoaderTask(AdListener6 listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = new CompositeAdListener(listener, this.observers) {
            // Posted to the main thread by onAdTimeout. It tells the reporter which loader timed
            // out.
            private void reportTimeout() {
                long currentTimeMillis = System.currentTimeMillis();
                AdPositionManager dispatcher = AdLoadManager3.getEventDispatcher(AdLoadManager3.this);
                AdLoadManager3 manager = AdLoadManager3.this;
                dispatcher.onLoaderTimeout(manager, manager.getCurrentLoader());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // A loader below the bid limit turns the success into a failure, so nothing else in
            // this method runs.
            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLoader adLoader = AdLoadManager3.this.getCurrentLoader();
                Logger3.debugChunked(
                        AdLoadManager3.getTagName(AdLoadManager3.this),
                        AdLoadManager3.this + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (adLoader != null ? adLoader.getLoaderId() : -1));
                if (AdLoadManager3.this.isLoaderFiltered(null, adLoader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732602L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                if (AdLoadManager3.this.isFlagEnabled()) {
                    // The load report is sent only in enabled mode.
                    AdReporter2.reportLoad(AdLoadManager3.getPositionKey(AdLoadManager3.this), AdLoadManager3.this.getCurrentLoader());
                }
                // cancel removes the reset timer and releases loadingFlag before the base
                // listeners run.
                AdLoadManager3.invokeStart(AdLoadManager3.this);
                super.onAdLoaded();
                // If the manager was released in the meantime, an unshown, uncached loader with a
                // non-zero ad type is parked in a pool under adPosition: the preload pool in
                // preload mode, otherwise the session pool.
                if (AdLoadManager3.this.isBusy() && adLoader != null && !adLoader.isShown() && !adLoader.isCached() && adLoader.getAdType() != 0) {
                    if (AdLoadManager3.this.isFlagPreload()) {
                        AdLoaderPool.getConfigService().putPreloadLoader(AdLoadManager3.this.adPosition, adLoader);
                    } else {
                        AdLoaderPool.getSessionService().putLoader(AdLoadManager3.this.adPosition, adLoader);
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Reports in enabled mode, cancels pending work, and sets isLoadPending when the
            // message equals the fixed decoded constant.
            @Override
            public void onAdFailed(String errorMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger3.debugChunked(AdLoadManager3.getTagName(AdLoadManager3.this), AdLoadManager3.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AdLoadManager3.this.isFlagEnabled()) {
                    AdReporter2.reportPosition(AdLoadManager3.getPositionKey(AdLoadManager3.this), errorMsg);
                }
                AdLoadManager3.invokeStart(AdLoadManager3.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(errorMsg)) {
                    AdLoadManager3.this.isLoadPending = true;
                }
                super.onAdFailed(errorMsg);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Reports the close item, hands it to the reporter synchronously, then notifies the
            // base listeners.
            @Override
            public void onClosed(Item adEntity) {
                long currentTimeMillis = System.currentTimeMillis();
                AdReporter2.reportWithExtra(AdLoadManager3.getPositionKey(AdLoadManager3.this), adEntity);
                AdLoadManager3.invokeDispatch(AdLoadManager3.this, adEntity);
                super.onClosed(adEntity);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Logs the timeout and posts the reporter notice to the main thread before the base
            // listeners run.
            @Override
            public void onAdTimeout() {
                long currentTimeMillis = System.currentTimeMillis();
                AdReporter2.logEvent(AdLoadManager3.getPositionKey(AdLoadManager3.this));
                ThreadUtils2.postToMain(() -> reportTimeout());
                super.onAdTimeout();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Sets needsRetry, so the next chain rebuild skips its debug warning.
            @Override
            public void onAdClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AdLoadManager3.setNeedsRetry(AdLoadManager3.this, true);
                super.onAdClosed();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732602L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        };
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addObserver(AdListener6 observer) {
        long currentTimeMillis = System.currentTimeMillis();
        this.observers.add(observer);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Show entry point that waits for a config when needed. Without a cached config, it installs a
     * config listener whose success runs loadPosition and whose error closes with that code. With
     * destroyed set it fails at once with code 701; otherwise it waits for a later config
     * callback.
     */
    public void loadAd(Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isBusy() || this.flags == 0) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(this.positionKey);
        if (positionConfig == null) {
            this.adCache = new PositionConfigListener() {
                // Called from AdFailureHandler.onSuccess before that method builds its own chain.
                @Override
                public void onSuccess(PositionConfigBean positionConfigBean) {
                    long currentTimeMillis = System.currentTimeMillis();
                    AdLoadManager3.runLoadAndShow(AdLoadManager3.this, activity, i, positionConfigBean);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732602L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                // The error code and message become the close item's count and name.
                @Override
                public void onError(int i2, String str) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (AdLoadManager3.getEventListener(AdLoadManager3.this) != null) {
                        Item adEntity = new Item();
                        adEntity.setCount(i2);
                        adEntity.setName(str);
                        AdLoadManager3.getEventListener(AdLoadManager3.this).onClosed(adEntity);
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732602L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            };
            if (this.destroyed) {
                Logger3.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey);
                this.adCache.onError(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey);
            }
        } else {
            Logger3.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionKey);
            // A cached config lets the show proceed immediately.
            loadPosition(activity, i, positionConfig);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows with slot index -1 and the given view state.
     */
    public void loadAdWithConfig(Activity activity, AdViewState adViewState) {
        long currentTimeMillis = System.currentTimeMillis();
        loadInActivity(activity, -1, adViewState);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts nodes from the head, or from the selected ad when the head is an AbstractAdLoadTask,
     * by following getParent. For example, three linked nodes give 3, and no chain gives 0, which
     * makes the reset delay 0.
     */
    public int countChain() {
        long startTime = System.currentTimeMillis();
        AdChainNode current = loaderChain;
        if (current instanceof AbstractAdLoadTask) {
            current = ((AbstractAdLoadTask) current).getSelectedAd();
        }
        int count = 0;
        while (current != null) {
            current = current.getParent();
            count++;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(128);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The mask becomes 512 plus 32, that is 544, before requesting.
     */
    public void restartRequest() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(512);
        addFlags(32);
        requestAd();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasReadyLoader() {
        long startTime = System.currentTimeMillis();
        boolean result = getCurrentLoader() != null && getCurrentLoader().isReady();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Debug builds show a toast; the reporter always receives the view state's tag, or null.
     */
    @Deprecated
    public void reportStatus() {
        long startTime = System.currentTimeMillis();
        if (AppSdk.isDebugMode()) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        eventReporter.reportTag(adConfig != null ? adConfig.getTag() : null);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the record's level, which incrementClickCount raises.
     */
    public int getCountFor(String positionKey) {
        long startTime = System.currentTimeMillis();
        Record entry = getOrCreateEntry(positionKey);
        int result = entry.getLevel();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Runs showAd on the main thread, replacing the view state only when a container is given.
     */
    public void showOnMainThread(Activity activity, int slotIndex, AdViewState container) {
        long startTime = System.currentTimeMillis();
        if (container != null) {
            adConfig = container;
        }
        ThreadUtils2.postToMain(() -> showAd(activity, slotIndex));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isBlocked() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(512);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when a chain exists, reports ready, and its current loader clears the bid limit; a
     * null loader counts as clearing it.
     */
    public boolean shouldRetry() {
        long startTime = System.currentTimeMillis();
        if (loaderChain != null) {
            boolean isReady = loaderChain.isReady();
            if (isReady) {
                boolean result = !isBelowEcpmLimit(null, getCurrentLoader());
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732605L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } else {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732605L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } else {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732605L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    public AdRecord3 getConfig() {
        long startTime = System.currentTimeMillis();
        AdRecord3 result = eventReporter.getRecord();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The mask becomes exactly 1 (enabled mode).
     */
    public void reloadAll() {
        long startTime = System.currentTimeMillis();
        Logger3.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetFlags();
        addFlags(1);
        requestAd();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadWithActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        showOnMainThread(activity, -1, null);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCount(String positionKey, int count) {
        long startTime = System.currentTimeMillis();
        Record entry = getOrCreateEntry(positionKey);
        entry.setIndex(count);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the chain's current loader through setCurrentLoader, which switches to bit-8 mode and
     * calls requestAd.
     */
    public void attachLoader() {
        long startTime = System.currentTimeMillis();
        bindLoader(getCurrentLoader());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tests bit 16, the bit that clearLoading sets.
     */
    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(16);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Double getPrice() {
        long startTime = System.currentTimeMillis();
        if (adListener == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732604L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double result = adListener.getAmount();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The mask becomes exactly 2.
     */
    public void resetForRetry() {
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(2);
        requestAd();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers the loader in this instance's registry.
     */
    public void cacheLoader(String key, AdLoader value) {
        long startTime = System.currentTimeMillis();
        getProvider().register(key, value);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isSuspended() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(2048);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Adds bit 16 without clearing the other bits.
     */
    public void clearLoading() {
        long startTime = System.currentTimeMillis();
        addFlags(16);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the registry, creating it on first use according to the mode in force: the config
     * pool for preload, the strategy pool for 1024, and the session pool otherwise, keyed by
     * adPosition at that moment.
     */
    public AdRegistry getProvider() {
        long startTime = System.currentTimeMillis();
        if (adCache2 != null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732605L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adCache2;
        }
        // 按当前模式创建对应的注册表，只创建一次
        if (isFlagPreload()) {
            adCache2 = AdLoaderPool.createConfig(adPosition);
        } else if (hasFlagBit1024()) {
            adCache2 = AdLoaderPool.createStrategy(adPosition);
        } else {
            adCache2 = AdLoaderPool.createSession(adPosition);
        }
        AdRegistry result = adCache2;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdDetails getLoaderInfo2() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            AdDetails result = loader.getAdDetails();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732605L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732605L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Returns the sampling decision made when the record was created.
     */
    public boolean isSlotEnabled(String positionKey) {
        long startTime = System.currentTimeMillis();
        Record entry = getOrCreateEntry(positionKey);
        boolean result = entry.isVisible();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Resolution order: the chain's polled loader first; then loadBestLoader if a show has
     * happened and that loader is null or consumed; finally shownLoader overrides both when it is
     * set.
     */
    public AdLoader getCurrentLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader;
        if (loaderChain != null) {
            loader = loaderChain.pollLoader();
        } else {
            loader = null;
        }
        if (loader != null) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTypeInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriceInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriorityInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStatusInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getCacheInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderChain.getAdUnitId());
        }
        if (hasShown && (loader == null || loader.isConsumed())) {
            loader = loadBestLoader();
        }
        if (shownLoader != null) loader = shownLoader;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public boolean isCompleted() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(4);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getLog() {
        long startTime = System.currentTimeMillis();
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        String result = logBuilder.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getIndexText() {
        long startTime = System.currentTimeMillis();
        String result = String.valueOf(adPositionType);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes onto the owner config that the config callback attached to the record.
     */
    public void setEnabledFor(String key, boolean enabled) {
        long startTime = System.currentTimeMillis();
        Record entry = getOrCreateEntry(key);
        entry.getOwner().setEnabled(enabled);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRunning() {
        long startTime = System.currentTimeMillis();
        boolean result = hasPendingLoad;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Collects one candidate per pool: the config pool only for manual triggers, and the strategy
     * pool only when BottomAdPoolCache allows the position. It sorts them with AdLoaderComparator
     * and returns the first. The list always has at least two entries, and some may be null.
     */
    public AdLoader pickBestLoader(boolean manualTrigger, boolean validateBudget) {
        long startTime = System.currentTimeMillis();
        String logTag = getSlotId();
        String configTag = getSequenceNumber();
        String position = getIndexText();
        String scheduleTag = getLoadAttempts();
        List<AdLoader> loaders = new ArrayList<>();
        if (manualTrigger) {
            loaders.add(AdLoaderPool.getConfigService().resolveLoader(configTag, validateBudget));
        }
        loaders.add(AdLoaderPool.getSchedulerService().scheduleLoader(position, getPositionCode(), getRequestId(), validateBudget));
        // 从会话标签中获取加载器
        loaders.add(AdLoaderPool.getSessionService().findLoader(logTag, validateBudget));
        PositionConfigBean b = AdPositionCache.getPositionConfig(positionKey);
        // The cached config is passed as-is and may be null.
        if (BottomAdPoolCache.getInstance().canShowAd(positionKey, b)) {
            // 从策略管理器中获取加载器
            loaders.add(AdLoaderPool.getStrategyService().matchLoader(scheduleTag));
        }
        // 排序后取第一个加载器
        Collections.sort(loaders, new AdLoaderComparator());
        AdLoader finalLoader = loaders.get(0);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return finalLoader;
    }

    /**
     * 获取广告事件监听器
     *
     * @return 当前的事件监听器
     */
    public AdEventListener5 getListener() {
        long startTime = System.currentTimeMillis();
        CompositeAdListener result = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查广告是否可用
     *
     * @return true-广告可用，false-广告不可用
     */
    public boolean isAvailable(String flags) {
        // Reports whether the record has already been reported.
        long startTime = System.currentTimeMillis();
        boolean result = getOrCreateEntry(flags).isActive();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取请求ID，为空时返回广告位ID
     *
     * @return 请求ID或广告位ID
     */
    public String getSlotId() {
        // Returns requestId, or positionKey while it is empty; for example, an empty vAdPosId
        // gives the key.
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(requestId)) {
            String result = positionKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732604L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = requestId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 处理广告关闭事件
     * <p>
     * 执行操作：
     * 1. 通知监听器
     * 2. 满足条件时释放当前加载器
     * </p>
     */
    public void handleClose() {
        long startTime = System.currentTimeMillis();
        // 触发事件回调
        if (listener != null) {
            // The listener hears the close before any loader is released.
            listener.onAdClosed();
        }

        // 检查并处理加载器状态
        AdLoader loader = getCurrentLoader();
        // Uses the instance getCurrentLoader, so a shownLoader set through setShownLoader is the
        // one checked and released.
        if (loader != null) {
            if (loader.shouldReleaseOnClose()) {
                releaseLoader(loader);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录广告展示计数
     *
     * @param tapCount 记录条目 key
     */
    public void incrementShowCount(String tapCount) {
        // The record's offset field counts shows.
        long startTime = System.currentTimeMillis();
        Record record = getOrCreateEntry(tapCount);
        record.setOffset(record.getOffset() + 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查状态位 8 是否置位
     *
     * @return 布尔值 true表示已置位
     */
    public boolean hasFlagBit8() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取状态标记二进制字符串
     *
     * @return 状态标记的二进制表示
     */
    public String getStateBits() {
        // For example, a mask of 544 gives "1000100000".
        long startTime = System.currentTimeMillis();
        String result = Integer.toBinaryString(flags);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取记录条目文本内容
     *
     * @param title 记录条目 key
     * @return 文本内容
     */
    public String getEntryValue(String title) {
        long startTime = System.currentTimeMillis();
        String result = getOrCreateEntry(title).getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 设置请求ID
     *
     * @param requestId 广告请求ID
     */
    public void setRequestId(String requestId) {
        // Writes logTag; the requestId field is left unchanged.
        long startTime = System.currentTimeMillis();
        this.logTag = requestId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定位置的缓存过期时间
     *
     * @param adPositionId 广告位置ID
     * @return 缓存过期时间
     */
    public long getCacheTimeout(String adPositionId) {
        long startTime = System.currentTimeMillis();
        long result = eventReporter.getCacheTime(adPositionId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查状态位 4 是否置位
     *
     * @return 布尔值 true表示已置位
     */
    public boolean hasFlagBit4() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(4);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 加载广告（Activity上下文）
     *
     * @param activity 上下文Activity
     * @param count    请求广告数量
     */
    public void load(Activity activity, int count) {
        long startTime = System.currentTimeMillis();
        loadInActivity(activity, count, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ----------------------------- 记录管理 -----------------------------
    /**
     * 创建/获取记录条目
     *
     * <p>实现逻辑：</p>
     * <ol>
     *   <li>记录ID存在时返回现有记录</li>
     *   <li>不存在时创建新记录并进行采样判断</li>
     * </ol>
     *
     * @param offset 记录ID
     * @return 记录条目实例
     */
    public Record getOrCreateEntry(String offset) {
        // A new record gets its visibility from AdConfigManager.shouldSample(positionKey) once, at
        // creation.
        long startTime = System.currentTimeMillis();
        Record record;
        if (loaderCache.containsKey(offset)) {
            record = loaderCache.get(offset);
        } else {
            record = new Record();
            record.setVisible(AdConfigManager.getInstance().shouldSample(positionKey));
            loaderCache.put(offset, record);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * 累加记录点击计数
     *
     * @param offset 记录ID
     */
    public void incrementClickCount(String offset) {
        long startTime = System.currentTimeMillis();
        Record record = getOrCreateEntry(offset);
        record.setLevel(record.getLevel() + 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ----------------------------- 状态管理方法 -----------------------------

    /**
     * 重置状态，置位 2048 与 2 后重新请求
     */
    public void resetFlagsNormal() {
        // The mask becomes 2048 plus 2, that is 2050.
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(2048);
        addFlags(2);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告链配置
     *
     * @return 广告链节点
     */
    public AdChainNode getConfig2() {
        long startTime = System.currentTimeMillis();
        AdChainNode result = loaderChain;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取广告配置参数
     *
     * @return 广告配置对象
     */
    public AdViewState getCallback() {
        long startTime = System.currentTimeMillis();
        AdViewState result = adConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 加载完成后置任务
     * <p>
     * 在主线程执行，处理加载完成后的收尾工作
     * </p>
     */
    public void postLoadTask() {
        // runPostLoad goes through handleResultAsync, which posts handleResult to the main thread.
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMain(() -> runPostLoad(), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置状态，置位 32 后重新请求
     */
    public void resetFlags32() {
        // The mask becomes exactly 32.
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(32);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否低于eCPM最低限制
     * <p>
     * 逻辑说明：
     * 1. 加载器为空或不满足条件时直接返回false
     * 2. 有配置时使用配置值，无配置使用-1（表示无限制）
     * </p>
     *
     * @param positionConfig 配置
     * @param loader 加载器
     * @return true-表示当前eCPM低于最低限制
     */
    public boolean isBelowEcpmLimit(PositionConfigBean positionConfig, AdLoader loader) {
        // Only bidding loaders are checked. The limit comes from the given config or the cached
        // one, and is -1 when neither exists. For example, limit 10.0 with eCPM 8.5 gives true,
        // while with no config any eCPM of at least -1 passes.
        long startTime = System.currentTimeMillis();
        // 加载器为空或不满足条件，立即返回
        if (loader == null || !loader.isBidding()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // 获取动态参数
        if (positionConfig == null) {
            positionConfig = AdPositionCache.getPositionConfig(positionKey);
        }
        double ratio = -1;
        if (positionConfig != null) {
            ratio = positionConfig.getBidEcpmLimit();
        }
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ratio);
        boolean result = loader.getEcpm() < ratio;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查是否正在忙
     *
     * @return 布尔值 true表示忙碌
     */
    public boolean isBusy() {
        // True once release has run.
        long startTime = System.currentTimeMillis();
        boolean result = isLoading.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 复制加载器信息到记录条目
     *
     * <p>将加载器的配置信息同步到现有记录中。</p>
     *
     * @param offset         记录ID
     * @param loader         广告加载器
     */
    public void copyLoaderInfo(String offset, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Record entry = getOrCreateEntry(offset);
        AdPositionConfig source = loader.getAdPositionConfig();
        AdPositionConfig target = entry.getOwner();
        // Records without an owner config are skipped.
        if (target != null) {
            // 复制配置信息
            target.setLegacy(source.getLegacy());
            target.setBaseUrl(source.getConfigTag());
            target.setLabel(source.getLabel());
            target.setToken(source.getChecksum());
            target.setScale(source.getProgress());
            target.setLimit(source.getProgressOrDefault());
            target.setEnabled(source.isEnabled2());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告位置类型
     *
     * @return 广告位置类型
     */
    public int getStatusCode() {
        long startTime = System.currentTimeMillis();
        int result = adPositionType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查状态位 1024 是否置位
     *
     * @return 布尔值 true表示已置位
     */
    public boolean hasFlagBit1024() {
        long startTime = System.currentTimeMillis();
        boolean result = hasFlag(1024);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 创建新的加载器实例
     * <p>
     * 处理流程：
     * 1. 通过注册表管理器查找广告源
     * </p>
     *
     * @return 创建的加载器实例
     */
    public AdLoader createLoader(String getter, String enabled, int count) {
        // Provider lookup by key, id and count; loadBestLoader calls it with counts 0 and 1.
        long startTime = System.currentTimeMillis();
        AdLoader result = getProvider().findLoader(getter, enabled, count);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 重置状态，置位 512 与 2 后重新请求
     */
    public void resetFlags512() {
        // The mask becomes 512 plus 2, that is 514.
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(512);
        addFlags(2);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取当前加载器2
     *
     * @return 当前加载器
     */
    public AdLoader getCurrentLoader2() {
        long startTime = System.currentTimeMillis();
        AdLoader result = pendingLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取失败原因码
     * <p>
     * 按顺序检查各状态，返回 2 至 7，均不满足时返回 -1
     * </p>
     *
     * @return 失败原因码
     */
    public int getFailureReason() {
        long startTime = System.currentTimeMillis();
        // The first match wins. For example, resetFlags512 (514) gives 5, setAdSource (1024) gives
        // 6, and reloadAll gives -1.
        if (hasFlagBit4()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        if (isCompleted()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        if (isFlagPaused()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 4;
        }
        if (isBlocked()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 5;
        }
        if (hasFlagBit1024()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        if (isSuspended()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 7;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    /**
     * 重置状态，置位 2 与 128 后重新请求
     */
    public void resetFlags128() {
        // The mask becomes 2 plus 128, that is 130: a bid-mode chain plus answers from the session
        // pool.
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(2);
        addFlags(128);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置状态，置位 256 与 2 后重新请求
     */
    public void resetFlags256() {
        // The mask becomes 256 plus 2, that is 258.
        long startTime = System.currentTimeMillis();
        resetFlags();
        addFlags(256);
        addFlags(2);
        requestAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732604L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 应用加载器配置
     *
     * @param offset     记录ID
     * @param range 加载器配置
     */
    public void applyConfig(String offset, ItemManager.RangeItem range) {
        long startTime = System.currentTimeMillis();
        // Null ranges are ignored.
        if (range == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732605L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Record entry = getOrCreateEntry(offset);
        AdPositionConfig config = entry.getOwner();
        if (config != null) {
            // 应用配置
            config.setTags(range.text);
            config.setPath(range.summary);
            config.setRatio(range.offset);
            config.setRatio2(range.baseValue);
            config.setPath2(range.key);
            config.setRetries(2);
            // Retries end up as the config's rank when it is positive, otherwise 2; for example,
            // rank 0 gives 2 and rank 5 gives 5.
            if (config.getRank() > 0) {
                config.setRetries(config.getRank());
            } else {
                config.setRetries(2);
            }
            Catalog.Shelf shelf = range.meta;
            // Shelf limits and keys are applied only when the range carries a shelf.
            if (shelf != null) {
                config.setLimit2(shelf.getIndex());
                config.buildKey(shelf.getLevel(), shelf.getCapacity());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732605L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The mask becomes 256 plus 32, that is 288.
     */
    public void prepareForNewRequest() {
        long beginTime = System.currentTimeMillis();
        resetFlags();
        addFlags(256);
        addFlags(32);
        requestAd();
        long endTime = System.currentTimeMillis();
        long costTimeMs = endTime - beginTime;
        if (costTimeMs > 1706065732604L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Merges this instance's registry into the pool that matches the mode, under the given key.
     */
    public void dispatchToManager(String positionKey) {
        long beginTime = System.currentTimeMillis();
        AdRegistry provider = getProvider();
        if (isFlagPreload()) {
            AdLoaderPool.getConfigService().mergeFrom(positionKey, provider);
        } else if (hasFlagBit1024()) {
            AdLoaderPool.getStrategyService().mergeFrom(positionKey, provider);
        } else {
            AdLoaderPool.getSessionService().mergeFrom(positionKey, provider);
        }
        long endTime = System.currentTimeMillis();
        long costTimeMs = endTime - beginTime;
        if (costTimeMs > 1706065732605L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 高价位配置的出价限制 ecpm，未配置时为 null
     */
    public Double getBidLimitEcpm() {
        long beginTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = highEcpmItem;
        if (item == null) {
            long endTime = System.currentTimeMillis();
            long costTimeMs = endTime - beginTime;
            if (costTimeMs > 1706065732604L) {
                System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double result = item.bidLimitEcpm;
        long endTime = System.currentTimeMillis();
        long costTimeMs = endTime - beginTime;
        if (costTimeMs > 1706065732604L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The mask becomes exactly 1024, so requestAd takes the runInitAsync path.
     */
    public void setAdSource(BottomAdWrapper adSource) {
        long beginTime = System.currentTimeMillis();
        resetFlags();
        this.adSource = adSource;
        addFlags(1024);
        requestAd();
        long endTime = System.currentTimeMillis();
        long costTimeMs = endTime - beginTime;
        if (costTimeMs > 1706065732604L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The mask becomes exactly 64, so requestAd answers from this item through handleResultAsync.
     */
    public void setPositionConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem, long lastEventMillis, long loadStartTime) {
        long beginTime = System.currentTimeMillis();
        resetFlags();
        addFlags(64);
        this.highEcpmItem = highEcpmItem;
        this.lastEventMillis = lastEventMillis;
        this.loadStartTime = loadStartTime;
        requestAd();
        long endTime = System.currentTimeMillis();
        long costTimeMs = endTime - beginTime;
        if (costTimeMs > 1706065732604L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理指定广告实例的加载上报
     *
     * @param instanceId 广告实例 id
     */
    public synchronized void loadAd(final String instanceId) {
        final long beginTime = System.currentTimeMillis();
        final Record record = getOrCreateEntry(instanceId);
        final boolean isActive = record.isActive();
        final int offset = record.getOffset();
        final int weight = record.getIndex();
        final int count = record.getLevel();
        final String comment = record.getTitle();
        AdPositionConfig config = record.getOwner();
        // The owner config must exist; the config callback attaches it before it calls here.
        int priority2 = config.getErrorCode();
        boolean isVisible = config.isActive();
        String genre = config.getEndpoint2();
        // The reporter's current host is stamped on the owner config before either branch reads
        // it.
        config.setHost(eventReporter.getHost());
        boolean onLoaded;
        if (!isActive) {//判断Record是否激活
            AdLoader loader = getCurrentLoader();
            long localRequestTime = config.getStartTime();
            //当前 uptime 时间戳 ms
            long localRequestEndTime = SystemClock.uptimeMillis();
            // 同一实例的待切换加载器 ecpm 更高时改用它
            if (pendingLoader != null && pendingLoader.getInstanceId().equals(instanceId)) {
                // For example, a chain loader at 4.0 and a pending loader at 6.5 for this
                // instance: the pending loader is reported.
                if (loader == null || loader.getEcpm() < pendingLoader.getEcpm()) {
                    loader = pendingLoader;
                    Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId());
                }
            }
            if (loader != null) {
                AdPositionConfig localConfig;
                // A cached loader from another instance is not described by its own config. The
                // record's owner is reported instead, and in completed mode its source fields are
                // copied from itself.
                if (loader.isCached() && !loader.getInstanceId().equals(instanceId)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (isCompleted()) {
                        config.setTitle3(config.getSourceId());
                        config.setVersion(config.getSourceVersion());
                        config.setThreshold2(config.getEcpm());
                        config.setAppId(config.getSourceAppId());
                        // The budget is the realtime elapsed since the session record started.
                        config.setBudget(SystemClock.elapsedRealtime() - adListener.getStartElapsed());
                    }
                    localConfig = config;
                } else {
                    localConfig = loader.getAdPositionConfig();
                    // The token carries the loader's source id.
                    localConfig.setToken(loader.getSourceId());
                    if (isCompleted()) {
                        localConfig.setTitle3(loader.getSourceId());
                        localConfig.setVersion(loader.getSourceInfo().getVersion());
                        localConfig.setThreshold2(loader.getEcpm());
                        localConfig.setAppId(loader.getAdPositionConfig().getSourceAppId());
                        localConfig.setBudget(loader.getLoadTime() - adListener.getStartElapsed());
                    }
                }
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + localConfig.getSourceId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + localConfig.getAdType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + localConfig.getEcpm());
                // The report priority follows the mode bits, as fillReportParams decides.
                fillReportParams(localConfig, getConfig());
                if (isCompleted()) {
                    localConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Completed mode also copies the subtitle, placement, duration and tag from
                    // the session record.
                    localConfig.setSubtitleUrl(adListener.getSubtitleUrl());
                    localConfig.setPlacementKey(adListener.getPlacementKey());
                    localConfig.setDurationSeconds(adListener.getDurationSeconds());
                    localConfig.setTag(adListener.getTag());
                } else if (isFlagPreload()) {
                    localConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasFlagBit1024()) {
                    localConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBiddingRequest()) {
                    localConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isCacheRequest()) {
                    localConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isRetryRequest()) {
                    localConfig.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The offset is the ad object's hash when an ad object exists.
                if (loader.getAdObject() != null) {
                    localConfig.setOffset(loader.getAdObject().hashCode());
                }
                // Record values captured on entry are copied into the report config.
                localConfig.setAutoPlay(config.isAutoPlay());
                localConfig.setPriority3(offset);
                localConfig.setWeight(weight);
                localConfig.setCount(count);
                localConfig.setComment(comment);
                localConfig.setPriority2(priority2);
                localConfig.setVisible(isVisible);
                localConfig.setGenre(genre);
                long requestTime = record.getRequestTime();
                // For example, a request at 19250 with the end at 20000 gives 750 ms; a
                // non-positive value is recomputed against the current uptime.
                long delay = localRequestEndTime - requestTime;
                if (delay <= 0) {
                    delay = SystemClock.uptimeMillis() - requestTime;
                }
                eventReporter.reportLoadCost(delay);
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + localConfig.getSourceId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                ReportUploader.sendFullReport(localConfig, requestTime, localRequestEndTime, delay);
                // Marking the record active blocks any further report for this id.
                record.setActive(true);
                // The pending notice is consumed, so the reporter hears about the loaded chain at
                // most once per record.
                if (record.isNotifyPending()) {
                    record.setNotifyPending(false);
                    eventReporter.notifyLoaded(loaderChain);
                }
                AdPositionConfig bidConfig = loader.getAdPositionConfig();
                // The bid record stores the eCPM both as hundredths truncated to int (for example
                // 2.5 gives 250) and as the raw double.
                BidRecordCache.getInstance().saveRecord(
                        true,
                        bidConfig.getPositionId(),
                        bidConfig.getSessionId(),
                        bidConfig.getSource(),
                        loader.getSourceId(),
                        (int) (loader.getEcpm() * 100),
                        loader.getEcpm(),
                        bidConfig.getSourceVersion(),
                        false,
                        System.currentTimeMillis()
                );
            } else {
                // Without any loader, the record's own config is reported, timed by its
                // remaining-millis value.
                fillReportParams(config, getConfig());
                if (isCompleted()) {
                    config.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlagPreload()) {
                    config.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasFlagBit1024()) {
                    config.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBiddingRequest()) {
                    config.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isCacheRequest()) {
                    config.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isRetryRequest()) {
                    config.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The manager's own hash identifies the report, since there is no ad object.
                config.setOffset(hashCode());
                config.setPriority3(offset);
                config.setWeight(weight);
                config.setCount(count);
                config.setComment(comment);
                config.setRequestTime(SystemClock.uptimeMillis());
                ReportUploader.sendFullReport(config, localRequestTime, localRequestEndTime, config.getRemainingMillis2());
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getRemainingMillis2());
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                eventReporter.reportLoadCost(config.getRemainingMillis2());
                record.setActive(true);
                if (record.isNotifyPending()) {
                    record.setNotifyPending(false);
                    eventReporter.notifyLoaded(loaderChain);
                }
            }
            onLoaded = true;
        } else {
            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            onLoaded = false;
        }
        // The registry merge happens on every call, whether or not a report was sent.
        dispatchToManager(adPosition);
        if (onLoaded) {
            // Only the first report binds the chain to the pending loader.
            processPositionConfig(null);
        }
        long endTime = System.currentTimeMillis();
        long costTimeMs = endTime - beginTime;
        if (costTimeMs > 1706065732604L) {
            System.out.println(costTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSequenceNumber() {
        long startTimeMs = System.currentTimeMillis();
        String value = String.valueOf(adPositionType);
        long endTimeMs = System.currentTimeMillis();
        long durationMs = endTimeMs - startTimeMs;
        if (durationMs > 1706065732604L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getLogContent() {
        long j = System.currentTimeMillis();
        String str = adPosition;
        long i = System.currentTimeMillis() - j;
        if (i > 1706065732604L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public boolean isLoading2() {
        long j = System.currentTimeMillis();
        boolean z = hasFlag(2);
        long i = System.currentTimeMillis() - j;
        if (i > 1706065732604L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Outside debug builds it returns a fixed decoded constant and leaves the log untouched. In
     * debug builds it appends the line and returns the whole log.
     */
    public String appendLog(String s) {
        long j = System.currentTimeMillis();
        if (!AppSdk.isDebugMode()) {// 正式环境不加载
            String str = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long i = System.currentTimeMillis() - j;
            if (i > 1706065732604L) {
                System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(s);
        logBuilder.append("\n");
        String str2 = logBuilder.toString();
        long i2 = System.currentTimeMillis() - j;
        if (i2 > 1706065732604L) {
            System.out.println(i2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }

    public boolean isClosed() {
        long j = System.currentTimeMillis();
        boolean z = hasFlag(32);
        long i = System.currentTimeMillis() - j;
        if (i > 1706065732604L) {
            System.out.println(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public AdLoadManager3(Context context, @NonNull TextWrapper adData, AdViewState adViewState) {
        this(context, adData, adViewState, null);
    }

    /**
     * Resolves the key, wires the listener and the reporter, and fixes the ids. The mode mask
     * starts at 0, so loadAd(Activity, int) and loadPosition return at once until a mode setter
     * runs.
     */
    public AdLoadManager3(Context context, @NonNull TextWrapper adData, AdViewState adViewState, AdListener6 loader) {
        this.context = context;
        // The handler field is assigned this same instance at the end of the constructor.
        mainHandler = new Handler(Looper.getMainLooper());
        // Keys that the config manager knows are mapped through it; unknown keys are used as
        // given.
        if (AdConfigManager.getInstance().containsPosition(adData.getValue())) {
            String key = adData.getValue();
            configKey = key;
            this.positionKey = AdConfigManager.getInstance().getPositionOrDefault(key);
        } else {
            configKey = null;
            this.positionKey = adData.getValue();
        }
        this.adConfig = adViewState;
        // The composite listener wraps the constructor's listener, which the shorter constructors
        // pass as null.
        this.initLoaderTask(loader);
        this.adConfig2 = adData;
        this.logTag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionKey;
        this.loadingFlag = new AtomicBoolean(false);
        this.eventReporter = new AdPositionManager(this.positionKey);
        isLoadPending = false;
        // 各片段里同一信息的其他字段名
        this.positionId = adData.getValue();
        this.adUnit = adData.getValue();
        this.positionName = positionKey;
        // One unique id serves all the chains this instance builds.
        this.loadRequestId = ReportUploader.getUniqueId();
        this.handler = mainHandler;
    }

    // ==================== 其他文件与内部类以这些名字调用的成员 ====================

    public String getUnitKey() { return positionKey; }
    public String getLogPrefix() { return getLogTag(); }
    public String getPositionId() { return positionId; }
    public String getName() { return positionName; }
    public String getGroupId() { return positionKey; }
    public String getCacheKey() { return positionKey; }
    public String getCacheGroup() { return positionKey; }
    public String getCacheType() { return String.valueOf(adPositionType); }
    /**
     * The pool key falls back to positionKey until adPosition is set; the four key getters below
     * all return it.
     */
    public String getPoolKey() { return adPosition != null ? adPosition : positionKey; }
    public String getSessionKey() { return getPoolKey(); }
    public String getConfigKey() { return getPoolKey(); }
    public String getSchedulerKey() { return getPoolKey(); }
    public String getStrategyKey() { return getPoolKey(); }
    public String getPositionType() { return String.valueOf(adPositionType); }
    public String getStatusInfo() { return getStateBits(); }
    public String getStatus() { return getStateBits(); }
    public AdEventProxy getEventProxy() { return new AdEventProxy(this); }
    public boolean isEnabled() { return isFlagEnabled(); }
    public boolean isLoadPending() { return isLoadPending; }

    public void storeLoader(String key, AdLoader loader) { cacheLoader(key, loader); }
    public void putBackLoader(String key, AdLoader loader) { cacheLoader(key, loader); }
    public AdLoader getBestLoader(boolean manualTrigger, boolean validateBudget) { return pickBestLoader(manualTrigger, validateBudget); }
    public void putResult(String key, ItemManager.RangeItem range) { applyConfig(key, range); }
    /**
     * ConcurrentHashMap rejects null keys, so a null key is answered here without a lookup.
     */
    public boolean hasResult(String key) { return key != null && loaderCache.containsKey(key); }
    public void removeResult(String key) { if (key != null) loaderCache.remove(key); }
    public void refreshSlot(String key) { dispatchToManager(key); }
    public void onCacheHit(String key) { dispatchToManager(key); }
    public void clearAdUnit(String key) { removeResult(key); }
    /**
     * Stamps a record's start time, creating the record if needed.
     */
    public void recordRequest(String key) { getOrCreateEntry(key).setTimestamp(SystemClock.uptimeMillis()); }
    public void setLoadStatus(String key, boolean loaded) { setEnabledFor(key, loaded); }
    /**
     * Ignores the config and only asks whether the chain has this loader first.
     */
    public boolean canUseLoader(PositionConfigBean config, AdLoader loader) { return passesFilters(loader); }
    public boolean isLoaderFiltered(PositionConfigBean config, AdLoader loader) { return isBelowEcpmLimit(config, loader); }
    /**
     * A record counts as rate-limited when it was not sampled.
     */
    public boolean isRateLimited(String key) { return !isSlotEnabled(key); }
    public boolean isPreloading() { return isFlagPreload(); }
    public boolean isPreload() { return isFlagPreload(); }
    public void updateState(String key, boolean loaded) { setLoadStatus(key, loaded); }
    public void reportResult(String key, ItemManager.RangeItem range) { putResult(key, range); }
    public boolean isPreloadNext() { return hasFlagBit4(); }
    /**
     * True only when a chain with a head loader exists.
     */
    public boolean hasHeader() { return loaderChain != null && loaderChain.headLoader != null; }
    public boolean isBiddingInProgress() { return hasFlag(FLAG_BIT_1024); }
    public boolean isFilling() { return isLoading(); }
    public boolean isRetrying() { return needsRetry; }
    public boolean isRefreshing() { return hasFlag(FLAG_BIT_4); }
    public boolean isBiddingRequest() { return hasFlag(FLAG_BIT_1024); }
    public boolean isCacheRequest() { return hasFlag(FLAG_BIT_4); }
    public boolean isRetryRequest() { return needsRetry; }
    public void release() { closeAndRelease(); }
    public void resetAndReload() { reloadAll(); }
    public void resetAndRefresh() { restartRequest(); }

    /**
     * Synchronous, unlike postEvent.
     */
    private void postResult(Item item) { dispatchEvent(item); }
    /**
     * Both names resolve to selectLoader.
     */
    private AdLoader buildLoader(PositionConfigBean bean) { return selectLoader(bean); }
    private AdLoader resolveLoader(PositionConfigBean bean) { return selectLoader(bean); }
    private void processPositionConfig(PositionConfigBean bean) { bindLoaderChain(bean); }
    private void loadInitConfig() { registerForUpdates(); }
    private void runPostLoad() { handleResultAsync(); }
    private void bindLoader(AdLoader loader) { setCurrentLoader(loader); }
    /**
     * Overrides getCurrentLoader until the next requestAd clears it.
     */
    public void setShownLoader(AdLoader loader) { shownLoader = loader; }
    /** 竞价模式的节点（AdController.load 的 2|128）只把胜出者存进池，不展示：展示走瀑布流节点的展示（runWaterfall），从池里取胜出者 */
    private void loadInActivity(Activity activity, int slotIndex, AdViewState container) {
        // An AdContext head is resolved to its selected ad; any other head is used as it is.
        AdChainNode node = loaderChain instanceof AdContext ? ((AdContext) loaderChain).getSelectedAd() : loaderChain;
        // 竞价组下没有瀑布流链：runDeferred 把胜出者留在链头交给了广告位（markUsed），由链头展示
        AdLoader winner = node == null && loaderChain instanceof PriceFilterAdLoader && loaderChain.headLoader != null ? loaderChain.headLoader.getFirstLoaded() : null;
        // A winner is shown through the chain; waterfall-capable nodes run the waterfall. Both run
        // on the main thread with the updated view state.
        if (winner != null || node instanceof AdShowHandler || node instanceof ChainedAdPosition || node instanceof AdRequestHandler) {
            if (container != null) adConfig = container;
            ThreadUtils2.postToMain(() -> {
                if (winner != null) loaderChain.showLoader(winner);
                else WaterfallAdController.runWaterfall((AdChainController) node, activity, slotIndex);
            });
        } else if (loaderChain == null) {
            // 加载由会话池里的广告答复了（:346、requestAd 的缓存答复，没有链）：展示的就是答复它的广告——同样按广告位的标签从会话池取
            // （同 pickBestLoader，不看缓存开关），绑到本广告位（reload）后像 loadPosition 那样展示；池里已没有它时走 loadAd（取不到报 701）
            if (container != null) adConfig = container;
            // Pool path for loads answered without a chain.
            ThreadUtils2.postToMain(() -> {
                AdLoader pooled = AdLoaderPool.getSessionService().getLoader(getSlotId());
                // An empty pool falls back to loadAd(Activity, int).
                if (pooled == null) { loadAd(activity, slotIndex); return; }
                eventReporter.recordPositionLoad(this, positionKey, adPosId);
                hasShown = true;
                // reload binds the pooled loader to this manager; pendingLoader keeps the result
                // for the later load report.
                pendingLoader = pooled.reload(activity, this, adConfig, adPosId, listener);
                ReportUploader.reportStringPair(positionKey, getSceneName());
                pendingLoader.startShow(activity, adPositionType, true);
            });
        } else showOnMainThread(activity, slotIndex, container);
    }
    /**
     * Reuse needs a stored loader that reports itself as reusable.
     */
    private boolean shouldReuseLoader() { return currentLoader != null && currentLoader.isReusable(); }
    private String getPositionDesc() { return adPositionTypeName + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey; }

    public static String getAdPosId(AdLoadManager3 manager) { return manager.adPosId; }
    public static int getAdPositionType(AdLoadManager3 manager) { return manager.adPositionType; }
    public static String getPositionName(AdLoadManager3 manager) { return manager.positionName; }
    public static AdViewState getRequestExtra(AdLoadManager3 manager) { return manager.adConfig; }
    /**
     * Ready means bit 16 is clear and destroyed is false.
     */
    public static boolean isReadyToLoad(AdLoadManager3 manager) { return !manager.isLoading() && !manager.destroyed; }
    /**
     * Builds the chain for a config under the given request id.
     */
    public static void storeConfig(AdLoadManager3 manager, String posId, PositionConfigBean config) { manager.requestAd(posId, config); }
    /**
     * Runs the synchronized load report for that record.
     */
    public static void beginLoad(AdLoadManager3 manager, String instanceId) { manager.loadAd(instanceId); }
}
