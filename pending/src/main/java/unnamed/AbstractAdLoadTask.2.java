/*
 * An abstract ad-slot chain node that decides which loader goes to the head of its loader chain
 * and then starts a load cycle. The private tryLoadAd method reads the pause, fallback and cache
 * flags and the ecpm threshold, then weighs the held loader currentLoader2 against the results of
 * findBestLoader and findBestLoader2. Depending on the mode, the winner is either a loader found
 * in the chain or currentLoader2, detached from its owning node first. Every exit path ends with
 * the same elapsed-time check.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AbstractAdLoadTask extends AdChainNode implements Observer {
    private static final int MAX_ATTEMPTS = 25;

    /**
     * Loader weighed against the chain's best candidates. It must be non-null whenever fallback
     * mode compares against it, for example when findBestLoader2 returns a loader and
     * isFallbackAllowed is false.
     */
    public AdLoader currentLoader2;
    /**
     * When true, tryLoadAd runs even if isChainValid fails, and it skips the early return taken
     * when the loader chain is not ready.
     */
    public boolean isPaused;
    public boolean isFallbackAllowed;
    /**
     * When set, tryLoadAd only reports a cache hit to the ad manager and leaves the chain
     * untouched.
     */
    public boolean cacheReady;

    private AdLoader currentLoader;
    /**
     * Set when the chosen best loader is cacheable and already loaded. This triggers the
     * cached-loader check just before runLoadCycle.
     */
    private boolean adReady;
    /**
     * Threshold used only when fallbackEnabled is false. Any negative value, including the default
     * -1, makes tryLoadAd return without choosing a loader.
     */
    private double ecpm = -1;
    /**
     * Selects between the two decision modes. False compares findBestLoader against ecpm; true
     * compares against currentLoader2.
     */
    public boolean fallbackEnabled;

    // Chooses between the current loader and the best cached one by ecpm, prepends the choice
    // and then runs the load cycle.
    private void tryLoadAd() {
        long y = System.currentTimeMillis();
        if (cacheReady) {
            LogUtil2.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdManager() != null) {
                getAdManager().onCacheHit(countSuffix);
            }
            long z = System.currentTimeMillis();
            // The same check is repeated before every return. It prints the elapsed milliseconds
            // only when the difference exceeds this constant.
            if (z - y > 1706065732529L) {
                System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // If the task is neither paused nor holding a valid chain, control jumps to the final else
        // branch, which logs and returns.
        boolean o = isPaused || isChainValid();
        if (o) {
            LogUtil2.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));

            AdLoader m1 = findBestLoader2();
            AdLoader n1 = findBestLoader();
            if (n1 == null) {
                LogUtil2.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtil2.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + n1.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + n1.getEcpm());
            }
            boolean useCurrentLoader = false;
            boolean useBestLoader = false;
            // In this mode the method continues only when useBestLoader ends up true. Ties go to
            // the best loader: with ecpm 2.0, a candidate at 2.0 is used, while one at 1.5, or no
            // candidate at all, leads to a return.
            if (!fallbackEnabled) {
                LogUtil2.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (ecpm < 0) {
                    useBestLoader = false;
                } else if (n1 != null) {
                    double bb = n1.getEcpm();
                    if (bb >= ecpm) {
                        useBestLoader = true;
                        LogUtil2.info(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + bb + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        useBestLoader = false;
                    }
                }
                if (!useBestLoader) {
                    LogUtil2.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long z = System.currentTimeMillis();
                    if (z - y > 1706065732529L) {
                        System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                // The comparison is strict, and short-circuiting means currentLoader2 is read only
                // when m1 exists and fallback is not allowed. A bid of 3.0 against 2.5 keeps the
                // current loader; 2.5 against 2.5 does not.
                useCurrentLoader = m1 != null && !isFallbackAllowed && this.currentLoader2.getBidEcpm() > m1.getEcpm();
                if (useCurrentLoader) {
                    LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader2.getBidEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + m1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                } else if (m1 == null) {
                    LogUtil2.debugChunked(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            if (useCurrentLoader) {
                LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader2.getBidEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + m1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                filled = true;
                // The loader is unlinked from the node that owns it before being prepended here.
                AdChainNode next = this.currentLoader2.getOwnerNode();
                if (next != null) {
                    logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    next.unlinkLoader(this.currentLoader2, false);
                }
                prependLoader(this.currentLoader2);
            } else if (useBestLoader) {
                if (n1.isCacheable() && n1.isLoaded()) {
                    adReady = true;
                }
                prependLoader(n1);
            } else if (!isLoaderChainReady() && !isPaused) {
                LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                long z = System.currentTimeMillis();
                if (z - y > 1706065732529L) {
                    System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else if (n1 == null) {
                LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                // Fallback hands off to startLoading3 and returns, so runLoadCycle is not called
                // on this path.
                if (isFallbackAllowed) {
                    startLoading3();
                    long z = System.currentTimeMillis();
                    if (z - y > 1706065732529L) {
                        System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey, enabled);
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
                LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                // fallbackEnabled is already true on this path, so the outcome here depends only
                // on isFallbackAllowed.
                if (fallbackEnabled && isFallbackAllowed) {
                    LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                    if (n1.isCacheable() && n1.isLoaded()) {
                        adReady = true;
                    }
                    prependLoader(n1);
                } else {
                    LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + n1.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentLoader2.getEcpm(), enabled);
                    // Ties favour the chain's loader. Both at 1.0 picks n1; 0.8 against 1.0 keeps
                    // currentLoader2.
                    if (n1.getEcpm() >= this.currentLoader2.getEcpm()) {
                        LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                        if (n1.isCacheable() && n1.isLoaded()) {
                            adReady = true;
                        }
                        prependLoader(n1);
                    } else {
                        LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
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
            LogUtil2.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            long z = System.currentTimeMillis();
            if (z - y > 1706065732529L) {
                System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // filled is recomputed from whether any best loader exists. currentLoader is replaced only
        // by a cached CascadeAdLoader that is both cacheable and loaded.
        if (adReady) {
            filled = findBestLoader() != null;
            AdLoader cachedLoader = getCachedLoader();
            if (cachedLoader instanceof CascadeAdLoader) {

                if (cachedLoader.isCacheable() && cachedLoader.isLoaded()) {
                    currentLoader = cachedLoader;
                }

            }
        }
        // Reached after the current loader, the best loader or the unlinked currentLoader2 has
        // been prepended.
        runLoadCycle();
        long z = System.currentTimeMillis();
        if (z - y > 1706065732529L) {
            System.out.println((z - y) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
