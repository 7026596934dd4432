/*
 * Picks and caches one ad source per ad unit type. selectLoader reads the unit type from the
 * AdLoader and compares it in turn with four names decoded by StringDecoder. On a match, it builds
 * that type's source once through the matching BaseLoader subclass, and any other type goes to
 * NativeLoader. The subclasses differ only in which ShowCounter field sourceIndex reads, and
 * BaseLoader.findSource applies that value as the load timeout of a new TimedAdChannel. The five
 * cache fields belong to each router instance, so two routers each build their own sources.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 按广告类型把广告请求分发到不同的加载实现（AdSourceLookup = 广告源查找），
 * 每种实现的结果只创建一次并缓存。
 */
public class AdLoaderRouter {

    // ==================== 信息流广告 ====================
    public static final class NativeLoader extends BaseLoader {
        /**
         * Template step for BaseLoader.findSource, whose returned value becomes the channel's load
         * timeout. It reads elsePlatformParallelNum, and when there is no list config or no
         * showCounter the result is DEFAULT_PRIORITY, 1.
         */
        @Override
        public int sourceIndex(String adUnitId) {
            long __t = System.currentTimeMillis();
            // 从配置取出信息流对应的值，无配置时用默认值
            int result = getConfig() != null ? getConfig().elsePlatformParallelNum : DEFAULT_PRIORITY;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732587L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        /**
         * Private, so only code inside AdLoaderRouter can create this loader; selectLoader does so
         * for every unmatched type.
         */
        private NativeLoader() {
        }
    }

    // ==================== 激励视频 ====================
    public static final class RewardLoader extends BaseLoader {
        /**
         * Same pattern, reading baiduParallelNum; getConfig runs twice, once for the null check
         * and once for the field.
         */
        @Override
        public int sourceIndex(String adUnitId) {
            long __t = System.currentTimeMillis();
            // 从配置取出激励视频对应的值，无配置时用默认值
            int result = getConfig() != null ? getConfig().baiduParallelNum : DEFAULT_PRIORITY;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732587L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        private RewardLoader() {
        }
    }

    // ==================== 插屏广告 ====================
    public static final class InterstitialLoader extends BaseLoader {
        /**
         * Reads ksParallelNum, falling back to 1 when getConfig returns null.
         */
        @Override
        public int sourceIndex(String adUnitId) {
            long __t = System.currentTimeMillis();
            // 从配置取出插屏广告对应的值，无配置时用默认值
            int result = getConfig() != null ? getConfig().ksParallelNum : DEFAULT_PRIORITY;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732586L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        private InterstitialLoader() {
        }
    }

    // ==================== 开屏广告 ====================
    public static final class SplashLoader extends BaseLoader {
        /**
         * Reads gdtParallelNum, falling back to DEFAULT_PRIORITY.
         */
        @Override
        public int sourceIndex(String adUnitId) {
            long __t = System.currentTimeMillis();
            // 从配置取出开屏对应的值，无配置时用默认值
            int result = getConfig() != null ? getConfig().gdtParallelNum : DEFAULT_PRIORITY;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732587L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        private SplashLoader() {
        }
    }

    // ==================== Banner 广告 ====================
    public static final class BannerLoader extends BaseLoader {
        /**
         * Reads csjParallelNum, falling back to DEFAULT_PRIORITY.
         */
        @Override
        public int sourceIndex(String adUnitId) {
            long __t = System.currentTimeMillis();
            // 从配置取出 Banner 广告对应的值，无配置时用默认值
            int result = getConfig() != null ? getConfig().csjParallelNum : DEFAULT_PRIORITY;
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732586L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        private BannerLoader() {
        }
    }

    /**
     * Lazily filled caches, one per branch of selectLoader; null means that type has not yet been
     * requested on this router.
     */
    private AdSource nativeLoaderCache;
    private AdSource splashLoaderCache;
    private AdSource rewardLoaderCache;
    private AdSource interstitialLoaderCache;
    private AdSource bannerLoaderCache;


    /**
     * 根据广告类型选择加载器实现，未匹配的类型走 NativeLoader。
     * 通过实例缓存避免重复创建（懒加载）
     *
     * @param adItem 待加载的广告对象（含广告类型）
     * @return 对应类型的广告源
     */
    public AdSource selectLoader(AdLoader adItem) {
        long __t = System.currentTimeMillis();
                    // A null adItem throws here. A null unit type matches no branch, since equals
                    // with a null argument is false, and falls through to the native source.
                    String adUnitId = adItem.getUnitType();

        // The first matching branch wins. The cache check means that findSource, and with it the
        // config read and the timeout, runs only on the first request of this type, so later
        // config changes do not reach the cached source.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adUnitId)) {
            if (bannerLoaderCache == null) {
                bannerLoaderCache = new BannerLoader().findSource(adUnitId);
            }
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732587L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return bannerLoaderCache;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adUnitId)) {
            if (splashLoaderCache == null) {
                splashLoaderCache = new SplashLoader().findSource(adUnitId);
            }
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732587L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return splashLoaderCache;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adUnitId)) {
            if (rewardLoaderCache == null) {
                rewardLoaderCache = new RewardLoader().findSource(adUnitId);
            }
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732587L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return rewardLoaderCache;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adUnitId)) {
            if (interstitialLoaderCache == null) {
                interstitialLoaderCache = new InterstitialLoader().findSource(adUnitId);
            }
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732587L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return interstitialLoaderCache;
        }
        // 其余类型统一按固定的类型名创建
        if (nativeLoaderCache == null) {
            // All unmatched types share one source, created with a fixed decoded name instead of
            // adUnitId, so whichever unmatched type arrives first does not decide the channel's
            // name.
            nativeLoaderCache = new NativeLoader().findSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __d = System.currentTimeMillis() - __t;
        if (__d > 1706065732587L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return nativeLoaderCache;
    }

    // ==================== 加载器实现 ====================

    /**
     * 广告加载器公共父类
     * 用子类从配置中取出的值创建广告源，并提供读取配置的方法
     */
    public static abstract class BaseLoader implements AdSourceLookup {


        /**
         * Used by every sourceIndex when getConfig yields null; findSource then sets a load
         * timeout of 1.
         */
        public static final int DEFAULT_PRIORITY = 1;

        /**
         * Private, yet the nested subclasses can call it because they share the enclosing
         * top-level class; code outside AdLoaderRouter cannot subclass BaseLoader.
         */
        private BaseLoader() {
        }

        /**
         * Creates a fresh TimedAdChannel on each call and asks the subclass's sourceIndex for the
         * same placementId. It applies that value with setLoadTimeout, then logs the id and value
         * through Logger3. Callers that want reuse must cache the result, as selectLoader does.
         */
        @Override
        public AdSource findSource(String placementId) {
            long __t = System.currentTimeMillis();
            AdSource adSourceByName = new TimedAdChannel(placementId);
            int sourceIndex = sourceIndex(placementId);
            adSourceByName.setLoadTimeout(sourceIndex);
            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceIndex);
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732586L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adSourceByName;
        }

        /**
         * Loads the list config from AdPositionCache on every call and returns its showCounter. It
         * returns null when either the config or its showCounter is missing, and the subclasses
         * treat that as DEFAULT_PRIORITY.
         */
        public AdConfigResponse.ShowCounter getConfig() {
            long __t = System.currentTimeMillis();
            AdConfigResponse listConfig = AdPositionCache.loadListConfig();
            if (listConfig != null) {
                AdConfigResponse.ShowCounter showCounter = listConfig.showCounter;
                if (showCounter != null) {
                    long __d = System.currentTimeMillis() - __t;
                    if (__d > 1706065732586L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return showCounter;
                }
            }
            long __d = System.currentTimeMillis() - __t;
            if (__d > 1706065732586L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }


    }
}
