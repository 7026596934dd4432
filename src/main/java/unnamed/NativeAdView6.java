/*
 * After the base class binds the ad data, shows the close view and routes its click to a handler
 * that removes the banner from the screen, notifies the ad's listener that it closed and reports
 * the click to the analytics helper.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class NativeAdView6 extends AbstractNativeBanner {
    public NativeAdView6(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public void setNativeDate(BaseAdView<?> baseAdView) {
        super.setNativeDate(baseAdView);
        View closeBtn = getCloseView();
        // Without an ad or a close view, the close view keeps whatever visibility the base class
        // left it and gets no click handler.
        if (baseAdView == null || closeBtn == null) {
            return;
        }
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(v -> onAdCloseClicked(baseAdView, v));
    }

    @SensorsDataInstrumented
    private void onAdCloseClicked(BaseAdView<?> baseAdView, View v) {
        ViewGroup viewParent = (ViewGroup) rootView.getParent();
        if (viewParent != null) {
            try {
                String parentClassName = viewParent.getClass().getName();
                // The parent is removed only when its class name equals one of four decoded names;
                // any exception is swallowed so that removing the root view below still runs.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClassName) ||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClassName) ||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClassName) ||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClassName)) {
                    ViewUtils.removeFromParent(viewParent);
                }
            } catch (Exception ignored) {
            }
        }
        // The root view is removed and the listener is notified even if the parent step failed,
        // and this removal's own failure is swallowed too.
        try {
            ViewUtils.removeFromParent(rootView);
        } catch (Exception ignored) {
        }
        AdListener6 adListener = baseAdView.getListener();
        if (adListener != null) {
            adListener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
