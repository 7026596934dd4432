/*
 * Builds the ad loader for one ad position. It first checks that the supplied platform name
 * matches the one platform this factory serves. It then maps the position's numeric ad type to a
 * concrete loader class, building that class with the same six arguments. An unsupported platform
 * or ad type gives null instead of an exception, so callers must null-check the result. Each call
 * logs its inputs and the chosen loader under a tag built from the adapter name. It prints the
 * elapsed time only when that exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderCreator2 implements AdLoaderFactory {
    /**
     * A null platformParam or positionConfigItem is tolerated and becomes an empty platform name
     * or ad type -1. Because -1 matches no case in the switch, a missing config item ends in a
     * null result.
     */
    @Override
    public AdLoader createLoader(Context context, BaseAdLoader2 platformParam, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 callBack, AdViewState adWeatherInfoData, String adapterName) {
      long startTime = System.currentTimeMillis();
        String platformName = platformParam != null ? platformParam.getPlatformName() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + adapterName + StringDecoder.decode(new byte[]{}, new byte[]{});
        Logger3.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // This is the early exit for any other platform; the comparison ignores case. The
        // elapsed-time report runs before the return, so this path is measured too.
        if (!platformName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger3.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + StringDecoder.decode(new byte[]{}, new byte[]{}));
       long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732006L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
            return null;
        }

        // Declared as BiddingAdLoader, so every class built in the switch must be one; it is
        // returned through the AdLoader type.
        BiddingAdLoader loader = null;
        String p = platformParam != null ? platformParam.getPlatformName() : "";
        int t = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        // Only this exact, case-sensitive name reaches the switch; any other name leaves loader
        // null.
        if (p.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Ad types are sparse codes. Types 7 and 25 both build a CsjSplashAdapter, and 17
                // and 27 both build a TTNativeAdLoader. For example, adType 16 builds a
                // RewardVideoController, while 3, 9 or any unlisted value falls through to
                // default.
                switch (t) {
                    case 1:
                        loader = new TtFeedAdSource(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 2:
                        loader = new TtNativeAdLoader(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 4:
                        loader = new ExpressAd(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 5:
                        loader = new NativeExpressAdLoader(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 6:
                        loader = new TtFullScreenVideoAd(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 7:
                        loader = new CsjSplashAdapter(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 8:
                        loader = new TtDrawFeedAdLoader(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 12:
                        loader = new NativeExpressAd(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 15:
                        loader = new NativeExpressAdLoader2(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 16:
                        loader = new RewardVideoController(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 17:
                        loader = new TTNativeAdLoader(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 20:
                        loader = new BiddingTokenAd(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 21:
                        loader = new FullScreenVideoAdapter(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 22:
                        loader = new FullScreenVideoAd2(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 23:
                        loader = new FullScreenVideoAd3(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 25:
                        loader = new CsjSplashAdapter(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 26:
                        loader = new FixedPriorityAdSource(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    case 27:
                        loader = new TTNativeAdLoader(context, platformParam, positionConfigItem, callBack, adWeatherInfoData, adapterName);
                        break;
                    // An unlisted type leaves loader null; this is logged as a warning below and
                    // returned to the caller.
                    default:
                        break;
                }
        }
        // Logs the concrete class that was chosen, or warns with the ad type that had no mapping.
        if (loader != null) {
            Logger3.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            Logger3.warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
   long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1706065732006L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
        return loader;
    }
}
