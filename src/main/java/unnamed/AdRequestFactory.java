/*
 * Builds the load pipeline for one ad placement from its position configuration. buildAdChain
 * sends bid items into a single group object (PriceFilterAdLoader in bid mode, CachedAdShowTask
 * otherwise). It groups the ordinary items by priority into a linked chain of AdChainNode objects,
 * and three flags pick the node class. Loaders come from createAdLoader, which resolves the
 * platform adapter and delegates to createLoader. For ordinary items, loadBidItem first applies
 * per-item gates: debug filter, pending price, bid support and show cap. If a group object exists,
 * the chain head is attached to it and the group is returned; otherwise the chain head itself is
 * returned.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * Holds no instance state; every method works only on its parameters and on the shared singletons
 * it calls, such as AdConfigManager, AdSourceManager and AdCounter.
 */
public class AdRequestFactory {

    /**
     * Mutable input bundle for buildAdChain and loadBidItem. Both read positionInfo and
     * positionConfig without null checks, so those two fields must be set before either call.
     */
    public static final class RequestParams {
        public String placementId;
        /**
         * buildAdChain reads this value as the trace id placed in each config's subtitle. The
         * local variable called requestId there comes from positionInfo.getPositionCode() instead.
         */
        public String requestId;
        /**
         * Chooses the group object (PriceFilterAdLoader vs CachedAdShowTask) and the bid or
         * non-bid variant of every chain node class. It also enables the bid-support check that
         * drops loaders.
         */
        public boolean bidMode;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdLoadManager3 positionInfo;
        public TextWrapper loadConfig;
        /**
         * Forwarded unchanged to every loader as its request time and to the shared options as
         * their start time.
         */
        public long requestTime;
    }

    /**
     * Returns the group object when at least one bid item survived, with the chain attached;
     * otherwise it returns the chain head. The result is null when both lists are empty or every
     * item was rejected, for example when getBidConfigs() and getAdConfig() both return null and
     * the config is not auto-bid.
     */
    public static AdChainNode buildAdChain(RequestParams requestParams) {
        final long START_TIME = System.currentTimeMillis();
        final String placementId = requestParams.placementId;
        final boolean bidMode = requestParams.bidMode;
        final Context context = requestParams.context;
        final PositionConfigBean positionConfig = requestParams.positionConfig;
        final AdLoadManager3 positionInfo = requestParams.positionInfo;
        final String requestId = positionInfo.getPositionCode();
        final String traceId = requestParams.requestId;
        final AdEventListener5 adSource = positionInfo.getListener();
        final AdViewState adCallback = positionInfo.getCallback();
        final TextWrapper loadConfig = requestParams.loadConfig;
        final long startTime = requestParams.requestTime;

        int autoPickType = positionConfig.getAutoStrategyType();
        boolean isAutoStrategy = positionConfig.isAutoStrategy();
        boolean isBidStrategy = positionConfig.isBidStrategy();
        // Auto bid needs all of: bid strategy, a non-empty bid list, and a config that did not
        // come from cache. For example, a bid strategy whose config was loaded from cache gives
        // false, so its waterfall items are used as-is.
        boolean isAutoBid = isBidStrategy && positionConfig.getBidConfigs() != null
                && positionConfig.getBidConfigs().size() > 0 && !positionConfig.isConfigFromCache();

        // Only logs in debug builds and changes no state. The two branches differ only in whether
        // the config came from cache.
        if (Logger3.isDebug() && isBidStrategy && !isAutoBid) {  // 如果设置了使用竞价，但是没有设置竞价广告位，则给出警告
            if (positionConfig.isConfigFromCache()) {
                Logger3.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        String autoPickTypeId = positionConfig.getAutoStrategyId();
        AdLoaderTagger tag = new AdLoaderTagger(requestId);

        int posType = positionConfig.getAdPositionType();
        // The slot config is looked up by position type and dereferenced at once, so it must exist
        // for this type. Its expireTime goes to each loader's cache expiry, and its overTime to
        // the group, the nodes and the per-loader statistics.
        AdConfigResponse.PositionAdTypeConfig conf = AdConfigManager.getInstance().getSlotConfig(posType);
        int expireTime = conf.expireTime;
        int controlTime = conf.overTime;

        // Null lists become empty lists, so the loops below simply do nothing instead of failing.
        ArrayList<PositionConfigItem> bidConfigs = positionConfig.getBidConfigs() != null ? positionConfig.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigItem> adConfigs = positionConfig.getAdConfig() != null ? positionConfig.getAdConfig() : new ArrayList<>();
        // In auto-bid mode the real waterfall list is dropped and replaced by one blank item. The
        // second loop then creates exactly one chain node with no loader attached, because
        // isControlLoader is true there.
        if (isAutoBid) {
            adConfigs = new ArrayList<>();
            adConfigs.add(new PositionConfigItem());
        }
        PositionConfigFilter configFilter = null;
        // The platform filter exists only in debug mode. Items it accepts are skipped and set
        // hasFiltered, which shows one toast after both loops.
        if (AppSdk.isDebugMode()) {
            configFilter = new AdPlatformFilter();
        }

        // One options object is shared by every config built below, so all of them see the same
        // request and start time.
        ViewConfig.Options options = new ViewConfig.Options();
        options.setRequest(loadConfig);
        options.setStartTime(startTime);

        CachedAdShowTask baseLoader = null;
        PriceFilterAdLoader bidLoader = null;
        boolean hasFiltered = false;

        // Gates for each bid item run in this order: debug filter, loader creation, the three
        // AdFilter checks (status codes 1, 2, 3), isLoadable, then bid support. An item rejected
        // at any step is skipped and the loop moves on.
        for (PositionConfigItem item : bidConfigs) {
            if (configFilter != null && configFilter.accept(item)) {
                hasFiltered = true;
                continue;
            }

            // The local requestId, which is the position code, is passed as the position code
            // argument, and the slot's expireTime as the loader cache expiry.
            AdLoader cur = createAdLoader(placementId, context, item, adSource, adCallback, loadConfig, startTime, requestId, positionInfo, expireTime);
            if (cur == null) {  // 未找到或创建loader失败，继续往下一个查找
                String adPlatform = item.getAdPlatform();
                Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform);

                Logger3.error(null, adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            // The position config is set before the filter checks, so a loader that is later
            // rejected still carries it when its statistics are reported.
            cur.setPositionConfig(positionConfig);

            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());

            // When one of these checks rejects an item, the loader's statistics are reported with
            // that check's status code before the item is skipped.
            AdFilter adFilter = new AdFilter();
            if (adFilter.isPlatformBlocked(item)) {
                ReportUploader.sendStatusReport(cur.getStatistics(), 1);
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            if (adFilter.isUnsupported(item)) {
                ReportUploader.sendStatusReport(cur.getStatistics(), 2);
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            if (adFilter.shouldSkip(item)) {
                ReportUploader.sendStatusReport(cur.getStatistics(), 3);
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // A loader that is not loadable is dropped silently, with no status report, unlike the
            // filter rejections above.
            if (!cur.isLoadable()) {
                continue;
            }

            // 竞价组的配置，优先级固定为0
            ViewConfig config = new ViewConfig();
            // A config is built for every surviving item, but only the one built when the group
            // object is first created is used. Configs built for later items are discarded.
            config.setSource(positionInfo);
            config.setWidth(0);
            config.setTitle(requestId);
            config.setSubtitle(traceId);
            config.setConfig(adSource);
            config.setContext(context);
            config.setParent(adCallback);
            config.setDescription(positionConfig.getStgId());
            config.setSize(posType);
            config.setLabel(placementId);
            config.setLevel(positionConfig.getFillAdTargetNum());
            config.setOptions(options);
            config.setVisible(isAutoStrategy);
            config.setIndex(autoPickType);
            config.setName(autoPickTypeId);
            config.setEnabled(isBidStrategy);

            // In bid mode, a loader without bid support has bidding switched off, is reported with
            // code 508 and is left out. In non-bid mode every surviving loader joins baseLoader,
            // whether or not it supports bidding.
            if (bidMode) {
                if (!cur.supportsBid()) {  // 竞价模式但是不支持竞价
                    cur.setBidding(false);
                    ReportUploader.reportEvent(cur.getStatistics(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
                    continue;
                }

                // The group is created lazily on the first accepted item, so it stays null when
                // nothing passes. That null later decides whether the chain head itself is
                // returned. Its expire time is set before its strategy is created.
                if (bidLoader == null) {
                    bidLoader = new PriceFilterAdLoader(config);
                    bidLoader.setExpireTime(controlTime);
                    bidLoader.setStrategy(createStrategy(bidLoader, isAutoStrategy, isAutoBid));
                }
                bidLoader.appendLoader(cur);
                // Each loader's statistics record the group's expire time, read back from the
                // group rather than taken from controlTime directly.
                cur.getStatistics().setOverTime(bidLoader.getExpireTime());
            } else {
                if (baseLoader == null) {
                    baseLoader = new CachedAdShowTask(config);
                    baseLoader.setExpireTime(controlTime);
                    baseLoader.setStrategy(createStrategy(baseLoader, isAutoStrategy, isAutoBid));
                }
                baseLoader.appendLoader(cur);
                cur.getStatistics().setOverTime(baseLoader.getExpireTime());
            }
        }

        // lastNodePriority starts at -1 so the first item always opens a node. Only adjacent items
        // with equal priority share a node. For example, priorities 2,2,3,2 give three nodes: [2
        // with two loaders] -> [3] -> [2].
        int lastNodePriority = -1;
        AdChainNode res = null;
        AdChainNode tail = null;
        for (PositionConfigItem item : adConfigs) {
            // The flag is the same for every item. When it is true, no loader is created and the
            // priority is forced to 1, so all items fall into a single node with no loaders.
            boolean isControlLoader = isAutoStrategy || isAutoBid;
            AdLoader cur = null;

            if (!isControlLoader) {
                // loadBidItem runs all per-item gates for the ordinary waterfall items here. Its
                // filtered flag is ORed into hasFiltered, and a null loader skips the item without
                // touching the chain or lastNodePriority.
                LoadResult result = loadBidItem(requestParams, item, conf, configFilter);
                hasFiltered = hasFiltered || result.filtered;
                cur = result.loader;
                if (cur != null) {
                    // Only loaders that passed every gate are bound to the tagger.
                    tag.bindLoader(cur);
                } else {
                    continue;
                }
            }

            int priority = item.getPriorityS();

            // 自动和竞价模式优先级为1，其它保持原来的优先级
            priority = isControlLoader ? 1 : priority;

            AdChainNode node;
            // A new node is opened only when the priority changes from the previous accepted item.
            if (lastNodePriority != priority) {  // 优先级不同，链表中间插入一个节点

                // Unlike the bid-group config, this one carries the item's priority in setWidth
                // instead of 0.
                ViewConfig config = new ViewConfig();
                config.setSource(positionInfo);
                config.setWidth(priority);
                config.setTitle(requestId);
                config.setSubtitle(traceId);
                config.setConfig(adSource);
                config.setContext(context);
                config.setParent(adCallback);
                config.setDescription(positionConfig.getStgId());
                config.setLabel(placementId);
                config.setOptions(options);
                config.setSize(posType);
                config.setLevel(positionConfig.getFillAdTargetNum());
                config.setOptions(options);
                config.setVisible(isAutoStrategy);
                config.setIndex(autoPickType);
                config.setName(autoPickTypeId);
                config.setEnabled(isBidStrategy);

                // The node class comes from a three-by-two choice. Auto strategy is checked before
                // auto bid, so when both are true the auto-strategy classes win, and bidMode picks
                // the variant inside each case.
                if (isAutoStrategy) {
                    if (bidMode) {
                        node = new ChainedAdPosition(config, positionConfig);
                    } else {
                        node = new AdWaterfallLoader(config, positionConfig);
                    }
                } else if (isAutoBid) {
                    if (bidMode) {
                        node = new AdRequestHandler(config, positionConfig);
                    } else {
                        node = new FallbackAdLoader(config, positionConfig);
                    }
                } else {
                    if (bidMode) {
                        node = new AdShowHandler(config);
                    } else {
                        node = new WaterfallAdController(config);
                    }
                }
                // Each new node is observed by the group object of the current mode. If no group
                // was created, the node gets no observer.
                AdContext observable = bidMode ? bidLoader : baseLoader;
                if (observable != null) {
                    node.addObserver(observable);
                }
                node.setExpireTime(controlTime);
                // The first node becomes the head. Each later node is linked with setParent on the
                // previous tail, so the parent of a node is the next node in priority order.
                if (res == null) {
                    res = node;
                } else {
                    tail.setParent(node);
                }
                lastNodePriority = priority;
            } else {  // 优先级相同，加入当前尾节点
                // With the same priority as the previous item, the loader joins the current tail
                // instead of a new node.
                node = tail;
            }
            // In control mode cur is always null, so nodes created in that mode get no loaders
            // here.
            if (!isControlLoader && cur != null) {
                node.appendLoader(cur);
            }
            tail = node;
        }

        // At most one toast is shown per build, if any item was removed by the debug filter in
        // either loop.
        if (hasFiltered) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdContext observable = bidMode ? bidLoader : baseLoader;
        // The tagger binds the chain for every mode except auto strategy, even when observable is
        // null because no bid item survived.
        if (!isAutoStrategy) {
            tag.bindLoaderChain(observable, requestId);
        }

        // When a group exists, the chain head is attached to it with setSelectedAd and only the
        // group is returned, so the chain is reachable only through it. Without a group the head
        // is returned, and it may be null.
        if (observable != null) {
            if (res != null) {
                observable.setSelectedAd(res);
            }
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return observable;
        }
        long elapsed = System.currentTimeMillis() - START_TIME;
        if (elapsed > 1706065732550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 创建广告加载策略
     * @param isAutoStrategy    是否为智能加载模式
     * @param isBid             是否为竞价模式
     */
    private static AdStateCallback createStrategy(AdContext ctx, boolean isAutoStrategy, boolean isBid) {
        final long START_TIME = System.currentTimeMillis();
        // Auto strategy takes precedence over bidding: with both flags true, AdLoadTask is used.
        // buildAdChain passes isAutoBid, not isBidStrategy, as isBid. A bid strategy whose config
        // came from cache therefore gets WaterfallStrategy.
        AdStateCallback res;
        // 如果是广告智能加载位，使用广告智能加载策略
        if (isAutoStrategy) {
            res = new AdLoadTask(ctx);
        } else if (isBid) { // 如果需要竞价广告，使用竞价加载策略
            res = new AdLoadRunner(ctx);
        } else {            // 如果没有竞价广告，使用瀑布流加载策略
            res = new WaterfallStrategy(ctx);
        }
        long elapsed = System.currentTimeMillis() - START_TIME;
        if (elapsed > 1706065732550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 创建广告加载器
     * @param item      广告配置单元
     * @return          广告加载器实例，未集成或未匹配时为null
     */
    private static AdLoader createAdLoader(String placementId, Context context, PositionConfigItem item, AdEventListener5 adSource, AdViewState adCallback,
                                           TextWrapper request, long startTime, String positionCode, AdLoadManager3 source, int expireTime) {
        final long START_TIME = System.currentTimeMillis();
        String adPlatform = item.getAdPlatform();

        // The adapter is resolved by platform name. If none is registered, an AdReportTask is
        // built around a fresh DefaultMonitor only to get a statistics object for the 501 report,
        // and null is returned.
        BaseAdLoader2 adApi = AdSourceManager.requireInstance().getAdapter(adPlatform);
        if (adApi == null) {
            Logger3.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform);
            DefaultMonitor cache = new DefaultMonitor();
            ReportUploader.reportEvent(new AdReportTask(context, cache, item, adSource, adCallback, positionCode).getStatistics(), 501, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // createLoader never returns null, because its last step builds an AdReportTask, so cur
        // can be configured without a check.
        AdLoader cur = createLoader(context, adApi, item, adSource, adCallback, positionCode);
        // All setters run before the type check below, so the 502 report's statistics already
        // carry the placement id.
        cur.setLoadConfig(request);
        cur.setRequestTime(startTime);
        cur.setPositionInfo(source, placementId);
        cur.setPlacementId(placementId);
        cur.setCacheExpireTime(expireTime);
        cur.getStatistics().setPositionId(placementId);
        // An AdReportTask here means neither loader creator matched the item. It is reported with
        // code 502 and turned into null, so callers see the same result as for a missing adapter.
        if (cur instanceof AdReportTask) {
            ReportUploader.reportEvent(cur.getStatistics(), 502, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - START_TIME;
        if (elapsed > 1706065732550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cur;
    }
    /**
     * On success only loader is set and reason stays null. filtered is true only for a rejection
     * by the debug filter. Every other rejection leaves loader null and sets reason.
     */
    public static final class LoadResult {
        public AdLoader loader;
        public boolean filtered;
        public String reason;
    }

    /**
     * Applies the per-item gates for one waterfall item in this order: debug filter, pending
     * price, loader creation, bid support, the three AdFilter checks, then the show-count cap.
     * Unlike the bid loop in buildAdChain, it checks bid support before the AdFilter checks and
     * never calls isLoadable.
     */
    public static LoadResult loadBidItem(RequestParams params, PositionConfigItem item, AdConfigResponse.PositionAdTypeConfig conf,
                                         @Nullable PositionConfigFilter configFilter) {
        final long START_TIME = System.currentTimeMillis();

        LoadResult result = new LoadResult();
        final String placementId = params.placementId;
        final boolean bidMode = params.bidMode;
        final Context context = params.context;
        final PositionConfigBean positionConfig = params.positionConfig;
        final AdLoadManager3 positionInfo = params.positionInfo;
        final String requestId = positionInfo.getPositionCode();
        final AdEventListener5 adSource = positionInfo.getListener();
        final AdViewState adCallback = positionInfo.getCallback();
        final TextWrapper loadConfig = params.loadConfig;
        final String positionCode = requestId;
        final long startTime = params.requestTime;
        final int expireTime = conf.expireTime;
        int controlTime = conf.overTime;

        // A filtered item returns before any loader is created or reported. This is the only path
        // that sets filtered.
        if (configFilter != null && configFilter.accept(item)) {
            result.filtered = true;
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // 暂停加载中且当前价格不低于三方价格时，不参与本次加载
        Double thirdPrice = item.getThirdEcpm();

        // All four conditions must hold to skip. For example, with a pending load, a current price
        // of 50 and a third-party eCPM of 30, the item is skipped. If either price is null the
        // item continues. The loader stays null and filtered stays false.
        if (positionInfo.isLoadPending() && positionInfo.getPrice() != null && thirdPrice != null && positionInfo.getPrice() >= thirdPrice) {
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionInfo.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        AdLoader cur = createAdLoader(placementId, context, item, adSource, adCallback, loadConfig, startTime, positionCode, positionInfo, expireTime);
        // The reason contains the platform name. createAdLoader has already sent the 501 or 502
        // report.
        if (cur == null) {
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform();
            Logger3.error(null, result.reason);
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        cur.setPositionConfig(positionConfig);
        // In bid mode, a loader without bid support is rejected here and reported with 508, the
        // same as in the bid loop of buildAdChain.
        if (bidMode && !cur.supportsBid()) {
            cur.setBidding(false);
            ReportUploader.reportEvent(cur.getStatistics(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform();
            Logger3.error(null, result.reason);
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());
        AdFilter adFilter = new AdFilter();
        if (adFilter.isPlatformBlocked(item)) {
            ReportUploader.sendStatusReport(cur.getStatistics(), 1);
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (adFilter.isUnsupported(item)) {
            ReportUploader.sendStatusReport(cur.getStatistics(), 2);
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (adFilter.shouldSkip(item)) {
            ReportUploader.sendStatusReport(cur.getStatistics(), 3);
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // The flag is reset first, so only the show-cap path below can mark this loader as
        // eCPM-limited.
        cur.setEcpmLimited(false);
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String posKey = item.getRecordShowCountKey();
        // The cap applies only when the item has a record key, the position's ceiling is not
        // Integer.MAX_VALUE (meaning no ceiling is set), thirdPrice is non-null and thirdPrice is
        // at least the ceiling. In every other case the loader is accepted unlimited.
        if (posKey == null) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posKey);
            int ecpmCeiling = positionConfig.getEcpmLimit();
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmCeiling);
            if (ecpmCeiling == Integer.MAX_VALUE) {  // 未设置价格上限
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdPrice);
                if (thirdPrice != null) {
                    // Example: ceiling 100, thirdPrice 120, maxShowCount 3. If the stored count is
                    // 3, status 4 is reported and the item is rejected. If it is 2, the loader is
                    // accepted with ecpmLimited true. A thirdPrice of 80 leaves it unlimited.
                    if (thirdPrice >= ecpmCeiling) {
                        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int maxShowCount = item.getMaxShowCount();
                        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + maxShowCount);
                        int showCount = AdCounter.getInstance().readCount(posKey);
                        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                        // The flag is set before the count check, but it only has an effect when
                        // the loader is returned, which happens when the count is still below the
                        // cap.
                        cur.setEcpmLimited(true);
                        // 展示次数达到上限，不再加载
                        if (showCount >= maxShowCount) {
                            ReportUploader.sendStatusReport(cur.getStatistics(), 4);
                            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long elapsed = System.currentTimeMillis() - START_TIME;
                            if (elapsed > 1706065732550L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        }
                    } else {
                        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The statistics take controlTime directly, while bid-loop loaders read the value back
        // from their group.
        cur.getStatistics().setOverTime(controlTime);
        result.loader = cur;
        long elapsed = System.currentTimeMillis() - START_TIME;
        if (elapsed > 1706065732550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据配置项查找并创建广告加载器
     */
    public static AdLoader createLoader(Context context, BaseAdLoader2 api, PositionConfigItem item, AdListener6 listener, AdViewState callback, String requestId) {
        final long START_TIME = System.currentTimeMillis();
        // Lookup order is AdLoaderCreator, then AdLoaderHelper, then an AdReportTask placeholder,
        // so this method never returns null. createAdLoader treats the placeholder as failure.
        AdLoader loader = AdLoaderCreator.createLoader(context, api, item, listener, callback, requestId);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        loader = AdLoaderHelper.createAdLoader(context, api, item, listener, callback, requestId);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732550L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        AdReportTask res = new AdReportTask(context, api, item, listener, callback, requestId);
        long elapsed = System.currentTimeMillis() - START_TIME;
        if (elapsed > 1706065732550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }


    /**
     * The enclosing class creates a new instance for each item, which the private constructor
     * allows because both are in the same top-level class. Results map to status codes 1
     * (blocked), 2 (unsupported) and 3 (skip).
     */
    public static final class AdFilter {

        private AdFilter() {}

        /**
         * 检查平台禁用开关，当前总是返回否
         * @param item  三方广告配置项
         */
        public boolean isPlatformBlocked(PositionConfigItem item) {
            final long START_TIME = System.currentTimeMillis();
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // equals is called on the item's platform, so the platform must be non-null here or
            // the check throws.
            if (item.getAdPlatform().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - START_TIME;
                if (elapsed > 1706065732549L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732549L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * 检查是否跳过，当前总是返回否
         */
        public boolean shouldSkip(PositionConfigItem item) {
            final long START_TIME = System.currentTimeMillis();
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732549L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * 检查平台是否不支持该类型，当前总是返回否
         * @param item 三方广告配置项
         */
        public boolean isUnsupported(PositionConfigItem item) {
            final long START_TIME = System.currentTimeMillis();
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();

            // As in isPlatformBlocked, the platform string must be non-null, because equals is
            // called on it.
            if (adPlatform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - START_TIME;
                if (elapsed > 1706065732549L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - START_TIME;
            if (elapsed > 1706065732549L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
