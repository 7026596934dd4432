/*
 * Creates an ad loader only for requests whose platform name matches one decoded name, ignoring
 * letter case. Requests for any other platform are logged as errors and get null. Matching
 * requests are passed unchanged to AdLoaderFactory3.createAdLoader. The result is logged under a
 * tag wrapped around logTag: the loader's class name on success, or a warning with the ad type on
 * null. The whole call is timed, with a print only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Primary AdLoaderFactory
 */
public class PrimaryAdLoaderFactory implements AdLoaderFactory {

    @Override
    public AdLoader createLoader(Context context, BaseAdLoader2 adRequest,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 AdListener6 listener, AdViewState adViewState, String logTag) {
        long start = System.currentTimeMillis();
        String platformName;
        // A null request becomes an empty platform name, so the logging and the comparison below
        // never read from a null request.
        if (adRequest != null) {
            platformName = adRequest.getPlatformName();
        } else {
            platformName = "";
        }
        // The value -1 marks a missing position config and is used only in log text.
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        String tag2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
        Logger3.info(tag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // This branch handles a platform mismatch. It logs an error and returns null without
        // calling the delegate.
        if (!platformName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Logger3.error(tag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732136L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader adLoader = AdLoaderFactory3.createAdLoader(context, adRequest, positionConfigItem, listener, adViewState, logTag);
        // A null from the delegate is logged as a warning and returned as is, so callers must
        // handle null from either branch.
        if (adLoader != null) {
            Logger3.info(tag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            Logger3.warn(tag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732136L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;

    }
}
