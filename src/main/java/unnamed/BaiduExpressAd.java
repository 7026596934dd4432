/*
 * Loads one Baidu express feed ad through BaiduNativeManager, renders it, and attaches its view to
 * a container when shown. loadAd builds the request and sends it, and the load listener keeps the
 * first returned response. It records an eCPM-based bidding price when the loader status is ready,
 * wires interaction callbacks and starts rendering. The shared listener hears "loaded" only after
 * render success, and each failure path (native error, no ad, empty list, render failure) records
 * a reason string and then notifies failure. showAd places the rendered view, and onBidLoss
 * reports a lost bid back to the SDK. The many static methods let the anonymous listener classes
 * reach the loader's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Baidu express-ad loader built on BaseAdLoader. Its per-load state is expressResponse, which
 * stays null until a non-empty load result arrives and is overwritten by each later non-empty
 * result.
 */
public class BaiduExpressAd extends BaseAdLoader {
    /**
     * Compared with the response's getStyleType() in showAd. A response of this style is laid out
     * at three quarters of the screen width, while every other style fills the container's width.
     */
    private static final int FEED_STYLE_TYPE = 41;
    /**
     * Created once in the constructor and reused by every loadAd call, so all requests from this
     * loader go to the same position id.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First ad from the latest non-empty load result. It is read by showAd, loadSource, onBidLoss
     * and the interaction callbacks. showAd, onBidLoss and onAdExposed check it for null before
     * use.
     */
    private ExpressResponse expressResponse;

    /**
     * Returns the base loader's signSuffix as a log tag. Every tag getter in this class returns
     * that same field, so all log lines from this loader share one tag whatever event they
     * describe.
     */
    public static String getRenderFailTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getExposureTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the shared listener field. getClickListener, getRenderListener, getLoadListener,
     * getExposeListener and getExposeListenerOrNull read the same field, so a null check through
     * one getter also covers a call made through another.
     */
    public static AdListener6 getClickCallback(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener2 = baiduExpressAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Passes the combined code and message text to the base class's recordLoadFailure. The onNoAd
     * callback calls this before failAfterNoAd, so the reason is stored before the failure is
     * announced.
     */
    public static void setNoAdReason(BaiduExpressAd baiduExpressAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressAd.recordLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getVideoSuccessTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Calls notifyAdFailed on the loader. failAfterNoAd, failAfterRenderError and
     * failAfterEmptyList have the same body; they differ only in which callback uses them. Each
     * one follows a matching reason setter.
     */
    public static void failAfterNativeError(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressAd.notifyAdFailed();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getClickTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the response on the loader and returns the same object. onNativeLoad ignores the
     * return value.
     */
    public static ExpressResponse setExpressResponse(BaiduExpressAd baiduExpressAd, ExpressResponse expressResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressAd.expressResponse = expressResponse;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expressResponse;
    }

    public static AdListener6 getRenderListener(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener2 = baiduExpressAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener6 getExposeListener(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener2 = baiduExpressAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static String getVideoFailTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getLandingPageTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used only by onAdRenderFail. By then a response exists and render() has been called, yet the
     * failure is still reported as a failed load.
     */
    public static void failAfterRenderError(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressAd.notifyAdFailed();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void failAfterNoAd(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressAd.notifyAdFailed();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener6 getClickListener(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener2 = baiduExpressAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Records the render failure text through the same recordLoadFailure path used for load
     * errors.
     */
    public static void setRenderFailReason(BaiduExpressAd baiduExpressAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressAd.recordLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the current response field each time it is called. Callbacks that run later therefore
     * see whichever response the most recent non-empty load stored.
     */
    public static ExpressResponse getExpressResponse(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        ExpressResponse expressResponse = baiduExpressAd.expressResponse;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expressResponse;
    }

    /**
     * Records the text built in onNativeFail before failAfterNativeError notifies the failure.
     */
    public static void setNativeFailReason(BaiduExpressAd baiduExpressAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressAd.recordLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the parsed eCPM to the base class's setEcpm. onNativeLoad calls it only when
     * isStatusReady() is true.
     */
    public static void setBiddingPrice(BaiduExpressAd baiduExpressAd, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressAd.setEcpm(d);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNativeFailTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getExposeTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Records the reason for a null or empty ad list, ahead of failAfterEmptyList.
     */
    public static void setEmptyReason(BaiduExpressAd baiduExpressAd, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressAd.recordLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns positionId, the same id given to BaiduNativeManager. It is written into the exposure
     * log next to the ad id and eCPM level.
     */
    public static String getExposeSlotId(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.positionId;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getNoAdTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener6 getLoadListener(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener2 = baiduExpressAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static String getRenderSuccessTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Notifies failure for the empty-list case, after setEmptyReason has stored the reason.
     */
    public static void failAfterEmptyList(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressAd.notifyAdFailed();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getUnionClickTag(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressAd.signSuffix;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener6 getExposeListenerOrNull(BaiduExpressAd baiduExpressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener6 adListener2 = baiduExpressAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732267L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * super(...) runs first, so this.positionId is read only after the base constructor has run
     * with these arguments. The native manager is then bound to that id for the life of this
     * loader.
     */
    public BaiduExpressAd(Context context, BaseAdLoader2 adRequest2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adListener2, AdViewState adCallback2, String str) {
        super(context, adRequest2, positionConfigItem, adListener2, adCallback2, str);
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * Delegates to the base class unchanged. Availability is not tied to whether expressResponse
     * is set.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean zIsAvailable = super.isAvailable();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return zIsAvailable;
    }

    /**
     * Always reports FEED, whatever style the returned response turns out to have.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Asynchronous: the method returns once the request is sent, and every result, success or
     * failure, arrives later through the listener below.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the base class's builder, so any targeting or size settings
        // are decided there rather than here.
        RequestParameters requestParameters = buildRequestParameters().build();
        // Sets the app SID on each call, before loadExpressAd, so the request goes out with it.
        // The value passed is whatever getServerTime() returns from the app settings.
        this.nativeManager.setAppSid(AppSdk.getAppSettings().getServerTime());
        // The anonymous listener keeps a reference to this loader. Its callbacks reach loader
        // state only through the static accessors above.
        this.nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            // Landing-page close is only logged and changes no load or display state.
            @Override
            public void onLpClosed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger3.info(BaiduExpressAd.getLandingPageTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1706065732273L) {
                    System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // SDK-level load error. The steps are: build the reason, log it, record it, then
            // notify failure.
            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Joins the integer code, a decoded separator text and the SDK message into one
                // reason string, with the code first.
                String string = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                Logger3.error(BaiduExpressAd.getNativeFailTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
                BaiduExpressAd.setNativeFailReason(BaiduExpressAd.this, string);
                BaiduExpressAd.failAfterNativeError(BaiduExpressAd.this);
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1706065732273L) {
                    System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // No-ad result from the SDK. It follows the same record-then-fail order as
            // onNativeFail, with its own tag and wrappers.
            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                String string = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                Logger3.error(BaiduExpressAd.getNoAdTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
                BaiduExpressAd.setNoAdReason(BaiduExpressAd.this, string);
                BaiduExpressAd.failAfterNoAd(BaiduExpressAd.this);
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1706065732273L) {
                    System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download success is only logged. The loaded notice waits for onAdRenderSuccess
            // instead.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger3.info(BaiduExpressAd.getVideoSuccessTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1706065732273L) {
                    System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download failure is only logged. It does not fail the ad, so rendering and
            // display can still go ahead.
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger3.info(BaiduExpressAd.getVideoFailTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis2 > 1706065732273L) {
                    System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A successful request is not yet a loaded ad. This callback stores the response and
            // starts rendering, and "loaded" is reported only from onAdRenderSuccess.
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger3.info(BaiduExpressAd.getLoadTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and a zero-size list take the same path. Both skip to the
                // empty-reason branch after the block.
                if (list != null && list.size() != 0) {
                    // Keeps only index 0. For a list of three responses, the second and third are
                    // never rendered, shown or reported.
                    BaiduExpressAd.setExpressResponse(BaiduExpressAd.this, list.get(0));
                    // The bidding price is set only when the base loader reports a ready status.
                    // Otherwise no eCPM is recorded here, although the ad is still rendered.
                    if (BaiduExpressAd.this.isStatusReady()) {
                        // parseRatio turns the response's eCPM level into a double, which
                        // setBiddingPrice then passes to setEcpm.
                        double dParseRatio = BaiduExpressAd.this.parseRatio(BaiduExpressAd.getExpressResponse(BaiduExpressAd.this).getECPMLevel());
                        BaiduExpressAd.setBiddingPrice(BaiduExpressAd.this, Double.valueOf(dParseRatio));
                    }
                    // The interaction listener is attached before render() is called below, so it
                    // is in place to receive the render success or failure callbacks.
                    BaiduExpressAd.getExpressResponse(BaiduExpressAd.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        // Logs the click, then forwards it as onAdClicked. The null check goes
                        // through getClickListener and the call through getClickCallback, which
                        // read the same field.
                        @Override
                        public void onAdClick() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            Logger3.error(BaiduExpressAd.getClickTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (BaiduExpressAd.getClickListener(BaiduExpressAd.this) != null) {
                                BaiduExpressAd.getClickCallback(BaiduExpressAd.this).onAdClicked();
                            }
                            long currentTimeMillis4 = System.currentTimeMillis();
                            if (currentTimeMillis4 - currentTimeMillis3 > 1706065732275L) {
                                System.out.println((currentTimeMillis4 - currentTimeMillis3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // On exposure the loader first tells the listener the ad was displayed,
                        // then reports a winning bid to the SDK.
                        @Override
                        public void onAdExposed() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            Logger3.error(BaiduExpressAd.getExposeTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (BaiduExpressAd.getExposeListenerOrNull(BaiduExpressAd.this) != null) {
                                BaiduExpressAd.getExposeListener(BaiduExpressAd.this).onAdDisplayed();
                            }
                            // Guards against a null response before the exposure log and the
                            // bidding report.
                            if (BaiduExpressAd.getExpressResponse(BaiduExpressAd.this) != null) {
                                Logger3.debugChunked(BaiduExpressAd.getExposureTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAd.this.getPositionConfigItem().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAd.getExposeSlotId(BaiduExpressAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAd.getExpressResponse(BaiduExpressAd.this).getECPMLevel());
                                // Reports the win at the response's own eCPM level, so the winning
                                // price sent to the SDK is the same value the loader parsed at
                                // load time.
                                BaiduExpressAd.getExpressResponse(BaiduExpressAd.this).biddingSuccess(BaiduExpressAd.getExpressResponse(BaiduExpressAd.this).getECPMLevel());
                            }
                            long currentTimeMillis4 = System.currentTimeMillis();
                            if (currentTimeMillis4 - currentTimeMillis3 > 1706065732275L) {
                                System.out.println((currentTimeMillis4 - currentTimeMillis3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Union-click events are only logged and are not forwarded to the
                        // listener.
                        @Override
                        public void onAdUnionClick() {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            Logger3.error(BaiduExpressAd.getUnionClickTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long currentTimeMillis4 = System.currentTimeMillis();
                            if (currentTimeMillis4 - currentTimeMillis3 > 1706065732275L) {
                                System.out.println((currentTimeMillis4 - currentTimeMillis3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Marks the end of a successful load: the listener hears onAdLoaded only
                        // here. The two float arguments are logged only.
                        @Override
                        public void onAdRenderSuccess(View view, float f, float f2) {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            Logger3.error(BaiduExpressAd.getRenderSuccessTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + f + StringDecoder.decode(new byte[]{}, new byte[]{}) + f2);
                            // Checks the listener through getRenderListener and calls it through
                            // getLoadListener. Both return the same field, so the check covers the
                            // call.
                            if (BaiduExpressAd.getRenderListener(BaiduExpressAd.this) != null) {
                                BaiduExpressAd.getLoadListener(BaiduExpressAd.this).onAdLoaded();
                            }
                            long currentTimeMillis4 = System.currentTimeMillis();
                            if (currentTimeMillis4 - currentTimeMillis3 > 1706065732275L) {
                                System.out.println((currentTimeMillis4 - currentTimeMillis3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // The SDK passes the message before the code here. The reason string is
                        // still built code-first, which keeps it in the same shape as the
                        // load-failure reasons.
                        @Override
                        public void onAdRenderFail(View view, String str, int i) {
                            long currentTimeMillis3 = System.currentTimeMillis();
                            String string = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                            Logger3.error(BaiduExpressAd.getRenderFailTag(BaiduExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
                            // Stores the render failure reason before failAfterRenderError
                            // notifies it. The ad counts as failed even though a response was
                            // received.
                            BaiduExpressAd.setRenderFailReason(BaiduExpressAd.this, string);
                            BaiduExpressAd.failAfterRenderError(BaiduExpressAd.this);
                            long currentTimeMillis4 = System.currentTimeMillis();
                            if (currentTimeMillis4 - currentTimeMillis3 > 1706065732275L) {
                                System.out.println((currentTimeMillis4 - currentTimeMillis3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // Starts rendering. The result arrives later in onAdRenderSuccess or
                    // onAdRenderFail on the listener set above.
                    BaiduExpressAd.getExpressResponse(BaiduExpressAd.this).render();
                    long currentTimeMillis3 = System.currentTimeMillis();
                    if (currentTimeMillis3 - currentTimeMillis2 > 1706065732273L) {
                        System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // Returns so that a stored response never reaches the empty-list failure path
                    // below.
                    return;
                }
                // Reached only for a null or empty list. It records a fixed decoded reason and
                // then notifies failure.
                BaiduExpressAd.setEmptyReason(BaiduExpressAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduExpressAd.failAfterEmptyList(BaiduExpressAd.this);
                long currentTimeMillis4 = System.currentTimeMillis();
                if (currentTimeMillis4 - currentTimeMillis2 > 1706065732273L) {
                    System.out.println((currentTimeMillis4 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the rendered view to the view-state container. If any precondition is missing it
     * reports failure through notifyFailure instead.
     */
    @Override
    public void showAd(Activity activity) {
        View expressAdView;
        long currentTimeMillis = System.currentTimeMillis();
        ExpressResponse expressResponse = this.expressResponse;
        // The checks short-circuit left to right. expressAdView is assigned only after the
        // response exists and reports itself available, and the container must be non-null too.
        if (expressResponse != null && expressResponse.isAdAvailable() && (expressAdView = this.expressResponse.getExpressAdView()) != null && viewState.getContainer() != null) {
            // Layout sizes use -1 and -2, the ViewGroup.LayoutParams values for MATCH_PARENT and
            // WRAP_CONTENT. On a 1080-pixel-wide screen, the FEED_STYLE_TYPE case gives width
            // 1080*3/4 = 810 with content height. Integer division truncates, so width 1081 also
            // gives 3243/4 = 810. Any other style gets full width and content height.
            ViewGroup.LayoutParams viewGroupLayoutParams = this.expressResponse.getStyleType() == FEED_STYLE_TYPE ? new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3) / 4, -2) : new ViewGroup.LayoutParams(-1, -2);
            // Binds the hosting activity to the response before its view is added to the
            // container.
            this.expressResponse.bindInteractionActivity(activity);
            viewState.getContainer().addView(expressAdView, viewGroupLayoutParams);
        } else {
            // Fails with code -100 when there is no response, the ad is no longer available, the
            // SDK returns no view, or the container is null.
            notifyFailure(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the named field's value as a plain Object. Lookup or access failures come from
     * ReflectUtils and are not caught here.
     */
    @Override
    public Object loadSource() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads an internal field of the SDK response by reflection.
        Object objReflect = ReflectUtils.reflect(this.expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return objReflect;
    }

    /**
     * The base class handles its own loss bookkeeping first. Then, only if a response was stored,
     * the loss is reported to the SDK.
     */
    @Override
    public void onBidLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onBidLoss(adLoader);
        if (this.expressResponse != null) {
            // Reads the loser's price label from the base class, and builds a report map from the
            // winning loader passed in.
            String ratioLabel = getRatioLabel();
            HashMap mapBuildReportMap = buildReportMap(adLoader);
            Logger3.debugChunked(this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionConfigItem().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratioLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + mapBuildReportMap.toString());
            // Sends the price label and report map to the SDK as a failed bid. These are the same
            // values written to the log line just above.
            this.expressResponse.biddingFail(ratioLabel, mapBuildReportMap);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1706065732268L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
