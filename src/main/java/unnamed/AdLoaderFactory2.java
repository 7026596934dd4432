/*
 * Chooses a concrete AdLoader for one ad request. The platform name comes from adParams and the
 * adType from positionConfig. The switch runs only when the platform name equals the string
 * returned by StringDecoder.decode, and each case passes all six arguments unchanged to the
 * constructor of the class it picks. Any other platform, or an adType without a case, leaves the
 * result null. The time spent on selection, including the constructor, is printed only when it
 * exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂类
 */
public class AdLoaderFactory2 {

    /**
     * 创建广告加载器
     *
     * @param context        上下文
     * @param adParams       广告级参数
     * @param positionConfig 位置配置（包含 adType 等）
     * @param listener       广告监听器
     * @param adView         广告视图
     * @param tag            标签
     * @return AdLoader 实例，未找到时返回 null
     */
    public static AdLoader createLoader(
            Context context,
            BaseAdLoader2 adParams,
            PositionConfigBean.PositionConfigItem positionConfig,
            AdListener6 listener,
            AdViewState adView,
            String tag
    ) {
        // Taken before any work, so the measured duration covers the null checks, the comparison
        // and the chosen constructor.
        long startTime = System.currentTimeMillis();
        // Stays null unless a case below assigns it, so callers must be ready for a null return.
        AdLoader adLoader = null;

        // 从 adParams 中获取 platformName
        String platformName = adParams != null ? adParams.getPlatformName() : "";

        // 从 positionConfig 中获取 adType
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;

        // A null positionConfig turns into adType -1, which no case below matches, so that input
        // returns null whatever the platform name is.
        if (platformName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each case maps a numeric adType code to one loader class, for example 10 builds
            // GdtBannerAd and 22 builds SplashAdImpl; codes 13 and 6 both build
            // RewardVideoAdapter.
            switch (adType) {
                case 13:
                    adLoader = new RewardVideoAdapter(context, adParams, positionConfig, listener, adView, tag);
                    break;
                case 10:
                    adLoader = new GdtBannerAd(context, adParams, positionConfig, listener, adView, tag);
                    break;
                case 12:
                    adLoader = new GdtInterstitialAd(context, adParams, positionConfig, listener, adView, tag);
                    break;
                case 22:
                    adLoader = new SplashAdImpl(context, adParams, positionConfig, listener, adView, tag);
                    break;
                case 11:
                    adLoader = new AdType11Loader(context, adParams, positionConfig, listener, adView, tag);
                    break;
                case 3:
                    adLoader = new GdtNativeExpressAd(context, adParams, positionConfig, listener, adView, tag);
                    break;
                case 7:
                    adLoader = new TencentNativeAd(context, adParams, positionConfig, listener, adView, tag);
                    break;
                case 23:
                    adLoader = new QqInterstitialAd(context, adParams, positionConfig, listener, adView, tag);
                    break;
                case 6:
                    adLoader = new RewardVideoAdapter(context, adParams, positionConfig, listener, adView, tag);
                    break;
                case 9:
                    adLoader = new InterstitialAdProvider(context, adParams, positionConfig, listener, adView, tag);
                    break;
                case 8:
                    adLoader = new SplashAdAdapter(context, adParams, positionConfig, listener, adView, tag);
                    break;
                // Codes not listed, such as 1 or -1, reach here and leave adLoader null.
                default:
                    break;
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        // The duration is printed only if it is larger than this constant.
        if (duration > 1706065732151L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the freshly built loader, or null when no platform or type matched.
        return adLoader;
    }
}
