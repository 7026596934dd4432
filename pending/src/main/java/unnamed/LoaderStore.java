package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface LoaderStore extends AdRegistry {
    void addLoader(String key, AdLoader loader);

    void putLoader(String key, AdLoader loader);

    void removeLoader(String key);

    boolean hasLoader(String key);

    AdLoader findLoader(String key);

    AdLoader getLoader(String key, boolean flag);

    AdLoader getLoaderWithFallback(String key, @Nullable AdLoader loader, boolean firstFlag, boolean secondFlag);

    AdLoader[] getLoaders(String key, @Nullable AdLoader loader, boolean flag);
}
