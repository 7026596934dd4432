/*
 * Declares a registry of ad loaders grouped under string keys, each group a sorted set of
 * CachedAdLoader entries. The three default methods only forward to getAllGroups or getItems.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * 广告加载器的注册表
 */
public interface AdRegistry {

    void mergeFrom(String key, AdRegistry other);

    String dumpSlot(String key);

    Set<CachedAdLoader> getItems(String key);

    Collection<? extends SortedSet<CachedAdLoader>> getAllGroups();

    Set<CachedAdLoader> getFilteredItems(String key, boolean flag);

    void register(String key, AdLoader loader);

    AdLoader findLoader(String key, String source, int index);

    /**
     * Returns the same collection as getAllGroups, and getLoaderSets below is another alias for
     * it.
     */
    default Collection<? extends SortedSet<CachedAdLoader>> getPools() {
        return getAllGroups();
    }

    default Set<CachedAdLoader> getCachedLoaders(String key) {
        return getItems(key);
    }

    default Collection<? extends SortedSet<CachedAdLoader>> getLoaderSets() {
        return getAllGroups();
    }
}
