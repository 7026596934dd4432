/*
 * Wraps the GDT UnifiedInterstitialAD full-screen interstitial as an AdBaseLoader.
 * handleLoadFinish needs an Activity: it builds the SDK callback listener, creates the ad with
 * positionId and an optional slotId, and starts loading. When an ad arrives, the callback records
 * its eCPM and level, stores its extra info, marks the loader as loaded, notifies the shared
 * listener, and attaches a video media listener. For bidding, notifyAdReady reports a win at
 * finalPrice and requestAd reports a loss. showAd displays the loaded ad, and destroy releases it
 * after the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

// 广点通插屏
public class GdtInterstitialAd extends AdBaseLoader {

    /**
     * Stays null until handleLoadFinish runs with an Activity available, so showAd, requestAd,
     * notifyAdReady and destroy do nothing before a load has started.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes all arguments to the base class. slotId is read later in handleLoadFinish to pick
     * which SDK constructor is used.
     */
    public GdtInterstitialAd(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem item, AdListener6 listener, AdViewState adAderViewState, String slotId) {
        super(context, adLoader, item, listener, adAderViewState, slotId);
    }

    // Static accessors used by the listener callbacks
    public static boolean setAdLoaded(GdtInterstitialAd ad, boolean loaded) {
        ad.loadSucceeded = loaded;
        return loaded;
    }

    /**
     * This getter and every other listener getter below return the same listener field. A null
     * check made through one getter therefore covers a call made through another.
     */
    public static AdListener6 getAdListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    public static AdListener6 getCloseListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    public static AdListener6 getVideoListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    public static AdListener6 getClickListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    public static AdListener6 getCloseTarget(GdtInterstitialAd ad) {
        return ad.listener;
    }

    /**
     * Forwards the message to the base class's loadFailed. onNoAD uses it after marking the
     * failure.
     */
    public static void reportError(GdtInterstitialAd ad, String errorMsg) {
        ad.loadFailed(errorMsg);
    }

    public static UnifiedInterstitialAD getInterstitialAd(GdtInterstitialAd ad) {
        return ad.interstitialAd;
    }

    public static AdListener6 getDisplayListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    public static AdListener6 getLoadTarget(GdtInterstitialAd ad) {
        return ad.listener;
    }

    public static AdListener6 getExposureListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    /**
     * Delegates to markLoadFailed. onNoAD calls it before reportError, so the failed state is set
     * before the message goes out.
     */
    public static void handleLoadFailure(GdtInterstitialAd ad) {
        ad.markLoadFailed();
    }

    public static AdListener6 getExposureTarget(GdtInterstitialAd ad) {
        return ad.listener;
    }

    public static AdListener6 getVideoTarget(GdtInterstitialAd ad) {
        return ad.listener;
    }

    public static AdListener6 getLoadListener(GdtInterstitialAd ad) {
        return ad.listener;
    }

    @Override
    public boolean isValid() {
        // Returns true whatever the load state is, including before any ad has loaded.
        return true;
    }

    
    public boolean isEnabled() {
        // Returns true unconditionally, like isValid.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // With no ad object, for example when no Activity was available at load time, the call
        // does nothing.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    
    public Object getExtraInfo2() throws Throwable {
        // Returns the result of extractExtraInfo and passes on anything it throws.
        return extractExtraInfo();
    }

    @Override
    public void requestAd(String str, int i) {
        // Does nothing unless an ad was created. Otherwise it logs the platform name, positionId,
        // str and i, then passes i, the constant 1 and str to the SDK, in that order.
        if (interstitialAd != null) {
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            interstitialAd.sendLossNotification(i, 1, str);
        }
    }

    @Override
    public void notifyAdReady() {
        // Reads the ad through its LiteAbstractAD supertype and reports finalPrice as the winning
        // price. Nothing is sent when no ad exists.
        LiteAbstractAD adObj = interstitialAd;
        if (adObj != null) {
            adObj.sendWinNotification(finalPrice);
        }
    }

    @Override
    public void destroy() {
        // The base class is cleaned up first and the SDK ad after it. The field is not cleared
        // here.
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
    }

    @Override
    public void handleLoadFinish() {
        // Without an Activity the SDK ad cannot be built. The loader marks itself failed, reports
        // the same message through loadFailed, and in debug builds also shows a toast that
        // includes positionId.
        Activity activity = getActivity();
        if (activity == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger3.info(signSuffix, errorMsg);
            markLoadFailed();
            loadFailed(errorMsg);
            if (AppSdk.isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // These callbacks run on SDK events after loadFullScreenAD. Every listener call is
            // guarded by a null check on the shared listener.
            UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {

                @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
                public void onADClicked() {
                    Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getAdListener(GdtInterstitialAd.this) != null) {
                        getClickListener(GdtInterstitialAd.this).onAdClicked();
                    }
                }

                @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
                public void onADClosed() {
                    Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getCloseTarget(GdtInterstitialAd.this) != null) {
                        getDisplayListener(GdtInterstitialAd.this).onAdDisplayed();
                        getCloseListener(GdtInterstitialAd.this).onAdClosed();
                    }
                }

                @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
                public void onADExposure() {
                    Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (getExposureTarget(GdtInterstitialAd.this) != null) {
                        getExposureListener(GdtInterstitialAd.this).onAdTimeout();
                    }
                }

                @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
                public void onADLeftApplication() {
                }

                @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
                public void onADOpened() {
                    Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
                public void onADReceive() {
                    Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    GdtInterstitialAd gdtInterstitialAd = GdtInterstitialAd.this;
                    // The price and its level are recorded before the loaded flag and onAdLoaded,
                    // so a listener that reacts to the load already sees the price.
                    gdtInterstitialAd.onPriceReceived(getInterstitialAd(gdtInterstitialAd).getECPM(), getInterstitialAd(GdtInterstitialAd.this).getECPMLevel());
                    // The SDK's extra-info map is handed to the base class before the load is
                    // announced.
                    GdtInterstitialAd.this.setConfigFromMap(getInterstitialAd(GdtInterstitialAd.this).getExtraInfo());
                    setAdLoaded(GdtInterstitialAd.this, true);
                    if (getLoadTarget(GdtInterstitialAd.this) != null) {
                        getLoadListener(GdtInterstitialAd.this).onAdLoaded();
                    }
                    // The media listener is attached only after the ad is received. Video events
                    // raised earlier reach no listener here.
                    getInterstitialAd(GdtInterstitialAd.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
                        public void onVideoComplete() {
                            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getVideoTarget(GdtInterstitialAd.this) != null) {
                                getVideoListener(GdtInterstitialAd.this).onAdReady();
                            }
                        }

                        @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
                        public void onVideoError(AdError adError) {
                            // adError may be null here. In that case only the prefix is logged,
                            // otherwise the message and the error code are appended.
                            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        }

                        @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
                        public void onVideoInit() {
                            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
                        public void onVideoLoading() {
                            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
                        public void onVideoPageClose() {
                            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
                        public void onVideoPageOpen() {
                            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
                        public void onVideoPause() {
                            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
                        public void onVideoReady(long j) {
                            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + j);
                        }

                        @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
                        public void onVideoStart() {
                            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }

                @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
                public void onNoAD(AdError adError) {
                    // Calls requestUrl with an empty string, 0 and 3 before anything else. The
                    // failure is then logged, marked and reported in that order.
                    requestUrl("", 0, 3);
                    Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    handleLoadFailure(GdtInterstitialAd.this);
                    // The reported text is the error code, a separator, then the error message.
                    reportError(GdtInterstitialAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }

                @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
                public void onRenderFail() {
                }

                @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
                public void onRenderSuccess() {
                }

                @Override // com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
                public void onVideoCached() {
                    Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
            // Both a null and an empty slotId pick the three-argument constructor. Any other value
            // uses the five-argument form, with null in fourth place and slotId last.
            if (TextUtils.isEmpty(slotId)) {
                interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
            }
            else {
                interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, slotId);
            }
            // Starts the asynchronous load. Success or failure comes back only through
            // interstitialListener.
            interstitialAd.loadFullScreenAD();
        }
    }

    // Reads the ad's extra JSON data through a chain of private SDK fields
    public JSONObject extractExtraInfo() throws Throwable {
        // Walks a chain of five fields by reflection, each read from the object returned by the
        // step before. The first field is looked up on the grandparent class of the ad's runtime
        // class, the next three on each object's own class, and the last on the superclass of the
        // innermost object, which is cast to JSONObject. If interstitialAd is null or any lookup
        // fails, the method throws, so callers have to handle Throwable.
        UnifiedInterstitialAD unifiedInterstitialAD = interstitialAd;
        Object adLoadManager = FieldReader.getFieldValue(unifiedInterstitialAD, unifiedInterstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = FieldReader.getFieldValue(adLoadManager, adLoadManager.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adapter = FieldReader.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerAd = FieldReader.getFieldValue(adapter, adapter.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) FieldReader.getFieldValue(innerAd, innerAd.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
