/*
 * Handles loading and load reporting for one ad position. Each request entry point calls
 * resetFlags, adds the flag bits for its request kind, stores its inputs and then calls requestAd.
 * When an ad instance finishes loading, loadAd chooses a loader to report from, fills an
 * AdPositionConfig from the instance record, the loader and the listener, sends the full report
 * and load cost, and marks the record active. It then merges the provider into one of three
 * services chosen by the same flags. The flags, highEcpmItem, adSource and adListener are shared
 * state: the setters write them and loadAd reads them.
 */
package unnamed;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告位的加载管理类
 */
public class AdLoadManager3 {

    private static final int CAPACITY_8 = 8;

    private final String positionKey;
    private final AdPositionManager eventReporter;
    private AdLoader currentLoader;
    /**
     * Loader waiting to replace the current one. It starts null, and loadAd reports from it only
     * when it belongs to the same instance.
     */
    private AdLoader pendingLoader = null;
    /**
     * Written only by setPositionConfig. When it is null, getBidLimitEcpm returns null.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Stored by setPositionConfig together with lastEventMillis and highEcpmItem, before requestAd
     * runs.
     */
    private long loadStartTime;
    private long lastEventMillis;
    private int adPositionType;
    private boolean loading;
    /**
     * Passed to eventReporter.notifyLoaded the first time a record with a pending notification is
     * reported.
     */
    private AdChainNode loaderChain;
    private BottomAdWrapper adSource;
    /**
     * loadAd reads its start time, subtitle URL, placement key, duration and tag whenever
     * isCompleted() is true, so it must be set before that case can occur.
     */
    private SessionRecord adListener;
    /**
     * loadAd passes this value, not the positionKey field, to dispatchToManager.
     */
    public String adPosition;

    public void prepareForNewRequest() {
        long beginTime = System.currentTimeMillis();
        // Flags are cleared before the new bits are added, so bits from an earlier request do not
        // carry into this one.
        resetFlags();
        addFlags(256);
        addFlags(32);
        requestAd();
        long endTime = System.currentTimeMillis();
        long costTimeMs = endTime - beginTime;
        if (costTimeMs > 1706065732604L) {
            System.out.println(costTimeMs + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parameter shadows the positionKey field. The service is chosen by priority: the preload
     * check wins first, then bit 1024, and otherwise the session service is used.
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
            System.out.println(costTimeMs + StringCipher.decrypt(new byte[]{}, new byte[]{}));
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
                System.out.println(costTimeMs + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The config item is set but its bidLimitEcpm can still be null, and that value is
        // returned unchanged.
        Double result = item.bidLimitEcpm;
        long endTime = System.currentTimeMillis();
        long costTimeMs = endTime - beginTime;
        if (costTimeMs > 1706065732604L) {
            System.out.println(costTimeMs + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAdSource(BottomAdWrapper adSource) {
        long beginTime = System.currentTimeMillis();
        // The wrapper and flag 1024 are stored before requestAd so that the request started there
        // sees them.
        resetFlags();
        this.adSource = adSource;
        addFlags(1024);
        requestAd();
        long endTime = System.currentTimeMillis();
        long costTimeMs = endTime - beginTime;
        if (costTimeMs > 1706065732604L) {
            System.out.println(costTimeMs + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setPositionConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem, long lastEventMillis, long loadStartTime) {
        long beginTime = System.currentTimeMillis();
        // After the flags are reset, flag 64 and the three config values are stored before
        // requestAd, so the request reads the new values.
        resetFlags();
        addFlags(64);
        this.highEcpmItem = highEcpmItem;
        this.lastEventMillis = lastEventMillis;
        this.loadStartTime = loadStartTime;
        requestAd();
        long endTime = System.currentTimeMillis();
        long costTimeMs = endTime - beginTime;
        if (costTimeMs > 1706065732604L) {
            System.out.println(costTimeMs + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理指定广告实例的加载上报
     *
     * @param instanceId 广告实例 id
     */
    public synchronized void loadAd(final String instanceId) {
        final long beginTime = System.currentTimeMillis();
        // The record and its owner config are read into locals before any reporting begins. Later
        // steps change the record with setActive and setNotifyPending.
        final Record record = getOrCreateEntry(instanceId);
        final boolean isActive = record.isActive();
        final int offset = record.getOffset();
        final int weight = record.getIndex();
        final int count = record.getLevel();
        final String comment = record.getTitle();
        AdPositionConfig config = record.getOwner();
        int priority2 = config.getErrorCode();
        boolean isVisible = config.isActive();
        String genre = config.getEndpoint2();
        config.setHost(eventReporter.getHost());
        boolean onLoaded;
        // Only an inactive record is reported. After setActive(true), later calls for that same
        // record only log, and processPositionConfig is skipped.
        if (!isActive) {//判断Record是否激活
            AdLoader loader = getCurrentLoader();
            long localRequestTime = config.getStartTime();
            //当前 uptime 时间戳 ms
            long localRequestEndTime = SystemClock.uptimeMillis();
            // 同一实例的待切换加载器 ecpm 更高时改用它
            if (pendingLoader != null && pendingLoader.getInstanceId().equals(instanceId)) {
                // The pending loader wins only on strictly higher ecpm. For example, current 1.5
                // against pending 2.0 uses the pending loader, while equal values keep the current
                // one. A null current loader always yields to a matching pending loader.
                if (loader == null || loader.getEcpm() < pendingLoader.getEcpm()) {
                    loader = pendingLoader;
                    LogUtil2.debugChunked(StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionKey,
                            StringCipher.decrypt(new byte[]{}, new byte[]{}) + loader.getSourceId());
                }
            }
            if (loader != null) {
                AdPositionConfig localConfig;
                // A cached loader that belongs to another instance is not used for report data.
                // The record's own config is reported, with its own source fields copied into the
                // completed-request fields.
                if (loader.isCached() && !loader.getInstanceId().equals(instanceId)) {
                    StringCipher.decrypt(new byte[]{}, new byte[]{});
                    LogUtil2.info(StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionKey,
                            StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    if (isCompleted()) {
                        config.setTitle3(config.getSourceId());
                        config.setVersion(config.getSourceVersion());
                        config.setThreshold2(config.getEcpm());
                        config.setAppId(config.getSourceAppId());
                        // Budget is the elapsedRealtime time since the listener's start.
                        config.setBudget(SystemClock.elapsedRealtime() - adListener.getStartElapsed());
                    }
                    localConfig = config;
                } else {
                    // Otherwise the loader's own config becomes the report. It is stamped with the
                    // loader's source id as its token and, for completed requests, with the
                    // loader's version, ecpm, app id and loaded time.
                    localConfig = loader.getAdPositionConfig();
                    localConfig.setToken(loader.getSourceId());
                    if (isCompleted()) {
                        localConfig.setTitle3(loader.getSourceId());
                        localConfig.setVersion(loader.getSourceInfo().getVersion());
                        localConfig.setThreshold2(loader.getEcpm());
                        localConfig.setAppId(loader.getAdPositionConfig().getSourceAppId());
                        localConfig.setBudget(loader.getLoadedTime() - adListener.getStartElapsed());
                    }
                }
                LogUtil2.debugChunked(StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionKey,
                        StringCipher.decrypt(new byte[]{}, new byte[]{}) + localConfig.getSourceId()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + localConfig.getAdType()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + localConfig.getEcpm());
                fillReportParams(localConfig, getConfig());
                // Source is set by the first case that matches, in this order: completed, preload,
                // bit 1024, bidding, cache, retry. If none match, the source is left as it was.
                // Only the completed case also copies the listener fields.
                if (isCompleted()) {
                    localConfig.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    localConfig.setSubtitleUrl(adListener.getSubtitleUrl());
                    localConfig.setPlacementKey(adListener.getPlacementKey());
                    localConfig.setDurationSeconds(adListener.getDurationSeconds());
                    localConfig.setTag(adListener.getTag());
                } else if (isFlagPreload()) {
                    localConfig.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else if (hasFlagBit1024()) {
                    localConfig.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else if (isBiddingRequest()) {
                    localConfig.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else if (isCacheRequest()) {
                    localConfig.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else if (isRetryRequest()) {
                    localConfig.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                // The ad object's hash code is stored as the offset only when an ad object exists.
                // If there is none, the config keeps its previous offset.
                if (loader.getAdObject() != null) {
                    localConfig.setOffset(loader.getAdObject().hashCode());
                }
                // Values taken from the record and its config are copied onto the report config,
                // which may be the loader's config rather than the record's own.
                localConfig.setAutoPlay(config.isAutoPlay());
                localConfig.setPriority3(offset);
                localConfig.setWeight(weight);
                localConfig.setCount(count);
                localConfig.setComment(comment);
                localConfig.setPriority2(priority2);
                localConfig.setVisible(isVisible);
                localConfig.setGenre(genre);
                long requestTime = record.getRequestTime();
                // Example: with requestTime 5000 and end time 5000 the delay is 0, so it is
                // recomputed against the current uptime, for example 5003 - 5000 = 3. The result
                // can still be 0.
                long delay = localRequestEndTime - requestTime;
                if (delay <= 0) {
                    delay = SystemClock.uptimeMillis() - requestTime;
                }
                eventReporter.reportLoadCost(delay);
                LogUtil2.debugChunked(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                LogUtil2.debugChunked(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}) + localConfig.getSourceId()
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + delay);
                LogUtil2.debugChunked(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                ReportUploader.sendFullReport(localConfig, requestTime, localRequestEndTime, delay);
                // The record is marked active before listeners are notified. Clearing
                // notifyPending first means notifyLoaded runs at most once for each pending flag.
                record.setActive(true);
                if (record.isNotifyPending()) {
                    record.setNotifyPending(false);
                    eventReporter.notifyLoaded(loaderChain);
                }
                // The bid record is built from the loader's config, even when the report used the
                // record's config in the cached-other-instance branch.
                AdPositionConfig bidConfig = loader.getAdPositionConfig();
                BidRecordCache.getInstance().saveRecord(
                        true,
                        bidConfig.getPositionId(),
                        loader.getSourceType(),
                        bidConfig.getAdType(),
                        loader.getSourceId(),
                        loader.getPlatform(),
                        bidConfig.getSessionId(),
                        bidConfig.getSourceVersion(),
                        false,
                        System.currentTimeMillis()
                );
            } else {
                // With no loader, the record's own config is reported. Its offset is this
                // manager's hashCode, its request time is restamped to now, and
                // getRemainingMillis2 serves as both the reported duration and the load cost.
                fillReportParams(config, getConfig());
                if (isCompleted()) {
                    config.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else if (isFlagPreload()) {
                    config.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else if (hasFlagBit1024()) {
                    config.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else if (isBiddingRequest()) {
                    config.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else if (isCacheRequest()) {
                    config.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                } else if (isRetryRequest()) {
                    config.setSource(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                config.setOffset(hashCode());
                config.setPriority3(offset);
                config.setWeight(weight);
                config.setCount(count);
                config.setComment(comment);
                config.setRequestTime(SystemClock.uptimeMillis());
                ReportUploader.sendFullReport(config, localRequestTime, localRequestEndTime, config.getRemainingMillis2());
                LogUtil2.debugChunked(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                LogUtil2.debugChunked(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionKey
                                + StringCipher.decrypt(new byte[]{}, new byte[]{}) + config.getRemainingMillis2());
                LogUtil2.debugChunked(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                        StringCipher.decrypt(new byte[]{}, new byte[]{}));
                eventReporter.reportLoadCost(config.getRemainingMillis2());
                record.setActive(true);
                if (record.isNotifyPending()) {
                    record.setNotifyPending(false);
                    eventReporter.notifyLoaded(loaderChain);
                }
            }
            onLoaded = true;
        } else {
            LogUtil2.debugChunked(StringCipher.decrypt(new byte[]{}, new byte[]{}) + positionKey,
                    StringCipher.decrypt(new byte[]{}, new byte[]{}));
            onLoaded = false;
        }
        // The merge into a service runs on every call, whether or not anything was reported.
        dispatchToManager(adPosition);
        if (onLoaded) {
            // processPositionConfig(null) runs only after a record was newly reported.
            processPositionConfig(null);
        }
        long endTime = System.currentTimeMillis();
        long costTimeMs = endTime - beginTime;
        if (costTimeMs > 1706065732604L) {
            System.out.println(costTimeMs + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public String getSequenceNumber() {
        long startTimeMs = System.currentTimeMillis();
        // adPositionType is returned as a decimal string. For example, 3 becomes "3".
        String value = String.valueOf(adPositionType);
        long endTimeMs = System.currentTimeMillis();
        long durationMs = endTimeMs - startTimeMs;
        if (durationMs > 1706065732604L) {
            System.out.println(durationMs + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return value;
    }

}
