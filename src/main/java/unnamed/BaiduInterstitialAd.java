/*
 * Wraps a Baidu express interstitial ad as one ad source for the shared loader framework. loadAd
 * builds the SDK ad for positionId, attaches a listener and starts the request, and showAd later
 * displays it only if the SDK reports it ready. SDK callbacks go through the static accessors at
 * the bottom, which read back the inherited listener, signSuffix or expressAd fields, so events
 * reach the AdListener6 given to the constructor. Failure and no-fill both report through
 * notifyFailure and then call release(). Each method times its body with two clock reads and
 * prints the elapsed milliseconds only when they exceed a fixed limit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度插屏广告的广告源。
 */
public class BaiduInterstitialAd extends BaseAdLoader {

    /**
     * Set by loadAd and null until it first runs; showAd and onBidLoss check it for null before
     * use, and getExpressAd hands it to the ECPM step in onVideoDownloadSuccess.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Passes every argument straight to BaseAdLoader and creates no SDK object, so loadAd must run
     * before showAd can find a ready ad.
     */
    public BaiduInterstitialAd(Context context, BaseAdLoader2 adRequest, PositionConfigBean.PositionConfigItem requestInfoBean, AdListener6 listener, AdViewState adViewState, String adId) {
        super(context, adRequest, requestInfoBean, listener, adViewState, adId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // The two clock reads bracket the body; their difference is the elapsed milliseconds,
        // printed with a StringDecoder string only when it exceeds the fixed limit in the
        // condition. The same pattern repeats in every method below.
        long o = System.currentTimeMillis();
        // The result is the constant INTERACTION whatever the loader's state, so it can be asked
        // for before loadAd.
        AdSourceType type = AdSourceType.INTERACTION;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return type;
    }

    @Override
    public void loadAd() {
        long o = System.currentTimeMillis();
        // Each call creates a new SDK ad object and overwrites the field, so later callbacks,
        // showAd and onBidLoss act on the latest one.
        expressAd = new ExpressInterstitialAd(context, positionId);
        expressAd.setAppSid(AppSdk.getAppSettings().getServerTime());
        // The listener is attached before load() is called further down, so the SDK already has a
        // receiver for every load callback.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdFailed(int i, String s) {
                long o = System.currentTimeMillis();
                // Every log call in these callbacks uses signSuffix as the tag and a StringDecoder
                // string as the message.
                Logger3.info(getAdIdForFailed(BaiduInterstitialAd.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The SDK's error code and message are forwarded unchanged to notifyFailure, and
                // release() runs only after that report.
                notifyFailed(BaiduInterstitialAd.this, i, s);
                cleanupAfterFailure(BaiduInterstitialAd.this);
                long s0 = System.currentTimeMillis();
                if (s0 - o > 1706065732264L) {
                    System.out.println((s0 - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADLoaded() {
                long o = System.currentTimeMillis();
                // Only logs; the owner is told the ad has loaded from onVideoDownloadSuccess, not
                // from here.
                Logger3.info(getAdIdForLoaded(BaiduInterstitialAd.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long s = System.currentTimeMillis();
                if (s - o > 1706065732264L) {
                    System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long o = System.currentTimeMillis();
                Logger3.info(getAdId(BaiduInterstitialAd.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // No-fill takes the same path as onAdFailed: notifyFailure with the SDK's code and
                // message, then release().
                notifyNoAd(BaiduInterstitialAd.this, i, s);
                cleanupAfterNoAd(BaiduInterstitialAd.this);
                long s0 = System.currentTimeMillis();
                if (s0 - o > 1706065732264L) {
                    System.out.println((s0 - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADExposed() {
                long o = System.currentTimeMillis();
                Logger3.info(getAdIdForExposureFailed(BaiduInterstitialAd.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (getExposureListenerB(BaiduInterstitialAd.this) != null) {
                    getExposureListenerA(BaiduInterstitialAd.this).onAdTimeout();
                }
                long s = System.currentTimeMillis();
                if (s - o > 1706065732264L) {
                    System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long o = System.currentTimeMillis();
                // Exposure failure is reported with the fixed code -100, the same code showAd uses
                // when no ready ad exists.
                notifyFailure(-100, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long s = System.currentTimeMillis();
                if (s - o > 1706065732264L) {
                    System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdClick() {
                long o = System.currentTimeMillis();
                Logger3.info(getAdIdForClick(BaiduInterstitialAd.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The null check and the call use different accessors, but both return the same
                // listener field, so the check guards the very object being called.
                if (getClickListenerCheck(BaiduInterstitialAd.this) != null) {
                    getClickListener(BaiduInterstitialAd.this).onAdClicked();
                }
                long s = System.currentTimeMillis();
                if (s - o > 1706065732264L) {
                    System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdClose() {
                long o = System.currentTimeMillis();
                Logger3.info(getAdIdForClose(BaiduInterstitialAd.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                // As with clicks, both accessors read ad.listener; with a null listener the close
                // is only logged.
                if (getCloseListener(BaiduInterstitialAd.this) != null) {
                    getCloseCallback(BaiduInterstitialAd.this).onAdClosed();
                }
                long s = System.currentTimeMillis();
                if (s - o > 1706065732264L) {
                    System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onLpClosed() {
                long o = System.currentTimeMillis();
                // Landing-page close is only logged; no listener method is called.
                Logger3.info(getAdIdForLpClosed(BaiduInterstitialAd.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long s = System.currentTimeMillis();
                if (s - o > 1706065732264L) {
                    System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long o = System.currentTimeMillis();
                // Cache success is only logged and does not by itself mark the ad as loaded.
                Logger3.info(getAdIdForCache(BaiduInterstitialAd.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long s = System.currentTimeMillis();
                if (s - o > 1706065732264L) {
                    System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long o = System.currentTimeMillis();
                // Cache failure is only logged; it does not call notifyFailure or release().
                Logger3.info(getAdIdForCacheFailed(BaiduInterstitialAd.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long s = System.currentTimeMillis();
                if (s - o > 1706065732264L) {
                    System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long o = System.currentTimeMillis();
                // When isStatusReady() holds, the SDK's ECPM level is converted to a double by
                // parseRatio and stored through setEcpm before onAdLoaded fires, so the price is
                // already set when the owner hears of the load. Otherwise the stored ECPM is left
                // as it was.
                if (isStatusReady()) {
                    double ecpmPrice = parseRatio(getExpressAd(BaiduInterstitialAd.this).getECPMLevel());
                    setEcpm(BaiduInterstitialAd.this, ecpmPrice);
                }
                // This callback is the only place in the class that calls onAdLoaded; the null
                // check and the call again read the same listener field.
                if (getLoadListener(BaiduInterstitialAd.this) != null) {
                    Logger3.info(getAdIdForVideoSuccess(BaiduInterstitialAd.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                    getLoadedListener(BaiduInterstitialAd.this).onAdLoaded();
                }
                long s = System.currentTimeMillis();
                if (s - o > 1706065732264L) {
                    System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long o = System.currentTimeMillis();
                // A failed video download is only logged; it does not call notifyFailure.
                Logger3.info(getAdIdForVideoFailed(BaiduInterstitialAd.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long s = System.currentTimeMillis();
                if (s - o > 1706065732264L) {
                    System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        // Parameters from the inherited builder are applied before load() so the request carries
        // them.
        expressAd.setRequestParameters(buildRequestParameters().build());
        // Results of the request are reported through the listener callbacks registered above.
        expressAd.load();
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long o = System.currentTimeMillis();
        // Shows only when an SDK ad exists and isReady() is true; before loadAd, or while the SDK
        // reports not ready, the owner gets notifyFailure with code -100 instead of an exception.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyFailure(-100, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public Object loadSource() throws Throwable {
        // Reflection failures are not caught here; they leave through the throws Throwable clause,
        // and the inner object found two field levels down is returned as is.
        long o = System.currentTimeMillis();
        // Reads the SDK's internal ad object through two nested fields.
        Object source = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[] {}, new byte[] {})).get())
                .field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return source;
    }

    @Override
    public void onBidLoss(AdLoader nextLoader) {
        long o = System.currentTimeMillis();
        // The base class handles bid loss first; the SDK is told of the loss only when an ad
        // object exists, so before loadAd this reduces to the super call.
        super.onBidLoss(nextLoader);
        if (expressAd != null) {
            // The same ratio label is both logged and passed to biddingFail, together with the
            // report map built from nextLoader.
            String biddingExpression = getRatioLabel();
            HashMap reportMap = buildReportMap(nextLoader);
            // One chunked debug entry tagged with signSuffix records the platform name,
            // positionId, the label and the map.
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getPlatformName()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + biddingExpression
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + reportMap.toString());
            expressAd.biddingFail(biddingExpression, reportMap);
        }
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * These static accessors each return one field of the given ad: the AdListener6 ones read
     * ad.listener, the String ones read ad.signSuffix, and getExpressAd reads ad.expressAd. They
     * let the anonymous listener in loadAd reach the loader's fields; passing null for ad throws
     * NullPointerException.
     */
    public static AdListener6 getExposureListenerB(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        AdListener6 exposureListener = ad.listener;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return exposureListener;
    }

    /**
     * Returns signSuffix, which the callbacks use as the log tag no matter which event is logged.
     */
    public static String getAdIdForExposureFailed(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        String adIdForExposureFailed = ad.signSuffix;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adIdForExposureFailed;
    }

    public static AdListener6 getExposureListenerA(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        AdListener6 exposureListener = ad.listener;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return exposureListener;
    }

    public static String getAdId(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        String adId = ad.signSuffix;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adId;
    }

    public static String getAdIdForLoaded(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        String adIdForLoaded = ad.signSuffix;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adIdForLoaded;
    }

    public static AdListener6 getLoadListener(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        AdListener6 loadListener = ad.listener;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return loadListener;
    }

    public static String getAdIdForVideoFailed(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        String adIdForVideoFailed = ad.signSuffix;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adIdForVideoFailed;
    }

    public static AdListener6 getClickListener(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        AdListener6 clickListener = ad.listener;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return clickListener;
    }

    /**
     * Returns the current SDK object, null if loadAd has not run; its only caller here runs inside
     * a callback registered by loadAd, after the field was set.
     */
    public static ExpressInterstitialAd getExpressAd(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        ExpressInterstitialAd expressAd = ad.expressAd;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return expressAd;
    }

    /**
     * The parameter is Double, so the double from parseRatio is autoboxed at the call site before
     * ad.setEcpm receives it.
     */
    public static void setEcpm(BaiduInterstitialAd ad, Double ecpm) {
        long o = System.currentTimeMillis();
        ad.setEcpm(ecpm);
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static String getAdIdForVideoSuccess(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        String adIdForVideoSuccess = ad.signSuffix;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adIdForVideoSuccess;
    }

    public static AdListener6 getLoadedListener(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        AdListener6 loadedListener = ad.listener;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return loadedListener;
    }

    public static AdListener6 getClickListenerCheck(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        AdListener6 clickListener = ad.listener;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return clickListener;
    }

    public static String getAdIdForClick(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        String adIdForClick = ad.signSuffix;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adIdForClick;
    }

    public static AdListener6 getCloseListener(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        AdListener6 closeListener = ad.listener;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return closeListener;
    }

    public static AdListener6 getCloseCallback(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        AdListener6 closeListener = ad.listener;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return closeListener;
    }

    public static String getAdIdForClose(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        String adIdForClose = ad.signSuffix;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adIdForClose;
    }

    public static String getAdIdForCacheFailed(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        String adIdForCacheFailed = ad.signSuffix;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adIdForCacheFailed;
    }

    public static String getAdIdForLpClosed(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        String adIdForLpClosed = ad.signSuffix;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adIdForLpClosed;
    }

    public static String getAdIdForFailed(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        String adIdForFailed = ad.signSuffix;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adIdForFailed;
    }

    public static String getAdIdForCache(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        String adIdForCache = ad.signSuffix;
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adIdForCache;
    }

    /**
     * Same body as notifyFailed: both forward code and message to ad.notifyFailure unchanged and
     * differ only in which callback uses them.
     */
    public static void notifyNoAd(BaiduInterstitialAd ad, int i, String s) {
        long o = System.currentTimeMillis();
        ad.notifyFailure(i, s);
        long s0 = System.currentTimeMillis();
        if (s0 - o > 1706065732262L) {
            System.out.println((s0 - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Calls release() on the loader; onAdFailed calls it after notifyFailed, and cleanupAfterNoAd
     * does the same for no-fill.
     */
    public static void cleanupAfterFailure(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        ad.release();
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void notifyFailed(BaiduInterstitialAd ad, int i, String s) {
        long o = System.currentTimeMillis();
        ad.notifyFailure(i, s);
        long s0 = System.currentTimeMillis();
        if (s0 - o > 1706065732262L) {
            System.out.println((s0 - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void cleanupAfterNoAd(BaiduInterstitialAd ad) {
        long o = System.currentTimeMillis();
        ad.release();
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public boolean isAvailable() {
        long o = System.currentTimeMillis();
        // Availability is decided entirely by the base class; nothing about expressAd or isReady()
        // is checked here, so showAd still does its own readiness check.
        boolean available = super.isAvailable();
        long s = System.currentTimeMillis();
        if (s - o > 1706065732262L) {
            System.out.println((s - o) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return available;
    }
}
