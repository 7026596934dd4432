/*
 * Drives loading and showing for a single ad position. requestAd destroys any existing loader
 * chain and builds a new one through AdLoadHelper2 from the position config and the current state
 * flags. loadPosition later picks a loader and either shows it (after a reload if one is needed)
 * or reports the load status and sends onClosed with count 701. The two share loaderChain, flags,
 * destroyed, hasShown and pendingLoader. The public static helpers let outside code read these
 * private fields and call private methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告加载管理控制器
 * 负责单个广告位的加载与加载器缓存
 */
public class AdLoadManager3 {

    private static final int FLAG_BIT_128 = 128;
    private static final int FLAG_BIT_2 = 2;
    private static final int FLAG_BIT_64 = 64;
    private static final int FLAG_BIT_32 = 32;

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Public and not final, so any caller can change it for every instance; the default 5000L is
     * five seconds.
     */
    public static long DEFAULT_TIMEOUT_MS = 5000L;

    /**
     * Returned by getAdListener, passed to reload in loadPosition, and handed on to the copy made
     * by cloneController.
     */
    private AdViewState adConfig;

    private AdRegistry adRegistry;

    /**
     * Sent as loadConfig in every RequestParams that requestAd builds, and passed to the
     * constructor of a cloned controller.
     */
    private TextWrapper adConfig2;
    private Context context;
    /**
     * May be null; both close paths in loadPosition check it before calling onClosed.
     */
    private CompositeAdListener listener;
    
    // ==================== 广告位基本信息 ====================

    private String adPositionTypeName;
    /**
     * Overwritten from positionConfig.getVAdPosId() each time loadPosition gets past its early
     * returns.
     */
    private String requestId;
    /**
     * Final, so every chain that requestAd builds for this controller carries the same requestId.
     */
    private final String loadRequestId;
    private final String positionKey;

    /**
     * Also refreshed from the config in loadPosition, after the destroyed shortcut has had its
     * chance.
     */
    private int adPositionType;
    private boolean hasPendingLoad;
    /**
     * Written by setPreloaded. When true and a current loader exists, loadPosition hands off to
     * load() and skips selecting a loader.
     */
    private boolean destroyed;
    /**
     * Bit set. While it is zero, loadPosition returns at once, and hasFlag needs every bit of its
     * mask to be set.
     */
    private int flags = 0;
    
    // ==================== 加载器链管理 ====================
    private AdChainNode loaderChain;

    /**
     * While true, the debug warning in requestAd is suppressed. requestAd clears it each time it
     * replaces a chain.
     */
    private boolean needsRetry;
    /**
     * Base for the uptime gap that requestAd sends as requestTime.
     */
    private long lastTimestamp;

    /**
     * ConcurrentHashMap, so it takes neither null keys nor null values.
     */
    private final Map<String, Record> loaderCache = new ConcurrentHashMap<>();
    /**
     * Set to true together with pendingLoader whenever loadPosition starts or hands off a loader.
     */
    private boolean hasShown = false;
    private AdLoader pendingLoader = null;

    private PositionConfigListener positionConfigListener;
    private String logTag;
    private long loadStartTime;
    private String adPosId;
    /**
     * Final; loadPosition records a position load here just before starting the show.
     */
    private final EventReporter eventReporter;

    /**
     * Public static entry point to the private loadPosition.
     */
    public static void runLoadAndShow(AdLoadManager3 controller, Activity activity, int adPositionType, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        controller.loadPosition(activity, adPositionType, positionConfig);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Despite its name, returns the adConfig field (an AdViewState), not the listener.
     */
    public static AdViewState getAdListener(AdLoadManager3 controller) {
        long startTime = System.currentTimeMillis();
        AdViewState result = controller.adConfig;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Writes the destroyed field, not any preload state, and returns the same value it was given.
     */
    public static boolean setPreloaded(AdLoadManager3 controller, boolean destroyed) {
        long startTime = System.currentTimeMillis();
        controller.destroyed = destroyed;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return destroyed;
    }

    /**
     * Static bridge to the private buildLoader.
     */
    public static AdLoader createLoader(AdLoadManager3 controller, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        AdLoader result = controller.buildLoader(positionConfig);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Replaces loaderChain with a newly built chain. Callers that read loaderChain afterwards see
     * the new chain.
     */
    private void requestAd(String posId, PositionConfigBean positionConfig) {
        long methodTimer = System.currentTimeMillis();
        
        // A config with no ad config still goes ahead when it uses bid strategy. Otherwise nothing
        // is destroyed or built.
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            long duration = System.currentTimeMillis() - methodTimer;
            if (duration > 1706065732604L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        
        // 销毁旧的加载器
        if (loaderChain != null) {
            // Debug builds only: warns and shows a toast when a chain is replaced while its
            // current loader is not ready and no retry is pending.
            if (AppSdk.isDebugMode()) {
                AdLoader currentLoader = getCurrentLoader();
                if (currentLoader != null && !currentLoader.isReady() && !needsRetry) {
                    LogUtil2.error(
                            logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    LogUtil2.error(
                            logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Cleared here so the next replacement warns again unless the flag is set anew.
            needsRetry = false;
            // The old chain is destroyed before the new one is built, so two chains never stay in
            // the field side by side.
            loaderChain.destroy();
        }
        
        // Uptime gap in milliseconds. For example, an uptime of 12000 with lastTimestamp 9000
        // gives 3000, which is passed as requestTime.
        long lastLoadTime = SystemClock.uptimeMillis() - lastTimestamp;
        // True if any one of the five state checks holds. A single match is enough to switch
        // bidMode on.
        boolean bidMode = isLoading2()  || isCompleted()  || isClosed()  || isFlagPreload() || hasFlagBit1024();

        AdLoadHelper2.RequestParams requestParams = new AdLoadHelper2.RequestParams();
        requestParams.placementId = posId;
        requestParams.requestId = this.loadRequestId;
        requestParams.bidMode = bidMode;
        requestParams.context = context;
        // Passes this controller itself, so the chain can refer back to this position.
        requestParams.positionInfo = this;
        requestParams.positionConfig = positionConfig;
        requestParams.loadConfig = adConfig2;
        requestParams.requestTime = lastLoadTime;
        loaderChain = AdLoadHelper2.buildAdChain(requestParams);
        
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
     * Falls back to the application context when the source has none. The clone receives the same
     * adConfig2 and adConfig references.
     */
    public static AdLoadManager3 cloneController(AdLoadManager3 source) {
        long methodTimer = System.currentTimeMillis();
        
        Context sourceContext = source.context;
        if (sourceContext == null) {
            sourceContext = AppSdk.getApplication();
        }
        AdViewState sourceConfig = source.adConfig;
        if (sourceConfig != null) {
            // Runs on the source's own config object, so the source also loses its JSON, not just
            // the clone.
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
     * Order of checks: guards, then the destroyed hand-off, then storing config fields, selecting
     * a loader, the 701 close or an optional reload, and finally the show.
     */
    private void loadPosition(Activity activity, int adPositionType, PositionConfigBean positionConfig) {
        long methodTimer = System.currentTimeMillis();
        LogUtil2.info(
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
        
        // Returns without any callback when the controller is busy, no flag is set, or the config
        // is null.
        if (isBusy() || flags == 0 || positionConfig == null) {
            long methodCost = System.currentTimeMillis() - methodTimer;
            if (methodCost > 1706065732605L) { System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        
        AdLoader currentLoader = getCurrentLoader();
        
        // A destroyed position that still holds a loader is shown through load() directly, so the
        // config fields stay as they were.
        if (destroyed && currentLoader != null) {
            hasShown = true;
            pendingLoader = currentLoader;
            load(activity, adPositionType);
            long methodCost = System.currentTimeMillis() - methodTimer;
            if (methodCost > 1706065732605L) { System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        
        // Stored before loadBestLoader runs, so the later selection and reporting see this
        // config's values.
        this.requestId = positionConfig.getVAdPosId();
        this.adPositionType = positionConfig.getAdPositionType();
        this.adPositionTypeName = positionConfig.getAdPositionTypeName();

        currentLoader = loadBestLoader();
        LogUtil2.info(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + currentLoader
        );
        
        // No loader, a loader that reports isReady(), or a loader under the eCPM limit all end the
        // same way: a status report and onClosed with count 701.
        if (currentLoader == null || currentLoader.isReady() || isBelowEcpmLimit(positionConfig, currentLoader)) {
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
        
        LogUtil2.info(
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
            // reload may return a different loader or null. A non-null result is attached to the
            // current chain when one exists.
            currentLoader = currentLoader.reload(
                    activity, this, adConfig, adPosId, this.listener);
            if (currentLoader != null) {
                if (loaderChain != null) {
                    currentLoader.attachChain(loaderChain);
                }
            }
        }
        
        // Success path. The loader is marked pending before startShow so that the state is already
        // set during the show.
        if (currentLoader != null) {
            eventReporter.recordPositionLoad(this, positionKey, this.adPosId);
            hasShown = true;
            pendingLoader = currentLoader;
            // The code id is the chain's ad unit id, or the scene name when no chain exists. It
            // keys both the report and the record lookup.
            String codeId = loaderChain != null ? loaderChain.getAdUnitId() : getSceneName();
            ReportUploader.reportStringPair(positionKey, codeId);
            currentLoader.startShow(activity, adPositionType, true);
            Record record = getOrCreateEntry(codeId);
            // processPositionConfig runs only after startShow, and only for an entry that exists
            // and is active.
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
     * All bits of the mask must be set. With flags 10 (binary 1010), mask 2 gives 10&2=2, true;
     * mask 6 gives 10&6=2, not 6, so false. A mask of 0 is always true.
     */
    private boolean hasFlag(int flag) {
        long startTime = System.currentTimeMillis();
        boolean result = (flags & flag) == flag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * A null loader is ignored. Otherwise cancel runs before release.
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

    /**
     * After this, loadPosition returns early until some flag is set again.
     */
    private void resetFlags() {
        long startTime = System.currentTimeMillis();
        flags = 0;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732604L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Static accessor for the private context, which may be null; cloneController substitutes the
     * application context in that case.
     */
    public static Context getContext(AdLoadManager3 controller) {
        long startTime = System.currentTimeMillis();
        Context result = controller.context;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * Static accessor for the listener, which may be null.
     */
    public static CompositeAdListener getEventListener(AdLoadManager3 controller) {
        long startTime = System.currentTimeMillis();
        CompositeAdListener result = controller.listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732605L) { System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

}
