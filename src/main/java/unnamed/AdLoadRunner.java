/*
 * Drives one ad load for the placement held in an AdContext and reports the outcome once the
 * loaders have produced bids. Running the task from getTask, seeing a filled context in isReady,
 * or the first reset each lead to release. release snapshots the best bid per adapter and, guarded
 * by the running flag, delivers a result at once or registers with the strategy manager when
 * privacy is not yet granted. That result reaches dispatchLoad, which publishes fill status and
 * prices, pauses ad events and posts stop to the main thread, where control passes to the next
 * component or to a reload.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载流程的状态回调，汇总各渠道出价并在加载结束后分发结果
 */
public class AdLoadRunner implements AdStateCallback {
    /**
     * Shared load state; this class writes its flags (isPaused, loadFailed, loaderFound and the
     * fallback flags) directly.
     */
    private final AdContext context;
    private final String logTag;
    /**
     * Flips to true on the first release and is never set back, so the result chain runs at most
     * once per instance.
     */
    private final AtomicBoolean running;
    private final String placementId;

    private void notifyLoadStatus(boolean loaded) {
        long _startProcessing = System.currentTimeMillis();
        if (context.getAdManager() != null) {
            context.getAdManager().setLoadStatus(context.adUnitId, loaded);
        }
        long _endProcessing = System.currentTimeMillis();
        long _elapsed = _endProcessing - _startProcessing;
        if (_elapsed > 1706065732558L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoadRunner(AdContext adContext) {
        this.context = adContext;
        this.running = new AtomicBoolean(false);
        this.logTag = context.logTag;
        this.placementId = context.adKey;
    }

    /**
     * Hands the real work to ThreadUtils2.execute, passing along the bid snapshot captured in
     * release.
     */
    private void onRequestComplete(Map<String, Double> bidPrices, Boolean loaded) {
        long _startTime = System.currentTimeMillis();
        Logger3.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadUtils2.execute(() -> dispatchLoad(bidPrices));
        long _elapsed = System.currentTimeMillis() - _startTime;
        if (_elapsed > 1706065732558L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchLoad(Map<String, Double> bidPrices) {
        long _startTick = System.currentTimeMillis();
        // Fill status comes from ItemManager, using the context's weight, adapter name and ad
        // type, not from the collected bids.
        boolean _filled = ItemManager.ensureLoaded(context.weight, context.adapterName, context.getAdType());
        notifyLoadStatus(_filled);
        context.applyPrices(bidPrices, context.nextComponent);
        new AdLoadManager3.AdEventProxy(context.adManager).pauseAll();
        // stop is posted to the main thread only after this method has applied prices and paused
        // events.
        ThreadUtils2.postToMain(() -> {
            stop();
        });
        long _diff = System.currentTimeMillis() - _startTick;
        if (_diff > 1706065732558L) {
            System.out.println(_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void beginLoad() {
        long _startTimestamp = System.currentTimeMillis();
        // The paused flag is set before release, so it is set even when release finds the result
        // already dispatched.
        context.isPaused = true;
        Logger3.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        release();
        long _elapsedTime = System.currentTimeMillis() - _startTimestamp;
        if (_elapsedTime > 1706065732558L) {
            System.out.println(_elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks the loader chain from headLoader through getNext, considering only loaders that are
     * filled or pending, and maps each adapter name to a price.
     */
    private Map<String, Double> collectBidPrices() {
        long _startTime = System.currentTimeMillis();
        Map<String, Double> result = new HashMap<>();

        AdLoader loader = context.headLoader;
        while (loader != null) {
            if (loader.isFilled() || loader.isPending()) {
                String sdkName = loader.getAdapter().getName();
                double bidPrice;
                // Loaders that have a bid price, or that failed, report getBidPrice; all others
                // get -1.0, so any higher bid for the same adapter replaces them.
                if (loader.hasBidPrice() || loader.loadFailed) {
                    bidPrice = loader.getBidPrice();
                } else {
                    bidPrice = -1.0;
                }

                // 同一渠道只保留最高出价
                if (!result.containsKey(sdkName)) {
                    result.put(sdkName, bidPrice);
                } else {
                    Double currentBestPrice = result.get(sdkName);
                    double currentBest = currentBestPrice != null ? currentBestPrice : -1.0;
                    // Example: a pending loader for adapter A with no bid stores -1.0; a later
                    // filled loader for A bidding 2.5 replaces it, while one bidding -3.0 would
                    // not. Equal prices keep the first entry.
                    if (bidPrice > currentBest) {
                        result.put(sdkName, bidPrice);
                    }
                }
            }
            loader = loader.getNext();
        }
        long _elapsed = System.currentTimeMillis() - _startTime;
        if (_elapsed > 1706065732558L) {
            System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * With no next component, the context is opened for fallback. Once the context is filled,
     * release is triggered and false is returned; otherwise the method returns true with no other
     * effect.
     */
    @Override
    public boolean isReady() {
        long _start = System.currentTimeMillis();
        if (context.nextComponent == null) {
            context.isFallbackAllowed = true;
            context.fallbackEnabled = true;
        } else {
            Logger3.debugChunked(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (context.isFilled()) {
            Logger3.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            release();
            long _elapsed = System.currentTimeMillis() - _start;
            if (_elapsed > 1706065732558L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long _end = System.currentTimeMillis();
        long _diffTime = _end - _start;
        if (_diffTime > 1706065732558L) {
            System.out.println(_diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void reset() {
        long _startTimestamp = System.currentTimeMillis();
        // loadFailed acts as a latch: the first reset sets it and releases, and later resets do
        // nothing.
        if (!context.loadFailed) {
            context.loadFailed = true;
            Logger3.debugChunked(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            release();
        }
        long _endTimestamp = System.currentTimeMillis();
        long _duration = _endTimestamp - _startTimestamp;
        if (_duration > 1706065732558L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only builds the runnable; beginLoad, and therefore release, run when the caller executes it.
     */
    @Override
    public Runnable getTask() {
        long _generateStart = System.currentTimeMillis();
        Runnable taskRunnable = () -> {
            beginLoad();
        };
        long _generateEnd = System.currentTimeMillis();
        long _costTime = _generateEnd - _generateStart;
        if (_costTime > 1706065732558L) {
            System.out.println(_costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return taskRunnable;
    }

    @Override
    public void start() {
        long _startTimeStamp = System.currentTimeMillis();

        // loaderFound records whether findBestLoader returned a loader; without one,
        // clearLoaders(true) runs first, and runDeferred runs in either case.
        AdLoader bestLoader = context.findBestLoader();
        context.loaderFound = bestLoader != null;

        if (!context.loaderFound) {
            context.clearLoaders(true);
        }

        context.runDeferred();

        long _endTimeStamp = System.currentTimeMillis();
        long _timeDiff = _endTimeStamp - _startTimeStamp;
        if (_timeDiff > 1706065732558L) {
            System.out.println(_timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void stop() {
        long _startTime = System.currentTimeMillis();
        // A next component takes over via onTimeout. Without one, loaderFound is reset and the
        // context runs deferred work when caching is enabled, or else starts a background load.
        if (context.nextComponent != null) {
            context.nextComponent.onTimeout();
        } else {
            Logger3.info(logTag, placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            context.loaderFound = false;
            if (context.cacheEnabled) {
                context.runDeferred();
            } else {
                context.loadAdsInBackground();
            }
        }
        long _endTime = System.currentTimeMillis();
        long _duration = _endTime - _startTime;
        if (_duration > 1706065732558L) {
            System.out.println(_duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long _startTime = System.currentTimeMillis();
        // Prices are collected before the once-check, so every call walks the loader chain, but
        // only the first call's snapshot reaches onRequestComplete.
        Map<String, Double> bidPrices = collectBidPrices();
        // 只执行一次
        if (!running.compareAndSet(false, true)) {
            long _elapsed = System.currentTimeMillis() - _startTime;
            if (_elapsed > 1706065732558L) {
                System.out.println(_elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ResultCallback3<Boolean> callback = loaded -> {
            onRequestComplete(bidPrices, loaded);
        };

        OnceCallback<Boolean> loadCallback = new OnceCallback<>(callback);
        DelayedResultCallback delayedCallback = new DelayedResultCallback<>(loadCallback, 60, false);
        // With privacy already granted, true is delivered at once. Otherwise the callback is
        // registered with AdStrategyManager and given a completion that removes it from the
        // manager again.
        if (AdPositionCache.isPrivacyGranted()) {
            delayedCallback.onResult(true);
        } else {
            Runnable completion = () -> {
                long _currentTimeStamp = System.currentTimeMillis();
                AdStrategyManager.getInstance().removeCallback(delayedCallback);
                long _tail = System.currentTimeMillis();
                long _delta = _tail - _currentTimeStamp;
                if (_delta > 1706065732558L) {
                    System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
            delayedCallback.setCompletion(completion);
            AdStrategyManager.getInstance().addCallback(delayedCallback);
        }
        long _endTime = System.currentTimeMillis();
        long _timeCost = _endTime - _startTime;
        if (_timeCost > 1706065732558L) {
            System.out.println(_timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
