/*
 * Wraps an AdLoader with the elapsed-realtime moment it was cached, so that cached loaders can be
 * ranked against each other and checked for expiry. Building a wrapper writes that moment back
 * into the loader, and the static expiry check later uses it to rebuild a wrapper from the loader
 * alone. Ordering puts loaders that are bidding or ready ahead of the rest, then sorts them by
 * eCPM, or by load state and priority. Expiry compares the age against a TTL in minutes. For ready
 * loaders with preloading on, that TTL may come from the global config, and the result may be
 * reconsidered through the loader's cache or load manager filters.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

public class CachedAdLoader implements Comparable {
    public final AdLoader loader;
    /**
     * Set and read only through setPinned and isPinned; nothing else in this class consults it.
     */
    private boolean pinned;
    /**
     * Milliseconds on the SystemClock.elapsedRealtime clock, so ages measured here ignore
     * wall-clock changes, provided callers pass a value from that same clock.
     */
    private final long loadTime;
    private final String logTag;
    private CachedAdLoader(AdLoader loader, long loadTime) {
        this.loader = loader;
        this.loadTime = loadTime;
        // Stores the time on the loader as well, because isLoaderExpired depends on it to rebuild
        // a wrapper later.
        loader.setCachedTime(loadTime);
        this.pinned = false;
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId();
    }
    private boolean isLoaderReady(AdLoader loader) {
        // Load state 0 is what this class treats as ready; a null loader is never ready.
        return loader != null && loader.getLoadState() == 0;
    }
    public static CachedAdLoader of(AdLoader loader, long loadTime) {
        return new CachedAdLoader(loader, loadTime);
    }
    public static CachedAdLoader ofNow(AdLoader loader) {
        return of(loader, SystemClock.elapsedRealtime());
    }
    public static boolean isLoaderExpired(AdLoader loader) {
        // A cached time of 0 is taken to mean the loader was never wrapped, so it is reported as
        // not expired.
        if (loader == null || loader.getCachedTime() == 0) {
            return false;
        }
        // Wrapping again writes back the same cached time, so this only reuses the isExpired
        // logic.
        return CachedAdLoader.of(loader, loader.getCachedTime()).isExpired();
    }
    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
    @Override
    public int compareTo(Object o) {
        return compareWith((CachedAdLoader) o);
    }
    public int compareWith(CachedAdLoader o) {
        // The same loader instance compares equal, so duplicate wrappers of one loader tie.
        if (this.loader == o.loader) {
            return 0;
        }
        AdLoader loader1 = this.loader;
        AdLoader loader2 = o.loader;
        // priced (bidding or ready) ones go by price, the others by load state: a priced one goes first
        boolean priced1 = loader1.isBidding() || isLoaderReady(loader1);
        if (priced1 != (loader2.isBidding() || isLoaderReady(loader2))) {
            return priced1 ? -1 : 1;
        }
        // When both share a bidding kind, the higher eCPM wins. For example, 5.0 against 3.0
        // returns -1, so this one sorts first. On an eCPM tie the earlier load time comes first,
        // and then hash codes decide.
        if ((loader1.isBidding() && loader2.isBidding()) ||
                (loader1.isServerBidding() && loader2.isServerBidding()) ||
                (loader1.isClientBidding() && loader2.isClientBidding())) {
            if (loader1.getEcpm() > loader2.getEcpm()) {
                return -1;
            } else if (loader1.getEcpm() < loader2.getEcpm()) {
                return 1;
            } else {
                return loadTime != o.getLoadTime() ? Long.compare(loadTime, o.getLoadTime()) : Integer.compare(loader1.hashCode(), loader2.hashCode());
            }
        } else if (isLoaderReady(loader1) || isLoaderReady(loader2)) {

            // Here eCPM is descending through the swapped Double.compare arguments, with the same
            // load-time and hash-code tie-breaks.
            return loader1.getEcpm() != loader2.getEcpm() ? Double.compare(loader2.getEcpm(), loader1.getEcpm()) : loadTime != o.getLoadTime() ? Long.compare(loadTime, o.getLoadTime()) : Integer.compare(loader1.hashCode(), loader2.hashCode());
        } else {

            // Neither loader is priced, so the lower load state goes first, then the lower
            // priority value, then the lower hash code.
            if (loader1.getLoadState() < loader2.getLoadState()) {
                return -1;
            } else if (loader1.getLoadState() > loader2.getLoadState()) {
                return 1;
            } else if (loader1.getPriority() < loader2.getPriority()) {
                return -1;
            } else if (loader1.getPriority() > loader2.getPriority()) {
                return 1;
            } else {
                return Integer.compare(loader1.hashCode(), loader2.hashCode());
            }
        }
    }
    public boolean isExpired() {

        int loaderTtl;
        boolean isReady = isLoaderReady(loader);
        // The global config's cacheMinutes replaces the loader's own TTL only for a ready loader
        // when preloading is enabled and a config exists.
        if (isReady && AdConfigManager.getInstance().isPreloadEnabled()) {
            if (ConfigStore.getConfig() != null) {
                loaderTtl = ConfigStore.getConfig().cacheMinutes;
            } else {
                loaderTtl = loader.getCacheMinutes();
            }
        } else {
            loaderTtl = loader.getCacheMinutes();
        }

        long now = SystemClock.elapsedRealtime();
        // Example: a TTL of 30 minutes is 1,800,000 ms, so an age of 31 minutes (1,860,000 ms)
        // counts as expired. A TTL of 0 makes the loader expired at once.
        boolean isExpired = now - loadTime >= TimeUnit.MINUTES.toMillis(loaderTtl);

        Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(hashCode())
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + isReady
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + (now - loadTime) / 1000
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderTtl
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        AdLoadManager3 manager = loader.getLoadManager();
        // A ready loader past its TTL gets a second check: if it passes the filters, expiry is
        // recomputed with the loader's own TTL.
        if (isExpired && isReady) {
            // Without a manager, or with any of its flags set, only the cache manager is consulted
            boolean useCacheManagerOnly = (manager == null || (
                    manager.isLoading()
                            || manager.isPreloading()
                            || manager.isBiddingInProgress()
                            || manager.isFilling()
                            || manager.isRetrying()
                            || manager.isRefreshing()
                            )
            );
            boolean passFilters;
            if (useCacheManagerOnly) {
                passFilters = loader.getCacheManager() != null && loader.getCacheManager().passesFilters(loader);
                Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + passFilters);
            } else {
                // Prefers the cache manager and falls back to the load manager when there is none.
                AdLoadManager3 adLoadManager3 = loader.getCacheManager() != null ? loader.getCacheManager() : loader.getLoadManager();
                passFilters = adLoadManager3 != null && adLoadManager3.passesFilters(loader);
                Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + passFilters);
            }
            if (!passFilters) {
                Logger3.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + loaderTtl
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Failing the filters keeps the expired result, which is always true on this path.
                return isExpired;
            } else {

                // When the config TTL was not used, this equals the first check, so the answer is
                // unchanged.
                int ttl = loader.getCacheMinutes();
                isExpired = now - loadTime >= TimeUnit.MINUTES.toMillis(ttl);
                Logger3.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ttl
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isExpired);
            }
        } else if (isExpired) {
            Logger3.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderTtl
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExpired;
    }
    public long getRemainingTime() {
        long elapsedTime = SystemClock.elapsedRealtime() - loadTime;
        // Uses only the loader's own TTL, not the config override that isExpired may apply.
        // Example: a 30-minute TTL with 10 minutes elapsed leaves 1,200,000 ms; once past the TTL,
        // the result is clamped to 0.
        long ttlMillis = loader.getCacheMinutes() * 60L * 1000L;
        return Math.max(0, ttlMillis - elapsedTime);
    }
    public long getLoadTime() {
        return loadTime;
    }
    public boolean isPinned() {
        return pinned;
    }
    @Override
    public String toString() {
        // A missing load manager contributes an empty name instead of a null dereference.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadState() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() +
                '}' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getLoadManager() == null ? "" : loader.getLoadManager().getName()) +
                StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
