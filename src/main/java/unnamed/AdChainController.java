/*
 * Coordinates one node of an ad-loading chain. It takes each finished loader, decides whether to
 * select it for display, and keeps the highest-eCPM unselected one in currentLoader. When nothing
 * is chosen, it hands control up to a parent node or out to the ad manager. The callbacks
 * onLoaderLoad and doLoad feed processAd, which registers the loader, selects it through
 * prependLoader and startAdRequest, or falls back through tryFallbackLoad; onTimeout and
 * onComplete move the chain along. The flags loadStarted, adSelected and fallbackUsed, with
 * config's counter and flags, are shared by these methods and pick each branch, and attached
 * observers receive AdRequest4 events in place of several direct manager calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

/**
 * Controller node of the ad loading chain.
 */
public abstract class AdChainController extends AdChainNode {
    /**
     * Holds the secondaryLoader and primaryLoader filled by buildChain and onTimeout.
     * getLoaderQueue returns this holder only when no AdChainController ancestor's holder already
     * has a secondaryLoader.
     */
    public final AdLoaderHolder loaderHolder = new AdLoaderHolder();
    /**
     * Created lazily by addObserver. While it is null, hasObservers is false and every method
     * takes its direct, non-event path.
     */
    public LoggingObservable observable;
    /**
     * Best registered loader so far. processAd replaces it when a newer success has a strictly
     * higher eCPM, and tryFallbackLoad may later select it. The getter can return null before any
     * success.
     */
    public AdLoader currentLoader;
    /**
     * Runs the delayed startLoading posted by scheduleDelayedLoad.
     * removeCallbacksAndMessages(null) drops every pending post whenever a loader is selected, the
     * chain is exhausted, or the node is destroyed.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 means no bid price yet. onTimeout sets it from the last loader in the head chain, and
     * onComplete attaches it to an event only when it is zero or more.
     */
    public double lastPrice = -1;
    public volatile boolean paused = false;
    /**
     * Set once processAd or tryFallbackLoad has selected a loader early, or once the root has
     * dispatched in onComplete. While true, later successes are only compared on price and are not
     * selected.
     */
    public boolean fallbackUsed;
    /**
     * True once a loader sits at the head for display. pollNextLoader returns nothing while it is
     * false, and requestNewLoad uses it to decide who asks the manager to load.
     */
    public boolean adSelected;
    /**
     * Set by dispatchLoad when it found a loader to report.
     */
    public boolean secondaryLoaded;
    /**
     * Set by startLoading. After that, successful loaders go to queueLoader instead of competing
     * for selection, failed ones are only logged, and onLoaderLoad/doLoad skip their follow-up
     * requests.
     */
    public boolean loadStarted;

    public AdLoader getAdLoader() {
        return currentLoader;
    }

    public AdChainController(ViewConfig viewConfig) {
        super(viewConfig);
    }

    /**
     * Posted to the main thread by startAdRequest. It calls pollLoader once to write the loader's
     * details to the manager log and again for the log tag, then reports success through
     * failCallback when one is set.
     */
    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();
        if (adManager != null) {
            AdLoader loader = pollLoader();
            if (loader != null) {
                adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceConfig().getTypeName());
                adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adManager.isRunning());
                adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
            }
        }
        AdLoader available = pollLoader();
        // An empty tag is used when no loader is available, so the log line is still written
        // without a null dereference.
        String tag = available != null ? available.getPositionId() : "";
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (failCallback != null) {
            failCallback.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Main-thread success report used by dispatchLoad after it found a loader. The loader must be
     * non-null because its position id is read.
     */
    private void reportLoadedAd(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (failCallback != null) {
            failCallback.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when flags holds a value from 1 up to this node's index. Example: flags 2, index 3
     * gives true; flags 0 or flags 4 with index 3 gives false. onTimeout schedules a delayed
     * startLoading only when this is false.
     */
    private boolean isLoadCountAllowed() {
        long startTime = System.currentTimeMillis();
        boolean result = config.getFlags() > 0 && config.getFlags() <= index;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Posted to the main thread by dispatchLoad when no loader could be polled. It logs to the
     * manager if one exists and passes a failure message to failCallback.
     */
    private void notifyAdFailed() {
        long startTime = System.currentTimeMillis();
        if (adManager != null) {
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (failCallback != null) {
            failCallback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point run later by scheduleDelayedLoad. It marks the load as started, so further
     * successes are queued, and clears adSelected before trying again to pick a loader.
     */
    private void startLoading() {
        long startTime = System.currentTimeMillis();
        loadStarted = true;
        adSelected = false;

        // A fresh loader from createLoader is used unless the manager's current loader serves this
        // same ad unit, in which case that loader is reused.
        AdLoader loader = createLoader(unitKey, 0);
        AdLoader reusableLoader = adManager.getCurrentLoader2();
        if (reusableLoader != null && reusableLoader.getAdUnitId().equals(adUnitId)) {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            loader = reusableLoader;
        }

        // A found loader becomes the head and is requested, then requestNewLoad lets the manager
        // keep filling the chain.
        if (loader != null) {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), enabled);
            prependLoader(loader);
            adSelected = true;
            startAdRequest(loader);
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestNewLoad();
        } else {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            // With no loader, only the root searches. It walks from the manager's configured node
            // up through parents and takes the first node whose loaders give a result from
            // findBestLoaded. This node's own loaders list is cleared because the chosen loader
            // comes from that other node.
            if (parent == null) {
                AdChainNode current = getAdManager().getConfig2();
                while (current != null) {
                    if (current.loaders.size() > 0) {
                        AdLoader best = findBestLoaded(current.loaders);
                        if (best != null) {
                            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getPositionId(), enabled);
                            prependLoader(best);
                            adSelected = true;
                            loaders.clear();
                            startAdRequest(best);
                            break;
                        }
                    }
                    current = current.getParent();
                }
                Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                requestNewLoad();
            }
        }
        // onComplete runs when nothing was selected, or when the counter is still below maxCount
        // so more ads are wanted. Example: maxCount 3 and counter 1 with an ad selected still
        // calls onComplete; counter 3 does not.
        if (!adSelected || config.getCounter() < maxCount) {
            onComplete();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when flags holds a positive value other than this node's index. Example: flags 2, index
     * 2 gives false; flags 2, index 4 gives true. processAd then selects the incoming success at
     * once.
     */
    public boolean isLoadCountChanged() {
        long startTime = System.currentTimeMillis();
        boolean result = config.getFlags() > 0 && config.getFlags() != index;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Decides what to do with a finished loader. When the chain is empty, only a successful,
     * unexpired loader is registered and stored, and the manager is told if a result now exists.
     * Otherwise the holder is rebuilt and the loader takes one of three success paths or the
     * failure path.
     */
    public void processAd(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (isEmpty()) {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            // A failed or expired loader is dropped here without any notification, and control
            // returns at once.
            if (loader.loadSucceeded && !loader.isExpired()) {
                registerLoader(loader);
                storeLoader(unitKey, loader);
                if (hasResult()) {
                    adManager.dispatchToManager(unitKey);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732531L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Reaching here - chain not empty

        buildChain();

        // The log buffer records the position id and eCPM of every loader that reaches this point,
        // whether it succeeded or not.
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(loader.getPositionId());
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(loader.getEcpm());
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Each success increments the shared counter after onLoaderDropped. logLoadStatus and
        // startLoading compare that counter against maxCount.
        if (loader.loadSucceeded) {
            onLoaderDropped(loader);
            config.incrementCounter();
            // After startLoading has run, successes are only queued for later use and never become
            // the selected head here.
            if (loadStarted) {
                queueLoader(loader);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732531L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // When flags holds a different positive index, this success is selected at once.
            // Pending delayed loads are cancelled and the loader becomes both head and
            // currentLoader. No startAdRequest is issued on this path, and the manager is told
            // only if a result exists.
            if (isLoadCountChanged()) {
                Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getCounter());
                mainHandler.removeCallbacksAndMessages(null);
                adSelected = true;
                registerLoader(loader);
                storeLoader(unitKey, loader);
                prependLoader(loader);
                currentLoader = loader;
                if (hasResult()) {
                    adManager.dispatchToManager(unitKey);
                }
            } else if (!fallbackUsed && isPrecedingReady(loader)) {
                mainHandler.removeCallbacksAndMessages(null);
                adSelected = true;
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                registerLoader(loader);
                storeLoader(unitKey, loader);
                prependLoader(loader);
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), enabled);
                currentLoader = loader;
                startAdRequest(loader);
                fallbackUsed = true;
                config.setFlags(index);
            } else {
                if (currentLoader == null || isHigherPrice(currentLoader, loader)) {
                    currentLoader = loader;
                }
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), enabled);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                registerLoader(loader);
                storeLoader(unitKey, loader);
            }
            // Runs for all three success paths except queueing. It may call onComplete when the
            // counter is still below maxCount.
            logLoadStatus(loader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732531L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), enabled);
        Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getCounter());

        // A failure after startLoading is only logged. Before startLoading, tryFallbackLoad may
        // select currentLoader or finish this node.
        if (loadStarted) {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732531L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            tryFallbackLoad(loader);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // no-op hook

    public void finishLoading() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Final dispatch, reached from onComplete at the root. With observers it only emits an event.
     * Otherwise it tries to fill a loader, hands a success or failure report to the main thread,
     * and always tells the manager about the unit key.
     */
    public void dispatchLoad() {
        long startTime = System.currentTimeMillis();
        if (hasObservers()) {
            AdRequest4 event = new AdRequest4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observable.notifyObservers(event);
        } else {
            // A true result from tryFillLoader alone marks selection, even if pollLoader below
            // then finds nothing and the failure path runs.
            if (tryFillLoader(null)) {
                adSelected = true;
            }
            AdLoader loader = pollLoader();
            if (loader != null) {
                secondaryLoaded = true;
                adSelected = true;
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                // The loader is captured by the lambda, so the report uses this exact instance
                // even if the chain changes before the posted task runs.
                ThreadUtils2.postToMain(() -> reportLoadedAd(loader));
            } else {
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                ThreadUtils2.postToMain(() -> notifyAdFailed());
            }
            if (adManager != null) {
                adManager.dispatchToManager(unitKey);
            }
        }
        finishLoading();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loader callback handled exactly like onLoaderLoad apart from its log line. The loader is
     * logged, passed to processAd, and then followed up only while startLoading has not run.
     */
    @Override
    public void doLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(loader.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        processAd(loader);
        // Before startLoading, a missing head means nothing is selected yet, so only observers are
        // told. With a head present, requestNewLoad decides whether the manager should load more.
        if (!loadStarted) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdRequest4 event = new AdRequest4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observable.notifyObservers(event);
                }
            } else {
                requestNewLoad();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks in this node through pollNextLoader first, then delegates to the parent, so a lookup
     * climbs toward the root. It returns null only when no node along the way yields a loader.
     */
    @Override
    public AdLoader peekLoader(boolean consume) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = pollNextLoader(consume);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732531L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        if (parent != null) {
            loader = parent.peekLoader(consume);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732531L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Emits an event carrying lastPrice as weight once a price is known. A non-root node then
     * clears its log and runs the parent's onTimeout, so completion moves up one level per call.
     * The root dispatches the final result and sets fallbackUsed.
     */
    @Override
    public void onComplete() {
        long startTime = System.currentTimeMillis();
        if (hasObservers() && lastPrice >= 0) {
            AdRequest4 event = new AdRequest4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            event.weight = lastPrice;
            observable.notifyObservers(event);
        }
        if (parent != null) {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            logBuffer.setLength(0);
            parent.onTimeout();
        } else {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            dispatchLoad();
            fallbackUsed = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Recurses through AdChainController parents, so the highest ancestor whose holder has a
     * secondaryLoader wins; otherwise this node's holder is returned. Example: root holder empty
     * and parent holder set gives the parent's holder; both empty gives this node's own.
     */
    public AdLoaderHolder getLoaderQueue() {
        long startTime = System.currentTimeMillis();
        if (parent != null && parent instanceof AdChainController) {
            AdChainController parentNode = (AdChainController) parent;
            AdLoaderHolder holder = parentNode.getLoaderQueue();
            if (holder.secondaryLoader != null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732531L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return holder;
            }
        }
        AdLoaderHolder loaderHolder = this.loaderHolder;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderHolder;
    }

    /**
     * True only when the observable exists and has at least one observer. Many methods switch from
     * direct manager calls to AdRequest4 events on this result.
     */
    public boolean hasObservers() {
        long startTime = System.currentTimeMillis();
        boolean result = observable != null && observable.countObservers() > 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Walks finished loaders from headLoader and stops at the first unfinished one. The first
     * becomes secondaryLoader, and a later non-failed loader replaces it only while the current
     * one has not succeeded; a secondary kept from an earlier call is treated the same. Example: A
     * failed, B succeeded, C pending gives secondary B.
     */
    public void buildChain() {
        long startTime = System.currentTimeMillis();
        AdLoader current = headLoader;
        while (current != null && current.loadFinished) {
            if (loaderHolder.secondaryLoader != null) {
                if (!loaderHolder.secondaryLoader.loadSucceeded && !current.isFailed()) {
                    loaderHolder.secondaryLoader = current;
                }
            } else {
                loaderHolder.secondaryLoader = current;
            }
            current = current.getNext();
        }
        // primaryLoader is chosen only once a secondary exists. It prefers currentLoader, then the
        // secondary's next loader, then the parent's head.
        if (loaderHolder.secondaryLoader != null) {
            if (currentLoader != null) {
                loaderHolder.primaryLoader = currentLoader;
            } else {
                AdLoader next = loaderHolder.secondaryLoader.getNext();
                if (next != null) {
                    loaderHolder.primaryLoader = next;
                } else if (parent != null && parent.headLoader != null) {
                    loaderHolder.primaryLoader = parent.headLoader;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears this node's loaders list and completes at once if the chain is empty. Otherwise every
     * loader from the head handles its timeout and records one request with the manager. lastPrice
     * becomes the bid of the last loader in the chain.
     */
    @Override
    public void onTimeout() {
        long startTime = System.currentTimeMillis();
        loaders.clear();
        if (isEmpty()) {
            onComplete();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732531L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader current = headLoader;
        while (current != null) {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSourceConfig().getTypeName() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getRequestStats()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            current.handleTimeout();
            getAdManager().recordRequest(adUnitId);
            AdLoader next = current.getNext();
            if (next == null) {
                lastPrice = current.getBidPrice();
                break;
            }
            current = next;
        }
        // A delayed startLoading is scheduled unless flags already holds a value from 1 up to this
        // node's index.
        if (!isLoadCountAllowed()) {
            scheduleDelayedLoad();
        } else {
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // After the walk, primaryLoader points back at the head, replacing whatever buildChain
        // chose.
        loaderHolder.primaryLoader = headLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing beyond its timing check. tryFallbackLoad calls it just before clearing loaders,
     * so an override adds its reset work at that point.
     */
    public void resetState() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With observers, only an event is sent. Otherwise it decides whether the manager loads the ad
     * unit: an exhausted chain does so at the root only, and a valid chain with nothing selected
     * also only at the root.
     */
    @Override
    public void requestNewLoad() {
        long startTime = System.currentTimeMillis();
        if (hasObservers()) {
            AdRequest4 event = new AdRequest4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observable.notifyObservers(event);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732531L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isExhausted()) {
            if (parent == null) {
                getAdManager().loadAd(adUnitId);
            }
        } else {
            // This branch returns even on a non-root node, so a child with a valid chain and no
            // selection never asks the manager itself.
            if (isChainValid() && !adSelected) {
                if (parent == null) {
                    getAdManager().loadAd(adUnitId);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732531L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // After startLoading, any node loads when a loader can still be polled, and the root
            // loads regardless.
            if (loadStarted) {
                if (pollLoader() != null) {
                    getAdManager().loadAd(adUnitId);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732531L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (parent == null) {
                    getAdManager().loadAd(adUnitId);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732531L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            // Reached with a loader selected or with loadStarted set on a child; a valid chain
            // then loads from any node.
            if (isChainValid()) {
                getAdManager().loadAd(adUnitId);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732531L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts startLoading after expireTime milliseconds on the main looper. Each call adds another
     * post, and any selection path that cancels the handler drops all of them.
     */
    public void scheduleDelayedLoad() {
        long startTime = System.currentTimeMillis();
        mainHandler.postDelayed(() -> startLoading(), expireTime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared buffer itself, so callers see later appends and the setLength(0) that
     * onComplete performs on non-root nodes.
     */
    public StringBuffer getLogBuffer() {
        long startTime = System.currentTimeMillis();
        StringBuffer result = logBuffer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * All three cases require isChainValid, and only the first acts, calling onComplete so more
     * ads can load while the counter is below maxCount. Example: maxCount 3, counter 2 calls
     * onComplete; counter 3 only logs; maxCount 1, counter 1 takes the third, log-only branch.
     */
    public void logLoadStatus(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (config.getCounter() < maxCount && isChainValid()) {
            Logger3.debugBlock(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getCounter() + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onComplete();
        } else if (isChainValid() && maxCount > 1 && config.getCounter() >= maxCount) {
            Logger3.debugBlock(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getCounter() + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isChainValid() && maxCount <= 1) {
            Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for successes after startLoading. A loader is registered and stored, appended at the
     * chain's tail rather than the head, flagged as reloading, and kept in loaders, and the
     * manager is told if a result exists. A null loader is only logged.
     */
    public void queueLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader != null) {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), enabled);
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            registerLoader(loader);
            storeLoader(unitKey, loader);
            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            appendLoader(loader);
            reloading = true;
            loaders.add(loader);
            if (hasResult()) {
                adManager.dispatchToManager(unitKey);
            }
        } else {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        }
        isChainValid();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the observable on first use, so observers can be added at any time; once it exists,
     * hasObservers and every event path see the observer.
     */
    @Override
    public void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        if (observable == null) {
            observable = new LoggingObservable();
        }
        observable.addObserver(observer);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns nothing until adSelected is true. With a head it returns the head's first loaded
     * loader. Without one, a non-consuming call returns null, while a consuming call makes an
     * available loader the head and recurses to read from it.
     */
    public AdLoader pollNextLoader(boolean consume) {
        long startTime = System.currentTimeMillis();
        if (adSelected) {
            if (headLoader != null) {
                AdLoader next = headLoader.getFirstLoaded();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732531L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return next;
            }
            if (!consume) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732531L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            AdLoader loader = findAvailableLoader(false);
            if (loader != null) {
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), enabled);
                adSelected = true;
                prependLoader(loader);
                AdLoader nextLoader = pollNextLoader(consume);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732531L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nextLoader;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Handles failures before startLoading. If currentLoader exists, no early pick was made yet,
     * and its predecessors are ready, it is selected and requested, flags records this index, and
     * logLoadStatus may complete the node. Otherwise, once the chain is exhausted with no
     * currentLoader, pending loads are cancelled, selection and loaders are cleared, and the node
     * completes.
     */
    public void tryFallbackLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (currentLoader != null && !fallbackUsed && isPrecedingReady(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            adSelected = true;
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getPositionId(), enabled);
            prependLoader(currentLoader);
            startAdRequest(currentLoader);
            fallbackUsed = true;
            config.setFlags(index);
            logLoadStatus(loader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732531L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            if (isExhausted() && currentLoader == null) {
                mainHandler.removeCallbacksAndMessages(null);
                adSelected = false;
                resetState();
                clearLoaders(true);
                // From processAd this is always reached with loadStarted false, so the node
                // completes there and control moves to the parent or to the root dispatch.
                if (!loadStarted) {
                    Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                    onComplete();
                }
            }

            isChainValid();

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732531L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Loader callback: logs the loader with its bid price and eCPM, runs processAd, then follows
     * up exactly as doLoad does while startLoading has not run.
     */
    @Override
    public void onLoaderLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getBidPrice(), enabled);
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logBuffer.append(loader.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        processAd(loader);
        if (!loadStarted) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdRequest4 event = new AdRequest4(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observable.notifyObservers(event);
                }
            } else {
                requestNewLoad();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when the second loader's eCPM is strictly greater than the first's. Ties return false,
     * so processAd keeps the earlier currentLoader on equal prices.
     */
    public boolean isHigherPrice(AdLoader loaderA, AdLoader loaderB) {
        long startTime = System.currentTimeMillis();
        boolean result = loaderA.getEcpm() < loaderB.getEcpm();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Cancels delayed startLoading posts and removes every observer before the base cleanup, so no
     * delayed restart or observer event follows destruction.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        if (observable != null) {
            observable.deleteObservers();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With observers, it sends an event whose config is this node, logging the counter when
     * several ads are wanted. Otherwise it marks any available loader used, fills it, posts
     * notifyAdLoaded to the main thread, and tells the manager.
     */
    public void startAdRequest(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (hasObservers()) {
            if (maxCount > 1) {
                Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getCounter());
            }
            AdRequest4 event = new AdRequest4(StringDecoder.decode(new byte[]{}, new byte[]{}));
            event.config = this;
            observable.notifyObservers(event);
        } else {
            AdLoader available = pollLoader();
            if (available != null) {
                available.markUsed();
            }
            tryFillLoader(available);
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            ThreadUtils2.postToMain(() -> notifyAdLoaded());
            if (adManager != null) {
                adManager.dispatchToManager(unitKey);
            }
        }
        finishLoading();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the same holder as getLoaderQueue; onTimeout appends it to the log buffer for each
     * loader it times out.
     */
    @Override
    public AdLoaderHolder getRequestStats() {
        long startTime = System.currentTimeMillis();
        AdLoaderHolder result = getLoaderQueue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732531L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
