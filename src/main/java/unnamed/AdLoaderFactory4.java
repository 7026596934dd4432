/*
 * Chooses and constructs the AdLoader for one ad position from its channel and configuration. The
 * channel's platform name gates the whole lookup, and the position item's integer ad type then
 * picks a loader class. Every branch passes the same six arguments through unchanged. The result
 * is null whenever no branch runs, so callers must check it before use.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Holds only a static factory method and no state, so calls are independent of each other.
 */
public class AdLoaderFactory4 {
    /**
     * Returns null for a null config item, since its type becomes -1 and no case matches, and for
     * any type outside 2 to 15, for example 1 or 16.
     */
    public static AdLoader createLoader(Context context, BaseAdLoader2 adChannel, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adListener, AdViewState viewState, String sceneCode) {
        long betaMs5 = System.currentTimeMillis();

        // Starts as null and stays so unless both the channel check and a type case succeed.
        AdLoader loader = null;
        // A null channel yields an empty name instead of a NullPointerException, keeping the
        // equals call below on a non-null receiver.
        String channelName = adChannel != null ? adChannel.getPlatformName() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // 仅匹配的渠道按广告类型创建加载器
        if (channelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // There is no default branch, so an unlisted type leaves loader null rather than
                // failing.
                switch (adType) {
                    case 2:
                        loader = new BaiduSplashAdapter(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 3:
                        loader = new BaiduFeedAdSource(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 4:
                        loader = new BaiduFeedAd4(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 5:
                        loader = new BaiduFeedAd3(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    // Types 6 and 11 both build RewardVideoSource, so the two codes load through
                    // the same class.
                    case 6:
                        loader = new RewardVideoSource(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 7:
                        loader = new BaiduBannerLoader(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 8:
                        loader = new BaiduFeedAdLoader(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 9:
                        loader = new BaiduExpressAd(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 10:
                        loader = new BaiduInterstitialAd(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 11:
                        loader = new RewardVideoSource(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 12:
                        loader = new BaiduFeedAd(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 13:
                        loader = new BaiduFeedAd2(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 14:
                        loader = new BaiduFullScreenAdapter(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                    case 15:
                        loader = new SplashAdSource(context, adChannel, positionConfigItem, adListener, viewState, sceneCode);
                        break;
                }
        }

        long betaMs4 = System.currentTimeMillis() - betaMs5;
        if (betaMs4>1706065732269L) {
            System.out.println(betaMs4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
