/*
 * Keeps ad loaders grouped per slot in the inherited AdLoaderPool and exposes them through the
 * AdLoaderCache3 interface. Most public methods build a map key by putting a decoded prefix in
 * front of the slot id, then hand the work to a pool method. Each call is timed with
 * System.currentTimeMillis, and the elapsed time is printed only when it exceeds a fixed
 * threshold. Lookups that take principal, title and flag arguments pack them into an AdContainer2
 * built with its builder and pass that to acquireLoader or acquireLoaders. The per-slot sets live
 * in the inherited slots map, which dumpSlot and isCached read directly.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCache extends AdLoaderPool implements AdLoaderCache3 {

    public AdLoaderCache() {
        // Adds a decoded suffix to the inherited log tag, so the Logger3 call in isCached uses the
        // combined tag; the superclass constructor has already set logTag by the time this runs.
        this.logTag = this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader findLoader(String adSlotId, String traceId, int loadStatus) {
        // The timing pattern repeated in every method prints the wall-clock difference with a
        // decoded suffix only when it is greater than the constant; a 5 ms call, for example,
        // prints nothing.
        long start2 = System.currentTimeMillis();
        // Looks up by the prefixed key and passes traceId and loadStatus through to
        // findLoaderByType unchanged.
        AdLoader result = findLoaderByType(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId, traceId, loadStatus);
        long end2 = System.currentTimeMillis();
        long duration2 = end2 - start2;
        if (duration2 > 1706065732571L) {
            System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void mergeFrom(String adSlotId, AdRegistry adRegistry) {
        long start3 = System.currentTimeMillis();
        // The registry is queried with the raw slot id, while the returned entries are saved
        // through saveLoadersSimple under the prefixed key.
        saveLoadersSimple(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId, adRegistry.getItems(adSlotId));
        long end3 = System.currentTimeMillis();
        long duration3 = end3 - start3;
        if (duration3 > 1706065732571L) {
            System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Set<CachedAdLoader> getItems(String adSlotId) {
        long start4 = System.currentTimeMillis();
        // Returns the set that getSlotLoaders holds for the prefixed key.
        Set<CachedAdLoader> items = getSlotLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId);
        long end4 = System.currentTimeMillis();
        long duration4 = end4 - start4;
        if (duration4 > 1706065732571L) {
            System.out.println(duration4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    @Override
    public void register(String adSlotId, AdLoader loader) {
        long start5 = System.currentTimeMillis();
        // The raw id is passed because addLoader adds the prefix itself; prefixing here would
        // store the loader under a doubly prefixed key that the other lookups never query.
        addLoader(adSlotId, loader);
        long end5 = System.currentTimeMillis();
        long duration5 = end5 - start5;
        if (duration5 > 1706065732571L) {
            System.out.println(duration5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasCache(String adSlotId, @Nullable String principalId, @Nullable String title) {
        long start6 = System.currentTimeMillis();
        // principalId and title may be null and are forwarded to hasLoaderForIds as they are.
        boolean exists = hasLoaderForIds(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId, principalId, title);
        long end6 = System.currentTimeMillis();
        long duration6 = end6 - start6;
        if (duration6 > 1706065732571L) {
            System.out.println(duration6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exists;
    }

    @Override
    public AdLoader obtainLoader(String adSlotId, @Nullable String principalId, @Nullable String title, boolean muted) {
        long start7 = System.currentTimeMillis();
        // principalId goes to withTitle, title to withPlacementId and muted to withClickable, with
        // visibility forced on; the built container is the only input acquireLoader sees.
        AdLoader loader = acquireLoader(AdContainer2.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId).withVisible(true).withTitle(principalId).withPlacementId(title).withClickable(muted).build());
        long end7 = System.currentTimeMillis();
        long duration7 = end7 - start7;
        if (duration7 > 1706065732571L) {
            System.out.println(duration7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public void cacheLoader(String adSlotId, AdLoader adLoader) {
        long start8 = System.currentTimeMillis();
        // Removes adLoader from the prefixed slot's set through removeLoader.
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId, adLoader);
        long end8 = System.currentTimeMillis();
        long duration8 = end8 - start8;
        if (duration8 > 1706065732571L) {
            System.out.println(duration8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String dumpSlot(String adSlotId) {
        long start9 = System.currentTimeMillis();
        // The builder starts with a decoded header, so a slot that has no set yields just that
        // header.
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId;
        // Reads the inherited slots map directly; get returns null when nothing was ever stored
        // under the key.
        ConcurrentSkipListSet<CachedAdLoader> adLoaders = slots.get(key);
        if (adLoaders != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Walks the skip-list set in its sort order, appending each loader's debug info
            // followed by a decoded separator; the concurrent set's iterator does not throw if
            // other threads change the set during the walk.
            for (CachedAdLoader cachedLoader : adLoaders) {
                builder.append(cachedLoader.loader.getDebugInfo());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String dump = builder.toString();
        long end9 = System.currentTimeMillis();
        long duration9 = end9 - start9;
        if (duration9 > 1706065732571L) {
            System.out.println(duration9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dump;
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getAllGroups() {
        long start10 = System.currentTimeMillis();
        // Returns whatever getAllSlotSets gives, one sorted set per slot key, with no prefix
        // handling.
        Collection<? extends SortedSet<CachedAdLoader>> groups = getAllSlotSets();
        long end10 = System.currentTimeMillis();
        long duration10 = end10 - start10;
        if (duration10 > 1706065732571L) {
            System.out.println(duration10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return groups;
    }

    @Override
    public AdLoader[] getLoaders(String adSlotId, @Nullable String principalId, @Nullable String title, @Nullable AdLoader adLoader, boolean muted) {
        long start11 = System.currentTimeMillis();
        // Packs the container like obtainLoader, except muted goes to withMuted, clickable is
        // fixed to true and adLoader is attached with withLoader; acquireLoaders can return
        // several loaders.
        AdLoader[] loaders = acquireLoaders(AdContainer2.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId).withVisible(true).withTitle(principalId).withPlacementId(title).withLoader(adLoader).withMuted(muted).withClickable(true).build());
        long end11 = System.currentTimeMillis();
        long duration11 = end11 - start11;
        if (duration11 > 1706065732571L) {
            System.out.println(duration11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    @Override
    public Set<CachedAdLoader> getFilteredItems(String adSlotId, boolean clickLoggerEnabled) {
        long start12 = System.currentTimeMillis();
        // clickLoggerEnabled is passed to filterSlotLoaders unchanged.
        Set<CachedAdLoader> items = filterSlotLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId, clickLoggerEnabled);
        long end12 = System.currentTimeMillis();
        long duration12 = end12 - start12;
        if (duration12 > 1706065732571L) {
            System.out.println(duration12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    @Override
    public boolean isCached(String traceId, String slotId) {
        long start13 = System.currentTimeMillis();
        // A null slot id returns false before any key is built, and the timing check still runs.
        if (slotId == null) {
            long end13 = System.currentTimeMillis();
            long duration13 = end13 - start13;
            if (duration13 > 1706065732571L) {
                System.out.println(duration13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId;
        if (slots.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> adLoaders = slots.get(key);
            if (adLoaders != null && !adLoaders.isEmpty()) {
                // Invalid entries are pruned from the live set before matching, so this query
                // changes the cache as a side effect; an empty set skips pruning.
                removeInvalidLoaders(adLoaders);
            }
            if (AppSdk.isDebugMode()) {
                Logger3.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaders.toString());
            }

            Set<CachedAdLoader> validAdLoaders = adLoaders;
            // With preloading enabled, matching runs over a copy that holds only the entries for
            // which isUsable returns false; otherwise it runs over the live set itself.
            if (AdConfigManager.getInstance().isPreloadEnabled()) {
                Set<CachedAdLoader> filteredLoaders = new HashSet<>();
                for (CachedAdLoader cachedLoader : adLoaders) {
                    if (isUsable(cachedLoader.loader)) {
                        continue;
                    }
                    filteredLoaders.add(cachedLoader);
                }
                validAdLoaders = filteredLoaders;
            }
            // Returns true at the first loader whose slot config exists and whose getSlotId equals
            // traceId, and skips loaders without a slot config; for example, entries with slot ids
            // A and B and a traceId of B give true.
            for (CachedAdLoader validAdLoader : validAdLoaders) {
                AdLoadManager3 slotConfig2 = validAdLoader.loader.getSlotConfig();
                if (slotConfig2 != null && slotConfig2.getSlotId().equals(traceId)) {
                    long end14 = System.currentTimeMillis();
                    long duration14 = end14 - start13;
                    if (duration14 > 1706065732571L) {
                        System.out.println(duration14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }
        long end15 = System.currentTimeMillis();
        long duration15 = end15 - start13;
        if (duration15 > 1706065732571L) {
            System.out.println(duration15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void addLoader(String adSlotId, AdLoader adLoader) {
        long start16 = System.currentTimeMillis();
        // The loader is marked cached before putLoader2 stores it under the prefixed key.
        adLoader.markCached();
        putLoader2(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId, adLoader);
        long end16 = System.currentTimeMillis();
        long duration16 = end16 - start16;
        if (duration16 > 1706065732571L) {
            System.out.println(duration16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void removeLoaders(String adSlotId) {
        long start17 = System.currentTimeMillis();
        // clearSlot drops the loaders held under the prefixed key.
        clearSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId);
        long end17 = System.currentTimeMillis();
        long duration17 = end17 - start17;
        if (duration17 > 1706065732571L) {
            System.out.println(duration17 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader findLoader(String adSlotId, @Nullable String principalId, @Nullable String title) {
        long start18 = System.currentTimeMillis();
        // Unlike obtainLoader and fetchLoader, this builds the container with visibility off and
        // with no flags, loader or mute setting.
        AdLoader loader = acquireLoader(AdContainer2.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId).withVisible(false).withTitle(principalId).withPlacementId(title).build());
        long end18 = System.currentTimeMillis();
        long duration18 = end18 - start18;
        if (duration18 > 1706065732571L) {
            System.out.println(duration18 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public AdLoader fetchLoader(String adSlotId, @Nullable String principalId, @Nullable String title, @Nullable AdLoader adLoader, boolean muted, boolean clickable) {
        long start19 = System.currentTimeMillis();
        // The fullest variant, which forwards every argument: principalId to withTitle, title to
        // withPlacementId, and muted and clickable to their own builder steps, with visibility on.
        AdLoader loader = acquireLoader(AdContainer2.Builder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlotId).withVisible(true).withTitle(principalId).withPlacementId(title).withLoader(adLoader).withMuted(muted).withClickable(clickable).build());
        long end19 = System.currentTimeMillis();
        long duration19 = end19 - start19;
        if (duration19 > 1706065732571L) {
            System.out.println(duration19 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
