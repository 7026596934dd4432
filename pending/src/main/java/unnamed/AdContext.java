package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdContext extends AdRequest implements Observer {
    private static final int MAX_ATTEMPTS = 25;
    private AdLoader pendingLoader;
    private boolean adReady;
    private AdLoader currentLoader;
    public boolean isFallbackAllowed;
    public boolean fallbackEnabled;
    public AdRequest nextComponent;
    public boolean dispatchEnabled;
    public boolean cacheReady;
    public AdLoader currentLoader2;
    private boolean cancelled;
    public boolean isPaused;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void runLoadCycle2() {
        long startTime = System.currentTimeMillis();
        if (cacheReady) {
            if (this.currentLoader2 != null) {
                AdLoader polled = pollLoader();
                if (polled != null && polled == this.currentLoader2) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732529L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                if (this.currentLoader2.getParentRequest() != null) {
                    this.currentLoader2.getParentRequest().storeLoader(countSuffix, this.currentLoader2);
                    if (this.currentLoader2.getAdManager() != null) {
                        this.currentLoader2.getAdManager().dispatchToManager(countSuffix);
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
        if (!isPaused && !dispatchEnabled && !isChainValid()) {
            Logger3.infoWithFile(encodedTitleSuffix,
                    titleParamKey + StringDecoder.decode(new byte[]{},
                    new byte[]{}), detailSuffix);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732529L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.info(encodedTitleSuffix,
                titleParamKey + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        AdLoader loader;
        if (cancelled) {
            loader = null;
        } else {
            loader = findBestLoader2();
        }
        if (loader == null) {
            Logger3.info(encodedTitleSuffix,
                    titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger3.info(encodedTitleSuffix,
                    titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getEcpm());
        }
        AdLoader fallbackLoader;
        // 1 when the new bid beats a cached secondary or primary loader
        int outbid;
        if (!fallbackEnabled) {
            Logger3.infoWithFile(encodedTitleSuffix,
                    titleParamKey + StringDecoder.decode(new byte[]{},
                    new byte[]{}), detailSuffix);
            if (loader != null) {
                AdRequest next = this.nextComponent;
                if (next != null) {
                    AdLoaderSlots slots = next.getRequestStats();
                    AdLoader secondary = slots.secondaryLoader;
                    fallbackLoader = slots.primaryLoader;
                    double bidEcpm = loader.getBidEcpm();
                    if (secondary != null) {
                        double secondaryEcpm = secondary.getBidEcpm();
                        Logger3.info(encodedTitleSuffix,
                                titleParamKey + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + secondary.getSourceName()
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + secondaryEcpm);
                        if (!(bidEcpm >= secondaryEcpm)) {
                            if (!secondary.loadFailed) {
                                if (fallbackLoader == null) {
                                    Logger3.info(encodedTitleSuffix,
                                            titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    secondary = null;
                                    outbid = 1;
                                } else {
                                    double primaryEcpm = fallbackLoader.getBidEcpm();
                                    Logger3.info(encodedTitleSuffix,
                                            titleParamKey + StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + fallbackLoader.getSourceName()
                                            + StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + primaryEcpm);
                                    if (bidEcpm >= primaryEcpm) {
                                        Logger3.info(encodedTitleSuffix,
                                                titleParamKey + StringDecoder.decode(new byte[]{},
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
                            Logger3.info(encodedTitleSuffix,
                                    titleParamKey + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            outbid = 1;
                        }
                        fallbackLoader = secondary;
                    } else if (fallbackLoader != null) {
                        double primaryEcpm = fallbackLoader.getBidEcpm();
                        Logger3.info(encodedTitleSuffix,
                                titleParamKey + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + fallbackLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + primaryEcpm);
                        if (bidEcpm >= primaryEcpm) {
                            Logger3.info(encodedTitleSuffix,
                                    titleParamKey + StringDecoder.decode(new byte[]{},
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
                    fallbackLoader = null;
                    outbid = 0;
                }
            } else {
                fallbackLoader = null;
                outbid = 0;
            }
            if (outbid == 0) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        } else {
            outbid = 0;
            fallbackLoader = null;
        }
        if (loader != null) {
            Logger3.infoWithFile(encodedTitleSuffix,
                    titleParamKey + StringDecoder.decode(new byte[]{},
                    new byte[]{}), detailSuffix);
            boolean compareWithCurrent = !adManager.isFlagPreload();
            boolean isPreloadFlag = adManager.isFlagPreload();
            Double bidLimitEcpm = adManager.getBidLimitEcpm();
            if (isPreloadFlag) {
                if (bidLimitEcpm != null && loader.getEcpm() < bidLimitEcpm) {
                    Logger3.infoWithFile(encodedTitleSuffix,
                            titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.sourceId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adManager.getBidLimitEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), detailSuffix);
                    // Every loader in the chain is below the bid limit and loses the bid
                    for (AdLoader chained = loader; chained != null; chained = chained.getNext()) {
                        if (chained.isBidding()) {
                            if (chained.isCacheable()) {
                                chained.notifyBidLoss(loader);
                            } else if (chained.bidFinished && chained.loadFailed) {
                                chained.notifyBidLoss(loader);
                            }
                        }
                    }
                    clearLoaders(false);
                    filled = true;
                    adReady = false;
                    AdLoader current = this.currentLoader2;
                    if (current != null) {
                        AdRequest loaderSource = current.getParentRequest();
                        if (loaderSource != null) {
                            typeSuffix.append(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            loaderSource.unlinkLoader(this.currentLoader2, false);
                        }
                        prependLoader(this.currentLoader2);
                    }
                } else {
                    Logger3.infoWithFile(encodedTitleSuffix,
                            titleParamKey + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + adManager.getBidLimitEcpm(), detailSuffix);
                    compareWithCurrent = true;
                }
            }
            if (compareWithCurrent) {
                if (outbid == 0 && (!fallbackEnabled || !isFallbackAllowed)) {
                    Logger3.infoWithFile(encodedTitleSuffix,
                            titleParamKey + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + loader.getEcpm()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + this.currentLoader2.getEcpm(), detailSuffix);
                    if (loader.getEcpm() >= this.currentLoader2.getEcpm()) {
                        Logger3.infoWithFile(encodedTitleSuffix,
                                titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}), detailSuffix);
                        AdLoader nextLoader = findNextLoader(loader);
                        AdLoader current = this.currentLoader2;
                        loader.setBackupLoader(nextLoader == null || !(nextLoader.getEcpm() > this.currentLoader2.getEcpm())
                                ? current : nextLoader);
                        if (loader.isBidding() && loader.isCacheable()) {
                            adReady = true;
                        }
                        prependLoader(loader);
                    } else {
                        Logger3.infoWithFile(encodedTitleSuffix,
                                titleParamKey + StringDecoder.decode(new byte[]{},
                                new byte[]{}), detailSuffix);
                        filled = true;
                        if (adManager.isFlagPreload() && adManager.getBidLimitEcpm() != null
                                && loader.getBidEcpm() >= adManager.getBidLimitEcpm()) {
                            Logger3.infoWithFile(encodedTitleSuffix,
                                    titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + adManager.getBidLimitEcpm(), detailSuffix);
                            typeSuffix.append(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            unlinkLoader(loader, false);
                            loader.setBackupLoader(null);
                            if (loader.isCacheable()) {
                                if (!loader.loadFailed) {
                                    cacheReady = true;
                                    pendingLoader = loader;
                                    AdLoader delayedLoader = loader;
                                    mainHandler.postDelayed(() -> startLoader2(delayedLoader), userIdSuffix);
                                    ((CacheableAdLoader) loader).runLoad();
                                }
                            } else if (loader.loadFailed) {
                                Logger3.infoWithFile(encodedTitleSuffix,
                                        titleParamKey + StringDecoder.decode(new byte[]{},
                                        new byte[]{}), detailSuffix);
                                storeLoader(countSuffix, loader);
                                onLoaderDropped(loader);
                            }
                        }
                        AdLoader current = this.currentLoader2;
                        if (current != null) {
                            AdRequest loaderSource = current.getParentRequest();
                            if (loaderSource != null) {
                                typeSuffix.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                loaderSource.unlinkLoader(this.currentLoader2, false);
                            }
                        }
                        prependLoader(this.currentLoader2);
                    }
                } else {
                    if (outbid != 0) {
                        Logger3.infoWithFile(encodedTitleSuffix,
                                titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}), detailSuffix);
                    }
                    if (fallbackEnabled && isFallbackAllowed) {
                        Logger3.infoWithFile(encodedTitleSuffix,
                                titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}), detailSuffix);
                    }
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
            Logger3.infoWithFile(encodedTitleSuffix,
                    titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}), detailSuffix);
            if (isFallbackAllowed) {
                startLoading3();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            Logger3.infoWithFile(encodedTitleSuffix,
                    titleParamKey + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + tokenSuffix, detailSuffix);
            filled = true;
            AdLoader current = this.currentLoader2;
            if (current != null) {
                AdRequest loaderSource = current.getParentRequest();
                if (loaderSource != null) {
                    typeSuffix.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    loaderSource.unlinkLoader(this.currentLoader2, false);
                }
            }
            prependLoader(this.currentLoader2);
        }
        selectWinner();
        if (adReady) {
            Logger3.infoWithFile(encodedTitleSuffix,
                    titleParamKey + StringDecoder.decode(new byte[]{},
                    new byte[]{}), detailSuffix);
            AdLoader cached = getCachedLoader();
            if (cached == null) {
                if (!filled) {
                    Logger3.warn(encodedTitleSuffix,
                            titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                cached.onSelected();
            }
            if (cached instanceof CacheableAdLoader && cached.isBidding() && cached.isCacheable() && !cached.loadFailed) {
                Logger3.infoWithFile(encodedTitleSuffix,
                        titleParamKey + StringDecoder.decode(new byte[]{},
                        new byte[]{}), detailSuffix);
                currentLoader = cached;
                cacheReady = true;
                mainHandler.postDelayed(() -> startLoading2(), userIdSuffix);
                ((CacheableAdLoader) currentLoader).runLoad();
                currentLoader.statistics.setStartTime(SystemClock.uptimeMillis());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732529L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }
        AdLoader winner = pollLoader();
        if (winner != null) {
            if (winner.isBidding() || winner.isServerBidding()) {
                linkLoaders(winner, this.currentLoader2);
            }
            winner.onSelected();
        }
        requestNewLoad();
        String winnerInfo = winner != null
                ? StringDecoder.decode(new byte[]{},
                new byte[]{}) + winner.getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + winner.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + winner.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        Logger3.infoWithFile(encodedTitleSuffix,
                titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerInfo, detailSuffix);
        Logger3.infoWithFile(encodedTitleSuffix,
                titleParamKey + StringDecoder.decode(new byte[]{},
                new byte[]{}), detailSuffix);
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
        Logger3.infoWithFile(encodedTitleSuffix,
                titleParamKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + afterFillInfo, detailSuffix);
        ThreadUtils2.postToMain(() -> reportLoaded());
        cacheReady = true;
        if (adManager != null) {
            adManager.dispatchToManager(countSuffix);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732529L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
