/*
 * Turns protobuf-decoded ad configuration messages into the app's own bean objects. There are two
 * public entry points: toPositionConfigBean maps a single position's AdConfigResp into a
 * PositionConfigBean, and convertResponse maps the global Resp into an AdConfigResponse. Each
 * entry point hands nested messages and repeated fields to a private helper for that type. Some
 * helpers call others, for example frequency config to high-price fields and impression limits to
 * platform limits. Every method returns null for null input and otherwise builds a new result
 * object, and none of them keeps state between calls, so they can be called in any order.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static, so callers use the class name directly and no instance holds shared
 * data.
 */
public class AdConfigConverter {
    /**
     * Builds one AdConfigResponse.PoolConfig per incoming entry, in the same order. An empty input
     * list gives an empty result list; only a null list gives null.
     */
    private static List<AdConfigResponse.PoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> list) {
        long startTime = System.currentTimeMillis();
        if ( list == null ) {
            long elapsed = System.currentTimeMillis() - startTime;
            if ( elapsed > 1706065732421L ) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return null;
        }
        List<AdConfigResponse.PoolConfig> result = new ArrayList<>();
        for ( GlobalConfigBeanPb.PoolConfig config : list ) {
            AdConfigResponse.PoolConfig poolConfig = new AdConfigResponse.PoolConfig();
            poolConfig.adType = config.getAdType();
            poolConfig.poolId = config.getPoolId();
            // The getter's list is assigned directly, without the new ArrayList wrapping used for
            // fillAudience in convertFreqConfig.
            poolConfig.positionIds = config.getPositionIdList();
            result.add(poolConfig);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1706065732421L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return result;
    }

    /**
     * Wraps the single riskEcpm value in a RiskEcpmConfig, so a present but default message still
     * yields a non-null object whose riskEcpm is the message's value.
     */
    private static AdConfigResponse.RiskEcpmConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo vo) {
        long startTime = System.currentTimeMillis();
        if ( vo == null ) {
            long elapsed = System.currentTimeMillis() - startTime;
            if ( elapsed > 1706065732421L ) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return null;
        }
        AdConfigResponse.RiskEcpmConfig riskShow = new AdConfigResponse.RiskEcpmConfig();
        riskShow.riskEcpm = vo.getRiskEcpm();
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1706065732421L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return riskShow;
    }

    /**
     * Copies the request-frequency settings field by field into an AdReqFreqConfig. The nested
     * high-price recycle entries are delegated to convertHighPriceFields, so their null and empty
     * handling comes from that method.
     */
    private static AdConfigResponse.AdReqFreqConfig convertFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto dto) {
        long startTime = System.currentTimeMillis();
        if ( dto == null ) {
            long elapsed = System.currentTimeMillis() - startTime;
            if ( elapsed > 1706065732421L ) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return null;
        }
        AdConfigResponse.AdReqFreqConfig freqConfig = new AdConfigResponse.AdReqFreqConfig();
        freqConfig.fillSkipRate = dto.getFillSkipRate();
        // The audience list is copied into a new ArrayList, so later changes to
        // freqConfig.fillAudience do not touch the message's list.
        freqConfig.fillAudience = new ArrayList<>(dto.getFillAudienceList());
        freqConfig.freqTime = dto.getFreqTime();
        freqConfig.freqAdIdCeil = dto.getFreqAdIdCeil();
        freqConfig.shareEcpm = dto.getShareEcpm();
        freqConfig.shareStatus = dto.getShareStatus();
        freqConfig.mergeStatus = dto.getMergeStatus();
        freqConfig.firstUnshowRecycleStatus = dto.getFirstUnshowRecycleStatus();
        freqConfig.highPriceUnShowRecycleFields = convertHighPriceFields(dto.getHighPriceUnShowRecycleFieldsList());
        freqConfig.highPriceCacheTime = dto.getHighPriceCacheTime();
        freqConfig.highPriceBackendNotify = dto.getHighPriceBackendNotify();
        freqConfig.highPriceUnshowRecycleStatus = dto.getHighPriceUnshowRecycleStatus();
        freqConfig.bidCacheStatus = dto.getBidCacheStatus();
        // The list is assigned only when it has entries. With a count of zero the field keeps
        // whatever AdReqFreqConfig starts with, rather than receiving an empty list.
        if ( dto.getUnusedSharePoolPositionListCount() > 0 ) {
            freqConfig.unusedSharePoolPositionList = new ArrayList<>(dto.getUnusedSharePoolPositionListList());
        }
        freqConfig.clientBid = dto.getClientBid();
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1706065732421L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return freqConfig;
    }

    /**
     * Maps one position's config response into a PositionConfigBean. Repeated fields are set only
     * when non-empty, and strings only when TextUtils.isEmpty is false, so absent or blank values
     * leave the bean's own defaults in place. Scalar flags and numbers are copied unconditionally.
     */
    public static PositionConfigBean toPositionConfigBean(AdConfigProto.AdConfigResp resp) {
        long startTime = System.currentTimeMillis();
        if ( resp == null ) {
            long elapsed = System.currentTimeMillis() - startTime;
            if ( elapsed > 1706065732421L ) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return null;
        }
        PositionConfigBean bean = new PositionConfigBean();
        // Normal and bid rule lists both go through convertAdRuleConfig. An empty list leaves
        // adConfig unset instead of setting an empty ArrayList.
        if ( resp.getConfigsList() != null && resp.getConfigsList().size() > 0 ) {
            ArrayList<PositionConfigBean.PositionConfigItem> configItems = new ArrayList<>();
            for ( AdConfigProto.AdConfigResp.AdRuleConfig config : resp.getConfigsList() ) {
                configItems.add(convertAdRuleConfig(config));
            }
            bean.setAdConfig(configItems);
        }
        bean.setAdPositionType(resp.getAdPositionType());
        if ( !TextUtils.isEmpty(resp.getAdPositionTypeName()) ) {
            bean.setAdPositionTypeName(resp.getAdPositionTypeName());
        }
        if ( !TextUtils.isEmpty(resp.getAdPosName()) ) {
            bean.setAdPosName(resp.getAdPosName());
        }
        // The crowd id is written twice, once here as the audience id and again at the setCrowdId
        // call below, so both bean fields carry the same string.
        if ( !TextUtils.isEmpty(resp.getCrowdId()) ) {
            bean.setAudienceId(resp.getCrowdId());
        }
        if ( resp.getBidConfigsList() != null && resp.getBidConfigsList().size() > 0 ) {
            ArrayList<PositionConfigBean.PositionConfigItem> bidItems = new ArrayList<>();
            for ( AdConfigProto.AdConfigResp.AdRuleConfig config : resp.getBidConfigsList() ) {
                bidItems.add(convertAdRuleConfig(config));
            }
            bean.setBidConfigs(bidItems);
        }
        // The proto-side and bean-side names differ here: cacheAfterShow feeds cacheEmptyAutoPush,
        // and priceRatioStatus feeds cacheNotEmptyAutoBidding.
        bean.setCacheEmptyAutoPush(resp.getCacheAfterShow());
        bean.setCacheNotEmptyAutoBidding(resp.getPriceRatioStatus());
        if ( !TextUtils.isEmpty(resp.getCpAdPosId()) ) {
            bean.setCpAdPosId(resp.getCpAdPosId());
        }
        if ( !TextUtils.isEmpty(resp.getCrowdId()) ) {
            bean.setCrowdId(resp.getCrowdId());
        }
        bean.setEnableCache(resp.getSupportCacheStatus());
        bean.setEnableCacheHighEcpmAdPool(resp.getHighStatus());
        // The explicit cast narrows the value to int. If the getter returns a long, a value past
        // the int range wraps around; for example, 2147483648 would become -2147483648.
        bean.setIntervalTime((int) resp.getIntervalTime());
        // Both limit lists are copied into new ArrayLists only when non-empty, matching the
        // handling of the rule lists above.
        if ( resp.getLimitAdIdList() != null && resp.getLimitAdIdList().size() > 0 ) {
            bean.setLimitAdId(new ArrayList<>(resp.getLimitAdIdList()));
        }
        if ( resp.getLimitPlatformList() != null && resp.getLimitPlatformList().size() > 0 ) {
            bean.setLimitPlatform(new ArrayList<>(resp.getLimitPlatformList()));
        }
        if ( !TextUtils.isEmpty(resp.getLimitStg()) ) {
            bean.setLimitStg(resp.getLimitStg());
        }
        // A module id of 0 is treated as absent and leaves moduleId unset. Any other value is
        // stored as its decimal string; for example, 12 becomes "12".
        if ( resp.getModuleId() != 0 ) {
            bean.setModuleId(String.valueOf(resp.getModuleId()));
        }
        if ( !TextUtils.isEmpty(resp.getModuleName()) ) {
            bean.setModuleName(resp.getModuleName());
        }
        bean.setMuted(resp.getMuted());
        if ( !TextUtils.isEmpty(resp.getStgId()) ) {
            bean.setStgId(resp.getStgId());
        }
        if ( !TextUtils.isEmpty(resp.getStgName()) ) {
            bean.setStgName(resp.getStgName());
        }
        bean.setUsePreStg(resp.getUsePreStg());
        if ( !TextUtils.isEmpty(resp.getVrAdPosId()) ) {
            bean.setVAdPosId(resp.getVrAdPosId());
        }
        if ( !TextUtils.isEmpty(resp.getVrAdPosName()) ) {
            bean.setVadPosName(resp.getVrAdPosName());
        }
        bean.setAlgStrategy(resp.getAlgStrategy());
        // The predicted-ecpm map is copied into a new HashMap only when it has at least one entry,
        // so an empty map leaves the bean's field untouched.
        if ( resp.getPredictEcpmMapMap() != null && resp.getPredictEcpmMapCount() > 0 ) {
            bean.setPredictEcpmMap(new HashMap<>(resp.getPredictEcpmMapMap()));
        }
        bean.setPredictId(resp.getPredictId());
        // The fill target is clamped to at least 1: a value of 0 or -3 becomes 1, while 4 stays 4.
        bean.setFillAdTargetNum(Math.max(1, resp.getFillAdTargetNum()));
        // The names change across several of these setters: bidShowTargetEcpm becomes
        // bidEcpmLimit, strategyAudienceType becomes autoStrategyType, and realTimeBidType becomes
        // bidStrategyType.
        bean.setBidEcpmLimit(resp.getBidShowTargetEcpm());
        bean.setAutoStrategyType(resp.getStrategyAudienceType());
        bean.setAutoStrategyId(resp.getAutoStrategyId());
        bean.setIp(resp.getIp());
        bean.setBidStrategyType(resp.getRealTimeBidType());
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1706065732421L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return bean;
    }

    /**
     * Starts each entry from PositionAdTypeConfig.createDefault() and overrides fields only where
     * the message carries usable values. Entries are kept in input order.
     */
    private static List<AdConfigResponse.PositionAdTypeConfig> convertPositionAdTypes(List<GlobalConfigBeanPb.PositionAdTypeConfig> list) {
        long startTime = System.currentTimeMillis();
        if ( list == null ) {
            long elapsed = System.currentTimeMillis() - startTime;
            if ( elapsed > 1706065732421L ) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return null;
        }
        List<AdConfigResponse.PositionAdTypeConfig> result = new ArrayList<>();
        for ( GlobalConfigBeanPb.PositionAdTypeConfig config : list ) {
            AdConfigResponse.PositionAdTypeConfig adTypeConfig = AdConfigResponse.PositionAdTypeConfig.createDefault();
            try {
                // The ad type arrives as a string and must parse as a decimal int; for example,
                // "3" becomes 3.
                adTypeConfig.adType = Integer.parseInt(config.getAdType());
            } catch ( NumberFormatException e ) {
                RuntimeException wrapped = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - startTime;
                if ( elapsed > 1706065732421L ) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
                }
                throw wrapped;
            }
            // Only positive times replace the defaults from createDefault. A message value of 0 or
            // below keeps the default expireTime and overTime.
            if ( config.getExpireTime() > 0 ) {
                adTypeConfig.expireTime = config.getExpireTime();
            }
            if ( config.getOverTime() > 0 ) {
                adTypeConfig.overTime = config.getOverTime();
            }
            result.add(adTypeConfig);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1706065732421L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return result;
    }

    /**
     * Copies the per-platform parallel counts from the waterfall message into a ShowCounter. The
     * five counts are stored with no range checks.
     */
    private static AdConfigResponse.ShowCounter convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel parallel) {
        long startTime = System.currentTimeMillis();
        if ( parallel == null ) {
            long elapsed = System.currentTimeMillis() - startTime;
            if ( elapsed > 1706065732421L ) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return null;
        }
        AdConfigResponse.ShowCounter parallelConfig = new AdConfigResponse.ShowCounter();
        parallelConfig.csjParallelNum = parallel.getCsjParallelNum();
        parallelConfig.gdtParallelNum = parallel.getGdtParallelNum();
        parallelConfig.baiduParallelNum = parallel.getBaiduParallelNum();
        parallelConfig.ksParallelNum = parallel.getKsParallelNum();
        parallelConfig.elsePlatformParallelNum = parallel.getElsePlatformParallelNum();
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1706065732421L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return parallelConfig;
    }

    /**
     * Maps each high-price recycle entry to a PositionEcpm holding its ecpm and position type. It
     * is called only from convertFreqConfig.
     */
    private static List<AdConfigResponse.PositionEcpm> convertHighPriceFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> list) {
        long startTime = System.currentTimeMillis();
        if ( list == null ) {
            long elapsed = System.currentTimeMillis() - startTime;
            if ( elapsed > 1706065732421L ) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return null;
        }
        List<AdConfigResponse.PositionEcpm> result = new ArrayList<>();
        for ( GlobalConfigBeanPb.HighPriceUnShowRecycleField field : list ) {
            AdConfigResponse.PositionEcpm highPriceField = new AdConfigResponse.PositionEcpm();
            highPriceField.ecpm = field.getEcpm();
            highPriceField.positionType = field.getPositionType();
            result.add(highPriceField);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1706065732421L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds one PositionConfigItem from a rule message. Strings are set only when non-empty,
     * adStyle only when non-zero, and the remaining fields are copied as they are.
     */
    private static PositionConfigBean.PositionConfigItem convertAdRuleConfig(AdConfigProto.AdConfigResp.AdRuleConfig config) {
        long startTime = System.currentTimeMillis();
        if ( config == null ) {
            long elapsed = System.currentTimeMillis() - startTime;
            if ( elapsed > 1706065732421L ) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return null;
        }
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        if ( !TextUtils.isEmpty(config.getAdId()) ) {
            item.setAdId(config.getAdId());
        }
        if ( !TextUtils.isEmpty(config.getAdName()) ) {
            item.setAdName(config.getAdName());
        }
        if ( !TextUtils.isEmpty(config.getAdPlatform()) ) {
            item.setAdPlatform(config.getAdPlatform());
        }
        if ( config.getAdStyle() != 0 ) {
            item.setAdStyle(config.getAdStyle());
        }
        item.setAdType(config.getAdType());
        if ( !TextUtils.isEmpty(config.getAdTypeName()) ) {
            item.setAdTypeName(config.getAdTypeName());
        }
        item.setOpenShare(config.getOpenShare());
        // Several fields are renamed in the bean: outSort goes to priorityS, ecpm to thirdEcpm,
        // and inSort to weightL. Keep these pairs together when changing either side.
        item.setPriorityS(config.getOutSort());
        item.setProperty(config.getProperty());
        item.setRevealEcpm(config.getRevealEcpm());
        item.setShakeStatus(config.getShakeStatus());
        item.setThirdEcpm(config.getEcpm());
        item.setUseIcon(config.getUseIcon());
        item.setWeightL(config.getInSort());
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1706065732421L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return item;
    }

    /**
     * Converts each platform limit into a PlatformLimit holding the bidding flag, platform, and
     * time. It is reached only through convertImpressionLimits.
     */
    private static List<AdConfigResponse.PlatformLimit> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> list) {
        long startTime = System.currentTimeMillis();
        if ( list == null ) {
            long elapsed = System.currentTimeMillis() - startTime;
            if ( elapsed > 1706065732421L ) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return null;
        }
        List<AdConfigResponse.PlatformLimit> result = new ArrayList<>();
        for ( GlobalConfigBeanPb.PlatformLimitVO vo : list ) {
            AdConfigResponse.PlatformLimit platformLimit = new AdConfigResponse.PlatformLimit();
            platformLimit.limitedBidding = vo.getLimitedBidding();
            platformLimit.limitedPlatform = vo.getLimitedPlatform();
            platformLimit.limitedTime = vo.getLimitedTime();
            result.add(platformLimit);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1706065732421L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return result;
    }

    /**
     * Maps the global config response into an AdConfigResponse. Scalars are copied directly, and
     * each nested section is delegated to its helper. Because those helpers return null only for
     * null input, sections present in the message always come back as objects or lists. A bad ad
     * type string in convertPositionAdTypes propagates out of this method as a RuntimeException.
     */
    public static AdConfigResponse convertResponse(GlobalConfigBeanPb.Resp resp) {
        long startTime = System.currentTimeMillis();
        if ( resp == null ) {
            long elapsed = System.currentTimeMillis() - startTime;
            if ( elapsed > 1706065732421L ) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return null;
        }
        AdConfigResponse config = new AdConfigResponse();
        config.appSourceConfig = resp.getAppSourceConfig();
        config.isUserMustang = resp.getUserMustang();
        config.projectId = resp.getProjectId();
        // The two prices are stored as strings through String.valueOf, so a numeric value like 15
        // becomes "15".
        config.wiPrice = String.valueOf(resp.getWiPrice());
        config.faPrice = String.valueOf(resp.getFaPrice());
        config.uploadRate = resp.getUploadRate();
        config.uploadMissPositions = resp.getUploadMissPositionList();
        config.closePositions = resp.getClosePositionListList();
        config.filterEvents = resp.getFilterEventListList();
        config.bidCacheTime = resp.getBidCacheTime();
        // convertPositionAdTypes runs before the other helpers, so its parse failure stops the
        // method before any later section is converted.
        config.positionAdTypeConfigs = convertPositionAdTypes(resp.getPositionAdTypeConfigsList());
        config.impressionLimits = convertImpressionLimits(resp.getImpressionLimitsList());
        config.adReqFreqConfig = convertFreqConfig(resp.getAdReqFreqConfigDto());
        // Base and high pools go through the same converter and land in separate fields.
        config.basePoolConfigs = convertPoolConfigs(resp.getBasePoolConfigListList());
        config.highPoolConfigs = convertPoolConfigs(resp.getHighPoolConfigListList());
        config.ip = resp.getIp();
        config.ksMediaId = resp.getKsMediaId();
        config.riskShowEcpm = convertRiskShow(resp.getRiskShowEcpm());
        config.configVersion = resp.getWaterfallDropNum();
        config.showCounter = convertWaterfallParallel(resp.getWaterfallParallelNum());
        config.bidCacheLimit = resp.getBidCacheLimit();
        config.configVersion = resp.getWaterfallDropNum();
        config.showCounter = convertWaterfallParallel(resp.getWaterfallParallelNum());
        // Only in debug mode is a task passed to ThreadUtils2.execute that serializes the config
        // with fastjson and logs it in chunks. The lambda captures the same config object this
        // method returns, so it serializes whatever state that object holds when the lambda runs.
        if ( AppSdk.isDebugMode() ) {
            ThreadUtils2.execute(() -> {
                long logStartTime = System.currentTimeMillis();
                Logger3.debugChunked(StringDecoder.decode(new byte[] {}, new byte[]{}), StringDecoder.decode(new byte[] {}, new byte[]{}) + JSON.toJSONString(config));
                long logElapsed = System.currentTimeMillis() - logStartTime;
                if ( logElapsed > 1706065732421L ) {
                    System.out.println(logElapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1706065732421L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return config;
    }

    /**
     * Builds one ImpressionLimit per entry, carrying the position type and that entry's nested
     * platform limits.
     */
    private static List<AdConfigResponse.ImpressionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> list) {
        long startTime = System.currentTimeMillis();
        if ( list == null ) {
            long elapsed = System.currentTimeMillis() - startTime;
            if ( elapsed > 1706065732421L ) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
            }
            return null;
        }
        List<AdConfigResponse.ImpressionLimit> result = new ArrayList<>();
        for ( GlobalConfigBeanPb.ImpressionLimitVO vo : list ) {
            AdConfigResponse.ImpressionLimit impressionLimit = new AdConfigResponse.ImpressionLimit();
            impressionLimit.adPositionType = vo.getAdPositionType();
            // Each entry's platform limits pass through convertPlatformLimits, which gives an
            // empty list for an entry with no limits.
            impressionLimit.platformLimits = convertPlatformLimits(vo.getPlatformLimitsList());
            result.add(impressionLimit);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed > 1706065732421L ) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[]{}));
        }
        return result;
    }
}
