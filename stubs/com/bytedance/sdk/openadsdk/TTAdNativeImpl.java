// Stand-in loader behind com.bytedance.sdk.openadsdk.TTAdNative: every load answers on the main thread with one blank ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

class TTAdNativeImpl implements TTAdNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNativeImpl(Context context) {
        this.context = context;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void postDelayed(Runnable runnable, long delay) {
        MAIN.postDelayed(runnable, delay);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        post(() -> {
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context));
        });
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        post(() -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context))));
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        post(() -> listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context))));
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        post(() -> listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(context))));
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context))));
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        post(() -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        post(() -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
