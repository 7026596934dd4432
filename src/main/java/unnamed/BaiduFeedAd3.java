/*
 * Loads one Baidu native feed ad through BaiduNativeManager, wraps it for display, and reports
 * bidding results back to the SDK. loadAd sends a request sized to the screen width. The anonymous
 * FeedAdListener stores the first returned NativeResponse, sets the eCPM, builds a BaiduNativeAd2
 * view and tells the listener; an empty result or a failure records an error and calls
 * notifyAdFailed. showAd attaches a timeout hook that reports a bidding win, and onBidLoss reports
 * a loss. The listeners reach inherited fields through the static accessors at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd3 extends BaseAdLoader {

    /**
     * Built once in the constructor and reused by every loadAd call on this instance.
     */
    private final BaiduNativeManager baiduManager;
    /**
     * Null until a non-empty onNativeLoad; each later successful load replaces it, and showAd,
     * onBidLoss and loadSource read whichever response was stored last.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd3(
            Context context,
            BaseAdLoader2 loaderHelper,
            PositionConfigBean.PositionConfigItem item,
            AdListener6 adListener,
            AdViewState adViewState,
            String appId
    ) {
        // The super call must come first, because the manager below reads this.appId from the base
        // class.
        super(context, loaderHelper, item, adListener, adViewState, appId);
        baiduManager = new BaiduNativeManager(context, this.appId, true);
        
    }

    @Override
    public boolean isAvailable() {
        
        return super.isAvailable();
    }

    @Override
    public AdSourceType getAdSourceType() {
        
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        
        // The int cast truncates the height, e.g. a 1080 px width gives 1080 / 1.7777778 ≈ 607.5,
        // which is sent as 607.
        int width = ScreenUtils.getAppScreenWidth();
        // 16:9 aspect ratio
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(width)
                .setHeight((int) (width / 1.77777777f))
                .build();
        // The app sid is set again before every request, to the value getServerTime returns from
        // the app settings.
        baiduManager.setAppSid(AppSdk.getAppSettings().getServerTime());
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> loadedAds) {
                
                Logger3.info(getTagForLoadResult(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list takes the failure path; when several ads arrive, only the
                // first is kept.
                if (loadedAds != null && loadedAds.size() != 0) {
                    setNativeResponse(BaiduFeedAd3.this, loadedAds.get(0));
                    // eCPM is parsed from the SDK's ECPM level and stored only while isStatusReady
                    // holds; otherwise setEcpm is not called.
                    if (isStatusReady()) {
                        double eCpm = parseRatio(getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                        setEcpm(BaiduFeedAd3.this, eCpm);
                    }
                    // adView is assigned only here in this file, so showAd finds a view only after
                    // this branch has run.
                    setAdWrapper(BaiduFeedAd3.this, new BaiduNativeAd2(getContext(BaiduFeedAd3.this), getNativeResponse(BaiduFeedAd3.this), getListenerForVideo(BaiduFeedAd3.this)));
                    ((XAdNativeResponse) getNativeResponse(BaiduFeedAd3.this)).preloadVideoMaterial();
                    // getListenerForLoad and getAdListener return the same listener field, so this
                    // null check guards the call on the next line.
                    if (getListenerForLoad(BaiduFeedAd3.this) != null) {
                        getAdListener(BaiduFeedAd3.this).onAdLoaded();
                    }
                } else {
                    // The empty-list case ends like onNoAd and onNativeFail: recordError, then
                    // notifyAdFailed.
                    recordLoadError(BaiduFeedAd3.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    finishLoadFailure(BaiduFeedAd3.this);
                }
                
            }

            @Override
            public void onNoAd(int code, String errMsg) {
                
                // The numeric code is joined to errMsg by string concatenation, so the recorded
                // error keeps both values.
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg;
                Logger3.error(getTagForNoAd(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                recordNoAdError(BaiduFeedAd3.this, msg);
                fallbackAfterNoAd(BaiduFeedAd3.this);
                
            }

            @Override
            public void onVideoDownloadSuccess() {
                
                Logger3.info(getTagForVideo(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                
            }

            @Override
            public void onVideoDownloadFailed() {
                
                Logger3.info(getTagForVideoFail(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                
            }

            @Override
            public void onLpClosed() {
                
                Logger3.info(getTagForLoad(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                
            }

            @Override
            public void onNativeFail(int code, String errMsg) {
                
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg;
                Logger3.error(getTagForFail(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                setErrorMessage(BaiduFeedAd3.this, msg);
                finishWithoutAd(BaiduFeedAd3.this);
                
            }

        });
        
    }

    @Override
    public void showAd(Activity activity) {
        
        // Without a container the view cannot be placed, so the show fails and returns before
        // onShowAd is reached.
        if (viewState == null || viewState.getContainer() == null) {
            Logger3.error(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyAdFailed();
            return;
        }
        if (adView != null) {
            // The wrapper was built with the context captured at construction; here it is switched
            // to the activity that shows it.
            if (adView instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) adView).setContext(activity);
            }
            // The composite takes the original listener and adds the timeout hook below; the
            // second argument is passed as null.
            adView.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdTimeout() {
                    
                    super.onAdTimeout();
                    // The response reports a bidding win priced at its own ECPM level, but only
                    // while isStatusReady holds and a response exists.
                    if (isStatusReady() && getNativeResponse(BaiduFeedAd3.this) != null) {
                        Logger3.debugChunked(getTagForShow(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAppId(BaiduFeedAd3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                        getNativeResponse(BaiduFeedAd3.this).biddingSuccess(getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                    }
                    
                }

            });
        }
        // Runs even when adView is null, so that case is left to the base class.
        onShowAd(activity);
        
    }

    @Override
    public Object loadSource() throws Throwable {
        
        // Reads a field of the stored response by reflection; any reflection error propagates,
        // since the method declares Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onBidLoss(AdLoader lowerLoader) {
        
        // The base class handles the loss first; the SDK is told only when a response has been
        // loaded.
        super.onBidLoss(lowerLoader);
        if (nativeResponse != null) {
            String ratio = getRatioLabel();
            HashMap<String, Object> extraMap = buildReportMap(lowerLoader);
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratio + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraMap.toString());
            // The loss report carries the ratio label and a map built from lowerLoader.
            nativeResponse.biddingFail(ratio, extraMap);
        }
        
    }

    @Override
    public boolean isCacheable() {
        
        return true;
    }

    // Static accessors used by the anonymous listeners.
    public static void finishLoadFailure(BaiduFeedAd3 feedAd3) {
        // finishLoadFailure, finishWithoutAd and fallbackAfterNoAd all call notifyAdFailed, and
        // recordNoAdError, setErrorMessage and recordLoadError all call recordError; they differ
        // only by the callback that uses them.
        feedAd3.notifyAdFailed();
    }

    public static void finishWithoutAd(BaiduFeedAd3 feedAd3) {
        feedAd3.notifyAdFailed();
    }

    public static void recordNoAdError(BaiduFeedAd3 feedAd3, String errorMsg) {
        feedAd3.recordError(errorMsg);
    }

    public static void setErrorMessage(BaiduFeedAd3 feedAd3, String errorMsg) {
        feedAd3.recordError(errorMsg);
    }

    public static void fallbackAfterNoAd(BaiduFeedAd3 feedAd3) {
        feedAd3.notifyAdFailed();
    }

    public static void recordLoadError(BaiduFeedAd3 feedAd3, String errorMsg) {
        feedAd3.recordError(errorMsg);
    }

    public static AdListener6 getListenerForVideo(BaiduFeedAd3 feedAd3) {
        return feedAd3.listener;
    }

    public static BaseAdView setAdWrapper(BaiduFeedAd3 feedAd3, BaseAdView baseAdView) {
        // Assigns the view and returns it; nothing in this file uses the returned value.
        return feedAd3.adView = baseAdView;
    }

    public static void setEcpm(BaiduFeedAd3 feedAd3, Double ecpm) {
        // Takes a boxed Double; the primitive double passed in from onNativeLoad is autoboxed at
        // the call.
        feedAd3.setEcpm(ecpm);
    }

    public static String getTagForLoadResult(BaiduFeedAd3 feedAd3) {
        // Every tag getter here returns the same signSuffix field, so all log lines from this
        // loader share one tag.
        return feedAd3.signSuffix;
    }

    public static String getTagForFail(BaiduFeedAd3 feedAd3) {
        return feedAd3.signSuffix;
    }

    public static String getTagForNoAd(BaiduFeedAd3 feedAd3) {
        return feedAd3.signSuffix;
    }

    public static String getTagForVideoFail(BaiduFeedAd3 feedAd3) {
        return feedAd3.signSuffix;
    }

    public static String getTagForVideo(BaiduFeedAd3 feedAd3) {
        return feedAd3.signSuffix;
    }

    public static String getTagForLoad(BaiduFeedAd3 feedAd3) {
        return feedAd3.signSuffix;
    }

    public static AdListener6 getListenerForLoad(BaiduFeedAd3 feedAd3) {
        return feedAd3.listener;
    }

    public static Context getContext(BaiduFeedAd3 feedAd3) {
        return feedAd3.context;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd3 feedAd3) {
        return feedAd3.nativeResponse;
    }

    public static AdListener6 getAdListener(BaiduFeedAd3 feedAd3) {
        return feedAd3.listener;
    }

    public static String getTagForShow(BaiduFeedAd3 feedAd3) {
        return feedAd3.signSuffix;
    }

    public static String getAppId(BaiduFeedAd3 feedAd3) {
        return feedAd3.appId;
    }

    public static NativeResponse setNativeResponse(BaiduFeedAd3 feedAd3, NativeResponse nativeResponse) {
        return feedAd3.nativeResponse = nativeResponse;
    }

}
