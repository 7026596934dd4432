/*
 * Chooses which pooled ad loader an ad position should use next, and lists the loaders currently
 * held for a scene. Each selection reads the position's config and asks up to four pool services
 * (session cache, config, strategy, scheduler) for candidates, but only when that pool's gate
 * allows it. It passes currentLoader and forceRefresh to every service. The candidates are reduced
 * to one best loader, either by pairwise eCPM comparison or by a TreeSet of LoaderPriority
 * wrappers, and that loader is then checked against the current loader on price, load-state rank
 * and cache freshness. A replacement is returned and started unless auto-start is disabled; a null
 * result, or an empty first slot, means keep the current loader.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 广告加载器选择器
 * 从各个池化服务中选出价格最高的广告
 */
public class AdLoaderSelector {

    /**
     * 从各个池化服务中选出价格最高的广告（价格相同时优先级：CACHED > CONFIG > STRATEGY > SCHEDULER）
     *
     * @param adPosId 广告位ID
     * @param config 配置
     * @param currentLoader 当前缓存的广告加载器（可为null）
     * @param forceRefresh 是否强制刷新
     * @param disableAutoStart 是否禁用自动启动加载（true=不自动启动，false=自动启动）
     * @return 选出的最佳广告加载器，如果没有更好的则返回null
     */
    public static AdLoader selectBestLoader(String adPosId, AdLoadManager3 config, AdLoader currentLoader, boolean forceRefresh, boolean disableAutoStart) {
        // The start time is read so each return path can measure how long selection took; every
        // one of those checks prints only when the elapsed milliseconds exceed the fixed constant.
        long selectTime = System.currentTimeMillis();

        // 记录当前广告价格（如果currentLoader不为null）
        double currentPrice = currentLoader != null ? currentLoader.getEcpm() : -1;

        // 查询广告位配置（用于过滤广告池）
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(adPosId);

        // 获取配置参数
        String sessionKey = config.getSessionKey();
        // Each key addresses a different pool service below, while positionId is used in this
        // method only as the log tag.
        String configKey = config.getConfigKey();
        String schedulerKey = config.getSchedulerKey();
        String strategyKey = config.getStrategyKey();
        String positionId = config.getPositionId();

        // 从各个来源获取广告加载器
        AdLoader configLoader = null;
        // The config pool is queried only when the pool manager allows this position under its
        // config; otherwise configLoader stays null and simply drops out of the price comparison.
        if (AdPoolManager.getInstance().canShowPosition(adPosId, positionConfig)) {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // currentLoader and forceRefresh are handed to the service, so it may return
            // currentLoader itself, which is what the identity check further down relies on.
            configLoader = AdLoaderPool.getConfigService().selectConfigLoader(configKey, currentLoader, forceRefresh, true);
            if (configLoader != null) {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + configLoader.getSourceId());
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + configLoader.getEcpm());
            } else {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader schedulerLoader = null;
        // Scheduler candidates depend on the global ad switch rather than on this position's
        // config, and the scheduler call is also keyed by the position id and position type.
        if (AdConfigManager.isAdEnabled()) {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            schedulerLoader = AdLoaderPool.getSchedulerService().selectSchedulerLoader(schedulerKey, adPosId, config.getPositionType(), currentLoader, forceRefresh, true);
            if (schedulerLoader != null) {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + schedulerLoader.getSourceId());
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + schedulerLoader.getEcpm());
            } else {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader cachedLoader = null;
        // A null position config turns the session cache pool off, because the cache flag can only
        // be read from a config.
        if (positionConfig != null && positionConfig.isEnableCache()) {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedLoader = AdLoaderPool.getSessionService().selectSessionLoader(sessionKey, currentLoader, forceRefresh, true);
            if (cachedLoader != null) {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getSourceId());
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getEcpm());
            } else {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader strategyLoader = null;
        // The strategy pool has its own gate in the bottom pool cache, and unlike the other three
        // service calls this one takes no trailing boolean.
        if (BottomAdPoolCache.getInstance().canShowAd(adPosId, positionConfig)) {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            strategyLoader = AdLoaderPool.getStrategyService().selectStrategyLoader(strategyKey, currentLoader, forceRefresh);
            if (strategyLoader != null) {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyLoader.getSourceId());
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyLoader.getEcpm());
            } else {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 从四个加载器中选择价格最高的
        AdLoader bestLoader = pickHigherPriceLoader(cachedLoader, pickHigherPriceLoader(configLoader, pickHigherPriceLoader(strategyLoader, schedulerLoader)));

        // Ties in the nested calls above resolve from the inside out, because
        // pickHigherPriceLoader keeps its first argument on equal eCPM. For example, strategy 5.0
        // and scheduler 5.0 give strategy, config 5.0 then beats it, and cached 4.0 loses, so
        // config is chosen. With all four null, bestLoader is null and the method returns null.
        if (bestLoader != null) {
            // This is a reference comparison: a pool handing back the very loader already in use
            // means nothing better exists, so null tells the caller to keep it.
            if (bestLoader == currentLoader) {
                // bestLoader 等于 currentLoader，返回 null，表示没有更好的加载器
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The same timing check is repeated before every return so that each exit is
                // measured from the single start time.
                long elapsed = System.currentTimeMillis() - selectTime;
                if (elapsed > 1706065732566L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // 比较逻辑：优先比较 eCPM，eCPM 相同的情况下比较加载状态排序值
            double bestPrice = bestLoader.getEcpm();
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + bestLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);

            // Price and rank checks are skipped only when forceRefresh is set, a current loader
            // exists and its cache is still fresh; then the best loader replaces the current one
            // even at a lower eCPM. With no current loader, currentPrice is -1, so a candidate
            // with eCPM of 0 or more always passes the first case.
            if (!forceRefresh || currentLoader == null || !LoaderCacheManager.isCacheFresh(currentLoader)) {
                // 情况1：eCPM 降低，不替换
                if (bestPrice < currentPrice) {
                    // For example, a best candidate at 3.0 against a current ad at 4.5 lands here,
                    // and the current ad stays.
                    Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - selectTime;
                    if (elapsed > 1706065732566L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }

                // 情况2：eCPM 一致
                if (bestPrice == currentPrice) {
                    // The candidate wins an equal-price tie only with a strictly higher rank. For
                    // example, a current loader that was already shown ranks 6 and loses to an
                    // equal-price candidate that has not finished loading, which ranks 10. A null
                    // current loader ranks -1, which can only meet a candidate priced -1, and that
                    // candidate always wins.
                    int bestRank = getLoaderRank(bestLoader);
                    int currentRank = getLoaderRank(currentLoader);

                    // 当前加载器的排序值不低于最优加载器，保持当前广告，不替换
                    if (currentRank >= bestRank) {
                        Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - selectTime;
                        if (elapsed > 1706065732566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return null;
                    }
                }
            } else {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);
            }

            // 未禁用自动启动时，启动最优加载器
            if (!disableAutoStart) {
                // A null return never starts anything, so only a loader that passed every check is
                // started here.
                bestLoader.startLoad();
            }
            long elapsed = System.currentTimeMillis() - selectTime;
            if (elapsed > 1706065732566L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bestLoader;
        }

        // This point is reached only when every pool was gated off or returned no loader.
        long elapsed = System.currentTimeMillis() - selectTime;
        if (elapsed > 1706065732566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 从两个加载器中选择价格更高的，价格相同时选择 loader1
     *
     * @param loader1 加载器1
     * @param loader2 加载器2
     * @return 选中的加载器，如果两者都为null则返回null
     */
    private static AdLoader pickHigherPriceLoader(AdLoader loader1, AdLoader loader2) {
        // Only eCPM is compared. Null handling follows from the order of the checks: a null
        // loader1 returns loader2, which may itself be null.
        long startTime = System.currentTimeMillis();
        if (loader1 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732566L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader2;
        }
        if (loader2 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732566L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader1;
        }
        // Using >= keeps loader1 on equal price, which is what gives the earlier argument priority
        // in the nested calls of selectBestLoader.
        if (loader1.getEcpm() >= loader2.getEcpm()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732566L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader1;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732566L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader2;
        }
    }

    /**
     * 从各个池化服务中选出价格最高和次高的广告
     *
     * @param adPosId 广告位ID
     * @param config 配置
     * @param currentLoader 当前缓存的广告加载器（可为null）
     * @param forceRefresh 是否强制刷新
     * @param disableAutoStart 是否禁用自动启动加载（true=不自动启动，false=自动启动）
     * @return 长度为2的数组：[0] 为选出的最佳加载器（没有更好的则为null），[1] 为次佳加载器（可为null）
     */
    public static AdLoader[] selectBestLoaders(String adPosId, AdLoadManager3 config, AdLoader currentLoader, boolean forceRefresh, boolean disableAutoStart) {
        // The gating and acceptance rules are the same as in selectBestLoader. The difference is
        // that each service returns an array whose slot 0 is treated as its best candidate, and
        // all slots are merged so that a runner-up can be reported as well.
        long selectTime = System.currentTimeMillis();

        // 记录当前广告价格（如果currentLoader不为null）
        double currentPrice = currentLoader != null ? currentLoader.getEcpm() : -1;

        // 查询广告位配置（用于过滤广告池）
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(adPosId);

        // 获取配置参数
        String sessionKey = config.getSessionKey();
        String configKey = config.getConfigKey();
        String schedulerKey = config.getSchedulerKey();
        String strategyKey = config.getStrategyKey();
        String positionId = config.getPositionId();

        // 从各个来源获取广告加载器
        AdLoader[] configLoaders = null;
        if (AdPoolManager.getInstance().canShowPosition(adPosId, positionConfig)) {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            configLoaders = AdLoaderPool.getConfigService().selectConfigLoaders(configKey, currentLoader, forceRefresh);
            // Only slot 0 is logged, but later slots of every array are still merged below through
            // addLoaders.
            if (configLoaders != null && configLoaders[0] != null) {
                AdLoader bestConfigLoader = configLoaders[0];
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestConfigLoader.getSourceId());
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestConfigLoader.getEcpm());
            } else {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] schedulerLoaders = null;
        if (AdConfigManager.isAdEnabled()) {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            schedulerLoaders = AdLoaderPool.getSchedulerService().selectSchedulerLoaders(schedulerKey, adPosId, config.getPositionType(), currentLoader, forceRefresh);
            if (schedulerLoaders != null && schedulerLoaders[0] != null) {
                AdLoader bestSchedulerLoader = schedulerLoaders[0];
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestSchedulerLoader.getSourceId());
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestSchedulerLoader.getEcpm());
            } else {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] cachedLoaders = null;
        if (positionConfig != null && positionConfig.isEnableCache()) {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedLoaders = AdLoaderPool.getSessionService().selectSessionLoaders(sessionKey, currentLoader, forceRefresh);
            if (cachedLoaders != null && cachedLoaders[0] != null) {
                AdLoader bestCachedLoader = cachedLoaders[0];
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCachedLoader.getSourceId());
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestCachedLoader.getEcpm());
            } else {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] strategyLoaders = null;
        if (BottomAdPoolCache.getInstance().canShowAd(adPosId, positionConfig)) {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            strategyLoaders = AdLoaderPool.getStrategyService().selectStrategyLoaders(strategyKey, currentLoader, forceRefresh);
            if (strategyLoaders != null && strategyLoaders[0] != null) {
                AdLoader bestStrategyLoader = strategyLoaders[0];
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestStrategyLoader.getSourceId());
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestStrategyLoader.getEcpm());
            } else {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Non-null entries are wrapped and kept in LoaderPriority's own ordering. A TreeSet does
        // not add an element that compares equal to one already present, so the add order (cached,
        // config, strategy, scheduler) decides which of two equal entries survives.
        NavigableSet<LoaderPriority> tailSet = new TreeSet<>();
        addLoaders(tailSet, cachedLoaders);
        addLoaders(tailSet, configLoaders);
        addLoaders(tailSet, strategyLoaders);
        addLoaders(tailSet, schedulerLoaders);
        // first() is the lowest element under LoaderPriority's ordering and is taken as the best
        // candidate; an empty set means no pool offered anything.
        LoaderPriority bestLoaderPriority = !tailSet.isEmpty() ? tailSet.first() : null;
        AdLoader bestLoader = bestLoaderPriority != null ? bestLoaderPriority.loader : null;
        // 把 currentLoader 也加入进来作为比较
        addLoaders(tailSet, currentLoader);
        // currentLoader joins the set only after the best was taken, so it can become the
        // runner-up but cannot displace the element already chosen as best. higher() returns the
        // next element strictly after the best, which may be currentLoader itself, or null when
        // nothing follows.
        LoaderPriority secondLoaderPriority = bestLoaderPriority != null && !tailSet.isEmpty() ? tailSet.higher(bestLoaderPriority) : null;
        AdLoader secondLoader = secondLoaderPriority != null ? secondLoaderPriority.loader : null;

        // 初始化结果数组（长度为2）
        AdLoader[] result = new AdLoader[2];
        result[0] = null;
        // Slot 1 defaults to the runner-up. Every early return below leaves slot 0 null, so a null
        // slot 0 means keep the current loader while slot 1 may still offer a fallback.
        result[1] = secondLoader;
        if (bestLoader != null) {
            // As in selectBestLoader, identity with the current loader means no replacement, but
            // the runner-up in slot 1 is still returned.
            if (bestLoader == currentLoader) {
                // bestLoader 等于 currentLoader，结果中不放最优加载器
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - selectTime;
                if (elapsed > 1706065732566L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }

            // 比较逻辑：优先比较 eCPM，eCPM 相同的情况下比较加载状态排序值
            double bestPrice = bestLoader.getEcpm();
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + bestLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);

            // This uses the same force-refresh rule as selectBestLoader: a fresh current loader
            // under forceRefresh is replaced without any price or rank check.
            if (!forceRefresh || currentLoader == null || !LoaderCacheManager.isCacheFresh(currentLoader)) {
                // 情况1：eCPM 降低，不替换，最优加载器作为次佳返回
                if (bestPrice < currentPrice) {
                    Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPrice
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Here the best candidate is cheaper than the current ad, so it overwrites the
                    // runner-up in slot 1 instead of being used. For example, current 4.5, best
                    // 3.0 and runner-up 2.0 return null in slot 0 and the 3.0 loader in slot 1.
                    result[1] = bestLoader;
                    long elapsed = System.currentTimeMillis() - selectTime;
                    if (elapsed > 1706065732566L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }

                // 情况2：eCPM 一致
                if (bestPrice == currentPrice) {
                    int bestRank = getLoaderRank(bestLoader);
                    int currentRank = getLoaderRank(currentLoader);

                    // 当前加载器的排序值不低于最优加载器，保持当前广告，不替换
                    if (currentRank >= bestRank) {
                        Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - selectTime;
                        if (elapsed > 1706065732566L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }
                }
            } else {
                Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice);
            }

            // 未禁用自动启动时，启动最优加载器
            if (!disableAutoStart) {
                // The start happens before slot 0 is filled, so a returned best loader has already
                // been started unless auto-start is disabled.
                bestLoader.startLoad();
            }

            // Slot 0 is set only on this path, after every acceptance check has passed.
            result[0] = bestLoader;
        }
        long elapsed = System.currentTimeMillis() - selectTime;
        if (elapsed > 1706065732566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 从各个池化服务中选出价格最高的广告，并自动启动加载
     *
     * @param adPosId  广告位ID
     * @param config   配置
     * @param currentLoader  当前缓存的广告加载器（可为null）
     * @param forceRefresh 是否强制刷新
     * @return 选出的最佳广告加载器，如果没有更好的则返回null
     */
    public static AdLoader selectLoader(String adPosId, AdLoadManager3 config, AdLoader currentLoader, boolean forceRefresh) {
        // This always passes disableAutoStart as false, so whatever loader is chosen is started
        // before it is returned.
        long selectTime = System.currentTimeMillis();
        AdLoader result = selectBestLoader(adPosId, config, currentLoader, forceRefresh, false);
        long elapsed = System.currentTimeMillis() - selectTime;
        if (elapsed > 1706065732566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取加载器的加载状态排序值
     *
     * 未加载完成：10；加载完成且未在加载、未过期、未展示：9；
     * 加载中：8；已过期：7；已展示：6；loader 为 null：-1
     *
     * @param loader 广告加载器
     * @return 排序值
     */
    private static int getLoaderRank(@Nullable AdLoader loader) {
        // In both selectors a higher rank wins an equal-eCPM tie, which makes an unfinished loader
        // the strongest candidate at the same price.
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732566L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        // 是否加载中
        boolean isLoading = loader.isLoading();
        // 是否过期
        boolean isExpired = loader.isExpired();
        // 是否已展示
        boolean isShown = loader.isShown();
        // 是否加载完成
        boolean isLoadSuccess = loader.isLoadSuccess();

        // The states are checked in a fixed order and a loader matching several takes the first
        // match; for example, a loaded loader that is both loading and expired ranks 8, not 7.
        boolean isGoodLoader = isLoadSuccess && !isLoading && !isExpired && !isShown;
        int loadRank = 0;
        if (!loader.isLoadSuccess()) {
            loadRank = 10;
        } else if (isGoodLoader) {
            loadRank = 9;
        } else if (isLoading) {
            loadRank = 8;
        } else if (isExpired) {
            loadRank = 7;
        } else if (isShown) {
            loadRank = 6;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadRank;
    }

    /**
     * 获取广告位下最新的广告列表
     *
     * @param adPosId 广告位ID（应不为空）
     * @param scene   场景标识
     * @return 广告项列表，已排序
     */
    public static List<AdItem> getLoaderInfos(@NonNull String adPosId, int scene) {
        // Unlike the selectors, this lists every loader held by the enabled pools for a scene,
        // without comparing against a current loader or starting anything.
        long startTime = System.currentTimeMillis();
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfig(adPosId);
        // The session cache is keyed by the position's base id from getVAdPosId, falling back to
        // adPosId when the config is missing or that value is empty.
        String baseAdPosition = positionConfig != null ? positionConfig.getVAdPosId() : null;
        if (TextUtils.isEmpty(baseAdPosition)) {
            baseAdPosition = adPosId;
        }
        // The other three pools are keyed by the scene number as a string, so scene 3 gives the
        // key "3" for each of them.
        String schedulerKey = String.valueOf(scene);
        String configKey = String.valueOf(scene);
        String strategyKey = String.valueOf(scene);
        // 获取最新的广告项列表（各个广告池都获取）
        List<AdItem> loaderInfos = new ArrayList<AdItem>();

        // 检查广告位是否启用显示
        boolean enableConfig = AdPoolManager.getInstance().canShowPosition(adPosId, positionConfig);
        // 检查调度广告是否启用
        boolean enableScheduler = AdConfigManager.isAdEnabled();
        // 检查缓存广告位是否启用（使用后台配置的 isEnableCache 字段）
        boolean enableCached = positionConfig != null && positionConfig.isEnableCache();
        // 检查广告位后台广告是否启用显示
        boolean enableStrategy = BottomAdPoolCache.getInstance().canShowAd(adPosId, positionConfig);

        // 1. 从 CACHED 池获取（如果启用缓存）
        if (enableCached) {
            // The same four gates as in the selectors decide which pools are read; a disabled pool
            // adds nothing to the list.
            Set<CachedAdLoader> cachedItems = AdLoaderPool.getSessionService().getSessionCache(baseAdPosition, true);
            addLoaderInfos(loaderInfos, cachedItems);
        }

        // 2. 从 CONFIG 池获取（如果广告位启用显示）
        if (enableConfig) {
            Set<CachedAdLoader> configItems = AdLoaderPool.getConfigService().getConfigCache(configKey, true);
            addLoaderInfos(loaderInfos, configItems);
        }

        // 3. 从 STRATEGY 池获取（如果广告位后台广告启用显示，使用 scene 作为 key）
        if (enableStrategy) {
            Set<CachedAdLoader> strategyItems = AdLoaderPool.getStrategyService().getStrategyCache(strategyKey, true);
            addLoaderInfos(loaderInfos, strategyItems);
        }

        // 4. 从 SCHEDULER 池获取（如果调度广告启用，使用 scene 作为 key）
        if (enableScheduler) {
            Set<CachedAdLoader> schedulerItems = AdLoaderPool.getSchedulerService().getSchedulerCache(schedulerKey, true);
            addLoaderInfos(loaderInfos, schedulerItems);
        }

        // Collections.sort is stable, so items the comparator treats as equal keep the order they
        // were added in: cached, config, strategy, scheduler. A loader held by two pools appears
        // twice, since nothing removes duplicates.
        Collections.sort(loaderInfos, new ScoredItemComparator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderInfos;
    }

    /**
     * 将非null的广告加载器包装后添加到集合
     *
     * @param targetList 目标集合
     * @param loaders    广告加载器数组（可能包含null元素）
     */
    private static void addLoaders(Collection<LoaderPriority> targetList, @Nullable AdLoader... loaders) {
        // Varargs lets this take a whole pool array or a single loader. A null array is skipped
        // and null elements are dropped, so passing a null currentLoader adds nothing.
        long startTime = System.currentTimeMillis();
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    // With a TreeSet target, an element that compares equal to one already present
                    // is not added, and the earlier one stays.
                    targetList.add(new LoaderPriority(loader));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将 CachedAdLoader 集合中的广告加载器转换为 AdItem 并添加到目标列表
     *
     * @param targetList           目标列表
     * @param cachedAdLoaders 广告加载器集合（可能为空）
     */
    private static void addLoaderInfos(List<AdItem> targetList, Set<CachedAdLoader> cachedAdLoaders) {
        long startTime = System.currentTimeMillis();
        // A null or empty set adds nothing.
        if (cachedAdLoaders == null || cachedAdLoaders.size() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732566L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 转换为 AdItem 并添加到结果列表
        for (CachedAdLoader cachedAdLoader : cachedAdLoaders) {
            // Each entry's loader is wrapped in an AdItem in the set's iteration order, with no
            // null or duplicate check.
            AdLoader loader = cachedAdLoader.loader;
            targetList.add(new AdItem(loader));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732566L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
