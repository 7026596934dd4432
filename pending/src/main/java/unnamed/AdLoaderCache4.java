package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告源的管理类
 */
public interface AdLoaderCache4 extends AdRegistry {

    String key = StringDecryptor.decrypt(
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
}
