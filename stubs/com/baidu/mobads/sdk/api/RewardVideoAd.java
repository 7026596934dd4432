// Stand-in for com.baidu.mobads.sdk.api.RewardVideoAd (Baidu reward video): load answers loaded and downloaded;
// showing reports show, completion and close (reward verified only after a test's rewardNextShow()).
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        default void playCompletion() {
        }

        void onAdSkip(float playScale);

        void onRewardVerify(boolean verify);

        void onAdLoaded();
    }

    private final RewardVideoAdListener listener;
    private static boolean rewardNextShow;

    /** Test-only: the next show grants the reward; a show grants none by itself. */
    public static void rewardNextShow() {
        rewardNextShow = true;
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public void setAppSid(String appSid) {
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void load() {
        BaiduAdPoster.post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        boolean reward = rewardNextShow;
        rewardNextShow = false;
        BaiduAdPoster.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            if (reward) {
                listener.onRewardVerify(true);
            }
            listener.onAdClose(1f);
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extras) {
    }
}
