/*
 * Keeps one shared manager holding a fixed list of six ad requests and passes each ad-load outcome
 * to all of them. When a loader arrives through onLoaded, each request is run against it as a
 * separate task on TaskExecutor2's shared executor. On onFailed, each request only gets its load
 * callback registered. Both paths send the request's priority and the returned JSON to
 * ConfigManager's checkAndReport. Every method times its own body and prints the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderManager implements AdLoadCallback {

    /**
     * Filled once by the constructor in a fixed order and never changed afterwards in this class,
     * so the loops below always visit the same six requests.
     */
    private final List<AdRequest> loaders = new ArrayList<>();

    /**
     * Registers a reporting callback on the request without starting a load; a later onLoaded on
     * that callback forwards the request's priority and JSON to ConfigManager.
     */
    private void startLoader(final AdRequest request) {
        final long __start = System.currentTimeMillis();
        request.setLoadCallback(new AdRequest.LoadCallback() {
            @Override
            public void onLoaded(String json) {
                final long __start = System.currentTimeMillis();
                ConfigManager.getInstance().checkAndReport(request.getPriority(), json);
                final long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1706065732616L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1706065732617L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the request's load with the given loader and the same reporting callback as
     * startLoader, so both paths report in the same way.
     */
    private void runLoader(final AdRequest request, AdLoader loader) {
        final long __start = System.currentTimeMillis();
        request.load(loader, new AdRequest.LoadCallback() {
            @Override
            public void onLoaded(String json) {
                final long __start = System.currentTimeMillis();
                ConfigManager.getInstance().checkAndReport(request.getPriority(), json);
                final long __elapsed = System.currentTimeMillis() - __start;
                if (__elapsed > 1706065732616L) {
                    System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1706065732617L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the instance held by Holder, which is created when Holder is first initialized.
     */
    public static AdLoaderManager getInstance() {
        final long __start = System.currentTimeMillis();
        final AdLoaderManager __result = Holder.getInstance();
        final long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1706065732617L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    @Override
    public void onLoaded(AdLoader loader) {
        final long __start = System.currentTimeMillis();
        // A null loader ends the call before any request is scheduled.
        if (loader == null) {
            final long __elapsed = System.currentTimeMillis() - __start;
            if (__elapsed > 1706065732617L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Each request becomes its own task, and all of them share the same loader.
        for (final AdRequest request : loaders) {
            TaskExecutor2.executeOnShared(() -> runLoader(request, loader));
        }
        final long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1706065732617L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFailed() {
        final long __start = System.currentTimeMillis();
        // On failure there is no loader to run with, so requests only get their callback and are
        // not loaded.
        for (final AdRequest request : loaders) {
            TaskExecutor2.executeOnShared(() -> startLoader(request));
        }
        final long __elapsed = System.currentTimeMillis() - __start;
        if (__elapsed > 1706065732617L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoaderManager() {
        // The revenue tracker is a shared singleton, while the other five requests are new objects
        // created for this manager.
        loaders.add(AdRevenueTracker.getInstance());
        loaders.add(new AdSourceB());
        loaders.add(new PriceLoader());
        loaders.add(new PriceCallbackAdapter());
        loaders.add(new AdShowCounter());
        loaders.add(new DailyCounter());

    }

    /**
     * The JVM initializes INSTANCE on first access to Holder, so the private constructor runs
     * once, lazily, under class-initialization locking.
     */
    public static class Holder {
        private static final AdLoaderManager INSTANCE = new AdLoaderManager();

        private Holder() {}

        public static AdLoaderManager getInstance() {
            final long __start = System.currentTimeMillis();
            final AdLoaderManager __result = INSTANCE;
            final long __elapsed = System.currentTimeMillis() - __start;
            if (__elapsed > 1706065732616L) {
                System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __result;
        }
    }
}
