/*
 * Decides how one ad request for positionKey is served, trying a chain of early exits before
 * submitting a fresh Order. requestAd first stops on an uninitialized SDK, on hasFlagBit8(), or
 * when the cached list config names positionKey as closed; two flags instead hand the work to
 * TaskExecutor2. Otherwise it reads the PositionConfigBean and, when isFlagEnabled(), tries
 * AdLoaderManager3, a still-usable current loader, or a loader from resolveLoader, with
 * loadingFlag letting one caller through. Failing those, it reuses currentLoader, answers from the
 * AdLoaderPool cache, or submits an Order carrying an AdFailureHandler. The listener hears
 * onAdFailed or onAdLoaded only on some exits.
 */
package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager3 {
    /**
     * Each of these is a distinct power of two, so any set of them can be OR-ed into one int and
     * tested bit by bit without overlap, e.g. 8 | 1024 = 1032.
     */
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
    @Deprecated
    public static final String LEGACY_TAG = III1I1i.li1llI1ll(new byte[]{},
            new byte[]{});
    /**
     * Milliseconds, so 5000 is five seconds; it is public and not final, so any code can reassign
     * it for every instance.
     */
    public static long DEFAULT_TIMEOUT_MS = 5000;

    private final String adUnit;
    private final String positionKey;
    private final AdPositionManager eventReporter;
    /**
     * Taken with compareAndSet(false, true) in requestAd, so once it is true a later call in that
     * branch returns early.
     */
    private final AtomicBoolean loadingFlag;
    private AdLoader currentLoader;
    /**
     * Volatile so another thread reading it sees the false written at the start of a request.
     */
    public volatile boolean isLoadPending;
    private long loadStartTime;
    private boolean hasShown = false;
    private long lastTimestamp;
    private String logTag;
    private SessionRecord adListener;
    private Context context;
    private CompositeAdListener listener;
    public String adPosition;
    private String adPosId;
    private String adPositionTypeName;
    private String requestId;
    private long previousLoadTime;
    private int adPositionType;

    private void requestAd() {
        // Wall-clock start, used only to time this call at each return.
        long adLoadStartTimeMs = System.currentTimeMillis();

        if (!AppSdk.isInitialized()) {
            if (listener != null) {
                listener.onAdFailed(III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            // Every exit repeats this measurement and prints the elapsed time only when it passes
            // the fixed threshold.
            long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
            if (adLoadCostTimeMs > 1706065732604L) {
                System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (hasFlagBit8()) {
            LogUtil2.error(logTag, III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
            long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
            if (adLoadCostTimeMs > 1706065732604L) {
                System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Reset only after the first two guards pass, so a rejected call leaves isLoadPending and
        // hasShown as they were.
        isLoadPending = false;
        hasShown = false;

        //拦截点：检查是否在关闭广告位列表中
        AdConfigResponse configResponse = AdPositionCache.loadListConfig();
        List<String> closePositionIds = null;
        if (configResponse != null) {
            closePositionIds = configResponse.closePositions;
        }
        // A null config or an empty list skips the check, so the position is loaded normally.
        if (closePositionIds != null && closePositionIds.size() > 0) {
            if (closePositionIds.contains(positionKey)) {
                III1I1i.li1llI1ll(new byte[]{}, new byte[]{});
                LogUtil2.warn(logTag, III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdFailed(III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
                if (adLoadCostTimeMs > 1706065732604L) {
                    System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // Runs before the two handoff branches, so the reporter is cleared even when the load
        // continues on the executor.
        eventReporter.reset();

        // In both handoff branches the work runs on TaskExecutor2 and this method returns at once
        // without a listener callback.
        if (isFlagPreload()) {
            LogUtil2.debugChunked(logTag, III1I1i.li1llI1ll(new byte[]{}, new byte[]{}) + positionKey);
            TaskExecutor2.getInstance().execute(this::handleResultAsync);
            long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
            if (adLoadCostTimeMs > 1706065732604L) {
                System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (hasFlagBit1024()) {
            LogUtil2.debugChunked(logTag, III1I1i.li1llI1ll(new byte[]{}, new byte[]{}) + positionKey);
            TaskExecutor2.getInstance().execute(this::runInitAsync);
            long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
            if (adLoadCostTimeMs > 1706065732604L) {
                System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // uptimeMillis is monotonic, so this stamp is unaffected by wall-clock changes, unlike the
        // cost timing above.
        lastTimestamp = SystemClock.uptimeMillis();
        PositionConfigBean bean = AdPositionCache.getPositionConfig(positionKey);

        // Stays 0 when there is no bean, and that 0 is what Order.statusName and the Order
        // builders receive.
        int bidStrategy = 0;
        if (bean != null) {
            bidStrategy = bean.getBidStrategyType();
        }
        LogUtil2.debugChunked(logTag, III1I1i.li1llI1ll(new byte[]{}, new byte[]{}) + getPositionDesc()
                + III1I1i.li1llI1ll(new byte[]{}, new byte[]{})
                + Order.statusName(bidStrategy));
        // This local shadows the requestId field: the local holds the new unique id, while
        // this.requestId is later set from bean.getVAdPosId().
        String requestId = ReportUploader.getUniqueId();
        adPosId = requestId;

        if (isFlagEnabled()) {
            AdPositionConfig positionConfig = new AdPositionConfig();
            positionConfig.setPositionKey(positionKey);
            positionConfig.setUniqueId(requestId);
            ReportUploader.reportInfo(positionConfig);

            if (bean != null) {
                this.requestId = bean.getVAdPosId();
                this.adPositionType = bean.getAdPositionType();
                this.adPositionTypeName = bean.getAdPositionTypeName();
                eventReporter.onPositionConfig(bean, requestId);
                this.adPosition = getSlotId();

                // isEmpty treats both null and "" as absent, so the manager is asked only when the
                // bean has a real id.
                if (!TextUtils.isEmpty(this.requestId)) {
                    // A true result means AdLoaderManager3 took the request and this call stops;
                    // false falls through to the normal load.
                    if (AdLoaderManager3.getInstance().requestAd(this.requestId, this)){
                        LogUtil2.verbose(logTag, positionKey + " " + this.requestId + III1I1i.li1llI1ll(new byte[]{},
                                new byte[]{}));
                        long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
                        if (adLoadCostTimeMs > 1706065732604L) {
                            System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        LogUtil2.verbose(logTag, positionKey + " " + this.requestId + III1I1i.li1llI1ll(new byte[]{},
                                new byte[]{}));
                    }
                }
            }

            // 标记正在加载的核心逻辑
            if (!loadingFlag.compareAndSet(false, true)) {
                LogUtil2.error(logTag, III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
                long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
                if (adLoadCostTimeMs > 1706065732604L) {
                    System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (!checkFilterChain()) {
                AdLoader curLoader = getCurrentLoader();
                // All four tests must pass before the existing loader counts as loaded: present,
                // not invalid, not below the eCPM limit and not expired.
                if (curLoader != null && !curLoader.isInvalid() && !isBelowEcpmLimit(bean, curLoader) && !CachedAdLoader.isLoaderExpired(curLoader)) {
                    LogUtil2.error(logTag, III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
                    if (adLoadCostTimeMs > 1706065732604L) {
                        System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // getCallback() is called twice, so a null tag results both when there is no callback
            // and when its tag is null.
            String tag = getCallback() != null ? getCallback().getTag() : null;
            eventReporter.setCallbackTag(tag);

            if (bean != null) {
                this.requestId = bean.getVAdPosId();
                this.adPositionType = bean.getAdPositionType();
                this.adPositionTypeName = bean.getAdPositionTypeName();

                // 拦截点
                AdLoader adLoader = resolveLoader(bean);
                // A null loader or one below the eCPM limit skips dispatch and falls through to
                // the reuse and cache paths.
                if (adLoader != null && !isBelowEcpmLimit(bean, adLoader)) {
                    dispatchLoad(bean, adLoader, requestId);
                    // This Order has no callback, unlike the final one, and is submitted only when
                    // the bid strategy is not a confirmed status.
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
                        System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        // Also reached directly when isFlagEnabled() is false; it returns even when currentLoader
        // is null, in which case nothing loads and the listener hears nothing.
        if (shouldReuseLoader() && bean != null) {
            this.requestId = bean.getVAdPosId();
            this.adPositionType = bean.getAdPositionType();
            this.adPositionTypeName = bean.getAdPositionTypeName();
            this.adPosition = getSlotId();
            if (currentLoader != null) {
                loadWithLoader(bean, currentLoader);
                LogUtil2.verbose(logTag, positionKey + " " + this.requestId + III1I1i.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
            long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
            if (adLoadCostTimeMs > 1706065732604L) {
                System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 当前广告有缓存，则直接 onAdLoaded
        if (canShow() && bean != null) {
            this.requestId = bean.getVAdPosId();
            String positionUniqueId = getSlotId();
            AdLoader loader = AdLoaderPool.getSessionService().getLoader(positionUniqueId);
            if (loader != null && !isBelowEcpmLimit(bean, loader)) {
                LogUtil2.debugChunked(logTag, positionKey + " " + this.requestId + III1I1i.li1llI1ll(new byte[]{},
                        new byte[]{}));
                eventReporter.onCacheHit(bean);
                if (listener != null) {
                    listener.onAdLoaded();
                }
                long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
                if (adLoadCostTimeMs > 1706065732604L) {
                    System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        LogUtil2.verbose(logTag, III1I1i.li1llI1ll(new byte[]{}, new byte[]{}) + positionKey
                + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
        // Keyed by the fresh unique id, so each request gets its own entry, stamped with uptime
        // for later age checks.
        PendingRequest pendingRequest = getOrCreateEntry(requestId);
        pendingRequest.setTimestamp(SystemClock.uptimeMillis());

        // The last resort; the AdFailureHandler holds this manager and the same unique id so a
        // failure can be traced back to this request.
        Order request = Order.newBuilder()
                .setAdUnit(this.adUnit)
                .setPositionKey(this.positionKey)
                .setRequestId(requestId)
                .setPrice(getPrice())
                .setFlags(getFailureReason())
                .setBidStrategy(bidStrategy)
                .setCallback(new AdFailureHandler(this, requestId))
                .build();
        AdPositionConfigManager.getInstance(context).submitOrder(request);

        long adLoadCostTimeMs = System.currentTimeMillis() - adLoadStartTimeMs;
        if (adLoadCostTimeMs > 1706065732604L) {
            System.out.println(adLoadCostTimeMs + III1I1i.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

}
