/*
 * Supplies a NativeAdView6 layout, yg_sdk_native_ad_style_24, that exposes only an icon and the
 * root container. The title, description, subtitle, tag, logo, close and banner getters all return
 * null, and setupViews adds no work, so any caller of these getters must accept null. Each method
 * other than the constructor wraps its body in the same timing check, printing through
 * StringDecoder only when the elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * Both constructor arguments go straight to NativeAdView6; this class keeps no state of its own
 * and reads only the inherited rootView.
 */
public class EmptyInteractionView extends NativeAdView6 {

    public EmptyInteractionView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732700L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // Returns null when no view under rootView carries iv_ad_icon; rootView must already be
        // set, or this throws NullPointerException.
        ImageView imageView = rootView.findViewById(R.id.iv_ad_icon);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732700L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732700L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732700L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner or media container is offered through this getter, so the caller gets null
        // here.
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732700L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // Returns the inherited container itself rather than a child view; the NonNull promise
        // holds only if the superclass has assigned rootView before this is called.
        ViewGroup rootView = this.rootView;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732700L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732700L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutRes() {
        long startTime = System.currentTimeMillis();
        // This resource id selects the layout; getIconView expects it to contain an iv_ad_icon
        // view.
        int rabbitID = R.layout.yg_sdk_native_ad_style_24;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732700L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rabbitID;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732700L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732700L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The close view is null, so this layout offers no close control through this getter.
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1706065732700L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
