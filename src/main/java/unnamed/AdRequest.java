/*
 * Contract for an ad request that loads through an AdLoader, reports a loaded position id, and
 * exposes a priority.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdRequest {
    void setLoadCallback(LoadCallback callback);

    void load(AdLoader adLoader, LoadCallback callback);

    interface LoadCallback {
        void onLoaded(String positionId);
    }

    int getPriority();
}
