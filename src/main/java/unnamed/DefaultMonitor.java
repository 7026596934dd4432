/*
 * Supplies a placeholder loader for BaseAdLoader2 that reports itself as never available or ready
 * but always loading, starts nothing when asked to load, and takes its platform name from
 * StringDecoder. Each method reads the clock at entry and again before returning, and prints the
 * elapsed time with a decoded suffix only when it passes a fixed threshold; no return value
 * depends on that check.
 */
package unnamed;

import android.content.Context;

public class DefaultMonitor extends BaseAdLoader2 {
    @Override
    public boolean isAvailable(int value) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean isReady(int value) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void doLoad(Context context, AdConfigHolder config) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true even though doLoad starts nothing, so every call reports loading in
        // progress.
        return true;
    }
    
    @Override
    public String getPlatformName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The name is whatever StringDecoder returns for these two byte arrays, fetched before the
        // timing check and returned unchanged.
        String platformName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformName;
    }
}
