/*
 * Loads one native ad from the ad SDK for a placement, wraps it for display and reports bidding
 * results back to the SDK. handleLoadFinish starts the request, and its anonymous listener fills
 * the shared state (nativeAd, adView, loadSucceeded) through the static accessors at the bottom of
 * the class. After a successful load, the price and extra info are passed to the base loader, and
 * notifyAdReady or requestAd later reports a win or a loss for that same nativeAd. destroy and
 * resumeAd pass through to the loaded ad once it exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class AdType11Loader extends AdBaseLoader {
    /**
     * Null until onADLoaded stores the first ad of a non-empty result; every method that reaches
     * the SDK object checks for null first, apart from extractJsonObject.
     */
    private NativeUnifiedADData nativeAd;

    public AdType11Loader(Context context, BaseAdLoader2 adSlotConfig, PositionConfigBean.PositionConfigItem configItem, AdListener6 listener, AdViewState callback, String posId) {
        super(context, adSlotConfig, configItem, listener, callback, posId);
    }

    
    /**
     * Delegates to extractJsonObject, so it has the same failure cases: it throws when no ad has
     * loaded yet.
     */
    public Object buildReportData() throws Throwable {

        return extractJsonObject();
    }

    @Override
    public void requestAd(String s,int i) {
        // A loss report is sent only when an ad has been loaded; the SDK call receives i, a fixed
        // reason of 1, and s, in that order.
        if (this.nativeAd != null) {
            Logger3.d(this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + s
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            this.nativeAd.sendLossNotification(i, 1, s);
        }
    }

    @Override
    public void notifyAdReady() {
        if (this.nativeAd != null) {
            // Reports finalPrice, which the base loader holds, as the winning price for the loaded
            // ad.
            this.nativeAd.sendWinNotification(this.finalPrice);
        }
    }

    @Override
    public void handleLoadFinish() {
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                // The failure path reports through requestUrl with an empty string, 0 and 3, logs
                // the SDK code and message, marks the load as failed, and then hands "code +
                // separator + message" to loadFailed.
                AdType11Loader.this.requestUrl("", 0, 3);
                Logger3.error(AdType11Loader.getLogTag(AdType11Loader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                AdType11Loader.failAd(AdType11Loader.this);
                AdType11Loader.handleError(AdType11Loader.this, error.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // Only the first ad is used, even though the SDK returns a list; a null or empty
                // list goes to notifyAdFailed instead.
                if (ads != null && !ads.isEmpty()) {
                    AdType11Loader.setNativeAd(AdType11Loader.this, ads.get(0));
                    // Price and price level must reach the base loader before the ad is wrapped,
                    // so bidding sees them as soon as the load is announced.
                    AdType11Loader.this.onPriceReceived(AdType11Loader.getNativeAd(AdType11Loader.this).getECPM(), AdType11Loader.getNativeAd(AdType11Loader.this).getECPMLevel());
                    AdType11Loader.this.setConfigFromMap(AdType11Loader.getNativeAd(AdType11Loader.this).getExtraInfo());
                    VideoOption videoOption = null;
                    // getVideoMode and getAutoPlayMode both read videoMode, so a mode of 0 leaves
                    // videoOption null, 1 builds a muted option, and any other value, such as 2,
                    // builds an unmuted one.
                    if (AdType11Loader.getVideoMode(AdType11Loader.this) != 0) {
                        boolean isMute = AdType11Loader.getAutoPlayMode(AdType11Loader.this) == 1;
                        videoOption = new VideoOption.Builder().setAutoPlayMuted(isMute).setDetailPageMuted(isMute).build();
                    }
                    BaseAdView<?> ad = new GdtNativeAd(AdType11Loader.getNativeAd(AdType11Loader.this), videoOption, AdType11Loader.getAppId(AdType11Loader.this), AdType11Loader.this.getAdSourceType(), AdType11Loader.getPosId(AdType11Loader.this), AdType11Loader.getAdListener(AdType11Loader.this));
                    AdType11Loader.setFullScreenAd(AdType11Loader.this, ad);
                    AdType11Loader.setLoaded(AdType11Loader.this, true);

                    // getCallback returns the same listener field as getListener, so onAdLoaded
                    // fires only when a listener was supplied.
                    if (AdType11Loader.getCallback(AdType11Loader.this) != null) {
                        AdType11Loader.getListener(AdType11Loader.this).onAdLoaded();
                    }
                } else {
                    AdType11Loader.finishAd(AdType11Loader.this);
                }
            }
        };


        NativeUnifiedAD mAdManager;
        // A slot id is passed to the SDK only when it is non-empty; otherwise the three-argument
        // constructor is used.
        if (TextUtils.isEmpty(this.slotId)) {
            mAdManager = new NativeUnifiedAD(this.context, this.positionId, listener);
        } else {
            mAdManager = new NativeUnifiedAD(this.context, this.positionId, listener, slotId);
        }
        // Asks the SDK for exactly one ad, which matches onADLoaded using only the first entry.
        mAdManager.loadData(1);
    }

    
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (this.adView != null) {
            // When a view exists, its listener is replaced by a composite around this.listener,
            // whose onAdTimeout only defers to the parent. onShowAd still runs when adView is
            // null.
            this.adView.setListener(new CompositeAdListener(this.listener, null) {
                
                public void onAdTimeout() {

                    super.onAdTimeout();

                }
            });
        }

        this.onShowAd(activity);

    }

    @Override
    public void destroy() {
        // The base cleanup runs before the SDK ad is released; an ad that never loaded is skipped.
        super.destroy();

        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }

    }

    
    public void resumeAd() {
        super.resumeAd();

        if (this.nativeAd != null) {
            this.nativeAd.resume();
        }

    }

    public JSONObject extractJsonObject() throws Throwable {
        // Reads three nested fields by reflection, and the third is looked up on the superclass of
        // the inner object. A null nativeAd or an intermediate null throws on getClass(), and a
        // non-JSONObject value throws ClassCastException.
        Object fieldValue = FieldReader.getFieldValue(this.nativeAd, this.nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerValue = FieldReader.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object jsonValue = FieldReader.getFieldValue(innerValue, innerValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) jsonValue;
    }

    /**
     * The static accessors and setters exist for the anonymous listener in handleLoadFinish;
     * getListener, getAdListener and getCallback all return the same field.
     */
    public static AdListener6 getListener(AdType11Loader loader) {
        return loader.listener;
    }

    public static NativeUnifiedADData getNativeAd(AdType11Loader loader) {
        return loader.nativeAd;
    }

    public static AdListener6 getAdListener(AdType11Loader loader) {
        return loader.listener;
    }

    public static String getAppId(AdType11Loader loader) {
        return loader.appId;
    }

    public static String getPosId(AdType11Loader loader) {
        return loader.positionId;
    }

    public static int getVideoMode(AdType11Loader loader) {
        return loader.videoMode;
    }

    public static AdListener6 getCallback(AdType11Loader loader) {
        return loader.listener;
    }

    public static int getAutoPlayMode(AdType11Loader loader) {
        return loader.videoMode;
    }

    public static String getLogTag(AdType11Loader loader) {
        return loader.signSuffix;
    }

    public static void finishAd(AdType11Loader loader) {
        loader.notifyAdFailed();
    }

    public static void failAd(AdType11Loader loader) {
        loader.markLoadFailed();
    }

    public static BaseAdView<?> setFullScreenAd(AdType11Loader loader, BaseAdView<?> container) {
        return loader.adView = container;
    }

    /**
     * Each setter returns the value it assigned.
     */
    public static NativeUnifiedADData setNativeAd(AdType11Loader loader, NativeUnifiedADData ad) {
        return loader.nativeAd = ad;
    }

    public static boolean setLoaded(AdType11Loader loader, boolean loaded) {
        return loader.loadSucceeded = loaded;
    }

    public static void handleError(AdType11Loader loader, String message) {
        loader.loadFailed(message);
    }
}
