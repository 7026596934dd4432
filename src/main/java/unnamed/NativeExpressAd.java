/*
 * Requests one banner-style template ad from the TTAdNative SDK, renders it, and attaches its view
 * to the container held by the view state. handleLoadFinish builds a slot with buildAdSlot6, loads
 * the ad, keeps the first result in nativeAd, installs an interaction listener and calls render;
 * the host listener hears onAdLoaded only when rendering succeeds. showAd must run after that
 * load: it reattaches the stored listener, adds a dislike callback and inserts the ad view.
 * getBidToken builds the same slot, so the token and the load describe the same size and code id.
 * The static helpers read the inherited positionId and listener fields for the anonymous
 * callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Native Express Ad
 */
public class NativeExpressAd extends BiddingAdLoader {
    // Loaded ad and its interaction listener
    public TTNativeExpressAd nativeAd;
    /** 模板是否已渲染、是否待展示 */
    public boolean rendered;
    public boolean showFlag;
    /**
     * Created on each successful load and kept so showAd can set the same listener again before
     * inserting the view; it stays null until a load delivers at least one ad.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    // Accepted express view height
    public int expressHeight = 0;

    public NativeExpressAd(Context context, BaseAdLoader2 loader, PositionConfigBean.PositionConfigItem config,
                           AdListener6 listener, AdViewState state, String id) {
        super(context, loader, config, listener, state, id);
    }

    /**
     * Builds the slot used both for the bidding token and for the actual load. Width starts at 320
     * and is replaced by the container's width minus its start and end padding when that is
     * positive, then passed through TimedFloatConverter. For example, a container 1080 wide with
     * 24 padding on each side gives 1032 before conversion. Height is expressHeight, which is 0
     * unless set elsewhere, and the image size is always 640x320.
     */
    public final AdSlot buildAdSlot6() {
        long st = System.currentTimeMillis();
        int width = 320; // Default width

        AdViewState state = viewState;
        // With no view state or no container, the default width of 320 is kept.
        if (state != null && state.getContainer() != null) {
            ViewGroup container = state.getContainer();
            int containerWidth = container.getWidth();
            int paddingStart = container.getPaddingStart();
            int paddingEnd = container.getPaddingEnd();
            int availableWidth = containerWidth - paddingStart - paddingEnd;

            // A container that has not been laid out yet reports width 0, and padding larger than
            // the width gives a negative value; in both cases the default width is kept.
            if (availableWidth > 0) {
                width = availableWidth;
                // Impl-specific width adjustment
                width = TimedFloatConverter.convertWithTiming(width);
            }
        }

        // Exactly one ad is requested, which is why the load callback only ever reads the first
        // list element.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, expressHeight)
                .setImageAcceptedSize(640, 320);
                
        // TextUtils.isEmpty treats both null and "" as empty, so either one sends a plain request
        // without bid markup.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        
        // configureBuilder runs after the fixed settings and the bid markup, just before build.
        configureBuilder(builder);

        AdSlot res = builder.build();
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Reaches into the loaded SDK ad by reflection: it reads a field of nativeAd, then a field of
     * that value, then invokes a no-argument method on the result and returns its JSONObject.
     * nativeAd must already be set by a load. Reflection failures, and a result that is not a
     * JSONObject, surface to the caller through the declared Throwable.
     */
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long st = System.currentTimeMillis();
        Object fieldValue = ReflectUtils.reflect(nativeAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object nestedValue = ReflectUtils.reflect(fieldValue)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        JSONObject res = ReflectUtils.reflect(nestedValue)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * The slot is rebuilt here, so the token reflects the current container width and includes
     * adMarkup if it is already set.
     */
    @Override
    public String getBidToken() {
        long st = System.currentTimeMillis();
        AdSlot slot = buildAdSlot6();
        String token = TTAdSdk.getAdManager().getBiddingToken(slot, true, 1);
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Starts the asynchronous load; everything after the request happens in the SDK callbacks
     * below. The method itself returns as soon as the request is issued.
     */
    @Override
    public void handleLoadFinish() {
        long st = System.currentTimeMillis();
        AdSlot currentSlot = buildAdSlot6();
        createAdNative2().loadBannerExpressAd(currentSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long s2 = System.currentTimeMillis();
                reportError(NativeExpressAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                notifyLoadFailed(NativeExpressAd.this);
                long e2 = System.currentTimeMillis();
                if (e2 - s2 > 1706065732027L) {
                    System.out.println((e2 - s2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long s3 = System.currentTimeMillis();
                // A null or empty result returns without notifying the listener of either success
                // or failure.
                if (ads == null || ads.size() == 0) {
                    long e3 = System.currentTimeMillis();
                    if (e3 - s3 > 1706065732027L) {
                        System.out.println((e3 - s3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, matching the single-ad count requested in
                // buildAdSlot6.
                nativeAd = ads.get(0);
                // Report parameters come from the SDK's own getMediaExtraInfo on the ad, not from
                // this class's reflective override.
                handleReportParams(nativeAd.getMediaExtraInfo());
                nativeAd.setDownloadListener(new DownloadStatusListener());
                // Kept in a field so showAd can attach the same instance again later.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long s4 = System.currentTimeMillis();
                        // The null check and the call use two different accessors, but both read
                        // the same listener field.
                        if (getClickListener(NativeExpressAd.this) != null) {
                            getClickListenerRef(NativeExpressAd.this).onAdClicked();
                        }
                        Logger3.info(getClickPositionId(NativeExpressAd.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long e4 = System.currentTimeMillis();
                        if (e4 - s4 > 1706065732024L) {
                            System.out.println((e4 - s4) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long s5 = System.currentTimeMillis();
                        // Displaying the ad clears both showFlag and rendered before the
                        // listener's onAdDisplayed runs.
                        setShowFlag(NativeExpressAd.this, false);
                        setRendered(NativeExpressAd.this, false);
                        if (getAdShowListener(NativeExpressAd.this) != null) {
                            getShowListener(NativeExpressAd.this).onAdDisplayed();
                        }
                        Logger3.info(getPositionId(NativeExpressAd.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long e5 = System.currentTimeMillis();
                        if (e5 - s5 > 1706065732024L) {
                            System.out.println((e5 - s5) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long s6 = System.currentTimeMillis();
                        // A render failure goes through the same notifyAdFailed as a load error,
                        // so the listener cannot tell the two apart.
                        notifyRenderFailed(NativeExpressAd.this);
                        Logger3.error(getRenderFailPositionId(NativeExpressAd.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long e6 = System.currentTimeMillis();
                        if (e6 - s6 > 1706065732024L) {
                            System.out.println((e6 - s6) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        long s7 = System.currentTimeMillis();
                        // onAdLoaded is sent here, after rendering succeeds, rather than when the
                        // SDK returns the ad list.
                        if (getRenderListenerCheck(NativeExpressAd.this) != null) {
                            getRenderListener(NativeExpressAd.this).onAdLoaded();
                        }
                        Logger3.info(getShowPositionId(NativeExpressAd.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long e7 = System.currentTimeMillis();
                        if (e7 - s7 > 1706065732024L) {
                            System.out.println((e7 - s7) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be set before render so that onRenderSuccess or onRenderFail
                // reaches it.
                nativeAd.setExpressInteractionListener(expressInteractionListener);
                nativeAd.render();
                long e8 = System.currentTimeMillis();
                if (e8 - s3 > 1706065732027L) {
                    System.out.println((e8 - s3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long et2 = System.currentTimeMillis();
        if (et2 - st > 1706065732005L) {
            System.out.println((et2 - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long st = System.currentTimeMillis();
        AdViewState state = viewState;
        // Returns early when no ad is loaded, when the ad view is already attached to a parent, or
        // when there is no container to attach it to. The parent check also avoids Android's
        // IllegalStateException when adding a view that already has a parent.
        if (nativeAd == null || nativeAd.getExpressAdView().getParent() != null || state == null || state.getContainer() == null) {
            long et = System.currentTimeMillis();
            if (et - st > 1706065732005L) {
                System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A fresh download listener and the stored interaction listener are set again before the
        // view is shown.
        nativeAd.setDownloadListener(new DownloadStatusListener());
        nativeAd.setExpressInteractionListener(expressInteractionListener);
        // The dislike dialog is bound to the given activity, so it follows that activity's
        // lifecycle.
        nativeAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                long s8 = System.currentTimeMillis();
                // The null check covers a dislike selection that arrives after destroy has cleared
                // nativeAd. The view is removed from its parent before the listener is told the ad
                // closed.
                if (nativeAd != null) {
                    ViewUtils.removeFromParent(nativeAd.getExpressAdView());
                }
                if (getDislikeListener(NativeExpressAd.this) != null) {
                    getCloseListener(NativeExpressAd.this).onAdClosed();
                }
                long e8 = System.currentTimeMillis();
                if (e8 - s8 > 1706065732054L) {
                    System.out.println((e8 - s8) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long s9 = System.currentTimeMillis();
                long e9 = System.currentTimeMillis();
                if (e9 - s9 > 1706065732054L) {
                    System.out.println((e9 - s9) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onShow() {
                long s10 = System.currentTimeMillis();
                long e10 = System.currentTimeMillis();
                if (e10 - s10 > 1706065732054L) {
                    System.out.println((e10 - s10) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The view is added with the container's default layout parameters, after the guard above
        // has confirmed the container exists.
        viewState.getContainer().addView(nativeAd.getExpressAdView());
        long et2 = System.currentTimeMillis();
        if (et2 - st > 1706065732005L) {
            System.out.println((et2 - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long st = System.currentTimeMillis();
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used as the log tag for the show event; getRenderFailPositionId, getShowPositionId and
     * getClickPositionId all return this same inherited positionId field.
     */
    public static String getPositionId(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        String res = ad.positionId;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static String getRenderFailPositionId(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        String res = ad.positionId;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static String getShowPositionId(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        String res = ad.positionId;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static String getClickPositionId(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        String res = ad.positionId;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Forwards the combined code-and-message text to the inherited logError.
     */
    public static void reportError(NativeExpressAd ad, String msg) {
        long st = System.currentTimeMillis();
        ad.logError(msg);
        long et = System.currentTimeMillis();
        if (et - st > 1706065732004L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used on load errors; notifyRenderFailed calls the same notifyAdFailed.
     */
    public static void notifyLoadFailed(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        ad.notifyAdFailed();
        long et = System.currentTimeMillis();
        if (et - st > 1706065732004L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyRenderFailed(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        ad.notifyAdFailed();
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value it wrote, so the call can be used as an expression.
     */
    public static boolean setRendered(NativeExpressAd ad, boolean val) {
        long st = System.currentTimeMillis();
        ad.rendered = val;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * onAdShow calls this with false.
     */
    public static boolean setShowFlag(NativeExpressAd ad, boolean val) {
        long st = System.currentTimeMillis();
        ad.showFlag = val;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Every listener accessor in this class returns the same inherited listener field. A null
     * check and the call that follows it see the same object unless the field changes in between.
     */
    public static AdListener6 getShowListener(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        AdListener6 res = ad.listener;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static AdListener6 getRenderListener(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        AdListener6 res = ad.listener;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static AdListener6 getClickListener(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        AdListener6 res = ad.listener;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732004L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static AdListener6 getClickListenerRef(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        AdListener6 res = ad.listener;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static AdListener6 getRenderListenerCheck(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        AdListener6 res = ad.listener;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static AdListener6 getAdShowListener(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        AdListener6 res = ad.listener;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Checked by the dislike handler before getCloseListener delivers onAdClosed.
     */
    public static AdListener6 getDislikeListener(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        AdListener6 res = ad.listener;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static AdListener6 getCloseListener(NativeExpressAd ad) {
        long st = System.currentTimeMillis();
        AdListener6 res = ad.listener;
        long et = System.currentTimeMillis();
        if (et - st > 1706065732005L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
