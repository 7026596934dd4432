/*
 * Defines the contract an ad channel exposes: its name, priority, load timeout and loader results.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdSource {
    String getChannelName();

    void onLoaderResult(AdLoader loader, boolean success);

    void setLoadTimeout(int level);

    int getPriority();

    boolean canHandle(AdLoader loader);
}
