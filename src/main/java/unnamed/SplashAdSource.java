/*
 * Subclass that keeps all of its parent's loading and showing behavior but reports its source type
 * as SPLASH. Every constructor argument is passed through unchanged.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdSource extends BaiduInterstitialAd {

    public SplashAdSource(Context context, BaseAdLoader2 baseAdLoader2,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener6 adListener6, AdViewState adViewState,
                          String adChannelTypeItem) {
        super(context, baseAdLoader2, positionConfigItem, adListener6, adViewState, adChannelTypeItem);
    }

    /**
     * Overrides the parent's source type, so callers branching on getAdSourceType treat this ad as
     * a splash ad even though its behavior comes from the parent class.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis(); // Start time measurement

        AdSourceType result = AdSourceType.SPLASH;

        long endTime = System.currentTimeMillis(); // End time measurement
        if (endTime - startTime > 1706065732270L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{})); // Log the time taken for executing this method
        }

        return result;
    }

}
