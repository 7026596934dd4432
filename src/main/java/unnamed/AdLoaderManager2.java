/*
 * Wraps an inherited AdLoaderPool behind the LoaderStore interface. Most public methods make one
 * timed call into a pool method such as clearSlot, hasReadyLoader, acquireLoader or putLoader2,
 * and print the elapsed milliseconds only past a fixed threshold. The one method with real logic
 * is mergeFrom. It takes the loaders a registry holds for a position, drops invalid ones, and
 * passes bidding loaders that meet the configured floor to the shared scheduler service. It then
 * hands the rest to saveLoaders. Lookup methods build an AdContainer2 request with its builder and
 * pass it to acquireLoader or acquireLoaders.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Pool state such as logTag and closed is inherited from AdLoaderPool and used directly here.
 */
public final class AdLoaderManager2 extends AdLoaderPool implements LoaderStore {

    /**
     * Extends the inherited logTag with a decoded suffix, so every log call below uses the longer
     * tag; the constructors that take a position id do not do this.
     */
    public AdLoaderManager2() {
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Merges one position's loaders from the given registry into this store, filtering them
     * against the enable flag and the bid floor first.
     */
    @Override
    public void mergeFrom(String adPositionId, AdRegistry registry) {
        final long start = System.currentTimeMillis();
        Set<CachedAdLoader> listToAgg = registry.getItems(adPositionId);
        // A null or empty set is only logged, and saveLoaders is not called at all in that case.
        if (listToAgg == null || listToAgg.isEmpty()) {
            Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Holds loaders taken out of listToAgg; it stays empty when ads are disabled or no
            // floor is set, yet is still passed to saveLoaders.
            Set<CachedAdLoader> toRemoveList = new HashSet<>();
            // With ads disabled, no filtering happens and the whole set reaches saveLoaders
            // unchanged.
            if (!AdConfigManager.isAdEnabled()) {
                Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Double bidFloor = AdConfigManager.getBidFloor();
                // A null floor skips filtering the same way as disabled ads.
                if (bidFloor == null) {
                    Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    final double bidFloorValue = bidFloor;
                    Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidFloorValue);
                    // Bidding loaders at or above the floor go to the shared pool and leave this set
                    for (CachedAdLoader cachedAdLoader : listToAgg) {
                        AdLoader loader = cachedAdLoader.loader;
                        // Invalid loaders are removed whether or not they bid.
                        if (loader.isInvalid()) {
                            toRemoveList.add(cachedAdLoader);
                            continue;
                        }
                        int itemPriority = loader.getPriority();
                        // The test is >=, so a bidding loader whose eCPM equals the floor (say 2.0
                        // against 2.0) is promoted; one at 1.9 matches neither branch and stays in
                        // the set.
                        if (loader.isBidding() && (loader.getEcpm() >= bidFloorValue)) {
                            Logger3.debugChunked(logTag, loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidFloorValue);
                            // The priority is registered as its decimal string, so priority 3
                            // registers under "3".
                            AdLoaderPool.getSchedulerService().register(String.valueOf(itemPriority), cachedAdLoader.loader);
                            toRemoveList.add(cachedAdLoader);
                        } else if (!loader.isBidding()) {
                            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (!toRemoveList.isEmpty()) {
                        // When removeAll reports that the set did not change, each collected entry
                        // is removed one at a time as a second attempt.
                        if (!listToAgg.removeAll(toRemoveList)) {
                            for (CachedAdLoader loader : toRemoveList) {
                                listToAgg.remove(loader);
                            }
                        }
                    }
                    Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + listToAgg.size()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Receives both the filtered set and the removed entries.
            saveLoaders(adPositionId, listToAgg, toRemoveList);
        }
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        // The elapsed time is printed to stdout only when it exceeds this constant; the methods
        // below repeat the same timing pattern.
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the position's slot through clearSlot.
     */
    @Override
    public void removeLoader(String adPositionId) {
        final long start = System.currentTimeMillis();
        clearSlot(adPositionId);
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns hasReadyLoader's answer unchanged.
     */
    @Override
    public boolean hasLoader(String adPositionId) {
        final long start = System.currentTimeMillis();
        boolean has = hasReadyLoader(adPositionId);
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    /**
     * Returns the pool's slot set for the position as getSlotLoaders gives it.
     */
    @Override
    public Set<CachedAdLoader> getItems(String adPositionId) {
        final long start = System.currentTimeMillis();
        Set<CachedAdLoader> loaders = getSlotLoaders(adPositionId);
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * Calls the addLoader override below, so the work ends in putLoader2 and is timed twice, once
     * here and once in addLoader.
     */
    @Override
    public void putLoader(String adPositionId, AdLoader loader) {
        final long start = System.currentTimeMillis();
        addLoader(adPositionId, loader);
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getAllSlotSets is held as a raw Collection and returned under the declared wildcard type
     * without a check.
     */
    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getAllGroups() {
        final long start = System.currentTimeMillis();
        Collection sets = getAllSlotSets();
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sets;
    }

    /**
     * Uses the inherited two-argument getLoaders, not the three-argument override in this class.
     */
    @Override
    public Set<CachedAdLoader> getFilteredItems(String adPositionId, boolean isOpenAd) {
        final long start = System.currentTimeMillis();
        Set<CachedAdLoader> all = getLoaders(adPositionId, isOpenAd);
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return all;
    }

    /**
     * Requests one loader with no excluded loader and muted false, with isOpenAd passed to
     * withClickable; getLoader(id, false) thus builds the same request as findLoader(id).
     */
    @Override
    public AdLoader getLoader(String adPositionId, boolean isOpenAd) {
        final long start = System.currentTimeMillis();
        AdLoader loader = acquireLoader(AdContainer2.Builder.create(adPositionId)
                .withVisible(true)
                .withLoader(null)
                .withMuted(false)
                .withClickable(isOpenAd)
                .build());
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Calls super explicitly, so the pool's own version does the work instead of this override
     * calling itself.
     */
    @Override
    public void removeInvalidLoaders(ConcurrentSkipListSet<CachedAdLoader> loaders) {
        final long start = System.currentTimeMillis();
        super.removeInvalidLoaders(loaders);
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Behaves like putLoader: it goes through addLoader and on to putLoader2.
     */
    @Override
    public void register(String adPositionId, AdLoader loader) {
        final long start = System.currentTimeMillis();
        addLoader(adPositionId, loader);
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up a loader by position, ad type and material type through findLoaderByType.
     */
    @Override
    public AdLoader findLoader(String adPositionId, String adType, int materialType) {
        final long start = System.currentTimeMillis();
        AdLoader loader = findLoaderByType(adPositionId, adType, materialType);
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Returns an array from acquireLoaders; title and placement id are null, isOpenAd goes to
     * withMuted, and clickable is always true.
     */
    @Override
    public AdLoader[] getLoaders(String adPositionId, @Nullable AdLoader excludeLoader, boolean isOpenAd) {
        final long start = System.currentTimeMillis();
        AdLoader[] arr = acquireLoaders(AdContainer2.Builder.create(adPositionId)
                .withVisible(true)
                .withTitle(null)
                .withPlacementId(null)
                .withLoader(excludeLoader)
                .withMuted(isOpenAd)
                .withClickable(true)
                .build());
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arr;
    }

    /**
     * The single path by which loaders enter the pool from putLoader and register.
     */
    @Override
    public void addLoader(String adPositionId, AdLoader loader) {
        final long start = System.currentTimeMillis();
        putLoader2(adPositionId, loader);
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as getLoaderWithFallback(id, null, false, false): no excluded loader, not muted, not
     * clickable.
     */
    @Override
    public AdLoader findLoader(String adPositionId) {
        final long start = System.currentTimeMillis();
        AdLoader loader = getLoaderWithFallback(adPositionId, null, false, false);
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * isVideoAd is passed to withMuted and isOpenAd to withClickable, while visible is always
     * true.
     */
    @Override
    public AdLoader getLoaderWithFallback(String adPositionId, @Nullable AdLoader excludeLoader, boolean isVideoAd, boolean isOpenAd) {
        final long start = System.currentTimeMillis();
        AdLoader loader = acquireLoader(AdContainer2.Builder.create(adPositionId)
                .withVisible(true)
                .withLoader(excludeLoader)
                .withMuted(isVideoAd)
                .withClickable(isOpenAd)
                .build());
        final long end = System.currentTimeMillis();
        final long timeCost = end - start;
        if (timeCost > 1706065732570L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Unlike the no-argument constructor, this one leaves logTag as the pool set it.
     */
    public AdLoaderManager2(String adPositionId) {
        super(adPositionId);
    }

    /**
     * Also stores isOpenAd in the inherited closed field.
     */
    public AdLoaderManager2(String adPositionId, boolean isOpenAd) {
        super(adPositionId);
        this.closed = isOpenAd;
    }

    /**
     * The only accessor that is not timed; it returns describeSlot's text as is.
     */
    @Override
    public String dumpSlot(String adPositionId) {
        return describeSlot(adPositionId);
    }
}
