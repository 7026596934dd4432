package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache3 extends AdLoaderBase {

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

}
