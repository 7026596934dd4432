/*
 * Loads and shows a single Kuaishou draw-feed ad for one ad position. handleLoadFinish schedules
 * requestDrawAd through the base class's runWhenReady, and the SDK callback either reports failure
 * or keeps the first returned ad and tells the listener it loaded. showAd later attaches that ad's
 * view to the container held by viewState, reattaching the stored interaction listener first. The
 * drawAd and interactionListener fields are the state shared between the load callback, showAd and
 * getSdkAdInfo, so showAd and getSdkAdInfo only work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Kuaishou draw-ad loader built on KsBidAdBase, which supplies listener, viewState, signSuffix and
 * the load-failure helpers used below.
 */
public class KsDrawAdLoader extends KsBidAdBase {
    /**
     * First ad from the latest successful load; stays null until onDrawAdLoad gets a non-empty
     * list, and showAd does nothing while it is null.
     */
    private KsDrawAd drawAd;
    /**
     * Kept as a field so showAd can set the same callbacks again on the ad before adding its view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdLoader(Context context, BaseAdLoader2 baseAdLoader, PositionConfigBean.PositionConfigItem positionConfig, AdListener6 adListener, AdViewState viewState, String logParamStr) {
        super(context, baseAdLoader, positionConfig, adListener, viewState, logParamStr);
    }

    /**
     * Entry point after loading finishes; the request itself is deferred, so this returns before
     * any SDK callback arrives.
     */
    @Override
    public void handleLoadFinish() {
        long startTime = java.lang.System.currentTimeMillis();
        // runWhenReady decides when requestDrawAd runs; this method never calls the SDK directly.
        runWhenReady(() -> requestDrawAd());
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        // The elapsed time is at most a few milliseconds here, so this print runs only if it
        // exceeds the constant; the same guard closes every method below.
        if (elapsed > 1706065732100L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports the bid as valid, whatever has been loaded.
     */
    @Override
    public boolean isBidValid() {
        long startTime = java.lang.System.currentTimeMillis();
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732100L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Adds the loaded ad's view to the container; it does nothing if no ad is loaded, activity is
     * null, the view already has a parent, or there is no container.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = java.lang.System.currentTimeMillis();
        // Android throws if a view that already has a parent is added again, so a second showAd
        // call with the same ad is skipped here.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            if (viewState != null && viewState.getContainer() != null) {
                // Listener is set again right before display so the callbacks built in
                // onDrawAdLoad are the ones active while the view is on screen.
                drawAd.setAdInteractionListener(interactionListener);
                viewState.getContainer().addView(drawAd.getDrawView(activity));
            }
        }
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732100L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one draw-ad request using the scene built by the base class; the outcome arrives only
     * through the listener below.
     */
    private void requestDrawAd() {
        long startTime = java.lang.System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                long startTime = java.lang.System.currentTimeMillis();
                Logger3.error(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first entry all count as a failed load, for
                // example an empty list goes to markLoadFailed then loadFailed and drawAd keeps
                // its old value.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    markLoadFailed();
                    loadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only the first ad is kept; any further ads in the list are dropped.
                    drawAd = list.get(0);
                    // Media extra info from the ad is passed to reportExtra before the listener
                    // hears of the load.
                    reportExtra(drawAd.getMediaExtraInfo());
                    // Built once per successful load and stored, so showAd can reuse the same
                    // instance.
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long startTime = java.lang.System.currentTimeMillis();
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Click events go to the outer listener only when one was given; a
                            // null listener just leaves the event logged.
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                            long elapsed = java.lang.System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732100L) {
                                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startTime = java.lang.System.currentTimeMillis();
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (listener != null) {
                                listener.onAdTimeout();
                            }
                            long elapsed = java.lang.System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732100L) {
                                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Video playback events are only logged and not forwarded to the listener.
                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = java.lang.System.currentTimeMillis();
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = java.lang.System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732100L) {
                                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long startTime = java.lang.System.currentTimeMillis();
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = java.lang.System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732100L) {
                                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long startTime = java.lang.System.currentTimeMillis();
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = java.lang.System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732100L) {
                                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long startTime = java.lang.System.currentTimeMillis();
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = java.lang.System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732100L) {
                                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            long startTime = java.lang.System.currentTimeMillis();
                            Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = java.lang.System.currentTimeMillis() - startTime;
                            if (elapsed > 1706065732100L) {
                                java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // Listener is set at load time as well as in showAd, so callbacks are in place
                    // even before the view is shown.
                    drawAd.setAdInteractionListener(interactionListener);
                    // onAdLoaded fires only after drawAd and interactionListener are both set, so
                    // the listener can call showAd straight away.
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                long elapsed = java.lang.System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732100L) {
                    java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // SDK load errors take the same failure path as an empty result, with the code and
            // message joined into the failure reason.
            @Override
            public void onError(int code, String msg) {
                long startTime = java.lang.System.currentTimeMillis();
                Logger3.error(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // markLoadFailed runs before loadFailed in both failure paths, so the failed state
                // is recorded before the failure is reported.
                markLoadFailed();
                loadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = java.lang.System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732100L) {
                    java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732101L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Returns the SDK's first AdInfo for the loaded ad; drawAd must be non-null, otherwise the
     * getClass call throws a NullPointerException, and a missing field throws NoSuchFieldException
     * to the caller.
     */
    public Object getSdkAdInfo() throws Throwable {
        long startTime = java.lang.System.currentTimeMillis();
        // The SDK keeps the ad template in a private field, so it is read via reflection
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is not public; without it field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(drawAd);
        // A null template or an empty adInfoList gives null instead of an exception; with one or
        // more entries, index 0 is returned.
        AdInfo info = adTemplate != null && adTemplate.adInfoList.size() > 0 ? adTemplate.adInfoList.get(0) : null;
        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732101L) {
            java.lang.System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }
}
