/*
 * Loads one native feed ad through BaiduNativeManager for a configured placement and hands it to
 * the surrounding loader framework. requestAd starts an asynchronous load; the listener either
 * records a failure reason and calls notifyAdFailed, or keeps the first NativeResponse, sets its
 * ECPM when the status is ready, wraps it in a BaiduNativeAd2 stored as adView and calls
 * onAdLoaded. showAd and onBidLoss check for that stored view or response and skip their SDK work
 * when it is absent. The static helpers read or write the loader's inherited fields for the
 * anonymous callbacks, and every method times itself and prints the elapsed value only above a
 * fixed threshold.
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
 * <p>
 * 百度信息流加载器
 */
public class BaiduFeedAdLoader extends BaseAdLoader {
    /**
     * 百度广告请求对象
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Response from the most recent successful load, always the first element of the delivered
     * list. It stays null until onNativeLoad succeeds, and an empty or failed load later does not
     * clear it. The ad view, the timeout hook in showAd, loadSource and onBidLoss all read it.
     */
    private NativeResponse nativeResponse;

    /**
     * 构造方法
     *
     * @param context         Context
     * @param loader          加载器
     * @param configItem      配置项
     * @param composeListener 监听器
     */
    public BaiduFeedAdLoader(Context context, BaseAdLoader2 loader, PositionConfigBean.PositionConfigItem configItem,
                             AdListener6 composeListener, AdViewState adViewState,
                             String preRequestId) {
        super(context, loader, configItem, composeListener, adViewState, preRequestId);
        // One manager per loader, built from the inherited placementId and reused by every
        // requestAd call on this instance.
        this.nativeManager = new BaiduNativeManager(context, placementId);
    }

    /**
     * 请求广告源
     */
    @Override
    public void requestAd() {
        // Start time for the check at the end of the method; because the load finishes in
        // callbacks, this measures only the time to issue the request.
        long currentTimeMillis = System.currentTimeMillis();
        // Request options come from the inherited buildRequestParameters builder, built fresh for
        // each request.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The manager's app sid is set again before every load, from the value AppSdk's settings
        // return for getServerTime.
        nativeManager.setAppSid(AppSdk.getAppSettings().getServerTime());
        // Exactly one of onNativeLoad, onNoAd or onNativeFail decides the load outcome; the video
        // and landing-page callbacks below only log or do nothing.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeAd) {
                long callbackStart = System.currentTimeMillis();

                // Logged before the list is checked, so it appears for empty results too.
                Logger3.info(getLoadTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                // A null list and an empty list are both treated as a failed load: the reason is
                // recorded, notifyAdFailed runs, and the method returns before nativeResponse or
                // adView are touched.
                if (nativeAd == null || nativeAd.size() == 0) {
                    updateEmptyReason(BaiduFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fireLoadFailedEmpty(BaiduFeedAdLoader.this);

                    // Both branches of this check return, so the empty case ends here whatever the
                    // elapsed time is.
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1706065732271L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only index 0 is kept; for a list of three responses the other two are dropped
                // and never shown or reported.
                setNativeResponse(BaiduFeedAdLoader.this, nativeAd.get(0));
                // ECPM is set only while isStatusReady is true; parseRatio turns the SDK's ECPM
                // level string into a double, and in any other state the loader's previous ECPM is
                // left as it was.
                if (isStatusReady()) {
                    final double ecpm = parseRatio(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    setEcpm(BaiduFeedAdLoader.this, ecpm);
                }
                // The view gets the construction context, the response just stored, and the
                // listener field (getAdSlot returns the listener). It is assigned before
                // onAdLoaded so a listener reacting at once finds adView set.
                setAdDelegate(BaiduFeedAdLoader.this, new BaiduNativeAd2(getContext(BaiduFeedAdLoader.this), getNativeResponse(BaiduFeedAdLoader.this), getAdSlot(BaiduFeedAdLoader.this)));
                // getListenerRef and getAdListener return the same listener field, so this null
                // check guards the call on the next line.
                if (getListenerRef(BaiduFeedAdLoader.this) != null) {
                    getAdListener(BaiduFeedAdLoader.this).onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1706065732271L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long callbackStart = System.currentTimeMillis();

                // One string joins the numeric code, a decoded separator and the SDK message; the
                // same text is logged and recorded as the failure reason.
                String errorInfo = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger3.error(getNoAdTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                // The reason is recorded through recordLoadFailure before notifyAdFailed is
                // called.
                updateNoAdReason(BaiduFeedAdLoader.this, errorInfo);
                fireLoadFailedNoAd(BaiduFeedAdLoader.this);

                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1706065732271L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                long callbackStart = System.currentTimeMillis();

                // Same handling as onNoAd, but with its own tag and helper; both helpers end in
                // recordLoadFailure and notifyAdFailed.
                String errorInfo = reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger3.error(getFailTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                updateFailReason(BaiduFeedAdLoader.this, errorInfo);
                fireLoadFailedNative(BaiduFeedAdLoader.this);

                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1706065732271L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long callbackStart = System.currentTimeMillis();

                // A finished video download is only logged; it changes no loader state and sends
                // no listener event.
                Logger3.info(getSuccessTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1706065732271L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long callbackStart = System.currentTimeMillis();

                // A failed video download is only logged and does not turn an already loaded ad
                // into a failure.
                Logger3.error(getVideoFailTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1706065732271L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page triggers nothing here except the timing check.
                long callbackStart = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1706065732271L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
        });

        // Elapsed time here covers only building the request and handing it to the manager.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
    }

    /**
     * 通过反射获取广告源对象
     *
     * @return 加载源
     */
    @Override
    public Object loadSource() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads, by reflection, the field of the stored response whose name comes from the decoded
        // string. Any error from the reflection propagates through the throws Throwable clause to
        // the caller.
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return obj;
        }
        return obj;
    }

    @Override
    public void showAd(Activity context) {
        long currentTimeMillis = System.currentTimeMillis();
        // adView is only set by a successful onNativeLoad; without it, listener wiring is skipped
        // but onShowAd below still runs.
        if (adView != null) {
            // The native view is given the Activity passed to showAd, replacing the context it was
            // built with.
            if (adView instanceof BaiduNativeAd2){
                ((BaiduNativeAd2) adView).setContext(context);
            }
            // Wraps the current listener in a CompositeAdListener (second argument null) that
            // overrides only onAdTimeout, so every other event passes through unchanged.
            adView.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdTimeout() {
                    long callbackStart = System.currentTimeMillis();

                    // The wrapped listener is notified first, so the bidding report below never
                    // stops it from seeing the timeout.
                    super.onAdTimeout();
                    // The win is reported only when the status is ready and a response exists, and
                    // the response's own ECPM level is passed back as the winning value.
                    if (BaiduFeedAdLoader.this.isStatusReady() && getNativeResponse(BaiduFeedAdLoader.this) != null) {
                        Logger3.debugChunked(getClickTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId(BaiduFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                        getNativeResponse(BaiduFeedAdLoader.this).biddingSuccess(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    }

                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1706065732260L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                }
            });
        }
        // Called whether or not an ad view exists.
        onShowAd(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否可用
     *
     * @return 广告源是否可用
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        // Availability is decided entirely by the superclass; this override adds only the timing
        // check.
        boolean isAvailable = super.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return isAvailable;
        }
        return isAvailable;
    }

    /**
     * 获取广告源类型
     *
     * @return 广告源类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always returns INTERACTION, whatever the placement or load result.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return adSourceType;
        }
        return adSourceType;
    }

    /**
     * 上报竞价失败
     *
     * @param loader 广告加载器
     */
    @Override
    public void onBidLoss(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handles the loss first; the SDK report below is sent only if a response
        // was loaded.
        super.onBidLoss(loader);
        if (nativeResponse != null) {
            // The label from getRatioLabel and the map from buildReportMap(loader) are logged,
            // then passed unchanged to biddingFail.
            final String adId = getRatioLabel();
            final HashMap extRptMap = buildReportMap(loader);
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + extRptMap.toString());
            nativeResponse.biddingFail(adId, extRptMap);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for the empty-list case; it does the same as fireLoadFailedNative and
     * fireLoadFailedNoAd, since all three call notifyAdFailed.
     */
    public static void fireLoadFailedEmpty(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.notifyAdFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like the other tag getters in this class, returns the inherited signSuffix, so every
     * callback logs under the same tag.
     */
    public static String getNoAdTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener field, the same value as getListenerRef and getAdListener; onNativeLoad
     * passes it to the BaiduNativeAd2 constructor.
     */
    public static AdListener6 getAdSlot(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 internalListener = baiduFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return internalListener;
        }
        return internalListener;
    }

    /**
     * Gives the anonymous callbacks access to the private nativeResponse; may return null before
     * the first successful load.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse response = baiduFeedAdLoader.nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return response;
        }
        return response;
    }

    /**
     * Failure path for onNativeFail; calls notifyAdFailed like the other two failure helpers.
     */
    public static void fireLoadFailedNative(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.notifyAdFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure path for onNoAd; same effect as fireLoadFailedEmpty and fireLoadFailedNative.
     */
    public static void fireLoadFailedNoAd(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.notifyAdFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the private field for the load callback and returns the same response passed in.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader baiduFeedAdLoader, NativeResponse response) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.nativeResponse = response;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return response;
        }
        return response;
    }

    /**
     * Returns signSuffix, the tag used when a video download fails.
     */
    public static String getVideoFailTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the context given at construction, not the Activity later passed to showAd.
     */
    public static Context getContext(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = baiduFeedAdLoader.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return context;
        }
        return context;
    }

    /**
     * Records the no-ad reason through recordLoadFailure, the same call used by updateEmptyReason
     * and updateFailReason.
     */
    public static void updateNoAdReason(BaiduFeedAdLoader baiduFeedAdLoader, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.recordLoadFailure(reason);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns signSuffix, the tag for the bidding-success log in showAd's timeout hook.
     */
    public static String getClickTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener field; onNativeLoad uses it only as a null check before calling
     * getAdListener.
     */
    public static AdListener6 getListenerRef(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 internalListener = baiduFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return internalListener;
        }
        return internalListener;
    }

    /**
     * Records the reason for an empty or null response list.
     */
    public static void updateEmptyReason(BaiduFeedAdLoader baiduFeedAdLoader, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.recordLoadFailure(reason);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the inherited adView that showAd later wires a listener into, and returns the view
     * passed in.
     */
    public static BaseAdView setAdDelegate(BaiduFeedAdLoader baiduFeedAdLoader, BaseAdView baseAdView) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.adView = baseAdView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return baseAdView;
        }
        return baseAdView;
    }

    /**
     * Returns signSuffix, the tag for onNativeFail logging.
     */
    public static String getFailTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns signSuffix, the tag for the onNativeLoad log line.
     */
    public static String getLoadTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * The double from parseRatio is boxed into this Double parameter; the call inside goes to the
     * loader's one-argument setEcpm, not back to this helper.
     */
    public static void setEcpm(BaiduFeedAdLoader baiduFeedAdLoader, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the reason built in onNativeFail from the reason code and message.
     */
    public static void updateFailReason(BaiduFeedAdLoader baiduFeedAdLoader, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAdLoader.recordLoadFailure(reason);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns signSuffix, the tag for logging a finished video download.
     */
    public static String getSuccessTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener field; callers check getListenerRef for null before using the result.
     */
    public static AdListener6 getAdListener(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 internalListener = baiduFeedAdLoader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return internalListener;
        }
        return internalListener;
    }

    /**
     * Returns the inherited placementId that the manager was built with, for the bidding-success
     * log line.
     */
    public static String getPlacementId(BaiduFeedAdLoader baiduFeedAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = baiduFeedAdLoader.placementId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return id;
        }
        return id;
    }
}
