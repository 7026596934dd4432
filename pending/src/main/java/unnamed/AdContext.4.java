/*
 * Abstract ad-slot context that sits in a chain of AdChainNode objects and drives loading through
 * AdLoader instances. doLoad logs the loader, sends it either to caching or to direct loaded
 * handling, then asks for another load unless pausing forbids it. handleEcpm records an incoming
 * ecpm and, only when the cache isn't ready, nothing is paused and the loader chain is ready,
 * compares it with the best loader to decide on a restart. notifyAdLoaded and notifyAdFailed
 * report outcomes to the manager log, the file log and the listener. The isPaused, cacheReady and
 * fallbackEnabled flags and the inherited logBuffer are the state these methods share.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdContext extends AdChainNode implements Observer {
    /**
     * When true, doLoad keeps requesting new loads even while isPaused is set.
     */
    public boolean fallbackEnabled;
    /**
     * When true, handleEcpm stores the ecpm and logs it, but changes nothing in the chain.
     */
    public boolean cacheReady;
    /**
     * Blocks every restart in handleEcpm; in doLoad it stops the follow-up request unless
     * fallbackEnabled is also true.
     */
    public boolean isPaused;
    private static final int MAX_ATTEMPTS = 25;
    private final Map<AdLoader, Boolean> loaderFlags = new HashMap<>();
    /**
     * Last value passed to handleEcpm, or -1.0 before the first call.
     */
    private double ecpm = -1.0;


    /**
     * The manager log gets five entries about the polled loader only when both adManager and that
     * loader exist; the listener is told of the load even when pollLoader returns null.
     */
    private void notifyAdLoaded() {
        // Each method records its start time and, on exit, prints the elapsed milliseconds only if
        // they exceed a fixed threshold.
        long __startTime = System.currentTimeMillis();
        final AdLoader best = pollLoader();
        if (adManager != null && best != null) {
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getAdSource().getSourceType());
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getPositionType());
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getPositionId());
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adManager.getStatus());
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getSourceName());
        }
        // An empty source name stands in for a null loader, so the file log line is written in
        // both cases.
        String __bestActualSource = best != null ? best.getSourceName() : "";
        LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + __bestActualSource + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long __cost = System.currentTimeMillis() - __startTime;
        if (__cost > 1706065732529L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports failure through the manager log when adManager exists, the file log, and the
     * listener when one is set.
     */
    private void notifyAdFailed() {
        long __startTime = System.currentTimeMillis();
        if (adManager != null) {
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __cost = System.currentTimeMillis() - __startTime;
        if (__cost > 1706065732529L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the result's own log between two markers inside logBuffer; a null result or a null
     * buffer leaves logBuffer unchanged.
     */
    private void appendLog(AdLoadResult result) {
        long __startTime = System.currentTimeMillis();
        StringBuffer log = result != null ? result.getLogBuffer() : null;
        if (log != null) {
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            logBuffer.append(log);
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __cost = System.currentTimeMillis() - __startTime;
        if (__cost > 1706065732529L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Restarts loading from the best loader when its ecpm is at least the given one
    private void handleEcpm(double ecpmv) {
        long __startTime = System.currentTimeMillis();
        // Stored before any guard, so ecpm holds the latest value even when the method returns
        // early.
        ecpm = ecpmv;

        // Guards are checked in order (cache ready, paused, chain not ready); each one logs the
        // ecpm and returns before a loader is looked up.
        if (cacheReady) {
            LogUtil2.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __cost = System.currentTimeMillis() - __startTime;
            if (__cost > 1706065732529L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isPaused) {
            LogUtil2.debugChunked(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __cost = System.currentTimeMillis() - __startTime;
            if (__cost > 1706065732529L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!isLoaderChainReady()) {
            LogUtil2.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __cost = System.currentTimeMillis() - __startTime;
            if (__cost > 1706065732529L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final AdLoader bestLoader = findBestLoader();
        if (bestLoader != null) {
            // Example: with a best ecpm of 3.0, an input of 2.5 restarts loading and 3.5 does not;
            // a negative input such as -1.0 never restarts, whatever the best loader's ecpm.
            if (bestLoader.getEcpm() >= ecpmv && ecpmv >= 0) {
                LogUtil2.debugChunked(logTag,
                        slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The best loader is prepended before runLoadCycle, so the new cycle starts from
                // it.
                prependLoader(bestLoader);
                runLoadCycle();
            } else {
                LogUtil2.debugChunked(logTag,
                        slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // No best loader was found, so only the ecpm is logged.
            LogUtil2.debugChunked(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __cost1 = System.currentTimeMillis() - __startTime;
        if (__cost1 > 1706065732529L) {
            System.out.println(__cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the loader after headLoader, but only when filled is set and headLoader exists;
     * otherwise null.
     */
    public AdLoader getCachedLoader() {
        long __startTime = System.currentTimeMillis();
        if (filled && headLoader != null) {
            AdLoader l = headLoader.getNextLoader();
            long __cost = System.currentTimeMillis() - __startTime;
            if (__cost > 1706065732528L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return l;
        }
        long __cost = System.currentTimeMillis() - __startTime;
        if (__cost > 1706065732528L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void doLoad(AdLoader loader) {
        long __startTime = System.currentTimeMillis();
        LogUtil2.infoWithFile(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled);
        // Adds the loader's source name and position id to logBuffer before it is handled.
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // cacheEnabled decides whether the loader goes to handleLoader or straight to onLoaded.
        if (cacheEnabled) {
            handleLoader(loader);
        } else {
            onLoaded(loader);
        }
        // Being paused skips the follow-up request only while fallbackEnabled is false; when not
        // paused, or with fallback on, requestNewLoad runs.
        if (isPaused && !fallbackEnabled) {
            // 暂停就不再进行减价拍卖了
        } else {
            requestNewLoad();
        }
        long __cost = System.currentTimeMillis() - __startTime;
        if (__cost > 1706065732529L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
