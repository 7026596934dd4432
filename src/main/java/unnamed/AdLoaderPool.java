/*
 * Caches prepared ad loaders in per-key sorted sets and hands them out on request. Loaders enter
 * through putLoader2, addLoaders and addAllLoaders, which insert into the set for a client key and
 * may then call trimLoaders to cap how many idle candidates stay. acquireLoader and acquireLoaders
 * purge expired or invalid entries and pick one or two loaders. selectBestLoader then reorders
 * same-price peers by title, placement and load time. All state lives in the shared slots map,
 * removals pass through reportLoaderStatus and logLoaderRemoval, and static accessors expose four
 * default pool singletons plus factories for named ones.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Declares no abstract methods of its own. onSlotEmptied is left empty so a subclass can react
 * when a purge or an acquisition leaves a slot empty.
 */
public abstract class AdLoaderPool {
    /**
     * Tag passed to every Logger3.info and warn call made with logTag. The named constructor
     * appends a separator and the pool name to this base value, so each named pool logs under its
     * own tag.
     */
    public String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Read only by trimLoaders, which returns at once while it is true, so a closed pool keeps
     * every entry it holds. Acquisition, purging and removal still run normally.
     */
    public boolean closed = false;
    /**
     * Maps a client key to its loaders. Each ConcurrentSkipListSet is built without a comparator,
     * so it orders and deduplicates by CachedAdLoader's natural ordering. first() is the least
     * element, and add or remove treat two entries as the same when compareTo returns zero.
     * ConcurrentHashMap holds no null values, so a get after containsKey returns null only if the
     * key vanished in between; that is what the null checks after get guard against.
     */
    public final Map<String, ConcurrentSkipListSet<CachedAdLoader>> slots = new ConcurrentHashMap<>();

    /**
     * Keeps the base logTag unchanged; the String constructor near the end adds a pool name to it.
     */
    public AdLoaderPool() {}

    /**
     * Chooses among loaders priced like first. With both title and placement id empty it returns
     * first untouched. Otherwise it walks the set and skips several kinds of entry: those with no
     * loader, expired or invalid ones, first itself, idle usable ones when the container is not
     * clickable and caching is on, and fresh cached ones when isMuted() is set. Entries at first's
     * price join sortList, and the result is the head of sortList after sorting, or first when no
     * peer was found.
     */
    private CachedAdLoader selectBestLoader(AdContainer2 container, CachedAdLoader first, ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet) {
        CachedAdLoader result = first;
        long currentTime = System.currentTimeMillis();
        String info = container.getInfo();
        String title = container.getTitle();
        String positionId = container.getPlacementId();
        boolean isClick = container.isClickable();
        boolean checkExposedCache = container.isMuted();
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(positionId)) {
            List<CachedAdLoader> sortList = new ArrayList<>();
            double firstPrice = first.loader.getPrice();
            // The iterator starts at the head of the set, not at first. If an entry priced
            // differently comes before first in the set's order, the scan ends on it with sortList
            // still empty, and first is returned.
            Iterator<CachedAdLoader> iter = cacheLoaderSet.iterator();
            // collects loaders with the first loader's price; the scan ends at the first other price
            while (true) {
                if (iter.hasNext()) {
                    CachedAdLoader two = iter.next();
                    AdLoader itemLoader = two.loader;
                    // Example: first is A(5.0) and the set iterates as A(5.0), B(5.0, expired),
                    // C(5.0), D(3.0). A and B are skipped here, C joins as a peer, and D ends the
                    // scan, leaving sortList [A, C] to be sorted.
                    if (itemLoader == null || two.isExpired() || itemLoader.isInvalid() || two == first) {
                        continue;
                    }
                    // An idle, unexposed loader is held back when the request is not a click and
                    // caching is enabled. It stays in the set and the scan goes on to the next
                    // entry.
                    if (!isClick && isCacheEnabled() && isUsable(itemLoader)) {
                        Logger3.info(logTag,
                                new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{},
                                new byte[]{})).append(info)
                                .append(StringDecoder.decode(new byte[]{},
                                new byte[]{})).append(itemLoader.getSourceName())
                                .append(StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                                .append(itemLoader.getLoadManager() == null ? "" : itemLoader.getLoadManager().getSlotId())
                                .append(StringDecoder.decode(new byte[]{},
                                new byte[]{})).toString());
                        continue;
                    }
                    // When isMuted() is set, loaders that LoaderCacheManager reports as fresh in
                    // cache are passed over but not removed.
                    if (checkExposedCache && LoaderCacheManager.isCacheFresh(itemLoader)) {
                        continue;
                    }
                    if (firstPrice == itemLoader.getPrice()) {
                        // first is added lazily, only when a real peer appears, so a non-empty
                        // sortList always holds first plus at least one other entry.
                        if (sortList.size() == 0) {
                            sortList.add(first);
                        }
                        sortList.add(two);
                        continue;
                    }
                }
                // Reached both when the iterator is exhausted and when an entry of another price
                // was met. Either way the loop ends through one of the two breaks below, so it
                // never runs a second pass.
                if (sortList.size() > 0) {
                    // Orders by three tiers. A loader whose title equals the request title comes
                    // first. Next comes one whose placement id equals the request's. Remaining
                    // ties go by load time, smaller getLoadTime() first. The comparator never
                    // returns zero, so two entries with equal load times come back as 1 in either
                    // order.
                    Collections.sort(sortList, (o1, o2) -> {
                        long sortStart = System.currentTimeMillis();
                        boolean firstTitleMatch = o1.loader.getTitle().equals(title);
                        boolean secondTitleMatch = o2.loader.getTitle().equals(title);
                        String firstPlacementId = o1.loader.getPlacementId();
                        boolean secondPlacementMatch = false;
                        int order = 1;
                        boolean firstPlacementMatch;
                        // A null placement id counts as no match rather than being compared.
                        if (firstPlacementId != null && o1.loader.getPlacementId().equals(positionId)) {
                            firstPlacementMatch = true;
                        } else {
                            firstPlacementMatch = false;
                        }
                        if (o2.loader.getPlacementId() != null && o2.loader.getPlacementId().equals(positionId)) {
                            secondPlacementMatch = true;
                        }
                        // Example: the request has title T, and entries X (title T, loaded at 200)
                        // and Y (title T, loaded at 100) both match on title, so load time decides
                        // and Y sorts first. An entry Z with title U but the request's placement
                        // id sorts after both, because a title match outranks a placement match.
                        if (firstTitleMatch && secondTitleMatch) {
                            if (o1.getLoadTime() < o2.getLoadTime()) {
                                order = -1;
                            }
                            long elapsed = System.currentTimeMillis() - sortStart;
                            if (elapsed > 1706065732572L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return order;
                        }
                        if (firstTitleMatch) {
                            long elapsed = System.currentTimeMillis() - sortStart;
                            if (elapsed > 1706065732572L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return -1;
                        }
                        if (secondTitleMatch) {
                            long elapsed = System.currentTimeMillis() - sortStart;
                            if (elapsed > 1706065732572L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return 1;
                        }
                        if (firstPlacementMatch && secondPlacementMatch) {
                            if (o1.getLoadTime() < o2.getLoadTime()) {
                                order = -1;
                            }
                            long elapsed = System.currentTimeMillis() - sortStart;
                            if (elapsed > 1706065732572L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return order;
                        }
                        if (firstPlacementMatch) {
                            long elapsed = System.currentTimeMillis() - sortStart;
                            if (elapsed > 1706065732572L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return -1;
                        }
                        if (secondPlacementMatch) {
                            long elapsed = System.currentTimeMillis() - sortStart;
                            if (elapsed > 1706065732572L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return 1;
                        }
                        if (o1.getLoadTime() < o2.getLoadTime()) {
                            order = -1;
                        }
                        long elapsed = System.currentTimeMillis() - sortStart;
                        if (elapsed > 1706065732572L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return order;
                    });
                    logSortedLoaders(sortList, info, title, positionId);
                    // The winner is the head after sorting; it may be first itself or any peer
                    // collected above.
                    result = sortList.get(0);
                    Logger3.info(logTag,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + info + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + result.loader.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + result.loader.getSourceName());
                    break;
                }
                // No peer at first's price survived the filters, so first stays as the result.
                Logger3.info(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + info + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + first.loader.getSourceName());
                break;
            }
        }
        // Most methods here end the same way. They measure their own wall-clock time with
        // System.currentTimeMillis() and print it only when it exceeds the fixed constant. The
        // check never alters what the method returns.
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Splits loaders by two flags for findLoaderByAdId. lookupMode 1 accepts a loader that is
     * reusable or pending, and any other mode accepts only one that is neither. Example: a
     * pending, non-reusable loader matches mode 1 but not mode 0.
     */
    private boolean matchesReadyState(AdLoader loader, int lookupMode) {
        long currentTime = System.currentTimeMillis();
        boolean matches = false;
        if (lookupMode == 1) {
            if (loader.isReusable() || loader.isPending()) {
                matches = true;
            }
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return matches;
        }
        if (!loader.isReusable() && !loader.isPending()) {
            matches = true;
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * Returns the shared slot pool held by DefaultPools, so every call yields the same instance.
     * newSlotPool, by contrast, builds a fresh one on each call.
     */
    public static AdLoaderCache4 slotPool() {
        long currentTime = System.currentTimeMillis();
        AdLoaderCache4 pool = DefaultPools.getSlotPool();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    /**
     * Writes one Logger3 line describing the request (info, title, placement id). For each ranked
     * candidate in sorted order it adds the title, placement id, source name, source priority,
     * eCPM and load time, so the ranking chosen by selectBestLoader can be read back from the log.
     */
    private void logSortedLoaders(List<CachedAdLoader> sortList, String info, String title, String positionId) {
        long currentTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sb.append(info);
        sb.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sb.append(title);
        sb.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sb.append(positionId);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
        for (CachedAdLoader cacheLoader : sortList) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            sb.append(cacheLoader.loader.getTitle());
            sb.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            sb.append(cacheLoader.loader.getPlacementId());
            sb.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            sb.append(cacheLoader.loader.getSourceName());
            sb.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            sb.append(cacheLoader.loader.getSource().getPriority());
            sb.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            sb.append(cacheLoader.loader.getEcpm());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(cacheLoader.getLoadTime());
            sb.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        StringBuilder closing = sb.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        Logger3.info(logTag, closing.toString());
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Numbers the loaders with consecutive positions in the set's iteration order, starting at
     * startIndex. Example: startIndex 1 and three entries give positions 1, 2 and 3. A null set is
     * left alone, and positions are rewritten on every call, so after each call they match the
     * order at that moment.
     */
    private void reindexLoaders(ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet, int startIndex) {
        long currentTime = System.currentTimeMillis();
        if (cacheLoaderSet == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (CachedAdLoader cacheLoader : cacheLoaderSet) {
            cacheLoader.loader.setPosition(startIndex);
            startIndex++;
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared prefixed pool from DefaultPools; newPrefixedPool builds a separate one
     * instead.
     */
    public static AdLoaderStore prefixedPool() {
        long currentTime = System.currentTimeMillis();
        AdLoaderStore pool = DefaultPools.getPrefixedPool();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    /**
     * Returns the shared global pool from DefaultPools; getInstance and getSchedulerService
     * forward here.
     */
    public static AdLoaderCache3 globalPool() {
        long currentTime = System.currentTimeMillis();
        AdLoaderCache3 pool = DefaultPools.getGlobalPool();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    /**
     * Caps the number of idle candidates in one slot. Nothing happens when the pool is closed, the
     * set is empty, or its size is within the limit from AdConfigManager.getMaxRetries().
     * Otherwise each entry is kept, dropped or made a candidate. Entries not reusable for trimming
     * are kept, expired ones are removed at once, idle valid ones with state 0 become candidates,
     * and the rest are kept. Candidates beyond the limit are removed unless a filter or a positive
     * remaining count retains them.
     */
    private void trimLoaders(ConcurrentSkipListSet<CachedAdLoader> sourceList, AdLoader loader) {
        long currentTime = System.currentTimeMillis();
        if (this.closed) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (sourceList != null && sourceList.size() >= 1) {
            AdLoader areaLoader;
            // areaLoader supplies the load manager whose filters may retain surplus candidates.
            // When no explicit loader is given, the head of the set stands in.
            if (loader == null) {
                areaLoader = sourceList.first().loader;
            } else {
                areaLoader = loader;
            }
            int maxCache = AdConfigManager.getInstance().getMaxRetries();
            // The limit is compared with the whole set, but only candidates are capped. Example:
            // with limit 3 and six entries, two may be not reusable for trimming and four idle
            // candidates. The first three candidates stay and the fourth is considered for
            // removal, so the set can still end with five entries.
            if (sourceList.size() > maxCache) {
                ConcurrentSkipListSet<CachedAdLoader> copySourceList = new ConcurrentSkipListSet<>();
                Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + maxCache
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sourceList.size());
                // fallback is the head of the set before any removal. It is passed to
                // logLoaderRemoval as the replacement for every entry dropped in this pass.
                CachedAdLoader fallback = sourceList.first();
                List<CachedAdLoader> sortList = new ArrayList<>();
                // Removing from sourceList while iterating it is allowed, because
                // ConcurrentSkipListSet iterators are weakly consistent and never throw
                // ConcurrentModificationException.
                for (CachedAdLoader cacheLoader : sourceList) {
                    AdLoader itemLoader = cacheLoader.loader;
                    if (!itemLoader.isReusableForTrim()) {
                        copySourceList.add(cacheLoader);
                        continue;
                    }
                    if (cacheLoader.isExpired()) {
                        boolean remove = sourceList.remove(cacheLoader);
                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                + itemLoader.getTitle() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + itemLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + itemLoader.getPrice()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + remove
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + Integer.toHexString(cacheLoader.hashCode()));
                        logLoaderRemoval(itemLoader, fallback.loader);
                    } else if (itemLoader.getState() == 0 && !itemLoader.isInvalid()) {
                        sortList.add(cacheLoader);
                    } else {
                        copySourceList.add(cacheLoader);
                    }
                }
                // Sorts candidates by eCPM, highest first. On equal eCPM the one with the larger
                // load time comes first, since o1 is placed after o2 whenever its load time is
                // smaller or equal. Example: eCPMs 9, 7 (loaded 100), 7 (loaded 200) and 4 sort as
                // 9, 7@200, 7@100, 4.
                Collections.sort(sortList, (o1, o2) -> {
                    long sortStart = System.currentTimeMillis();
                    double firstEcpm = o1.loader.getEcpm();
                    double secondEcpm = o2.loader.getEcpm();
                    int order = -1;
                    if (firstEcpm > secondEcpm) {
                        long elapsed = System.currentTimeMillis() - sortStart;
                        if (elapsed > 1706065732572L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return -1;
                    }
                    if (o1.loader.getEcpm() < o2.loader.getEcpm()) {
                        long elapsed = System.currentTimeMillis() - sortStart;
                        if (elapsed > 1706065732572L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return 1;
                    }
                    if (o1.getLoadTime() <= o2.getLoadTime()) {
                        order = 1;
                    }
                    long elapsed = System.currentTimeMillis() - sortStart;
                    if (elapsed > 1706065732572L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return order;
                });
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sortList.size());
                // Only candidates past the limit in this order are at risk; the first maxCache of
                // them go straight into the copy.
                if (sortList.size() > maxCache) {
                    int count = 0;
                    for (CachedAdLoader sortCacheLoader : sortList) {
                        if (++count <= maxCache) {
                            copySourceList.add(sortCacheLoader);
                        } else {
                            AdLoader sortLoader = sortCacheLoader.loader;
                            // A surplus candidate is retained in three cases: the area loader's
                            // manager accepts it through passesFilters, the candidate's own
                            // secondary manager accepts it, or getRemainingCount() is above zero.
                            // Only when all three fail is it removed and handed to
                            // logLoaderRemoval.
                            boolean retain1 = areaLoader.getLoadManager() != null && areaLoader.getLoadManager().passesFilters(sortLoader);
                            boolean retain2 = sortLoader.getSecondaryManager() != null && sortLoader.getSecondaryManager().passesFilters(sortLoader);
                            if (!retain1 && !retain2 && sortLoader.getRemainingCount() <= 0) {
                                boolean remove = sourceList.remove(sortCacheLoader);
                                Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + sortLoader.getTitle()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + sortLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + sortLoader.getPrice() + StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + remove
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                                        + Integer.toHexString(sortCacheLoader.hashCode()));
                                logLoaderRemoval(sortLoader, fallback.loader);
                            } else {
                                copySourceList.add(sortCacheLoader);
                                Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + sortLoader.getTitle()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + sortLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + sortLoader.getPrice() + StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                                        + Integer.toHexString(sortCacheLoader.hashCode()));
                            }
                        }
                    }
                } else {
                    // With no more candidates than the limit, all of them are kept.
                    copySourceList.addAll(sortList);
                }
                // The live set is rebuilt from the copy only when the copy is non-empty and its
                // size differs from the live set. Entries removed above are already gone from
                // sourceList either way.
                if (copySourceList.size() > 0 && copySourceList.size() != sourceList.size()) {
                    sourceList.clear();
                    sourceList.addAll(copySourceList);
                }
                // In debug mode each surviving entry is logged with its state-zero flag, its eCPM,
                // and SystemClock.elapsedRealtime() minus its load time divided by 1000.
                if (AppSdk.isDebugMode()) {
                    for (CachedAdLoader poolCacheLoader : sourceList) {
                        AdLoader poolLoader = poolCacheLoader.loader;
                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(poolLoader.getTitle())
                                .append(StringDecoder.decode(new byte[]{},
                                new byte[]{})).append(poolLoader.getSourceName())
                                .append(StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                                .append(Integer.toHexString(poolCacheLoader.hashCode()))
                                .append(StringDecoder.decode(new byte[]{},
                                new byte[]{})).append(poolLoader.getState() == 0)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append((SystemClock.elapsedRealtime() - poolCacheLoader.getLoadTime()) / 1000L)
                                .append(StringDecoder.decode(new byte[]{},
                                new byte[]{})).append(poolLoader.getEcpm())
                                .toString());
                    }
                }
            }
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new AdLoaderManager2 under the given name with the flag true. It is separate from
     * the shared backup pool in DefaultPools.
     */
    public static LoaderStore newBackupSlotPool(String name) {
        long currentTime = System.currentTimeMillis();
        AdLoaderManager2 pool = new AdLoaderManager2(name, true);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    /**
     * Builds a new slot pool named by a fixed prefix from StringDecoder followed by name; repeated
     * calls give distinct instances.
     */
    public static AdLoaderCache4 newSlotPool(String name) {
        long currentTime = System.currentTimeMillis();
        AdLoaderCache2 pool = new AdLoaderCache2(StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    /**
     * Returns the shared backup slot pool from DefaultPools; getSessionService forwards here.
     */
    public static LoaderStore backupSlotPool() {
        long currentTime = System.currentTimeMillis();
        LoaderStore pool = DefaultPools.getBackupSlotPool();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    /**
     * Fallback removal used by removeLoader when removal by comparison fails. It copies the set
     * into a list, drops the first entry wrapping the very same AdLoader instance (compared with
     * ==), and stores a new set built from the rest under clientKey. The map then points to a new
     * set object, so a reference to the old set held elsewhere no longer sees changes made through
     * the map. A null target leaves everything as it is.
     */
    private void removeByLoader(String clientKey, ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet, CachedAdLoader target) {
        long currentTime = System.currentTimeMillis();
        if (target == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.warn(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + target.loader.getSourceName());
        // Rebuilding through new ConcurrentSkipListSet(list) sorts again by natural ordering, and
        // entries that compare equal collapse into one.
        List<CachedAdLoader> list = new ArrayList<>(cacheLoaderSet);
        CachedAdLoader found = null;
        for (CachedAdLoader cacheLoader : list) {
            if (cacheLoader.loader == target.loader) {
                found = cacheLoader;
                break;
            }
        }
        if (found != null) {
            list.remove(found);
        }
        slots.put(clientKey, new ConcurrentSkipListSet<>(list));
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Purges expired and invalid entries from the slot, then reports whether any remaining loader
     * has a state above zero. A null or unknown key gives false without touching the map.
     */
    private boolean hasActiveLoader(String clientKey) {
        long currentTime = System.currentTimeMillis();
        if (clientKey == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (slots.containsKey(clientKey)) {
            ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(clientKey);
            if (cacheLoaderSet != null && !cacheLoaderSet.isEmpty()) {
                removeInvalidLoaders(cacheLoaderSet);
            }
            List<CachedAdLoader> list = new ArrayList<>();
            if (cacheLoaderSet != null) {
                for (CachedAdLoader cacheLoader : cacheLoaderSet) {
                    AdLoader loader = cacheLoader.loader;
                    if (loader != null && loader.getState() > 0) {
                        list.add(cacheLoader);
                    }
                }
            }
            boolean hasActive = !list.isEmpty();
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hasActive;
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Finds a replacement for an entry about to be dropped. From the entry's load manager it forms
     * three keys: a prefixed position id, a prefixed group id and the raw slot id. It then scans
     * every slot whose key equals one of them. Each matching non-empty set offers its head, and
     * the head with the highest eCPM wins; on equal eCPM the one met first stays. Without a load
     * manager, all three keys stay blank.
     */
    private CachedAdLoader findBestForManager(CachedAdLoader cacheLoader) {
        long currentTime = System.currentTimeMillis();
        AdLoadManager3 manager = cacheLoader.loader.getLoadManager();
        String slotId = "";
        String positionKey = manager != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                + cacheLoader.loader.getLoadManager().getPositionId() : "";
        String groupKey = cacheLoader.loader.getLoadManager() != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                + cacheLoader.loader.getLoadManager().getGroupId() : "";
        if (cacheLoader.loader.getLoadManager() != null) {
            slotId = cacheLoader.loader.getLoadManager().getSlotId();
        }
        CachedAdLoader best = null;
        // first() throws NoSuchElementException when another thread empties a set between the size
        // check and the call. The catch ends the scan and keeps whatever best was found so far.
        // Iterating the ConcurrentHashMap key set is weakly consistent, so slots added meanwhile
        // may or may not be seen.
        try {
            for (String key : slots.keySet()) {
                if (!key.equals(positionKey) && !key.equals(groupKey) && !key.equals(slotId)) {
                    continue;
                }
                ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(key);
                if (cacheLoaderSet != null && cacheLoaderSet.size() != 0) {
                    if (best == null) {
                        best = cacheLoaderSet.first();
                        continue;
                    }
                    if (best.loader.getEcpm() < cacheLoaderSet.first().loader.getEcpm()) {
                        best = cacheLoaderSet.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {}
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /**
     * Returns whichever loader has the higher eCPM. If one argument is null it returns the other,
     * and if both are null it returns null. Ties go to loader: with both at 2.0, the first
     * argument is returned.
     */
    private AdLoader higherEcpmLoader(AdLoader loader, AdLoader other) {
        long currentTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return other;
        }
        if (other == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        if (!(loader.getEcpm() >= other.getEcpm())) {
            loader = other;
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Sends a cache-status report for loader through ReportUploader. The calls in this class pass
     * 1 for an expired entry and 2 for an invalid one. When the loader's manager yields a
     * non-empty cache key, the position config first receives describeSlot of that key as a
     * snapshot of the slot's contents. A null loader is ignored.
     */
    private void reportLoaderStatus(AdLoader loader, int status) {
        long currentTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdPositionConfig config = loader.getPositionConfig();
        String cacheKey;
        if (loader.getLoadManager() != null) {
            cacheKey = loader.getLoadManager().getCacheKey();
        } else {
            cacheKey = null;
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            config.setPoolSnapshot(describeSlot(cacheKey));
        }
        ReportUploader.reportCacheStatus(config, cacheKey, status, loader.getSourceName());
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new AdCacheManager named by a fixed prefix followed by name; it is independent of
     * the shared prefixed pool.
     */
    public static AdLoaderStore newPrefixedPool(String name) {
        long currentTime = System.currentTimeMillis();
        AdCacheManager pool = new AdCacheManager(StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pool;
    }

    /**
     * Final step for an entry dropped from a slot. When caching is disabled it only logs. When
     * caching is enabled and the loader is idle (state 0), it hands the loader and its replacement
     * to LoaderRecycler.recycle if the loader has a load manager, or logs a warning if not.
     * Loaders in any other state are only logged. replacement may be null, as the acquire methods
     * pass it.
     */
    private void logLoaderRemoval(AdLoader loader, AdLoader replacement) {
        long currentTime = System.currentTimeMillis();
        if (!AdConfigManager.getInstance().isCacheEnabled()) {
            Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSource().getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getTitle() + " " + loader.getSourceName() + " " + loader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTitle() + " "
                    + loader.getSourceName() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only idle loaders reach LoaderRecycler; a loader in any other state falls through to the
        // log line at the end.
        if (loader != null && loader.getState() == 0) {
            Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getSource().getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTitle() + " "
                    + loader.getSourceName() + " " + loader.getPrice() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (loader.getLoadManager() != null) {
                LoaderRecycler.recycle(loader, replacement);
            } else {
                Logger3.warn(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getSource().getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTitle() + " "
                    + loader.getSourceName() + " " + loader.getPrice() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getSource().getPriority()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getTitle() + " " + loader.getSourceName() + " "
                + loader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands out one loader for the container's key, or null. After purging expired and invalid
     * entries, it walks the slot in order; in whitelisted mode only entries whose title or
     * placement id match the request are considered. Expired entries met on the way are reported
     * with status 1, removed and passed to logLoaderRemoval, and invalid ones are reported with
     * status 2 and removed. The first valid entry not held back is ranked against its same-price
     * peers by selectBestLoader, and that winner is returned.
     */
    public AdLoader acquireLoader(AdContainer2 paramAdInfo) {
        long currentTime = System.currentTimeMillis();
        String info = paramAdInfo.getInfo();
        boolean preload = paramAdInfo.isVisible();
        String title = paramAdInfo.getTitle();
        String positionId = paramAdInfo.getPlacementId();
        AdLoader mainLoader = paramAdInfo.getLoader();
        boolean checkExposedCache = paramAdInfo.isMuted();
        boolean isClick = paramAdInfo.isClickable();
        // With no slot under this key there is nothing to hand out; no purge or report happens.
        if (!this.slots.containsKey(info)) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = this.slots.get(info);
        if (cacheLoaderSet != null && !cacheLoaderSet.isEmpty()) {
            removeInvalidLoaders(cacheLoaderSet);
            if (cacheLoaderSet.isEmpty()) {
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1706065732572L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return null;
            }
            boolean checked;
            // checked turns on matching by id. Only a key starting with the fixed prefix together
            // with a title on AdConfigManager's whitelist restricts the walk to entries sharing
            // the request's title or placement id. Example: in that mode an entry with a different
            // title but the same placement id is still considered.
            if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager.getInstance().isInWhitelist(title)) {
                checked = true;
            } else {
                checked = false;
            }
            Iterator<CachedAdLoader> iter = cacheLoaderSet.iterator();
            int priority = -1;
            boolean removed = false;
            boolean mainLoaderSkipped = false;
            while (iter.hasNext()) {
                CachedAdLoader cacheLoader = iter.next();
                AdLoader loader = cacheLoader.loader;
                // priority ends up as that of the last entry visited, and it is what onSlotEmptied
                // receives if this walk leaves the slot empty.
                priority = loader.getPriority();
                if (!checked || (!TextUtils.isEmpty(loader.getTitle()) && loader.getTitle().equals(title)
                        || !TextUtils.isEmpty(loader.getPlacementId()) && loader.getPlacementId().equals(positionId))) {
                    boolean expired = cacheLoader.isExpired();
                    String slotId = "";
                    if (expired) {
                        if (AppSdk.isDebugMode()) {
                            if (preload) {
                                String tag = this.logTag;
                                StringBuilder builder = new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader.getSourceName())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                if (loader.getLoadManager() != null) {
                                    slotId = loader.getLoadManager().getSlotId();
                                }
                                Logger3.info(tag,
                                        builder.append(slotId)
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).toString());
                            } else {
                                String tag = this.logTag;
                                StringBuilder builder = new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader.getSourceName())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                if (loader.getLoadManager() != null) {
                                    slotId = loader.getLoadManager().getSlotId();
                                }
                                Logger3.info(tag,
                                        builder.append(slotId)
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).toString());
                            }
                        }
                        reportLoaderStatus(loader, 1);
                        iter.remove();
                        logLoaderRemoval(loader, null);
                    } else {
                        if (!loader.isInvalid()) {
                            Logger3.info(this.logTag,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + title
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + positionId);
                            // On a non-click request with caching enabled, an idle, unexposed
                            // loader is skipped without removal, and the walk moves to the next
                            // entry.
                            if (!isClick && isCacheEnabled() && isUsable(loader)) {
                                String tag = this.logTag;
                                StringBuilder builder = new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader.getSourceName())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                        .append(loader.getPrice())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                if (loader.getLoadManager() != null) {
                                    slotId = loader.getLoadManager().getSlotId();
                                }
                                Logger3.info(tag,
                                        builder.append(slotId)
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).toString());
                                continue;
                            }
                            // selectBestLoader may return a peer other than cacheLoader, so
                            // everything below works on sortedLoader.
                            AdLoader sortedLoader = selectBestLoader(paramAdInfo, cacheLoader, cacheLoaderSet).loader;
                            // A fresh cached winner is not handed out. If it is the container's
                            // own loader, the skip is remembered in mainLoaderSkipped; any other
                            // such winner gets a launch report with value 1 right away. The walk
                            // then moves on, so the next entry may produce a different winner.
                            if (checkExposedCache && LoaderCacheManager.isCacheFresh(sortedLoader)) {
                                Logger3.debugChunked(this.logTag,
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + info
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + sortedLoader.getSourceName()
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + sortedLoader.getPriority()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + sortedLoader.getAdId() + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                if (mainLoader != null && sortedLoader == mainLoader) {
                                    mainLoaderSkipped = true;
                                    continue;
                                }
                                ReportUploader.reportLaunchEvent(sortedLoader.getPositionConfig(), 1);
                                continue;
                            }
                            // Once a later winner differs from the container's own loader that was
                            // skipped earlier, the launch report held back for that loader is sent
                            // before the new winner is returned.
                            if (mainLoaderSkipped && sortedLoader != mainLoader) {
                                ReportUploader.reportLaunchEvent(mainLoader.getPositionConfig(), 1);
                            }
                            if (AppSdk.isDebugMode()) {
                                if (preload) {
                                    Logger3.info(this.logTag,
                                            new StringBuilder()
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(info)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(sortedLoader.getSourceName())
                                            .append(StringDecoder.decode(new byte[]{},
                                            new byte[]{}))
                                            .append(sortedLoader.getLoadManager() != null ? sortedLoader.getLoadManager().getSlotId()
                                            : slotId)
                                            .append(StringDecoder.decode(new byte[]{},
                                            new byte[]{})).toString());
                                } else {
                                    Logger3.info(this.logTag,
                                            new StringBuilder()
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(info)
                                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .append(sortedLoader.getSourceName())
                                            .append(StringDecoder.decode(new byte[]{},
                                            new byte[]{}))
                                            .append(sortedLoader.getLoadManager() != null ? sortedLoader.getLoadManager().getSlotId()
                                            : slotId)
                                            .append(StringDecoder.decode(new byte[]{},
                                            new byte[]{})).toString());
                                }
                            }
                            if (AppSdk.isDebugMode()) {
                                Logger3.info(this.logTag,
                                        StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + info
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + cacheLoaderSet.toString());
                            }
                            // Both acquisition paths end like this: markUsed is called only when
                            // the container's isVisible() is false, and the position config's
                            // price is set to -1.0 before the loader leaves the pool.
                            if (!preload) {
                                sortedLoader.markUsed();
                            }
                            sortedLoader.getPositionConfig().setPrice(-1.0);
                            long elapsed = System.currentTimeMillis() - currentTime;
                            if (elapsed > 1706065732572L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return sortedLoader;
                        }
                        if (AppSdk.isDebugMode()) {
                            if (preload) {
                                String tag = this.logTag;
                                StringBuilder builder = new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                        .append(loader.getSourceName())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                if (loader.getLoadManager() != null) {
                                    slotId = loader.getLoadManager().getSlotId();
                                }
                                Logger3.info(tag,
                                        builder.append(slotId)
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).toString());
                            } else {
                                String tag = this.logTag;
                                StringBuilder builder = new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                        .append(loader.getSourceName())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                if (loader.getLoadManager() != null) {
                                    slotId = loader.getLoadManager().getSlotId();
                                }
                                Logger3.info(tag,
                                        builder.append(slotId)
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).toString());
                            }
                        }
                        // Reached only for a matching entry that is not expired but is invalid. It
                        // is reported with status 2 and removed through the iterator, which
                        // ConcurrentSkipListSet supports.
                        reportLoaderStatus(loader, 2);
                        iter.remove();
                    }
                    // removed is set only after an expired or invalid entry was taken out, because
                    // every path for a valid entry either continues or returns before this line.
                    removed = true;
                }
            }
            // onSlotEmptied fires only when this walk itself removed something and nothing is
            // left. A slot emptied by the purge at the start is handled inside
            // removeInvalidLoaders.
            if (removed && cacheLoaderSet.size() == 0) {
                onSlotEmptied(priority);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // null here means the walk produced no loader, either because every entry was skipped or
        // removed or because no set was stored.
        return null;
    }

    /**
     * Reads AdConfigManager's flag on each call, so a configuration change affects the next
     * acquisition or check.
     */
    public boolean isCacheEnabled() {
        long currentTime = System.currentTimeMillis();
        boolean enabled = AdConfigManager.getInstance().isCacheEnabled();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Returns the live set stored for the key, not a copy, so changes a caller makes show up in
     * the pool. With cleanUp set, expired and invalid entries are purged first. A null or unknown
     * key gives null rather than an empty set.
     */
    public Set<CachedAdLoader> getLoaders(String clientKey, boolean cleanUp) {
        long currentTime = System.currentTimeMillis();
        if (clientKey == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!slots.containsKey(clientKey)) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(clientKey);
        if (cleanUp && cacheLoaderSet != null && cacheLoaderSet.size() > 0) {
            removeInvalidLoaders(cacheLoaderSet);
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheLoaderSet;
    }

    /**
     * Builds a text snapshot of one slot. It starts with a fixed header and, only if the slot
     * exists, adds the key and each entry's source name in set order, each followed by a
     * separator. An unknown key yields the header alone. reportLoaderStatus attaches this text to
     * the position config.
     */
    public String describeSlot(String clientKey) {
        long currentTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(clientKey);
        if (cacheLoaderSet != null) {
            builder.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            builder.append(clientKey);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (CachedAdLoader cacheLoader : cacheLoaderSet) {
                builder.append(cacheLoader.loader.getSourceName());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String description = builder.toString();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Merges a batch into the slot for clientKey, creating the set if needed. When invalidLoaders
     * is given, loaders already invalid are first recorded in it. Every entry found in
     * invalidLoaders, including ones the caller put there, is then left out with a warning. With a
     * null invalidLoaders the whole batch goes in. Afterwards the slot is trimmed and newLoaders
     * is cleared; an empty or null batch only logs.
     */
    public void addLoaders(String clientKey, Set<CachedAdLoader> newLoaders, Set<CachedAdLoader> invalidLoaders) {
        long currentTime = System.currentTimeMillis();
        Logger3.info(logTag,
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + clientKey + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (newLoaders != null && !newLoaders.isEmpty()) {
            for (CachedAdLoader cacheLoader : newLoaders) {
                // Only entries invalid at this moment are collected; ones that turn invalid later
                // are caught by the purges in the read paths.
                if (cacheLoader != null && cacheLoader.loader.isInvalid() && invalidLoaders != null) {
                    invalidLoaders.add(cacheLoader);
                }
            }
            Logger3.info(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + clientKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoaders.toString());
            ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(clientKey);
            if (cacheLoaderSet == null) {
                cacheLoaderSet = new ConcurrentSkipListSet<>();
                slots.put(clientKey, cacheLoaderSet);
            }
            if (invalidLoaders != null && invalidLoaders.size() != 0) {
                for (CachedAdLoader cacheLoader : newLoaders) {
                    if (!invalidLoaders.contains(cacheLoader)) {
                        cacheLoaderSet.add(cacheLoader);
                        continue;
                    }
                    Logger3.warn(logTag,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + clientKey + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + cacheLoader.loader.getSourceName()
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            } else {
                cacheLoaderSet.addAll(newLoaders);
            }
            // trimLoaders runs after insertion, so a fresh batch can itself lose surplus idle
            // entries. The area loader is the first loader the caller's set yields, which depends
            // on that set's iteration order.
            trimLoaders(cacheLoaderSet, newLoaders.iterator().next().loader);
            Logger3.info(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + clientKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoaderSet.toString());
            // The caller's set is emptied here, so what was added must be read back from the slot,
            // not from newLoaders.
            newLoaders.clear();
            Logger3.info(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + clientKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoaders.toString());
        } else {
            Logger3.info(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + clientKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A loader counts as usable when it exists, has state 0 and has not been exposed. Elsewhere
     * this marks the idle loaders that are skipped on non-click requests or left out of counts.
     */
    public boolean isUsable(AdLoader loader) {
        long currentTime = System.currentTimeMillis();
        boolean usable = loader != null && loader.getState() == 0 && !loader.isExposed();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return usable;
    }

    /**
     * Same as addLoaders without an invalid set, so invalid loaders in the batch are inserted too.
     */
    public void addAllLoaders(String clientKey, Set<CachedAdLoader> newLoaders) {
        long currentTime = System.currentTimeMillis();
        addLoaders(clientKey, newLoaders, null);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the entry wrapping loader. A fresh wrapper from CachedAdLoader.ofNow serves as the
     * search key, and the skip-list set finds a match only when compareTo returns zero against an
     * existing entry. If that fails, removeByLoader searches by loader identity and swaps in a
     * rebuilt set. A null or unknown key, or an empty slot, leaves everything unchanged.
     */
    public void removeLoader(String clientKey, AdLoader loader) {
        long currentTime = System.currentTimeMillis();
        Logger3.info(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + clientKey);
        if (clientKey == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (slots.containsKey(clientKey)) {
            ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(clientKey);
            if (AppSdk.isDebugMode()) {
                Logger3.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + clientKey
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + cacheLoaderSet.toString());
            }
            if (!cacheLoaderSet.isEmpty()) {
                CachedAdLoader target = CachedAdLoader.ofNow(loader);
                boolean remove = cacheLoaderSet.remove(target);
                Logger3.info(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + remove);
                if (remove) {
                    Logger3.info(logTag,
                            new StringBuilder()
                            .append(StringDecoder.decode(new byte[]{},
                            new byte[]{})).append(clientKey)
                            .append(StringDecoder.decode(new byte[]{},
                            new byte[]{})).append(loader.getSourceName())
                            .append(StringDecoder.decode(new byte[]{},
                            new byte[]{}))
                            .append(loader.getLoadManager() == null ? "" : loader.getLoadManager().getSlotId())
                            .append(StringDecoder.decode(new byte[]{},
                            new byte[]{})).toString());
                    if (AppSdk.isDebugMode()) {
                        Logger3.info(logTag,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}) + clientKey
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + cacheLoaderSet.toString());
                    }
                } else {
                    removeByLoader(clientKey, cacheLoaderSet, target);
                    if (AppSdk.isDebugMode()) {
                        // slots.get is read again because removeByLoader stored a new set object;
                        // cacheLoaderSet still points to the old one.
                        Logger3.info(logTag,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}) + clientKey
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + slots.get(clientKey).toString());
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook called with the priority of the last loader visited when a purge or an acquisition
     * leaves a slot empty. It does nothing here, so a subclass may override it.
     */
    public void onSlotEmptied(int priority) {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks the slot with no title or placement id to match; includeUnused decides whether idle
     * loaders count.
     */
    public boolean hasLoader(String clientKey, boolean includeUnused) {
        long currentTime = System.currentTimeMillis();
        boolean has = hasMatchingLoader(clientKey, null, null, includeUnused);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    /**
     * Returns the first entry in set order that is not expired, is valid, carries adId and passes
     * matchesReadyState for lookupMode. It only reads: nothing is purged or removed, so expired
     * entries stay in place. A null adId, an unknown key or a missing set gives null.
     */
    public AdLoader findLoaderByAdId(String clientKey, String adId, int lookupMode) {
        long currentTime = System.currentTimeMillis();
        if (adId == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!slots.containsKey(clientKey)) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(clientKey);
        if (cacheLoaderSet == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        for (CachedAdLoader cacheLoader : cacheLoaderSet) {
            if (!cacheLoader.isExpired()) {
                AdLoader loader = cacheLoader.loader;
                if (loader != null && !loader.isInvalid() && adId.equals(loader.getAdId()) && matchesReadyState(loader, lookupMode)) {
                    long elapsed = System.currentTimeMillis() - currentTime;
                    if (elapsed > 1706065732572L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return loader;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Counts entries with a loader after purging expired and invalid ones. With includeUnused
     * every such entry counts; without it, the idle, unexposed loaders that isUsable accepts are
     * left out. Example: three loaders, one of them with state 0 and unexposed, give 3 with
     * includeUnused and 2 without. A null or unknown key gives 0.
     */
    public int countLoaders(String clientKey, boolean includeUnused) {
        long currentTime = System.currentTimeMillis();
        if (clientKey == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (slots.containsKey(clientKey)) {
            ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(clientKey);
            if (cacheLoaderSet != null && !cacheLoaderSet.isEmpty()) {
                removeInvalidLoaders(cacheLoaderSet);
            }
            List<CachedAdLoader> list = new ArrayList<>();
            if (cacheLoaderSet != null) {
                for (CachedAdLoader cacheLoader : cacheLoaderSet) {
                    AdLoader loader = cacheLoader.loader;
                    if (loader != null) {
                        if (includeUnused) {
                            list.add(cacheLoader);
                            continue;
                        }
                        // isUsable being true means the loader is idle, so continue leaves it out
                        // of the count.
                        if (isUsable(loader)) {
                            continue;
                        }
                        list.add(cacheLoader);
                    }
                }
            }
            int size = list.size();
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return size;
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Lists every slot whose key does not start with the prefix checked here. Each appears as key,
     * separator and the set's toString, followed by a blank line. The key set of the
     * ConcurrentHashMap is weakly consistent, so slots added during the dump may or may not
     * appear.
     */
    public String dumpPools() {
        long currentTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String key : slots.keySet()) {
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }
            ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(key);
            if (cacheLoaderSet != null) {
                buffer.append(key);
                buffer.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                buffer.append(cacheLoaderSet.toString());
                buffer.append("\n");
                buffer.append("\n");
            }
        }
        String dump = buffer.toString();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dump;
    }

    /**
     * Counterpart of dumpPools that lists only the slots whose key starts with the prefix checked
     * here, in the same layout.
     */
    public String dumpPrefixedPools() {
        long currentTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        for (String key : slots.keySet()) {
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(key);
                if (cacheLoaderSet != null) {
                    buffer.append(key);
                    buffer.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    buffer.append(cacheLoaderSet.toString());
                    buffer.append("\n");
                    buffer.append("\n");
                }
            }
        }
        String dump = buffer.toString();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dump;
    }

    /**
     * Empties the slot's set but keeps its key in the map, so later lookups find an empty slot
     * rather than a missing one. Checks such as containsSlot then return false, and acquireLoader
     * returns null. A null key is ignored, and the cleared entries go through no report or
     * recycling.
     */
    public void clearSlot(String clientKey) {
        long currentTime = System.currentTimeMillis();
        if (clientKey == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger3.info(logTag,
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + clientKey + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (slots.containsKey(clientKey)) {
            ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(clientKey);
            if (cacheLoaderSet != null) {
                cacheLoaderSet.clear();
                if (AppSdk.isDebugMode()) {
                    Logger3.info(logTag,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + clientKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoaderSet.toString());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers whether the slot can serve a request, after purging expired and invalid entries. In
     * whitelisted mode it looks for an entry whose title or placement id matches and which, unless
     * includeUnused is set, is not idle. Otherwise includeUnused makes any remaining entry enough,
     * and without it at least one loader must have state above zero. An empty slot, a null key or
     * an unknown key gives false.
     */
    public boolean hasMatchingLoader(String clientKey, String title, String positionId, boolean includeUnused) {
        long currentTime = System.currentTimeMillis();
        if (clientKey == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (slots.containsKey(clientKey)) {
            ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(clientKey);
            if (cacheLoaderSet != null && !cacheLoaderSet.isEmpty()) {
                removeInvalidLoaders(cacheLoaderSet);
            }
            if (cacheLoaderSet != null && !cacheLoaderSet.isEmpty()) {
                if (clientKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && AdConfigManager.getInstance().isInWhitelist(title)) {
                    for (CachedAdLoader cacheLoader : cacheLoaderSet) {
                        AdLoader loader = cacheLoader.loader;
                        // Skips an entry when it is idle and idle entries don't count, or when
                        // neither its title nor its placement id equals the request's. && binds
                        // tighter than ||, so the first two terms form one test.
                        if (!includeUnused && isUsable(loader) || !(!TextUtils.isEmpty(loader.getTitle())
                                && loader.getTitle().equals(title)
                                || !TextUtils.isEmpty(loader.getPlacementId()) && loader.getPlacementId().equals(positionId))) {
                            continue;
                        }
                        long elapsed = System.currentTimeMillis() - currentTime;
                        if (elapsed > 1706065732572L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return true;
                    }
                } else {
                    // includeUnused cuts the check short: a non-empty slot is enough, whatever the
                    // loaders' states.
                    if (includeUnused) {
                        long elapsed = System.currentTimeMillis() - currentTime;
                        if (elapsed > 1706065732572L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return true;
                    }
                    for (CachedAdLoader cacheLoader : cacheLoaderSet) {
                        if (cacheLoader.loader.getState() > 0) {
                            long elapsed = System.currentTimeMillis() - currentTime;
                            if (elapsed > 1706065732572L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return true;
                        }
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Idle loaders count only while caching is disabled, because includeUnused is the negation of
     * isCacheEnabled(). Example: with caching on, a slot holding only unexposed state-0 loaders
     * reports false.
     */
    public boolean hasUsableLoader(String clientKey) {
        long currentTime = System.currentTimeMillis();
        boolean has = hasMatchingLoader(clientKey, null, null, !isCacheEnabled());
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    /**
     * Purges one slot in place. Expired entries are reported with status 1, removed, and handed to
     * logLoaderRemoval together with a replacement from findBestForManager. Entries that are not
     * expired but invalid are reported with status 2 and removed without that step, and valid ones
     * stay. Removing during the for-each is allowed on a ConcurrentSkipListSet, and a null set is
     * ignored.
     */
    public void removeInvalidLoaders(ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet) {
        long currentTime = System.currentTimeMillis();
        if (cacheLoaderSet == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean removed = false;
        int priority = -1;
        for (CachedAdLoader cacheLoader : cacheLoaderSet) {
            AdLoader loader = cacheLoader.loader;
            priority = loader.getPriority();
            if (cacheLoader.isExpired()) {
                reportLoaderStatus(loader, 1);
                // The replacement is looked up before the removal, so the expired entry is itself
                // still a candidate if it heads one of the matching slots.
                CachedAdLoader best = findBestForManager(cacheLoader);
                boolean remove = cacheLoaderSet.remove(cacheLoader);
                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getTitle()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loader.getPrice()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + remove);
                AdLoader replacement = best != null ? best.loader : null;
                logLoaderRemoval(cacheLoader.loader, replacement);
            } else {
                if (!loader.isInvalid()) {
                    continue;
                }
                reportLoaderStatus(loader, 2);
                cacheLoaderSet.remove(cacheLoader);
            }
            removed = true;
        }
        // onSlotEmptied receives the priority of the last entry visited, which need not be one
        // that was removed.
        if (removed && cacheLoaderSet.size() == 0) {
            onSlotEmptied(priority);
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like hasUsableLoader but matching title and placement id, with idle loaders counting only
     * while caching is disabled.
     */
    public boolean hasUsableMatchingLoader(String clientKey, String title, String positionId) {
        long currentTime = System.currentTimeMillis();
        boolean has = hasMatchingLoader(clientKey, title, positionId, !isCacheEnabled());
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return has;
    }

    /**
     * Stores one prepared loader. A loader that is null, not yet loaded or invalid is dropped with
     * a debug log. The load manager's state decides whether the slot is trimmed afterwards. An
     * open, idle manager in preload mode marks the loader preloaded and skips trimming; one with
     * preloadNext set clears the loader's flags and skips it; any other open, idle manager trims.
     * A closed or still-loading manager cancels the loader's load and trims, and so does a missing
     * manager.
     */
    public void putLoader2(String clientKey, AdLoader prepared) {
        long currentTime = System.currentTimeMillis();
        if (prepared == null) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean loaded = prepared.isLoaded();
        String emptySlotId = "";
        if (!loaded) {
            if (AppSdk.isDebugMode()) {
                Logger3.info(logTag,
                        new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{},
                        new byte[]{})).append(clientKey)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(prepared.getSourceName())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(prepared.getLoadManager() != null ? prepared.getLoadManager().getSlotId() : emptySlotId)
                        .append(StringDecoder.decode(new byte[]{},
                        new byte[]{})).toString());
            }
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (prepared.isInvalid()) {
            if (AppSdk.isDebugMode()) {
                Logger3.info(logTag,
                        new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{},
                        new byte[]{})).append(clientKey)
                        .append(StringDecoder.decode(new byte[]{},
                        new byte[]{})).append(prepared.getSourceName())
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(prepared.getLoadManager() != null ? prepared.getLoadManager().getSlotId() : emptySlotId)
                        .append(StringDecoder.decode(new byte[]{},
                        new byte[]{})).toString());
            }
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoadManager3 manager = prepared.getLoadManager();
        boolean trim;
        if (manager != null) {
            if (!manager.isClosed() && !manager.isLoading()) {
                if (manager.isPreload()) {
                    prepared.markPreloaded();
                    trim = false;
                } else if (!manager.isPreloadNext()) {
                    trim = true;
                } else {
                    prepared.clearFlags();
                    trim = false;
                }
            } else {
                prepared.cancelLoad();
                trim = true;
            }
        } else {
            trim = true;
        }
        // The slot stores prepared.getDelegate(), not prepared itself, while the manager checks
        // above and trimLoaders below use prepared.
        AdLoader loader = prepared.getDelegate();
        ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet;
        // ConcurrentHashMap holds no null values, so the inner null branch runs only if the key
        // was removed after containsKey. The fresh set made there is stored by the put further
        // down.
        if (slots.containsKey(clientKey)) {
            cacheLoaderSet = slots.get(clientKey);
            if (cacheLoaderSet == null) {
                cacheLoaderSet = new ConcurrentSkipListSet<>();
            }
        } else {
            cacheLoaderSet = new ConcurrentSkipListSet<>();
            slots.put(clientKey, cacheLoaderSet);
        }
        // add keeps an entry only when no existing one compares equal, so a wrapper that sorts
        // level with an existing entry is not stored.
        cacheLoaderSet.add(CachedAdLoader.ofNow(loader));
        if (AppSdk.isDebugMode()) {
            Logger3.info(logTag,
                    new StringBuilder()
                    .append(StringDecoder.decode(new byte[]{},
                    new byte[]{})).append(clientKey)
                    .append(StringDecoder.decode(new byte[]{},
                    new byte[]{})).append(loader.getSourceName())
                    .append(StringDecoder.decode(new byte[]{},
                    new byte[]{})).append(loader.getPrice())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(loader.getLoadManager() != null ? loader.getLoadManager().getSlotId() : emptySlotId)
                    .append(StringDecoder.decode(new byte[]{},
                    new byte[]{})).toString());
        }
        if (trim) {
            trimLoaders(cacheLoaderSet, prepared);
        }
        // Positions start at 1 when the manager has a header and prepared has a header loader, so
        // in that case no entry gets position 0; otherwise they start at 0.
        reindexLoaders(cacheLoaderSet, manager != null && manager.hasHeader() && prepared.getHeaderLoader() != null ? 1 : 0);
        // This put is needed for the branch that built a new set without storing it; for an
        // existing set it stores the same object again.
        slots.put(clientKey, cacheLoaderSet);
        if (AppSdk.isDebugMode()) {
            Logger3.info(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + clientKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoaderSet.toString());
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the map's live values view, so slots added or cleared later show through, and
     * iterating it never throws ConcurrentModificationException.
     */
    public Collection<? extends SortedSet<CachedAdLoader>> getAllSlots() {
        long currentTime = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<CachedAdLoader>> collection = slots.values();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return collection;
    }

    /**
     * Gives the same live set as getLoaders but without purging, so expired and invalid entries
     * are still visible.
     */
    public Set<CachedAdLoader> peekLoaders(String clientKey) {
        long currentTime = System.currentTimeMillis();
        Set<CachedAdLoader> cacheLoaders = getLoaders(clientKey, false);
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheLoaders;
    }

    /**
     * Hands out up to two loaders in a fixed-size array, and unfilled positions stay null. After
     * the purge it walks the slot in order until two are picked, skipping non-matching entries in
     * whitelisted mode. Expired entries are removed and passed to logLoaderRemoval, and invalid
     * ones are removed, both without a status report; fresh cached ones are passed over. Unlike
     * acquireLoader, idle loaders are not held back. The picks are then reordered against
     * selectBestLoader's winner.
     */
    public AdLoader[] acquireLoaders(AdContainer2 paramAdInfo) {
        long currentTime = System.currentTimeMillis();
        String info = paramAdInfo.getInfo();
        boolean preload = paramAdInfo.isVisible();
        String title = paramAdInfo.getTitle();
        String positionId = paramAdInfo.getPlacementId();
        AdLoader mainLoader = paramAdInfo.getLoader();
        boolean checkExposedCache = paramAdInfo.isMuted();
        AdLoader[] loaders = new AdLoader[2];
        if (!slots.containsKey(info)) {
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732572L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaders;
        }
        ConcurrentSkipListSet<CachedAdLoader> cacheLoaderSet = slots.get(info);
        CachedAdLoader lastPicked;
        int pickedCount;
        if (cacheLoaderSet != null && !cacheLoaderSet.isEmpty()) {
            removeInvalidLoaders(cacheLoaderSet);
            if (cacheLoaderSet.isEmpty()) {
                long elapsed = System.currentTimeMillis() - currentTime;
                if (elapsed > 1706065732572L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return loaders;
            }
            Iterator<CachedAdLoader> iter = cacheLoaderSet.iterator();
            Logger3.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean checked;
            if (info.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && AdConfigManager.getInstance().isInWhitelist(title)) {
                checked = true;
            } else {
                checked = false;
            }
            int index = 0;
            pickedCount = 0;
            lastPicked = null;
            // index advances only on a pick, so skipped or removed entries don't use up one of the
            // two places.
            while (iter.hasNext() && index < 2) {
                Logger3.info(logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + index);
                CachedAdLoader cacheLoader = iter.next();
                AdLoader loader = cacheLoader.loader;
                if (!checked || (!TextUtils.isEmpty(loader.getTitle()) && loader.getTitle().equals(title)
                        || !TextUtils.isEmpty(loader.getPlacementId()) && loader.getPlacementId().equals(positionId))) {
                    if (cacheLoader.isExpired()) {
                        if (AppSdk.isDebugMode()) {
                            if (preload) {
                                Logger3.info(logTag,
                                        new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader.getSourceName())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                        .append(loader.getLoadManager() == null ? "" : loader.getLoadManager().getSlotId())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).toString());
                            } else {
                                Logger3.info(logTag,
                                        new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader.getSourceName())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                        .append(loader.getLoadManager() == null ? "" : loader.getLoadManager().getSlotId())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).toString());
                            }
                        }
                        iter.remove();
                        logLoaderRemoval(loader, null);
                    } else if (loader.isInvalid()) {
                        if (AppSdk.isDebugMode()) {
                            if (preload) {
                                Logger3.info(logTag,
                                        new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                        .append(loader.getSourceName())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                        .append(loader.getLoadManager() == null ? "" : loader.getLoadManager().getSlotId())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).toString());
                            } else {
                                Logger3.info(logTag,
                                        new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                        .append(loader.getSourceName())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                        .append(loader.getLoadManager() == null ? "" : loader.getLoadManager().getSlotId())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).toString());
                            }
                        }
                        iter.remove();
                    } else if (checkExposedCache && LoaderCacheManager.isCacheFresh(loader)) {
                        Logger3.debugChunked(logTag,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}) + info
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + loader.getSourceName() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + loader.getPriority()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Passing over the container's own loader is only logged; any other fresh
                        // loader gets a launch report with value 1.
                        if (mainLoader != null && loader == mainLoader) {
                            Logger3.debugChunked(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + loader.getTitle() + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + loader.getSourceName()
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        } else {
                            ReportUploader.reportLaunchEvent(loader.getPositionConfig(), 1);
                        }
                    } else {
                        if (AppSdk.isDebugMode()) {
                            if (preload) {
                                Logger3.info(logTag,
                                        new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader.getSourceName())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                        .append(loader.getLoadManager() == null ? "" : loader.getLoadManager().getSlotId())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).toString());
                            } else {
                                Logger3.info(logTag,
                                        new StringBuilder()
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(info)
                                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .append(loader.getSourceName())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                        .append(loader.getLoadManager() == null ? "" : loader.getLoadManager().getSlotId())
                                        .append(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).toString());
                            }
                        }
                        if (AppSdk.isDebugMode()) {
                            Logger3.info(logTag,
                                    StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + info
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + cacheLoaderSet.toString());
                        }
                        // Each pick has its position config price set to -1.0, and lastPicked
                        // keeps the wrapper of the most recent pick for the ranking below.
                        loader.getPositionConfig().setPrice(-1.0);
                        pickedCount = index + 1;
                        loaders[index] = loader;
                        index = pickedCount;
                        lastPicked = cacheLoader;
                    }
                }
            }
        } else {
            pickedCount = 0;
            lastPicked = null;
        }
        // Ranking starts from the last pick, so selectBestLoader looks at peers priced like that
        // pick, and it runs only when a title or placement id is given.
        if (pickedCount > 0 && (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(positionId))) {
            AdLoader bestLoader = selectBestLoader(paramAdInfo, lastPicked, cacheLoaderSet).loader;
            // With two picks, the winner is either one of them or a third loader. A third loader
            // takes the front place and pushes the first pick back when both picks share a price;
            // otherwise it replaces the second. If the winner is the second pick and both share a
            // price, the two swap. Example: picks A and B at 5.0 with winner C give [C, A]; picks
            // A at 8.0 and B at 5.0 with winner C give [A, C].
            if (pickedCount == 2) {
                AdLoader firstLoader = loaders[0];
                AdLoader secondLoader = loaders[1];
                if (bestLoader != firstLoader && bestLoader != secondLoader) {
                    if (firstLoader.getPrice() == secondLoader.getPrice()) {
                        loaders[0] = bestLoader;
                        loaders[1] = firstLoader;
                    } else {
                        loaders[1] = bestLoader;
                    }
                } else if (firstLoader.getPrice() == secondLoader.getPrice() && secondLoader == bestLoader) {
                    AdLoader swap = loaders[0];
                    loaders[0] = loaders[1];
                    loaders[1] = swap;
                }
            } else {
                // With one pick the winner takes its place, and it may be the same loader.
                loaders[0] = bestLoader;
            }
        }
        // Unless isVisible() is set, every non-null result is marked used, including a winner
        // substituted above.
        if (!preload) {
            for (int i = 0; i < 2; i++) {
                AdLoader picked = loaders[i];
                if (picked != null) {
                    picked.markUsed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1706065732572L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * Appends a separator and name to the base logTag, so log lines from this pool can be told
     * apart from others.
     */
    public AdLoaderPool(String name) {
        logTag = logTag + StringDecoder.decode(new byte[]{},
                new byte[]{}) + name;
    }

    /**
     * Holds the four shared pools as static finals. The JVM creates them once, when DefaultPools
     * is first initialized on first use, so the pool accessors above always return the same
     * objects.
     */
    public static class DefaultPools {
        private static final AdLoaderCache4 SLOT_POOL = new AdLoaderCache2();
        private static final LoaderStore BACKUP_SLOT_POOL = new AdLoaderManager2();
        private static final AdLoaderCache3 GLOBAL_POOL = new AdLoaderCache();
        private static final AdLoaderStore PREFIXED_POOL = new AdCacheManager();

        private DefaultPools() {}

        public static AdLoaderCache4 getSlotPool() {
            long currentTime = System.currentTimeMillis();
            AdLoaderCache4 pool = SLOT_POOL;
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732571L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pool;
        }

        public static AdLoaderStore getPrefixedPool() {
            long currentTime = System.currentTimeMillis();
            AdLoaderStore pool = PREFIXED_POOL;
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732571L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pool;
        }

        public static AdLoaderCache3 getGlobalPool() {
            long currentTime = System.currentTimeMillis();
            AdLoaderCache3 pool = GLOBAL_POOL;
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732571L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pool;
        }

        public static LoaderStore getBackupSlotPool() {
            long currentTime = System.currentTimeMillis();
            LoaderStore pool = BACKUP_SLOT_POOL;
            long elapsed = System.currentTimeMillis() - currentTime;
            if (elapsed > 1706065732571L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pool;
        }
    }

    // 四个池以服务名被调用：配置池、调度池、会话池、策略池
    public static AdLoaderCache4 getConfigService() {
        return slotPool();
    }

    public static AdLoaderCache3 getSchedulerService() {
        return globalPool();
    }

    public static LoaderStore getSessionService() {
        return backupSlotPool();
    }

    public static AdLoaderStore getStrategyService() {
        return prefixedPool();
    }

    /**
     * getInstance returns the same global pool as getSchedulerService, and getSharedInstance
     * returns the same slot pool as getConfigService.
     */
    public static AdLoaderCache3 getInstance() {
        return globalPool();
    }

    public static AdLoaderCache4 getSharedInstance() {
        return slotPool();
    }

    public static AdLoaderCache4 createConfig(String name) {
        return newSlotPool(name);
    }

    public static AdLoaderStore createStrategy(String name) {
        return newPrefixedPool(name);
    }

    public static LoaderStore createSession(String name) {
        return newBackupSlotPool(name);
    }

    // 各池子类以这些名字调用上面的池操作
    public Set<CachedAdLoader> getSlotLoaders(String clientKey) {
        return peekLoaders(clientKey);
    }

    public Set<CachedAdLoader> filterSlotLoaders(String clientKey, boolean cleanUp) {
        return getLoaders(clientKey, cleanUp);
    }

    public Collection<? extends SortedSet<CachedAdLoader>> getAllSlotSets() {
        return getAllSlots();
    }

    /**
     * Passes adId through unchanged; lookupMode has the meaning given by matchesReadyState.
     */
    public AdLoader findLoaderByType(String clientKey, String adId, int lookupMode) {
        return findLoaderByAdId(clientKey, adId, lookupMode);
    }

    public void saveLoaders(String clientKey, Set<CachedAdLoader> newLoaders, Set<CachedAdLoader> invalidLoaders) {
        addLoaders(clientKey, newLoaders, invalidLoaders);
    }

    /**
     * saveLoadersSimple and putSlotLoaders both reach addAllLoaders, so neither filters out
     * invalid loaders.
     */
    public void saveLoadersSimple(String clientKey, Set<CachedAdLoader> newLoaders) {
        addAllLoaders(clientKey, newLoaders);
    }

    public void putSlotLoaders(String clientKey, Set<CachedAdLoader> newLoaders) {
        addAllLoaders(clientKey, newLoaders);
    }

    /**
     * Ready here follows hasUsableLoader, so idle loaders count only while caching is disabled.
     */
    public boolean hasReadyLoader(String clientKey) {
        return hasUsableLoader(clientKey);
    }

    public boolean hasLoader2(String clientKey, boolean includeUnused) {
        return hasLoader(clientKey, includeUnused);
    }

    /**
     * Counts idle loaders too; outside whitelisted mode it is true whenever the slot keeps an
     * entry after purging.
     */
    public boolean containsSlot(String clientKey) {
        return hasLoader(clientKey, true);
    }

    public int countLoaders2(String clientKey, boolean includeUnused) {
        return countLoaders(clientKey, includeUnused);
    }

    /**
     * Same rule as hasReadyLoader, with title and placement id matching in whitelisted mode.
     */
    public boolean hasLoaderForIds(String clientKey, String title, String positionId) {
        return hasUsableMatchingLoader(clientKey, title, positionId);
    }

    /**
     * Only empties the set through clearSlot; the key stays in slots.
     */
    public void removeSlot(String clientKey) {
        clearSlot(clientKey);
    }

    /**
     * obtainLoader and obtainLoaders forward to the acquire methods unchanged, so they carry the
     * same purging and removal side effects.
     */
    public AdLoader obtainLoader(AdContainer2 paramAdInfo) {
        return acquireLoader(paramAdInfo);
    }

    public AdLoader[] obtainLoaders(AdContainer2 paramAdInfo) {
        return acquireLoaders(paramAdInfo);
    }
}
