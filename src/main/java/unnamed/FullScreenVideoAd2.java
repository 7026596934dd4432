/*
 * Loads and shows a full-screen video ad through the com.bytedance.sdk.openadsdk SDK, as one
 * bidding ad source. handleLoadFinish starts an asynchronous SDK load. On success the ad is kept
 * in fullScreenVideoAd, an interactionListener is built that relays SDK playback events to the
 * inherited listener, and onAdLoaded is reported. On error the load is marked failed and the code
 * and message are reported. showAd plays the stored ad, so it only does something after a
 * successful load; destroy then drops the reference. The many static getters just read the
 * inherited listener, positionId, viewState and context fields so the anonymous callbacks can
 * reach them.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * The constructor state comes from BiddingAdLoader's chain, as do buildAdSlot, createAdNative2,
 * handleReportParams, markLoadFailed and loadFailed, which this class calls but does not declare.
 */
public class FullScreenVideoAd2 extends BiddingAdLoader {

    /**
     * Built once per successful load and attached to the ad both at load time and again in showAd;
     * it stays null until a load succeeds.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Holds the SDK ad from the last successful load. It is null before that and after destroy;
     * showAd and getMediaExtraInfo both read it.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Every argument goes unchanged to the superclass; this class adds no state of its own at
     * construction.
     */
    public FullScreenVideoAd2(Context context, BaseAdLoader2 adLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adListener6, AdViewState adViewState, String s) {
        super(context,adLoader2,positionConfigItem,adListener6,adViewState,s);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // The start time is taken only for the elapsed check below. That check prints solely when
        // the elapsed milliseconds exceed the fixed threshold, and it never alters a return value;
        // the same pattern closes most methods in this class.
        long currentTimeMillis = System.currentTimeMillis();
        // Returns INTERACTION in every case, independent of any loaded ad or state.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732027L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void handleLoadFinish() {

        long valueOf = System.currentTimeMillis();
        // The SDK load is asynchronous, so handleLoadFinish returns right after issuing the
        // request; the outcome arrives only through the anonymous listener below.
        TTAdNative adNative = createAdNative2();
        // buildAdSlot describes the slot being requested; getBidToken calls the same builder when
        // it asks for a bidding token.
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {

                long valueOf = System.currentTimeMillis();
                // Logs at error level under positionId. Inside the anonymous class "this" is the
                // SDK listener, not the loader; the line then carries positionId twice, the SDK
                // code i and the message s, joined by decoded separators.
                Logger3.error(getSlotId1(FullScreenVideoAd2.this), "" + this + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceId3(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId2(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Marks the load failed before reporting it; reportError then hands loadFailed a
                // text built from i, a decoded separator and s.
                FullScreenVideoAd2.closeAd(FullScreenVideoAd2.this);

                FullScreenVideoAd2.reportError(FullScreenVideoAd2.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if (System.currentTimeMillis() - valueOf > 1706065732054L) {
                    System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {


                long valueOf = System.currentTimeMillis();
                Logger3.info(getSlotId4(FullScreenVideoAd2.this), "" + this + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceId1(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId1(FullScreenVideoAd2.this));
                // The ad is stored before listeners are attached and before onAdLoaded fires, so a
                // caller that calls showAd from onAdLoaded finds it ready.
                fullScreenVideoAd = ad;
                // The SDK's media extra info for this ad is passed on for reporting parameters as
                // soon as the ad arrives.
                handleReportParams(fullScreenVideoAd.getMediaExtraInfo());
                // A fresh DownloadStatusListener is attached here; showAd attaches another new one
                // before playing.
                fullScreenVideoAd.setDownloadListener(new DownloadStatusListener());

                // Each event first null-checks the shared listener, then forwards it. Show goes to
                // onAdTimeout plus a timing event. A bar click goes to onAdClicked. Close goes to
                // onAdDisplayed, then onAdClosed. Completion goes to onAdReady plus a timing
                // flush. A skip goes to onSkippedVideo.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                        long valueOf = System.currentTimeMillis();
                        Logger3.info(getSlotId7(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceId2(FullScreenVideoAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId3(FullScreenVideoAd2.this));
                        // The null check and the call use different getters, but both read the
                        // same listener field, so the check covers the call that follows.
                        if (getAdListener8(FullScreenVideoAd2.this) != null) {
                            // The SDK's show event is forwarded to the listener as onAdTimeout.
                            getAdListener10(FullScreenVideoAd2.this).onAdTimeout();
                        }
                        // Records a timing event labelled by viewState's getLabel, or by an empty
                        // label when viewState is null; this runs whether or not a listener is
                        // set. getApplication2 casts the application context to Application.
                        TimingSingleton.getInstance(getApplication2(FullScreenVideoAd2.this)).logEvent(getAdConfig1(FullScreenVideoAd2.this) != null ? getAdConfig2(FullScreenVideoAd2.this).getLabel() : "");
                        if (System.currentTimeMillis() - valueOf > 1706065732032L) {
                            System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdVideoBarClick() {

                        long valueOf = System.currentTimeMillis();
                        Logger3.info(getSlotId1(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The null check and the call go through different getters that return the
                        // same listener field.
                        if (getAdListener13(FullScreenVideoAd2.this) != null) {
                            getAdListener12(FullScreenVideoAd2.this).onAdClicked();
                        }
                        if (System.currentTimeMillis() - valueOf > 1706065732032L) {
                            System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdClose() {

                        long valueOf = System.currentTimeMillis();
                        Logger3.info(getSlotId8(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getAdListener3(FullScreenVideoAd2.this) != null) {
                            // When a listener is set, the close event triggers two calls in a
                            // fixed order: onAdDisplayed first, then onAdClosed.
                            getAdListener5(FullScreenVideoAd2.this).onAdDisplayed();
                            getAdListener1(FullScreenVideoAd2.this).onAdClosed();
                        }
                        if (System.currentTimeMillis() - valueOf > 1706065732032L) {
                            System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                        long valueOf = System.currentTimeMillis();
                        Logger3.info(getSlotId6(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getAdListener11(FullScreenVideoAd2.this) != null) {
                            // Completion is forwarded as onAdReady. The flush after it runs even
                            // when no listener is set.
                            getAdListener13(FullScreenVideoAd2.this).onAdReady();
                        }
                        TimingSingleton.getInstance(getApplication1(FullScreenVideoAd2.this)).flush();
                        if (System.currentTimeMillis() - valueOf > 1706065732032L) {
                            System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                        long valueOf = System.currentTimeMillis();
                        Logger3.info(getSlotId5(FullScreenVideoAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getAdListener9(FullScreenVideoAd2.this) != null) {
                            // The skip is forwarded under the same name, and only when a listener
                            // exists.
                            getAdListener6(FullScreenVideoAd2.this).onSkippedVideo();
                        }
                        if (System.currentTimeMillis() - valueOf > 1706065732032L) {
                            System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                };
                // Registers the listener built above; showAd registers this same object again
                // before playing.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after the ad is stored and both listeners are attached,
                // and it is skipped silently when no listener is set.
                if (getAdListener2(FullScreenVideoAd2.this) != null) {
                    getAdListener4(FullScreenVideoAd2.this).onAdLoaded();
                }

                if (System.currentTimeMillis() - valueOf > 1706065732054L) {
                    System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {

                long valueOf = System.currentTimeMillis();
                // This no-argument cache callback only logs, with "this" again being the SDK
                // listener.
                Logger3.info(getSlotId4(FullScreenVideoAd2.this), "" + this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (System.currentTimeMillis() - valueOf > 1706065732054L) {
                    System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                long valueOf = System.currentTimeMillis();
                if (System.currentTimeMillis() - valueOf > 1706065732054L) {
                    System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (System.currentTimeMillis() - valueOf > 1706065732027L) {
            System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Returns false in every case, with no dependence on state.
     */
    public boolean isFallbackEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732027L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity) {

        long valueOf = System.currentTimeMillis();
        // When either no ad has loaded or the activity is null, nothing is shown and no failure is
        // reported to the listener.
        if (fullScreenVideoAd != null && activity != null) {
            // Listeners are reattached just before playback, with a new download listener and the
            // stored interactionListener, so events reach the current listener.
            fullScreenVideoAd.setDownloadListener(new DownloadStatusListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Plays the ad in the given activity with the GAME_GIFT_BONUS scene and a null scene
            // name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (System.currentTimeMillis() - valueOf > 1706065732027L) {
            System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {

        long valueOf = System.currentTimeMillis();
        // Reads a private field of the SDK ad, then a private field of that value, then calls a
        // method on the result, all by ReflectUtils with decoded names. If the SDK's internal
        // layout differs, the reflection throws, and the exception leaves through the throws
        // clause. The result is returned as a JSONObject.
        JSONObject obj = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        if (System.currentTimeMillis() - valueOf > 1706065732027L) {
            System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public String getBidToken() {

        long valueOf = System.currentTimeMillis();
        // Asks the SDK ad manager for a bidding token for a freshly built slot, passing true and
        // 8. Nothing is cached, so each call makes a new request.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        if (System.currentTimeMillis() - valueOf > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void destroy() {

        long valueOf = System.currentTimeMillis();
        // The superclass cleans up first; only then is the ad reference cleared.
        // interactionListener is left in place, but showAd does nothing afterwards because the ad
        // is null.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        if (System.currentTimeMillis() - valueOf > 1706065732027L) {
            System.out.println(System.currentTimeMillis() - valueOf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared listener field. getAdListener2 through getAdListener13 below do exactly
     * the same, which is why callbacks can null-check through one of them and call through
     * another.
     */
    public static AdListener6 getAdListener1(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns positionId. Every getSlotId, getSourceId and getPositionId variant in this class
     * reads that same field, so all log lines are keyed by the position.
     */
    public static String getSlotId1(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener6 getAdListener2(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Despite its name, this getter returns positionId as well.
     */
    public static String getSourceId1(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getSlotId2(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getSourceId2(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener6 getAdListener3(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    public static AdListener6 getAdListener4(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Casts the context's application context to Application; a context whose application context
     * is not an Application makes this cast throw ClassCastException.
     */
    public static Application getApplication1(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        Application context = (Application) fullScreenVideoAd2.context.getApplicationContext();
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static String getSlotId3(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getPositionId1(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same cast as getApplication1; onAdShow uses this one for its timing event, onVideoComplete
     * the other for its flush.
     */
    public static Application getApplication2(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        Application context = (Application) fullScreenVideoAd2.context.getApplicationContext();
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static String getSlotId4(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Only calls markLoadFailed; no ad is dismissed here. The error callback runs it before
     * reportError.
     */
    public static void closeAd(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAd2.markLoadFailed();
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener6 getAdListener5(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    public static AdListener6 getAdListener6(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    public static AdListener6 getAdListener7(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Passes the composed error text to loadFailed. It is called only from the SDK error callback,
     * after closeAd.
     */
    public static void reportError(FullScreenVideoAd2 fullScreenVideoAd2, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenVideoAd2.loadFailed(str);
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSlotId5(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getPositionId2(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used by onAdShow for its null check, before getAdListener10 makes the call.
     */
    public static AdListener6 getAdListener8(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    public static AdListener6 getAdListener9(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    public static String getPositionId3(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getSlotId6(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getSlotId7(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener6 getAdListener10(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns viewState. onAdShow checks it through this getter, then reads its label through
     * getAdConfig2.
     */
    public static AdViewState getAdConfig1(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdViewState adViewState = fullScreenVideoAd2.viewState;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adViewState;
    }

    /**
     * onVideoComplete null-checks through this getter and calls through getAdListener13; both
     * return the same field.
     */
    public static AdListener6 getAdListener11(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    public static AdListener6 getAdListener12(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Another positionId reader, used in the error log line.
     */
    public static String getSourceId3(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns viewState, the same object getAdConfig1 returns, so the null check made there covers
     * the getLabel call.
     */
    public static AdViewState getAdConfig2(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdViewState adViewState = fullScreenVideoAd2.viewState;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adViewState;
    }

    /**
     * Serves as both the null check in onAdVideoBarClick and the call target in onVideoComplete.
     */
    public static AdListener6 getAdListener13(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = fullScreenVideoAd2.listener;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Returns positionId; onAdClose uses it as the tag for its log line.
     */
    public static String getSlotId8(FullScreenVideoAd2 fullScreenVideoAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = fullScreenVideoAd2.positionId;
        if (System.currentTimeMillis() - currentTimeMillis > 1706065732026L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

}
