/*
 * Loads one native ad through the openadsdk API for a bidding slot and hands the result to the
 * inherited loader machinery. buildAdSlot7 builds the request for both getBidToken and
 * handleLoadFinish. The load callback stores the first returned ad in nativeAd, wraps it as the
 * loader's adView and notifies the listener. Errors and empty results both mark the load failed
 * and report a reason. destroy releases nativeAd, and the static helpers only read or write
 * inherited fields so that the anonymous listener can reach them.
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
 * 头条 原生 加载器
 */
public class TTNativeAdLoader extends BiddingAdLoader {
    /**
     * Null until a load returns at least one ad; getMediaExtraInfo and destroy both read it, and
     * only destroy checks it for null.
     */
    public TTNativeAd nativeAd;

    public TTNativeAdLoader(Context context, BaseAdLoader2 baseAdLoader2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 myAdListener, AdViewState adViewState, String s) {
        super(context, baseAdLoader2, positionConfigItem, myAdListener, adViewState, s);
    }

    /**
     * Builds a fresh AdSlot on each call and asks for a single ad. Both the bid token request and
     * the actual load use it, so a setting changed here affects both.
     */
    public final AdSlot buildAdSlot7() {
        long j_mseconds = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                // 广告位id
                .setCodeId(codeId)
                // 支持deeplink
                .setSupportDeepLink(true)
                // 图片尺寸
                .setImageAcceptedSize(600, 257)
                // 原生广告类型
                .setNativeAdType(1)
                .setAdCount(1);
        // When bid markup is present, withBid attaches it to the slot; with null or empty markup
        // the slot stays a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The inherited hook runs after the fixed settings and before build, so any value it sets
        // takes precedence over the ones above.
        configureBuilder(builder);
        AdSlot adSlot = builder.build();

        long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732043L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adSlot;
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long j_mseconds = System.currentTimeMillis();
        // Reads two nested fields of nativeAd by reflection, then calls a method on the innermost
        // object and returns its JSONObject. A missing field or method surfaces through the
        // declared Throwable.
        ReflectUtils reflect = ReflectUtils.reflect(nativeAd);
        reflect = ReflectUtils.reflect((Object) reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get());
        reflect = ReflectUtils.reflect((Object) reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get());
        JSONObject result = reflect.method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732043L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    @Override
    public void destroy() {
        long j_mseconds = System.currentTimeMillis();
        // nativeAd stays null if no load ever succeeded, so the ad is destroyed only when present,
        // while the base cleanup runs either way.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();

        long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732043L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public String getBidToken() {
        long j_mseconds = System.currentTimeMillis();
        // The token comes from a newly built slot that uses the current codeId and adMarkup.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), false, 1);
        long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732043L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return token;
    }

    @Override
    public void handleLoadFinish() {
        long j_mseconds = System.currentTimeMillis();
        // The outcome arrives only through the listener callbacks below, not through a return
        // value.
        AdSlot adSlot = buildAdSlot7();
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long j_mseconds = System.currentTimeMillis();
                // The failed state is set before the failure is reported. The reason joins the
                // numeric code and the message with a decoded string.
                clearLoadingForError(TTNativeAdLoader.this);
                reportLoadFailure(TTNativeAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732002L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long j_mseconds = System.currentTimeMillis();
                // A null or empty list takes the same path as an error, with a fixed decoded
                // reason in place of a code.
                if (ads == null || ads.isEmpty()) {
                    clearLoadingForEmpty(TTNativeAdLoader.this);
                    reportEmptyLoad(TTNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732002L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return;
                }
                // Only the first ad is kept; the slot asks for one, and any extra entries are
                // ignored.
                nativeAd = ads.get(0);
                // Reporting parameters come from the ad's own media extra info and are read before
                // the ad view is built.
                handleReportParams(nativeAd.getMediaExtraInfo());
                // The wrapper receives the ad, the listener and this loader, and is stored as the
                // loader's adView.
                setAdView(TTNativeAdLoader.this, new CsjNativeAdWrapper(nativeAd, getListener(TTNativeAdLoader.this), TTNativeAdLoader.this));
                Logger3.info(getPosId(TTNativeAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null listener only skips the loaded notification; the ad and its view stay
                // stored either way.
                if (listenerForCheck(TTNativeAdLoader.this) != null) {
                    listenerForCallback(TTNativeAdLoader.this).onAdLoaded();
                }

                long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732002L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });

        long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732043L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void show(Activity activity) {
        long j_mseconds = System.currentTimeMillis();
        // Display is left to the inherited onShowAd, which receives the activity.
        onShowAd(activity);

        long duration = System.currentTimeMillis() - j_mseconds;if(duration > 1706065732043L){System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    /**
     * getListener, listenerForCallback and listenerForCheck each return the same listener field; a
     * null loader throws NullPointerException.
     */
    public static AdListener6 getListener(TTNativeAdLoader loader) {
            long j_mseconds_always = System.currentTimeMillis();
            AdListener6 ret_instancce = loader.listener;

            long duration_always = System.currentTimeMillis() - j_mseconds_always;if(duration_always > 1706065732043L){System.out.println(duration_always + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return ret_instancce;
    }

    /**
     * Used for an empty result, and it does the same markLoadFailed call as clearLoadingForError.
     */
    public static void clearLoadingForEmpty(TTNativeAdLoader loader) {
        long j_mseconds_always = System.currentTimeMillis();
        loader.markLoadFailed();

        long duration_always = System.currentTimeMillis() - j_mseconds_always;if(duration_always > 1706065732043L){System.out.println(duration_always + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Stores the view in the loader and returns the same instance.
     */
    public static BaseAdView setAdView(TTNativeAdLoader loader, BaseAdView adview) {
        long j_mseconds_always = System.currentTimeMillis();
        loader.adView = adview;

        long duration_always = System.currentTimeMillis() - j_mseconds_always;if(duration_always > 1706065732043L){System.out.println(duration_always + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adview;
    }

    public static void clearLoadingForError(TTNativeAdLoader loader) {
        long j_mseconds_always = System.currentTimeMillis();
        loader.markLoadFailed();

        long duration_always = System.currentTimeMillis() - j_mseconds_always;if(duration_always > 1706065732043L){System.out.println(duration_always + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * This method and reportEmptyLoad both pass the text unchanged to loadFailed; only their
     * callers differ.
     */
    public static void reportLoadFailure(TTNativeAdLoader loader, String value) {
        long j_mseconds_always = System.currentTimeMillis();
        loader.loadFailed(value);

        long duration_always = System.currentTimeMillis() - j_mseconds_always;if(duration_always > 1706065732043L){System.out.println(duration_always + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void reportEmptyLoad(TTNativeAdLoader loader, String value) {
        long j_mseconds_always = System.currentTimeMillis();
        loader.loadFailed(value);

        long duration_always = System.currentTimeMillis() - j_mseconds_always;if(duration_always > 1706065732043L){System.out.println(duration_always + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static AdListener6 listenerForCallback(TTNativeAdLoader loader) {
            long j_mseconds_always = System.currentTimeMillis();
            AdListener6 ret_instancce = loader.listener;

            long duration_always = System.currentTimeMillis() - j_mseconds_always;if(duration_always > 1706065732043L){System.out.println(duration_always + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return ret_instancce;
    }

    public static String getPosId(TTNativeAdLoader loader) {
        long j_mseconds_always = System.currentTimeMillis();
        String ret_instancce = loader.positionId;

        long duration_always = System.currentTimeMillis() - j_mseconds_always;if(duration_always > 1706065732043L){System.out.println(duration_always + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ret_instancce;
    }

    public static AdListener6 listenerForCheck(TTNativeAdLoader loader) {
            long j_mseconds_always = System.currentTimeMillis();
            AdListener6 ret_instancce = loader.listener;

            long duration_always = System.currentTimeMillis() - j_mseconds_always;if(duration_always > 1706065732043L){System.out.println(duration_always + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return ret_instancce;
    }
}
