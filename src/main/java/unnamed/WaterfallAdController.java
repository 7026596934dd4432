/*
 * Drives ad display for one slot as a waterfall over a chain of AdLoader objects kept by the
 * AdChainController base class. showAd hands control to the static runWaterfall, which takes the
 * head loader or asks AdLoaderSelector for one. It then shows that loader, swaps in a better or
 * preferred loader from the chain and retries, or reports failure through failCallback with a
 * numeric code; with no loader at all it defers to a parent controller. isReady walks the same
 * chain without showing anything. State shared with the base class (loaders, logBuffer,
 * adSelected, the ad manager) is changed in place, so the order of remove, prepend and store calls
 * decides which loader heads the chain on the next call.
 */
package unnamed;

import static unnamed.ConfigConstants.*;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * Controller whose showAd runs the waterfall below and whose isReady reports whether the head of
 * the chain can be shown, swapping the head out first when it has already been loaded or has
 * expired.
 */
public class WaterfallAdController extends AdChainController {

    public WaterfallAdController(ViewConfig view) {
        super(view);
        // slotName joins decoded fragments with tokenSuffix, the view's description and
        // sessionPathSuffix, and every log line in this class is prefixed with it.
        slotName = StringDecoder.decode(new byte[]{}, new byte[]{}) + tokenSuffix
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + view.getDescription()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionPathSuffix
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Highest priority wins, then rank, then load time.
    private static AdLoader pickBestLoader(List<AdLoader> loaders) {
        // Each method records its start time so it can measure elapsed milliseconds at every exit;
        // the elapsed time is printed only when it exceeds a fixed threshold.
        long __t = System.currentTimeMillis();
        AdLoader best = null;
        // An empty list leaves best as null, which callers treat as "no candidate".
        for (AdLoader loader : loaders) {
            if (best == null) {
                best = loader;
                continue;
            }
            // All comparisons are strict, so on a full tie the earlier element stays; for example
            // A(priority 2, rank 1, time 100) then B(2, 1, 200) yields B, and any later C with
            // priority 3 replaces it.
            if (best.getPriority() == loader.getPriority()) {
                if (best.getRank() == loader.getRank()) {
                    // At equal priority and rank the loader with the larger getLoadTime value
                    // wins.
                    if (best.getLoadTime() < loader.getLoadTime()) {
                        best = loader;
                    }
                } else if (best.getRank() < loader.getRank()) {
                    best = loader;
                }
            } else if (best.getPriority() < loader.getPriority()) {
                best = loader;
            }
        }
        long end = System.currentTimeMillis();
        if (end - __t > 1706065732551l) {
            System.out.println(end - __t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return best;
    }

    /**
     * Static so it can act on any AdChainController passed as self; every exit path either shows a
     * loader, recurses through showAd, delegates to the parent, or calls failCallback when one is
     * set.
     */
    public static void runWaterfall(AdChainController self, Activity activity, int position) {

        long __t = System.currentTimeMillis();
        Logger3.info(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The head loader is read before pickBestLoader scans self.loaders, and that scan result
        // is used only when the head has already been loaded or has expired.
        AdLoader currLoader = self.pollNextLoader(true);
        AdLoader bestLoader = pickBestLoader(self.loaders);
        // The slot is refreshed whenever the chain still holds loaders, before any decision about
        // which one to show.
        if (self.loaders.size() > 0) {
            self.getAdManager().refreshSlot(self.unitKey);
        }
        if (currLoader == null) {
            // With an empty chain, a fresh candidate is requested from AdLoaderSelector; only the
            // first entry of the returned array is used, and an empty array leaves currLoader
            // null.
            AdLoader[] loaders = AdLoaderSelector.selectBestLoaders(self.adKey,
                    self.adManager, null, true, false);
            if (loaders.length > 0) {
                currLoader = loaders[0];
            }
            // A selected loader is put at the head of the chain and adSelected is set, so later
            // polls see it.
            if (currLoader != null) {
                self.adSelected = true;
                self.prependLoader(currLoader);
            } else {
                Logger3.info(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (currLoader != null) {
            // The loader is attached to this controller before any state checks, so its callbacks
            // reach the chain.
            currLoader.attach(self);
            Logger3.info(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean loaded = currLoader.isLoaded();
            boolean expired = CachedAdLoader.isLoaderExpired(currLoader);
            // A head that is already loaded or has expired is not shown again; it must be
            // replaced, or the show fails with code 503.
            if (loaded || expired) {
                String tag;
                if (loaded) {
                    tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                Logger3.info(self.logTag, self.slotName + tag
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + currLoader.getPlatformName());
                // The scan result is taken out of the list here and prepended below, which moves
                // it to the front of the chain.
                if (bestLoader != null) {
                    self.loaders.remove(bestLoader);
                    Logger3.infoWithFile(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPlatformName(),
                            self.enabled);
                } else {
                    // Without a scan result the current loader leaves the chain first, so
                    // getBestLoader, driven by the loader's availability flag, searches only the
                    // rest.
                    self.removeLoader(currLoader);
                    boolean priorityCompare = currLoader.isAvailable();
                    bestLoader = self.getBestLoader(priorityCompare, true);
                    // Getting the same loader back counts as no replacement.
                    if (bestLoader == currLoader) {
                        bestLoader = null;
                    }
                    if (bestLoader != null) {
                        Logger3.infoWithFile(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + bestLoader.getPlatformName(), self.enabled);
                    }
                }
                if (bestLoader != null) {
                    Logger3.info(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + bestLoader.getPlatformName());
                    self.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Unlink the spent loader before prepending the replacement, so the recursive
                    // showAd below finds the replacement at the head.
                    self.unlinkLoader(currLoader, false);
                    self.prependLoader(bestLoader);
                    // Re-enters the waterfall through showAd; for this class that calls
                    // runWaterfall again with the new head.
                    self.showAd(activity, position);
                } else {
                    Logger3.info(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The spent loader is marked failed with the loaded or expired tag, and that
                    // same tag becomes the message of the 503 Item.
                    currLoader.markFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
                    if (self.failCallback != null) {
                        self.failCallback.onClosed(new Item(503, tag));
                    }
                }
                long end = System.currentTimeMillis();
                if (end - __t > 1706065732551l) {
                    System.out.println(end - __t + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return;
            }
            Logger3.debugChunked(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    currLoader.getPlatformName());

            // Whether a cache config exists for this loader is passed to the next-loader lookups
            // below.
            boolean contains = LoaderCacheManager.hasConfig(currLoader);
            AdLoader prefLoader;
            // Without caching, a single preferred loader is looked up; with caching, findLoaders
            // returns a preferred loader and an alternative.
            if (!self.cacheEnabled) {
                prefLoader = self.getNextLoader(currLoader, contains);
                if (prefLoader != null) {
                    self.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    self.removeLoader(currLoader);
                    self.prependLoader(prefLoader);
                    // A loader that is not still loading is handed to storage under unitKey and
                    // the slot is refreshed; a loading one is only dropped from the chain.
                    if (!currLoader.isLoading()) {
                        self.storeLoader(self.unitKey, currLoader);
                        self.getAdManager().refreshSlot(self.unitKey);
                    }
                    Logger3.debugChunked(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + prefLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            currLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // With no preferred loader and a fresh cache for the current one, a launch
                    // event is reported and the show ends with code -500, clearing adSelected.
                    if (LoaderCacheManager.isCacheFresh(currLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger3.warn(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ReportUploader.reportLaunchEvent(currLoader.getPlacementId(), 1);
                        // A loader still loading is discarded instead of stored.
                        if (!currLoader.isLoading()) {
                            self.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            self.removeLoader(currLoader);
                            self.storeLoader(self.unitKey, currLoader);
                            self.getAdManager().refreshSlot(self.unitKey);
                        } else {
                            Logger3.debugChunked(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currLoader.discard();
                        }
                        self.adSelected = false;
                        if (self.failCallback != null) {
                            self.failCallback.onClosed(new Item(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long end = System.currentTimeMillis();
                        if (end - __t > 1706065732551l) {
                            System.out.println(end - __t + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                        return;
                    }
                    Logger3.debugChunked(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Otherwise the current loader itself is shown.
                    prefLoader = currLoader;
                }
            } else {
                // The result is read at indexes 0 and 1, so findLoaders must return at least two
                // slots, either of which may be null.
                AdLoader[] loaders = self.findLoaders(currLoader, contains);
                prefLoader = loaders[0];
                AdLoader altLoader = loaders[1];
                if (prefLoader != null) {
                    // A current loader still loading is discarded before being replaced, so the
                    // isLoading check below decides whether it is stored.
                    if (currLoader.isLoading()) {
                        currLoader.discard();
                    }
                    self.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    self.removeLoader(currLoader);
                    self.prependLoader(prefLoader);
                    if (!currLoader.isLoading()) {
                        self.storeLoader(self.unitKey, currLoader);
                        self.getAdManager().refreshSlot(self.unitKey);
                    }

                    // A launch event is reported when the replaced loader's cache is fresh, even
                    // though the show goes ahead with the preferred loader.
                    if (LoaderCacheManager.isCacheFresh(currLoader)) {
                        ReportUploader.reportLaunchEvent(currLoader.getPlacementId(), 1);
                    }
                    Logger3.debugChunked(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + prefLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + currLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Same fallback as the non-cache branch: a fresh cache ends the show with
                    // -500, otherwise the current loader is used.
                    if (LoaderCacheManager.isCacheFresh(currLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Logger3.warn(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ReportUploader.reportLaunchEvent(currLoader.getPlacementId(), 1);

                        if (!currLoader.isLoading()) {
                            self.logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            self.removeLoader(currLoader);
                            self.storeLoader(self.unitKey, currLoader);
                            self.getAdManager().refreshSlot(self.unitKey);
                        } else {
                            Logger3.debugChunked(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currLoader.discard();
                        }

                        self.adSelected = false;
                        if (self.failCallback != null) {
                            self.failCallback.onClosed(new Item(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long end = System.currentTimeMillis();
                        if (end - __t > 1706065732551l) {
                            System.out.println(end - __t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    Logger3.debugChunked(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    prefLoader = currLoader;
                }
                // When the manager rejects the chosen loader, its status is reported along with
                // the current and alternative loaders before the decision below.
                if (self.getAdManager() != null && !self.getAdManager().canUseLoader(null, prefLoader)) {
                    AdLoadHelper.reportStatus(prefLoader, currLoader, altLoader);
                }

            }

            // A loader the manager rejects is not shown directly; a new loader is created from it,
            // attached to this controller and shown. When the manager is null, the else branch
            // shows prefLoader as is.
            if (self.getAdManager() != null && !self.getAdManager().canUseLoader(null, prefLoader)) {
                AdLoader adLoad = prefLoader.createLoader(self.context, self.getAdManager(),
                        self.statistics, self.adUnitId, self.failCallback);
                adLoad.attach(self);
                adLoad.show(activity, position);
            } else {
                self.showLoader(prefLoader);
            }
        } else {
            // With no loader anywhere, a parent controller is asked to show instead; only a root
            // controller reports failure.
            if (self.parent != null) {
                Logger3.info(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                self.parent.showAd(activity, position);
            } else {
                Logger3.info(self.logTag, self.slotName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                self.adSelected = false;
                int code;
                String msg;
                // The failure code is 509 when the ad unit is rate limited and 500 otherwise.
                if (self.getAdManager().isRateLimited(self.adUnitId)) {
                    code = 509;
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    code = 500;
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (self.failCallback != null) {
                    self.failCallback.onClosed(new Item(code, msg));
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - __t > 1706065732551l) {
            System.out.println(end - __t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the same head-loader checks as runWaterfall but never shows anything; it can swap the
     * head and then recurse.
     */
    @Override
    public boolean isReady() {
        long __t = System.currentTimeMillis();
        AdLoader loader = pollNextLoader(true);
        if (loader != null) {
            // Replacement is considered only when the head is loading, failed or available and
            // also loaded or expired; a head failing either test makes the method return true.
            if (loader.isLoading() || loader.isFailed() || loader.isAvailable()) {
                if (loader.isLoaded() || CachedAdLoader.isLoaderExpired(loader)) {
                    // No available replacement means the slot is not ready.
                    AdLoader ava = findAvailableLoader(loader.isAvailable());
                    if (ava != null) {
                        Logger3.infoWithFile(logTag, slotName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + ava.getPlatformName(), enabled);

                        logBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        removeLoader(loader);
                        prependLoader(ava);
                        // After the swap, readiness is re-evaluated from scratch against the new
                        // head.
                        boolean position = isReady();
                        long end = System.currentTimeMillis();
                        if (end - __t > 1706065732551l) {
                            System.out.println(end - __t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return position;
                    }
                    long end = System.currentTimeMillis();
                    if (end - __t > 1706065732551l) {
                        System.out.println(end - __t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
            long end = System.currentTimeMillis();
            if (end - __t > 1706065732551l) {
                System.out.println(end - __t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // An empty chain defers to the parent, and a root controller with no loader reports false.
        if (parent != null) {
            boolean position = parent.isReady();
            long end = System.currentTimeMillis();
            if (end - __t > 1706065732551l) {
                System.out.println(end - __t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return position;
        }
        long end = System.currentTimeMillis();
        if (end - __t > 1706065732551l) {
            System.out.println(end - __t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Delegates to runWaterfall with this controller as self; the same entry point is used when
     * the waterfall recurses after a swap.
     */
    @Override
    public void showAd(Activity activity, int position) {
        long __t = System.currentTimeMillis();
        runWaterfall(this, activity, position);
        long end = System.currentTimeMillis();
        if (end - __t > 1706065732551l) {
            System.out.println(end - __t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
