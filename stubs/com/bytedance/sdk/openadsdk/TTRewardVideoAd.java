// Stand-in for com.bytedance.sdk.openadsdk.TTRewardVideoAd (Pangle reward video): showing reports shown, complete and
// closed (reward arrived only after a test's rewardNextShow()).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;
    private static boolean rewardNextShow;

    /** Test-only: the next show grants the reward; a show grants none by itself. */
    public static void rewardNextShow() {
        rewardNextShow = true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public long getExpirationTimestamp() {
        return Long.MAX_VALUE;
    }

    public void showRewardVideoAd(Activity activity) {
        boolean reward = rewardNextShow;
        rewardNextShow = false;
        TTAdNativeImpl.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoComplete();
                if (reward) {
                    listener.onRewardArrived(true, 0, new Bundle());
                }
                listener.onAdClose();
            }
        });
    }
}
