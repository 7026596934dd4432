/*
 * Declares what one ad slot must offer: control methods such as load, show, destroy and isReady,
 * notifications for errors, progress, list loading, clicks and closing, and checks that decide
 * whether a given AdLoader may show or matches another.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public interface AdListener5 {
    void onError(String error);

    void setPositionId(String positionId);
    void destroy();
    void onProgress(AdLoader loader, int progress);
    String getPlatformName(AdLoader loader);
    void reportEvent(String eventName, String param, String value);
    boolean isReady();
    void load();
    void show();
    void onAdListLoaded(List<AdSlotState> loadedAds);
    void onAdClick();
    boolean canShow(AdLoader loader);
    void onAdLoaded(AdLoader loader, boolean fromCache);
    boolean isSameLoader(AdLoader a, AdLoader b);
    void onAdClosed(AdLoader loader, boolean isRewardEarned);
}
