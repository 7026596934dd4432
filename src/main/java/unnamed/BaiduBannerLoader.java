/*
 * Adapts a banner AdView to the AdLoader lifecycle, but loading never happens here. doLoad reports
 * failure with code -100 and passes straight on to the next loader, so adView is never assigned in
 * this class. attachAdView adds the view to the container while the container is hidden, and
 * doShow later makes the container visible. Caching is reported as unsupported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.AdView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {

    private AdView adView;
    private final AtomicBoolean adShown = new AtomicBoolean(false);

    /**
     * Forwards every argument unchanged to AdLoader. The viewState field used below is inherited,
     * since this class does not declare it.
     */
    public BaiduBannerLoader(Context context, BaseAdLoader2 adRequest2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener6 adListener2, AdViewState adCallback2, String str) {
        super(context, adRequest2, positionConfigItem, adListener2, adCallback2, str);
    }

    @Override // com.talratra.guang.adcore.ad.loader.AdLoader
    public void destroy() {
        long startTotal = System.currentTimeMillis();
        super.destroy();
        long cost = System.currentTimeMillis() - startTotal;
        if (cost > 1706065732272L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.adcore.ad.loader.AdLoader
    public void doLoad() {
        long startTotal = System.currentTimeMillis();
        // Failure is reported first and control then moves to the next loader, without any ad
        // request being made.
        onLoadFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long cost = System.currentTimeMillis() - startTotal;
        if (cost > 1706065732272L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachAdView() {
        long startTotal = System.currentTimeMillis();
        // 8 is View.GONE, so the view is attached while nothing is visible. The -1, -1 arguments
        // are MATCH_PARENT for width and height, so the view fills the container.
        viewState.getContainer().setVisibility(8);
        viewState.getContainer().addView(adView, -1, -1);
        long cost = System.currentTimeMillis() - startTotal;
        if (cost > 1706065732272L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // com.talratra.guang.adcore.ad.loader.AdLoader
    public boolean isCacheSupported() {
        long startTotal = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTotal;
        if (cost > 1706065732272L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, whatever happens above.
        return false;
    }

    @Override // com.talratra.guang.adcore.ad.loader.AdLoader
    public void doShow(Activity activity) {
        long startTotal = System.currentTimeMillis();
        // 0 is View.VISIBLE, which reveals the container that attachAdView filled while it was
        // hidden.
        viewState.getContainer().setVisibility(0);
        long cost = System.currentTimeMillis() - startTotal;
        if (cost > 1706065732272L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
