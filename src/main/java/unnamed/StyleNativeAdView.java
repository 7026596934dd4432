/*
 * Renders one fixed native ad style by filling NativeAdLayout's slots from its own layout
 * resource. The title, image container and tag are looked up by id in the inherited rootView on
 * each call. The logo, icon, description, subtitle and close slots all return null. setupViews
 * installs an ImageRenderer over the image container, using a corner radius read from dimension
 * resources. Every getter times its own body.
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
 * 样式19
 */
public class StyleNativeAdView extends NativeAdView6 {

    /**
     * All construction is done by NativeAdView6 with the same context and container.
     */
    public StyleNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutRes() {
        long time = System.currentTimeMillis();
        // The same layout resource id is returned on every call.
        int yg_sdk_native_ad_style_19 = R.layout.yg_sdk_native_ad_style_19;
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732698L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_19;
    }

    @Override
    public void setupViews() {
        long time = System.currentTimeMillis();
        // getBannerContainer reads rootView, so rootView must already be set when this runs. The
        // corner radius is a pixel size resolved from the dimension resource for the current
        // display.
        setCallback(new ImageRenderer(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732698L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long time = System.currentTimeMillis();
        // Nothing is cached, so each call searches rootView again. The result is null if the
        // layout has no view with this id.
        TextView textView = rootView.findViewById(R.id.tv_ad_title);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732698L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getLogoView() {
        long time = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732698L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no logo slot, so callers always get null here.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long time = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732698L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No icon view exists in this style.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long time = System.currentTimeMillis();
        // The image container is found by id in rootView, and setupViews wraps it in the
        // ImageRenderer.
        ViewGroup viewGroup = rootView.findViewById(R.id.fl_ad_img);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732698L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getDescView() {
        long time = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732698L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With the description slot null, setDescVisible has no description view to act on in this
        // style.
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        long time = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732698L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no subtitle view.
        return null;
    }

    @Override
    public ImageView getTagView() {
        long time = System.currentTimeMillis();
        // The tag image is looked up on each call, like the title, and is null if the id is
        // absent.
        ImageView imageView = rootView.findViewById(R.id.iv_tag);
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732698L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @NonNull
    @Override
    public View getRootView() {
        long time = System.currentTimeMillis();
        // Hands back the inherited rootView directly. The @NonNull contract depends on the
        // superclass having set it.
        ViewGroup viewGroup = rootView;
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732698L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseView() {
        long time = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - time;
        if (diff > 1706065732698L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No close view exists here, so a close button is not available for this style.
        return null;
    }


}
