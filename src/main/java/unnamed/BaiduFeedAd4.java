/*
 * Loads one Baidu native feed ad for a configured position and keeps it ready for display and
 * bidding. loadAd builds the request, adding the container width when it is known, and passes a
 * FeedAdListener to the BaiduNativeManager. On success the listener keeps the first
 * NativeResponse, sets the eCPM when the status is ready, wraps the response in a BaiduNativeAd2
 * or a BaiduNativeAd stored as adView, and then tells the listener the ad has loaded. showAd later
 * attaches a listener that reports a bidding win, and onBidLoss reports a bidding loss; both use
 * the stored response, so they only act after a successful load. The static helpers are the route
 * the anonymous callbacks use to read and write this loader's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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
 * Feed-type loader built on BaseAdLoader; the load callbacks fill nativeResponse and adView, and
 * showAd, loadSource and onBidLoss consume them afterwards.
 */
public class BaiduFeedAd4 extends BaseAdLoader {
    /**
     * First response from the most recent successful onNativeLoad; it stays null until then, and
     * later loads overwrite it.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per loader with the position id, so every loadAd call on this instance goes
     * through the same manager.
     */
    private BaiduNativeManager nativeManager;

    public BaiduFeedAd4(Context context, BaseAdLoader2 adRequest, PositionConfigBean.PositionConfigItem adUnitId, AdListener6 callback, AdViewState viewState, String tag) {
        super(context, adRequest, adUnitId, callback, viewState, tag);
        // Reads this.positionId after super(...) has run, so the base constructor must already
        // have derived the position id from the config item.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * Returns ad.listener. getCallbackRef, getListenerRef and getCallbackCheck read the same
     * field, so the callbacks below see one listener whichever of them they call.
     */
    public static AdListener6 getCallback(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getCallbackRef(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Passes the combined "code + message" reason to the base loadFailed. handleLoadFail and
     * handleNativeFail do exactly the same, and each failure path calls its finish* counterpart
     * right after this.
     */
    public static void handleNoAd(BaiduFeedAd4 ad, String reason) {
        long startTime = System.currentTimeMillis();
        ad.loadFailed(reason);
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the wrapper as the loader's adView and returns it; setAdWrapperAlt is identical.
     * showAd relies on this field being set before it runs.
     */
    public static BaseAdView setAdWrapper(BaiduFeedAd4 ad, BaseAdView adView) {
        long startTime = System.currentTimeMillis();
        ad.adView = adView;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * Reads the stored response, which can still be null if no load has succeeded yet.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        NativeResponse response = ad.nativeResponse;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Returns signSuffix, which serves as the log tag. Every get*Tag helper in this class returns
     * this same field.
     */
    public static String getLoadSuccessTag(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.signSuffix;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getFeedLoadTag(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.signSuffix;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Overwrites the stored response and returns the new value; onNativeLoad is the only shown
     * caller.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd4 ad, NativeResponse response) {
        long startTime = System.currentTimeMillis();
        ad.nativeResponse = response;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static String getNoAdTag(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.signSuffix;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void handleLoadFail(BaiduFeedAd4 ad, String reason) {
        long startTime = System.currentTimeMillis();
        ad.loadFailed(reason);
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getVideoWrapTag(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.signSuffix;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the context given at construction; the style-37 wrapper is built with it and later
     * handed the Activity in showAd.
     */
    public static Context getContext(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        Context context = ad.context;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    public static String getNativeFailTag(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.signSuffix;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns positionId, which is the same id the native manager was created with and which is
     * written to the bid-win log.
     */
    public static String getAdId(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        String positionId = ad.positionId;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public static BaseAdView setAdWrapperAlt(BaiduFeedAd4 ad, BaseAdView adView) {
        long startTime = System.currentTimeMillis();
        ad.adView = adView;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    public static AdListener6 getListenerRef(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void handleNativeFail(BaiduFeedAd4 ad, String reason) {
        long startTime = System.currentTimeMillis();
        ad.loadFailed(reason);
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getNativeLoadTag(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.signSuffix;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getVideoFailTag(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.signSuffix;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Forwards to the instance setEcpm, so the anonymous listener can record the parsed eCPM.
     */
    public static void setEcpm(BaiduFeedAd4 ad, Double ecpm) {
        long startTime = System.currentTimeMillis();
        ad.setEcpm(ecpm);
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener6 getCallbackCheck(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = ad.listener;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getBidWinTag(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.signSuffix;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Calls markLoadFailed. finishNativeFail and finishLoadFail are identical, and each one always
     * follows the matching loadFailed call.
     */
    public static void finishNoAd(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        ad.markLoadFailed();
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void finishNativeFail(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        ad.markLoadFailed();
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getVideoSuccessTag(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.signSuffix;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void finishLoadFail(BaiduFeedAd4 ad) {
        long startTime = System.currentTimeMillis();
        ad.markLoadFailed();
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no check of its own; availability is decided entirely by the base class.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Always reports FEED, whatever style type the loaded response turns out to have.
     */
    @Override
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.FEED;
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    /**
     * Only starts the request: the result arrives later through the FeedAdListener, which updates
     * this loader's state and notifies the listener.
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The builder comes from the base class, and this method only adds a width to it.
        RequestParameters.Builder builder = buildRequestParameters();
        // Width stays 0 when there is no view state, no container, or a container that has not
        // been laid out yet.
        int width = 0;
        if (this.viewState != null) {
            ViewGroup container = this.viewState.getContainer();
            if (container != null) {
                width = container.getWidth();
            }
        }
        // Only a positive width is sent. For example, a 720-pixel container gives setWidth(720),
        // while a width of 0 leaves the builder's own default in place.
        if (width > 0) {
            builder.setWidth(width);
        }
        // Passes the value returned by getServerTime() from the app settings as the app sid for
        // this request.
        this.nativeManager.setAppSid(AppSdk.getAppSettings().getServerTime());
        // Keeping the listener anonymous ties every callback to this loader instance through
        // BaiduFeedAd4.this.
        this.nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                // Landing-page close is only logged; it changes no load or display state.
                Logger3.info(BaiduFeedAd4.getLoadSuccessTag(BaiduFeedAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now = System.currentTimeMillis();
                long elapsed = now - startTime;
                if (elapsed > 1706065732266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Joins the numeric code and the SDK message around a decoded separator, and the
                // result is used both for the log line and as the failure reason.
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger3.error(BaiduFeedAd4.getNativeFailTag(BaiduFeedAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // The reason is passed to loadFailed before markLoadFailed runs. onNoAd and the
                // empty-list path keep the same two-step order.
                BaiduFeedAd4.handleNativeFail(BaiduFeedAd4.this, reason);
                BaiduFeedAd4.finishNativeFail(BaiduFeedAd4.this);
                long now = System.currentTimeMillis();
                long elapsed = now - startTime;
                if (elapsed > 1706065732266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                Logger3.info(BaiduFeedAd4.getNativeLoadTag(BaiduFeedAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a load failure and falls through to
                // handleLoadFail below. If the list holds three responses, only index 0 is kept
                // and the other two are ignored.
                if (list != null && list.size() != 0) {
                    BaiduFeedAd4.setNativeResponse(BaiduFeedAd4.this, list.get(0));
                    // The eCPM is only set when the base class reports a ready status; otherwise
                    // the response is still stored and wrapped, but no eCPM is recorded.
                    if (BaiduFeedAd4.this.isStatusReady()) {
                        // Passes the SDK's eCPM level string through parseRatio to get the double
                        // that is stored as the eCPM.
                        double ecpm = BaiduFeedAd4.this.parseRatio(BaiduFeedAd4.getNativeResponse(BaiduFeedAd4.this).getECPMLevel());
                        BaiduFeedAd4.setEcpm(BaiduFeedAd4.this, ecpm);
                    }
                    // style type 37 gets the context-aware wrapper and its video material preloaded
                    if (BaiduFeedAd4.getNativeResponse(BaiduFeedAd4.this).getStyleType() == 37) {
                        Logger3.info(BaiduFeedAd4.getVideoWrapTag(BaiduFeedAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The wrapper is built with the loader's context for now, and showAd
                        // replaces it with the Activity. The cast that follows requires the SDK
                        // response to be an XAdNativeResponse.
                        BaiduFeedAd4.setAdWrapperAlt(BaiduFeedAd4.this, new BaiduNativeAd2(BaiduFeedAd4.getContext(BaiduFeedAd4.this), BaiduFeedAd4.getNativeResponse(BaiduFeedAd4.this), BaiduFeedAd4.getListenerRef(BaiduFeedAd4.this)));
                        ((XAdNativeResponse) BaiduFeedAd4.getNativeResponse(BaiduFeedAd4.this)).preloadVideoMaterial();
                    } else {
                        Logger3.info(BaiduFeedAd4.getFeedLoadTag(BaiduFeedAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Every other style type gets the plain wrapper, which holds only the
                        // response and the listener.
                        BaiduFeedAd4.setAdWrapper(BaiduFeedAd4.this, new BaiduNativeAd(BaiduFeedAd4.getNativeResponse(BaiduFeedAd4.this), BaiduFeedAd4.getCallbackRef(BaiduFeedAd4.this)));
                    }
                    // onAdLoaded fires only after adView has been set, so a listener that reacts
                    // by calling showAd finds the wrapper in place. If there is no listener, the
                    // load completes without any notification.
                    if (BaiduFeedAd4.getCallbackCheck(BaiduFeedAd4.this) != null) {
                        BaiduFeedAd4.getCallback(BaiduFeedAd4.this).onAdLoaded();
                    }
                    long now = System.currentTimeMillis();
                    long elapsed = now - startTime;
                    if (elapsed > 1706065732266L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // The empty-list failure reason comes only from a decoded string, because the SDK
                // supplies no code or message here.
                BaiduFeedAd4.handleLoadFail(BaiduFeedAd4.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduFeedAd4.finishLoadFail(BaiduFeedAd4.this);
                long now = System.currentTimeMillis();
                long elapsed = now - startTime;
                if (elapsed > 1706065732266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A no-fill result goes through the same log, loadFailed and markLoadFailed sequence
            // as onNativeFail, just with a different tag.
            @Override
            public void onNoAd(int code, String message) {
                long startTime = System.currentTimeMillis();
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger3.error(BaiduFeedAd4.getNoAdTag(BaiduFeedAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                BaiduFeedAd4.handleNoAd(BaiduFeedAd4.this, reason);
                BaiduFeedAd4.finishNoAd(BaiduFeedAd4.this);
                long now = System.currentTimeMillis();
                long elapsed = now - startTime;
                if (elapsed > 1706065732266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is only logged. It does not mark the load as failed, and
                // the adView built in onNativeLoad stays usable.
                long startTime = System.currentTimeMillis();
                Logger3.info(BaiduFeedAd4.getVideoFailTag(BaiduFeedAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now = System.currentTimeMillis();
                long elapsed = now - startTime;
                if (elapsed > 1706065732266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // A successful video download is only logged; onAdLoaded was already sent from
                // onNativeLoad before this point.
                long startTime = System.currentTimeMillis();
                Logger3.info(BaiduFeedAd4.getVideoSuccessTag(BaiduFeedAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long now = System.currentTimeMillis();
                long elapsed = now - startTime;
                if (elapsed > 1706065732266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Attaches the bidding-aware listener to the stored wrapper and then hands control to the base
     * onShowAd.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no wrapper exists, for example because the load failed, no listener is attached, but
        // onShowAd is still called with the activity.
        if (this.adView != null) {
            // Only the style-37 wrapper gets the Activity in place of the context it was built
            // with.
            if (this.adView instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) this.adView).setContext(activity);
            }
            // The composite listener forwards events to this loader's listener and overrides a
            // single callback to add bidding reporting.
            this.adView.setListener(new CompositeAdListener(this.listener, null) {
                @Override
                public void onAdTimeout() {
                    // The super call comes first, so the wrapped listener receives the event
                    // before the bidding report is sent.
                    long startTime = System.currentTimeMillis();
                    super.onAdTimeout();
                    // Both conditions are needed: the status must be ready, as it was when the
                    // eCPM was set in onNativeLoad, and a response must exist to report on.
                    if (BaiduFeedAd4.this.isStatusReady() && BaiduFeedAd4.getNativeResponse(BaiduFeedAd4.this) != null) {
                        Logger3.debugChunked(BaiduFeedAd4.getBidWinTag(BaiduFeedAd4.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd4.this.getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd4.getAdId(BaiduFeedAd4.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd4.getNativeResponse(BaiduFeedAd4.this).getECPMLevel());
                        // Reports a bidding win to the SDK, using the response's own eCPM level as
                        // the price.
                        BaiduFeedAd4.getNativeResponse(BaiduFeedAd4.this).biddingSuccess(BaiduFeedAd4.getNativeResponse(BaiduFeedAd4.this).getECPMLevel());
                    }
                    long now = System.currentTimeMillis();
                    long elapsed = now - startTime;
                    if (elapsed > 1706065732270L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs whether or not a wrapper was found, so the base class's show handling always takes
        // place.
        onShowAd(activity);
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any failure from the reflective read, such as a missing field, propagates to the caller as a
     * Throwable.
     */
    @Override
    public Object loadSource() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads an inner field of the SDK response by reflection
        Object source = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    /**
     * Tells the SDK that this ad lost the auction to the given loader.
     */
    @Override
    public void onBidLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The base loss handling runs before the SDK is notified.
        super.onBidLoss(adLoader);
        // Without a stored response there is nothing to notify, so a loader whose load failed only
        // runs the base handling.
        if (this.nativeResponse != null) {
            // The ratio label and the report map are computed once and used both for the log line
            // and for the SDK call, so the two always match.
            String ratioLabel = getRatioLabel();
            // Built from the winning loader, so the report describes the competitor this ad lost
            // to.
            HashMap<String, Object> reportMap = buildReportMap(adLoader);
            Logger3.debugChunked(this.signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratioLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap.toString());
            // Sends the loss to the SDK along with the label and report map.
            this.nativeResponse.biddingFail(ratioLabel, reportMap);
        }
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        if (elapsed > 1706065732258L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
