/*
 * Ad position that never reports itself ready and never fills or shows an ad itself; instead it
 * hooks each loader into a chain behind firstLoader. The constructor builds slotName, which
 * prefixes the log lines of appendLoader and startAdRequest. When a headLoader exists,
 * startAdRequest also re-appends the loader through appendLoader, which passes only available
 * loaders on to the parent class.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 链式广告位，加载器会被挂到加载链上
 */
public class ChainedAdPosition extends AbstractPositionAd {

    public ChainedAdPosition(ViewConfig viewConfig, PositionConfigBean positionConfigBean) {
        super(viewConfig, positionConfigBean);
        // Built after the super constructor, as Java requires, from the inherited adKey, the view
        // description and getAdType().
        slotName = StringDecoder.decode(new byte[]{}, new byte[]{})
                + adKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewConfig.getDescription()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getAdType()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean checkReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732546L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, while isReady below always returns false.
        return true;
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732546L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int position) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732546L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryFillLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732546L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always declines; loaders are attached in startAdRequest instead.
        return false;
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // An unavailable loader gets only a warning and is never passed to super.appendLoader.
        if (!adLoader.isAvailable()) {
            Logger3.warn(LOG_TAG,
                    slotName + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1706065732546L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.appendLoader(adLoader);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732546L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startAdRequest(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger3.infoWithFile(LOG_TAG,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (headLoader == null) {
            // 没有上游加载器，直接挂到链上
            linkLoaders(firstLoader, adLoader);
        } else {
            // With a headLoader present, the loader is first unlinked, then linked after
            // firstLoader and run through appendLoader, so an unavailable loader stays linked but
            // is not appended to the parent.
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            unlinkLoader(adLoader, false);
            linkLoaders(firstLoader, adLoader);
            appendLoader(adLoader);
        }
        // Both branches finish linking before the loader is handed to the parent's request logic.
        super.startAdRequest(adLoader);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1706065732546L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
