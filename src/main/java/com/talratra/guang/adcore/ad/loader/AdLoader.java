package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.AdStatistics;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.Observer;

import unnamed.AdChainNode;
import unnamed.Catalog;
import unnamed.ItemManager;
import unnamed.AdDetails;
import unnamed.AdListener6;
import unnamed.AdLoadManager3;
import unnamed.TextWrapper;
import unnamed.ViewConfig;
import unnamed.AdPositionConfig;
import unnamed.AdViewState;
import unnamed.BaseAdLoader2;
import unnamed.AdViewFactory;
import unnamed.BaseAdView;
import unnamed.NativeAdLayout;
import unnamed.ViewFactory;

/**
 * 广告加载器基类：一个广告源（平台 + 广告位 id + 价格）的一次加载与展示。
 * <p>
 * 加载器按价格排成链（getNext/getPrev），由广告链节点依次启动；平台子类实现 {@link #loadAd()} 与
 * {@link #showAd(Activity)}，加载成功/失败/展示/关闭时调用 notify* 回调，回调转给构造时传入的监听器。
 * </p>
 */
public abstract class AdLoader {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_SHOWN = 4;
    public static final int STATE_CLOSED = 5;

    /** 日志标签 */
    public String signSuffix = "AdLoader";
    public String stateSuffix = "";
    public String formatArgKey = "";
    public String SIGN = "AdLoader";

    public final Context context;
    /** 广告平台适配器 */
    public BaseAdLoader2 source;
    public final PositionConfigBean.PositionConfigItem positionConfigItem;
    public AdListener6 listener;
    public AdViewState viewState;
    public final String sessionId;

    /** 统计信息 */
    public final AdStatistics AdReporter = new AdStatistics();

    /** 平台广告位 id */
    public String positionId;
    public String codeId;
    public String unitKey;
    public String appId;
    public String bidParam;
    public String placementId;
    public String sourceName;

    /** 比价状态 */
    public int status;
    public int compareStatus;
    public int loadState = STATE_IDLE;
    public boolean isFinished;

    public volatile boolean loadStarted;
    public volatile boolean loadFinished;
    public volatile boolean loadSucceeded;
    public volatile boolean loadFailed;
    public boolean consumed;
    public boolean closed;
    public boolean shown;
    public boolean cached;
    public boolean bidding;
    public boolean ecpmLimited;

    /** 价格（ecpm），null 表示尚无报价；链节点直接比较这个字段 */
    public Double ecpm;
    private int priority;
    private double ratio;
    private long requestTime;
    private long loadTime;
    private long cacheExpireTime;
    private int index;
    private String errorMessage;

    private AdLoader next;
    private AdLoader prev;
    public Activity activity;

    public AdLoader(Context context, BaseAdLoader2 source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    AdListener6 listener, AdViewState viewState, String sessionId) {
        this.context = context;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.listener = track(listener);
        this.viewState = viewState;
        this.sessionId = sessionId;
        if (positionConfigItem != null) {
            positionId = positionConfigItem.getAdId();
            codeId = positionConfigItem.getAdId();
            unitKey = positionConfigItem.getAdId();
            priority = positionConfigItem.getPriorityS();
            ecpm = positionConfigItem.getEcpmPrice();
        }
        sourceName = source != null ? source.getSourceName() : (positionConfigItem != null ? positionConfigItem.getAdPlatform() : "");
        AdReporter.setPositionId(positionId);
        AdReporter.setSourceName(sourceName);
        AdReporter.setSessionId(sessionId);
    }

    // ---------------------------------------------------------------- load

    /** 链节点启动加载之前调用 */
    public void beforeLoad() {
        loadState = STATE_LOADING;
        loadFinished = false;
        loadSucceeded = false;
        loadFailed = false;
        responded = false;
        AdReporter.setStartTime(SystemClock.uptimeMillis());
    }

    /** 启动加载 */
    public void load() {
        if (loadState != STATE_LOADING) {
            beforeLoad();
        }
        loadStarted = true;
        startLoad();
    }

    /** 子类可覆写的加载入口，默认转给 {@link #runLoad()} */
    public void startLoad() {
        runLoad();
    }

    public void runLoad() {
        loadAd();
    }

    /** 平台加载，默认转给 {@link #doLoad()} */
    public void loadAd() {
        doLoad();
    }

    public void doLoad() {
        requestAd();
    }

    public void requestAd() {
    }

    public void prepareLoad() {
    }

    public void finishLoad() {
        notifyLoadSuccess();
    }

    public void markLoadSuccess() {
        loadState = STATE_LOADED;
        loadFinished = true;
        loadSucceeded = true;
        loadTime = SystemClock.uptimeMillis();
        AdReporter.setLoadSuccessTime(loadTime);
    }

    /** 平台加载成功 */
    public void notifyLoadSuccess() {
        if (!loadSucceeded) {
            markLoadSuccess();
        }
        isFinished = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void onLoadSuccess() {
        notifyLoadSuccess();
    }

    public void completeLoad() {
        notifyLoadSuccess();
    }

    public void notifyAdReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

    public void markLoadFailed() {
        loadState = STATE_FAILED;
        loadFinished = true;
        loadSucceeded = false;
        loadFailed = true;
    }

    public void recordLoadFailure(String message) {
        errorMessage = message;
        AdReporter.setErrorMessage(message);
    }

    public void recordLoadFailure() {
        recordLoadFailure(errorMessage);
    }

    /** 平台加载失败 */
    public void onLoadFailed(int code, String message) {
        markLoadFailed();
        recordLoadFailure(code + ":" + message);
        isFinished = true;
        if (listener != null) {
            listener.onAdFailed(errorMessage);
        }
    }

    public void loadFailed(String message) {
        onLoadFailed(-1, message);
    }

    public void notifyAdFailed() {
        onLoadFailed(-1, errorMessage);
    }

    public void handleEmptyLoad() {
        onLoadFailed(-1, errorMessage);
    }

    public void recordError(String message) {
        recordLoadFailure(message);
    }

    public void logError(String message) {
        recordLoadFailure(message);
    }

    public void recordLog(String message) {
        AdReporter.addLog(message);
    }

    public void recordMessage(String message) {
        AdReporter.addLog(message);
    }

    /** 加载下一个广告源 */
    public void loadNext() {
        AdLoader nextLoader = next;
        if (nextLoader != null && !nextLoader.loadStarted) {
            nextLoader.load();
        }
    }

    public void requestNextAd() {
        loadNext();
    }

    public void retryLoad() {
        loadStarted = false;
        load();
    }

    public void cancelLoad() {
        if (loadState == STATE_LOADING) {
            markLoadFailed();
        }
    }

    // ---------------------------------------------------------------- show

    /** 展示入口 */
    public void show(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            onActivity(activity);
        }
        showAd(activity);
    }

    public void showAd(Activity activity) {
        doShow(activity);
    }

    public void doShow(Activity activity) {
        onShowAd(activity);
    }

    public void onShowAd(Activity activity) {
    }

    /**
     * 信息流/原生广告的展示：加载到的广告数据绑定进它的模板视图（界面经 AdViewState 给的 ViewFactory，没有时按广告位样式取
     * AdViewFactory 的样式视图），模板放进广告容器；曝光、点击与关闭由广告数据与模板报给监听器。
     */
    public NativeAdLayout renderNative(BaseAdView<?> adView) {
        ViewGroup container = getContainer();
        if (adView == null || container == null) {
            return null;
        }
        int style = positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
        ViewFactory factory = viewState.getListener();
        NativeAdLayout layout = factory != null ? factory.createView(style, context, container, adView)
                : AdViewFactory.createNativeAdViewForStyle(style, context, container, adView);
        if (layout == null) {
            return null;
        }
        ViewGroup template = layout.getChildContainer();
        if (template.getParent() == null) {
            container.addView(template);
        }
        layout.setNativeDate(adView);
        return layout;
    }

    public void onActivity(Activity activity) {
        this.activity = activity;
    }

    public void attachActivity(Activity activity) {
        onActivity(activity);
    }

    /** 展示成功（曝光） */
    public void onShown() {
        markShown();
        if (listener != null) {
            listener.onAdDisplayed();
        }
    }

    /** 曝光了：它不能再展示，池与链不再交出它（isInvalid）；展示它的广告位到下次加载前仍答它（getCurrentLoader） */
    private void markShown() {
        if (!shown) AdReporter.setShowTime(SystemClock.uptimeMillis());
        if (loadManager != null) loadManager.setShownLoader(this);
        shown = true;
        consumed = true;
        if (!closed) loadState = STATE_SHOWN;
    }

    public void notifyShow() {
        onShown();
    }

    public void onShowFailed(String message) {
        recordLoadFailure(message);
        consumed = true;
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    public void notifyClick() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public void notifyClose() {
        closed = true;
        loadState = STATE_CLOSED;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /** 视频播放完成（激励视频的奖励） */
    public void notifyVideoFinish() {
        if (listener != null) {
            listener.onAdFinished();
        }
    }

    public void notifySkipped() {
        if (listener != null) {
            listener.onSkippedVideo();
        }
    }

    public void notifyTimeout() {
        markLoadFailed();
        if (listener != null) {
            listener.onAdTimeout();
        }
    }

    public void destroy() {
        listener = null;
        activity = null;
    }

    public void release() {
        destroy();
    }

    // ---------------------------------------------------------------- bidding

    public boolean isCompareEnabled() {
        return false;
    }

    public boolean isBiddingType() {
        return false;
    }

    public boolean isBidding() {
        return bidding || isBiddingType();
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public boolean isBidAd() {
        return isBidding();
    }

    public String getBidToken() {
        return null;
    }

    public void loadBidAd() {
    }

    /** 比价胜出 */
    public void onBidWin(AdLoader loader) {
    }

    /** 比价失败 */
    public void onBidLoss(AdLoader loader) {
    }

    public void reportStartUrls() {
    }

    public void reportLoadParams() {
    }

    public Object getReportParams() {
        return null;
    }

    /** 加载器状态变化的记录（子类可带上自己的来源名） */
    public void reportState(String state) {
        AdReporter.addLog(state);
    }

    public void reportEvent(String event) {
        AdReporter.addLog(event);
    }

    // ---------------------------------------------------------------- state

    /**
     * 已加载、还没交给广告位（markUsed）也没展示：池只收这样的广告（putLoader2）；瀑布流节点展示时（runWaterfall、isReady）
     * 读到 true 是还没被链选中的，换别的，交到广告位手里的读到 false 才展示
     */
    public boolean isLoaded() {
        return hasLoadedAd() && lastUsedTime == 0;
    }

    public boolean isLoading() {
        return loadState == STATE_LOADING;
    }

    public boolean isLoadSuccess() {
        return loadSucceeded;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public boolean isFailed() {
        return loadFailed;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isClosed() {
        return closed;
    }

    /** 已加载的广告是否已过期 */
    public boolean isExpired() {
        return loadSucceeded && cacheExpireTime > 0 && SystemClock.uptimeMillis() - loadTime > cacheExpireTime * 60000L;
    }

    /** 加载器已不可用（已展示或已过期） */
    public boolean isInvalid() {
        return consumed || closed || isExpired();
    }

    public boolean isValid() {
        return !isInvalid();
    }

    /** 加载器还能用（没展示、没关、没过期）：链接收它（ChainedAdPosition.appendLoader）、预加载起它（AdLoadHelper） */
    public boolean isAvailable() {
        return !isInvalid();
    }

    public boolean isCacheSupported() {
        return true;
    }

    public boolean isCacheable() {
        return isCacheSupported();
    }

    /** 链/池把它交给广告位时：记下取用时间（isUsedRecently），广告仍可展示，展示后才算用掉 */
    public void markUsed() {
        lastUsedTime = SystemClock.uptimeMillis();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setCompareStatus(int compareStatus) {
        this.compareStatus = compareStatus;
    }

    public int getLoadState() {
        return loadState;
    }

    // ---------------------------------------------------------------- accessors

    public AdSourceType getSourceType() {
        return getAdSourceType();
    }

    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    public BaseAdLoader2 getSource() {
        return source;
    }

    public BaseAdLoader2 getAdSource() {
        return source;
    }

    public BaseAdLoader2 getAdDataSource() {
        return source;
    }

    public AdStatistics getStatistics() {
        return AdReporter;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public double getEcpm() {
        return ecpm != null ? ecpm : 0;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
    }

    public double getPrice() {
        return getEcpm();
    }

    public void setPrice(double price) {
        this.ecpm = price;
    }

    public double getBidPrice() {
        return getEcpm();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdId() {
        return positionId;
    }

    public String getSourceId() {
        return positionId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPlatformName() {
        return positionConfigItem != null ? positionConfigItem.getAdPlatform() : sourceName;
    }

    public String getLoaderName() {
        return sourceName + "_" + positionId;
    }

    public String getCacheKey() {
        return getPlatformName() + "_" + positionId;
    }

    public int getAdPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public int getPositionType() { return getAdPositionType(); }

    public String getUnitType() { return positionConfigItem != null ? positionConfigItem.getAdTypeName() : null; }

    /** 上报用的广告位配置（AdPositionConfig），由本加载器的广告位字段填出 */
    public AdPositionConfig getPositionConfig() {
        if (positionConfig != null) {
            return positionConfig;
        }
        AdPositionConfig config = positionConfig = new AdPositionConfig();
        config.setPositionId(positionId);
        config.setSource(getPlatformName());
        if (positionConfigItem != null) {
            config.setStyle(positionConfigItem.getAdStyle());
            config.setPlacementType(positionConfigItem.getAdType());
            config.setTitle(positionConfigItem.getAdName());
        }
        return config;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AdViewState getViewState() {
        return viewState;
    }

    public ViewGroup getContainer() {
        return viewState != null ? viewState.getContainer() : null;
    }

    public Context getContext() {
        return context;
    }

    public AdListener6 getListener() {
        return listener;
    }

    public void setListener(AdListener6 listener) {
        this.listener = track(listener);
    }

    public AdLoader getNext() {
        return next;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setCacheExpireTime(long cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setEcpmLimited(boolean ecpmLimited) {
        this.ecpmLimited = ecpmLimited;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getAdObject() {
        return null;
    }
    // ---------------------------------------------------------------- cache / bidding state read by the chain and pools

    private long cachedTime;
    private boolean preloaded;
    private boolean shared;
    private int shareCount;
    private String payload;

    /** 排序权重：价格优先，其次配置的优先级 */
    public double getSortWeight() {
        return getEcpm() * 1000 + getPriority();
    }

    public int getWeight() {
        return positionConfigItem != null ? positionConfigItem.getWeightL() : 0;
    }

    public String getAdKey() {
        return getCacheKey();
    }

    public String getUnitKey() {
        return unitKey;
    }

    public String getTitle() {
        return getLoaderName();
    }

    public String getLoaderId() {
        return getLoaderName();
    }

    public String getLoaderTag() {
        return getLoaderName();
    }

    public String getAdSourceName() {
        return sourceName;
    }

    public int getState() {
        return loadState;
    }

    /** 竞价方式（配置的实时竞价类型） */
    public int getBidType() {
        return positionConfigItem != null ? positionConfigItem.getBidStrategyType() : 0;
    }

    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : 0;
    }

    public double getBidEcpm() {
        return getEcpm();
    }

    public boolean isServerBidding() {
        return isBidding() && getBidToken() != null;
    }

    public boolean isClientBidding() {
        return isBidding() && getBidToken() == null;
    }

    public boolean isPending() {
        return !loadStarted;
    }

    public boolean isCached() {
        return cached;
    }

    public void markCached() {
        cached = true;
        // 与 CachedAdLoader 的入池时间同一时钟
        cachedTime = SystemClock.elapsedRealtime();
    }

    public long getCachedTime() {
        return cachedTime;
    }

    public void setCachedTime(long cachedTime) {
        this.cachedTime = cachedTime;
    }

    /** 缓存有效分钟数（AdRequestFactory 按广告位类型配置的 expireTime 设入） */
    public int getCacheMinutes() {
        return (int) getCacheExpireTime();
    }

    public boolean isConsumed() {
        return consumed;
    }

    public boolean isExposed() {
        return shown;
    }

    public boolean isReusable() {
        return hasLoadedAd() && !isExpired();
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void markPreloaded() {
        preloaded = true;
    }

    public void markShared() {
        shared = true;
    }

    public boolean isShared() {
        return shared;
    }

    public void incrementShareCount() {
        shareCount++;
    }

    public void clearFlags() {
        preloaded = false;
        shared = false;
        shareCount = 0;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    /** 自请求开始到加载完成的耗时（毫秒） */
    public long reportElapsed() {
        long start = AdReporter.getStartTime();
        return loadTime > 0 && start > 0 ? loadTime - start : 0;
    }

    // ---------------------------------------------------------------- chain, manager and pool links (set by AdRequestFactory / the chain nodes)
    private AdPositionConfig positionConfig;
    private AdLoadManager3 loadManager;
    private AdChainNode chain;
    private AdLoader parent;
    private AdLoader backupLoader;
    private Observer observer;
    private PositionConfigBean positionConfigBean;
    private TextWrapper loadConfig;
    /** 本次加载的统计（与 AdReporter 同一对象） */
    public final AdStatistics loadRecord = AdReporter;
    public int loadCount;
    public int level;
    public boolean reported;
    public boolean responded;
    public boolean bidFinished;
    public boolean active = true;
    public boolean valid = true;
    private boolean enabled = true;
    private boolean selected;
    private boolean timedOut;
    private long lastUsedTime;

    public AdLoadManager3 getLoadManager() { return loadManager; }
    public AdLoadManager3 getAdManager() { return loadManager; }
    public AdLoadManager3 getCacheManager() { return loadManager; }
    public AdLoadManager3 getSecondaryManager() { return loadManager; }
    public void setPositionInfo(AdLoadManager3 manager, String placementId) {
        this.loadManager = manager;
        this.placementId = placementId;
    }
    public void setPositionConfig(PositionConfigBean bean) { this.positionConfigBean = bean; }
    public PositionConfigBean getPositionConfigBean() { return positionConfigBean; }
    public void setLoadConfig(TextWrapper loadConfig) { this.loadConfig = loadConfig; }
    public TextWrapper getLoadConfig() { return loadConfig; }

    public AdChainNode getChain() { return chain; }
    public void setChain(AdChainNode chain) { this.chain = chain; }
    public void attachChain(AdChainNode chain) { this.chain = chain; }
    public AdChainNode getParentRequest() { return chain; }
    public AdChainNode getOwnerNode() { return chain; }
    public void attach(AdChainNode chain) { this.chain = chain; }
    public void setOwner(AdChainNode chain) { this.chain = chain; }
    public void releaseChain() { chain = null; next = null; prev = null; }
    public void setParent(AdLoader parent) { this.parent = parent; }
    public AdLoader getDelegate() { return parent != null ? parent : this; }
    public AdLoader getHeaderLoader() { return parent; }
    public void setBackupLoader(AdLoader backupLoader) { this.backupLoader = backupLoader; }
    public AdLoader getBackupLoader() { return backupLoader; }
    public void setObserver(Observer observer) { this.observer = observer; }
    /** 链上从本加载器起第一个已加载成功的加载器 */
    public AdLoader getFirstLoaded() {
        AdLoader n = this;
        while (n != null && !n.hasLoadedAd()) n = n.next;
        return n;
    }
    public int getChainIndex() { return index; }
    public void setPosition(int position) { this.index = position; }

    public AdPositionConfig getStatConfig() { return getPositionConfig(); }
    public AdPositionConfig getAdPositionConfig() { return getPositionConfig(); }
    public AdPositionConfig getSettings() { return getPositionConfig(); }
    public AdStatistics getTracker() { return AdReporter; }
    public AdStatistics getLoadInfo() { return AdReporter; }
    public AdStatistics getReportData() { return AdReporter; }
    public AdDetails getAdDetails() { return new AdDetails(this); }
    public BaseAdLoader2 getAdInfo() { return source; }
    public AdPositionConfig getAdapter() { return getPositionConfig(); }
    public BaseAdLoader2 getAdWrapper() { return source; }
    public PositionConfigBean.PositionConfigItem getSourceConfig() { return positionConfigItem; }
    public AdLoadManager3 getSlotConfig() { return loadManager; }
    public AdVersion getSourceInfo() { AdVersion v = AdVersion.fromName(getPlatformName()); return v != null ? v : AdVersion.CSJ; }

    public String getName() { return getPlatformName(); }
    public BaseAdLoader2 getPlatform() { return source; }
    public String getLabel() { return getLoaderName(); }
    public String getTag() { return getLoaderName(); }
    public String getSlotName() { return getLoaderName(); }
    /** 这次展示的标识（AdSlotContainer 填进 AdInfo2） */
    public String getIdentifier() { return sessionId; }
    public String getDescription() { return getLoaderName() + "/" + getEcpm() + "/" + loadState; }
    public String getDebugInfo() { return getDescription(); }
    public String getLoaderKey() { return getCacheKey(); }
    public String getUniqueKey() { return getCacheKey() + "_" + sessionId; }
    public String getInstanceId() { return getLoaderName() + "@" + Integer.toHexString(System.identityHashCode(this)); }
    public String getAdUnitId() { return positionId; }
    public void setSourceId(String sourceId) { this.positionId = sourceId; }
    public String getToken() { return getBidToken(); }
    public int getSequence() { return index; }
    public double getAmount() { return getEcpm(); }
    public double getScore() { return getSortWeight(); }
    public int getRank() { return priority; }
    public int getLoadType() { return isBidding() ? 1 : 0; }
    public int getLoadCount() { return loadCount; }
    public int getRemainingCount() { return hasLoadedAd() ? 1 : 0; }
    public String getLoadStatus() { return String.valueOf(loadState); }
    public String getTypeInfo() { return getUnitType(); }
    public String getPriceInfo() { return String.valueOf(getEcpm()); }
    public String getPriorityInfo() { return String.valueOf(priority); }
    public String getStatusInfo() { return String.valueOf(loadState); }
    public String getCacheInfo() { return cached + "/" + cachedTime; }
    public String getPositionInfo() { return positionId; }
    public void setBidPrice(double bidPrice) { setEcpm(bidPrice); }
    public void setError(String message) { recordLoadFailure(message); }
    public void markFailed(String message) { markLoadFailed(); recordLoadFailure(message); }
    public void markTimeout() { timedOut = true; markLoadFailed(); }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void onSelected() { selected = true; lastUsedTime = SystemClock.uptimeMillis(); }
    public void discard() { consumed = true; destroy(); }
    public void cancel() { cancelLoad(); }
    public void prepare() { prepareLoad(); }
    public void startRequest() { load(); }
    /** 瀑布流节点开始本层（AdChainController.onTimeout 逐个调用）：启动加载，同竞价节点的 startRequest */
    public void handleTimeout() { load(); }
    public void loadWith(AdLoader parentLoader) { this.parent = parentLoader; load(); }
    public void notifyBidLoss(AdLoader winner) { onBidLoss(winner); }
    public void notifyLoss(AdLoader winner) { onBidLoss(winner); }
    public void startShow(Activity activity, int positionType, boolean fromCache) { show(activity); }

    public boolean isReady() { return hasLoadedAd() && !isExpired(); }
    public boolean isFilled() { return loadSucceeded; }
    public boolean isCacheReady() { return cached && isReady(); }
    /** 已加载且未展示 */
    public boolean hasLoadedAd() { return loadSucceeded && !consumed; }
    public boolean hasAdInfo() { return source != null; }
    public boolean hasBidPrice() { return isBidding() && getEcpm() > 0; }
    public boolean isBidReady() { return bidFinished || loadFinished; }
    public boolean isWinner() { return selected; }
    public boolean isRequested() { return loadStarted; }
    public boolean isTimeout() { return timedOut; }
    public boolean isLoadTimeout() { return timedOut; }
    public boolean isLazyLoad() { return isBidding(); }
    public boolean isReportable() { return enabled; }
    public boolean isSupported() { return isCacheSupported(); }
    /** 竞价模式（屏幕的每次加载）收不收它：每个来源都收，不实时竞价的按配置价或自报的价（百度的 ECPM 等级）比 */
    public boolean supportsBid() { return true; }
    public boolean isLoadable() { return enabled && !isInvalid(); }
    public boolean isAppendAllowed() { return enabled; }
    public boolean isBlocked() { return !enabled; }
    public boolean isUsedRecently() { return lastUsedTime > 0 && SystemClock.uptimeMillis() - lastUsedTime < 1000L; }
    public boolean isReusableForTrim() { return isReusable(); }
    public boolean isReleasable() { return isInvalid(); }
    public boolean shouldReleaseOnClose() { return closed; }
    /** 池里取来的已加载广告还绑在加载它的那次请求上：AdLoadManager3.loadPosition 读到时 reload 把它绑到展示它的广告位 */
    public boolean needsReload() { return hasLoadedAd(); }
    public boolean isFromAggregateCache() { return shared; }
    public boolean isFromMergedPool() { return preloaded; }

    /** 展示前把加载器绑定到请求它的广告位（管理器、视图状态与监听器），返回可展示的加载器 */
    public AdLoader createLoader(Context ctx, AdLoadManager3 manager, AdViewState state, String unitId, AdListener6 l) {
        this.loadManager = manager;
        if (state != null) this.viewState = state;
        if (l != null) this.listener = track(l);
        return this;
    }

    public AdLoader cloneWith(String platformName, AdLoadManager3 manager, String positionId, String unitId, AdListener6 l) {
        return createLoader(context, manager, viewState, unitId, l);
    }

    public void setLoaderChain(AdChainNode chain) { this.chain = chain; }

    /** 风控名单命中的加载器（AdLoadManager2 标记），不再参与展示 */
    private boolean riskControlled;
    public void setRiskControlled(boolean riskControlled) { this.riskControlled = riskControlled; }
    public boolean isRiskControlled() { return riskControlled; }

    /** 比价分段（自动策略按价格落到的段）与对应的段配置 */
    private ItemManager.RangeItem rangeItem;
    private Catalog.Box rangeBox;

    public void setRangeItem(ItemManager.RangeItem item, Catalog.Box box) {
        this.rangeItem = item;
        this.rangeBox = box;
    }

    public ItemManager.RangeItem getRangeItem() { return rangeItem; }

    /** 池里取来的已加载广告（needsReload）绑定到展示它的广告位：它的展示与关闭报给这个广告位的监听器 */
    public AdLoader reload(Activity activity, AdLoadManager3 manager, AdViewState state, String unitId, AdListener6 l) {
        this.activity = activity;
        return createLoader(context, manager, state, unitId, l);
    }

    public void show(Activity activity, int position) {
        show(activity);
    }

    // ---------------------------------------------------------------- load result, as the platform adapters report it

    /** 平台适配器直接回调监听器（listener.onAdLoaded/onAdFailed）：先记下加载结果、告诉所在的链节点，再转给原监听器（链上来源的结果由链节点转告）；展示与关闭也记下 */
    private AdListener6 track(AdListener6 l) {
        return l == null || l instanceof LoadTracker ? l : new LoadTracker(l);
    }

    /** 一次加载有了结果：链节点的 doLoad(loader) 按 loadSucceeded/responded 处理它并继续链上的加载 */
    private void respond() {
        if (!responded) {
            responded = true;
            isFinished = true;
            if (chain != null) chain.doLoad(this);
        }
    }

    private final class LoadTracker implements unnamed.AdEventListener5 {
        private final AdListener6 target;

        LoadTracker(AdListener6 target) { this.target = target; }

        @Override public void onAdLoaded() {
            if (!loadSucceeded) markLoadSuccess();
            // a source in a chain tells its node alone: the node tells the position (notifyAdLoaded)
            boolean nodeAnswers = chain != null;
            respond();
            if (!nodeAnswers) target.onAdLoaded();
        }

        @Override public void onAdFailed(String errorDetails) {
            if (!loadFinished) { markLoadFailed(); recordLoadFailure(errorDetails); }
            // a failed load of a source in a chain goes to its node alone: the node tells the position once its sources are done
            boolean nodeAnswers = !responded && chain != null;
            respond();
            if (!nodeAnswers) target.onAdFailed(errorDetails);
        }

        @Override public void onAdReady() { target.onAdReady(); }
        @Override public void onAdRequested() { target.onAdRequested(); }
        // the sources report their show as onAdTimeout or onAdDisplayed and their close as onAdClosed: the state follows
        @Override public void onAdTimeout() { markShown(); target.onAdTimeout(); }
        @Override public void onAdDisplayed() { markShown(); target.onAdDisplayed(); }
        @Override public void onAdClosed() { closed = true; loadState = STATE_CLOSED; target.onAdClosed(); }
        @Override public void onAdClicked() { target.onAdClicked(); }
        @Override public void onAdFinished() { target.onAdFinished(); }
        @Override public void onSkippedVideo() { target.onSkippedVideo(); }
        @Override public void onPrepared(unnamed.Item item) { if (target instanceof unnamed.AdEventListener5) ((unnamed.AdEventListener5) target).onPrepared(item); }
        @Override public void onFailed(unnamed.Item item) { if (target instanceof unnamed.AdEventListener5) ((unnamed.AdEventListener5) target).onFailed(item); }
        @Override public void onClosed(unnamed.Item item) { if (target instanceof unnamed.AdEventListener5) ((unnamed.AdEventListener5) target).onClosed(item); }
    }
}
