package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdSource {
    String getChannelName();

    void onLoadResult(AdLoader loader, boolean success);

    void setLevel(int level);

    int getLevel();

    boolean accept(AdLoader loader);
}
