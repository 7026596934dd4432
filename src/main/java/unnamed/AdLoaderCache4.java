/*
 * Declares a registry of ad loaders keyed by a platform string, built on top of AdRegistry.
 * Implementers supply the core operations: obtaining, creating, putting, adding, removing,
 * finding, counting and listing loaders. The default methods at the bottom are alternate call
 * names. Each one forwards its arguments to one of those core methods, so their behaviour follows
 * whatever the implementer does.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * 广告源的管理类
 */
public interface AdLoaderCache4 extends AdRegistry {

    /**
     * Shared constant on every implementer, produced by StringDecoder.decode once when the
     * interface is initialised.
     */
    String key = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    AdLoader obtainLoader(String platform, boolean postResult);

    AdLoader getOrCreateLoader(String platform, @Nullable AdLoader adSource, boolean check, boolean afterRemove);

    void removeLoader(String platform);

    void putLoader(String platform, AdLoader adLoader);

    void addLoader(String platform, AdLoader adLoader);

    boolean hasLoader(String platform);

    AdLoader findLoader(String platform);

    int countLoaders(String platform, boolean isAllocated);

    AdLoader[] getLoaders(String platform, @Nullable AdLoader exclude, boolean exact);

    // 配置池的调用名
    default AdLoader getCachedLoader(String key, boolean postResult) { return obtainLoader(key, postResult); }
    default AdLoader resolveLoader(String key, boolean postResult) { return obtainLoader(key, postResult); }
    default void putPreloadLoader(String key, AdLoader loader) { putLoader(key, loader); }
    default AdLoader pollBest(String key) { return findLoader(key); }
    default AdLoader selectConfigLoader(String key, @Nullable AdLoader current, boolean check, boolean afterRemove) { return getOrCreateLoader(key, current, check, afterRemove); }
    default AdLoader[] selectConfigLoaders(String key, @Nullable AdLoader exclude, boolean exact) { return getLoaders(key, exclude, exact); }
    /**
     * Forwards to getFilteredItems, which is not declared here and so comes from AdRegistry.
     */
    default Set<CachedAdLoader> getConfigCache(String key, boolean flag) { return getFilteredItems(key, flag); }
    /**
     * The exact flag is dropped, so this returns the same loader findLoader gives for the key.
     */
    default AdLoader findLoaderBySequence(String key, boolean exact) { return findLoader(key); }
}
