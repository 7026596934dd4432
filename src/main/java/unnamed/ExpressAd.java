/*
 * An express feed ad that keeps TtFeedAdSource's behavior: the constructor passes every argument
 * straight to the superclass, and showAd delegates display to the superclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class ExpressAd extends TtFeedAdSource {
    public ExpressAd(Context context, BaseAdLoader2 nativeAd, PositionConfigBean.PositionConfigItem config, AdListener6 adListener2, AdViewState adCallback2, String appId) {
        super(context, nativeAd, config, adListener2, adCallback2, appId);
    }

    @Override
    public void showAd(Activity activity) {

        long start = System.currentTimeMillis();
        super.showAd(activity);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732000L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
