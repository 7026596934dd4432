// Stand-in for com.baidu.mobads.sdk.api.ExpressInterstitialAd (Baidu interstitial): load answers loaded, cached and
// video downloaded; showing reports exposed and close.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setAppSid(String appSid) {
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        BaiduAdPoster.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        BaiduAdPoster.post(() -> {
            if (listener != null) {
                listener.onADExposed();
                listener.onAdClose();
            }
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
