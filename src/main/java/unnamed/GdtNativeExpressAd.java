/*
 * Loads one template-rendered native ad through the GDT SDK's NativeExpressAD and shows it inside
 * the container held by the inherited view state. handleLoadFinish sizes the request from that
 * container's width, builds the SDK listener and starts the load. onADLoaded then stores the
 * returned view in adView, reports its eCPM and extra info, and tells the listener. The bidding
 * hooks, showAd and collectAdInfo all act on that stored adView, so each of them depends on a
 * successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通模板渲染
 */
public class GdtNativeExpressAd extends AdBaseLoader {

    // 广点通模板实例
    private NativeExpressADView adView;

    public GdtNativeExpressAd(Context context, BaseAdLoader2 baseAdLoader,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdListener6 listener,
                              AdViewState adContainer,
                              String slotId) {
        super(context, baseAdLoader, positionConfigItem, listener, adContainer, slotId);
    }

    /**
     * 返回广告信息
     */
    
    public Object getAdData() throws Throwable {
        // Delegates to the reflective read, so calling this before a load has stored adView throws
        // instead of returning null.
        return collectAdInfo();
    }

    /**
     * 竞价失败时通知广点通
     */
    @Override
    public void requestAd(String winAdn, int finalPrice) {
        if (adView != null) {
            // Logs the platform name, position id, winning network and price before the loss is
            // reported.
            Logger3.debugChunked(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getAdSource().getPlatformName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdn
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalPrice);
            // Passes the winner's price, a reason code of 1 and the winning network name to the
            // SDK; nothing is sent when no ad has loaded.
            adView.sendLossNotification(finalPrice, 1, winAdn);
        }
    }

    /**
     * 竞价胜出时通知广点通
     */
    @Override
    public void notifyAdReady() {
        if (adView != null) {
            // Uses the inherited finalPrice field, not a parameter, as the winning price reported
            // to the SDK.
            adView.sendWinNotification(finalPrice);
        }
    }

    /**
     * 加载广告
     */
    @Override
    public void handleLoadFinish() {
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {

            // 广告加载成功回调
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or null result counts as an empty load; the method returns early, so
                // adView keeps its earlier value and the listener hears nothing.
                if (list == null || list.isEmpty()) {
                    handleEmptyLoad();
                    return;
                }
                // Only the first view is kept, matching the single ad requested by loadAD(1)
                // below.
                adView = list.get(0);

                AdData adData = adView.getBoundData();
                if (adData != null) {
                    // The price is reported only when the SDK supplies bound data; otherwise no
                    // eCPM is passed on.
                    onPriceReceived(adData.getECPM(), adData.getECPMLevel());
                }

                setConfigFromMap(adView.getExtraInfo());
                // The flag is set before the listener call, so code run from onAdLoaded already
                // sees the load as successful.
                loadSucceeded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            // 广告请求失败回调
            @Override
            public void onNoAD(AdError error) {
                Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Runs before handleEmptyLoad and loadFailed; the failure text passed on joins the
                // SDK error code and its message.
                requestUrl("", 0, 3);
                handleEmptyLoad();
                loadFailed(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

            // 用户点击广告回调
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            // 广告曝光回调
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    // Exposure is forwarded to the listener through its onAdTimeout callback.
                    listener.onAdTimeout();
                }
            }

            // 用户关闭广告回调
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            // 离开应用回调
            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // 渲染失败回调
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // 渲染成功回调
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        // 构造广告所用的 Context
        ContextWrapper activity = getActivity();
        // Falls back to the application context when no activity is available, so a load can still
        // start without a visible activity.
        ContextWrapper loadContext = activity != null ? activity : AppSdk.getApplication();
        // Default width in dp, used when there is no container or it has not been measured yet and
        // reports zero width.
        int viewWidth = 320;
        AdViewState container = viewState;
        if (container != null && container.getContainer() != null) {
            ViewGroup parentContainer = viewState.getContainer();
            // 广告容器的宽度 - 左右 padding 宽度
            int adWidth = parentContainer.getWidth() - parentContainer.getPaddingLeft() - parentContainer.getPaddingRight();
            if (adWidth > 0) {
                // The SDK takes dp, so the pixel width is converted; for example 1080 px minus 24
                // px padding on each side leaves 1032 px, which is 344 dp at a density of 3.
                viewWidth = SizeUtils.px2dp(adWidth);
            }
        }

        // The WRAP_CONTENT constant is passed as the requested height rather than a fixed dp
        // value.
        int viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        NativeExpressAD nativeExpressAD;
        // An empty or null slotId selects the constructor without the extra slot argument.
        if (TextUtils.isEmpty(slotId)) {
            nativeExpressAD = new NativeExpressAD(loadContext, new ADSize(viewWidth, viewHeight), positionId, adListener);
        } else {
            nativeExpressAD = new NativeExpressAD(loadContext, new ADSize(viewWidth, viewHeight), positionId, adListener, slotId);
        }

        // 通过 VideoOption 设置视频播放策略
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        nativeExpressAD.setVideoOption(videoOption);

        // 加载 1 条广告
        nativeExpressAD.loadAD(1);
    }

    @Override
    public boolean isBiddingType() {
        // Reports true unconditionally, so this loader always presents itself as a bidding source.
        return true;
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity) {
        // Attaching only when adView has no parent keeps a repeated call from adding the same view
        // twice.
        if (adView != null && adView.getParent() == null && viewState != null) {
            ViewGroup adContainerParent = viewState.getContainer();
            if (adContainerParent != null) {
                // Render is requested before the view is placed in the wrapper.
                adView.render();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The wrapper is built from the activity argument, which therefore must not be
                // null when an ad is shown.
                FrameLayout frameLayout = new FrameLayout(activity);
                layoutParams.gravity = Gravity.CENTER;
                // The wrapper fills the container's width and wraps its height, centred.
                adContainerParent.addView(frameLayout, layoutParams);
                // 在 adView 外面包裹一层, 移除时销毁 adView
                FrameLayout.LayoutParams layoutParamsAdView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsAdView.gravity = Gravity.CENTER;
                frameLayout.addView(adView, layoutParamsAdView);
                ViewHierarchyHelper.attachRemoveListener(frameLayout, adView, this::destroyAdView);
            }
        }
    }

    /**
     * 清理广点通模板 view
     */
    private void destroyAdView() {
        // Only destroys the SDK view; the adView field itself is left set.
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * 通过反射读取 adView 内部的 JSONObject
     */
    public JSONObject collectAdInfo() throws Throwable {
        // Walks four levels of private fields starting from adView; the last two lookups search
        // the superclass of each runtime class.
        Object fieldValue = FieldReader.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null adView or a null value at any level fails with a NullPointerException at its
        // getClass call, surfacing as the declared Throwable.
        Object nestedValue = FieldReader.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object deepValue = FieldReader.getFieldValue(nestedValue, nestedValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Throws ClassCastException if the final field does not hold a JSONObject.
        return (JSONObject) FieldReader.getFieldValue(deepValue, deepValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
