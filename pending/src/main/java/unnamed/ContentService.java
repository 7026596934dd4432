/*
 * Wraps a CachedFlagProvider behind the CacheConfig2 interface. It builds the provider when the
 * application is set, then forwards initialization and permission requests to it. setApplication
 * must run before initialize or requestPermission, because only setApplication assigns the
 * delegate. Each method also times its own call and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class ContentService extends ApplicationHolder implements CacheConfig2 {
    /**
     * Stays null until setApplication runs; initialize and requestPermission dereference it
     * without a check.
     */
    private CachedFlagProvider delegate;

    @Override
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass receives the application first, before the delegate is created.
        super.setApplication(application);
        delegate = new CachedFlagProvider();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initialize(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.initialize(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestPermission(SuccessCallback<Boolean> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The callback is passed on unchanged, so its result comes entirely from the delegate.
        delegate.requestPermission(callback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
