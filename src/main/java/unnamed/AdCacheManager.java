/*
 * Keeps cached ad loaders grouped per slot by turning each slot-id based AdLoaderStore call into a
 * call on the keyed methods inherited from AdLoaderPool. Most methods form the key by putting the
 * same decoded prefix in front of the slot id. Because of that shared prefix, loaders stored
 * through addLoader are found again by getItems, hasLoader, priorityOf and the acquire methods.
 * Each method runs inside a try/finally that measures wall-clock time and prints it only when it
 * exceeds a fixed threshold, without changing the return value. When a slot empties, onSlotEmptied
 * asks the shared BottomAdPoolCache to load its cached items.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdCacheManager extends AdLoaderPool implements AdLoaderStore {

    /**
     * Appends a decoded suffix to the inherited log tag; the positionId constructor below leaves
     * the tag as the superclass set it.
     */
    public AdCacheManager() {
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public AdCacheManager(String positionId) {
        super(positionId);
    }

    /**
     * Reports caching as disabled: the result is false on every call, whatever the pool holds.
     */
    @Override
    public boolean isCacheEnabled() {
        long startTime = System.currentTimeMillis();
        try {
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the loader set that the inherited getSlotLoaders gives for the prefixed slot key.
     */
    @Override
    public Set<CachedAdLoader> getItems(String slotId) {
        long startTime = System.currentTimeMillis();
        try {
            return getSlotLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Like getItems, but passes tailOnly on to the inherited getLoaders, which decides which part
     * of the slot's loaders comes back.
     */
    @Override
    public Set<CachedAdLoader> getFilteredItems(String slotId, boolean tailOnly) {
        long startTime = System.currentTimeMillis();
        try {
            return getLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, tailOnly);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a readable listing of one slot: a decoded header, then the key and each loader's name
     * with a decoded separator, but only if the inherited slots map has that key. A missing slot
     * yields just the header, so the result is never null.
     */
    @Override
    public String dumpSlot(String slotId) {
        long startTime = System.currentTimeMillis();
        try {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
            ConcurrentSkipListSet<CachedAdLoader> list = slots.get(key);

            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (list != null) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ConcurrentSkipListSet iterator is weakly consistent, so concurrent adds or
                // removes do not throw here, though the listing may or may not reflect them.
                for (CachedAdLoader loader : list) {
                    sb.append(loader.loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return sb.toString();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Marks the loader as cached first, then stores it under the prefixed key through the
     * inherited putLoader2.
     */
    @Override
    public void addLoader(String slotId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            loader.markCached();
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
            putLoader2(key, loader);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same effect as addLoader; routing through it keeps the key prefix and the cached mark in one
     * place.
     */
    @Override
    public void register(String slotId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            addLoader(slotId, loader);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Asks the inherited hasLoader2 about the prefixed key, with showProgress passed through
     * unchanged.
     */
    @Override
    public boolean hasLoader(String slotId, boolean showProgress) {
        long startTime = System.currentTimeMillis();
        try {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
            return hasLoader2(key, showProgress);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Copies another registry's loaders for the same slot into this pool. The source is queried
     * with the raw slot id so it applies its own keying, while this pool saves the result under
     * its own prefixed key.
     */
    @Override
    public void mergeFrom(String slotId, AdRegistry source) {
        long startTime = System.currentTimeMillis();
        try {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
            saveLoadersSimple(key, source.getItems(slotId));
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The returned value is whatever the inherited countLoaders2 computes for the prefixed key,
     * not a separate ranking.
     */
    @Override
    public int priorityOf(String slotId, boolean showProgress) {
        long startTime = System.currentTimeMillis();
        try {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
            return countLoaders2(key, showProgress);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Writes a debug line under logTag, then asks the BottomAdPoolCache singleton to load its
     * cached items.
     */
    @Override
    public void onSlotEmptied(int loaderNumBefore) {
        long startTime = System.currentTimeMillis();
        try {
            Logger3.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            BottomAdPoolCache.getInstance().loadCachedItems();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds its request with visibility off, unlike selectLoader and getLoaders, which build
     * visible requests; the inherited acquireLoader picks the loader from the request.
     */
    @Override
    public AdLoader getCachedLoader(String slotId) {
        long startTime = System.currentTimeMillis();
        try {
            String actionType = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
            AdContainer2 request = AdContainer2.Builder.create(actionType).withVisible(false).build();
            return acquireLoader(request);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Shorthand for selectLoader with no source loader and forceNew false.
     */
    @Override
    public AdLoader getLoader(String slotId) {
        long startTime = System.currentTimeMillis();
        try {
            return selectLoader(slotId, null, false);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * forceNew travels in the request's muted field and sourceLoader in its loader field;
     * acquireLoader reads both from the built request.
     */
    @Override
    public AdLoader selectLoader(String slotId, @Nullable AdLoader sourceLoader, boolean forceNew) {
        long startTime = System.currentTimeMillis();
        try {
            String tag3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
            AdContainer2 request = AdContainer2.Builder.create(tag3)
                    .withVisible(true).withLoader(sourceLoader).withMuted(forceNew).build();
            return acquireLoader(request);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a visible, clickable request with title and placement set to null, and returns the
     * array of loaders that the inherited acquireLoaders yields for it.
     */
    @Override
    public AdLoader[] getLoaders(String slotId, @Nullable AdLoader sourceLoader, boolean forceNew) {
        long startTime = System.currentTimeMillis();
        try {
            return acquireLoaders(AdContainer2.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId)
                    .withVisible(true).withTitle(null).withPlacementId(null).withLoader(sourceLoader)
                    .withMuted(forceNew).withClickable(true).build());
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Removes the given loader from the prefixed slot through the inherited two-argument
     * removeLoader; this call stores nothing.
     */
    @Override
    public void setLoader(String slotId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
            removeLoader(key, loader);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Clears the whole prefixed slot rather than a single loader; setLoader drops just one.
     */
    @Override
    public void removeLoader(String slotId) {
        long startTime = System.currentTimeMillis();
        try {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
            clearSlot(key);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds the key from the placement id with the same prefix, so it searches the slot that
     * addLoader filled for that id. Matching on title and slotType is left to the inherited
     * findLoaderByType.
     */
    @Override
    public AdLoader findLoader(String placementId, String matchTitle, int slotType) {
        long startTime = System.currentTimeMillis();
        try {
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId;
            return findLoaderByType(key, matchTitle, slotType);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Hands back the per-slot sorted sets from the inherited getAllSlotSets without extra
     * timing-independent work.
     */
    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getAllGroups() {
        long startTime = System.currentTimeMillis();
        try {
            return getAllSlotSets();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732573L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
