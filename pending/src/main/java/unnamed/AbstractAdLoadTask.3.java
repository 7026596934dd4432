/*
 * Manages one ad slot's chain of ad loaders, starting at headLoader and linked through getNext.
 * onTimeout starts a request on every loader in the chain once config reports ready, then
 * schedules the config's task and resumes the event proxy. requestNewLoad checks the shared flags
 * (cacheReady, adReady, cancelled, fallbackEnabled, isPaused) and the cachedAd state to decide
 * whether to call getAdManager().loadAd. processLoader prepares one loader and sends it to
 * handleLoader or onLoaded. findBestLoader picks the highest-priced usable loader. setConfig must
 * run before onTimeout, which dereferences config.
 */
package unnamed;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AbstractAdLoadTask extends AdChainNode implements Observer {
    /**
     * Bound to the main looper, so the task posted in onTimeout runs on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Supplies readiness and the delayed task for onTimeout; only setConfig assigns it, and that
     * call also recomputes closed.
     */
    private AdStateCallback config;
    public boolean cacheReady;
    private boolean adReady;
    private boolean cancelled;
    public boolean fallbackEnabled;
    public boolean isPaused;
    /**
     * Written only by setSelectedAd and returned unchanged by getSelectedAd.
     */
    public AdChainNode nextComponent;
    /**
     * When non-null, requestNewLoad reads its loadStarted flag and isStale to decide whether a new
     * load may proceed.
     */
    public AdChainController cachedAd;
    private AdLoader currentLoader;

    @Override
    public void onTimeout() {
        long startTime = System.currentTimeMillis();
        // Cleared before the readiness check, so it is emptied even when the method returns early
        // without starting anything.
        loadedLoaders.clear();
        AdLoader current = headLoader;
        // If config is not ready, no loader is started and no delayed task is scheduled.
        if (!config.isReady()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732528L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoadManager3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (cacheEnabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

        while (current != null) {
            String status;
            // The first matching state sets the label, so a loader that is both bidding and loaded
            // is labelled as bidding.
            if (current.isBidding()) {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (current.isPreloaded()) {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (current.isLoaded()) {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            String message = slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getLoaderName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getAdInfo().getName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{});

            AdLoadManager3.debugDetail(logTag, message, enabled);
            // Every loader in the chain gets one startRequest and one incrementClickCount for
            // adUnitId, whatever its status.
            current.startRequest();
            getAdManager().incrementClickCount(adUnitId);
            current = current.getNext();
        }

        // Runs only after every request has been issued; the config's task fires expireTime
        // milliseconds later on the main thread.
        mainHandler.postDelayed(config.getTask(), expireTime);
        new AdEventHub.AdEventProxy(eventSource).resumeAll();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSelectedAd(AdChainNode ad) {
        long startTime = System.currentTimeMillis();
        nextComponent = ad;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732529L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestNewLoad() {
        long startTime = System.currentTimeMillis();
        // With caching enabled the state is refreshed instead, and loadAd is never reached.
        if (cacheEnabled) {
            refreshState();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732529L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (cachedAd != null) {
            // With a cached ad and no fallback, the request stops here.
            if (!fallbackEnabled) {
                AdLoadManager3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732529L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // With fallback, loading continues only if the cached ad has already started loading
            // or has gone stale.
            if(!cachedAd.loadStarted && !cachedAd.isStale()) {
                AdLoadManager3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732529L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else if (!fallbackEnabled && !isPaused){
            AdLoadManager3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732529L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With an ad ready, a cached ready ad triggers loadAd at once; otherwise the method
        // returns unless cancelled, and a cancelled slot falls through to the checks below.
        if (adReady) {
            if (cacheReady && getReadyAd() != null) {
                AdLoadManager3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getAdManager().loadAd(adUnitId);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732529L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else if (!cancelled) {
                AdLoadManager3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732529L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // Final gate: the slot loads only if paused or stale. Example: cacheEnabled false,
        // cachedAd null, fallbackEnabled true, adReady false, isPaused false, isStale true leads
        // to loadAd.
        if (!isPaused && !isStale()) {
            AdLoadManager3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732529L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoadManager3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getAdManager().loadAd(adUnitId);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732529L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void processLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A paused slot zeroes the bid before prepare and sets priority 2 only after the loader
        // has been handled, so handling still sees the loader's earlier priority.
        if (isPaused) {
            loader.setBidPrice(0.0);
        }

        loader.prepare();
        enableLoader(loader);

        // The same choice as in requestNewLoad: the cache path goes to handleLoader and the direct
        // path to onLoaded.
        if (cacheEnabled) {
            handleLoader(loader);
        } else {
            onLoaded(loader);
        }

        if (isPaused) {
            loader.setPriority(2);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdChainNode getSelectedAd() {
        long startTime = System.currentTimeMillis();
        AdChainNode result = nextComponent;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732529L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Picks the highest-priced usable loader among at most the first 25 of the chain.
    public AdLoader findBestLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader current = headLoader;
        AdLoader bestLoader = null;
        // The cap ends the walk after 25 nodes, so a longer chain is never fully scanned.
        int remaining = 25;

        if (current == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732528L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        while (current != null && remaining > 0) {
            // A loader is a candidate only if it is showable, active and valid; a loader with a
            // null price is never chosen.
            if (isLoaderShowable(current) && current.active && current.valid) {
                if (bestLoader == null && current.price != null) {
                    bestLoader = current;
                } else if (current.price != null && current.price > bestLoader.price) {
                    bestLoader = current;
                }
            }

            remaining--;
            current = current.getNext();
        }

        // remaining reaches zero whenever 25 nodes were visited, including a chain of exactly 25,
        // and the stack trace is then logged if logging is enabled.
        if (remaining == 0 && AdLoadManager3.isEnabled()) {
            AdLoadManager3.debugWithThrowable(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    public void run() {
        long startTime = System.currentTimeMillis();
        // Defers tryLoadAd to the main thread and returns without waiting for it.
        ThreadUtils2.runOnMain(() -> tryLoadAd(), false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setConfig(AdStateCallback config) {
        long startTime = System.currentTimeMillis();
        this.config = config;
        // Reassigned on every call, so replacing the config with another type sets closed back to
        // false.
        closed = config instanceof AdLoadRunner || config instanceof WaterfallStrategy;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
