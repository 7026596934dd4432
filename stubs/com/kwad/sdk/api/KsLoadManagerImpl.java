// Stand-in loader behind com.kwad.sdk.api.KsLoadManager: every load answers on the main thread with one blank ad.
package com.kwad.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

class KsLoadManagerImpl implements KsLoadManager {
    private final Context context;

    KsLoadManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getBidRequestToken(KsScene scene) {
        return "ks-token";
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        KsPoster.post(() -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())));
    }

    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        KsPoster.post(() -> listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd())));
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        KsPoster.post(() -> listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd())));
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        KsPoster.post(() -> {
            List<KsFullScreenVideoAd> list = Collections.singletonList(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        KsPoster.post(() -> {
            List<KsRewardVideoAd> list = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        KsPoster.post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsPoster.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }
    @Override
    public KsTubePage loadTubePage(KsScene scene, com.kwad.sdk.api.tube.KSTubeParam param) {
        return new KsTubePage(scene, param);
    }
}
