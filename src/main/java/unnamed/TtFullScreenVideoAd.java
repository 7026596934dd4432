/*
 * Loads and shows a full-screen video ad through the TT ad SDK as a bidding-capable loader.
 * handleLoadFinish starts the asynchronous load; its success callback stores the ad in
 * fullScreenVideoAd, builds interactionListener to relay SDK playback events to the shared
 * listener, and then reports onAdLoaded. showAd may only play the ad after that callback has run.
 * getBidToken and getMediaExtraInfo give bidding data from the SDK and from the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

// TT全屏视频广告
public class TtFullScreenVideoAd extends BiddingAdLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs; showAd and getMediaExtraInfo depend on it being
     * set.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load callback and attached again in showAd before each show.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to the superclass.
     */
    public TtFullScreenVideoAd(Context context, BaseAdLoader2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adListener6, AdViewState adViewState, String str) {
        super(context, adRequest, positionConfigItem, adListener6, adViewState, str);
    }

    /**
     * Takes two nested fields, then calls a method, all by reflection on fullScreenVideoAd, and
     * casts the result to JSONObject. A value of another type makes the cast throw, so this works
     * only after a successful load.
     */
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        // reads the ad's media extra JSON through the SDK's internal fields
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect
                        ((Object) ReflectUtils.reflect(this.fullScreenVideoAd).field(StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                                .get()).field(StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                        .get())
                .method(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .get();
    }

    @Override
    public String getBidToken() {
        // Builds a new ad slot on each call and asks the SDK manager for a bidding token for it.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    public void handleLoadFinish() {
        // Returns right after starting the request; the result arrives later through one of the
        // callbacks below.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger3.error(signSuffix, toString() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The loader is marked failed before loadFailed reports the code and message
                // joined into one string.
                markLoadFailed();
                loadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            // Ignored: this overload only receives the cached ad, and the loaded ad is already
            // stored in onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd videoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {
                // Caching is only logged; it does not change any state.
                Logger3.info(signSuffix, toString() +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger3.info(signSuffix, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) +slotId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName);
                    // The ad, its report parameters, its download listener and its interaction
                    // listener are all set before onAdLoaded fires, so a caller that shows the ad
                    // at once finds everything ready.
                    fullScreenVideoAd = ad;
                    handleReportParams(ad.getMediaExtraInfo());
                    fullScreenVideoAd.setDownloadListener(new DownloadStatusListener());
                    interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId+StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName);
                            if(listener!=null){
                                // The SDK show event reaches the listener as onAdTimeout.
                                listener.onAdTimeout();
                            }
                            // Logs a timing event under the view state's label, or an empty label
                            // when viewState is null.
                            TimingSingleton.getInstance(context).logEvent(viewState!=null?viewState.getLabel():"");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(listener!=null){
                                listener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(listener!=null){
                                // On close, the listener first gets onAdDisplayed and then
                                // onAdClosed.
                                listener.onAdDisplayed();
                                listener.onAdClosed();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(listener!=null){
                                // The video-complete event reaches the listener as onAdReady, and
                                // the timing data is then flushed.
                                listener.onAdReady();
                            }
                            TimingSingleton.getInstance(context).flush();
                        }

                        @Override
                        public void onSkippedVideo() {
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(listener!=null){
                                // Skips are passed straight through to the listener.
                                listener.onSkippedVideo();
                            }
                        }
                    };
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                    if(listener!=null) {
                        listener.onAdLoaded();
                    }
            }
        });
    }


    @Override
    public void showAd(Activity activity) {
        // Does nothing before a successful load or without an activity. The listener is attached
        // again so each show reports through interactionListener.
        if(fullScreenVideoAd!=null&&activity!=null){
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }


    
    public boolean isReady() {
        // Returns true whether or not an ad has loaded.
        return true;
    }


}
