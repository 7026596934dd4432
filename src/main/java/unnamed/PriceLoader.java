/*
 * Request step that reports a loaded ad's price to the callback passed to load, but only for
 * loaders whose bid type is 5. getPriority returns a fixed 6, and setLoadCallback stores nothing,
 * so the callback given to load is the only one ever used.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * PriceLoader
 * <p>
 * Fetches the price of a loaded ad and passes it to the callback.
 */
public class PriceLoader implements AdRequest {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void setLoadCallback(LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732618L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732618L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 6;
    }

    @Override
    public void load(AdLoader adLoader, LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        // A null loader returns without calling the callback.
        if (adLoader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732618L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // For any other bid type, load returns and the callback is never invoked.
        if (adLoader.getBidType() == 5) {
            String requestId = adLoader.getSessionId();
            // The eCPM is handed to AdRevenueTracker, and the converted price arrives in the
            // lambda. The session id is captured before the call so that the log line ties the
            // price to its request.
            AdRevenueTracker.getInstance().convertAndNotify(adLoader.getEcpm(),
                    price -> {
                        long innerStart = System.currentTimeMillis();
                        Logger3.debugChunked(TAG,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
                        Logger3.debugChunked(TAG,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + price.toString());
                        // The callback receives the price as its string form.
                        callback.onLoaded(price.toString());
                        long duration = System.currentTimeMillis() - innerStart;
                        if (duration > 1706065732618L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732618L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
