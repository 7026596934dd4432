/*
 * Loads one template-rendered native ad for a placement, renders it and places it in a host
 * container. buildAdSlot4 builds the request slot from the container width and, when set, the bid
 * markup; getBidToken and handleLoadFinish both use that slot. handleLoadFinish asks the SDK for
 * an ad, keeps the first one, attaches an interaction listener and starts rendering. Only a render
 * success reports the ad as loaded to the listener; load errors, empty results and render failures
 * each report a failure. showAd later rebinds the listeners, installs the dislike handling and
 * adds the rendered view to the container; destroy frees the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
 * Shared state flows one way: the load callback sets expressAd and interactionListener, the render
 * callback sets adView, adWidth and adHeight, and showAd and destroy read them later.
 */
public class NativeExpressAdLoader extends BiddingAdLoader {

    /**
     * First ad returned by the load callback, or null before a load, after an empty result and
     * after destroy; getMediaExtraInfo and showAd both skip their ad-specific work while it is
     * null.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Rendered view from onRenderSuccess; showAd adds it to the container only while it has no
     * parent.
     */
    public View adView;
    /**
     * adWidth and adHeight hold the render size after TimedFloatConverter.convertWithTimingAlt;
     * they stay 0 until a render succeeds, and showAd then falls back to default layout params.
     */
    public int adWidth;
    public int adHeight;
    /**
     * Kept in a field so showAd can attach the same callbacks again that were set before
     * rendering.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public NativeExpressAdLoader(Context context,
                                 BaseAdLoader2 request,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 AdListener6 adListener,
                                 AdViewState adViewState,
                                 String group) {
        super(context, request, positionConfig, adListener, adViewState, group);
    }

    /**
     * Forwards to the inherited notifyAdFailed; the render-failure path calls it after recording
     * the error text.
     */
    public static void notifyLoadFailed(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.notifyAdFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the render error text through recordLoadFailure without notifying the listener;
     * notifyLoadFailed does that next.
     */
    public static void reportRenderError(NativeExpressAdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.recordLoadFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getAdShowListener and the other accessors that return AdListener6 all return the same
     * listener field, so a null check through one of them and a call through another refer to one
     * object.
     */
    public static AdListener6 getAdShowListener(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Despite its name, this only calls notifyAdFailed; the load-error path uses it to report
     * failure after logging.
     */
    public static void releaseAd(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.notifyAdFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getPositionId and the other accessors that return a String all return signSuffix, the tag
     * used for every log line in this class.
     */
    public static String getPositionId(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Records the "code + text + message" string for a load error, before the failure is logged
     * and notified.
     */
    public static void reportLoadError(NativeExpressAdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        loader.recordLoadFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdPositionId(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener6 getAdClickCallback(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getAdShowCallback(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getSlotId(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener6 getAdCloseListener(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getAdDismissListener(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getAdLoadListener(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used when the SDK reports success with a null or empty list, so that case also ends in
     * notifyAdFailed.
     */
    public static void notifyNoAdLoaded(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.notifyAdFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getAdCodeId(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        String tag = loader.signSuffix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener6 getAdInteractionListener(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener6 getAdClickListener(NativeExpressAdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdListener6 listener = loader.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * 构建广告位对象
     */
    public final AdSlot buildAdSlot4() {
        // Width starts at 320 and is replaced only when a container exists and has positive inner
        // width. For example, 1080 wide with 24 of padding on each side gives 1032, which is
        // passed through TimedFloatConverter.convertWithTiming. A container that is not yet laid
        // out reports width 0, so the 320 default is kept.
        long startTime = System.currentTimeMillis();
        int width = 320;
        if (viewState != null && viewState.getContainer() != null) {
            ViewGroup container = viewState.getContainer();
            // 容器去除左右内边距后的可用宽度
            int containerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (containerWidth > 0) {
                width = TimedFloatConverter.convertWithTiming(containerWidth);
            }
        }
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                /* 广告ID */
                .setCodeId(codeId)
                /* 支持DeepLink跳转 */
                .setSupportDeepLink(true)
                /* 请求广告数量 */
                .setAdCount(1)
                /* 期望模板宽高自适应 */
                .setExpressViewAcceptedSize(width, 0.0F)
                /* 图片期望宽高 */
                .setImageAcceptedSize(640, 320);
        // TextUtils.isEmpty treats null and "" alike, so the slot is bid-bound only when markup is
        // actually present.
        if (!TextUtils.isEmpty(adMarkup)) {
            slotBuilder.withBid(adMarkup);
        }

        // configureBuilder runs after all local settings, so anything it sets on the builder
        // overrides them before build.
        configureBuilder(slotBuilder);
        AdSlot slot = slotBuilder.build();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return slot;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds a fresh slot with the current container width and markup and passes it with true
        // and 5 to the SDK token call; the token is returned as the SDK gives it.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 5);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return token;
    }

    /**
     * 请求模板广告
     */
    @Override
    public void handleLoadFinish() {
        // The request is asynchronous: this method returns right after starting the load, and
        // every outcome arrives later through the anonymous listener.
        long startTime = System.currentTimeMillis();
        /* ------1、构建广告对象------*/
        AdSlot slot = buildAdSlot4();
        /* ------2、请求广告------*/
        createAdNative2().loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Records the failure text first, then logs it under the loader tag, and only then
                // notifies failure through releaseAd, so the record already exists when listeners
                // hear of it.
                reportLoadError(NativeExpressAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Logger3.error(getPositionId(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                releaseAd(NativeExpressAdLoader.this);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732016L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is treated as a failure and returns early, leaving
                // expressAd unchanged.
                if (ads == null || ads.isEmpty()) {
                    notifyNoAdLoaded(NativeExpressAdLoader.this);

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732016L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }

                Logger3.info(getAdCodeId(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only the first ad is used; the slot requests a count of 1, and any extra entries
                // are ignored.
                expressAd = ads.get(0);
                // The media extra info is passed on right after load, before rendering, so the
                // report parameters are in place even if rendering later fails.
                handleReportParams(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new DownloadStatusListener());

                // onAdClicked and onAdShow forward to onAdClicked and onAdDisplayed only when a
                // listener is set; the SDK-supplied view and type are not used.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (getAdClickListener(NativeExpressAdLoader.this) != null) {
                            getAdClickCallback(NativeExpressAdLoader.this).onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732071L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (getAdShowListener(NativeExpressAdLoader.this) != null) {
                            getAdShowCallback(NativeExpressAdLoader.this).onAdDisplayed();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732071L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                        long startTime = System.currentTimeMillis();
                        // The view and its size are stored before onAdLoaded fires, so a caller
                        // that calls showAd from that callback finds adView ready.
                        adView = view;
                        adWidth = TimedFloatConverter.convertWithTimingAlt(width);
                        adHeight = TimedFloatConverter.convertWithTimingAlt(height);

                        Logger3.info(getSlotId(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // The null check and the call both read the same listener field, so
                        // onAdLoaded runs only when a listener exists.
                        if (getAdInteractionListener(NativeExpressAdLoader.this) != null) {
                            getAdLoadListener(NativeExpressAdLoader.this).onAdLoaded();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732071L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {

                        long startTime = System.currentTimeMillis();
                        // Render failure logs, records the code and message, then notifies
                        // failure, in the same order as the load-error path; adView is not set.
                        Logger3.error(getAdPositionId(NativeExpressAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        reportRenderError(NativeExpressAdLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        notifyLoadFailed(NativeExpressAdLoader.this);

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1706065732071L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // The listener must be attached before render, because the render callbacks above
                // arrive through it.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1706065732016L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class is torn down first; then the SDK ad is destroyed and cleared so later
        // getMediaExtraInfo or showAd calls skip it.
        super.destroy();

        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraInfo = null;
        // With no ad it returns null. Otherwise it reads a field of the ad, a field of that object
        // and the result of a method call on the last, all by reflection. Any reflection failure
        // propagates as Throwable, and a result that is not a JSONObject fails with a
        // ClassCastException.
        if (expressAd != null) {
            Object ecpmInfo = ReflectUtils.reflect(expressAd)
                    .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object adBase = ReflectUtils.reflect(ecpmInfo)
                    .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            extraInfo = ReflectUtils.reflect(adBase)
                    .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return extraInfo;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A null activity only logs under signSuffix and returns; no listener is rebound and no
        // view is added.
        if (activity == null) {
            Logger3.error(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732060L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        if (expressAd != null) {
            // The download and interaction listeners are set again here, so the callbacks from the
            // loading phase stay attached when the ad is shown.
            expressAd.setDownloadListener(new DownloadStatusListener());
            expressAd.setExpressInteractionListener(interactionListener);
            // The dislike callback needs the activity, which is why it is installed only at show
            // time.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long startTime = System.currentTimeMillis();
                    // On a dislike choice the SDK's express view is removed from its parent before
                    // onAdClosed fires, so the close callback sees the ad already off screen.
                    if (expressAd != null) {
                        ViewUtils.removeFromParent(expressAd.getExpressAdView());
                    }

                    if (getAdDismissListener(NativeExpressAdLoader.this) != null) {
                        getAdCloseListener(NativeExpressAdLoader.this).onAdClosed();
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732048L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // onShow and onCancel take no action; only a selection closes the ad.
                @Override
                public void onShow() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732048L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1706065732048L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // The parent check keeps repeated showAd calls from adding the same view twice, which
        // Android rejects for a view that already has a parent. Nothing is added while adView is
        // null, that is, before a render has succeeded.
        if (adView != null && adView.getParent() == null) {
            if (viewState != null && viewState.getContainer() != null) {
                ViewGroup viewGroup = viewState.getContainer();
                // A full-width, wrap-height FrameLayout centered in the container hosts the ad, so
                // a fixed-size ad view can be centered inside it.
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                FrameLayout frameLayout = new FrameLayout(activity);
                lp1.gravity = Gravity.CENTER;

                viewGroup.addView(frameLayout, lp1);
                // The rendered size is used only when both sides are positive; for example, a
                // render reported as 360 by 240 gives a fixed, centered child of the converted
                // size. A zero on either side falls back to the frame's default layout params.
                if (adWidth > 0 && adHeight > 0) {
                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(adWidth, adHeight);
                    lp2.gravity = Gravity.CENTER;
                    frameLayout.addView(adView, lp2);
                } else {
                    frameLayout.addView(adView);
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732060L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
