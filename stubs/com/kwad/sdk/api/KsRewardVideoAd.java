// Stand-in for com.kwad.sdk.api.KsRewardVideoAd (Kuaishou reward video): showing reports play start, play end and
// page dismissed (reward verified only after a test's rewardNextShow()).
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    private RewardAdInteractionListener listener;
    private static boolean rewardNextShow;

    /** Test-only: the next show grants the reward; a show grants none by itself. */
    public static void rewardNextShow() {
        rewardNextShow = true;
    }

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return true;
    }

    public int getECPM() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        boolean reward = rewardNextShow;
        rewardNextShow = false;
        KsPoster.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                if (reward) {
                    listener.onRewardVerify();
                }
                listener.onPageDismiss();
            }
        });
    }
}
