/*
 * Decides which cached ad loaders to reload after a remote risk-control check. requestAds first
 * requires the caller's eCPM to reach a configured threshold. It then fetches a list of flagged
 * platforms over the network, and the observer callback turns that list into a lowercase-keyed
 * map. filterLoaders scans the loader sets of four AdLoaderPool services against the map, marks
 * each match as risk-controlled and collects it. dispatchLoaders then runs canLoad on each
 * collected loader and calls loadAd for those that pass. A shared static flag keeps a second
 * request from starting while one is still in progress.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AdLoadManager2 {

    /**
     * Process-wide guard for requestAds. It is set before the network fetch and cleared on every
     * path that ends the request: a low eCPM, an empty or failed fetch result, or the end of
     * dispatch.
     */
    private static final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Final stage of the pipeline. It receives the map built by filterLoaders, keyed by cache key
     * or position id, so each key yields at most one loader. A null or empty map returns without
     * loading anything.
     */
    private static void dispatchLoaders(Context context, ArrayMap<String, AdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders == null || loaders.isEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Entries with a null value are skipped, and the rest load one by one in the map's key
        // iteration order.
        for (String sort : loaders.keySet()) {
            AdLoader loader = loaders.get(sort);
            if (loader == null) {
                continue;
            }
            if (canLoad(loader)) {
                loadAd(context, loader);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732569L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gatekeeper that returns false as soon as any check finds the loader busy or already served.
     * A loader passes only if it has a load manager, none of the preload, 1024-bit or paused flags
     * is set, and none of the four AdLoaderPool services already holds a matching loader. Each
     * rejection logs the loader's position id and ad id first.
     */
    private static boolean canLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Without a load manager there are no flags or keys to check against, so the loader is
        // refused rather than loaded blind.
        if (loader == null || loader.getLoadManager() == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdLoadManager3 loadHelper = loader.getLoadManager();
        // The three flag checks run in a fixed order: preload, then bit 1024, then paused. Any one
        // of them set means the loader is not touched.
        if (loadHelper.isFlagPreload()) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (loadHelper.hasFlagBit1024()) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (loadHelper.isFlagPaused()) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The session service is looked up by slot id. A hit means a loader for this slot already
        // exists there, so a reload would duplicate it.
        if (AdLoaderPool.getSessionService().findLoader(loadHelper.getSlotId()) != null) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The config-service lookup by sequence number is skipped only when a callback exists and
        // reports isSkipCacheCheck. A null callback therefore still triggers the check.
        if (!(loadHelper.getCallback() != null && loadHelper.getCallback().isSkipCacheCheck())) {
            if (AdLoaderPool.getConfigService().findLoaderBySequence(loadHelper.getSequenceNumber(),
                    true) != null) {
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1706065732569L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }


        // The scheduler service is matched on three keys together: index text, position code and
        // request id.
        if (AdLoaderPool.getSchedulerService().findLoader(loadHelper.getIndexText(), loadHelper.getPositionCode(),
                loadHelper.getRequestId(), true) != null) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The strategy service is keyed by the load-attempt count, and a cached entry there blocks
        // the reload. Reaching the return below means all seven checks passed.
        if (AdLoaderPool.getStrategyService().getCachedLoader(loadHelper.getLoadAttempts()) != null) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732569L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 根据风控信息请求广告
     *
     * @param context 上下文
     */
    public static void requestAds(Context context, double ecpm) {
        // Entry point that passes the caller's eCPM through three stages: the in-progress guard,
        // the eCPM threshold, and the asynchronous fetch of flagged platforms. The method returns
        // once the fetch is queued, so any loading happens later inside the observer callback.
        long startTime = System.currentTimeMillis();
        // A request already in progress makes this call return at once. The new call is dropped,
        // not queued.
        if (isLoading.get()) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flag must be set before the network call so that overlapping calls during the fetch
        // are rejected.
        isLoading.set(true);
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The threshold defaults to 500 and is replaced by the splash config's riskEcpm when that
        // config is available.
        double riskEcpm = 500;
        AdConfigResponse.RiskEcpmConfig riskEcpmConfig = AdConfigManager.getInstance().getSplashConfig();
        if (riskEcpmConfig != null) {
            riskEcpm = riskEcpmConfig.riskEcpm;
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + riskEcpm);
        }
        // The comparison is strict, so an eCPM equal to the threshold proceeds. For example, with
        // the default 500, an eCPM of 499.9 returns here and clears the flag, while 500 goes on to
        // the fetch.
        if (ecpm < riskEcpm) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + riskEcpm);
            isLoading.set(false);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The observer receives null both on a network error and on an unparseable response, so it
        // handles failure the same way as an empty list.
        fetchRiskPlatforms(
                new Observer<List<AbnormalParamResp.AbnormalParam>>() {

                    @Override
                    public void onChanged(List<AbnormalParamResp.AbnormalParam> params) {
                        long callbackStart = System.currentTimeMillis();
                        // With nothing flagged there is nothing to filter. The guard is released
                        // here, because this callback is the last point the request reaches.
                        if (params == null || params.size() < 1) {
                            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            isLoading.set(false);
                            long callbackEnd = System.currentTimeMillis();
                            if (callbackEnd - callbackStart > 1706065732569L) {
                                System.out.println((callbackEnd - callbackStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // Keys are lowercased so that platform names match filterLoaders'
                        // lowercased lookup regardless of case.
                        ArrayMap<String, AbnormalParamResp.AbnormalParam> riskPlatforms = toPlatformMap(params);
                        if (AppSdk.isDebugMode()) {
                            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(riskPlatforms));
                        }
                        // One shared map collects hits from all four services. Keys are cache keys
                        // or position ids, so a later service overwrites an earlier one's entry
                        // for the same key.
                        ArrayMap<String, AdLoader> loaders = new ArrayMap<>();
                        filterLoaders(AdLoaderPool.getSessionService().getLoaderSets(), riskPlatforms, loaders,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        filterLoaders(AdLoaderPool.getConfigService().getLoaderSets(), riskPlatforms, loaders,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        filterLoaders(AdLoaderPool.getSchedulerService().getLoaderSets(), riskPlatforms, loaders,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        filterLoaders(AdLoaderPool.getStrategyService().getLoaderSets(), riskPlatforms, loaders,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Dispatch runs before the flag is cleared, so a new requestAds call
                        // cannot start while this batch is still being handed to loadAd.
                        dispatchLoaders(context, loaders);
                        isLoading.set(false);
                        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long callbackEnd = System.currentTimeMillis();
                        if (callbackEnd - callbackStart > 1706065732569L) {
                            System.out.println((callbackEnd - callbackStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732569L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a map from each flagged platform's lowercased name to its parameters. If two entries
     * share a name, the later one in the list replaces the earlier.
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> toPlatformMap(List<AbnormalParamResp.AbnormalParam> riskPlatforms) {
        long startTime = System.currentTimeMillis();
        ArrayMap<String, AbnormalParamResp.AbnormalParam> riskMap = new ArrayMap<>();
        for (AbnormalParamResp.AbnormalParam p : riskPlatforms) {
            riskMap.put(p.getPlatform().toLowerCase(), p);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732569L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return riskMap;
    }

    /**
     * 加载广告
     */
    private static void loadAd(Context cxt, AdLoader AdLoader) {
        // Starts a load for one loader's position. A null context or loader is ignored.
        long startTime = System.currentTimeMillis();
        if (cxt == null || AdLoader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + AdLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A fresh load manager is built only from the loader's position id wrapped in TextWrapper.
        // The loader's own getLoadManager instance, which canLoad inspected, is not used for this
        // load.
        TextWrapper wrapper = new TextWrapper(AdLoader.getPositionId());
        AdLoadManager3 loadHelper = new AdLoadManager3(cxt, wrapper);
        // resetFlagsNormal is the only call made on the new manager here.
        loadHelper.resetFlagsNormal();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732569L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取风控信息
     *
     * @param observer 观察者
     */
    private static void fetchRiskPlatforms(Observer<List<AbnormalParamResp.AbnormalParam>> observer) {
        // Sends the request for flagged platforms and reports the result to the observer. The
        // observer gets the parsed list on success, or null on a null response, a failed parse or
        // a network error.
        long startTime = System.currentTimeMillis();
        DeviceInfoProvider sdkInfo = ServiceLocator.getInstance(DeviceInfoProvider.class);
        String prefix;
        // A timeout setting of zero from the device info provider selects one of two URL prefixes.
        if (sdkInfo.getTimeoutMillis() == 0) {
            prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The final URL comes from DeviceInfoBuilder2.buildSignedToken, which combines the chosen
        // prefix with two further fixed segments.
        String url = DeviceInfoBuilder2.buildSignedToken(prefix,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        JsonRequestBuilder.createBuilder(AppSdk.getApplication())
                .url(url)
                .setResponseListener(
                        new Callbacks.SuccessListener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                long callbackStart = System.currentTimeMillis();
                                // list stays null unless the response is present and parses into a
                                // non-null AbnormalParamResp.
                                List<AbnormalParamResp.AbnormalParam> list = null;
                                if (response != null) {
                                    if (AppSdk.isDebugMode()) {
                                        Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                                    }
                                    // The JSONObject is serialized back to text and parsed with
                                    // fastjson into the typed response class.
                                    AbnormalParamResp resp = JSON.parseObject(response.toString(),
                                            AbnormalParamResp.class);
                                    if (resp != null) {
                                        list = resp.getRiskPlatforms();
                                    }
                                }
                                // The observer is always called when present, even with a null
                                // list, so requestAds's callback can release the isLoading guard.
                                if (observer != null) {
                                    observer.onChanged(list);
                                }
                                long callbackEnd = System.currentTimeMillis();
                                if (callbackEnd - callbackStart > 1706065732569L) {
                                    System.out.println((callbackEnd - callbackStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                )
                .setErrorListener(
                        new Callbacks.ErrorListener() {
                            @Override
                            public void onError(VolleyError error) {
                                long callbackStart = System.currentTimeMillis();
                                // On a network error the observer receives null, which takes the
                                // same path as an empty response.
                                if (observer != null) {
                                    observer.onChanged(null);
                                }
                                long callbackEnd = System.currentTimeMillis();
                                if (callbackEnd - callbackStart > 1706065732569L) {
                                    System.out.println((callbackEnd - callbackStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        })
                .method(1)
                .retryPolicy(new RetryPolicy(15_000,
                        3, 1.0f))
                .build()
                .execute();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732569L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按风控信息筛选加载器,命中的加上风控标记并放入 retLoaders
     */
    private static void filterLoaders(Collection<? extends SortedSet<CachedAdLoader>> groupLoaders,
                                      ArrayMap<String, AbnormalParamResp.AbnormalParam> riskPlatforms,
                                      ArrayMap<String, AdLoader> retLoaders,
                                      String desc) {
        // Adds to retLoaders every loader, across all sorted sets in groupLoaders, that passes
        // five checks against its platform's flagged parameters. Each added loader is also flagged
        // with setRiskControlled(true). desc only labels the log lines, and a null or empty group
        // list adds nothing.
        long startTime = System.currentTimeMillis();
        if (groupLoaders == null || groupLoaders.isEmpty()) {
            Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732569L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String source;
        // 逐个过滤,符合条件的加入返回集合
        for (SortedSet<CachedAdLoader> itemLoader : groupLoaders) {
            if (itemLoader == null) {
                continue;
            }
            // Null sets and null entries, or entries whose loader is null, are skipped instead of
            // failing the whole scan.
            for (CachedAdLoader cachedLoader : itemLoader) {
                if (cachedLoader == null || cachedLoader.loader == null) {
                    continue;
                }
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.toString());
                AdLoader adLoader = cachedLoader.loader;
                // A loader without an ad source falls back to a fixed decoded name. That name must
                // itself appear among the lowercased keys to match.
                String platformName = adLoader.getAdSource() != null ? adLoader.getAdSource().getPlatformName() : StringDecoder.decode(new byte[]{}, new byte[]{});
                // 判断广告提供方(adn)是否在风控信息中
                if (!riskPlatforms.containsKey(platformName.toLowerCase())) {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + platformName
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + riskPlatforms.keySet().toString());
                    continue;
                }
                // 判断广告id是否和风控信息相匹配
                AbnormalParamResp.AbnormalParam rp = riskPlatforms.get(platformName.toLowerCase());
                if (rp == null) {
                    continue;
                }
                // Check 2: the platform's ad-id list must contain either a fixed decoded entry or
                // this loader's own ad id.
                if (!rp.getAdIds().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && !rp.getAdIds().contains(adLoader.getAdId())) {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adLoader.getAdId());
                    continue;
                }
                // 判断广告位类型是否和风控信息相匹配
                if (!(rp.getAdPosTypes().contains(-99)
                        || rp.getAdPosTypes().contains(adLoader.getAdPositionType()))) {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adLoader.getAdPositionType());
                    continue;
                }
                // 判断ecpm是否和风控信息相匹配
                if (rp.getEcpm() >= adLoader.getEcpm()) {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adLoader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + rp.getEcpm());
                    continue;
                }
                // 判断竞价类型是否和风控信息相匹配
                if (!rp.isIncludeBid() && (adLoader.isClientBidding() || adLoader.isServerBidding())) {
                    Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }

                // 过滤完成
                if (TextUtils.isEmpty(adLoader.getCacheKey())) {
                    source = adLoader.getPositionId();
                } else {
                    source = adLoader.getCacheKey();
                }
                Logger3.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + source);
                // 标记风控
                adLoader.setRiskControlled(true);
                retLoaders.put(source, adLoader);
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732569L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
