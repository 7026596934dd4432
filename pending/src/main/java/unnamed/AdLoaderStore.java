package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderStore extends AdRegistry {

    String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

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

}
