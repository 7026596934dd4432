/*
 * Loads and shows a full-screen video ad through the ad SDK as one bidder in the shared loader
 * framework. buildAdSlot8 builds the slot request used both for the bid token and for the load
 * itself, so both carry the same code id, size, orientation and any ad markup. handleLoadFinish
 * starts the load. On success it stores the ad in fullScreenVideoAd, passes its report parameters
 * to the base class and attaches interactionListener. showAd then displays the stored ad, so it
 * does nothing until a load has succeeded.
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

public class FullScreenVideoAdapter extends BiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad stores the loaded ad; showAd and getMediaExtraInfo both
     * read it.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdapter(Context context, BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem position, AdListener6 listener, AdViewState adViewState, String bidCodeId) {
        super(context, baseAdLoader, position, listener, adViewState, bidCodeId);
    }

    // Reads the loaded ad's internal data through reflection and returns it as JSON
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        // Walks three levels into the loaded ad: a field of the ad, a field of that object, then a
        // no-argument method whose result is cast to JSONObject; any reflection or cast failure is
        // thrown to the caller as the declared Throwable.
        Object map = ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object bid = ReflectUtils.reflect(map)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        JSONObject adJson = (JSONObject) ReflectUtils.reflect(bid)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        return adJson;
    }

    /**
     * Uses a fixed 500 by 500 express size and vertical orientation; configureBuilder runs last,
     * after every field set here.
     */
    public final AdSlot buildAdSlot8() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // 检查adMarkup是否为空，不为空才设置
        if(!TextUtils.isEmpty(adMarkup)) {
            // Markup is added only when non-empty, so the same slot serves a plain load and a load
            // for a won bid.
            builder.withBid(adMarkup);
        }
        configureBuilder(builder);
        return builder.build();
    }

    @Override
    public String getBidToken() {
        // The token slot is built exactly as the load slot; the boolean and the 8 are passed
        // unchanged to the SDK.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 8);
    }

    @Override
    public void handleLoadFinish() {
        AdSlot adSlot = buildAdSlot8();
        createAdNative2()
                .loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Logger3.error(signSuffix, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        // The load is marked failed before loadFailed reports it, with the error
                        // code and message joined into one reason string.
                        markLoadFailed();
                        loadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        Logger3.info(signSuffix, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
                        // The ad is stored before its extra info is read and before listeners are
                        // attached, because each of those steps goes through this field.
                        fullScreenVideoAd = ad;
                        handleReportParams(fullScreenVideoAd.getMediaExtraInfo());
                        fullScreenVideoAd.setDownloadListener(new DownloadStatusListener());
                        // Attaching the listener at load time routes SDK events to the caller even
                        // before showAd attaches it again.
                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }
                    @Override
                    public void onFullScreenVideoCached() {
                        Logger3.info(signSuffix, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Only the no-argument cached callback logs; this overload does nothing.
                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    }
                });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public void showAd(Activity activity) {
        // Without a loaded ad or an activity the call returns silently; otherwise both listeners
        // are set again just before the ad is shown.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new DownloadStatusListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // 展示广告
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public boolean isAvailable() {
        // Returns true whether or not an ad has loaded, so the null check in showAd is what guards
        // display.
        return true;
    }

    /**
     * Maps each SDK interaction callback onto the caller's listener, logging first and skipping
     * the listener when it is null.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

        @Override
        public void onAdVideoBarClick() {
            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClose() {
            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                // On close the listener hears two calls, displayed and then closed, in that order.
                listener.onAdDisplayed();
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdShow() {
            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
            if (listener != null) {
                listener.onAdTimeout();
            }
            // The timing event is logged even when listener is null, labelled with the view
            // state's label or an empty string when there is no view state.
            TimingSingleton.getInstance(context).logEvent(viewState != null ? viewState.getLabel() : "");
        }

        @Override
        public void onSkippedVideo() {
            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoComplete() {
            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (listener != null) {
                listener.onAdReady();
            }
            // Video completion flushes the timing singleton after the listener is told, following
            // the event logged in onAdShow.
            TimingSingleton.getInstance(context).flush();
        }

    };

}
