/*
 * Wraps one Ks full-screen video ad for the bidding layer in KsBidAdBase. Loading starts through
 * runWhenReady, and the SDK load callback either stores the first returned ad, records its eCPM
 * and tells the shared listener, or marks the load failed. showAd later plays the stored ad in a
 * given Activity after attaching playback callbacks that log each event and forward most of them
 * to that same listener. State lives in fullScreenAd plus the inherited listener, signSuffix and
 * soundMode fields, so showAd has an effect only after a successful load has set fullScreenAd; the
 * static helpers just read or write those fields for the anonymous callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class FullScreenVideoAdWrapper extends KsBidAdBase {
    /**
     * Set only through setFullScreenAd from the load callback; it stays null until a non-empty
     * result arrives, and both showAd and getSdkAdInfo depend on it.
     */
    private KsFullScreenVideoAd fullScreenAd;
    // 未被使用
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to KsBidAdBase; no loading happens here, it starts in
     * handleLoadFinish.
     */
    public FullScreenVideoAdWrapper(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adListener, AdViewState transationState, String adSource) {
        super(context, adLoader, positionConfigItem, adListener, transationState, adSource);
    }

    @Override
    public void handleLoadFinish() {
        // Loading is deferred through the inherited runWhenReady instead of calling
        // loadFullScreenAd directly, so it runs under the base class's readiness handling.
        runWhenReady(this::loadFullScreenAd);
    }

    @Override
    public boolean isBidValid() {
        // Returns true unconditionally, whether or not an ad or a price has been loaded.
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Reports REWARD_VIDEO as the source type for this wrapper.
        return AdSourceType.REWARD_VIDEO;
    }

    
    /**
     * Reads a private field of the concrete SDK ad object by reflection and returns it cast to
     * AdInfo. Needs a successful load first: with fullScreenAd null, getClass throws
     * NullPointerException, and a missing field, denied access or a non-AdInfo value all reach the
     * caller through the Throwable clause.
     */
    public Object getSdkAdInfo() throws Throwable {
        Class<?> mAdClass = fullScreenAd.getClass();
        // getDeclaredField searches only the runtime class of the ad, not its superclasses, so the
        // field has to be declared on that exact class.
        Field mField = mAdClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mField.setAccessible(true);
        return (AdInfo) mField.get(fullScreenAd);
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing when no ad is loaded, the ad reports it is not enabled, or activity is
        // null; no listener is told in any of these cases.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            if (activity != null) {
                // A new interaction listener is built and set on every showAd call; each callback
                // logs under signSuffix and, where it forwards, checks the shared listener for
                // null before calling it.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Logger3.info(getAdClickTag(FullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getClickCheckListener(FullScreenVideoAdWrapper.this) != null) {
                            // getClickCheckListener and getClickTargetListener both return the
                            // same listener field, so the null check above guards this call.
                            getClickTargetListener(FullScreenVideoAdWrapper.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        Logger3.info(getClickLogTag(FullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCloseListener(FullScreenVideoAdWrapper.this) != null) {
                            // Dismissing the page forwards two calls in this order: onAdDisplayed,
                            // then onAdClosed.
                            getDismissListener(FullScreenVideoAdWrapper.this).onAdDisplayed();
                            getCloseCallbackListener(FullScreenVideoAdWrapper.this).onAdClosed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger3.info(getSkipLogTag(FullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getSkipListener(FullScreenVideoAdWrapper.this) != null) {
                            // Skipping is forwarded to the listener as onSkippedVideo.
                            getSkipCheckListener(FullScreenVideoAdWrapper.this).onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Logger3.info(getPlayEndTag(FullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getVideoEndCheckListener(FullScreenVideoAdWrapper.this) != null) {
                            // End of playback is forwarded to the listener as onAdReady.
                            getVideoEndListener(FullScreenVideoAdWrapper.this).onAdReady();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        // Play errors are only logged with the two SDK codes; no listener method
                        // is called, so the caller gets no notice from this path.
                        Logger3.info(getPlayErrorTag(FullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Logger3.info(getPlayStartTag(FullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getPlayStartListener(FullScreenVideoAdWrapper.this) != null) {
                            // Playback start is forwarded to the listener as onAdTimeout.
                            getPlayListener(FullScreenVideoAdWrapper.this).onAdTimeout();
                        }
                    }
                });

                // The play config is built with showLandscape(false) before the sound setting is
                // applied to it.
                KsVideoPlayConfig mPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // 0 保持默认声音设置，1 为静音
                if (soundMode != 0) {
                    // soundMode 1 disables sound; any other non-zero value, for example 2, gives
                    // setVideoSoundEnable(true); 0 skips this call and leaves the config's own
                    // sound setting.
                    mPlayConfig.setVideoSoundEnable(soundMode != 1);
                }
                // Plays with the listener and config set just above, so both are in place before
                // this call.
                fullScreenAd.showFullScreenVideoAd(activity, mPlayConfig);
            }
        }
    }

    /**
     * 加载
     */
    private void loadFullScreenAd() {
        // Requests a full-screen video ad with the scene from the inherited buildScene; the result
        // arrives asynchronously in one of the callbacks below.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                Logger3.error(getAdTag(FullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On error the ad is marked failed first, then loadFailed receives the error code
                // and message joined into one string.
                clearAdState(FullScreenVideoAdWrapper.this);
                reportLoadError(FullScreenVideoAdWrapper.this, errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                Logger3.error(getLoadTag(FullScreenVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used; a null list, an empty list or a null first
                // element all take the failure branch.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    setFullScreenAd(FullScreenVideoAdWrapper.this, adList.get(0));
                    reportExtra(getFullScreenAd(FullScreenVideoAdWrapper.this).getMediaExtraInfo());
                    // The price is set only when getECPM is positive and is divided by 100.0, so
                    // an eCPM of 1234 becomes 12.34; zero or a negative value leaves the stored
                    // price as it was.
                    if (getFullScreenAd(FullScreenVideoAdWrapper.this).getECPM() > 0)
                        setEcpmPrice(FullScreenVideoAdWrapper.this, getFullScreenAd(FullScreenVideoAdWrapper.this).getECPM() / 100.0);
                    // onAdLoaded is sent only after fullScreenAd and the price are set, so a
                    // listener reading them at that point sees the new ad.
                    if (getLoadedListener(FullScreenVideoAdWrapper.this) != null)
                        getLoadedCallback(FullScreenVideoAdWrapper.this).onAdLoaded();
                } else {
                    // The empty result follows the same order as onError: markLoadFailed, then
                    // loadFailed with a message.
                    clearAdStateOnEmpty(FullScreenVideoAdWrapper.this);
                    notifyLoadError(FullScreenVideoAdWrapper.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Left empty; only onFullScreenVideoAdLoad handles the loaded list.
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {

            }
        });
    }

    /**
     * clearAdState and clearAdStateOnEmpty do the same thing, both calling markLoadFailed; one
     * serves the error callback, the other the empty-result branch.
     */
    public static void clearAdState(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        fullScreenVideoAdWrapper.markLoadFailed();
    }

    public static void clearAdStateOnEmpty(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        fullScreenVideoAdWrapper.markLoadFailed();
    }

    /**
     * reportLoadError and notifyLoadError both pass the message to loadFailed unchanged.
     */
    public static void reportLoadError(FullScreenVideoAdWrapper fullScreenVideoAdWrapper, String str) {
        fullScreenVideoAdWrapper.loadFailed(str);
    }

    public static void notifyLoadError(FullScreenVideoAdWrapper fullScreenVideoAdWrapper, String str) {
        fullScreenVideoAdWrapper.loadFailed(str);
    }

    /**
     * Every tag helper here returns signSuffix, so all log lines from this wrapper share one tag.
     */
    public static String getAdTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.signSuffix;
    }

    public static String getLoadTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.signSuffix;
    }

    public static String getPlayEndTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.signSuffix;
    }

    /**
     * Every listener helper in this class returns the same inherited listener field, so the paired
     * check and call helpers used in the callbacks test and use one object.
     */
    public static AdListener6 getPlayListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static AdListener6 getSkipCheckListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static AdListener6 getVideoEndCheckListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static AdListener6 getSkipListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static AdListener6 getClickCheckListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static String getSkipLogTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.signSuffix;
    }

    public static String getClickLogTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.signSuffix;
    }

    public static AdListener6 getVideoEndListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static String getPlayErrorTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.signSuffix;
    }

    public static String getPlayStartTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.signSuffix;
    }

    public static AdListener6 getPlayStartListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static AdListener6 getClickTargetListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static AdListener6 getCloseCallbackListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static AdListener6 getDismissListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    /**
     * Stores the ad on the wrapper and returns it; the load callback ignores the return value and
     * reads the field back through getFullScreenAd.
     */
    public static KsFullScreenVideoAd setFullScreenAd(FullScreenVideoAdWrapper fullScreenVideoAdWrapper, KsFullScreenVideoAd ksFullScreenVideoAd) {
        fullScreenVideoAdWrapper.fullScreenAd = ksFullScreenVideoAd;
        return ksFullScreenVideoAd;
    }

    public static KsFullScreenVideoAd getFullScreenAd(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.fullScreenAd;
    }

    /**
     * The computed price arrives boxed as Double and is handed to the inherited setEcpm.
     */
    public static void setEcpmPrice(FullScreenVideoAdWrapper fullScreenVideoAdWrapper, Double d) {
        fullScreenVideoAdWrapper.setEcpm(d);
    }

    public static AdListener6 getLoadedListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static AdListener6 getLoadedCallback(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static AdListener6 getCloseListener(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.listener;
    }

    public static String getAdClickTag(FullScreenVideoAdWrapper fullScreenVideoAdWrapper) {
        return fullScreenVideoAdWrapper.signSuffix;
    }
}
