/*
 * Loads one feed ad through the Baidu native SDK and adapts it to the shared loader base class,
 * which supplies the listener, placement id, status, adView and bidding helpers. loadAd starts an
 * asynchronous request. The SDK callback then either stores the first NativeResponse, records its
 * ECPM-derived price, wraps it in a BaiduNativeAd2 view and signals onAdLoaded, or records a
 * failure reason and calls loadNext. showAd later binds that view to the showing Activity and
 * marks the loader shown, while onBidLoss and a timeout hook report bidding outcomes through the
 * same NativeResponse. The static helpers are thin accessors that the anonymous callbacks call
 * instead of touching fields directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Feed-ad loader whose state lives mostly in the base class; loadAd must run and succeed before
 * showAd, loadSource or the bidding hooks have a response to work with.
 */
public class BaiduFeedAd2 extends BaseAdLoader {
    /**
     * First ad of the latest successful load; it is null until onNativeLoad receives a non-empty
     * list, and each later successful load replaces it.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per loader with the placement id from the base class, so every loadAd call
     * reuses the same manager and placement.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * The base constructor runs first and fills placementId, which the manager created below
     * depends on.
     */
    public BaiduFeedAd2(Context context, BaseAdLoader2 loader2, PositionConfigBean.PositionConfigItem item, AdListener6 listener, AdViewState state, String str) {
        super(context, loader2, item, listener, state, str);
        this.nativeManager = new BaiduNativeManager(context, this.placementId);
    }

    public static void fallbackAfterNoAd(BaiduFeedAd2 baiduFeedAd2) {
        // Records the start time, runs one action, and prints the elapsed milliseconds only when
        // they exceed the fixed constant; every static helper and override below repeats this
        // check around its single real action.
        long currentTimeMillis = System.currentTimeMillis();
        // Moves on to the next source after the SDK reported that no ad was available.
        baiduFeedAd2.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setFailReason(BaiduFeedAd2 baiduFeedAd2, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the failure text built in onNativeFail in the base class before the fallback
        // runs.
        baiduFeedAd2.recordLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the base class log tag; the other tag helpers below return the same signSuffix value
     * and differ only in which callback uses them.
     */
    public static String getErrorTag(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd2.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static BaseAdView setDisplayTarget(BaiduFeedAd2 baiduFeedAd2, BaseAdView baseAdView) {
        long currentTimeMillis = System.currentTimeMillis();
        // Installs the wrapped ad view that showAd later reads through this.adView, and returns
        // that same view.
        baiduFeedAd2.adView = baseAdView;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAdView;
    }

    /**
     * Returns the listener passed to the constructor; it may be null, which is why the load and
     * close callbacks check it before use.
     */
    public static AdListener6 getAdListener(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = baiduFeedAd2.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Placement id, used in the bid timeout log.
     */
    public static String getPlacementId(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd2.placementId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static NativeResponse setNativeResponse(BaiduFeedAd2 baiduFeedAd2, NativeResponse nativeResponse2) {
        long currentTimeMillis = System.currentTimeMillis();
        // Keeps the chosen response so later callbacks, showAd, loadSource and onBidLoss all see
        // the same ad.
        baiduFeedAd2.nativeResponse = nativeResponse2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse2;
    }

    public static String getClickTag(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd2.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void setEmptyReason(BaiduFeedAd2 baiduFeedAd2, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Records the reason for an empty result list through the same base method used for SDK
        // failures.
        baiduFeedAd2.recordLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same listener again; onNativeLoad reads it once for the null check and once more through
     * getLoadedHandler for the call.
     */
    public static AdListener6 getLoadedListener(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = baiduFeedAd2.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    public static AdListener6 getLoadedHandler(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = baiduFeedAd2.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    public static String getVideoTag(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd2.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static Context getContext(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = baiduFeedAd2.context;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static String getFailTag(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd2.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Fallback used after onNativeFail, with the same effect as the no-ad and empty-list
     * fallbacks.
     */
    public static void fallbackAfterFailure(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd2.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadTag(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd2.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getBidTag(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd2.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Hands the parsed price to the base class setEcpm; this is only called while the loader
     * status is ready.
     */
    public static void reportEcpmPrice(BaiduFeedAd2 baiduFeedAd2, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd2.setEcpm(d);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the no-ad reason built from the SDK code and message.
     */
    public static void setNoAdReason(BaiduFeedAd2 baiduFeedAd2, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd2.recordLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored response, which is null before any successful load.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeResponse2 = baiduFeedAd2.nativeResponse;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse2;
    }

    /**
     * Read for the null check in onLpClosed; getClosedListener supplies the same listener for the
     * actual call.
     */
    public static AdListener6 getCloseListener(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = baiduFeedAd2.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    public static String getVideoErrorTag(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd2.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener6 getClosedListener(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = baiduFeedAd2.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Moves to the next source when the SDK delivered a null or empty list.
     */
    public static void fallbackAfterEmpty(BaiduFeedAd2 baiduFeedAd2) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd2.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        // Availability is decided entirely by the base class; nothing specific to this loader is
        // added.
        boolean isAvailable = super.isAvailable();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always reports the FEED source type.
        AdSourceType adSourceType = AdSourceType.FEED;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the base class builder, so any per-request options are set
        // there.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app SID is set on each load, before the request starts, taking the value of
        // AppSdk.getAppSettings().getServerTime().
        this.nativeManager.setAppSid(AppSdk.getAppSettings().getServerTime());
        // The request is asynchronous: loadAd returns right after registering this listener, and
        // results arrive only through the callbacks below.
        this.nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                // When the landing page closes, the event is logged and then forwarded as
                // onAdClosed if a listener exists.
                Logger3.info(BaiduFeedAd2.getClickTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduFeedAd2.getCloseListener(BaiduFeedAd2.this) != null) {
                    BaiduFeedAd2.getClosedListener(BaiduFeedAd2.this).onAdClosed();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732261L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // Joins the numeric code and the SDK message around a decoded separator, so code
                // 403 with message m becomes 403, the separator, then m; the same string is logged
                // and stored.
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                Logger3.error(BaiduFeedAd2.getFailTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                // The failure reason is stored before loadNext, so the next source starts with the
                // reason already recorded.
                BaiduFeedAd2.setFailReason(BaiduFeedAd2.this, str2);
                BaiduFeedAd2.fallbackAfterFailure(BaiduFeedAd2.this);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732261L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger3.info(BaiduFeedAd2.getLoadTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list falls through to the empty-result path below, which records
                // a reason and loads the next source instead of signalling success.
                if (list != null && list.size() != 0) {
                    // Only the first response is used; any further ads in the list are ignored.
                    BaiduFeedAd2.setNativeResponse(BaiduFeedAd2.this, list.get(0));
                    // The price is recorded only while the base status is ready; otherwise the ad
                    // is still wrapped and reported as loaded, just without an ECPM from this
                    // step.
                    if (BaiduFeedAd2.this.isStatusReady()) {
                        BaiduFeedAd2 baiduFeedAd2 = BaiduFeedAd2.this;
                        // The SDK ECPM level string goes through the base parseRatio and is then
                        // stored as a Double via setEcpm.
                        BaiduFeedAd2.reportEcpmPrice(baiduFeedAd2, Double.valueOf(baiduFeedAd2.parseRatio(BaiduFeedAd2.getNativeResponse(baiduFeedAd2).getECPMLevel())));
                    }
                    BaiduFeedAd2 baiduFeedAd22 = BaiduFeedAd2.this;
                    // The display view gets the context and listener as they are now; showAd may
                    // later replace the context with the showing Activity.
                    BaiduFeedAd2.setDisplayTarget(baiduFeedAd22, new BaiduNativeAd2(BaiduFeedAd2.getContext(baiduFeedAd22), BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this), BaiduFeedAd2.getAdListener(BaiduFeedAd2.this)));
                    // onAdLoaded fires only after the response, price and view are all in place,
                    // so a listener reacting to it finds the ad ready to show.
                    if (BaiduFeedAd2.getLoadedListener(BaiduFeedAd2.this) != null) {
                        BaiduFeedAd2.getLoadedHandler(BaiduFeedAd2.this).onAdLoaded();
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1706065732261L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // For an empty result, a reason is recorded and then the next source is tried,
                // mirroring the failure paths.
                BaiduFeedAd2.setEmptyReason(BaiduFeedAd2.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduFeedAd2.fallbackAfterEmpty(BaiduFeedAd2.this);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1706065732261L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // Built the same way as in onNativeFail: code, then the decoded separator, then
                // the message.
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                Logger3.error(BaiduFeedAd2.getErrorTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduFeedAd2.setNoAdReason(BaiduFeedAd2.this, str2);
                BaiduFeedAd2.fallbackAfterNoAd(BaiduFeedAd2.this);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732261L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Video download results are only logged; they change no state and trigger no
                // fallback.
                Logger3.error(BaiduFeedAd2.getVideoErrorTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732261L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger3.info(BaiduFeedAd2.getVideoTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1706065732261L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // If no ad view was loaded, the binding step is skipped, but the status change and onShown
        // below still run.
        BaseAdView baseAdView = this.adView;
        if (baseAdView != null) {
            // Only a BaiduNativeAd2 view gets the Activity as its context; other view types keep
            // the context they were built with.
            if (baseAdView instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) baseAdView).setContext(activity);
            }
            // Wraps the constructor listener so every callback passes through it, with onAdTimeout
            // extended.
            this.adView.setListener(new CompositeAdListener(this.listener, null) {
                @Override
                public void onAdTimeout() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The wrapped listener is notified first, and bidding success is reported
                    // after it.
                    super.onAdTimeout();
                    // Requires a ready status and a stored response; without a response there is
                    // nothing to report success on.
                    if (BaiduFeedAd2.this.isStatusReady() && BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this) != null) {
                        Logger3.debugChunked(BaiduFeedAd2.getBidTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.this.getAdSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.getPlacementId(BaiduFeedAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                        // Reports bidding success using the ad's own ECPM level as the winning
                        // price.
                        BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).biddingSuccess(BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1706065732267L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Status 2 is set and onShown runs even when adView was null.
        this.status = 2;
        onShown();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object loadSource() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field by name from the stored response through ReflectUtils; any reflection
        // failure propagates to the caller as the declared Throwable.
        Object obj = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public void onBidLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handles its own loss bookkeeping first.
        super.onBidLoss(adLoader);
        // Without a stored response, no loss notice is sent to the SDK.
        if (this.nativeResponse != null) {
            // The price label and report map come from the base class, built against the winning
            // loader passed in.
            String ratioLabel = getRatioLabel();
            HashMap buildReportMap = buildReportMap(adLoader);
            Logger3.debugChunked(this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratioLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildReportMap.toString());
            // The same label and map that were just logged are passed to biddingFail.
            this.nativeResponse.biddingFail(ratioLabel, buildReportMap);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732260L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
