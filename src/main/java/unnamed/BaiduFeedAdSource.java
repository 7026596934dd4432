/*
 * Loads one Baidu native feed ad, wraps the first returned response in a BaiduNativeAd2 view, and
 * reports bidding results back to the Baidu SDK. requestAd must run first, because its load
 * callback sets nativeResponse and adView, which showAd, loadSource and onBidLoss then read. Each
 * failure path (empty list, load failure, no ad) calls loadFailed and then retryLoad. When
 * isStatusReady holds, the response's ECPM level sets the ECPM at load and is later reported as
 * the winning price. If the bid is lost instead, getRatioLabel is sent as the losing price.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdSource extends BaseAdLoader {
    /**
     * Built once in the constructor with the appId that the superclass constructor has already
     * stored.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Written only by the load callback, so it stays null until a non-empty list arrives; the
     * bidding methods check for that.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdSource(Context context, BaseAdLoader2 request, PositionConfigBean.PositionConfigItem configItem, AdListener6 listener, AdViewState adViewState, String appId) {
        super(context, request, configItem, listener, adViewState, appId);
        this.nativeManager = new BaiduNativeManager(context, this.appId);
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.FEED;
    }

    /**
     * 是否有广告可用
     *
     * @return true 可以展示广告
     */
    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public void requestAd() {
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.setAppSid(AppSdk.getAppSettings().getServerTime());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger3.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list takes the same failure and retry path as an SDK error.
                if (list == null || list.size() == 0) {
                    loadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    retryLoad();
                    return;
                }
                // Only the first response is kept; any further responses in the list are dropped.
                nativeResponse = list.get(0);
                //竞价时上报ECPM
                if (isStatusReady()) {
                    // The SDK's ECPM level string is converted by parseRatio before it is stored
                    // with setEcpm.
                    double ratio = parseRatio(nativeResponse.getECPMLevel());
                    setEcpm(ratio);
                }
                // adView is assigned before onAdLoaded fires, so a listener that shows the ad
                // right away finds the view ready.
                adView = new BaiduNativeAd2(context, nativeResponse, listener);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The failure message joins the numeric SDK code and the SDK text.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                Logger3.error(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailed(msg);
                retryLoad();
            }

            @Override
            public void onNoAd(int i, String s) {
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                Logger3.error(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailed(msg);
                retryLoad();
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger3.info(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger3.error(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Closing the landing page needs no handling here.
            @Override
            public void onLpClosed() {

            }
        });
    }

    /**
     * 展示广告
     *
     * @param activity 展示广告所在的Activity
     */
    @Override
    public void showAd(Activity activity) {
        // With no loaded view the listener is not wrapped, but onShowAd still runs.
        if (adView != null) {
            // The view is switched from the loader's context to the Activity that shows it.
            if (adView instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) adView).setContext(activity);
            }
            adView.setListener(new CompositeAdListener(listener, null) {
                @Override
                public void onAdTimeout() {
                    // Forwarding to the wrapped listener happens before the win report.
                    super.onAdTimeout();
                    //竞价广告在此回传竞胜
                    if (isStatusReady() && nativeResponse != null) {
                        Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The winning price sent is the same ECPM level string that was read at
                        // load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel()); //回传胜出的ECPM
                    }
                }
            });
        }
        onShowAd(activity);
    }

    @Override
    public Object loadSource() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onBidLoss(AdLoader winner) {
        super.onBidLoss(winner);
        // Nothing is reported to the SDK if no response was ever loaded.
        if (nativeResponse != null) {
            String ecpm = getRatioLabel();
            HashMap map = buildReportMap(winner);
            Logger3.debugChunked(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getPlatformName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            // The loss report pairs this loader's ratio label with the map built from the winning
            // loader.
            nativeResponse.biddingFail(ecpm, map); //回传竞败的ECPM和上报信息
        }
    }
}
