/*
 * Declares a store of AdLoader objects keyed by strings, with methods to add, remove,
 * cache-look-up, count, prioritise and select loaders. It also adds default aliases for the
 * strategy pool. Those aliases forward to the abstract methods with unchanged arguments, so an
 * implementation only needs to supply the base methods.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

public interface AdLoaderStore extends AdRegistry {

    String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Returns every loader matching the key. The nullable loader argument lets a caller pass no
     * current loader.
     */
    AdLoader[] getLoaders(
            String priority,
            @Nullable AdLoader config,
            boolean count
    );

    void addLoader(String adSourceName, AdLoader adLoader);

    void removeLoader(String platform);

    boolean hasLoader(String priority, boolean check);

    AdLoader getCachedLoader(String id);

    AdLoader getLoader(String platform);

    void setLoader(String adSourceName, AdLoader loader);

    int priorityOf(String adSourceName, boolean flag);

    AdLoader selectLoader(
            String value,
            @Nullable AdLoader loader,
            boolean flag
    );


    // 策略池的调用名
    default AdLoader matchLoader(String key) { return getLoader(key); }
    /**
     * selectStrategyLoader and selectStrategyLoaders only forward, so overriding selectLoader or
     * getLoaders changes these aliases too.
     */
    default AdLoader selectStrategyLoader(String key, @Nullable AdLoader loader, boolean flag) { return selectLoader(key, loader, flag); }
    default AdLoader[] selectStrategyLoaders(String key, @Nullable AdLoader loader, boolean flag) { return getLoaders(key, loader, flag); }
    /**
     * getFilteredItems is inherited from AdRegistry rather than declared here, so this alias
     * depends on that interface's implementation.
     */
    default Set<CachedAdLoader> getStrategyCache(String key, boolean flag) { return getFilteredItems(key, flag); }
    /**
     * getCount returns whatever priorityOf returns for the same key and flag. It does not size any
     * collection itself.
     */
    default int getCount(String key, boolean flag) { return priorityOf(key, flag); }
}
