// Stand-in for com.bytedance.sdk.openadsdk.TTFullScreenVideoAd (Pangle full-screen video): showing reports shown,
// complete and closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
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

    public void showFullScreenVideoAd(Activity activity) {
        TTAdNativeImpl.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        showFullScreenVideoAd(activity);
    }
}
