/*
 * Loads a Baidu splash ad, maps its SDK callbacks onto the framework listener, and takes part in
 * bidding. loadAd builds the request and creates the shared splashAd. The SDK then drives the flow
 * through callbacks: a cache success sets the price and reports the load, a failure hands over to
 * the next request, and presenting the ad reports the display and a bidding win. show, loadSource,
 * onBidLoss and destroy all act on that same splashAd, so loadAd has to run before them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度开屏广告适配器。
 *
 * <p>封装 {@link SplashAd} 的请求与展示流程，处理缓存、曝光、点击、消失、失败
 * 等监听回调，并在缓存成功时更新价格信息。
 */
public class BaiduSplashAdapter extends BaseAdLoader {

    public BaiduSplashAdapter(Context context, BaseAdLoader2 adRequest,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              AdListener6 listener,
                              AdViewState callback, String sign) {
        super(context, adRequest, positionConfigItem, listener, callback, sign);
    }

    /**
     * Stays null until loadAd runs, which is why destroy and onBidLoss check it first. It is
     * reassigned on every loadAd call.
     */
    private SplashAd splashAd;

    /**
     * 释放开屏广告资源。
     */
    @Override
    public void destroy() {
        // The base cleanup runs first, then the SDK object is released if a load was ever started.
        super.destroy();
        if (null != splashAd) {
            splashAd.destroy();
        }
    }

    /**
     * 沿用父类的可用性判断。
     */
    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    /**
     * 返回当前适配器所属广告源类型为开屏广告。
     */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    /**
     * 构建百度开屏请求参数并发起加载。
     *
     * <p>回调中根据缓存成功、展示、点击、异常等状态映射到框架监听，
     * 展示时向百度上报竞价成功。
     */
    @Override
    public void loadAd() {
        // Width and height come from the current screen configuration in dp, so the request
        // matches the device's screen size at load time.
        RequestParameters.Builder parametersBuilder = buildRequestParameters()
                .setHeight(AppSdk.getResources().getConfiguration().screenHeightDp)
                .setWidth(AppSdk.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The field is assigned before load() is called, so the callbacks below see a non-null
        // splashAd when they read it.
        splashAd = new SplashAd(AppSdk.getApplicationContext(), placementId, parametersBuilder.build(),
                new SplashInteractionListener() {
                    @Override
                    public void onAdCacheSuccess() {
                        Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // 按 ECPM 等级更新价格
                        if (isStatusReady()) {
                            // The SDK's ECPM level is turned into a number by parseRatio and
                            // stored as this loader's price. This happens only when isStatusReady
                            // holds.
                            double ecpmLevel = parseRatio(splashAd.getECPMLevel());
                            setEcpm(ecpmLevel);
                        }

                        // 通知加载完成
                        if (null != listener) {
                            // The load is reported even when the status is not ready, in which
                            // case the price is left unchanged.
                            listener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // 通知点击
                        if (null != listener) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdCacheFailed() {

                    }

                    @Override
                    public void onAdDismissed() {
                        Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // 通知关闭
                        if (null != listener) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        // No listener method is called on failure. The framework learns of it only
                        // through recordError, which receives the SDK message s unchanged, and
                        // requestNextAd.
                        Logger3.error(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                        // 记录错误码
                        recordError(s);

                        // 加载下一级
                        requestNextAd();
                    }

                    @Override
                    public void onLpClosed() {
                        Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdPresent() {
                        Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // 形成广告曝光上报
                        if (null != listener) {
                            // The display is reported before the bidding win, so the listener sees
                            // the exposure even if the SDK call below throws.
                            listener.onAdDisplayed();
                        }

                        // 媒体竞标成功接口回调
                        if (null != splashAd) {
                            Logger3.debug(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                            // The win is reported with the raw ECPM level string from the SDK, not
                            // the value parsed by parseRatio.
                            splashAd.biddingSuccess(splashAd.getECPMLevel());
                        }
                    }

                    @Override
                    public void onADLoaded() {

                    }
                });
        splashAd.setAppSid(AppSdk.getAppSettings().getServerTime());

        // Called last, so the listener and the app sid are already set when the request starts.
        splashAd.load();
    }

    /**
     * 将加载好的百度开屏对象挂载到容器中展示。
     *
     * <p>展示前会检查 {@link AdContainer#getContainer()}，没有容器时直接按展示失败处理。
     */
    @Override
    public void show(Activity activity) {
        // Returning right after onShowFailed keeps splashAd.show from being called without a
        // container. This path still expects loadAd to have created splashAd.
        if (null == viewState.getContainer()) {
            Logger3.error(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 记录展示失败
            onShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        splashAd.show(viewState.getContainer());
    }

    /**
     * 反射提取百度开屏对象内部持有的广告对象。
     */
    @Override
    public Object loadSource() throws Throwable {
        // Reads two nested fields in turn: first an inner object held by splashAd, then a field of
        // that object. Any reflection failure, such as a missing field or a null splashAd, is
        // thrown to the caller as a Throwable.
        Object delegate = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return ReflectUtils.reflect(delegate).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    /**
     * 在竞价失败后向百度上报失败原因。
     */
    @Override
    public void onBidLoss(AdLoader winnerAdLoader) {
        // The base class handles the loss first, and the SDK is told afterwards.
        super.onBidLoss(winnerAdLoader);

        if (null != splashAd) {
            // 媒体竞标失败接口回调
            String highestEcpm = getRatioLabel();
            HashMap extMap = buildReportMap(winnerAdLoader);

            Logger3.debug(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + highestEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + extMap.toString());

            // This is skipped when loadAd never ran, so the SDK gets no loss report for an ad it
            // never loaded.
            splashAd.biddingFail(highestEcpm, extMap);
        }
    }
}
