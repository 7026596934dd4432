/*
 * A splash-ad variant of TencentNativeAd that reports AdSourceType.SPLASH and changes how a
 * response is wrapped for display. When the inherited viewState supplies a container, wrapResponse
 * builds a SplashAdView on that container instead of using the parent's wrapping. Only the latest
 * SplashAdView is kept: a replaced view and the view held at destroy time both have their animator
 * cancelled before the reference is dropped.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 开屏广告实现
 */
public class SplashAdImpl extends TencentNativeAd {

    /**
     * Latest SplashAdView built by wrapResponse; it stays null until a wrap finds a container and
     * becomes null again after destroy.
     */
    private SplashAdView splashView;

    public SplashAdImpl(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adInternalListener, AdViewState adViewBinder, String adPositionId) {
        super(context, adLoader, positionConfigItem, adInternalListener, adViewBinder, adPositionId);
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Parent cleanup runs before the splash view's animator is cancelled.
        super.destroy();
        if (splashView != null) {
            splashView.cancelAnimator();
            // Clearing the field means a second destroy call skips the cancel step.
            splashView = null;
        }
        // 耗时日志
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732142L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732142L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public NativeAdLayout wrapResponse(NativeAdLayout adKeyLayout) {
        long currentTimeMillis = System.currentTimeMillis();
        // A missing viewState and a viewState without a container are treated alike: both fall
        // through to the parent's wrapping and leave splashView unchanged.
        ViewGroup container = viewState == null ? null : viewState.getContainer();
        if (container == null) {
            NativeAdLayout layout = super.wrapResponse(adKeyLayout);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1706065732142L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return layout;
        }
        SplashAdView splashView = new SplashAdView(context, container);
        // The previous view's animator is stopped before the field is overwritten, because
        // afterward no reference to that view remains here from which to cancel it.
        if (this.splashView != null) {
            this.splashView.cancelAnimator();
        }
        this.splashView = splashView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732142L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashView;
    }

}
