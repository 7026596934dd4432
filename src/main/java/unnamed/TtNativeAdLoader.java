/*
 * Loads one native ad through the TTAdSdk library as a bidding loader. buildAdSlot11 builds the
 * request from placementId and, when present, adMarkup, and both getBidToken and handleLoadFinish
 * use it. handleLoadFinish requests ads asynchronously. Its listener either marks the load failed
 * and reports the message, or stores the first ad in nativeAd, wraps it in CsjNativeAdWrapper as
 * adView and calls onAdLoaded. nativeAd stays null until a load succeeds, which getMediaExtraInfo
 * and destroy depend on. The static helpers give the anonymous listener access to inherited
 * members, and every method prints its elapsed time when it exceeds a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲原生广告加载器（字节跳动）
 */
@Deprecated
public class TtNativeAdLoader extends BiddingAdLoader {
    /**
     * Assigned only in onNativeAdLoad after a non-empty result; destroy checks it for null before
     * use.
     */
    public TTNativeAd nativeAd;

    public TtNativeAdLoader(Context context, BaseAdLoader2 adParams, PositionConfigBean.PositionConfigItem positionConfig, AdListener6 listener, AdViewState adView, String tag) {
        super(context, adParams, positionConfig, listener, adView, tag);
    }

    public final AdSlot buildAdSlot11() {
        long start = System.currentTimeMillis();
        // Fixed request settings: deep links allowed, image size 600 by 257, native ad type 2 and
        // a single ad.
        AdSlot.Builder adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // Bid markup is attached only when it is non-empty, so a request made without a bid result
        // goes out as a plain slot.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlot.withBid(adMarkup);
        }
        // Runs after the fixed settings and before build, so the base class can add to or replace
        // them.
        configureBuilder(adSlot);
        AdSlot slot = adSlot.build();
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // 通过反射逐层读取原生广告内部对象，最终调用方法获取 JSON 信息
        JSONObject extraInfo = ReflectUtils
                .reflect((Object) ReflectUtils
                        .reflect((Object) ReflectUtils
                                .reflect(nativeAd)
                                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // A loader that never finished a load skips the SDK release and only runs the base
        // cleanup.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long start = System.currentTimeMillis();
        // Uses the same slot a load would use, so the token reflects the placementId and adMarkup
        // set at the time of the call.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot11(), false, 2);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    public void handleLoadFinish() {
        long start = System.currentTimeMillis();
        // The request is asynchronous: this method returns once loadNativeAd is issued, and the
        // results arrive through the listener below.
        TTAdNative adNative = createAdNative2();
        adNative.loadNativeAd(buildAdSlot11(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // The error text is the SDK code, then a decoded string, then the SDK message.
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                // The load is marked failed before loadFailed receives the message, and the
                // empty-result branch uses the same order.
                clearOnError(TtNativeAdLoader.this);
                reportError(TtNativeAdLoader.this, errorMsg);
                long dur = System.currentTimeMillis() - start;
                if (dur > 1706065732040L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> nativeAds) {
                long start = System.currentTimeMillis();
                // 检查是否有广告
                if (nativeAds == null || nativeAds.isEmpty()) {
                    clearOnEmpty(TtNativeAdLoader.this);
                    reportNoFill(TtNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long dur = System.currentTimeMillis() - start;
                    if (dur > 1706065732040L) {
                        System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first element is used, which matches the single ad requested through
                // setAdCount(1).
                nativeAd = nativeAds.get(0);
                // Passes the result of the SDK object's own getMediaExtraInfo, not the reflective
                // override in this class.
                handleReportParams(nativeAd.getMediaExtraInfo());
                setAdWrapper(TtNativeAdLoader.this, new CsjNativeAdWrapper(nativeAd, getListener(TtNativeAdLoader.this), TtNativeAdLoader.this));
                Logger3.info(getRequestId(TtNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 触发加载成功回调
                if (peekListener(TtNativeAdLoader.this) != null) {
                    getCallback(TtNativeAdLoader.this).onAdLoaded();
                }
                long dur = System.currentTimeMillis() - start;
                if (dur > 1706065732040L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        long start = System.currentTimeMillis();
        // Showing is handed to onShowAd in the base class with the given activity.
        onShowAd(activity);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same effect as clearOnEmpty: both call markLoadFailed on the loader.
     */
    public static void clearOnError(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.markLoadFailed();
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearOnEmpty(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.markLoadFailed();
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getCallback, getListener and peekListener each return the loader's listener field unchanged.
     */
    public static AdListener6 getCallback(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener6 adListener6 = loader.listener;
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    public static AdListener6 getListener(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener6 adListener6 = loader.listener;
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    public static String getRequestId(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        // The id used for logging is the inherited sessionId field.
        String string = loader.sessionId;
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public static AdListener6 peekListener(TtNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener6 adListener6 = loader.listener;
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Same effect as reportNoFill: the message is passed to loadFailed as given.
     */
    public static void reportError(TtNativeAdLoader loader, String msg) {
        long start = System.currentTimeMillis();
        loader.loadFailed(msg);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportNoFill(TtNativeAdLoader loader, String msg) {
        long start = System.currentTimeMillis();
        loader.loadFailed(msg);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the inherited adView with the wrapper and returns that same object, so the call can
     * be used as an expression.
     */
    public static BaseAdView setAdWrapper(TtNativeAdLoader loader, BaseAdView view) {
        long start = System.currentTimeMillis();
        loader.adView = view;
        long dur = System.currentTimeMillis() - start;
        if (dur > 1706065732055L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
