/*
 * Adapts the com.bytedance open ad SDK's splash format to the bidding ad loader. It builds an
 * AdSlot, requests a splash ad and turns the SDK's load, render, show, click and close callbacks
 * into calls on the inherited listener. The rendered ad is kept in splashAd, and showAd later
 * attaches it to the view state's container. When the position config enables icon mode, showAd
 * also registers a click-eye helper and fills the controller from SplashAdController.getInstance()
 * with the ad, its view, screen geometry and a target size. The helper and the close callback
 * later read that controller's animating flag and reset it. The many static one-line methods only
 * read the listener or signSuffix fields, or forward failure calls, for the anonymous callbacks
 * below.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * 穿山甲开屏适配器。
 */
public class CsjSplashAdapter extends BiddingAdLoader {

    /**
     * Null until onSplashRenderSuccess stores the SDK ad. showAd does nothing while it is null,
     * and getMediaExtraInfo and getAdObject read it.
     */
    public CSJSplashAd splashAd;
    /**
     * Read once from the position config and fixed for the adapter's life. It selects the custom
     * AdSlot path in buildSplashAdSlot and the click-eye setup in showAd and the close callback.
     */
    public final boolean useIcon;
    /**
     * Set only in showAd when icon mode is on and the SDK returns a splash view.
     * notifyClickEyeState checks it for null, so before a show it simply skips the animating log.
     */
    public SplashAdController clickEyeManager;
    /**
     * Helper registered with the SDK as the click-eye listener during showAd. Kept here so the
     * adapter holds a strong reference to it.
     */
    public SplashClickEyeHelper clickEyeListener;

    public CsjSplashAdapter(Context appContext,
                            BaseAdLoader2 param,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            AdListener6 loadAdListener,
                            AdViewState adCallback,
                            String adMarkup) {
        super(appContext, param, positionConfigItem, loadAdListener, adCallback, adMarkup);
        // Copied after super so the final field is known before any load or show call can branch
        // on it.
        useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Every getPosId* accessor below returns the same signSuffix field. They differ only in which
     * callback uses them as the log tag.
     */
    public static String getPosIdOnRenderSuccess(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.signSuffix;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Every getAdListener* accessor returns the same listener field. The callbacks call one
     * accessor for the null check and another for the call, so both read the field afresh and see
     * the same value unless it changes between the two reads.
     */
    public static AdListener6 getAdListenerOnClick(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerForShow(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String getPosIdOnClick(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.signSuffix;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerForCloseDefault(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String getPosIdOnCloseOne(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.signSuffix;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerForCloseElse(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String getPosIdOnShow(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.signSuffix;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Load and render failures both run markLoadFailed first and loadFailed second, so the base
     * loader's state is marked before the failure is reported.
     */
    public static void resetStateOnLoadFail(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.markLoadFailed();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Forwards the composed error text to the base loader's loadFailed. reportLoadFailure below
     * does exactly the same; only the calling callback differs.
     */
    public static void reportRenderFailure(CsjSplashAdapter adapter, String msg) {
        long startTime = System.currentTimeMillis();
        adapter.loadFailed(msg);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AdListener6 getAdListenerForReward(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Same forwarding as reportRenderFailure, used from onSplashLoadFail.
     */
    public static void reportLoadFailure(CsjSplashAdapter adapter, String msg) {
        long startTime = System.currentTimeMillis();
        adapter.loadFailed(msg);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void resetStateOnRenderFail(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.markLoadFailed();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getPosIdOnCloseThree(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.signSuffix;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerForClick(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerCheckShow(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerCheckCloseThree(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerOnCloseOne(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerCheckCloseOne(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String getPosIdOnRenderFail(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.signSuffix;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Logs the click-eye state during a close. With icon mode on and a controller set, it logs the
     * controller's animating flag. In debug builds it also shows that text as a toast, but only
     * when no animation is running. With icon mode off it writes a verbose log. Icon mode on
     * without a controller, meaning showAd never reached the setup, logs nothing.
     */
    public static void notifyClickEyeState(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        if (adapter.useIcon && adapter.clickEyeManager != null) {
            boolean animating = adapter.clickEyeManager.animating;
            // The animating boolean is appended to the decoded prefix, so the log and toast carry
            // its true or false value.
            final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + animating;
            Logger3.debug(null, msg);
            if (AppSdk.isDebug() && !animating) {
                Toast.makeText(adapter.context, msg, Toast.LENGTH_SHORT).show(); //调试
            }
        } else if (!adapter.useIcon) {
            Logger3.verbose(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getPosIdOnCloseElse(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.signSuffix;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerCheckReward(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerCheckLoad(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerOnCloseThree(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String getPosIdOnCloseFlow(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.signSuffix;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String getPosIdOnLoadFail(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.signSuffix;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerForLoaded(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static AdListener6 getAdListenerCheckCloseElse(CsjSplashAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener6 result = adapter.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Starts the splash request. The only path to onAdLoaded runs through onSplashRenderSuccess,
     * so an ad that loads but never renders is never reported as loaded.
     */
    @Override
    public void handleLoadFinish() {
        long startTime = System.currentTimeMillis();
        // The slot comes from buildSplashAdSlot, the same method getBidToken uses, so the bid
        // token and the actual request describe the same slot.
        AdSlot slot = buildSplashAdSlot();
        // The trailing argument 5000 is the timeout value passed to the SDK's loadSplashAd for
        // this request.
        createAdNative2().loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long startTime = System.currentTimeMillis();
                // Marks the state before reporting, in the same order as the render-failure path.
                resetStateOnLoadFail(CsjSplashAdapter.this);
                // The failure text joins the SDK error code and error message around a decoded
                // separator.
                reportLoadFailure(CsjSplashAdapter.this, csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                Logger3.info(getPosIdOnLoadFail(CsjSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1706065732058L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            @Override
            public void onSplashLoadSuccess() {
                // Intentionally reports nothing. The adapter waits for the render callback, which
                // also delivers the CSJSplashAd object.
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1706065732058L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long startTime = System.currentTimeMillis();
                Logger3.info(getPosIdOnRenderSuccess(CsjSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Storing the ad first lets showAd, getAdObject and getMediaExtraInfo work by the
                // time the listener hears onAdLoaded below.
                splashAd = csjSplashAd;
                // Passes the SDK's media extra info to the base loader's report handling before
                // the load is announced.
                handleReportParams(csjSplashAd.getMediaExtraInfo());
                if (getAdListenerCheckLoad(CsjSplashAdapter.this) != null) {
                    getAdListenerForLoaded(CsjSplashAdapter.this).onAdLoaded();
                }
                // Only for ads whose interaction type equals 4 is a DownloadStatusListener
                // attached; other types get none.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new DownloadStatusListener());
                }
                // The show, click and close callbacks are registered only after a successful
                // render, so they exist only for ads that were stored in splashAd.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long startTime = System.currentTimeMillis();
                        Logger3.info(getPosIdOnShow(CsjSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // On show, the listener receives onAdTimeout when it is not null.
                        if (getAdListenerCheckShow(CsjSplashAdapter.this) != null) {
                            getAdListenerForShow(CsjSplashAdapter.this).onAdTimeout();
                        }
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1706065732034L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long startTime = System.currentTimeMillis();
                        Logger3.info(getPosIdOnClick(CsjSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A click forwards onAdClicked when a listener is set; the click-eye
                        // helper's own click callback only logs.
                        if (getAdListenerOnClick(CsjSplashAdapter.this) != null) {
                            getAdListenerForClick(CsjSplashAdapter.this).onAdClicked();
                        }
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1706065732034L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int type) {
                        long startTime = System.currentTimeMillis();
                        Logger3.info(getPosIdOnCloseFlow(CsjSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                        // Runs before the type dispatch, so the click-eye state is logged for
                        // every close type.
                        notifyClickEyeState(CsjSplashAdapter.this);
                        // The close type from the SDK picks the listener calls. Types 1 and 3 call
                        // onAdClosed. Types 2 and 4 call onAdReady and then onAdClosed. Any other
                        // value falls through to a plain onAdClosed.
                        if (type == 1) {
                            Logger3.info(getPosIdOnCloseOne(CsjSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getAdListenerCheckCloseOne(CsjSplashAdapter.this) != null) {
                                getAdListenerOnCloseOne(CsjSplashAdapter.this).onAdClosed();
                            }
                        } else if (type == 2 || type == 4) {
                            // Types 2 and 4 share this branch. Both listener calls sit under one
                            // null check, so with no listener neither runs.
                            Logger3.info(getPosIdOnCloseElse(CsjSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getAdListenerCheckReward(CsjSplashAdapter.this) != null) {
                                getAdListenerForReward(CsjSplashAdapter.this).onAdReady();
                                getAdListenerForCloseDefault(CsjSplashAdapter.this).onAdClosed();
                            }
                        } else if (type == 3) {
                            // Type 3 mirrors type 1 apart from its log line.
                            Logger3.info(getPosIdOnCloseThree(CsjSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (getAdListenerCheckCloseThree(CsjSplashAdapter.this) != null) {
                                getAdListenerOnCloseThree(CsjSplashAdapter.this).onAdClosed();
                            }
                        } else {
                            //兜底
                            if (getAdListenerCheckCloseElse(CsjSplashAdapter.this) != null) {
                                // Fallback for close types beyond 1 to 4, so an unknown SDK value
                                // still ends the ad for the listener.
                                getAdListenerForCloseElse(CsjSplashAdapter.this).onAdClosed();
                            }
                        }
                        // Reads the flag from the getInstance controller rather than the
                        // clickEyeManager field, so it works even when showAd never set that
                        // field.
                        boolean animating = SplashAdController.getInstance().animating;
                        // When icon mode is on and no click-eye animation is running, the
                        // controller is reset at close. If the helper has set animating, the reset
                        // is left to onSplashClickEyeClose instead.
                        if (useIcon && !animating) {
                            SplashAdController.getInstance().reset();
                        }
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1706065732034L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1706065732058L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long startTime = System.currentTimeMillis();
                // Render failure mirrors load failure: it marks the state, then reports the code
                // and message, then logs.
                resetStateOnRenderFail(CsjSplashAdapter.this);
                reportRenderFailure(CsjSplashAdapter.this, csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                Logger3.info(getPosIdOnRenderFail(CsjSplashAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1706065732058L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the request slot. Icon mode builds its own slot sized to the container, and other
     * modes use the base class's buildAdSlot.
     */
    public final AdSlot buildSplashAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot;
        if (useIcon) {
            // 1080x1920 stays the accepted image size only when the view state has no container.
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920);  // 默认值
            ViewGroup container = viewState.getContainer();
            if (container != null) {
                int wpx = container.getWidth();
                int hpx = container.getHeight();
                // A container that is not yet laid out reports 0 for width or height, so the app
                // screen size is used instead. For example, a 1080x2200 container sends 1080x2200,
                // while a 0x0 container sends the screen's width and height.
                if (wpx > 0 && hpx > 0) {
                    builder.setImageAcceptedSize(wpx, hpx);
                }else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // TextUtils.isEmpty treats both null and empty markup as absent, so withBid is used
            // only for real bid markup.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            // Base-class adjustments run last, after the code id, size and bid are set, so they
            // can override any of them.
            configureBuilder(builder);
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSlot;
    }

    /**
     * The token is requested for the same slot that handleLoadFinish would load. Because
     * buildSplashAdSlot reads the container size, the token reflects the layout at call time.
     */
    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(buildSplashAdSlot(), true, 3);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.SPLASH;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks two fields into the SDK ad object and then calls a method on the result. The names
        // come from StringDecoder, and the result is cast to JSONObject. A null splashAd, a
        // missing field or a failing call surfaces as a Throwable to the caller.
        JSONObject result = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732057L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing needs a rendered ad, a view state and its container. If any is missing the call
        // does nothing and reports nothing.
        if (splashAd != null && viewState != null && viewState.getContainer() != null) {
            splashAd.showSplashView(viewState.getContainer());
            // Icon mode sets up click-eye. Otherwise the ad is just shown and a line is logged.
            if (useIcon) {
                Logger3.debug(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The splash view is fetched after showSplashView, and setup is skipped when the
                // SDK returns none, which leaves clickEyeManager unset.
                View splashView = splashAd.getSplashView();
                if (null != splashView) {
                    // The helper captures the view state's isShown value now. It cannot see later
                    // changes, and it will only animate if this was true.
                    clickEyeListener = new SplashClickEyeHelper(activity, splashAd, viewState.getContainer(), splashView, viewState.isShown());
                    splashAd.setSplashClickEyeListener(clickEyeListener);
                    // The controller fields below are shared state read by the click-eye
                    // transition. They are overwritten on every icon-mode show.
                    clickEyeManager = SplashAdController.getInstance();
                    View decorView = activity.getWindow().getDecorView();
                    // The ad is held through a SoftReference, so the controller does not by itself
                    // keep it alive. This is why adRef is checked before use below.
                    clickEyeManager.splashAd = new SoftReference<>(splashAd);
                    clickEyeManager.splashView = splashView;
                    // getLocationOnScreen writes x and y into the existing screenLocation array
                    // rather than replacing it.
                    splashView.getLocationOnScreen(clickEyeManager.screenLocation);
                    // The decor view size is 0 if the window has not been laid out yet.
                    clickEyeManager.screenWidth = decorView.getWidth();
                    clickEyeManager.screenHeight = decorView.getHeight();
                    Context appContext = AppSdk.getApplicationContext();
                    // Shorter side of the display in pixels, used only by the fallback size below.
                    int min = Math.min(appContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                            appContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                    SoftReference<CSJSplashAd> adRef = clickEyeManager.splashAd;
                    // The SDK's suggested size in dp wins when the ad is still reachable and
                    // provides one. Index 0 is the width and index 1 is the height.
                    if (adRef != null && adRef.get() != null
                            && clickEyeManager.splashAd.get().getSplashClickEyeSizeToDp() != null) {
                        clickEyeManager.targetWidth = DensityUtil.dpToPx(appContext, clickEyeManager.splashAd.get().getSplashClickEyeSizeToDp()[0]);
                        clickEyeManager.targetHeight = DensityUtil.dpToPx(appContext, clickEyeManager.splashAd.get().getSplashClickEyeSizeToDp()[1]);
                    } else {
                        // 宽取屏幕短边的 30%，高按 16:9 计算
                        clickEyeManager.targetWidth = Math.round(min * 0.3F);
                        // With a short side of 1080, the width is round(1080 * 0.3) = 324 and the
                        // height is round(324 * 16 / 9.0) = round(576.0) = 576. The integer
                        // product 324 * 16 = 5184 is formed before the float division.
                        clickEyeManager.targetHeight = Math.round(clickEyeManager.targetWidth * 16 / 9.0F);
                    }
                }
            } else {
                Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732056L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Object getAdObject() {
        long startTime = System.currentTimeMillis();
        // Returns the stored SDK ad, or null before a successful render.
        Object result = splashAd;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1706065732057L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Receives the SDK's click-eye callbacks for one shown splash and hands the transition to the
     * controller. The activity is held softly so the helper does not keep a finished activity
     * alive.
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {
        public SoftReference<Activity> activityRef;
        public CSJSplashAd splashAd;
        public ViewGroup container;
        public View splashView;
        /**
         * The false initializer is always overwritten by the constructor argument.
         */
        public boolean shown = false; //默认是没有展示的

        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean shown) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.shown = shown;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long startTime = System.currentTimeMillis();
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before the guard, so animating becomes true even when the transition is skipped.
            // The close callback then leaves the reset to onSplashClickEyeClose.
            SplashAdController.getInstance().animating = true;
            // The transition runs only if the activity is still alive, the ad and container are
            // present, and the splash was shown when the helper was built.
            if (activityRef.get() != null && splashAd != null && container != null && shown) {
                // A SplashClickEyeListener wrapping this helper and the SDK ad is passed to
                // transitionView as its callback.
                SplashAdController.getInstance().transitionView(splashView, container, new SplashClickEyeListener(this, ad));
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1706065732064L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1706065732064L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            Logger3.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashAdController controller = SplashAdController.getInstance();
            // Closing the click-eye view always resets the controller, which also clears the state
            // the close callback skipped while an animation was running.
            controller.reset();
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1706065732064L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
