/*
 * Loads a banner ad through the ad SDK's UnifiedBannerView and connects its callbacks to the
 * shared AdListener6 and the bookkeeping in AdBaseLoader. handleLoadFinish builds the view with an
 * anonymous UnifiedBannerADListener and starts the load; the SDK then drives that listener, which
 * reaches back into this object through the static accessors. Win and loss outcomes go back to the
 * SDK through notifyAdReady and requestAd, showAd places the view into the container held by
 * viewState, and destroy releases it. readBannerJson reads the loaded ad's raw JSON from the SDK's
 * private fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtBannerAd extends AdBaseLoader {
    /**
     * Stays null until handleLoadFinish gets past its activity check, so every method that touches
     * it checks for null first, except readBannerJson.
     */
    private UnifiedBannerView bannerView;
    /**
     * Guards onNoAD so a failure is reported once; the callbacks here only ever set it to true.
     */
    private boolean failed;

    public GdtBannerAd(Context context, BaseAdLoader2 request, PositionConfigBean.PositionConfigItem positionItem, AdListener6 listener, AdViewState viewState, String logTag) {
        super(context, request, positionItem, listener, viewState, logTag);
    }

    /**
     * The static accessors from here down let the anonymous listener in handleLoadFinish read and
     * change this object's state. The listener getters all return the same listener field, so the
     * null check and the call in each callback act on one object.
     */
    public static UnifiedBannerView getBannerView(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        UnifiedBannerView bannerView = ad.bannerView;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerView;
    }

    public static AdListener6 getCloseListenerRef(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Delegates to markLoadFailed, which onNoAD calls before reporting the error message.
     */
    public static void invokeClearAd(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        ad.markLoadFailed();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener6 getExposureListenerRef(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the value it stored, so a caller can assign and test in one expression.
     */
    public static boolean setFailed(GdtBannerAd ad, boolean value) {
        long start = System.currentTimeMillis();
        ad.failed = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static AdListener6 getClickListener(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static boolean isFailed(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        boolean value = ad.failed;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static void invokeReportError(GdtBannerAd ad, String message) {
        long start = System.currentTimeMillis();
        ad.loadFailed(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener6 getClickListenerRef(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getLoadListener(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getLogTag(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        String tag = ad.signSuffix;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener6 getCloseListener(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getExposureListener(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getLoadListenerRef(GdtBannerAd ad) {
        long start = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    
    /**
     * Exposes readBannerJson as a plain Object and lets its reflection errors pass to the caller
     * as Throwable.
     */
    public Object getReportJson() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject result = readBannerJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void requestAd(String errorMessage, int errorCode) {
        long start = System.currentTimeMillis();
        if (bannerView != null) {
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
            bannerView.sendLossNotification(errorCode, 1, errorMessage);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The base class is torn down before the SDK view, and the view is destroyed only if one
        // was created.
        super.destroy();
        Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyAdReady() {
        long start = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(finalPrice);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleLoadFinish() {
        long start = System.currentTimeMillis();
        // UnifiedBannerView is constructed with an Activity, so without one the load fails at
        // once: the ad is marked failed, the error reaches loadFailed, debug builds also show a
        // short toast with the position id, and the method returns before any view or listener is
        // created.
        if (getActivity() == null) {
            String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger3.info(signSuffix, errMsg);
            markLoadFailed();
            loadFailed(errMsg);
            if (AppSdk.isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + " " + errMsg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732139L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The SDK calls back into this listener after loadAD. It reads outer state only through
        // the static accessors, so these callbacks always see the current listener and the failed
        // flag.
        UnifiedBannerADListener lis = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                long start = System.currentTimeMillis();
                Logger3.info(getLogTag(GdtBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                // Only the first onNoAD gets past this check: the flag is set after the failure is
                // reported, so a second no-ad callback logs its error code and does nothing more.
                // The error text passed on is the SDK error code, a fixed separator and the SDK
                // error message joined together.
                if (!isFailed(GdtBannerAd.this)) {
                    requestUrl("", 0, 3);
                    invokeClearAd(GdtBannerAd.this);
                    invokeReportError(GdtBannerAd.this, error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    setFailed(GdtBannerAd.this, true);
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732138L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long start = System.currentTimeMillis();
                // bannerView is assigned before loadAD runs, so it is set by the time this
                // callback arrives. The price and its level are read from the view first, then its
                // extra info map is applied as configuration, and only then is the listener told
                // the ad loaded, so that listener sees the updated price and settings.
                onPriceReceived(getBannerView(GdtBannerAd.this).getECPM(), getBannerView(GdtBannerAd.this).getECPMLevel());
                setConfigFromMap(getBannerView(GdtBannerAd.this).getExtraInfo());
                if (getLoadListener(GdtBannerAd.this) != null) {
                    getLoadListenerRef(GdtBannerAd.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732138L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                // An exposure from the SDK is passed to the listener's onAdTimeout method.
                if (getExposureListener(GdtBannerAd.this) != null) {
                    getExposureListenerRef(GdtBannerAd.this).onAdTimeout();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732138L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                if (getClickListener(GdtBannerAd.this) != null) {
                    getClickListenerRef(GdtBannerAd.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732138L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the application causes no listener call here; only the timing check
                // runs.
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732138L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long start = System.currentTimeMillis();
                // A close from the SDK is passed to the listener's onAdClosed method when a
                // listener is set.
                if (getCloseListener(GdtBannerAd.this) != null) {
                    getCloseListenerRef(GdtBannerAd.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732138L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity act = getActivity();
        // An empty or null slotId takes the shorter constructor; otherwise the five-argument form
        // passes null as its fourth argument and slotId as its fifth.
        if (TextUtils.isEmpty(slotId)) {
            bannerView = new UnifiedBannerView(act, positionId, lis);
        } else {
            bannerView = new UnifiedBannerView(act, positionId, lis, null, slotId);
        }
        // A refresh value of 0 is set before loadAD, so it already applies to the first load.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查广告状态
     *
     * @return true
     */
    
    public boolean isReady() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // The view is added only when it has no parent, so calling showAd again after it is
        // attached does nothing; it is also skipped while no view, view state or container exists.
        // Once added, removing the view from that container triggers destroy through the remove
        // listener.
        if (bannerView != null && viewState != null && viewState.getContainer() != null && bannerView.getParent() == null) {
            viewState.getContainer().addView(bannerView);
            ViewHierarchyHelper.attachRemoveListener(viewState.getContainer(), bannerView, this::destroy);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal object chain by reflection down to the ad's JSON data.
    public JSONObject readBannerJson() throws Throwable {
        long start = System.currentTimeMillis();
        Object bannerImpl = FieldReader.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object viewDelegate = FieldReader.getFieldValue(bannerImpl, bannerImpl.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adController = FieldReader.getFieldValue(viewDelegate, viewDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adManager = FieldReader.getFieldValue(adController, adController.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adLoader = FieldReader.getFieldValue(adManager, adManager.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adResponse = FieldReader.getFieldValue(adLoader, adLoader.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = FieldReader.getFieldValue(adResponse, adResponse.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adModel = FieldReader.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = FieldReader.getFieldValue(adModel, adModel.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field's value is cast to JSONObject, so a value of any other type throws
        // ClassCastException.
        JSONObject json = (JSONObject) FieldReader.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
