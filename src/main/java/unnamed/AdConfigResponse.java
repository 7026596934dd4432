/*
 * Holds the ad configuration the server returns, bound by fastjson: each @JSONField maps a JSON
 * key to a public field, and the nested static classes model the sub-objects. Those sub-objects
 * cover per-ad-type timing, ad pools, request frequency and bidding switches, impression limits
 * and show counters. Only two places hold logic. PositionAdTypeConfig.createDefault supplies
 * fallback timing values. The deprecated PositionLimitConfig keeps its limits as JSON strings and
 * parses each one into an object on first access, then caches the result. showCounter and
 * configVersion carry no @JSONField, so fastjson can bind them only by their Java field names.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网路请求返回的广告配置的相关参数
 */
public class AdConfigResponse {
    /**
     * isPositionTypeLimitEnabled compares only against STATUS_DISABLED, so any nonzero status
     * reads as enabled, not just STATUS_ENABLED.
     */
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_DISABLED = 0;

    @JSONField(name = "bidCacheTime")
    public int bidCacheTime;

    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;


    @JSONField(name = "faPrice")
    public String faPrice;

    @JSONField(name = "wiPrice")
    public String wiPrice;

    @JSONField(name = "projectId")
    public String projectId;

    @JSONField(name = "ip")
    public String ip;

    @JSONField(name = "impressionLimits")
    public List<ImpressionLimit> impressionLimits;

    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> positionAdTypeConfigs;

    /**
     * 需过滤的上报事件
     */
    @JSONField(name = "filterEventList")
    public List<String> filterEvents;


    /**
     * fastjson matches the annotation name, not the Java field name. Renaming a field such as
     * filterEvents is harmless, but the annotation string must keep matching the server's key, for
     * example "filterEventList".
     */
    @JSONField(name = "basePoolConfigList")
    public List<PoolConfig> basePoolConfigs;

    @JSONField(name = "highPoolConfigList")
    public List<PoolConfig> highPoolConfigs;
    @JSONField(name = "uploadMissPosition")
    public List<String> uploadMissPositions;

    @JSONField(name = "closePositionList")
    public List<String> closePositions;

    /**
     * A boolean field left absent from the JSON stays false, and the same holds for every
     * primitive boolean here.
     */
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;

    @JSONField(name = "ksMediaId")
    public String ksMediaId;

    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    /**
     * An int status that is absent from the response stays 0.
     */
    @JSONField(name = "uploadMarkStatus")
    public int uploadMarkStatus;

    /**
     * uploadRate is a boxed Integer, so a missing key leaves it null rather than 0, and unboxing
     * it without a null check throws NullPointerException.
     */
    @JSONField(name = "uploadRate")
    public Integer uploadRate;

    /**
     * The server key carries a Dto suffix that the field name drops; keep the annotation as it is
     * when renaming.
     */
    @JSONField(name = "adReqFreqConfigDto")
    public AdReqFreqConfig adReqFreqConfig;

    @JSONField(name = "riskShowEcpm")
    public RiskEcpmConfig riskShowEcpm;

    /**
     * Holds local counters rather than server data, since it has no JSON key annotation.
     */
    public ShowCounter showCounter;
    /**
     * 配置数据的版本号
     */
    public int configVersion;

    /**
     * 单个广告类型的配置
     */
    public static class PositionAdTypeConfig {
        /**
         * Kept only for binding old payloads; being deprecated, it should not drive new logic.
         */
        @Deprecated
        @JSONField(name = "id")
        public int id;

        /**
         * 广告超时参数
         */
        @JSONField(name = "overTime")
        public int overTime;

        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        public int adType;

        /**
         * 广告缓存时间 ，单位s
         */
        @JSONField(name = "expireTime")
        public int expireTime;

        /**
         * Builds a config with expireTime 30 and overTime 5000. expireTime is documented in
         * seconds, and the inline note reads 5000 as 5 seconds, so overTime is in milliseconds.
         * adType and id stay 0, so callers must set adType themselves.
         */
        public static PositionAdTypeConfig createDefault() {
            long sl00730XX = System.currentTimeMillis();

            PositionAdTypeConfig config = new PositionAdTypeConfig();
            //默认30 s
            config.expireTime = 30;
            // 默认5秒
            config.overTime = 5000;

            long sl00733XX = System.currentTimeMillis() - sl00730XX;
            if(sl00733XX > 1706065732581L){
                System.out.println(sl00733XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }

    }

    /**
     * The server sends both limit sets as JSON-encoded strings inside the JSON. Each getter parses
     * its string once and stores the result in the matching private field.
     */
    @Deprecated
    public static class PositionLimitConfig {
        /**
         * Both caches stay null until their getter first runs with a non-null source string.
         */
        private Map<Integer, Integer> positionTypeLimitMap;
        private AdLimits platformLimitObj;

        /**
         * 广告位限制列表，json格式
         * 例如  {1:5, 3:5}
         */
        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimit;

        /**
         * 广告平台的限制列表 , 返回的是json格式
         */
        @JSONField(name = "platformLimit")
        public String platformLimit;

        /**
         * 广告位限制开关
         * 0-关闭
         * 1-开启
         */
        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;


        /**
         * Returns null when positionTypeLimit is null. Otherwise the first call parses the string
         * and later calls return the cached map. For example, "{1:5, 3:5}" yields 1→5 and 3→5.
         * Reassigning positionTypeLimit after that first parse does not refresh the cache.
         */
        public Map<Integer, Integer> getPositionTypeLimitMap() {

            long sl00730XX = System.currentTimeMillis();
            if (positionTypeLimit == null) {
                long sl00733XX = System.currentTimeMillis() - sl00730XX;
                if(sl00733XX > 1706065732581L){
                    System.out.println(sl00733XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            if (positionTypeLimitMap == null) {
                // The anonymous TypeReference subclass keeps the generic Map<Integer, Integer>
                // type, so fastjson converts the keys and values to Integer instead of leaving
                // them as strings.
                positionTypeLimitMap = JSON.parseObject(positionTypeLimit, new TypeReference<Map<Integer, Integer>>() {
                }.getType());
            }

            Map<Integer, Integer> sl00736XX = positionTypeLimitMap;
            long sl00733XX = System.currentTimeMillis() - sl00730XX;
            if(sl00733XX > 1706065732581L){
                System.out.println(sl00733XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sl00736XX;

        }

        /**
         * Any value other than 0 gives true; for example, 1 and 2 both enable the limit.
         */
        public boolean isPositionTypeLimitEnabled() {
            long sl00730XX = System.currentTimeMillis();

            boolean sl00736XX = positionTypeLimitStatus != STATUS_DISABLED;
            long sl00733XX = System.currentTimeMillis() - sl00730XX;
            if(sl00733XX > 1706065732581L){
                System.out.println(sl00733XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sl00736XX;

        }


        /**
         * Returns null when platformLimit is null, and otherwise parses the string into AdLimits
         * once and returns that same cached object on later calls.
         */
        public AdLimits getPlatformLimitObj() {

            long sl00730XX = System.currentTimeMillis();
            if (platformLimit == null) {
                long sl00733XX = System.currentTimeMillis() - sl00730XX;
                if(sl00733XX > 1706065732581L){
                    System.out.println(sl00733XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            if (platformLimitObj == null) {
                platformLimitObj = JSON.parseObject(platformLimit, AdLimits.class);
            }

            AdLimits sl00736XX = platformLimitObj;
            long sl00733XX = System.currentTimeMillis() - sl00730XX;
            if(sl00733XX > 1706065732581L){
                System.out.println(sl00733XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sl00736XX;

        }

        /**
         * 各广告平台的限制数量
         */
        public static class AdLimits {
            /**
             * Any platform key absent from the parsed JSON leaves its limit at 0.
             */
            @JSONField(name = "totalLimit")
            public int totalLimit;

            @JSONField(name = "bdLimit")
            public int bdLimit;

            @JSONField(name = "csjLimit")
            public int csjLimit;

            @JSONField(name = "gdtLimit")
            public int gdtLimit;

            @JSONField(name = "ksLimit")
            public int ksLimit;

        }

    }

    /**
     * When the key is absent, riskEcpm stays 0.0.
     */
    public static class RiskEcpmConfig{
        /**
         * 风控展示价格过高 阈值
         */
        @JSONField(name = "riskEcpm")
        public double riskEcpm;
    }

    /**
     * Groups a list of position ids under one pool id for a given ad type. Note that the JSON key
     * positionId is singular even though it holds an array.
     */
    public static class PoolConfig {
        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "positionId")
        public List<String> positionIds;

        @JSONField(name = "poolId")
        public String poolId;

    }

    /**
     * highPriceBackendNotify 高价播报提前量
     * highPriceCacheTime 高价商品缓存时间
     * highPriceUnshowRecycleStatus 回收高价未消耗商品功能开关
     * highPriceUnShowRecycleFields  回收高价未消耗商品的广告位
     * shareStatus 二轮请求开关
     * clientBid 是否开启客户端竞价开关
     * shareEcpm 二轮价格阈值
     * fillAudience 二轮请求可用广告id
     * firstUnshowRecycleStatus 二轮回收一轮未消耗商品开关
     * mergeStatus 服务端竞价开关
     */
    public static class AdReqFreqConfig {
        /**
         * The class comment above covers most switches. autoRefresh, freqTime, freqAdIdCeil,
         * unusedSharePoolPositionList, bidCacheStatus and fillSkipRate are bound the same way.
         */
        @JSONField(name = "autoRefresh")
        public boolean autoRefresh;
        @JSONField(name = "freqTime")
        public int freqTime;

        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;

        @JSONField(name = "shareStatus")
        public boolean shareStatus;

        @JSONField(name = "clientBid")
        public boolean clientBid;

        /**
         * shareEcpm is a boxed Double, so an absent threshold is null rather than 0.0, and callers
         * must check for null before unboxing.
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;

        /**
         * The two recycle switches are ints, while the other switches are booleans, so read them
         * as numeric flags.
         */
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;

        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<PositionEcpm> highPriceUnShowRecycleFields;

        /**
         * fillAudience is declared as a concrete ArrayList, so fastjson builds that exact type.
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;

        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;


        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;

        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;

        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;


        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;

        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;
    }

    public static class PositionEcpm {
        @JSONField(name = "positionType")
        public int positionType;

        /**
         * ecpm is a boxed Double and stays null when the position's JSON has no price.
         */
        @JSONField(name = "ecpm")
        public Double ecpm;

    }

    /**
     * A plain holder of counts with no JSON binding; its fields start at 0 and are changed only by
     * whatever code holds the instance.
     */
    public static class ShowCounter{

        //广告缓存数目
        public int cacheCount;
        //网络请求的数量
        public int requestCount;
        public int showCount;
        //请求的广告不在白名单内的数量
        public int filteredCount;
        //可点击数目
        public int clickCount;
        // 各平台瀑布流并行请求数
        public int csjParallelNum;
        /**
         * These three fields and elsePlatformParallelNum continue the per-platform parallel
         * request counts begun with csjParallelNum.
         */
        public int gdtParallelNum;
        public int baiduParallelNum;
        public int ksParallelNum;
        public int elsePlatformParallelNum;

    }

    /**
     * 单个广告平台的限制
     */
    public static final class PlatformLimit {


        //间隔时间，ms，0表示不限制
        @JSONField(name = "limitedTime")
        public int limitedTime;

        //是否加入时间内竞价 true 需要 false 不需要
        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;

        /**
         * Names the platform that limitedTime and limitedBidding apply to.
         */
        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;
    }

    /**
     * 广告平台的限制
     */
    public static final class ImpressionLimit {

        //广告位
        @JSONField(name = "adPositionType")
        public String adPositionType;

        /**
         * Holds one PlatformLimit entry for each platform restricted at the position type in
         * adPositionType.
         */
        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;

    }
}
