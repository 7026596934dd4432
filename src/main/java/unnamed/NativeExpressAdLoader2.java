/*
 * Loads one bidding-capable express draw-feed ad from the Pangle SDK, renders it, and places its
 * view into the container held by the view state. handleLoadFinish builds an AdSlot sized to the
 * container (or the app screen) and requests the ad. The load callback keeps the first ad,
 * attaches download and interaction listeners, then starts rendering. Only a successful render
 * reports the ad as loaded; load errors, an empty result and render failures all end in
 * notifyAdFailed. The static helpers let the anonymous callbacks reach the loader's listener, log
 * tag and failure methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdLoader2 extends BiddingAdLoader {

    /**
     * Single ad kept from the last successful load; null before that and after destroy, which
     * showAd checks.
     */
    public TTNativeExpressAd expressAd;

    public NativeExpressAdLoader2(Context context, BaseAdLoader2 parent, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 listener,
                                  AdViewState viewState, String positionId) {
        super(context, parent, positionConfigItem, listener, viewState, positionId);
    }

    @Override
    public void handleLoadFinish() {
        // The slot is rebuilt at each load, so it uses the container's size at that moment.
        AdSlot slot = this.buildAdSlot5();
        this.createAdNative2().loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger3.error(NativeExpressAdLoader2.getErrorLogTag(NativeExpressAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                NativeExpressAdLoader2.reportLoadError(NativeExpressAdLoader2.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                NativeExpressAdLoader2.this.notifyLoadFailure(NativeExpressAdLoader2.this);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as no fill and goes down the same failure path as an
                // error.
                if (ads != null && ads.size() != 0) {
                    // Only the first ad is used, matching setAdCount(1) in the slot.
                    NativeExpressAdLoader2.this.expressAd = ads.get(0);
                    // Extra info is handed on before rendering starts, so report parameters are
                    // set before any show or click callback.
                    NativeExpressAdLoader2.this.handleReportParams(NativeExpressAdLoader2.this.expressAd.getMediaExtraInfo());
                    NativeExpressAdLoader2.this.expressAd.setCanInterruptVideoPlay(true);
                    NativeExpressAdLoader2.this.expressAd.setDownloadListener(new DownloadStatusListener());
                    // The interaction listener is attached before render() is called below, so the
                    // render result reaches it.
                    NativeExpressAdLoader2.this.expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            // Every listener getter returns the same listener field, so this null
                            // check guards the object that is then called.
                            if (NativeExpressAdLoader2.this.getClickCheckListener(NativeExpressAdLoader2.this) != null) {
                                NativeExpressAdLoader2.this.getShowListener(NativeExpressAdLoader2.this).onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            if (NativeExpressAdLoader2.this.getShowCheckListener(NativeExpressAdLoader2.this) != null) {
                                NativeExpressAdLoader2.this.getClickListener(NativeExpressAdLoader2.this).onAdDisplayed();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            // Render failure is logged, reported as an ad failure, and sent to
                            // logError with its code.
                            Logger3.error(NativeExpressAdLoader2.getRenderLogTag(NativeExpressAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                            NativeExpressAdLoader2.this.notifyRenderFailure(NativeExpressAdLoader2.this);
                            NativeExpressAdLoader2.reportRenderError(NativeExpressAdLoader2.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // Loaded is signalled here, after rendering succeeds, not when the
                            // load callback fires.
                            if (NativeExpressAdLoader2.this.getLoadedCheckListener(NativeExpressAdLoader2.this) != null) {
                                NativeExpressAdLoader2.this.getLoadedListener(NativeExpressAdLoader2.this).onAdLoaded();
                            }
                        }
                    });
                    NativeExpressAdLoader2.this.expressAd.render();
                } else {
                    NativeExpressAdLoader2.this.notifyNoFill(NativeExpressAdLoader2.this);
                }
            }
        });
    }

    /**
     * Example: a laid-out container of 720x1280 gives a 720x1280 slot; a container not yet
     * measured (width or height 0) or no view state falls back to the app screen size.
     */
    public final AdSlot buildAdSlot5() {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (this.viewState != null) {
            ViewGroup container = this.viewState.getContainer();
            if (container != null) {
                int w = container.getWidth();
                int h = container.getHeight();
                // Both sides must be positive; if either is zero, both screen dimensions are kept
                // together rather than mixing sources.
                if (w > 0 && h > 0) {
                    width = w;
                    height = h;
                }
            }
        }

        AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(this.codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(TimedFloatConverter.convertWithTiming(width), TimedFloatConverter.convertWithTiming(height)).setImageAcceptedSize(width, height).setOrientation(1);
        // Bid markup is attached only when present; without it the slot requests a plain load.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            builder.withBid(this.adMarkup);
        }

        // configureBuilder runs last, after the defaults above, just before build.
        this.configureBuilder(builder);
        return builder.build();
    }

    @Override
    public void showAd(Activity activity) {
        // The view is added only when it has no parent, so repeated calls don't attach it twice;
        // with no ad or no container nothing happens.
        if (this.expressAd != null && this.expressAd.getExpressAdView().getParent() == null && this.viewState != null && this.viewState.getContainer() != null) {
            this.viewState.getContainer().addView(this.expressAd.getExpressAdView());
        }

    }

    // Reads the ad's extra JSON through the SDK's non-public fields.
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        // Each step reads one level deeper into the ad object; a missing field or method throws,
        // which the Throwable clause passes to the caller.
        Object value = ReflectUtils.reflect(this.expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        value = ReflectUtils.reflect(value).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return (JSONObject) ReflectUtils.reflect(value).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public String getBidToken() {
        // The token is requested with the same slot settings used for loading, so size and markup
        // match the later load.
        return TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot5(), true, 9);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; then the SDK ad is released and cleared so later showAd or
        // destroy calls skip it.
        super.destroy();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }

    }

    /**
     * Both log-tag helpers return signSuffix, used as the tag for load and render error logs.
     */
    public static String getErrorLogTag(NativeExpressAdLoader2 loader) {
        return loader.signSuffix;
    }

    public static AdListener6 getLoadedCheckListener(NativeExpressAdLoader2 loader) {
        return loader.listener;
    }

    public static AdListener6 getClickListener(NativeExpressAdLoader2 loader) {
        return loader.listener;
    }

    public static AdListener6 getLoadedListener(NativeExpressAdLoader2 loader) {
        return loader.listener;
    }

    public static AdListener6 getClickCheckListener(NativeExpressAdLoader2 loader) {
        return loader.listener;
    }

    public static AdListener6 getShowListener(NativeExpressAdLoader2 loader) {
        return loader.listener;
    }

    /**
     * No fill, render failure and load failure all map to the same notifyAdFailed call.
     */
    public static void notifyNoFill(NativeExpressAdLoader2 loader) {
        loader.notifyAdFailed();
    }

    public static void reportRenderError(NativeExpressAdLoader2 loader, String message) {
        loader.logError(message);
    }

    public static void notifyRenderFailure(NativeExpressAdLoader2 loader) {
        loader.notifyAdFailed();
    }

    public static AdListener6 getShowCheckListener(NativeExpressAdLoader2 loader) {
        return loader.listener;
    }

    /**
     * Load and render reports both forward the combined code and message text to logError.
     */
    public static void reportLoadError(NativeExpressAdLoader2 loader, String message) {
        loader.logError(message);
    }

    public static void notifyLoadFailure(NativeExpressAdLoader2 loader) {
        loader.notifyAdFailed();
    }

    public static String getRenderLogTag(NativeExpressAdLoader2 loader) {
        return loader.signSuffix;
    }
}
