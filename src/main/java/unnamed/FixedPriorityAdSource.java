/*
 * A NativeExpressAd that passes every constructor argument straight to its parent and then fixes
 * expressHeight.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class FixedPriorityAdSource extends NativeExpressAd {

    public FixedPriorityAdSource(Context context, BaseAdLoader2 baseAdLoader2,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 AdListener6 adListener6, AdViewState adViewState,
                                 String adChannelTypeItem) {
        // expressHeight is assigned only after super returns, so any use of it inside the parent
        // constructor sees the parent's value, not 45.
        super(context, baseAdLoader2,
                positionConfigItem, adListener6,
                adViewState, adChannelTypeItem);
        // 设置高度为45
        this.expressHeight = 45;
    }

}
