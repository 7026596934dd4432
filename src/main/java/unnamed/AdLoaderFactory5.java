/*
 * Builds an ad loader for one position, but only when the ad source's platform name matches one
 * expected value. On a mismatch it logs an error and returns null. On a match it hands every
 * argument unchanged to AdLoaderFactory4.createLoader, then logs which loader class came back or
 * warns when none did. Both exits measure elapsed time and print it only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

//广告loader组装
public class AdLoaderFactory5 implements AdLoaderFactory {
    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{},
                new byte[]{});

    @Override
    public AdLoader createLoader(Context context, BaseAdLoader2 t,
                                 PositionConfigBean.PositionConfigItem item,
                                 AdListener6 adListener,
                                 AdViewState callback, String positionId) {
        long startTime = System.currentTimeMillis();
        // A null source becomes an empty name, so equalsIgnoreCase below never runs on null and
        // the loader is refused like any other non-matching name.
        String sourceName = t != null ? t.getPlatformName() : "";
        // -1 stands in for a missing item and is used only in the log messages.
        int adType = item != null ? item.getAdType() : -1;

        // The position id is part of the tag, so log lines from different positions can be told
        // apart.
        String logTag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                new byte[]{});
        Logger3.info(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);

        // 提前检查广告源类型是否匹配
        if (!sourceName.equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            // The platform does not match, so the delegate factory is never called and the caller
            // gets null.
            Logger3.error(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{},
                new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732260L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // This class only adds the platform check and the logging; the actual construction is left
        // to AdLoaderFactory4.
        AdLoader loader = AdLoaderFactory4.createLoader(context, t, item, adListener, callback, positionId);
        if (loader != null) {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            // A null loader from the delegate is passed through unchanged to the caller.
            Logger3.warn(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732260L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader;
    }
}
