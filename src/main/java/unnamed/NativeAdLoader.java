/*
 * Loads one native ad through the KsAdSDK load manager and exposes it to the bidding base class.
 * The load callback keeps only the first returned ad, reports its media extra info, wraps it in a
 * KsNativeAdWrapper as the ad view and then notifies the listener. An empty result or an SDK error
 * marks the load failed and reports a message. Static helpers let other classes read or replace
 * the stored ad, view and listener and report failures. getSdkAdInfo reads the ad's AdInfo by
 * reflection, so it needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class NativeAdLoader extends KsBidAdBase {

    /**
     * The ad from the most recent successful load; null until onNativeAdLoad stores one or
     * setNativeAd assigns it.
     */
    private KsNativeAd nativeAd;

    public NativeAdLoader(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem2,
                          AdListener6 adListener6, AdViewState adHolder, String signSuffix) {
        super(context, baseAdLoader2, positionConfigItem2, adListener6, adHolder, signSuffix);
    }

    
    /**
     * Looks up the ad's private field by the decoded name, forces access and casts its value to
     * AdInfo. Throws NullPointerException if no ad is stored yet, NoSuchFieldException if the ad's
     * class lacks that field, and ClassCastException if the field holds another type.
     */
    public Object getSdkAdInfo() throws Throwable {
        long now = System.currentTimeMillis();
        try {
            // the SDK keeps its AdInfo in a private field of the native ad
            Field privateStringField = nativeAd.getClass().getDeclaredField(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            privateStringField.setAccessible(true);
            return (AdInfo) privateStringField.get(nativeAd);
        } finally {
            // Measures how long the body took and prints that time with a decoded message only
            // when it exceeds the fixed threshold; each method here ends with the same check, and
            // it does not alter the value the method returns.
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void handleLoadFinish() {
        long now = System.currentTimeMillis();
        try {
            // Hands loadAd to runWhenReady from the base class instead of running it inline here.
            runWhenReady(this::loadAd);
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean isBidValid() {
        long now = System.currentTimeMillis();
        try {
            // Accepts every bid; the answer never depends on the stored ad or the load state.
            return true;
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onActivity(Activity activity) {
        long now = System.currentTimeMillis();
        try {
            // Showing is left to onShowAd, which receives the same activity.
            onShowAd(activity);
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void requestNativeAd() {
        long now = System.currentTimeMillis();
        try {
            // A fresh scene is built for each request, and results arrive later in the listener
            // below rather than as a return value.
            KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {

                @Override
                public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                    long now = System.currentTimeMillis();
                    try {
                        // Only the first ad counts: a null list, an empty list or a null first
                        // entry all take the failure branch, and a list of three ads keeps
                        // list.get(0) and drops the other two.
                        if (list != null && !list.isEmpty() && null != list.get(0)) {
                            // Order matters here: nativeAd and adView are set before onAdLoaded
                            // fires, so a listener that reads them from that callback finds the
                            // new ad and its wrapper.
                            nativeAd = list.get(0);
                            reportExtra(nativeAd.getMediaExtraInfo());
                            adView = new KsNativeAdWrapper(nativeAd, listener);
                            if (listener != null) {
                                listener.onAdLoaded();
                            }
                        } else {
                            // Failure state is marked before loadFailed reports the decoded
                            // message, the same order onError uses.
                            markLoadFailed();
                            loadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } finally {
                        long diff = System.currentTimeMillis() - now;
                        if (diff > 1706065732098L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    long now = System.currentTimeMillis();
                    try {
                        Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        markLoadFailed();
                        // The failure text joins the SDK code, a decoded separator and the SDK
                        // message, so code 40003 yields "40003", then the separator, then msg.
                        loadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    } finally {
                        long diff = System.currentTimeMillis() - now;
                        if (diff > 1706065732098L) {
                            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The static helpers below read or write this loader's private and inherited state for callers
     * outside the class; this one returns null before any successful load.
     */
    public static KsNativeAd getNativeAd(NativeAdLoader loader) {
        long now = System.currentTimeMillis();
        try {
            return loader.nativeAd;
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Forwards msg to loadFailed without marking the load failed first; reportNoAd does exactly
     * the same.
     */
    public static void reportLoadError(NativeAdLoader loader, String msg) {
        long now = System.currentTimeMillis();
        try {
            loader.loadFailed(msg);
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * getListener, getAdListener and getViewListener all return the same listener field.
     */
    public static AdListener6 getListener(NativeAdLoader loader) {
        long now = System.currentTimeMillis();
        try {
            return loader.listener;
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the value just assigned, so a caller can set and use the ad in one expression.
     */
    public static KsNativeAd setNativeAd(NativeAdLoader loader, KsNativeAd nativeAd) {
        long now = System.currentTimeMillis();
        try {
            return loader.nativeAd = nativeAd;
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Replaces the view that onNativeAdLoad would otherwise set to a KsNativeAdWrapper, and
     * returns the new view.
     */
    public static BaseAdView<?> setAdHolder(NativeAdLoader loader, BaseAdView<?> container) {
        long now = System.currentTimeMillis();
        try {
            return loader.adView = container;
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportNoAd(NativeAdLoader loader, String msg) {
        long now = System.currentTimeMillis();
        try {
            loader.loadFailed(msg);
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdListener6 getAdListener(NativeAdLoader loader) {
        long now = System.currentTimeMillis();
        try {
            return loader.listener;
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static AdListener6 getViewListener(NativeAdLoader loader) {
        long now = System.currentTimeMillis();
        try {
            return loader.listener;
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only marks the load failed; unlike onError it reports no message. clearAfterNoFill behaves
     * identically.
     */
    public static void clearAfterError(NativeAdLoader loader) {
        long now = System.currentTimeMillis();
        try {
            loader.markLoadFailed();
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void clearAfterNoFill(NativeAdLoader loader) {
        long now = System.currentTimeMillis();
        try {
            loader.markLoadFailed();
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns signSuffix, the same value onError passes first to Logger3.info.
     */
    public static String getAdKey(NativeAdLoader loader) {
        long now = System.currentTimeMillis();
        try {
            return loader.signSuffix;
        } finally {
            long diff = System.currentTimeMillis() - now;
            if (diff > 1706065732098L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
