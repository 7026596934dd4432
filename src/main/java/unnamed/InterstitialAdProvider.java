/*
 * Wraps the SDK's UnifiedInterstitialAD as one interstitial ad source under AdBaseLoader.
 * handleLoadFinish checks for an activity, builds the SDK ad with an anonymous listener, applies
 * the video option and starts loading. The listener's callbacks push price, extra info, the loaded
 * flag and click, exposure and close events to the inherited listener, through the static helpers
 * at the bottom. After a load, showAd displays the ad, notifyAdReady and requestAd report a
 * bidding win or loss, and destroy releases the base state and then the SDK ad. Every method times
 * its own body and prints the elapsed time plus a suffix only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class InterstitialAdProvider extends AdBaseLoader {

    /**
     * The SDK ad object, shared by every method and callback. It is null until handleLoadFinish
     * gets past its activity check, and it is replaced on each later successful call. Most methods
     * check it for null first; extractAdJson and onADReceive do not.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument to AdBaseLoader. The inherited fields used below (positionId,
     * placementId, slotId, videoMode, finalPrice, listener, loadSucceeded) belong to that base.
     */
    public InterstitialAdProvider(Context context, BaseAdLoader2 controller, PositionConfigBean.PositionConfigItem positionConfig, AdListener6 listener, AdViewState ad, String s) {
        super(context, controller, positionConfig, listener, ad, s);
    }

    /**
     * Follows a fixed chain of eight reflective field reads, starting at interstitialAd, and casts
     * the last value to JSONObject. If interstitialAd or any value along the way is null, the next
     * getClass call throws NullPointerException. A final value that is not a JSONObject throws
     * ClassCastException. Callers must therefore wait for a completed load and be ready for any
     * Throwable.
     */
    public JSONObject extractAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // 逐层读取 SDK 内部成员，直到取得广告的 json
        Object current = interstitialAd;
        // Only this first read is given the grandparent of the ad's runtime class as the class to
        // search, not the runtime class itself.
        Object inner = FieldReader.getFieldValue(current, current.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The next five reads each search the runtime class of the value just read, so the chain
        // depends on the concrete types the SDK returns at each step.
        current = FieldReader.getFieldValue(inner, inner.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldReader.getFieldValue(current, current.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldReader.getFieldValue(current, current.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldReader.getFieldValue(current, current.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldReader.getFieldValue(current, current.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last two reads search the superclass of the current value's runtime class instead.
        current = FieldReader.getFieldValue(current, current.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        current = FieldReader.getFieldValue(current, current.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An unchecked downcast: the chain's final value is trusted to be the ad's JSON.
        JSONObject json = (JSONObject) current;
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it passes this fixed threshold. The same guard
        // closes every method in the class.
        if (elapsed > 1706065732149L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Maps videoMode onto the SDK's VideoOption. Mode 0 leaves the SDK defaults untouched. Mode 1
     * mutes both autoplay and the detail page. Any other non-zero value, for example 2, gives
     * muted = false and sets both to play with sound. It does nothing while interstitialAd is
     * null.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            if (videoMode != 0) {
                boolean muted = videoMode == 1;
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted)
                        .build();
                interstitialAd.setVideoOption(option);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Same JSON as extractAdJson, returned as Object. Callers must cast it, and the same
     * exceptions pass through.
     */
    public Object getAdDataJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json = this.extractAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void requestAd(String sourceErrorMessage, int errorCode) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceErrorMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
            interstitialAd.sendLossNotification(errorCode, 1, sourceErrorMessage);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base teardown runs first, then the SDK ad is destroyed if one was ever created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyAdReady() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(finalPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Returns true in every state, including before a load or after a failure. Callers cannot use
     * it to tell whether onADReceive has fired; loadSucceeded holds that instead.
     */
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建并加载插屏广告
     */
    @Override
    public void handleLoadFinish() {
        long startTime = System.currentTimeMillis();
        // Without an activity, the SDK ad cannot be built. The load fails at once: the state is
        // marked failed and loadFailed gets the message, plus a toast in debug builds. The early
        // return leaves interstitialAd as it was.
        if (getActivity() == null) {
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger3.info(positionId, errorMessage);
            markLoadFailed();
            loadFailed(errorMessage);
            if (AppSdk.isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + " " + errorMessage, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732149L) {
                System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The callbacks reach the outer instance only through the static helpers below, each
        // taking InterstitialAdProvider.this.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                Logger3.info(getPositionIdForClick(InterstitialAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListenerCheck(InterstitialAdProvider.this) != null) {
                    getClickListener(InterstitialAdProvider.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732149L) {
                    System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732149L) {
                    System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseListenerCheck(InterstitialAdProvider.this) != null) {
                    getCloseListener(InterstitialAdProvider.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732149L) {
                    System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732149L) {
                    System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                Logger3.info(getPositionIdForExposure(InterstitialAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getExposureListenerCheck(InterstitialAdProvider.this) != null) {
                    getExposureListener(InterstitialAdProvider.this).onAdDisplayed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732149L) {
                    System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                Logger3.info(getPositionIdForReceive(InterstitialAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                onPriceReceived(getInterstitialAd(InterstitialAdProvider.this).getECPM(), getInterstitialAd(InterstitialAdProvider.this).getECPMLevel());
                setConfigFromMap(getInterstitialAd(InterstitialAdProvider.this).getExtraInfo());
                setAdLoaded(InterstitialAdProvider.this, true);
                if (getReceiveListenerCheck(InterstitialAdProvider.this) != null) {
                    getReceiveListener(InterstitialAdProvider.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732149L) {
                    System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732149L) {
                    System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                Logger3.info(getPositionIdForError(InterstitialAdProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                requestUrl("", 0, 3);
                resetState(InterstitialAdProvider.this);
                recordError(InterstitialAdProvider.this, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732149L) {
                    System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732149L) {
                    System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732149L) {
                    System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // A null or empty slotId uses the three-argument constructor. Otherwise slotId goes in the
        // fifth argument, with null in the fourth.
        if (TextUtils.isEmpty(slotId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, placementId, adListener, null, slotId);
        }
        // The video option must be set after construction but before loadAD, so it applies to this
        // load. Note that interstitialAd is already assigned here, before any callback can run.
        applyVideoOption();
        interstitialAd.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the reason to the instance's loadFailed, so the anonymous listener can reach it.
     */
    public static void recordError(InterstitialAdProvider interstitialAdProvider, String errorMessage) {
        long startTime = System.currentTimeMillis();
        interstitialAdProvider.loadFailed(errorMessage);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the single inherited listener. Every listener helper below reads that same field, so
     * the helper pairs differ in name only.
     */
    public static AdListener6 getExposureListener(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = interstitialAdProvider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used only as the null test before getClickListener; it returns the same value that call
     * does.
     */
    public static AdListener6 getClickListenerCheck(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = interstitialAdProvider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Writes loadSucceeded and returns the value passed in. onADReceive always passes true.
     */
    public static boolean setAdLoaded(InterstitialAdProvider interstitialAdProvider, boolean loaded) {
        long startTime = System.currentTimeMillis();
        interstitialAdProvider.loadSucceeded = loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Every position-id helper returns the same inherited positionId; only the log line that uses
     * it differs.
     */
    public static String getPositionIdForReceive(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        String id = interstitialAdProvider.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Used after getReceiveListenerCheck has seen a non-null value to fire onAdLoaded.
     */
    public static AdListener6 getReceiveListener(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = interstitialAdProvider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Fires onAdClicked once the check helper has found the listener non-null.
     */
    public static AdListener6 getClickListener(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = interstitialAdProvider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the position id for the exposure log.
     */
    public static String getPositionIdForExposure(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        String id = interstitialAdProvider.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Supplies the position id for the click log.
     */
    public static String getPositionIdForClick(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        String id = interstitialAdProvider.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Marks the load failed on the instance. onNoAD calls it before recordError, so the state is
     * failed before loadFailed runs.
     */
    public static void resetState(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        interstitialAdProvider.markLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The null test that guards the onAdLoaded call in onADReceive.
     */
    public static AdListener6 getReceiveListenerCheck(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = interstitialAdProvider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the current SDK ad, or null before any successful handleLoadFinish. onADReceive
     * calls it three times without a null check.
     */
    public static UnifiedInterstitialAD getInterstitialAd(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD ad = interstitialAdProvider.interstitialAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Fires onAdClosed after getCloseListenerCheck has passed.
     */
    public static AdListener6 getCloseListener(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = interstitialAdProvider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * The null test that guards onAdDisplayed in onADExposure.
     */
    public static AdListener6 getExposureListenerCheck(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = interstitialAdProvider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Supplies the position id for the no-fill log.
     */
    public static String getPositionIdForError(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        String id = interstitialAdProvider.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * The null test that guards onAdClosed in onADClosed.
     */
    public static AdListener6 getCloseListenerCheck(InterstitialAdProvider interstitialAdProvider) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = interstitialAdProvider.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732149L) {
            System.out.println( elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

}
