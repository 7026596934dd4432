/*
 * Loads a single draw-feed ad through the TT ad SDK as a bidding loader. handleLoadFinish requests
 * ads with the slot from buildAdSlot(). On success it stores the first ad in drawFeedAd, reports
 * its extras, wraps it as adView and notifies listener. On error or an empty list it calls
 * markLoadFailed then loadFailed. drawFeedAd is the shared state: getMediaExtraInfo and
 * attachActivity dereference it and so need a successful load first, while destroy tolerates null.
 * decorateAd restyles a layout into a NativeBannerRender using viewState.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TtDrawFeedAdLoader extends BiddingAdLoader {
    /**
     * All arguments pass straight to BiddingAdLoader; this class adds no setup of its own.
     */
    public TtDrawFeedAdLoader(Context context, BaseAdLoader2 platform, PositionConfigBean.PositionConfigItem vpidConfig, AdListener6 callback, AdViewState adContainer, String positionId) {
        super(context, platform, vpidConfig, callback, adContainer, positionId);
    }

    /**
     * Null until onDrawFeedAdLoad receives a non-empty list; then it holds the first ad of that
     * list.
     */
    public TTDrawFeedAd drawFeedAd;

    /**
     * Reads a field of drawFeedAd by reflection, then a field of that inner object, then calls a
     * no-argument method on the nested object. The declared Throwable lets reflection failures
     * reach the caller, and a non-JSONObject result fails the cast with ClassCastException.
     */
    @Override
    public Object getMediaExtraInfo() throws Throwable {
        long betaMs5 = System.currentTimeMillis();

        // 通过反射逐层读取广告对象内部的原始数据
        ReflectUtils adRef = ReflectUtils.reflect(drawFeedAd);
        Object innerObject = adRef.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object nestedObject = ReflectUtils.reflect(innerObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject object = (JSONObject) ReflectUtils.reflect(nestedObject).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long betaMs4 = System.currentTimeMillis() - betaMs5;
        if (betaMs4>1706065732014L) {
            System.out.println(betaMs4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long betaMs3 = System.currentTimeMillis();

        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();

        long betaMs2 = System.currentTimeMillis() - betaMs3;
        if (betaMs2>1706065732014L) {
            System.out.println(betaMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long betaMs1 = System.currentTimeMillis();

        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);

        long betaMs = System.currentTimeMillis() - betaMs1;
        if (betaMs>1706065732014L) {
            System.out.println(betaMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public void handleLoadFinish() {
        long betaMs7 = System.currentTimeMillis();

        createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long betaMs = System.currentTimeMillis();

                // Marks the failure state first, then reports the SDK code and message joined by a
                // decoded string.
                markLoadFailed();
                loadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // Logs the failure under the signSuffix tag after it has been reported.
                Logger3.info(signSuffix, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long betaMs6 = System.currentTimeMillis() - betaMs;
                if (betaMs6>1706065732042L) {
                    System.out.println(betaMs6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long betaMs5 = System.currentTimeMillis();

                // A null or empty list counts as a failure. The early return leaves drawFeedAd and
                // adView untouched.
                if (list == null || list.isEmpty()) {
                    markLoadFailed();
                    loadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    long betaMs4 = System.currentTimeMillis() - betaMs5;
                    if (betaMs4>1706065732042L) {
                        System.out.println(betaMs4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used; any further ads in the list are ignored.
                drawFeedAd = list.get(0);
                // Passes the SDK ad's own extra info, not the result of this class's reflective
                // override, to the reporting step.
                handleReportParams(drawFeedAd.getMediaExtraInfo());

                drawFeedAd.setCanInterruptVideoPlay(true);
                // adView is assigned before onAdLoaded so the listener can already reach the
                // wrapper when notified.
                adView = new CsjNativeAdWrapper(drawFeedAd, listener, TtDrawFeedAdLoader.this);
                // listener may be null, in which case the load completes silently.
                if (listener != null) {
                    listener.onAdLoaded();
                }

                long betaMs3 = System.currentTimeMillis() - betaMs5;
                if (betaMs3>1706065732042L) {
                    System.out.println(betaMs3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long betaMs6 = System.currentTimeMillis() - betaMs7;
        if (betaMs6>1706065732014L) {
            System.out.println(betaMs6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    /**
     * Returns the input unchanged when it is already a NativeBannerRender or when there is no
     * container. Otherwise it returns a new NativeBannerRender over the container and drops the
     * input.
     */
    public NativeAdLayout decorateAd(NativeAdLayout inflateResult) {
        long betaMs1 = System.currentTimeMillis();

        inflateResult = inflateResult;
        if (inflateResult instanceof NativeBannerRender){
            long betaMs = System.currentTimeMillis() - betaMs1;
            if (betaMs>1706065732014L) {
                System.out.println(betaMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return inflateResult;
        }
        ViewGroup adView = viewState == null ? null : viewState.getContainer();
        if (adView == null) {
            long betaMs7 = System.currentTimeMillis() - betaMs1;
            if (betaMs7>1706065732014L) {
                System.out.println(betaMs7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return inflateResult;
        }

        NativeBannerRender bannerRender = new NativeBannerRender(context, adView);
        // Gradient colors are applied only when viewState supplies sizes.
        if (viewState.getSizes() != null) {
            bannerRender.setGradientColors(viewState.getSizes());
        }
        // An index of zero is treated as unset, so the render keeps its default text color.
        if (viewState.getIndex() != 0) {
            bannerRender.setTextColor(viewState.getIndex());
        }

        long betaMs6 = System.currentTimeMillis() - betaMs1;
        if (betaMs6>1706065732014L) {
            System.out.println(betaMs6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  bannerRender;
    }

    @Override
    public void attachActivity(Activity activity) {
        long betaMs3 = System.currentTimeMillis();

        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        onShowAd(activity);

        long betaMs2 = System.currentTimeMillis() - betaMs3;
        if (betaMs2>1706065732014L) {
            System.out.println(betaMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
