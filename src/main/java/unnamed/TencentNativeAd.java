/*
 * Adapts a Tencent unified native ad to the shared loader base class. handleLoadFinish builds an
 * SDK loader and asks for one ad. On success, the listener stores the first item in nativeAd,
 * passes its eCPM and extra info to the base, wraps it as adView and notifies the listener. On
 * failure, it marks the load failed. As a bidding source, this class sends win and loss notices
 * for the stored item, and most other calls skip their SDK work while nativeAd is null. The static
 * accessors at the end let the anonymous listener read and write the instance's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

/**
 * 优量汇原生广告
 */
public class TencentNativeAd extends AdBaseLoader {
    /**
     * The single ad item kept from the latest successful load; it stays null until onADLoaded gets
     * a non-empty list, and the null checks below skip SDK calls in that case.
     */
    private NativeUnifiedADData nativeAd;

    public TencentNativeAd(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem positionConfig, AdListener6 listener, AdViewState adState, String sourceKey) {
        super(context, adLoader, positionConfig, listener, adState, sourceKey);
    }

    
    /**
     * Returns the same JSONObject that readAdJson builds, typed as Object; any failure during the
     * reflective reads propagates to the caller as a Throwable.
     */
    public Object getRawJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = readAdJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Sends a bidding loss notice for the stored item: s and i are first written to the debug log
     * under signSuffix, then passed to sendLossNotification as (i, 1, s). Nothing is sent when no
     * ad has loaded.
     */
    @Override
    public void requestAd(String s, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.nativeAd != null) {
            Logger3.debugChunked(this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            this.nativeAd.sendLossNotification(i, 1, s);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a bidding win notice carrying finalPrice from the base class, but only if an ad item
     * has been stored.
     */
    @Override
    public void notifyAdReady() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.nativeAd != null) {
            this.nativeAd.sendWinNotification(this.finalPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts loading; the result arrives later through one of the two listener callbacks below,
     * not through a return value.
     */
    @Override
    public void handleLoadFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeADUnifiedListener nativeAdListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as a failed load. It falls through to
                // notifyLoadFailed rather than onNoAD, so no error code or message reaches
                // loadFailed in that case.
                if (list != null && !list.isEmpty()) {
                    // Only the first item is kept, matching the count of 1 passed to loadData.
                    TencentNativeAd.setNativeAd(TencentNativeAd.this, list.get(0));
                    TencentNativeAd tencentNativeAd2 = TencentNativeAd.this;
                    // The eCPM and eCPM level reach the base price handling before the wrapper is
                    // built and before the listener hears of the load.
                    tencentNativeAd2.onPriceReceived(TencentNativeAd.getNativeAd(tencentNativeAd2).getECPM(), TencentNativeAd.getNativeAd(TencentNativeAd.this).getECPMLevel());
                    TencentNativeAd tencentNativeAd3 = TencentNativeAd.this;
                    // Hands the item's extra info map to the base configuration.
                    tencentNativeAd3.setConfigFromMap(TencentNativeAd.getNativeAd(tencentNativeAd3).getExtraInfo());
                    // The wrapper gets the item, appId (through getSourceKey), the source type,
                    // positionId and the listener; it becomes adView, which showAd later reuses.
                    TencentNativeAd.setAdWrapper(TencentNativeAd.this, new GdtNativeAd(TencentNativeAd.getNativeAd(TencentNativeAd.this), null, TencentNativeAd.getSourceKey(TencentNativeAd.this), TencentNativeAd.this.getAdSourceType(), TencentNativeAd.getPosId(TencentNativeAd.this), TencentNativeAd.getCallback(TencentNativeAd.this)));
                    // The loaded flag is set before the listener is told, so a listener that reads
                    // it during onAdLoaded sees true.
                    TencentNativeAd.setLoaded(TencentNativeAd.this, true);
                    // The null check uses getListener and the call uses getAdListener; both read
                    // the same listener field.
                    if (TencentNativeAd.getListener(TencentNativeAd.this) != null) {
                        TencentNativeAd.getAdListener(TencentNativeAd.this).onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732146L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                TencentNativeAd.notifyLoadFailed(TencentNativeAd.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732146L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // Calls requestUrl with fixed arguments before the failure is logged and reported.
                TencentNativeAd.this.requestUrl("", 0, 3);
                Logger3.error(TencentNativeAd.getLogTag(TencentNativeAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Marks the load failed first, then passes the error code and message, joined into
                // one string, to loadFailed.
                TencentNativeAd.dismissAd(TencentNativeAd.this);
                TencentNativeAd.reportError(TencentNativeAd.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732146L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Uses the three-argument constructor when slotId is null or empty (TextUtils.isEmpty
        // treats both alike); otherwise slotId is passed as a fourth argument.
        NativeUnifiedAD nativeUnifiedAd = TextUtils.isEmpty(this.slotId) ? new NativeUnifiedAD(this.context, this.positionId, nativeAdListener) : new NativeUnifiedAD(this.context, this.positionId, nativeAdListener, this.slotId);
        // Requests exactly one ad.
        nativeUnifiedAd.loadData(1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, marking this source as bidding.
     */
    @Override
    public boolean isBiddingType() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always true.
     */
    @Override
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Only NativeAdStyle29 layouts get the app details filled in before base wrapping; any other
     * layout goes straight to the base method.
     */
    @Override
    public NativeAdLayout wrapResponse(NativeAdLayout nativeAdLayout) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdLayout instanceof NativeAdStyle29) {
            applyAppInfo((NativeAdStyle29) nativeAdLayout);
        }
        NativeAdLayout wrapped = super.wrapResponse(nativeAdLayout);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapped;
    }

    /**
     * When adView exists, its listener is replaced with a CompositeAdListener around
     * this.listener. That listener's timeout override only calls the parent. onShowAd runs whether
     * or not a view exists.
     */
    @Override
    public void showAd(final Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adView != null) {
            this.adView.setListener(new CompositeAdListener(this.listener, null) {
                @Override
                public void onAdTimeout() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdTimeout();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732147L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        onShowAd(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies version name, author name, privacy agreement and permissions URL from the ad's app
     * info. The layout is left unchanged when no ad is stored or the ad has no app info.
     */
    public void applyAppInfo(NativeAdStyle29 nativeAdStyle29) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!(this.nativeAd == null || this.nativeAd.getAppMiitInfo() == null)) {
            nativeAdStyle29.setVersionName(this.nativeAd.getAppMiitInfo().getVersionName());
            nativeAdStyle29.setAuthorName(this.nativeAd.getAppMiitInfo().getAuthorName());
            nativeAdStyle29.setPrivacyAgreement(this.nativeAd.getAppMiitInfo().getPrivacyAgreement());
            nativeAdStyle29.setPermissionsUrl(this.nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK's internal ad JSON through a chain of reflective field lookups.
    public JSONObject readAdJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Requires a stored ad: with nativeAd null, nativeAd.getClass() throws
        // NullPointerException, and likewise a null result from the first or second lookup fails
        // on its getClass() call.
        NativeUnifiedADData nativeAd = this.nativeAd;
        Object inner = FieldReader.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerData = FieldReader.getFieldValue(inner, inner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The third field is looked up on the superclass of the second object's class, not on the
        // class itself, and the result is cast to JSONObject.
        JSONObject jsonObject = (JSONObject) FieldReader.getFieldValue(innerData, innerData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Base teardown runs before the SDK ad is destroyed; nativeAd keeps its reference afterwards.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Resumes the base state first, then the SDK ad if one is stored, in the same order as
     * destroy.
     */
    public void resumeAd() {
        long currentTimeMillis = System.currentTimeMillis();
        super.resumeAd();
        if (this.nativeAd != null) {
            this.nativeAd.resume();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the wrapper as adView and returns the same object; onADLoaded uses it so that showAd
     * can later find the view.
     */
    public static BaseAdView setAdWrapper(TencentNativeAd tencentNativeAd, BaseAdView baseAdView) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAd.adView = baseAdView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAdView;
    }

    /**
     * Reads the same listener field as getAdListener and getCallback.
     */
    public static AdListener6 getListener(TencentNativeAd tencentNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 listener = tencentNativeAd.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Lets the listener read the stored item right after setNativeAd has written it.
     */
    public static NativeUnifiedADData getNativeAd(TencentNativeAd tencentNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedADData nativeAd = tencentNativeAd.nativeAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAd;
    }

    /**
     * Sets loadSucceeded and returns the value passed in.
     */
    public static boolean setLoaded(TencentNativeAd tencentNativeAd, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAd.loadSucceeded = z;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Same field as getListener; onADLoaded calls onAdLoaded on the result.
     */
    public static AdListener6 getAdListener(TencentNativeAd tencentNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 listener = tencentNativeAd.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Forwards the joined error code and message to the base loadFailed.
     */
    public static void reportError(TencentNativeAd tencentNativeAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAd.loadFailed(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls markLoadFailed, as notifyLoadFailed does; onNoAD uses this one before reportError.
     */
    public static void dismissAd(TencentNativeAd tencentNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAd.markLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the item and returns it; this is the only place shown that assigns nativeAd.
     */
    public static NativeUnifiedADData setNativeAd(TencentNativeAd tencentNativeAd, NativeUnifiedADData nativeUnifiedADData) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAd.nativeAd = nativeUnifiedADData;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeUnifiedADData;
    }

    /**
     * Used for the empty or null list case; it only marks the failure, with no message.
     */
    public static void notifyLoadFailed(TencentNativeAd tencentNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAd.markLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns appId, which GdtNativeAd receives as its third constructor argument.
     */
    public static String getSourceKey(TencentNativeAd tencentNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String sourceKey = tencentNativeAd.appId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceKey;
    }

    /**
     * Returns signSuffix, the tag onNoAD uses for its error log; requestAd uses it directly for
     * debug output.
     */
    public static String getLogTag(TencentNativeAd tencentNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String signSuffix = tencentNativeAd.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signSuffix;
    }

    /**
     * Returns listener for the GdtNativeAd constructor.
     */
    public static AdListener6 getCallback(TencentNativeAd tencentNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 listener = tencentNativeAd.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns positionId, the same value that is passed to the SDK loader and to the wrapper.
     */
    public static String getPosId(TencentNativeAd tencentNativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String positionId = tencentNativeAd.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

}
