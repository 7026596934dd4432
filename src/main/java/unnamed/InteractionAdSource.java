/*
 * A NativeAdLoader that reports its source type as INTERACTION and shows its ad as soon as it is
 * handed an Activity. All construction arguments are passed unchanged to the parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class InteractionAdSource extends NativeAdLoader {
    public InteractionAdSource(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem,
                             AdListener6 adListener6, AdViewState adViewState, String adChannelTypeItem) {
        super(context, baseAdLoader2, positionConfigItem, adListener6, adViewState, adChannelTypeItem);
    }

    /**
     * Always returns AdSourceType.INTERACTION; the type is fixed by this class and is not read
     * from the position config item.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732096L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Showing is delegated to onShowAd with the same Activity, so the ad is shown when onActivity
     * is called rather than being held back.
     */
    @Override
    public void onActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        onShowAd(activity);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732096L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
