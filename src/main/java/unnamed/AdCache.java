/*
 * Selects, for each ad position type, one cached ad loader from two pool services, and reports it
 * either as one snapshot or as a whole map to a listener. Each pool is a sorted set, and only its
 * first entry accepted by the filter chain is taken. The chain runs an age check, then a
 * per-position eCPM floor, then a validity check, and each step runs only if the one before it
 * accepted. CompositeLoader queries the config-service pools first and the scheduler-service pools
 * second, then merges them per position: the higher eCPM wins, and ties are settled by newer load
 * time or, in extended mode, by pin flags. Extended mode, used by refreshCache, also drops every
 * pinned entry from the merged map before it is logged and returned.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Builds one filter chain and one composite source in the constructor, and both loadAd and
 * refreshCache share them, so a change to either affects both paths.
 */
public class AdCache {

        public static final int ONE_SECOND_MILLIS = 1000;
        /**
         * 60 * 1000 = 60000 ms. ExpiryFilter multiplies the minute setting by this after widening
         * it to long.
         */
        public static final int ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS;
        private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
                new byte[]{});
        /**
         * Minimum cache age in minutes that ExpiryFilter uses when no request-frequency config is
         * available.
         */
        public static final int DEFAULT_AGE_MINUTES = 10;

        /**
         * Receives the merged map from refreshCache. It may be null, and then refreshCache still
         * performs the lookup but reports nothing.
         */
        private final ResultListener3 callback;
        private final EntrySource compositeSource;
        /**
         * Outermost link of the chain: one accept call on it runs ExpiryFilter's test first, then
         * EcpmFloorFilter's, then ValidityFilter's.
         */
        private final EntryFilter cacheFilter;

        public AdCache(ResultListener3 callback) {
            this.callback = callback;

            // The innermost filter has no delegate, so its test runs first. Each wrapper below
            // asks its delegate before running its own test and skips that test once the delegate
            // has rejected.
            EntryFilter filter = new ExpiryFilter(null);
            filter = new EcpmFloorFilter(filter);
            filter = new ValidityFilter(filter);
            this.cacheFilter = filter;

            EntrySource altLoader = new AltPoolLoader();
            EntrySource mainLoader = new PoolLoader();
            // Order matters for merging. AltPoolLoader's results go in first and become the
            // incumbents. On an eCPM tie in extended mode they are kept; in normal mode a
            // scheduler-pool entry replaces them only if it was loaded later.
            this.compositeSource = new CompositeLoader(altLoader, mainLoader);
        }

        /**
         * Looks up one position type using normal, non-extended merging, so pinned entries get no
         * priority and are not removed. The answer always arrives on the main thread: null when no
         * entry for that position passed the filters, otherwise a snapshot of position type, eCPM
         * and remaining time.
         */
        @WorkerThread
        public void loadAd(int positionType, final ResultCallback11 callback) {
            long scopeStart = System.currentTimeMillis();
            // CompositeLoader builds and returns a new map and never returns null, so the lookup
            // below needs no null guard.
            HashMap<Integer, CachedAdLoader> ads = compositeSource.loadEntries(cacheFilter, false);
            // Declared final so the posted lambda can capture it. Its values are read only when
            // the lambda runs on the main thread, not at lookup time.
            final CachedAdLoader loader = ads.get(positionType);

            if (loader == null) {
                Logger3.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadUtils2.postToMain(() -> {
                    // Times only the listener call on the main thread and prints it only when it
                    // exceeds the fixed threshold.
                    long millisStart = System.currentTimeMillis();
                    callback.onResult(null);
                    long delta = System.currentTimeMillis() - millisStart;
                    if (delta > 1706065732413L) {
                        System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            } else {
                ThreadUtils2.postToMain(() -> {
                    long millisStart = System.currentTimeMillis();
                    // getRemainingTime is evaluated when the callback runs, so the snapshot
                    // reflects that moment rather than the moment the entry was selected.
                    callback.onResult(new StatSnapshot(loader.loader.getPositionType(), loader.loader.getEcpm(), loader.getRemainingTime()));
                    long delta = System.currentTimeMillis() - millisStart;
                    if (delta > 1706065732413L) {
                        System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
            // Covers only the lookup and the posting. The posted callbacks run later on the main
            // thread and are not included.
            long delta = System.currentTimeMillis() - scopeStart;
            if (delta > 1706065732413L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Rebuilds the full per-position map in extended mode and hands it to the listener on the
         * calling worker thread. Extended mode lets a pinned entry override a pool's first pick,
         * merges pin flags on eCPM ties, and finally removes every position whose chosen entry is
         * pinned.
         */
        @WorkerThread
        public void refreshCache() {
            long scopeStart = System.currentTimeMillis();
            HashMap<Integer, CachedAdLoader> ads = compositeSource.loadEntries(cacheFilter, true);
            if (callback != null) {
                // make sure to broadcast the results, even if nothing was loaded
                if (ads == null) {
                    ads = new HashMap<>();
                }

                callback.dispatchResults(ads);
            }
            long delta = System.currentTimeMillis() - scopeStart;
            if (delta > 1706065732413L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Logs one line per entry, with a label chosen in priority order: shown beats loaded, and
         * an entry that is neither gets the third label. An empty map produces a single line
         * instead, and null values or entries without a loader are skipped.
         */
        private static void dumpCache(HashMap<Integer, CachedAdLoader> ads) {
            long scopeStart = System.currentTimeMillis();
            if (ads.size() > 0) {
                for (Integer positionType : ads.keySet()) {
                    CachedAdLoader loader1 = ads.get(positionType);
                    AdLoader loader = loader1 != null ? loader1.loader : null;
                    if (loader != null) {
                        String purposes = loader.isShown()
                                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : loader.isLoaded()
                                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : StringDecoder.decode(new byte[]{}, new byte[]{});

                        Logger3.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + purposes + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getUnitType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    }
                }
            } else {
                Logger3.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long delta = System.currentTimeMillis() - scopeStart;
            if (delta > 1706065732413L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Takes a raw HashMap and passes it on unchecked. The map must not be null, and a
         * non-empty map must hold Integer keys and CachedAdLoader values, or the loop in dumpCache
         * throws ClassCastException.
         */
        public static void dumpCacheTimed(HashMap ads) {
            long scopeStart = System.currentTimeMillis();
            dumpCache(ads);
            long delta = System.currentTimeMillis() - scopeStart;
            if (delta > 1706065732413L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Keeps only entries whose position type has a floor in the config's high-price list and
         * whose eCPM reaches that floor. A position with no configured floor is always rejected.
         */
        public static final class EcpmFloorFilter extends FilterBase {
            public EcpmFloorFilter(EntryFilter delegate) {
                super(delegate);
            }

            /**
             * Asks the delegate first and applies the floor only if the delegate accepted. The
             * first list item with the same position type decides, and later items for that
             * position are never read. Example: with a floor of 5.0 for position 3, an entry at
             * 4.2 is rejected and one at exactly 5.0 is accepted, because the comparison is
             * inclusive.
             */
            @Override
            public boolean accept(CachedAdLoader loader) {
                long scopeStart = System.currentTimeMillis();
                boolean r = true;

                if (delegate != null) {
                    r = delegate.accept(loader);
                }
                if (r == true) {
                    boolean localMatch = false;
                        /* floor check */
                    AdLoader data = loader.loader;
                    int positionType = data.getPositionType();
                    double ecpm = data.getEcpm();

                    // A null config or a null list leaves localMatch false, which rejects the
                    // entry below. So without this config, no entry passes the chain.
                    List<AdConfigResponse.PositionEcpm> highPriceUnShowRecycleFields = (getConfig() != null) ? getConfig().highPriceUnShowRecycleFields : null;
                    if (highPriceUnShowRecycleFields != null) {
                        for (AdConfigResponse.PositionEcpm ecpmPair : highPriceUnShowRecycleFields) {
                            if (positionType == ecpmPair.positionType) {
                                localMatch = true;
                                r = ecpm >= ecpmPair.ecpm;
                                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getUnitType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmPair.ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + (r ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                                break;
                            }
                        }
                    }
                    // No floor was found for this position type, so the entry is rejected whatever
                    // its eCPM.
                    if (localMatch == false) {
                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getUnitType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        r = false;
                    }
                }
                long delta = System.currentTimeMillis() - scopeStart;
                if (delta > 1706065732411L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return r;
            }

        }

        /**
         * Rejects expired entries and entries cached for less than the configured time
         */
        public static final class ExpiryFilter extends FilterBase {
            public ExpiryFilter(EntryFilter delegate) {
                super(delegate);
            }

            /**
             * Age is elapsedRealtime minus getLoadTime, so load times must be recorded on the same
             * boot-based clock. Example: with highPriceCacheTime 15 the threshold is 15 * 60000 =
             * 900000 ms, so an entry aged 840000 ms is rejected and one aged 960000 ms is
             * accepted. Without config the default of 10 minutes gives 600000 ms.
             */
            @Override
            public boolean accept(CachedAdLoader loader) {
                long scopeStart = System.currentTimeMillis();
                boolean r = true;

                if (delegate != null) {
                    r = delegate.accept(loader);
                }
                if (r) {
                    /* expiry filter */
                    int expireValue = DEFAULT_AGE_MINUTES;

                    if (getConfig() != null) {
                        // Whenever config is present, its value replaces the default, even when
                        // that value is 0. A 0 accepts any non-expired entry whose age is not
                        // negative.
                        expireValue = getConfig().highPriceCacheTime;
                    }

                    long time = SystemClock.elapsedRealtime();
                    long age = time - loader.getLoadTime();

                    int posId = loader.loader.getPositionType();
                    String unitType = loader.loader.getUnitType();
                    // isExpired takes precedence: an expired entry is rejected however old it is,
                    // and the age comparison is skipped.
                    if (loader.isExpired()) {
                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitType + StringDecoder.decode(new byte[]{}, new byte[]{}) + age / 1000L + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        r = false;
                    } else {
                        // The long cast makes the multiplication happen in long, so a large minute
                        // value cannot overflow int before the comparison.
                        r = age >= expireValue * (long) ONE_MINUTE_MILLIS;

                        Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(posId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(unitType)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(age / 1000L)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(expireValue)
                                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .append(r ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .toString());
                    }
                }
                long delta = System.currentTimeMillis() - scopeStart;
                if (delta > 1706065732412L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return r;
            }

        }

        /**
         * Rejects entries whose loader is invalid
         */
        public static final class ValidityFilter extends FilterBase {
            public ValidityFilter(EntryFilter delegate) {
                super(delegate);
            }

            /**
             * Runs last in the chain. Its own test is reached only after both the age check and
             * the floor check have accepted the entry.
             */
            @Override
            public boolean accept(CachedAdLoader loader) {
                long scopeStart = System.currentTimeMillis();
                boolean r = true;

                if (delegate != null) {
                    r = delegate.accept(loader);
                }
                if (r == true) {

                    r = !loader.loader.isInvalid();

                    Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder()
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.loader.getPositionType())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.loader.getUnitType())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.loader.isInvalid())
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(r ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                }
                long delta = System.currentTimeMillis() - scopeStart;
                if (delta > 1706065732412L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return r;
            }
        }


        /**
         * Draws candidates from the scheduler service's pools. The private constructor means only
         * AdCache can create it.
         */
        public static final class PoolLoader implements EntrySource {
            private PoolLoader() {}

            /**
             * Walks each pool in sorted order and stops at the first entry the filter accepts, so
             * each pool offers at most one candidate and the filter is not called on the rest. A
             * later pool fills a position only if it is still empty, except in extended mode,
             * where an accepted pinned entry replaces what an earlier pool stored. Example: pool
             * A's pick for position 4 is unpinned and pool B's is pinned; with extended true B's
             * entry ends up in the map, with false A's stays.
             */
            @Override
            public HashMap<Integer, CachedAdLoader> loadEntries(EntryFilter filter, boolean extended) {
                long l = System.currentTimeMillis();
                Collection<? extends SortedSet<CachedAdLoader>> servicePools = AdLoaderPool.getSchedulerService().getPools();
                // An empty pool collection only logs this. The loop then does nothing and an empty
                // map is returned.
                if (servicePools.size() == 0) {
                    Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                HashMap<Integer, CachedAdLoader> overrides = new HashMap<>();

                for (SortedSet<CachedAdLoader> aPool : servicePools) {
                    // take the first entry in the set that passes the filter
                    for (CachedAdLoader entry : aPool) {
                        if (filter.accept(entry)) {
                            AdLoader loader = entry.loader;
                            int pType = loader.getPositionType();
                            if (extended && entry.isPinned()) {
                                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getUnitType()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));

                                overrides.put(pType, entry);
                                break;
                            }
                            if (overrides.get(pType) == null) {
                                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getUnitType()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                                overrides.put(pType, entry);
                            }
                            // Breaks even when the position was already filled, so a pool never
                            // falls through to a second candidate.
                            break;
                        }
                    }


                }
                // Logging only; the map is not changed here.
                if (overrides.size() > 0) {
                    for (Integer positionType : overrides.keySet()) {
                        CachedAdLoader loader1 = overrides.get(positionType);
                        AdLoader loader = loader1 != null ? loader1.loader : null;
                        if (loader != null) {
                            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getUnitType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                        }
                    }
                } else {
                    Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long delta = System.currentTimeMillis() - l;
                if (delta > 1706065732413L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Always a new, non-null map, possibly empty.
                return overrides;
            }
        }

        /**
         * Applies the same selection as PoolLoader to the config service's pools. CompositeLoader
         * queries this source first.
         */
        public static final class AltPoolLoader implements EntrySource {
            private AltPoolLoader() {}

            @Override
            public HashMap<Integer, CachedAdLoader> loadEntries(EntryFilter filter, boolean extended) {
                long l = System.currentTimeMillis();
                Collection<? extends SortedSet<CachedAdLoader>> servicePools = AdLoaderPool.getConfigService().getPools();
                if (servicePools.size() == 0) {
                    Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                HashMap<Integer, CachedAdLoader> overrides = new HashMap<>();

                for (SortedSet<CachedAdLoader> aPool : servicePools) {
                    // take the first entry in the set that passes the filter
                    for (CachedAdLoader entry : aPool) {
                        if (filter.accept(entry)) {
                            AdLoader loader = entry.loader;
                            int pType = loader.getPositionType();
                            if (extended && entry.isPinned()) {
                                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getUnitType()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));

                                overrides.put(pType, entry);
                                break;
                            }
                            if (overrides.get(pType) == null) {
                                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getUnitType()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                                overrides.put(pType, entry);
                            }
                            break;
                        }
                    }


                }
                if (overrides.size() > 0) {
                    for (Integer positionType : overrides.keySet()) {
                        CachedAdLoader loader1 = overrides.get(positionType);
                        AdLoader loader = loader1 != null ? loader1.loader : null;
                        if (loader != null) {
                            Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getUnitType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                        }
                    }
                } else {
                    Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long delta = System.currentTimeMillis() - l;
                if (delta > 1706065732412L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return overrides;
            }
        }

        /**
         * Merges its sources' maps in constructor order, so an earlier source's entry is the
         * incumbent whenever putBestEntry compares.
         */
        public static final class CompositeLoader implements EntrySource {
            private final List<EntrySource> loaders;

            private CompositeLoader(EntrySource... loaders) {
                // Arrays.asList returns a fixed-size list backed by the varargs array, so no
                // source can be added later.
                this.loaders = Arrays.asList(loaders);
            }

            /**
             * Passes the same filter and flag to every source and merges the results per position.
             * In extended mode it then drops pinned entries, so a pin acquired during a tie in
             * putBestEntry also leads to removal. The merged map is logged before it is returned.
             */
            @Override
            public HashMap<Integer, CachedAdLoader> loadEntries(EntryFilter filter, boolean extended) {
                long scopeStart = System.currentTimeMillis();
                HashMap<Integer, CachedAdLoader> cachedAds = new HashMap<>();

                for (EntrySource loader : loaders) {
                    HashMap<Integer, CachedAdLoader> results = loader.loadEntries(filter, extended);
                    // A source that returns null contributes nothing.
                    if (results != null) {
                        for (Map.Entry<Integer, CachedAdLoader> resultEntry : results.entrySet()) {
                            Integer positionType = resultEntry.getKey();
                            CachedAdLoader entry = resultEntry.getValue();

                            putBestEntry(cachedAds, positionType, entry, extended);
                        }
                    }
                }

                if (extended) {
                    removeExpiredEntries(cachedAds);
                }
                dumpCacheTimed(cachedAds);

                long delta = System.currentTimeMillis() - scopeStart;
                if (delta > 1706065732411L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return cachedAds;
            }

            /**
             * Decides which entry a position keeps: a strictly higher eCPM replaces the incumbent,
             * a lower one is ignored, and an equal one is resolved by the flag. Example,
             * non-extended: the incumbent has eCPM 3.0 and load time 1000, and the newcomer has
             * 3.0 and 2000, so the newcomer wins. With equal load times the incumbent stays.
             */
            private void putBestEntry(HashMap<Integer, CachedAdLoader> cachedAds, Integer positionType, CachedAdLoader entry, boolean extended) {
                long scopeStart = System.currentTimeMillis();
                if (!cachedAds.containsKey(positionType)) {
                    cachedAds.put(positionType, entry);
                } else {
                    // compare results
                    CachedAdLoader currentEntry = cachedAds.get(positionType);
                    // A missing incumbent or loader counts as 0.0, so any newcomer with a positive
                    // eCPM replaces it.
                    double currentEcpm =
                            (currentEntry != null && currentEntry.loader != null)
                                    ? currentEntry.loader.getEcpm() : 0.0;
                    double newEcpm = entry.loader.getEcpm();
                    int comparison = Double.compare(newEcpm, currentEcpm);
                    if (comparison > 0) {
                        // always choose higher eCPM
                        cachedAds.put(positionType, entry);
                    } else if (comparison == 0) {
                        // eCPM are same
                        if (extended) {
                            // keep the current entry, pinned if either entry is pinned
                            if (currentEntry.isPinned() || entry.isPinned()) {
                                // setPinned is called on the incumbent object that the source took
                                // straight from its pool, not on a copy. In extended mode,
                                // removeExpiredEntries then removes this position from the result.
                                currentEntry.setPinned(true);
                            }
                        } else {
                            // choose newer entries (based on load-time)
                            if (currentEntry.getLoadTime() < entry.getLoadTime()) {
                                cachedAds.put(positionType, entry);
                            }
                        }
                    }
                    // lower eCPM is ignored
                }
                long delta = System.currentTimeMillis() - scopeStart;
                if (delta > 1706065732411L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * Removes every position whose entry is pinned, whatever its age, and logs each
             * removal with the same label scheme as dumpCache. Keys are gathered first and removed
             * in a second pass, because removing from a HashMap while iterating its entrySet would
             * throw ConcurrentModificationException.
             */
            private void removeExpiredEntries(HashMap<Integer, CachedAdLoader> cachedAds) {
                long scopeStart = System.currentTimeMillis();
                if (cachedAds != null && cachedAds.size() > 0) {
                    List<Integer> evictedIndices = new ArrayList<>();
                    for (HashMap.Entry<Integer, CachedAdLoader> e : cachedAds.entrySet()) {
                        Integer positionType = e.getKey();
                        CachedAdLoader loader = e.getValue();
                        if (loader.isPinned()) {
                            evictedIndices.add(positionType);
                        }
                    }
                    if (evictedIndices.size() > 0) {
                        for (Integer index : evictedIndices) {
                            CachedAdLoader loader1 = cachedAds.remove(index);
                            if (loader1 != null) {
                                AdLoader loader = loader1.loader;
                                String purposes = loader.isShown()
                                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                        : loader.isLoaded()
                                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                                Logger3.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + purposes
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getUnitType()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }
                long delta = System.currentTimeMillis() - scopeStart;
                if (delta > 1706065732411L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


        }

        /**
         * Base of the chain links. delegate is null only for the innermost filter, and subclasses
         * treat a null delegate as acceptance from the inner side.
         */
        public abstract static class FilterBase implements EntryFilter {
            public EntryFilter delegate;

            public FilterBase(EntryFilter delegate) {
                this.delegate = delegate;
            }

            /**
             * Returns the adReqFreqConfig of the position list config, or null when loadListConfig
             * yields null. On null, ExpiryFilter falls back to DEFAULT_AGE_MINUTES and
             * EcpmFloorFilter rejects every entry.
             */
            public AdConfigResponse.AdReqFreqConfig getConfig() {
                long scopeStart = System.currentTimeMillis();
                AdConfigResponse.AdReqFreqConfig config = (AdPositionCache.loadListConfig() != null) ? AdPositionCache.loadListConfig().adReqFreqConfig : null;
                long delta = System.currentTimeMillis() - scopeStart;
                if (delta > 1706065732411L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }


        }

        /**
         * One decision per entry. Returning false makes the pool loaders move on to the next entry
         * in the same pool.
         */
        public interface EntryFilter {
            boolean accept(CachedAdLoader entry);
        }

        /**
         * Returns a map from position type to chosen entry. The flag, named minimum here and
         * extended in the implementations, turns on pinned-entry priority, pin merging on eCPM
         * ties, and removal of pinned results in CompositeLoader.
         */
        public interface EntrySource {
            HashMap<Integer, CachedAdLoader> loadEntries(EntryFilter filter, boolean minimum);
        }
    }
