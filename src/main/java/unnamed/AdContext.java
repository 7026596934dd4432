/*
 * Coordinates one ad slot's chain of loaders: it collects each loader's completion, decides when
 * the chain has settled, picks a winner by eCPM and hands it to the listener and the manager.
 * Loader callbacks (doLoad, onLoaderLoad, processLoader) go to handleLoader when cacheEnabled is
 * set and to onLoaded otherwise. Both paths end in runDeferred, or in loadAdsInBackground, which
 * runs runLoadCycle2 on the main thread. runLoadCycle2 and tryLoadAd weigh the best local loader
 * against currentLoader2, taken from a response controller, or against the next node's cached
 * slots, then prepend the choice and settle it once through selectWinner. Observer events carrying
 * an AdRequest4 drive the same paths, cacheReady marks that a result is already out, and two
 * main-thread handlers hold delayed timeouts that are cancelled whenever the chain settles.
 */
package unnamed;

import static unnamed.ConfigConstants.*;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Message;
import java.util.HashMap;
import java.util.Map;
import androidx.annotation.NonNull;
import android.annotation.SuppressLint;
import java.util.Observable;

/**
 * Subclasses supply only linkLoaders; everything else runs here. The instance is also an Observer,
 * so an Observable that reports an AdRequest4 can trigger selection, response handling or eCPM
 * updates.
 */
public abstract class AdContext extends AdChainNode implements Observer {

    /**
     * Set once a result has been handed out: at the end of runLoadCycle2, in runDeferred, in
     * startLoading3, when a cached loader is started, and when currentLoader succeeds in onLoaded.
     * Later runLoadCycle2, handleEcpm and tryLoadAd calls then return early, or only give the
     * current loader back. startLoad resets it to false.
     */
    public boolean cacheReady;

    /**
     * Set only by startLoad. Once it is true, runLoadCycle2 skips findBestLoader2 and acts as if
     * no local loader were showable. requestNewLoad also stops holding back on a pending adReady
     * state.
     */
    private boolean cancelled;
    /**
     * Caps only the checkChainReady walk. findBestLoader and isLoaderChainReady use their own
     * literal 25, so changing this constant leaves those two scans unchanged.
     */
    private static final int MAX_ATTEMPTS = 25; //遍历链的最大长度
    /**
     * A cacheable loader that lost to currentLoader2 but still met the preload bid limit.
     * runLoadCycle2 starts it, and onLoaded stores it under unitKey and clears this field when it
     * succeeds.
     */
    private AdLoader pendingLoader;
    /**
     * True when the chosen loader is a cacheable bidding loader (in tryLoadAd, a cacheable loaded
     * one). runLoadCycle2 then tries to start that cached loader instead of reporting at once, and
     * requestNewLoad holds back new loads while it is set.
     */
    private boolean adReady;
    /**
     * The cached CascadeAdLoader that runLoadCycle2 started after selection. onLoaded recognises
     * its completion by identity, and startLoading2 re-runs the selection with it when the
     * expireSuffix timeout fires first.
     */
    private AdLoader currentLoader;
    /**
     * Set by onResponseReceived. It is true when the response had no controller or the controller
     * had no loader, so no currentLoader2 baseline exists. With it set, a missing local loader
     * leads to startLoading3.
     */
    public boolean isFallbackAllowed;
    /**
     * Becomes true for good once onResponseReceived runs. While it is false, runLoadCycle2
     * compares against nextComponent's slots and tryLoadAd compares against the stored ecpm floor.
     */
    public boolean fallbackEnabled;
    /**
     * Set through setSelectedAd. runLoadCycle2 reads its getRequestStats slots before any response
     * arrives, and destroy tears it down with this node.
     */
    public AdChainNode nextComponent;
    /**
     * Set by the two timeout runners, startLoading2 and startLoader2. Afterwards runLoadCycle2
     * passes its chain-valid check, and a late currentLoader completion in onLoaded is only added
     * to loaders.
     */
    public boolean dispatchEnabled;
    /**
     * Loader taken from the response controller and used as the eCPM baseline after a response.
     * When it wins, it is unlinked from its owner and prepended to this chain.
     */
    public AdLoader currentLoader2;
    /**
     * While set: handleLoader only reports and refreshes state, processLoader zeroes the bid price
     * and sets priority 2, and doLoad skips requestNewLoad unless a response has arrived.
     * runLoadCycle2 and tryLoadAd select even when the chain is not valid.
     */
    public boolean isPaused;
    /**
     * Holds the delayed startLoader2, startLoading2 and strategy tasks.
     * removeCallbacksAndMessages(null) cancels all of them at once whenever the chain settles, and
     * again in destroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Controller from the last response, or null. refreshState and requestNewLoad read its chain
     * validity, reporting, load-start and staleness flags.
     */
    public AdChainController cachedAd;

    /**
     * 是否已完成最终 winner 选择
     */
    private boolean resolved = false;

    /**
     * 每个加载器对应的状态
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private final Map<AdLoader, Boolean> loaderFlags = new HashMap<>();
    /**
     * Last floor given to handleEcpm, -1 until one arrives. tryLoadAd treats a negative value as
     * no floor and then declines the best loader.
     */
    private double ecpm = -1.0;
    /**
     * The same object as config; setConfig assigns both. This field drives start, reset and stop,
     * while config serves isReady and getTask.
     */
    private AdStateCallback config2;

    /**
     * scheduleLoaderMessage and handleLoader use the literal 1, so a change here must be made
     * there too.
     */
    public static final int MSG_AD_LOADED = 1;      //广告加载完毕
    public static final int UNSET_VALUE = -1;

    //----------------------------状态维护--------------------------------

    private AdLoader firstLoader;
    private AdLoader lastLoader;
    /**
     * Receives the delayed message posted by scheduleLoaderMessage. When it fires, the loader is
     * marked TRUE in loaderStates, so isLoaderChainReady can count it as settled and handleLoader
     * can store it on success. handleLoader removes the message when the loader reports first.
     */
    public final Handler loadedHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long startTime = System.currentTimeMillis();
            if (msg.what == MSG_AD_LOADED) {
                AdLoader sdkLoader = (AdLoader) msg.obj;
                // The map is reached through the static accessor with AdContext.this, which is the
                // enclosing instance's live map.
                getLoaderStates(AdContext.this).put(sdkLoader, true);

                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + sdkLoader.getSourceName() +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + sdkLoader.getPositionId() +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                        enabled);
            }
            // Like every method here, the handler measures its own wall-clock time and prints it
            // only above a fixed threshold. The check changes no state.
            long delta = (System.currentTimeMillis() - startTime);
            if (delta > 1706065732527L) System.out.println(delta + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    };
    private boolean loadRequested;
    private double bestEcpm = -1.0;
    public boolean loadFailed = false;
    /**
     * Read by onTimeout for isReady and getTask; it always refers to the same strategy as config2.
     */
    private AdStateCallback config;
    /**
     * When set, onLoaderLoad asks for a new load even while paused.
     */
    public boolean failoverEnabled;
    /** 比价策略是否找到了可用的加载器（AdLoadRunner 写入） */
    public boolean loaderFound;



    /**

     * 处理加载完成：记录加载器、重置状态，然后继续后续流程

     *

     * @param loader 广告加载器

     */

    private void startLoad(AdLoader loader) {

        // Called with currentLoader, pendingLoader or a timed-out loader to force a fresh
        // selection pass.
        long time = System.currentTimeMillis();

        // A null loader skips the log entry and enabling, but the flags are still reset and the
        // cycle still re-runs.
        if (loader != null) {

            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            enableLoader(loader);

        }

        // Clearing cacheReady and filled lets the next pass build a result instead of returning
        // early. Setting cancelled makes that pass ignore the local chain, so the outcome falls
        // back to currentLoader2 or to startLoading3.
        this.cacheReady = false;

        this.filled = false;

        this.cancelled = true;

        // In cache mode, runDeferred runs directly on the calling thread. Otherwise runLoadCycle2
        // is handed to the main thread.
        if (cacheEnabled) {

            runDeferred();

        } else {

            loadAdsInBackground();

        }

        long executionTime = System.currentTimeMillis() - time;

        if (executionTime > 1706065732528L) {

            System.out.println(executionTime

                    + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }



    /**
     * Posted by runLoadCycle2 after it fills a winner. The manager log entries and the file log
     * describe the loader pollLoader returns when this task runs, and failCallback.onAdLoaded is
     * then called even if that loader is null.
     */
    private void reportLoaded() {

        long time = System.currentTimeMillis();

        AdLoader loader = pollLoader();

        AdLoadManager3 manager = this.adManager;

        if (manager != null && loader != null) {

            manager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource().getSourceName());

            this.adManager.appendLog(StringDecoder.decode(new byte[]{},

                    new byte[]{}) + loader.getLoadStatus());

            this.adManager.appendLog(StringDecoder.decode(new byte[]{},

                    new byte[]{}) + loader.getLoadInfo());

            this.adManager.appendLog(StringDecoder.decode(new byte[]{},

                    new byte[]{}) + this.adManager.isRunning());

            this.adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType());

        }

        // An empty string keeps the log line intact when pollLoader returns null.
        String sourceTp = loader != null ? String.valueOf(loader.getSourceType()) : "";

        Logger3.infoWithFile(logTag,

                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTp

                + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);

        // Reading failCallback into a local makes the null check and the call use the same
        // listener.
        AdEventListener5 listener = this.failCallback;

        if (listener != null) {

            listener.onAdLoaded();

        }

        long executionTime = System.currentTimeMillis() - time;

        if (executionTime > 1706065732529L) {

            System.out.println(executionTime

                    + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * Core selection pass on the main thread. After a result is out, it only returns
     * currentLoader2 to its parent request. Otherwise it takes the best showable loader and checks
     * it against nextComponent's slots (before a response) or against currentLoader2 and the
     * preload bid limit (after one). It then prepends the choice and settles losers via
     * selectWinner. Finally it either starts a cached CascadeAdLoader or fills and reports the
     * winner, ending with cacheReady set and a dispatch to the manager.
     */
    private void runLoadCycle2() {
        long startTime = System.currentTimeMillis();
        // A result is already out, so nothing is reported again. If currentLoader2 is no longer
        // the polled loader, it is stored back in its parent request under unitKey, and that
        // parent's manager is told to dispatch.
        if (cacheReady) {
            if (this.currentLoader2 != null) {
                AdLoader polled = pollLoader();
                // currentLoader2 is still what pollLoader returns, so there is nothing to give
                // back.
                if (polled != null && polled == this.currentLoader2) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732529L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                // A currentLoader2 without a parent request, or whose parent has no manager, is
                // left where it is.
                if (this.currentLoader2.getParentRequest() != null) {
                    this.currentLoader2.getParentRequest().storeLoader(unitKey, this.currentLoader2);
                    if (this.currentLoader2.getAdManager() != null) {
                        this.currentLoader2.getAdManager().dispatchToManager(unitKey);
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732529L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The pass goes on only when paused, after a timeout set dispatchEnabled, or once the
        // chain is valid. Otherwise it waits for more loaders to report.
        if (!isPaused && !dispatchEnabled && !isChainValid()) {
            Logger3.infoWithFile(logTag,
                    slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}), enabled);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732529L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.info(logTag,
                slotName + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        AdLoader loader;
        // After startLoad set cancelled, the local chain is ignored and loader stays null, which
        // leads to the no-loader branch further down.
        if (cancelled) {
            loader = null;
        } else {
            loader = findBestLoader2();
        }
        if (loader == null) {
            Logger3.info(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger3.info(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getEcpm());
        }
        AdLoader fallbackLoader;
        // 1 when the new bid beats a cached secondary or primary loader
        int outbid;
        // Before any response, the new bid must beat what nextComponent already holds. outbid 0
        // means it does not, and the pass stops here without changing the chain.
        if (!fallbackEnabled) {
            Logger3.infoWithFile(logTag,
                    slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}), enabled);
            if (loader != null) {
                AdChainNode next = this.nextComponent;
                if (next != null) {
                    AdLoaderHolder slots = next.getRequestStats();
                    AdLoader secondary = slots.secondaryLoader;
                    fallbackLoader = slots.primaryLoader;
                    double bidEcpm = loader.getBidEcpm();
                    // With a secondary slot: a bid at or above the secondary wins outright. A
                    // lower bid against a secondary that has not failed wins only against a
                    // missing primary, or by reaching the primary. Example: bid 5, secondary 6,
                    // primary 4 gives outbid 1 with the primary as fallback; primary 7 gives
                    // outbid 0.
                    if (secondary != null) {
                        double secondaryEcpm = secondary.getBidEcpm();
                        Logger3.info(logTag,
                                slotName + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + secondary.getSourceName()
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + secondaryEcpm);
                        if (!(bidEcpm >= secondaryEcpm)) {
                            // A lower bid against a failed secondary gives outbid 0 and ends the
                            // pass.
                            if (!secondary.loadFailed) {
                                // No primary slot behind a higher, unfailed secondary: the bid
                                // still counts as outbidding, with no fallback loader.
                                if (fallbackLoader == null) {
                                    Logger3.info(logTag,
                                            slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    secondary = null;
                                    outbid = 1;
                                } else {
                                    double primaryEcpm = fallbackLoader.getBidEcpm();
                                    Logger3.info(logTag,
                                            slotName + StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + fallbackLoader.getSourceName()
                                            + StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + primaryEcpm);
                                    if (bidEcpm >= primaryEcpm) {
                                        Logger3.info(logTag,
                                                slotName + StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                                        secondary = fallbackLoader;
                                        outbid = 1;
                                    } else {
                                        secondary = null;
                                        outbid = 0;
                                    }
                                }
                            } else {
                                secondary = null;
                                outbid = 0;
                            }
                        } else {
                            Logger3.info(logTag,
                                    slotName + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            outbid = 1;
                        }
                        // fallbackLoader now holds the slot the bid displaced, or null. It is
                        // later considered as the winner's backup.
                        fallbackLoader = secondary;
                    } else if (fallbackLoader != null) {
                        // No secondary slot: the bid must reach the primary's bid eCPM. Example:
                        // bid 3 against primary 3 wins (a tie counts) and the primary becomes the
                        // fallback.
                        double primaryEcpm = fallbackLoader.getBidEcpm();
                        Logger3.info(logTag,
                                slotName + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + fallbackLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + primaryEcpm);
                        if (bidEcpm >= primaryEcpm) {
                            Logger3.info(logTag,
                                    slotName + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            outbid = 1;
                        } else {
                            fallbackLoader = null;
                            outbid = 0;
                        }
                    } else {
                        fallbackLoader = null;
                        outbid = 0;
                    }
                } else {
                    // Without a next component there is nothing to beat, so outbid stays 0 and the
                    // pass returns below.
                    fallbackLoader = null;
                    outbid = 0;
                }
            } else {
                fallbackLoader = null;
                outbid = 0;
            }
            // Stopping here leaves cacheReady false, so a later ecpm event or loader callback can
            // run the pass again.
            if (outbid == 0) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        } else {
            // After a response the slot comparison is skipped, and currentLoader2 becomes the
            // baseline further down.
            outbid = 0;
            fallbackLoader = null;
        }
        if (loader != null) {
            Logger3.infoWithFile(logTag,
                    slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}), enabled);
            // compareWithCurrent starts as the opposite of the preload flag. Under preload it
            // turns true only when no limit is set or the loader's eCPM reaches the limit.
            boolean compareWithCurrent = !adManager.isFlagPreload();
            boolean isPreloadFlag = adManager.isFlagPreload();
            Double bidLimitEcpm = adManager.getBidLimitEcpm();
            if (isPreloadFlag) {
                // Preload and the loader's eCPM is below the bid limit, for example 2.0 against
                // 3.0. Bidding loaders from this one onward are told they lost, the chain is
                // cleared, filled is set, and currentLoader2 leaves its parent request and is
                // prepended, so the cached ad becomes the result.
                if (bidLimitEcpm != null && loader.getEcpm() < bidLimitEcpm) {
                    Logger3.infoWithFile(logTag,
                            slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adManager.getBidLimitEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                    // Every loader in the chain is below the bid limit and loses the bid
                    for (AdLoader chained = loader; chained != null; chained = chained.getNext()) {
                        // Every cacheable bidding loader gets the loss notice. A non-cacheable one
                        // gets it only when its bid finished and its load failed.
                        if (chained.isBidding()) {
                            if (chained.isCacheable()) {
                                chained.notifyBidLoss(loader);
                            } else if (chained.bidFinished && chained.loadFailed) {
                                chained.notifyBidLoss(loader);
                            }
                        }
                    }
                    // Clearing before the prepend leaves currentLoader2 as the chain's result.
                    // adReady false keeps the cached-start branch below from firing.
                    clearLoaders(false);
                    filled = true;
                    adReady = false;
                    // A null currentLoader2 is still passed to prependLoader after the unlink step
                    // is skipped.
                    AdLoader current = this.currentLoader2;
                    if (current != null) {
                        AdChainNode loaderSource = current.getParentRequest();
                        if (loaderSource != null) {
                            logBuffer.append(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            loaderSource.unlinkLoader(this.currentLoader2, false);
                        }
                        prependLoader(this.currentLoader2);
                    }
                } else {
                    Logger3.infoWithFile(logTag,
                            slotName + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + adManager.getBidLimitEcpm(), enabled);
                    compareWithCurrent = true;
                }
            }
            if (compareWithCurrent) {
                // Nothing was outbid and no fallback applies, so the loader competes with
                // currentLoader2 on eCPM, and a tie goes to the loader.
                if (outbid == 0 && (!fallbackEnabled || !isFallbackAllowed)) {
                    Logger3.infoWithFile(logTag,
                            slotName + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + loader.getEcpm()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + this.currentLoader2.getEcpm(), enabled);
                    if (loader.getEcpm() >= this.currentLoader2.getEcpm()) {
                        Logger3.infoWithFile(logTag,
                                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                        // The backup is the next finished loader when it prices above
                        // currentLoader2, and currentLoader2 otherwise. Example: currentLoader2 at
                        // 5 with the next loader at 6 backs up with the next loader; with the next
                        // at 4 it backs up with currentLoader2.
                        AdLoader nextLoader = findNextLoader(loader);
                        AdLoader current = this.currentLoader2;
                        loader.setBackupLoader(nextLoader == null || !(nextLoader.getEcpm() > this.currentLoader2.getEcpm())
                                ? current : nextLoader);
                        if (loader.isBidding() && loader.isCacheable()) {
                            adReady = true;
                        }
                        prependLoader(loader);
                    } else {
                        // currentLoader2 prices higher, so filled is set and currentLoader2 is
                        // moved to the head below.
                        Logger3.infoWithFile(logTag,
                                slotName + StringDecoder.decode(new byte[]{},
                                new byte[]{}), enabled);
                        filled = true;
                        // Under preload, a losing loader that still reaches the bid limit is
                        // detached and kept instead of dropped. Example: limit 3.0, loader bid
                        // 3.5, currentLoader2 at 4.0.
                        if (adManager.isFlagPreload() && adManager.getBidLimitEcpm() != null
                                && loader.getBidEcpm() >= adManager.getBidLimitEcpm()) {
                            Logger3.infoWithFile(logTag,
                                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adManager.getBidLimitEcpm(), enabled);
                            logBuffer.append(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            unlinkLoader(loader, false);
                            loader.setBackupLoader(null);
                            if (loader.isCacheable()) {
                                if (!loader.loadFailed) {
                                    cacheReady = true;
                                    pendingLoader = loader;
                                    AdLoader delayedLoader = loader;
                                    // If the cacheable loader has not finished by expireSuffix,
                                    // startLoader2 re-runs selection with it. onLoaded cancels
                                    // this task when the loader succeeds in time.
                                    mainHandler.postDelayed(() -> startLoader2(delayedLoader), expireSuffix);
                                    ((CascadeAdLoader) loader).runLoad();
                                }
                            } else if (loader.loadFailed) {
                                // A failed, non-cacheable loader above the limit is stored under
                                // unitKey and passed to onLoaderDropped.
                                Logger3.infoWithFile(logTag,
                                        slotName + StringDecoder.decode(new byte[]{},
                                        new byte[]{}), enabled);
                                storeLoader(unitKey, loader);
                                onLoaderDropped(loader);
                            }
                        }
                        // Whether or not the loser was kept, currentLoader2 moves from its parent
                        // request to the head of this chain.
                        AdLoader current = this.currentLoader2;
                        if (current != null) {
                            AdChainNode loaderSource = current.getParentRequest();
                            if (loaderSource != null) {
                                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                loaderSource.unlinkLoader(this.currentLoader2, false);
                            }
                        }
                        prependLoader(this.currentLoader2);
                    }
                } else {
                    if (outbid != 0) {
                        Logger3.infoWithFile(logTag,
                                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                    }
                    if (fallbackEnabled && isFallbackAllowed) {
                        Logger3.infoWithFile(logTag,
                                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                    }
                    // Outbid or fallback case. The backup is fallbackLoader only when it finished
                    // bidding, failed to load, and either no next loader exists or it prices above
                    // that next loader; otherwise the backup is the next finished loader.
                    AdLoader nextLoader = findNextLoader(loader);
                    loader.setBackupLoader(fallbackLoader == null || !fallbackLoader.bidFinished || !fallbackLoader.loadFailed
                            || nextLoader != null && !(fallbackLoader.getEcpm() > nextLoader.getEcpm()) ? nextLoader : fallbackLoader);
                    if (loader.isBidding() && loader.isCacheable()) {
                        adReady = true;
                    }
                    prependLoader(loader);
                }
            }
        } else {
            // No showable local loader.
            Logger3.infoWithFile(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            // With no currentLoader2 to fall back to, startLoading3 reports whatever pollLoader
            // gives and the pass ends.
            if (isFallbackAllowed) {
                startLoading3();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            // Otherwise currentLoader2 is unlinked from its parent and prepended as the result,
            // with filled set.
            Logger3.infoWithFile(logTag,
                    slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + tokenSuffix, enabled);
            filled = true;
            AdLoader current = this.currentLoader2;
            if (current != null) {
                AdChainNode loaderSource = current.getParentRequest();
                if (loaderSource != null) {
                    logBuffer.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    loaderSource.unlinkLoader(this.currentLoader2, false);
                }
            }
            prependLoader(this.currentLoader2);
        }
        // selectWinner resolves once per instance and sends loss notices to the other finished
        // loaders before the winner is used.
        selectWinner();
        // A cacheable bidding winner that has not failed is started as currentLoader instead of
        // being reported now. startLoading2 is scheduled after expireSuffix in case it does not
        // finish, and onLoaded handles its completion.
        if (adReady) {
            Logger3.infoWithFile(logTag,
                    slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}), enabled);
            AdLoader cached = getCachedLoader();
            if (cached == null) {
                if (!filled) {
                    Logger3.warn(logTag,
                            slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                cached.onSelected();
            }
            // The instanceof check guards the cast to CascadeAdLoader, whose runLoad starts the
            // load. A null cached loader fails the check and falls through to the normal report.
            if (cached instanceof CascadeAdLoader && cached.isBidding() && cached.isCacheable() && !cached.loadFailed) {
                Logger3.infoWithFile(logTag,
                        slotName + StringDecoder.decode(new byte[]{},
                        new byte[]{}), enabled);
                currentLoader = cached;
                cacheReady = true;
                mainHandler.postDelayed(() -> startLoading2(), expireSuffix);
                ((CascadeAdLoader) currentLoader).runLoad();
                // Load start time is taken from the uptime clock, matching the other tracker
                // timestamps in this class.
                currentLoader.AdReporter.setStartTime(SystemClock.uptimeMillis());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }
        // Bidding and server-bidding winners are linked with currentLoader2 through the subclass
        // before they are marked selected.
        AdLoader winner = pollLoader();
        if (winner != null) {
            if (winner.isBidding() || winner.isServerBidding()) {
                linkLoaders(winner, this.currentLoader2);
            }
            winner.onSelected();
        }
        // requestNewLoad runs before the winner is filled, so it sees adReady and cacheReady as
        // they stand at this point.
        requestNewLoad();
        String winnerInfo = winner != null
                ? StringDecoder.decode(new byte[]{},
                new byte[]{}) + winner.getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + winner.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + winner.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        Logger3.infoWithFile(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerInfo, enabled);
        Logger3.infoWithFile(logTag,
                slotName + StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);
        // tryFillLoader receives the winner, and the head is polled again afterwards so the log
        // shows the chain after filling.
        tryFillLoader(winner);
        AdLoader afterFill = pollLoader();
        String afterFillInfo = afterFill != null
                ? StringDecoder.decode(new byte[]{},
                new byte[]{}) + afterFill.getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + afterFill.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + afterFill.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        Logger3.infoWithFile(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + afterFillInfo, enabled);
        // The listener call is posted to the main thread, but cacheReady is set right away, so
        // calls arriving before it runs take the early-return branch.
        ThreadUtils2.postToMain(() -> reportLoaded());
        cacheReady = true;
        if (adManager != null) {
            adManager.dispatchToManager(unitKey);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732529L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告链加载成功：记录日志并通知监听器
     */
    private void reportLoaded2() {
        // Called through a posted task from onLoaded after currentLoader succeeds. It mirrors
        // reportLoaded but logs the position, price, status and loader key.
        long start = System.currentTimeMillis();

        // Manager log entries need both a manager and a polled loader. The listener below is still
        // called with an empty key when none is polled.
        if (adManager != null) {
            AdLoader winner = pollLoader();
            if (winner != null) {
                adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + winner.getSource().getSourceName());
                adManager.appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + winner.getPositionId());
                adManager.appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + winner.getPriceInfo());
                adManager.appendLog(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adManager.getStatusInfo());
                adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + winner.getLoaderKey());
            }
        }

        // failCallback is read once so the check and the call see the same listener.
        AdEventListener5 cb = failCallback;
        if (cb != null) {
            AdLoader winner = pollLoader();
            String winnerKey = (winner != null) ? winner.getLoaderKey() : "";
            Logger3.infoWithFile(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            // 回调给业务层
            cb.onAdLoaded();
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理加载器的 eCPM 事件
     */
    private void handleEcpmEvent(AdRequest4 ev) {
        // Runs on the main thread via the task posted in update, and passes the event's weight as
        // the floor to handleEcpm.
        long start = System.currentTimeMillis();
        handleEcpm(ev.weight);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动加载流程
     */
    private void startLoading2() {
        // Timeout task for the cached currentLoader started by runLoadCycle2. Setting
        // dispatchEnabled first means a late completion of that loader is only added to loaders in
        // onLoaded. It also lets the re-run pass clear the chain-valid check.
        long start = System.currentTimeMillis();
        dispatchEnabled = true;
        Logger3.infoWithFile(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        startLoad(currentLoader);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动指定加载器
     */
    private void startLoader2(AdLoader loader) {
        // Timeout task for pendingLoader. It sets dispatchEnabled in the same way, then re-runs
        // selection with that loader via startLoad.
        long start = System.currentTimeMillis();

        dispatchEnabled = true;

        Logger3.infoWithFile(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);

        startLoad(loader);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查状态，满足条件时清空广告位
     */
    private void refreshState() {
        // Clears the manager's ad unit once the chain has settled, or this node is paused, and at
        // least one cache condition holds.
        long start = System.currentTimeMillis();
        Logger3.debugChunked(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Being paused counts as settled without walking the chain.
        boolean chainReady = isPaused || isLoaderChainReady();

        // Any one condition is enough: no next component, a response that carried no controller,
        // or a controller whose chain is valid or that is reporting.
        boolean noSdkCache = (nextComponent == null);
        boolean noAnyCache = fallbackEnabled && (cachedAd == null);
        boolean sdkCacheActive = (cachedAd != null &&
                (cachedAd.isChainValid() || cachedAd.reportingEnabled));
        boolean needClear = noSdkCache || noAnyCache || sdkCacheActive;

        Logger3.debugChunked(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + chainReady
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + needClear);
        if (chainReady && needClear) {
            getAdManager().clearAdUnit(adUnitId);
            Logger3.debugChunked(logTag,
                    slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 获取加载器状态映射
     */
    public static Map getLoaderStates(AdContext mgr) {
        // Static accessor that lets loadedHandler reach the map. It hands back the live
        // loaderStates field, so writes through it change this node's state.
        long start = System.currentTimeMillis();
        Map<AdLoader, Boolean> map = mgr.loaderStates;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * 延迟发送携带加载器的消息
     */
    private void scheduleLoaderMessage(AdLoader loader) {
        // Posts MSG_AD_LOADED with the loader as obj after expireTime. handleLoader cancels it
        // with removeMessages(1, loader) when the loader reports first, so only a loader still
        // pending at expiry is marked TRUE.
        long start = System.currentTimeMillis();
        Message msg = Message.obtain(loadedHandler, 1, loader);
        loadedHandler.sendMessageDelayed(msg, expireTime);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732528L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找除 exclude 之外的候选加载器
     */
    private AdLoader findNextLoader(AdLoader exclude) {
        // Walks from headLoader, skipping exclude, for a finished, successful loader with an eCPM.
        // A loader passing the method checks ends the search when it is the first candidate or
        // beats the current best. Loaders passing only the field checks keep the highest eCPM
        // seen. Returns null for an empty chain or when nothing qualifies.
        long start = System.currentTimeMillis();
        AdLoader head = headLoader;
        if (head == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732528L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdLoader best = null;
        AdLoader cur = head;
        while (cur != null) {
            if (cur != exclude) {
                if (cur.isLoadFinished() && cur.isLoadSuccess()) {
                    if (best == null && cur.ecpm != null) {
                        best = cur;
                        break;
                    }
                    if (cur.ecpm != null && cur.ecpm > best.ecpm) {
                        best = cur;
                        break;
                    }
                }
                // The field check runs even after the method check, so a loader passing both is
                // compared twice against the same best.
                if (cur.loadFinished && cur.loadSucceeded) {
                    if (best == null && cur.ecpm != null) {
                        best = cur;
                    } else if (cur.ecpm != null && cur.ecpm > best.ecpm) {
                        best = cur;
                    }
                }
            }
            cur = cur.getNext();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732528L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /**
     * 判断链上是否已没有可用的加载结果
     */
    private boolean isChainExhausted() {
        // True only when every loader has finished with loadSucceeded false. Any unfinished
        // loader, or any success by either check, returns false. An empty chain counts as
        // exhausted.
        long start = System.currentTimeMillis();
        AdLoader node = headLoader;
        while (node != null) {
            if (node.isLoadFinished() && node.isLoadSuccess() && node.isValid()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732528L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (!node.loadFinished) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732528L) {
                    System.out.println(cost
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (!node.loadSucceeded) {
                node = node.getNext();
                continue;
            }

            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732528L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732528L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 选出最终 winner 并通知其余加载器
     */
    private void selectWinner() {
        long start = System.currentTimeMillis();
        // resolved makes this one-shot: later passes keep the winner chosen first and send no
        // further notices.
        if (resolved) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732529L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.info(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (headLoader == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732529L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The winner comes from getCachedLoader, which exists only while filled. Without it,
        // resolved stays false and a later pass can try again.
        AdLoader winner = getCachedLoader();
        if (winner == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732529L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader cur = headLoader;
        while (cur != null) {
            // Every other finished loader that succeeded, by the method check or by the fields,
            // gets a loss notice naming the winner. Unfinished loaders get none.
            if (cur != winner && cur.isLoadFinished()) {
                if (cur.isLoadSuccess()) {
                    cur.notifyLoss(winner);
                } else {
                    if (cur.loadFinished && cur.loadSucceeded) {
                        cur.notifyLoss(winner);
                    }
                }
            }
            cur = cur.getNext();
        }
        // Clearing before prependLoader makes the winner the chain's head.
        clearLoaders(false);
        prependLoader(winner);
        Logger3.info(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        resolved = true;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732529L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 选出可展示且价格最高的加载器
     */
    private AdLoader findBestLoader2() {
        // Returns the showable loader with the highest non-null eCPM, and a strict comparison
        // keeps the first one found on ties. Unlike findBestLoader, it has no length cap and does
        // not require active or valid.
        long start = System.currentTimeMillis();
        AdLoader head = headLoader;
        if (head == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732528L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader cur = head;
        AdLoader bestLoader = null;
        while (cur != null) {
            if (isLoaderShowable(cur)) {
                if (bestLoader == null && cur.ecpm != null) {
                    bestLoader = cur;
                    continue;
                }
                if (cur.ecpm != null && cur.ecpm > bestLoader.ecpm) {
                    bestLoader = cur;
                }
            }
            cur = cur.getNext();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732528L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * 将指定加载器标记为启用
     */
    private void enableLoader(AdLoader node) {
        // Used by startLoad, processLoader and the end of onLoaderLoad. In onLoaderLoad it runs
        // only after the loader's result has been routed.
        long start = System.currentTimeMillis();
        node.setEnabled(true);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732528L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Posted from runDeferred. It logs the polled loader's source type, position and name to the
     * manager and the file log, and calls onAdLoaded even when no loader is polled.
     */
    private void notifyAdLoaded() {
        long __startTime = System.currentTimeMillis();
        final AdLoader best = pollLoader();
        if (adManager != null && best != null) {
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getAdSource().getSourceType());
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getPositionType());
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getPositionId());
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adManager.getStatus());
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getSourceName());
        }
        String __bestActualSource = best != null ? best.getSourceName() : "";
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + __bestActualSource + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (failCallback != null) {
            failCallback.onAdLoaded();
        }
        long __cost = System.currentTimeMillis() - __startTime;
        if (__cost > 1706065732529L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted from startLoading3 when nothing could be polled. It reports failure through
     * failCallback.onAdFailed.
     */
    private void notifyAdFailed() {
        long __startTime = System.currentTimeMillis();
        if (adManager != null) {
            adManager.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (failCallback != null) {
            failCallback.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __cost = System.currentTimeMillis() - __startTime;
        if (__cost > 1706065732529L) {
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies a response controller's log buffer into this node's, between two markers. A null
     * controller or buffer adds nothing.
     */
    private void appendLog(AdChainController result) {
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
        // The floor is stored before any early return, so a later tryLoadAd sees it even when this
        // call does nothing else.
        long __startTime = System.currentTimeMillis();
        ecpm = ecpmv;

        if (cacheReady) {
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __cost = System.currentTimeMillis() - __startTime;
            if (__cost > 1706065732529L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Paused nodes keep the floor but leave selection to other paths.
        if (isPaused) {
            Logger3.debugChunked(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __cost = System.currentTimeMillis() - __startTime;
            if (__cost > 1706065732529L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Before every loader in the first 25 has finished or become available, no selection is
        // made.
        if (!isLoaderChainReady()) {
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __cost = System.currentTimeMillis() - __startTime;
            if (__cost > 1706065732529L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final AdLoader bestLoader = findBestLoader();
        if (bestLoader != null) {
            // A negative floor never triggers. Example: floor 3.0 with the best loader at 3.5
            // prepends that loader and runs runLoadCycle2 at once, while a best loader at 2.0 only
            // logs.
            if (bestLoader.getEcpm() >= ecpmv && ecpmv >= 0) {
                Logger3.debugChunked(logTag,
                        slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                prependLoader(bestLoader);
                runLoadCycle2();
            } else {
                Logger3.debugChunked(logTag,
                        slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Logger3.debugChunked(logTag,
                    slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmv + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long __cost1 = System.currentTimeMillis() - __startTime;
        if (__cost1 > 1706065732529L) {
            System.out.println(__cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns headLoader.getNextLoader() only while filled. Before filling it returns null even if
     * loaders exist, which selectWinner, runLoadCycle2, requestNewLoad and tryLoadAd rely on to
     * tell whether a result has been fixed.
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
        // Loader callback. It records source and position in logBuffer, routes the loader to
        // handleLoader in cache mode or to onLoaded otherwise, then asks for a new load unless
        // paused before a response.
        long __startTime = System.currentTimeMillis();
        Logger3.infoWithFile(logTag,
                slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled);
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cacheEnabled) {
            handleLoader(loader);
        } else {
            onLoaded(loader);
        }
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

    @Override
    public AdLoader peekLoader(boolean z) {
        // Returns null while not filled. When filled and a head exists, it returns
        // headLoader.getFirstLoaded().
        long currentTimeMillis = System.currentTimeMillis();
        if (this.filled) {
            AdLoader adLoader = this.headLoader;
            if (adLoader != null) {
                AdLoader nextLoader = adLoader.getFirstLoaded();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732528L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nextLoader;
            } else if (!z) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1706065732528L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            } else {
                // Filled with no head and z true: findAvailableLoader(false) picks a loader, which
                // is prepended and returned through pollLoader. With z false, the result is null.
                AdLoader findAvailableLoader = findAvailableLoader(false);
                if (findAvailableLoader != null) {
                    Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + findAvailableLoader.getName(), this.enabled);
                    prependLoader(findAvailableLoader);
                    AdLoader pollLoader = pollLoader();
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis4 > 1706065732528L) {
                        System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return pollLoader;
                }
            }
        }
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1706065732528L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void onComplete() {
        // Reached from onLoaded once the chain is exhausted. setConfig must have run first, or
        // config2 is null here.
        long currentTimeMillis = System.currentTimeMillis();
        this.config2.stop();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732528L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Non-cache path for one loader's completion. It first handles the two loaders this node
     * started itself, currentLoader and pendingLoader, and then, while paused, only reports.
     * Otherwise a showable loader is moved to the head and the cycle runs once the chain is valid;
     * a valid chain with another showable loader also runs it; an exhausted chain is cleared and
     * the strategy stopped.
     */
    public void onLoaded(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // An empty node ignores every callback.
        if (isEmpty()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1706065732528L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        AdLoader adLoader2 = this.currentLoader;
        // Completion of the cached loader that runLoadCycle2 started.
        if (adLoader2 != null && adLoader == adLoader2) {
            // The timeout already re-ran the cycle, so a valid, loaded, successful result is only
            // added to loaders.
            if (this.dispatchEnabled) {
                Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                if (adLoader.isValid() && adLoader.isLoaded() && adLoader.loadSucceeded) {
                    this.loaders.add(adLoader);
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1706065732528L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            } else if (adLoader.isValid() && adLoader.isLoaded()) {
                // Finished before the timeout, so the pending startLoading2 task is cancelled
                // first.
                this.mainHandler.removeCallbacksAndMessages(null);
                // On success it is linked with currentLoader2, filled, reported via reportLoaded2,
                // and cacheReady is set before the manager dispatches.
                if (adLoader.loadSucceeded) {
                    onLoaderDropped(adLoader);
                    linkLoaders(adLoader, this.currentLoader2);
                    AdLoader pollLoader = pollLoader();
                    String decode = pollLoader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + decode, this.enabled);
                    Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                    tryFillLoader(pollLoader);
                    AdLoader pollLoader2 = pollLoader();
                    String decode2 = pollLoader2 != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader2.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader2.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + pollLoader2.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + decode2, this.enabled);
                    ThreadUtils2.postToMain(() -> reportLoaded2());
                    this.cacheReady = true;
                    AdLoadManager3 adLoadManager = this.adManager;
                    if (adLoadManager != null) {
                        adLoadManager.dispatchToManager(this.unitKey);
                    }
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis4 > 1706065732528L) {
                        System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                Logger3.info(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getName());
                Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getName(), this.enabled);
                // On failure startLoad re-runs selection with cancelled set, so the result falls
                // back to currentLoader2 or startLoading3. The checks below then still run for
                // this loader.
                startLoad(this.currentLoader);
            }
        }
        // pendingLoader finished. Success cancels the startLoader2 timeout and stores the loader
        // under unitKey; failure only logs and leaves the timeout to re-run selection.
        AdLoader adLoader3 = this.pendingLoader;
        if (adLoader3 != null && adLoader == adLoader3) {
            if (adLoader.loadSucceeded) {
                this.mainHandler.removeCallbacksAndMessages(null);
                storeLoader(this.unitKey, adLoader);
                this.pendingLoader = null;
                Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            } else {
                Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            }
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1706065732528L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // While paused, a loaded, reportable loader not yet reported gets its tracker start and
        // end marked at the same uptime and an event uploaded through ReportUploader.
        if (this.isPaused) {
            if (adLoader.isLoaded() && adLoader.isReportable() && !adLoader.reported) {
                long uptimeMillis = SystemClock.uptimeMillis();
                adLoader.getTracker().markStart(uptimeMillis);
                if (adLoader.isLoaded()) {
                    adLoader.getTracker().markEnd(uptimeMillis);
                }
                Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                ReportUploader.reportEvent(adLoader.getTracker(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            }
            // With a response present, the chain validity is evaluated as well, though its result
            // is not used here.
            if (this.fallbackEnabled) {
                isChainValid();
            }
            long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis6 > 1706065732528L) {
                System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (isLoaderShowable(adLoader)) {
            // A showable loader that succeeded goes to onLoaderDropped first.
            if (adLoader.loadSucceeded) {
                onLoaderDropped(adLoader);
            }
            // The best showable loader overall, not necessarily this one, is unlinked and
            // prepended.
            AdLoader findBestLoader2 = findBestLoader2();
            if (findBestLoader2 != null) {
                Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                this.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                unlinkLoader(findBestLoader2, false);
                prependLoader(findBestLoader2);
            }
            // Once the chain is valid, timeouts are cancelled, filled is set when a best exists,
            // and runLoadCycle2 is posted. Otherwise the node keeps waiting.
            if (isChainValid()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                if (findBestLoader2 != null) {
                    this.filled = true;
                    Logger3.infoWithFile(this.logTag, this.slotName + findBestLoader2.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findBestLoader2.getPlatform().getName(), this.enabled);
                }
                loadAdsInBackground();
            } else {
                Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            }
            long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis7 > 1706065732528L) {
                System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (isChainValid() && hasAvailableLoader()) {
            // Not showable itself, but the chain is valid and some other loader is showable, so
            // the chain is filled and the cycle is run.
            this.mainHandler.removeCallbacksAndMessages(null);
            this.filled = true;
            loadAdsInBackground();
            long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis8 > 1706065732528L) {
                System.out.println(currentTimeMillis8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else {
            // Nothing showable and every loader finished without success: timeouts are cancelled,
            // the chain is cleared and the strategy is stopped through onComplete.
            if (isChainExhausted()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
                clearLoaders(true);
                onComplete();
            }
            long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis9 > 1706065732528L) {
                System.out.println(currentTimeMillis9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
    }




    /**
     * Cache-mode counterpart of onLoaded. Successful lazy loaders whose delayed message already
     * fired, and successful bidding loaders while paused, are stored immediately. While paused,
     * anything else only reports. Otherwise weak preload bids are forced to fail, new lazy bidding
     * loaders are started with a delayed message, and finished loaders move to the front, with
     * runDeferred once isLoaderChainReady holds or config2.start when checkChainReady finds every
     * loader failed.
     */
    public void handleLoader(final AdLoader loader) {
        long handleLoaderStartTime=System.currentTimeMillis();
        if (isEmpty()) {
            long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
            if (handleLoaderEndTime>1706065732528L){
                System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // state is TRUE only after loadedHandler fired for this loader, FALSE while it is still
        // running, and null when untracked.
        Boolean state = loaderStates.get(loader);

        if (loader.loadSucceeded) {
            boolean shouldRemove = false;

            // A loader marked TRUE in loaderStates is taken out of the map here
            if (loader.isLazyLoad() && Boolean.TRUE.equals(state)) {
                loaderStates.remove(loader);
                shouldRemove = true;
            }
            else if ((loader.isBidding() || loader.isServerBidding()) && isPaused) {
                // A successful bidding or server-bidding loader arriving while paused is detached
                // and stored as well.
                shouldRemove = true;
            }

            if (shouldRemove) {
                Logger3.warn(logTag,logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoader(loader);
                storeLoader(unitKey, loader);
                // The manager is told to dispatch only when a result is already out. Before that,
                // the stored loader waits for the next selection.
                if (cacheReady && adManager != null) {
                    adManager.dispatchToManager(unitKey);
                }
                long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
                if (handleLoaderEndTime>1706065732528L){
                    System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // While paused, a ready lazy bid that is not yet tracked gets its statistics timestamps
        // and an upload. Either way, refreshState may then clear the ad unit.
        if (isPaused) {
            if (loader.isLazyLoad() && loader.isBidReady() && !loaderStates.containsKey(loader)) {
                long requestTime = SystemClock.uptimeMillis();
                loader.getStatistics().setStartTime(requestTime);
                if (loader.isLazyLoad()) {
                    loader.getStatistics().setLazyStartTime(requestTime);
                }
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                ReportUploader.reportEvent(loader.getStatistics(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            }
            refreshState();
            long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
            if (handleLoaderEndTime>1706065732528L){
                System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Under preload, a bidding loader below the bid limit is marked finished and failed, so
        // the checks below treat it as a lost bid. Example: limit 4.0 with a loader at 3.5 fails,
        // while 4.0 stays as it is.
        if (adManager.isFlagPreload() && loader.isBidding()) {
            Double mTargetEcpm =adManager.getBidLimitEcpm();
            if (mTargetEcpm != null && loader.getEcpm() < mTargetEcpm) {
                loader.loadFinished = true;
                loader.loadSucceeded = false;
                loader.loadFailed = true;
            }
        }
        // A valid chain cancels pending timeouts and resets the strategy before this loader is
        // classified.
        if (isChainValid()) {
            mainHandler.removeCallbacksAndMessages(null);
            config2.reset();
        }
        // First sight of an unfinished lazy bidding CascadeAdLoader: it is marked FALSE, given a
        // delayed MSG_AD_LOADED, and started. The method returns so the loader is judged again on
        // its next callback.
        if (!loaderStates.containsKey(loader) && loader instanceof CascadeAdLoader
                && loader.isBidding() && loader.isLazyLoad()
                && !loader.loadSucceeded && !loader.loadFailed) {

            loaderStates.put(loader, Boolean.FALSE);
            scheduleLoaderMessage(loader);
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((CascadeAdLoader)loader).runLoad();
            loader.loadRecord.setLoadStartTime(SystemClock.uptimeMillis());
            long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
            if (handleLoaderEndTime>1706065732528L){
                System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Any other callback cancels this loader's delayed message and forgets its state, so
        // loadedHandler can no longer mark it TRUE.
        loadedHandler.removeMessages(1, loader);
        loaderStates.remove(loader);

        // Showable: a success is passed to onLoaderDropped, stored under unitKey and appended to
        // the end of the chain.
        if (isLoaderShowable(loader)) {
            if (loader.loadSucceeded) {
                onLoaderDropped(loader);
                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                unlinkLoader(loader, false);
                storeLoader(unitKey, loader);

                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appendLoader(loader);
            }

            // The best active, valid loader becomes observed by this node. It is moved to the
            // front only while no result is out, so a handed-out head is not replaced.
            AdLoader bestLoader = findBestLoader();
            if (bestLoader != null) {
                bestLoader.setObserver(this);
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm(), enabled);
                if (!cacheReady) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    unlinkLoader(bestLoader, false);
                    prependLoader(bestLoader);
                }
            }

            // The chain is ready when every loader in the first 25 is finished, or available with
            // a TRUE state. Then timeouts are cancelled, filled is set when a best loader exists,
            // and runDeferred hands out the result.
            if (isLoaderChainReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    filled = true;
                    Logger3.infoWithFile(logTag, slotName + bestLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getWeight(), enabled);
                }
                runDeferred();
            } else {
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            }
            long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
            if (handleLoaderEndTime>1706065732528L){
                System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Not showable itself, but the chain is ready and a best loader exists, so the chain is
        // filled and the result handed out.
        if (isLoaderChainReady() && findBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            filled = true;
            runDeferred();
            long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
            if (handleLoaderEndTime>1706065732528L){
                System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Every loader has responded and none succeeded, so pending timeouts are cancelled and
        // config2 is started.
        if (checkChainReady()) {
            mainHandler.removeCallbacksAndMessages(null);
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            this.config2.start();
        }
        long handleLoaderEndTime=System.currentTimeMillis()-handleLoaderStartTime;
        if (handleLoaderEndTime>1706065732528L){
            System.out.println(handleLoaderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports without a local winner: requestNewLoad, then tryFillLoader(null), then success or
     * failure is posted depending on whether pollLoader returns a loader.
     */
    public void startLoading3() {
        long loadStart3Time=System.currentTimeMillis();
        requestNewLoad();
        tryFillLoader(null);
        AdLoader loadedLoader = pollLoader();
        if (loadedLoader != null) {
            this.loading = true;
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            ThreadUtils2.postToMain(() -> notifyAdLoaded(loadedLoader));
        } else {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, enabled);
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            ThreadUtils2.postToMain(() -> notifyAdFailed());
        }
        // cacheReady is set on both outcomes, so later passes do not report a second time.
        this.cacheReady = true;
        if (adManager != null) {
            adManager.dispatchToManager(unitKey);
        }
        long loadStart3EndTime=System.currentTimeMillis()-loadStart3Time;
        if (loadStart3EndTime>1706065732528L){
            System.out.println(loadStart3EndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when findBestLoader2 finds any showable loader with an eCPM.
     */
    public boolean hasAvailableLoader() {
        long haveLoaderStartTime=System.currentTimeMillis();
        boolean haveLoder = findBestLoader2() != null;
        long haveLoderEndTime=System.currentTimeMillis()-haveLoaderStartTime;
        if (haveLoderEndTime>1706065732528L){
            System.out.println(haveLoderEndTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return haveLoder;
    }

    /**
     * A lazy bidding loader counts as showable as soon as its bid is ready and it has not failed,
     * before loading finishes. Every other loader needs both loadFinished and loadSucceeded.
     */
    public boolean isLoaderShowable(AdLoader loader) {
        long isloaderLoderTimeStart=System.currentTimeMillis();
        if (loader.isBidding() && loader.isLazyLoad() && loader.isBidReady() && !loader.loadFailed) {
            long isloaderLoderTimeEnd2=System.currentTimeMillis()-isloaderLoderTimeStart;
            if (isloaderLoderTimeEnd2>1706065732528L){
                System.out.println(isloaderLoderTimeEnd2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long isloaderLoderTimeEnd=System.currentTimeMillis()-isloaderLoderTimeStart;
        if (isloaderLoderTimeEnd>1706065732528L){
            System.out.println(isloaderLoderTimeEnd+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader.loadFinished && loader.loadSucceeded;
    }

    /**
     * The view configuration goes to AdChainNode. A strategy must still be supplied through
     * setConfig or setStrategy before config or config2 is used.
     */
    public AdContext(ViewConfig config) {
        super(config);
    }

    /**
     * 处理任务响应
     */
    private void onResponseReceived(AdChainController ad) {
        // Records the controller from a response. fallbackEnabled becomes true for the rest of
        // this node's life, and the current loader is taken from the controller. When the chain is
        // neither valid nor paused it only logs and waits for loader callbacks; otherwise the
        // selection runs.
        long startTime = System.currentTimeMillis();

        cachedAd = ad;
        fallbackEnabled = true;

        // A null controller leaves currentLoader2 unchanged but still allows fallback. A
        // controller without a loader sets currentLoader2 to null and allows fallback too.
        if (ad == null) {
            isFallbackAllowed = true;
        } else {
            currentLoader2 = ad.getAdLoader();
            isFallbackAllowed = currentLoader2 == null;
        }

        if (!isChainValid() && !isPaused) {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{},
                    new byte[]{}), enabled);
        } else {
            if (cacheEnabled) runDeferred();
            else loadAdsInBackground();
        }
        long delta = (System.currentTimeMillis() - startTime);
        if (delta > 1706065732529L) System.out.println(delta + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * 链上的loader均已返回且都未成功时返回true
     */
    private boolean checkChainReady() {
        // An empty chain returns true, as a chain in which nothing succeeded.
        long startTime = System.currentTimeMillis();

        AdLoader loader = headLoader;
        int i = MAX_ATTEMPTS;

        // Walks through getNextLoader, unlike the scans that use getNext. An unresponded loader or
        // a success returns false; after MAX_ATTEMPTS nodes it returns true without checking later
        // ones.
        while (loader != null && i > 0) {
            if (loader.responded) {
                if (loader.loadSucceeded) {
                    long delta = (System.currentTimeMillis() - startTime);
                    if (delta > 1706065732528L) System.out.println(delta + StringDecoder.decode(new byte[]{
                            }, new byte[]{}));
                    return false;
                }
            } else {
                long delta = (System.currentTimeMillis() - startTime);
                if (delta > 1706065732528L) System.out.println(delta + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return false;
            }
            i--;
            loader = loader.getNextLoader();
        }

        // The stack trace is logged whenever the counter reaches zero, which also happens for a
        // chain of exactly 25 loaders.
        if (i == 0 && Logger3.isEnabled()) {   //超过链最大长度，且日志输出
            Logger3.debugWithThrowable(this.logTag, this.slotName + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),
                    new Throwable());
        }
        long delta = (System.currentTimeMillis() - startTime);
        if (delta > 1706065732528L) System.out.println(delta + StringDecoder.decode(new byte[]{
                }, new byte[]{}));
        return true;
    }

    /**
     * Cache-mode handout. The current head is linked and marked used, then new loading is
     * requested, the chain is filled, the listener notified on the main thread and the manager
     * told to dispatch.
     */
    public void runDeferred() {
        // 已交出结果（cacheReady）：同 runLoadCycle2，只把当前加载器交回所在位置，不再报第二次
        if (cacheReady) { runLoadCycle2(); return; }
        long startTime = System.currentTimeMillis();

        // A head that is the winner or cached is linked with currentLoader2 through the subclass,
        // and any head is marked used.
        AdLoader oldLoader = pollLoader();
        if (oldLoader != null) {
            if (oldLoader.isWinner() || oldLoader.isCached())
                linkLoaders(oldLoader, currentLoader2);

            oldLoader.markUsed();
        }

        Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{},
                        new byte[]{}) +
                (oldLoader != null ? StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                        oldLoader.getSourceName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + oldLoader.getPositionId() +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                        oldLoader.getEcpm() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) : ""), this.enabled);

        Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(new byte[]{},
                new byte[]{}), this.enabled);

        // requestNewLoad comes before tryFillLoader, as in runLoadCycle2. The head is polled again
        // afterwards for logging.
        requestNewLoad();
        tryFillLoader(oldLoader);

        AdLoader newLoader = pollLoader();
        Logger3.infoWithFile(this.logTag, this.slotName + StringDecoder.decode(
                new byte[]{}, new byte[]{}) +
                        (newLoader != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName() +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}) +
                                newLoader.getPositionId() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) +
                                newLoader.getEcpm() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) : ""), this.enabled);

        // Only the listener call is posted to the main thread, and cacheReady is set at once to
        // block a second report.
        ThreadUtils2.postToMain(() -> notifyAdLoaded());
        this.cacheReady = true;

        AdLoadManager3 adManager = this.adManager;
        if (adManager != null) adManager.dispatchToManager(this.unitKey);

        // The head is polled once more after the dispatch, and only its position goes into the
        // log.
        AdLoader nextLoader = pollLoader();
        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + (nextLoader != null ?
                        nextLoader.getPositionId() : "") +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), enabled);
        long delta = (System.currentTimeMillis() - startTime);
        if (delta > 1706065732528L) System.out.println(delta + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Success report posted by startLoading3. The loader it receives is the non-null result polled
     * there.
     */
    private void notifyAdLoaded(AdLoader currentLoader) {
        long startTime = System.currentTimeMillis();

        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                currentLoader.getPositionId() + StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);
        AdEventListener5 adListener = this.failCallback;
        if (adListener != null) adListener.onAdLoaded();
        long delta = (System.currentTimeMillis() - startTime);
        if (delta > 1706065732529L) System.out.println(delta + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    // Chooses between the current loader and the best cached one by ecpm, prepends the choice
    // and then runs the load cycle.
    private void tryLoadAd() {
        long y = System.currentTimeMillis();
        // A result is already out: the manager counts a cache hit instead of a new selection.
        if (cacheReady) {
            Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdManager() != null) {
                getAdManager().onCacheHit(unitKey);
            }
            long z = System.currentTimeMillis();
            if (z - y > 1706065732529L) {
                System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Selection happens only when paused or when the chain is valid; otherwise the call only
        // logs.
        boolean o = isPaused || isChainValid();
        if (o) {
            Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // m1 is the best showable loader with no cap. n1 also requires active and valid and is
            // limited to the first 25.
            AdLoader m1 = findBestLoader2();
            AdLoader n1 = findBestLoader();
            if (n1 == null) {
                Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + n1.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + n1.getEcpm());
            }
            boolean useCurrentLoader = false;
            boolean useBestLoader = false;
            // Before a response, n1 is used only when a floor was set and n1 reaches it. Example:
            // floor 2.0 and n1 at 2.5 use n1; floor -1 or n1 at 1.5 return without change.
            if (!fallbackEnabled) {
                Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (ecpm < 0) {
                    useBestLoader = false;
                } else if (n1 != null) {
                    double bb = n1.getEcpm();
                    if (bb >= ecpm) {
                        useBestLoader = true;
                        Logger3.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + bb + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        useBestLoader = false;
                    }
                }
                if (!useBestLoader) {
                    Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long z = System.currentTimeMillis();
                    if (z - y > 1706065732529L) {
                        System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                // After a response, currentLoader2 wins only when it exists and its bid eCPM beats
                // m1. Example: currentLoader2 bidding 6 against m1 at 5 wins, against m1 at 6 it
                // does not.
                useCurrentLoader = m1 != null && !isFallbackAllowed && this.currentLoader2.getBidEcpm() > m1.getEcpm();
                if (useCurrentLoader) {
                    Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader2.getBidEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + m1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                } else if (m1 == null) {
                    Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The winning currentLoader2 leaves its owner node and is prepended with filled set.
            if (useCurrentLoader) {
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader2.getBidEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + m1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                filled = true;
                AdChainNode next = this.currentLoader2.getOwnerNode();
                if (next != null) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    next.unlinkLoader(this.currentLoader2, false);
                }
                prependLoader(this.currentLoader2);
            } else if (useBestLoader) {
                // A cacheable, loaded best loader sets adReady so runLoadCycle2 starts it as the
                // cached loader.
                if (n1.isCacheable() && n1.isLoaded()) {
                    adReady = true;
                }
                prependLoader(n1);
            } else if (!isLoaderChainReady() && !isPaused) {
                // No choice yet and the chain has not settled while not paused, so the call waits
                // for more loaders.
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                long z = System.currentTimeMillis();
                if (z - y > 1706065732529L) {
                    System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else if (n1 == null) {
                // No usable loader. Without currentLoader2 the fallback report runs; with one,
                // currentLoader2 is moved to the head as the result.
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                if (isFallbackAllowed) {
                    startLoading3();
                    long z = System.currentTimeMillis();
                    if (z - y > 1706065732529L) {
                        System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, enabled);
                    filled = true;
                    AdLoader loader = this.currentLoader2;
                    if (loader != null) {
                        AdChainNode next = loader.getOwnerNode();
                        if (next != null) {
                            logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            next.unlinkLoader(this.currentLoader2, false);
                        }
                    }
                    prependLoader(this.currentLoader2);
                }
            } else {
                // A settled chain with n1 after a response. With no currentLoader2, n1 is
                // prepended; otherwise the higher eCPM wins and a tie goes to n1.
                Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                if (fallbackEnabled && isFallbackAllowed) {
                    Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                    if (n1.isCacheable() && n1.isLoaded()) {
                        adReady = true;
                    }
                    prependLoader(n1);
                } else {
                    Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + n1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader2.getEcpm(), enabled);
                    if (n1.getEcpm() >= this.currentLoader2.getEcpm()) {
                        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                        if (n1.isCacheable() && n1.isLoaded()) {
                            adReady = true;
                        }
                        prependLoader(n1);
                    } else {
                        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                        filled = true;
                        AdLoader loader = this.currentLoader2;
                        if (loader != null) {
                            AdChainNode next = loader.getOwnerNode();
                            if (next != null) {
                                logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                next.unlinkLoader(this.currentLoader2, false);
                            }
                        }
                        prependLoader(this.currentLoader2);
                    }
                }
            }
        } else {
            Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            long z = System.currentTimeMillis();
            if (z - y > 1706065732529L) {
                System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // For an adReady choice, filled records whether findBestLoader still finds a loader. A
        // cacheable, loaded CascadeAdLoader from getCachedLoader becomes currentLoader before the
        // cycle continues.
        if (adReady) {
            filled = findBestLoader() != null;
            AdLoader cachedLoader = getCachedLoader();
            if (cachedLoader instanceof CascadeAdLoader) {

                if (cachedLoader.isCacheable() && cachedLoader.isLoaded()) {
                    currentLoader = cachedLoader;
                }

            }
        }
        // runLoadCycle2 runs synchronously here, still on the thread tryLoadAd runs on.
        runLoadCycle2();
        long z = System.currentTimeMillis();
        if (z - y > 1706065732529L) {
            System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTimeout() {
        // Strategy timeout: it starts every loader from the head and re-arms the strategy task.
        long startTime = System.currentTimeMillis();
        // All lazy-load states are dropped first, even when the strategy is not ready, so no
        // loader counts as available through an old TRUE state.
        loaderStates.clear();
        AdLoader current = headLoader;
        // A strategy that is not ready leaves the loaders untouched.
        if (!config.isReady()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732528L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (cacheEnabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

        // Each loader from the head is logged with a status chosen in order bidding, preloaded,
        // loaded, other. It is then started with startRequest and counted with the manager under
        // adUnitId.
        while (current != null) {
            String status;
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

            Logger3.infoWithFile(logTag, message, enabled);
            current.startRequest();
            getAdManager().incrementClickCount(adUnitId);
            current = current.getNext();
        }

        // The strategy's task is posted again after expireTime, and the manager's event proxy
        // resumes all events.
        mainHandler.postDelayed(config.getTask(), expireTime);
        new AdLoadManager3.AdEventProxy(adManager).resumeAll();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the node that runLoadCycle2 checks for cached slots before a response; destroy also
     * tears it down.
     */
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
        // Decides whether to ask the manager to load adUnitId again.
        long startTime = System.currentTimeMillis();
        // Cache mode only refreshes state, which may clear the ad unit.
        if (cacheEnabled) {
            refreshState();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732529L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Returns early in three cases: a controller exists before any response; a response's
        // controller has neither started loading nor gone stale; or there is no controller and the
        // node is neither responded to nor paused.
        if (cachedAd != null) {
            if (!fallbackEnabled) {
                Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732529L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if(!cachedAd.loadStarted && !cachedAd.isStale()) {
                Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732529L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else if (!fallbackEnabled && !isPaused){
            Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732529L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A pending cached result triggers a load only when the result is already out and
        // getCachedLoader finds a loader. While not cancelled it holds back instead.
        if (adReady) {
            if (cacheReady && getCachedLoader() != null) {
                Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                getAdManager().loadAd(adUnitId);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732529L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else if (!cancelled) {
                Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1706065732529L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // Beyond those cases a load happens only when paused or when isStale reports true.
        if (!isPaused && !isStale()) {
            Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732529L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger3.debug(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getAdManager().loadAd(adUnitId);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732529L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry for a loader handed in directly: it is prepared, enabled and routed by mode.
     */
    public void processLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // While paused, the bid price is zeroed before routing, and the priority is set to 2 only
        // after routing.
        if (isPaused) {
            loader.setBidPrice(0.0);
        }

        loader.prepare();
        enableLoader(loader);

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
        // Unlike findBestLoader2, it also requires active and valid, and strict comparison keeps
        // the first loader on ties.
        long startTime = System.currentTimeMillis();
        AdLoader current = headLoader;
        AdLoader bestLoader = null;
        int remaining = 25;

        if (current == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732528L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        while (current != null && remaining > 0) {
            if (isLoaderShowable(current) && current.active && current.valid) {
                if (bestLoader == null && current.ecpm != null) {
                    bestLoader = current;
                } else if (current.ecpm != null && current.ecpm > bestLoader.ecpm) {
                    bestLoader = current;
                }
            }

            remaining--;
            current = current.getNext();
        }

        // remaining also reaches zero for a chain of exactly 25 loaders, so the trace is logged
        // even though nothing was skipped.
        if (remaining == 0 && Logger3.isEnabled()) {
            Logger3.debugWithThrowable(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * Entry point that runs tryLoadAd through ThreadUtils2.runOnMain with false.
     */
    public void run() {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMain(() -> tryLoadAd(), false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStrategy(AdStateCallback strategy) {
        setConfig(strategy);
    }

    /**
     * Both config fields refer to the same strategy. closed is true only for AdLoadRunner and
     * WaterfallStrategy strategies.
     */
    public void setConfig(AdStateCallback config) {
        long startTime = System.currentTimeMillis();
        this.config = config;
        this.config2 = config;
        closed = config instanceof AdLoadRunner || config instanceof WaterfallStrategy;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaderLoad(AdLoader cacheLoader) {
        // Cache-loader callback. It logs slot, label and platform, routes by mode, asks for a new
        // load unless paused without failover, and only then enables the loader.
        long start = System.currentTimeMillis();
        Logger3.infoWithFile(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), slotName, cacheLoader.getIndex(), cacheLoader.getLoaderName(), cacheLoader.getSlotName(), cacheLoader.getPlatform().getName()), enabled);
        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(cacheLoader.getSlotName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(cacheLoader.getLabel())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 判断是否为缓存模式
        if (cacheEnabled) {
            handleLoader(cacheLoader);
        } else {
            onLoaded(cacheLoader);
        }
        // 判断是否需要加载下一个加载器
        if (!isPaused || failoverEnabled) {
            requestNewLoad();
        }
        // 启用加载器
        enableLoader(cacheLoader);
        long end = System.currentTimeMillis();
        if ((end - start) > 1706065732528L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告
     */
    public void loadAdsInBackground() {
        // Runs runLoadCycle2 through ThreadUtils2.runOnMain with false and returns.
        long start = System.currentTimeMillis();
        ThreadUtils2.runOnMain(() -> runLoadCycle2(), false);
        long end = System.currentTimeMillis();
        if ((end - start) > 1706065732528L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //────────────────────────────────────────────────── 生命周期管理 ──────────────────────────────────────────────────

    /**
     * 资源回收
     */
    @Override
    public void destroy() {
        // Tears down the base node, then nextComponent, then cancels every pending timeout and
        // delayed MSG_AD_LOADED.
        long start = System.currentTimeMillis();
        super.destroy();
        if (nextComponent != null) {
            nextComponent.destroy();
        }
        mainHandler.removeCallbacksAndMessages(null);
        loadedHandler.removeCallbacksAndMessages(null);
        long end = System.currentTimeMillis();
        if ((end - start) > 1706065732529L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查加载器链上的加载器是否都已完成或可用。
     *
     * @return boolean
     */
    public boolean isLoaderChainReady() {
        // An empty chain returns true.
        long start = System.currentTimeMillis();
        AdLoader cache = headLoader;
        int iterationCount = 25;  // 最多检查25个加载器

        while (cache != null && iterationCount > 0) {
            Boolean subscribeInfo = loaderStates.get(cache);
            boolean available = cache.isAvailable() && Boolean.TRUE.equals(subscribeInfo);
            // A loader counts when isFinished, or when available with a TRUE state. One whose
            // state is FALSE or missing and that is not finished makes the whole check false.
            if (cache.isFinished || available) {
                iterationCount--;
                cache = cache.getNext();
            } else {
                long end = System.currentTimeMillis();
                if ((end - start) > 1706065732528L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;  // 条件不满足时直接返回false
            }
        }

        // 达到检查上限时打印调用栈
        if (iterationCount == 0) {
            if (Logger3.isEnabled()) {
                Logger3.debugWithThrowable(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
            }
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1706065732528L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Observer callback that ignores anything but an AdRequest4 and dispatches on slotId
        // against four action strings. Only the first match runs.
        long start = System.currentTimeMillis();
        if (!(arg instanceof AdRequest4)) {
            long end = System.currentTimeMillis();
            if ((end - start) > 1706065732529L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdRequest4 request4 = (AdRequest4) arg;
        String act = request4.slotId;

        // First action: hand out or run the cycle by mode, then request a new load.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(act)) {
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (cacheEnabled) {
                runDeferred();
            } else {
                loadAdsInBackground();
            }
            requestNewLoad();
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(act)) {
            // Response action: merge the controller's log, then record it and possibly run the
            // cycle.
            appendLog(request4.config);
            onResponseReceived(request4.config);

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(act)) {
            // eCPM action: the weight is applied later on the main thread through handleEcpmEvent.
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + request4.weight);
            ThreadUtils2.postToMain(() -> handleEcpmEvent(request4));

        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(act)) {
            // Last action: hand out or run the cycle by mode, without requesting a new load.
            Logger3.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (cacheEnabled) {
                runDeferred();
            } else {
                loadAdsInBackground();
            }
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1706065732529L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclass hook that pairs a selected loader with currentLoader2, which may be null.
     * runLoadCycle2, onLoaded and runDeferred call it.
     */
    public abstract void linkLoaders(AdLoader adLoader, AdLoader adLoader1);
}
