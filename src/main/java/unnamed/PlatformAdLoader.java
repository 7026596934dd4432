/*
 * Provides an ad loader that fetches nothing. It reports an ERROR source type, logs and finishes
 * as soon as it is asked to load, shows nothing, and returns its data source. The constructor
 * records the source and platform names for the load log. It then puts a DefaultMonitor in place
 * of a missing data source, so the field is non-null after construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class PlatformAdLoader extends AdLoader {

    /**
     * 广告数据源
     */
    public BaseAdLoader2 adDataSource;

    public String adSourceName;

    public String adPlatform;

    public PlatformAdLoader(Context context,
                            BaseAdLoader2 adDataSource,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdListener6 adListener6,
                            AdViewState adViewState,
                            String inputString) {
        super(context, adDataSource, positionConfigItem, adListener6, adViewState, inputString);
        // The name is read from the argument before the null substitution below, so a missing data
        // source gives an empty name rather than a name from the substitute.
        adSourceName = adDataSource != null ? adDataSource.getPlatformName() : "";
        // positionConfigItem is dereferenced without a check, so it must be non-null.
        adPlatform = positionConfigItem.getAdPlatform();
        // The base class gets the original, possibly null, data source; only this field holds the
        // DefaultMonitor substitute.
        this.adDataSource = adDataSource == null ? new DefaultMonitor() : adDataSource;
    }

    @Override
    public AdSourceType getSourceType() {
        long st = System.currentTimeMillis();
        // The result is always ERROR; the elapsed-time check below does not change it.
        AdSourceType adSourceType = AdSourceType.ERROR;
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732565L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void startLoad() {
        long st = System.currentTimeMillis();

        Logger3.info(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + formatArgKey);
        recordLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + formatArgKey + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                adSourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // finishLoad is called straight after logging, with no fetch in between, so the load ends
        // inside startLoad.
        finishLoad();
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732565L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onShowAd(Activity parentActivity) {
        long st = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732565L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public BaseAdLoader2 getAdDataSource() {
        long st = System.currentTimeMillis();
        // Returns the field, which holds the DefaultMonitor substitute when the constructor was
        // given null.
        BaseAdLoader2 adDataSource = this.adDataSource;
        long cost = System.currentTimeMillis() - st;
        if (cost > 1706065732565L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDataSource;
    }
}
