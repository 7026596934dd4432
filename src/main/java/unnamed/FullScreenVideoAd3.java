/*
 * Loads and shows a full-screen video ad through the TTAdSdk bidding flow, and turns the SDK's
 * callbacks into calls on the shared ad listener. Both getBidToken and handleLoadFinish build
 * their request from buildAdSlot9. A successful load stores the ad and an interaction listener,
 * reports the SDK's extra media info, and signals onAdLoaded. showAd can then display the stored
 * ad. Every method times itself and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Bidding loader for a vertical full-screen video placement; codeId, adMarkup, positionId,
 * listener, viewState and context come from BiddingAdLoader.
 */
public class FullScreenVideoAd3 extends BiddingAdLoader {
    /**
     * Null until onFullScreenVideoAdLoad assigns it, so showAd and getMediaExtraInfo depend on a
     * finished load.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept as a field so showAd can attach the same callbacks again just before display.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to the superclass and adds no state of its own.
     */
    public FullScreenVideoAd3(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adListener, AdViewState adViewState, String extraParam) {
        super(context, adLoader, positionConfigItem, adListener, adViewState, extraParam);
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        // The elapsed time from here to the return goes through the same threshold print used in
        // every method.
        long a = System.currentTimeMillis();
        // Follows a chain of two reflected fields from the loaded ad; any reflection failure
        // propagates, because the method declares Throwable.
        Object innerObject = ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object nestedObject = ReflectUtils.reflect(innerObject)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        // Calls a method on the innermost object reached by reflection and takes its result as the
        // returned JSONObject.
        JSONObject obj = ReflectUtils.reflect(nestedObject)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();

        long cost = System.currentTimeMillis() - a;
        if (cost > 1706065732052L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Shared by bid-token requests and loading, so both describe the same code id, 500x500 express
     * size, deep-link support and vertical orientation.
     */
    public final AdSlot buildAdSlot9() {
        long l = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500F, 500F)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // A non-empty adMarkup makes the slot load the ad from that bid response; an empty or null
        // one leaves a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        //添加配置
        configureBuilder(builder);
        // Built only after configureBuilder, so whatever the base class adds is part of the slot.
        AdSlot adSlot = builder.build();
        long cost = System.currentTimeMillis() - l;
        if (cost > 1706065732052L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Asks the SDK manager for a bidding token for a slot built from the current settings; if
     * adMarkup is already set, that slot also carries the bid.
     */
    @Override
    public String getBidToken() {
        long l = System.currentTimeMillis();
        // 8: full-screen video ad type
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(), true, 8);
        long cost = System.currentTimeMillis() - l;
        if (cost > 1706065732052L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts an asynchronous load; the method returns before any callback below runs, and the
     * result arrives only through those callbacks.
     */
    @Override
    public void handleLoadFinish() {
        long l = System.currentTimeMillis();
        AdSlot adSlot9 = buildAdSlot9();
        TTAdNative adNative2 = createAdNative2();
        adNative2.loadFullScreenVideoAd(adSlot9, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Logs the position, code id, error code and message, then records the failure
                // before reporting it upward through loadFailed.
                long l = System.currentTimeMillis();
                Logger3.error(signSuffix, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                recordLoadFailure();
                // The failure reason passed on is the SDK code joined to its message.
                loadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long cost = System.currentTimeMillis() - l;
                if (cost > 1706065732033L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long l = System.currentTimeMillis();
                Logger3.info(signSuffix, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
                // The ad is stored before any reporting or listener setup, because the steps below
                // read this field.
                fullScreenVideoAd = ad;
                // This is the SDK ad's own getMediaExtraInfo, not the reflective override in this
                // class.
                handleReportParams(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new DownloadStatusListener());
                // Each SDK interaction event is logged and forwarded to listener when one is
                // present.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long l = System.currentTimeMillis();
                        Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);

                        // Forwarding is skipped when no listener is set, but the timing log below
                        // still runs.
                        if (listener != null) {
                            listener.onAdTimeout();
                        }
                        // Falls back to an empty label when no view state was supplied.
                        TimingSingleton.getInstance(context)
                                .logEvent(null != viewState ? viewState.getLabel() : "");
                        long cost = System.currentTimeMillis() - l;
                        if (cost > 1706065732064L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long l = System.currentTimeMillis();
                        Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                        long cost = System.currentTimeMillis() - l;
                        if (cost > 1706065732064L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long l = System.currentTimeMillis();
                        Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Two listener calls are made in this order on close.
                        if (listener != null) {
                            listener.onAdDisplayed();
                            listener.onAdClosed();
                        }
                        long cost = System.currentTimeMillis() - l;
                        if (cost > 1706065732064L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long l = System.currentTimeMillis();
                        Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdReady();
                        }
                        // Flushes the timing singleton once the video finishes.
                        TimingSingleton.getInstance(context).flush();
                        long cost = System.currentTimeMillis() - l;
                        if (cost > 1706065732064L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long l = System.currentTimeMillis();
                        Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                        long cost = System.currentTimeMillis() - l;
                        if (cost > 1706065732064L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached here as well as in showAd, so callbacks are in place even if the SDK
                // fires them before showAd runs.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // onAdLoaded is signalled only after the ad, its download listener and its
                // interaction listener are all set.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - l;
                if (cost > 1706065732033L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The cache callbacks do not notify listener; readiness is signalled only from
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                long l = System.currentTimeMillis();
                Logger3.info(signSuffix, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - l;
                if (cost > 1706065732033L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long l = System.currentTimeMillis();

                long cost = System.currentTimeMillis() - l;
                if (cost > 1706065732033L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Measures only the time taken to start the load, not the asynchronous callbacks.
        long b = System.currentTimeMillis() - l;
        if (b > 1706065732052L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;

        long b = System.currentTimeMillis() - start;
        if (b > 1706065732052L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSourceType;
    }

    
    /**
     * Returns true in every case, whether or not an ad has loaded.
     */
    public boolean canShow() {
        long l = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - l;
        if (cost > 1706065732052L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long l = System.currentTimeMillis();
        // Does nothing when no ad has loaded or no activity is given.
        if (null != fullScreenVideoAd && null != activity) {
            // Sets a fresh download listener and the stored interaction listener again before
            // display.
            fullScreenVideoAd.setDownloadListener(new DownloadStatusListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows the ad under the game-gift-bonus scene, with no custom scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

        long b = System.currentTimeMillis() - l;
        if (b > 1706065732052L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
