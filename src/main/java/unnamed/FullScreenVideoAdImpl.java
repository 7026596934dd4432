/*
 * Wraps one full-screen video ad from the KsAdSDK library for a bidding ad layer built on
 * KsBidAdBase. handleLoadFinish queues a load request. The SDK's load callback then either stores
 * the first returned ad in fullScreenAd and tells the shared listener it loaded, or marks the load
 * failed and reports a message. showAd later reads that same fullScreenAd, installs an interaction
 * listener that forwards playback, skip, click and dismiss events to the listener, and starts
 * playback. The many static accessors only return listener or signSuffix, or call the base's
 * failure methods, and the anonymous SDK callbacks reach those members through them.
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

import java.lang.reflect.Field;
import java.util.List;

public class FullScreenVideoAdImpl extends KsBidAdBase {
    /**
     * Set only when a load returns a usable ad, or through setFullScreenAd, and null until then;
     * showAd and getSdkAdInfo both depend on it.
     */
    private KsFullScreenVideoAd fullScreenAd;

    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All arguments go straight to KsBidAdBase and no load starts here, so handleLoadFinish has to
     * run before showAd can play anything.
     */
    public FullScreenVideoAdImpl(Context context, BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem item, AdListener6 listener, AdViewState viewState, String codeId) {
        super(context, baseAdLoader, item, listener, viewState, codeId);
    }

    
    /**
     * Reports ready unconditionally, even before any ad has loaded; showAd does its own null and
     * enable checks.
     */
    public boolean isReady2() {
        return true;
    }

    // Reads the SDK's private ad info field through reflection
    
    public Object getSdkAdInfo() throws Throwable {
        // Needs a loaded ad, because with fullScreenAd null this line throws NullPointerException.
        Class clazz = fullScreenAd.getClass();
        // getDeclaredField searches only the runtime class itself, not its superclasses, so a
        // field missing there surfaces as NoSuchFieldException through the throws clause.
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds anything other than an AdInfo,
        // though the result is still returned as Object.
        return (AdInfo) field.get(fullScreenAd);
    }

    @Override
    public void handleLoadFinish() {
        // The request is handed to runWhenReady instead of running at once, so when it actually
        // fires is decided by the base class.
        runWhenReady(() -> {
            requestFullScreenAd();
        });
    }

    private void requestFullScreenAd() {
        // A fresh scene from buildScene is built for each request, and the outcome arrives in the
        // anonymous listener below.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Logs the SDK error code and message, then marks the load failed before passing
                // one joined string as the failure text; for example, code 5 with message "x" is
                // sent as 5, a separator, then x.
                Logger3.error(getLogTagForError(FullScreenVideoAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                FullScreenVideoAdImpl.handleLoadFailure(FullScreenVideoAdImpl.this);
                FullScreenVideoAdImpl.reportLoadError(FullScreenVideoAdImpl.this, i + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                Logger3.error(getLoadLogTag(FullScreenVideoAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only index 0 is checked, so a list such as [null, ad] takes the failure branch,
                // and any ads after the first are ignored.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    FullScreenVideoAdImpl.this.fullScreenAd = list.get(0);
                    // reportExtra receives the media extra info before the listener hears
                    // onAdLoaded.
                    reportExtra(FullScreenVideoAdImpl.this.fullScreenAd.getMediaExtraInfo());
                    // The null check uses one accessor and the call another, but both return the
                    // same listener field.
                    if (getLoadCallbackRef(FullScreenVideoAdImpl.this) != null) {
                        getLoadCallbackTarget(FullScreenVideoAdImpl.this).onAdLoaded();
                    }
                } else {
                    // A null list, an empty list or a null first element is handled like onError:
                    // mark the load failed first, then report a message.
                    clearLoadState(FullScreenVideoAdImpl.this);
                    reportLoadMessage(FullScreenVideoAdImpl.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Left empty, so only onFullScreenVideoAdLoad supplies the ad.
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
            }
        });
    }

    /**
     * This and reportLoadMessage both forward to loadFailed, while handleLoadFailure and
     * clearLoadState both forward to markLoadFailed.
     */
    public static void reportLoadError(FullScreenVideoAdImpl fullScreenVideoAd, String message) {
        fullScreenVideoAd.loadFailed(message);
    }

    public static void handleLoadFailure(FullScreenVideoAdImpl fullScreenVideoAd) {
        fullScreenVideoAd.markLoadFailed();
    }

    /**
     * Every log-tag accessor in this class returns signSuffix, so all log lines from this ad share
     * one tag.
     */
    public static String getLoadLogTag(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.signSuffix;
    }

    /**
     * Every listener accessor in this class returns the same listener field, so a null check
     * through one and a call through another see the same object.
     */
    public static AdListener6 getLoadCallbackRef(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    public static AdListener6 getLoadCallbackTarget(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    /**
     * Returns the ad it stored, so a caller can assign and use it in one expression.
     */
    public static KsFullScreenVideoAd setFullScreenAd(FullScreenVideoAdImpl fullScreenVideoAd, KsFullScreenVideoAd ad) {
        fullScreenVideoAd.fullScreenAd = ad;
        return ad;
    }

    public static KsFullScreenVideoAd getFullScreenAd(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.fullScreenAd;
    }

    @Override
    public boolean isBidValid() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing if no ad has loaded, if the SDK reports the ad as not enabled, or if
        // activity is null; the listener gets no callback in any of these cases.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            // Playback is forced to portrait.
            final KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The interaction listener is installed before showFullScreenVideoAd is called, so it
            // is in place for events raised by the showing.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onPageDismiss() {
                    Logger3.info(getDismissLogTag(FullScreenVideoAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // On dismiss the listener first gets onAdDisplayed and then onAdClosed, both
                    // under one null check.
                    if (getDismissCallbackRef(FullScreenVideoAdImpl.this) != null) {
                        getPageDismissCallback(FullScreenVideoAdImpl.this).onAdDisplayed();
                        getDismissCallbackTarget(FullScreenVideoAdImpl.this).onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i2) {
                    // Playback errors are only logged with their two codes, and the listener is
                    // not told.
                    Logger3.info(getPlayErrorLogTag(FullScreenVideoAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger3.info(getPlayEndLogTag(FullScreenVideoAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getPlayEndCallbackRef(FullScreenVideoAdImpl.this) != null) {
                        // The end of playback is forwarded as the listener's onAdReady.
                        getPlayEndCallback(FullScreenVideoAdImpl.this).onAdReady();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    Logger3.info(getPlayStartLogTag(FullScreenVideoAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getPlayStartCallbackRef(FullScreenVideoAdImpl.this) != null) {
                        // The start of playback is forwarded as the listener's onAdTimeout.
                        getPlayStartCallback(FullScreenVideoAdImpl.this).onAdTimeout();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Logger3.info(getSkipLogTag(FullScreenVideoAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getSkipCallback(FullScreenVideoAdImpl.this) != null) {
                        // Skip here, and click below, are passed on to listener methods of the
                        // same name.
                        getSkipCallbackTarget(FullScreenVideoAdImpl.this).onSkippedVideo();
                    }
                }

                @Override
                public void onAdClicked() {
                    Logger3.info(getClickLogTag(FullScreenVideoAdImpl.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getClickCallbackRef(FullScreenVideoAdImpl.this) != null) {
                        getClickCallbackTarget(FullScreenVideoAdImpl.this).onAdClicked();
                    }
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity, config);
        }
    }

    public static String getClickLogTag(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.signSuffix;
    }

    public static AdListener6 getDismissCallbackTarget(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    public static AdListener6 getClickCallbackRef(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    public static AdListener6 getSkipCallback(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    public static String getSkipLogTag(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.signSuffix;
    }

    public static AdListener6 getDismissCallbackRef(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    public static String getPlayStartLogTag(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.signSuffix;
    }

    public static AdListener6 getSkipCallbackTarget(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    public static String getPlayErrorLogTag(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.signSuffix;
    }

    public static String getPlayEndLogTag(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.signSuffix;
    }

    public static AdListener6 getClickCallbackTarget(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    public static AdListener6 getPageDismissCallback(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    public static String getDismissLogTag(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.signSuffix;
    }

    public static AdListener6 getPlayEndCallbackRef(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    public static void reportLoadMessage(FullScreenVideoAdImpl fullScreenVideoAd, String message) {
        fullScreenVideoAd.loadFailed(message);
    }

    public static String getLogTagForError(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.signSuffix;
    }

    public static AdListener6 getPlayStartCallback(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    public static AdListener6 getPlayEndCallback(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    public static AdListener6 getPlayStartCallbackRef(FullScreenVideoAdImpl fullScreenVideoAd) {
        return fullScreenVideoAd.listener;
    }

    /**
     * Calls markLoadFailed, just as handleLoadFailure does; the load callback uses it when no
     * usable ad came back.
     */
    public static void clearLoadState(FullScreenVideoAdImpl fullScreenVideoAd) {
        fullScreenVideoAd.markLoadFailed();
    }
}
