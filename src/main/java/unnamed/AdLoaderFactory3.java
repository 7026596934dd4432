/*
 * Picks a concrete ad loader for one placement from two inputs: the platform name read from the
 * request and the ad type read from the placement config. A null request gives an empty platform
 * name and a null config gives type -1, so neither throws and both end in a null result. The ad
 * type is looked at only when the platform name equals one decoded constant. Each branch passes
 * the same six arguments unchanged to the chosen constructor. Callers must handle null, which is
 * also returned for any type not listed, such as 6 or 8.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂类
 * 根据广告平台类型和广告位配置创建对应的广告加载器
 */
public class AdLoaderFactory3 {

    /**
     * 创建广告加载器
     *
     * @param context          上下文
     * @param request          广告请求
     * @param positionConfig   广告位配置
     * @param listener         广告监听器
     * @param adCallback       广告回调
     * @param containerViewKey 容器视图键
     * @return 广告加载器，平台或类型不匹配时为 null
     */
    public static AdLoader createAdLoader(Context context,
                                          BaseAdLoader2 request,
                                          PositionConfigBean.PositionConfigItem positionConfig,
                                          AdListener6 listener,
                                          AdViewState adCallback,
                                          String containerViewKey) {
        long startTime = System.currentTimeMillis();
        // Stays null unless a case below matches, and is returned as it is.
        KsBidAdBase adLoader = null;

        // 根据平台和广告类型创建加载器
        String platformName = request != null ? request.getPlatformName() : "";
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;

        // The call is made on platformName, which the fallback above keeps non-null, so equals
        // cannot throw here.
        if (platformName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {

                case 1:
                    adLoader = new KsSplashAd(context, request, positionConfig, listener, adCallback, containerViewKey);
                    break;

                // Types 2, 5 and 11 all build the same feed loader class, so that loader can tell
                // them apart only through the positionConfig it receives.
                case 2:
                    adLoader = new KsFeedAdLoader(context, request, positionConfig, listener, adCallback, containerViewKey);
                    break;

                case 3:
                    adLoader = new RewardVideoAdHolder(context, request, positionConfig, listener, adCallback, containerViewKey);
                    break;

                case 4:
                    adLoader = new KsInterstitialAdAdapter(context, request, positionConfig, listener, adCallback, containerViewKey);
                    break;

                case 5:
                    adLoader = new KsFeedAdLoader(context, request, positionConfig, listener, adCallback, containerViewKey);
                    break;

                case 7:
                    adLoader = new KsDrawAdLoader(context, request, positionConfig, listener, adCallback, containerViewKey);
                    break;

                case 9:
                    adLoader = new FullScreenVideoAdImpl(context, request, positionConfig, listener, adCallback, containerViewKey);
                    break;

                case 10:
                    adLoader = new NativeAdLoader(context, request, positionConfig, listener, adCallback, containerViewKey);
                    break;

                case 11:
                    adLoader = new KsFeedAdLoader(context, request, positionConfig, listener, adCallback, containerViewKey);
                    break;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732104L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
