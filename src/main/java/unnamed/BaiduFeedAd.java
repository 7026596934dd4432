/*
 * Adapts the SDK's native feed ads to the BaseAdLoader lifecycle. loadAd asks the shared
 * BaiduNativeManager for feed ads, and the anonymous FeedAdListener turns the reply into loader
 * state. On success it keeps the first NativeResponse, may set eCPM, wraps the response in
 * BaiduNativeAd2 for video style or BaiduNativeAd otherwise, stores the wrapper in adView, and
 * notifies the listener. On failure it records a message and calls notifyAdFailed. showAd, the
 * timeout hook and onBidLoss later report bidding results back through that same stored response,
 * and the static accessors let the anonymous listeners read and write the inherited fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告
 */
public class BaiduFeedAd extends BaseAdLoader {

    /**
     * Created once in the constructor and reused by every loadAd call, so all requests from this
     * loader go to the same placement.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Within this class it is set only in onNativeLoad, and it stays null until a non-empty result
     * arrives; the timeout hook, onBidLoss and loadSource all read it.
     */
    private NativeResponse nativeResponse;

    /**
     * The superclass constructor runs first and fills placementId, which is why the manager can be
     * built from it on the next line.
     */
    public BaiduFeedAd(Context context, BaseAdLoader2 adConfig, PositionConfigBean.PositionConfigItem configItem, AdListener6 listener, AdViewState state, String posId) {
        super(context, adConfig, configItem, listener, state, posId);
        // The manager is tied to this context and placement for the loader's whole life, so a new
        // placement needs a new BaiduFeedAd.
        nativeManager = new BaiduNativeManager(context, placementId);
    }

    /**
     * Starts one request and returns without a result; every outcome arrives later through the
     * listener callbacks below.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request parameters come from the inherited buildRequestParameters builder, so
        // subclass-specific settings belong there, not here.
        RequestParameters parameters = buildRequestParameters().build();
        // The app sid is set again before each load from the AppSdk settings' getServerTime value.
        nativeManager.setAppSid(AppSdk.getAppSettings().getServerTime());
        // Exactly one of the listener paths (onNativeLoad, onNoAd or onNativeFail) is expected to
        // report the load outcome; the video and landing-page callbacks only log.
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs that a reply arrived before the list is checked, so empty replies are
                // logged too.
                Logger3.info(getLoadLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list counts as a failure: the message is recorded, listeners are
                // told through notifyAdFailed, and the method returns before touching
                // nativeResponse, so any earlier response is kept.
                if (list == null || list.size() == 0) {
                    setEmptyMessage(BaiduFeedAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyEmptyFailed(BaiduFeedAd.this);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732262L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is used; a list of three responses keeps the first and ignores the
                // other two.
                setNativeResponse(BaiduFeedAd.this, list.get(0));

                // eCPM is stored only when isStatusReady holds; otherwise the response is still
                // wrapped and reported loaded, just without an eCPM value from this reply.
                if (isStatusReady()) {
                    double ecpmLevel = parseRatio(getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                    setEcpm(BaiduFeedAd.this, ecpmLevel);
                }

                // 37：视频样式，需要预加载视频素材
                if (getNativeResponse(BaiduFeedAd.this).getStyleType() == 37) {
                    Logger3.info(getFailLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The video wrapper receives the loader's context here; showAd later swaps in
                    // the showing Activity before display.
                    setBidWrapper(BaiduFeedAd.this, new BaiduNativeAd2(getContext(BaiduFeedAd.this), getNativeResponse(BaiduFeedAd.this), getVideoAdListener(BaiduFeedAd.this)));
                    // 预加载
                    ((XAdNativeResponse) getNativeResponse(BaiduFeedAd.this)).preloadVideoMaterial();
                } else {
                    Logger3.info(getNativeLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The non-video wrapper gets no context, only the response and the listener.
                    setAdWrapper(BaiduFeedAd.this, new BaiduNativeAd(getNativeResponse(BaiduFeedAd.this), getLoadListener(BaiduFeedAd.this)));
                }
                // getCurrentAdListener and getAdListener read the same field, so this check guards
                // the call. For video style, onAdLoaded fires right after preloading is requested,
                // before the video download result is known.
                if (getCurrentAdListener(BaiduFeedAd.this) != null) {
                    getAdListener(BaiduFeedAd.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732262L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Builds the message as the error code, then a StringDecoder text, then the SDK
                // message, in that order.
                String msg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger3.error(getNoAdLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                setNoAdMessage(BaiduFeedAd.this, msg);
                notifyNoAdFailed(BaiduFeedAd.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732262L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger3.info(getVideoSuccessLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732262L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger3.info(getVideoFailLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732262L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger3.info(getLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732262L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String msg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger3.error(getFailTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                setNativeFailMessage(BaiduFeedAd.this, msg);
                notifyNativeFailed(BaiduFeedAd.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1706065732262L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adView != null) {
            // Only the video wrapper needs the Activity; the plain native wrapper keeps its own
            // setup.
            if (adView instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) adView).setContext(activity);
            }
            // Wraps the loader's listener with null as the second argument and overrides only
            // onAdTimeout, so every other event goes through unchanged.
            adView.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdTimeout() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The wrapped listener sees the timeout first; the bidding report follows it.
                    super.onAdTimeout();
                    // Bidding success is reported with the response's own eCPM level, and only
                    // when the loader is ready and a response exists. The log line joins the
                    // position ad id, the placement id and that eCPM level.
                    if (BaiduFeedAd.this.isStatusReady() && BaiduFeedAd.getNativeResponse(BaiduFeedAd.this) != null) {
                        Logger3.debugChunked(BaiduFeedAd.getBiddingLogTag(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getPositionConfigItem().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.getPlacementId(BaiduFeedAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                        BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).biddingSuccess(BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1706065732274L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Status 2 is set before onShowAd, so anything onShowAd checks already sees the new value.
        adStatus = 2;
        onShowAd(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object loadSource() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean valid = super.isValid();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void onBidLoss(AdLoader cacheLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onBidLoss(cacheLoader);

        if (nativeResponse != null) {
            String type = getRatioLabel();
            HashMap map = buildReportMap(cacheLoader);
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionConfigItem().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + type +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(type, map);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited listener field; getLoadListener, getVideoAdListener and
     * getCurrentAdListener read the same field, so all four always return the same object.
     */
    public static AdListener6 getAdListener(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = baiduFeedAd.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Supplies the listener for the non-video BaiduNativeAd wrapper; same value as getAdListener.
     */
    public static AdListener6 getLoadListener(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = baiduFeedAd.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Stores the onNoAd message through recordLoadFailure, the same call setEmptyMessage and
     * setNativeFailMessage make.
     */
    public static void setNoAdMessage(BaiduFeedAd baiduFeedAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.recordLoadFailure(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces adView and returns its argument; setBidWrapper does the same, so whichever wrapper
     * was set last is the one showAd works on.
     */
    public static BaseAdView setAdWrapper(BaiduFeedAd baiduFeedAd, BaseAdView baseAdView) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.adView = baseAdView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAdView;
    }

    /**
     * Returns null until a non-empty load has stored a response, which is why the timeout hook
     * checks it before use.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeResponse = baiduFeedAd.nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Each log-tag getter in this class returns signSuffix, so all callbacks and bidding logs
     * share one tag.
     */
    public static String getLogTag(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used for the non-video branch log in onNativeLoad.
     */
    public static String getNativeLogTag(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Overwrites the stored response without a check, so a later successful load drops the earlier
     * one; returns the value stored.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd baiduFeedAd, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.nativeResponse = nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Tag for the onNoAd error log.
     */
    public static String getNoAdLogTag(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Records the empty-list failure through recordLoadFailure before notifyEmptyFailed runs.
     */
    public static void setEmptyMessage(BaiduFeedAd baiduFeedAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.recordLoadFailure(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its use, this tag is applied in the video-style branch of onNativeLoad, not on
     * failure.
     */
    public static String getFailLogTag(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the context given to the constructor, which the video wrapper is first built with.
     */
    public static Context getContext(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = baiduFeedAd.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Tag for the onNativeFail error log.
     */
    public static String getFailTag(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same placement id the manager was created with, so bidding logs match the requested
     * placement.
     */
    public static String getPlacementId(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.placementId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Sets adView to the video wrapper; same effect as setAdWrapper.
     */
    public static BaseAdView setBidWrapper(BaiduFeedAd baiduFeedAd, BaseAdView baseAdView) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.adView = baseAdView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAdView;
    }

    /**
     * Listener handed to the video wrapper; same object as getAdListener.
     */
    public static AdListener6 getVideoAdListener(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = baiduFeedAd.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Records the onNativeFail message before notifyNativeFailed runs.
     */
    public static void setNativeFailMessage(BaiduFeedAd baiduFeedAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.recordLoadFailure(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tag for the first log in onNativeLoad.
     */
    public static String getLoadLogTag(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Tag for the video download failure log.
     */
    public static String getVideoFailLogTag(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Takes a boxed Double, so the double from parseRatio is autoboxed at the call site; the inner
     * one-argument call goes to the inherited setEcpm.
     */
    public static void setEcpm(BaiduFeedAd baiduFeedAd, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.setEcpm(d);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used only as the null check before onAdLoaded.
     */
    public static AdListener6 getCurrentAdListener(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener6 = baiduFeedAd.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener6;
    }

    /**
     * Tag for the bidding-success log in the timeout hook.
     */
    public static String getBiddingLogTag(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * notifyNoAdFailed, notifyNativeFailed and notifyEmptyFailed all call notifyAdFailed; the
     * failure kind is told apart only by the message recorded just before.
     */
    public static void notifyNoAdFailed(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.notifyAdFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure notice for onNativeFail.
     */
    public static void notifyNativeFailed(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.notifyAdFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tag for the video download success log.
     */
    public static String getVideoSuccessLogTag(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduFeedAd.signSuffix;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Failure notice for a null or empty result list.
     */
    public static void notifyEmptyFailed(BaiduFeedAd baiduFeedAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduFeedAd.notifyAdFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732271L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
