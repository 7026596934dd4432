// Stand-in for com.qq.e.ads.interstitial2.UnifiedInterstitialAD (GDT interstitial): load answers received and
// rendered; showing reports opened, exposure and closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        post(() -> {
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public void destroy() {
    }
}
