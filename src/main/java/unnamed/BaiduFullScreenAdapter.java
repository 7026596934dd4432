/*
 * Adapts the Baidu FullScreenVideoAd SDK object to the BaseAdLoader contract so the shared ad
 * pipeline can load, show, bid on and release a full-screen video ad. loadAd must run first: it is
 * the only place fullScreenAd is assigned, and showAd, loadSource and the bidding reports all read
 * that field. The anonymous SDK listener turns each SDK callback into a log line tagged with
 * signSuffix and a call on the single inherited AdListener6 field, read through the static
 * accessors at the bottom of the file. Failures go to loadFailed and then release, and bidding
 * results go back to the SDK through biddingSuccess on display and biddingFail in onBidLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度全屏视频广告适配器。
 *
 * @desc: 百度全屏视频广告适配器
 */
public class BaiduFullScreenAdapter extends BaseAdLoader {

    /**
     * 全屏视频广告
     */
    private FullScreenVideoAd fullScreenAd;

    /**
     * Keeps no state of its own beyond what the base class stores, so fullScreenAd stays null
     * until loadAd is called.
     */
    public BaiduFullScreenAdapter(Context context,
                                  BaseAdLoader2 adRequest,
                                  PositionConfigBean.PositionConfigItem positionConfig,
                                  AdListener6 listener,
                                  AdViewState callback,
                                  String signSuffix) {
        // The base class keeps positionConfig, listener, callback and signSuffix; the rest of this
        // class reads positionId, listener and signSuffix from it.
        super(context, adRequest, positionConfig, listener, callback, signSuffix);
    }

    
    /**
     * Defers entirely to the base class. Like the other methods here, the result is wrapped in a
     * millisecond timing check that only prints when the measured interval is larger than the
     * fixed constant, so a call that takes 3 ms returns its value and prints nothing.
     */
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        // The comparison uses elapsed wall-clock milliseconds, so a backwards clock adjustment
        // during the call gives a negative value and also skips the print.
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    
    /**
     * Always reports FULL_VIDEO, which lets the shared loader code treat this adapter as a
     * full-screen video source without inspecting the SDK object.
     */
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    
    /**
     * Builds a fresh FullScreenVideoAd on every call, replacing any previous one in fullScreenAd,
     * then sets the request parameters and the app sid before starting the load. Results arrive
     * only later through the listener callbacks, not as a return value.
     */
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK object is created with the application context from AppSdk rather than the
        // context passed to the constructor, and with the base class positionId as its ad slot.
        fullScreenAd = new FullScreenVideoAd(AppSdk.getApplication(), positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                // This local startTime shadows the one in loadAd, so each callback times only its
                // own body.
                long startTime = System.currentTimeMillis();
                Logger3.info(getShowTag(BaiduFullScreenAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The null check and the call go through two different accessors, but both read
                // the same listener field, so they test and use the same object.
                if (getShowListenerRef(BaiduFullScreenAdapter.this) != null) {
                    getShowListener(BaiduFullScreenAdapter.this).onAdDisplayed();
                }

                // fullScreenAd is read through the static accessor because this code runs inside
                // the anonymous listener, where the outer field has to be reached through
                // BaiduFullScreenAdapter.this.
                if (getFullScreenAd(BaiduFullScreenAdapter.this) != null) {
                    Logger3.debugChunked(getShowEcpmTag(BaiduFullScreenAdapter.this),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    getViewState().getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    getAdUnitId(BaiduFullScreenAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    getFullScreenAd(BaiduFullScreenAdapter.this).getECPMLevel());
                    // Confirms the win to the SDK with the ad's own ECPM level, so a displayed ad
                    // reports the price it was loaded with; this runs on each onAdShow that sees a
                    // non-null fullScreenAd.
                    getFullScreenAd(BaiduFullScreenAdapter.this).biddingSuccess(getFullScreenAd(BaiduFullScreenAdapter.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                // The click is only forwarded when a listener exists; with no listener the event
                // is logged and dropped.
                Logger3.info(getClickTag(BaiduFullScreenAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListener(BaiduFullScreenAdapter.this) != null) {
                    getClickedListener(BaiduFullScreenAdapter.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float arg0) {
                long startTime = System.currentTimeMillis();
                // Logs the close under the signSuffix tag before the listener is told.
                Logger3.info(getCloseTag(BaiduFullScreenAdapter.this),
                       StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseListener(BaiduFullScreenAdapter.this) != null) {
                    // onAdClosed reaches the same listener used for display and clicks, so a
                    // caller sees the display, click and close events in whatever order the SDK
                    // sends them.
                    getClosedListener(BaiduFullScreenAdapter.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String arg0) {
                long startTime = System.currentTimeMillis();
                // The SDK error text is appended to the log message and also passed on unchanged
                // to loadFailed.
                Logger3.error(getFailedTag(BaiduFullScreenAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + arg0);
                // loadFailed runs before release, so the base class records the failure while the
                // adapter is still intact.
                handleAdFailure(BaiduFullScreenAdapter.this, arg0);
                // Frees the adapter after the failure has been reported; a later showAd without a
                // new loadAd depends on what release leaves behind.
                releaseAfterFailure(BaiduFullScreenAdapter.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // This callback only logs. The loaded notification to the listener is sent from
                // onVideoDownloadSuccess instead, so callers are told the ad is loaded only once
                // its video has been downloaded.
                Logger3.info(getLoadedTag(BaiduFullScreenAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                Logger3.info(getCompletionTag(BaiduFullScreenAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (getCompletionListenerRef(BaiduFullScreenAdapter.this) != null) {
                    // Video completion is forwarded as onAdReady, not as a completion event, so
                    // listeners should treat onAdReady from this adapter as the end of playback.
                    getCompletionListener(BaiduFullScreenAdapter.this).onAdReady();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                Logger3.info(getVideoSuccessTag(BaiduFullScreenAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The price is only read and stored when the base class reports a ready status;
                // otherwise the stored ecpm stays as it was and the loaded event still fires
                // below.
                if (isStatusReady()) {
                    BaiduFullScreenAdapter adapter = BaiduFullScreenAdapter.this;
                    // parseRatio turns the SDK's ECPM level into a double, and the static setEcpm
                    // then boxes it into a Double before passing it to the base setter.
                    double ecpm = adapter.parseRatio(getFullScreenAd(adapter).getECPMLevel());
                    setEcpm(BaiduFullScreenAdapter.this, ecpm);
                }

                // The loaded event fires after the ecpm has been stored, so a listener reacting to
                // onAdLoaded can already read the price.
                if (getLoadedListener(BaiduFullScreenAdapter.this) != null) {
                    getLoadedListenerRef(BaiduFullScreenAdapter.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                Logger3.error(getDownloadFailTag(BaiduFullScreenAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A download failure goes through the same loadFailed path as onAdFailed, but with
                // a message built here instead of one from the SDK.
                handleDownloadError(BaiduFullScreenAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Releases after reporting, in the same order as onAdFailed.
                releaseAfterDownloadFailure(BaiduFullScreenAdapter.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float arg0) {
                long startTime = System.currentTimeMillis();
                Logger3.info(getSkipTag(BaiduFullScreenAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getSkipListenerRef(BaiduFullScreenAdapter.this) != null) {
                    // The skip reaches the listener as onSkippedVideo.
                    getSkipListener(BaiduFullScreenAdapter.this).onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732270L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Request parameters come from the base class builder and must be set before load so the
        // SDK request includes them.
        fullScreenAd.setRequestParameters(buildRequestParameters().build());
        // The value given to setAppSid is whatever getServerTime returns from the shared app
        // settings, read on every load.
        fullScreenAd.setAppSid(AppSdk.getAppSettings().getServerTime());
        // Starts the asynchronous load; every later step happens in the listener callbacks above.
        fullScreenAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * The activity argument is not used: the SDK object is told to show directly. fullScreenAd
     * must already have been assigned by loadAd, or this line throws a NullPointerException.
     */
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        fullScreenAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Reaches into the SDK object in two steps: it reads a field of fullScreenAd, then a field of
     * that value, using ReflectUtils with names that StringDecoder produces at runtime. Any
     * reflection failure, or a null fullScreenAd, ends up as a Throwable for the caller to handle.
     */
    public Object loadSource() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object source = ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    /**
     * Static helper that lets the anonymous listener call release on the outer adapter after
     * onAdFailed.
     */
    public static void releaseAfterFailure(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        baiduFullScreenAdapter.release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a lost auction back to the SDK. The base class handles the loss first, and the SDK
     * report is skipped when no ad was ever created.
     */
    @Override
    public void onBidLoss(AdLoader loser) {
        long startTime = System.currentTimeMillis();
        // Runs before the SDK report, so any state the base class changes on a loss is already in
        // place when getRatioLabel and buildReportMap are read.
        super.onBidLoss(loser);
        if (fullScreenAd != null) {
            // The price sent to the SDK is this adapter's own ratio label as a string, not the
            // winner's price.
            String ecpm = getRatioLabel();
            // buildReportMap derives the report data from the winning loader; its toString is
            // logged and the same map is passed to biddingFail.
            HashMap data = buildReportMap(loser);
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getViewState().getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + data.toString());
            // Tells the SDK it lost, with this adapter's price and the report map built from the
            // winner.
            fullScreenAd.biddingFail(ecpm, data);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This tag accessor and the other tag accessors below all return the same signSuffix, so every
     * log line from this adapter uses one tag whatever event it reports.
     */
    public static String getSkipTag(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFullScreenAdapter.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * This listener accessor and the other listener accessors below all return the same listener
     * field; having a separate pair per event does not change which object is called.
     */
    public static AdListener6 getSkipListener(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getSkipListenerRef(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Tag for the video download failure log; the same signSuffix as every other tag.
     */
    public static String getDownloadFailTag(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFullScreenAdapter.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Routes a video download failure into the base loadFailed with the given message.
     */
    public static void handleDownloadError(BaiduFullScreenAdapter baiduFullScreenAdapter, String error) {
        long startTime = System.currentTimeMillis();
        baiduFullScreenAdapter.loadFailed(error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Frees the adapter after a download failure; the same release call as releaseAfterFailure.
     */
    public static void releaseAfterDownloadFailure(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        baiduFullScreenAdapter.release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used for the onAdReady call that playCompletion sends.
     */
    public static AdListener6 getCompletionListener(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used for the null check that comes before that call.
     */
    public static AdListener6 getCompletionListenerRef(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getCompletionTag(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFullScreenAdapter.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Paired with getLoadedListenerRef, which reads the same field, in onVideoDownloadSuccess.
     */
    public static AdListener6 getLoadedListener(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getVideoSuccessTag(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFullScreenAdapter.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener6 getLoadedListenerRef(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * The parameter is a boxed Double, so a caller passing null would have it passed on to the
     * base setEcpm unchanged.
     */
    public static void setEcpm(BaiduFullScreenAdapter baiduFullScreenAdapter, Double ecpm) {
        long startTime = System.currentTimeMillis();
        baiduFullScreenAdapter.setEcpm(ecpm);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadedTag(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFullScreenAdapter.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getFailedTag(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFullScreenAdapter.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Routes the SDK's onAdFailed message into the base loadFailed unchanged.
     */
    public static void handleAdFailure(BaiduFullScreenAdapter baiduFullScreenAdapter, String message) {
        long startTime = System.currentTimeMillis();
        baiduFullScreenAdapter.loadFailed(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getCloseTag(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFullScreenAdapter.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener6 getCloseListener(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getClosedListener(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the base class positionId, which is the same ad slot given to the FullScreenVideoAd
     * constructor and written in the display log.
     */
    public static String getAdUnitId(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        String positionId = baiduFullScreenAdapter.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /**
     * Returns the current SDK object, which is null before the first loadAd; onAdShow checks for
     * this, while onVideoDownloadSuccess relies on the callback arriving after load has started.
     */
    public static FullScreenVideoAd getFullScreenAd(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        FullScreenVideoAd fullScreenAd = baiduFullScreenAdapter.fullScreenAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenAd;
    }

    public static String getShowEcpmTag(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFullScreenAdapter.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used for the null check in onAdShow; getShowListener reads the same field for the call that
     * follows.
     */
    public static AdListener6 getShowListenerRef(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getShowTag(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFullScreenAdapter.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener6 getShowListener(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getClickTag(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFullScreenAdapter.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Used for the null check in onAdClick; getClickedListener reads the same field for the call
     * that follows.
     */
    public static AdListener6 getClickListener(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getClickedListener(BaiduFullScreenAdapter baiduFullScreenAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = baiduFullScreenAdapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732264L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }
}
