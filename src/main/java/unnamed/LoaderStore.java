/*
 * Declares a keyed store of ad loaders on top of AdRegistry: lookup by key, selection of one or
 * several loaders with an optional fallback loader, and boolean flags. The default methods are
 * alternative names that forward to the abstract methods, so an implementation only needs to
 * provide the abstract ones. getSessionCache forwards to getFilteredItems, which comes from
 * AdRegistry.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

public interface LoaderStore extends AdRegistry {
    void addLoader(String key, AdLoader loader);

    void putLoader(String key, AdLoader loader);

    void removeLoader(String key);

    boolean hasLoader(String key);

    AdLoader findLoader(String key);

    AdLoader getLoader(String key, boolean flag);

    AdLoader getLoaderWithFallback(String key, @Nullable AdLoader loader, boolean firstFlag, boolean secondFlag);

    AdLoader[] getLoaders(String key, @Nullable AdLoader loader, boolean flag);

    // 会话池的调用名
    default AdLoader getLoader(String key) { return findLoader(key); }
    default AdLoader getSessionLoader(String key) { return findLoader(key); }
    /**
     * Forwarding runs one way only, so overriding getLoader(key, flag) also changes what this
     * overload returns.
     */
    default AdLoader findLoader(String key, boolean flag) { return getLoader(key, flag); }
    default boolean isCached(String key) { return hasLoader(key); }
    default AdLoader selectSessionLoader(String key, @Nullable AdLoader loader, boolean firstFlag, boolean secondFlag) { return getLoaderWithFallback(key, loader, firstFlag, secondFlag); }
    default AdLoader[] selectSessionLoaders(String key, @Nullable AdLoader loader, boolean flag) { return getLoaders(key, loader, flag); }
    default Set<CachedAdLoader> getSessionCache(String key, boolean flag) { return getFilteredItems(key, flag); }
}
