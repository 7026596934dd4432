/*
 * An AdRequest that reports a price only for loaders whose bid type is 4 or 6. load hands the
 * loader's eCPM to AdRevenueTracker, and the converted price is logged with the position id and
 * passed as a string to the callback given to load. setLoadCallback keeps nothing, so only the
 * callback passed to load is used. getPriority returns the fixed value 7.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PriceCallbackAdapter implements AdRequest {
    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    @Override
    public void setLoadCallback(LoadCallback callback) {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732618L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load(AdLoader adLoader, LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        // A null loader returns without calling the callback, so the caller gets no result at all.
        if (adLoader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732618L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int bidType = adLoader.getBidType();
        // For any other bid type nothing reaches the callback. For 4 or 6, the callback fires
        // whenever the tracker invokes the listener, possibly after load has returned.
        if (bidType == 6 || bidType == 4) {
            AdRevenueTracker.getInstance()
                    .convertAndNotify(adLoader.getEcpm(), price -> {
                        long nestedCBStartTime = System.currentTimeMillis();
                        String positionId = adLoader.getPositionId();
                        Logger3.debugChunked(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        Logger3.debugChunked(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + price.toString());
                        // The value passed on is price.toString(), the same string just logged.
                        callback.onLoaded(price.toString());

                        long nestedCBEndTime = System.currentTimeMillis();
                        if (nestedCBEndTime - nestedCBStartTime > 1706065732618L) {
                            System.out.println((nestedCBEndTime - nestedCBStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732618L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732618L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }
}
