/*
 * Declares a store of AdLoader objects looked up by ad key plus an optional location and scene,
 * with a flag for bottom loaders. Implementations add, cache, query, fetch and remove loaders per
 * key. Every default method forwards its arguments unchanged to one of the core methods or to the
 * inherited getFilteredItems. Overriding a core method therefore changes every alias built on it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

public interface AdLoaderCache3 extends AdRegistry {

    /**
     * Interface fields are implicitly public static final, so this key is decoded once, when the
     * interface is initialized.
     */
    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    boolean hasCache(String adKey, @Nullable String location, @Nullable String scene);

    AdLoader obtainLoader(String adKey, @Nullable String location, @Nullable String scene, boolean isBottom);

    void cacheLoader(String adKey, AdLoader loader);

    AdLoader fetchLoader(String adKey, @Nullable String location, @Nullable String scene, @Nullable AdLoader preloadedLoader, boolean poolContained, boolean isBottom);

    AdLoader findLoader(String adKey, @Nullable String location, @Nullable String scene);

    boolean isCached(String adKey, String uniKey);

    void addLoader(String adKey, AdLoader loader);

    AdLoader[] getLoaders(String adKey, @Nullable String location, @Nullable String scene, @Nullable AdLoader preloadedLoader, boolean poolContained);

    void removeLoaders(String adKey);


    // 调度池的调用名
    default AdLoader getMergedLoader(String adKey, @Nullable String location, @Nullable String scene, boolean isBottom) { return obtainLoader(adKey, location, scene, isBottom); }
    /**
     * findCachedLoader, scheduleLoader and peekLoader each return exactly what obtainLoader
     * returns for the same arguments, just as getMergedLoader above does, so they cannot differ in
     * behaviour.
     */
    default AdLoader findCachedLoader(String adKey, @Nullable String location, @Nullable String scene, boolean isBottom) { return obtainLoader(adKey, location, scene, isBottom); }
    default AdLoader scheduleLoader(String adKey, @Nullable String location, @Nullable String scene, boolean isBottom) { return obtainLoader(adKey, location, scene, isBottom); }
    default AdLoader peekLoader(String adKey, @Nullable String location, @Nullable String scene, boolean isBottom) { return obtainLoader(adKey, location, scene, isBottom); }
    /**
     * Forwards to the three-argument findLoader; no bottom flag is involved.
     */
    default AdLoader pollLoader(String adKey, @Nullable String location, @Nullable String scene) { return findLoader(adKey, location, scene); }
    /**
     * Returns whatever isCached returns for the same key pair.
     */
    default boolean isQueued(String adKey, String uniKey) { return isCached(adKey, uniKey); }
    /**
     * Passes the preloaded loader and both flags through unchanged, so null handling is whatever
     * fetchLoader does.
     */
    default AdLoader selectSchedulerLoader(String adKey, @Nullable String location, @Nullable String scene, @Nullable AdLoader preloaded, boolean poolContained, boolean isBottom) { return fetchLoader(adKey, location, scene, preloaded, poolContained, isBottom); }
    default AdLoader[] selectSchedulerLoaders(String adKey, @Nullable String location, @Nullable String scene, @Nullable AdLoader preloaded, boolean poolContained) { return getLoaders(adKey, location, scene, preloaded, poolContained); }
    /**
     * The key and flag go straight to getFilteredItems, which is inherited from AdRegistry.
     */
    default Set<CachedAdLoader> getSchedulerCache(String key, boolean flag) { return getFilteredItems(key, flag); }
    /**
     * isBottom is dropped, so this overload returns the same as the three-argument findLoader
     * whatever the flag is.
     */
    default AdLoader findLoader(String adKey, @Nullable String location, @Nullable String scene, boolean isBottom) { return findLoader(adKey, location, scene); }
}
