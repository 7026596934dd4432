/*
 * Wraps an interstitial ad from the ad SDK behind the shared bid-adapter base class:
 * handleLoadFinish schedules a load request, the SDK callback keeps the first returned ad and
 * builds an interaction listener, and showAd later displays that ad. The fields ksInterstitialAd
 * and interactionListener are written together in the load callback and read by showAd and
 * getSdkAdInfo, so both are null until a load succeeds. SDK events are logged and then forwarded
 * to the inherited listener, which may be null and is checked before every call. Load failures go
 * through markLoadFailed followed by loadFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdAdapter extends KsBidAdBase {
    /**
     * Created once per successful load and attached to the ad twice, once when it arrives and
     * again in showAd, so the same callbacks remain in place for display.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    /**
     * The first ad from the latest successful load; a later successful load replaces it.
     */
    private KsInterstitialAd ksInterstitialAd;

    /**
     * Starts an asynchronous request built from buildScene() and returns at once. The result
     * arrives later in exactly one of the anonymous callbacks below, and the adapter's state
     * changes only inside them.
     */
    private void loadInterstitialAd2() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener(){

            @Override
            public void onError(int n, String string) {
                long startTime = System.currentTimeMillis();
                Logger3.error(KsInterstitialAdAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + n + StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
                KsInterstitialAdAdapter.this.markLoadFailed();
                KsInterstitialAdAdapter.this.loadFailed(n + StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732103L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                long startTime = System.currentTimeMillis();
                Logger3.info(KsInterstitialAdAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null or empty result counts as a failure and takes the same mark-then-report
                // path as onError. Without this check, list.get(0) would throw inside the SDK
                // callback.
                if (list == null || list.size() == 0) {
                    KsInterstitialAdAdapter.this.markLoadFailed();
                    KsInterstitialAdAdapter.this.loadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732103L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used. If the SDK returns three ads, the second and third
                // are dropped.
                KsInterstitialAdAdapter.this.ksInterstitialAd = list.get(0);
                // The extra media info is passed on before onAdLoaded fires, so it is already
                // recorded when the caller learns the load succeeded.
                KsInterstitialAdAdapter.this.reportExtra(KsInterstitialAdAdapter.this.ksInterstitialAd.getMediaExtraInfo());
                // Translates SDK events to the adapter listener: a click becomes onAdClicked, a
                // show becomes onAdDisplayed, a page dismiss becomes onAdClosed and a skip becomes
                // onSkippedVideo. Video start, end and error events, along with the SDK's own
                // close event, are only logged.
                KsInterstitialAdAdapter.this.interactionListener = new KsInterstitialAd.AdInteractionListener(){

                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        Logger3.info(KsInterstitialAdAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdAdapter.this.listener != null) {
                            KsInterstitialAdAdapter.this.listener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732102L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only logs. The caller learns about a close through onPageDismiss, so
                    // forwarding here as well would report the close twice.
                    @Override
                    public void onAdClosed() {
                        long startTime = System.currentTimeMillis();
                        Logger3.info(KsInterstitialAdAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732102L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        Logger3.info(KsInterstitialAdAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdAdapter.this.listener != null) {
                            KsInterstitialAdAdapter.this.listener.onAdDisplayed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732102L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long startTime = System.currentTimeMillis();
                        Logger3.info(KsInterstitialAdAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdAdapter.this.listener != null) {
                            KsInterstitialAdAdapter.this.listener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732102L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        long startTime = System.currentTimeMillis();
                        Logger3.info(KsInterstitialAdAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (KsInterstitialAdAdapter.this.listener != null) {
                            KsInterstitialAdAdapter.this.listener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732102L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        Logger3.info(KsInterstitialAdAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732102L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int n, int n2) {
                        long startTime = System.currentTimeMillis();
                        Logger3.info(KsInterstitialAdAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + n + StringDecoder.decode(new byte[]{}, new byte[]{}) + n2);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732102L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        Logger3.info(KsInterstitialAdAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732102L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached here as well as in showAd, so events fire even if the
                // SDK shows the ad through another path.
                KsInterstitialAdAdapter.this.ksInterstitialAd.setAdInteractionListener(KsInterstitialAdAdapter.this.interactionListener);
                // onAdLoaded runs only after both the ad and its listener are stored. A caller
                // that calls showAd from inside this callback therefore finds both set.
                if (KsInterstitialAdAdapter.this.listener != null) {
                    KsInterstitialAdAdapter.this.listener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732103L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int n) {
                long startTime = System.currentTimeMillis();
                Logger3.info(KsInterstitialAdAdapter.this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + n);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732103L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Reads a private template field of the loaded SDK object by reflection and returns its first
     * AdInfo. If no ad has loaded, dereferencing ksInterstitialAd throws NullPointerException. A
     * missing field throws NoSuchFieldException. Both propagate through the throws clause.
     */
    public Object getSdkAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The ad template is only reachable through a private field of the SDK object
        Field ksad_tpl_field = this.ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
        ksad_tpl_field.setAccessible(true);
        AdTemplate ksad_tpl_inst = (AdTemplate) ksad_tpl_field.get(this.ksInterstitialAd);
        // Returns null when the template is null or its adInfoList is empty. With two entries in
        // adInfoList, only the first is returned.
        AdInfo adInfo = ksad_tpl_inst != null && ksad_tpl_inst.adInfoList.size() > 0 ? ksad_tpl_inst.adInfoList.get(0) : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Does not load directly: runWhenReady receives a lambda, so loadInterstitialAd2 runs whenever
     * the base class invokes it, which may be after this method returns.
     */
    @Override
    public void handleLoadFinish() {
        long startTime = System.currentTimeMillis();
        this.runWhenReady(() -> this.loadInterstitialAd2());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true unconditionally, whether or not an ad has loaded or a load has failed.
     */
    @Override
    public boolean isBidValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Does nothing, with no callback, if no ad has loaded or the activity is null, so a caller
     * gets no signal that the ad was not shown.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (this.ksInterstitialAd != null && activity != null) {
            // Builds a fresh play config for each show, so sound settings do not carry over from
            // an earlier call.
            KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().build();
            this.ksInterstitialAd.setAdInteractionListener(this.interactionListener);
            // A soundMode of 0 leaves the config's default sound setting, 1 disables sound, and
            // any other value enables it. For example, soundMode 2 gives setVideoSoundEnable(true)
            // because 2 != 1.
            int n = this.soundMode;
            if (n != 0) {
                ksVideoPlayConfig.setVideoSoundEnable(n != 1);
            }
            this.ksInterstitialAd.showInterstitialAd(activity, ksVideoPlayConfig);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732103L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes every argument to the base class unchanged. No load starts here; loading begins only
     * through handleLoadFinish.
     */
    public KsInterstitialAdAdapter(Context context, BaseAdLoader2 adRequest2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adListener2, AdViewState adCallback2, String string) {
        super(context, adRequest2, positionConfigItem, adListener2, adCallback2, string);
    }
}
