/*
 * Drives one ad slot's loading through a shared AdContext whose flags each method reads and
 * writes. getTask hands out a Runnable that performs the load, while start, stop and isReady
 * re-dispatch loading and reset records a one-time failure. loadAd and stop choose between
 * runDeferred and loadAdsInBackground by state.cacheEnabled. Each method times itself and prints
 * the cost only above a fixed threshold.
 */
package unnamed;

public class AdLoadTask implements AdStateCallback {

    /**
     * All reads and writes go through this shared object, so other holders of the same AdContext
     * see every change.
     */
    private final AdContext state;

    public AdLoadTask(AdContext task) {
        this.state = task;
    }

    /**
     * Sets isPaused, then stores in filled whether a loader exists before dispatching: with
     * cacheEnabled it checks findBestLoader and runs deferred work, otherwise it asks
     * hasAvailableLoader and loads in the background.
     */
    private void loadAd() {
        long __start = System.currentTimeMillis();
        state.isPaused = true;
        Logger3.infoWithFile(state.logTag, state.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + state.adKey, state.enabled);
        if (state.cacheEnabled) {
            state.filled = state.findBestLoader() != null;
            state.runDeferred();
        } else {
            state.filled = state.hasAvailableLoader();
            state.loadAdsInBackground();
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1706065732559L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isReady() {
        long __start = System.currentTimeMillis();
        // A present next component is told to time out; without one, both fallback flags are
        // switched on instead.
        if (state.nextComponent != null) {
            state.nextComponent.onTimeout();
        } else {
            state.isFallbackAllowed = true;
            state.fallbackEnabled = true;
        }
        // Returns false after re-dispatching through stop when a loader is available, and true
        // when none is.
        if (state.hasAvailableLoader()) {
            stop();
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1706065732559L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1706065732559L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    @Override
    public void reset() {
        long __start = System.currentTimeMillis();
        // Setting loadFailed before dispatching keeps later calls from repeating the log and
        // runDeferred while the flag stays set.
        if (!state.loadFailed && !state.isLoaderChainReady()) {
            state.loadFailed = true;
            Logger3.debugChunked(state.logTag, state.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            state.runDeferred();
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1706065732559L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Runnable getTask() {
        long __start = System.currentTimeMillis();
        // Nothing loads here; loadAd runs only when the caller executes the returned Runnable.
        Runnable runnable = () -> loadAd();
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1706065732559L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    @Override
    public void start() {
        long __start = System.currentTimeMillis();
        state.setLoading(true);
        stop();
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1706065732559L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void stop() {
        long __start = System.currentTimeMillis();
        // Clears filled instead of recomputing it as loadAd does, then takes the same cacheEnabled
        // branch.
        state.filled = false;
        if (state.cacheEnabled) {
            state.runDeferred();
        } else {
            state.loadAdsInBackground();
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1706065732559L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        // Only the timing block runs; no state changes.
        long __start = System.currentTimeMillis();
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1706065732559L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
