/*
 * Specialises NativeAdView6 for a native ad layout by mapping each role the superclass asks about
 * to a view id in that layout. During setupViews it also attaches an ImageRenderer to the advanced
 * view container. Each getter does a fresh findViewById on the inherited rootView, so a missing id
 * yields null rather than an exception. getLogoView always returns null, and getRootView hands
 * back the same button view as getSubtitleView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdView4 extends NativeAdView6 {
    public NativeAdView4(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        // The description role reads the ad_subtitle view, while getDescriptionView reads
        // discount_tag; these are two distinct views.
        TextView textView = rootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        // The renderer is bound to whatever getBannerContainer returns at setup time. It follows
        // any override of that getter and is built with null if the layout lacks the container.
        setCallback(new ImageRenderer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // The subtitle role maps to the default button view, which getRootView also returns.
        TextView textView = rootView.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    @NonNull
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // Goes through getSubtitleView rather than rootView, so a subclass that overrides
        // getSubtitleView also changes what this returns.
        TextView subtitleView = getSubtitleView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subtitleView;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutRes() {
        long startTime = System.currentTimeMillis();
        // Every id looked up by the getters here must exist in this layout for them to return a
        // view.
        int layoutRes = R.layout.yg_sdk_native_ad_style_2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // The same close_btn id that InteractionAdView4 uses, looked up in this view's own layout.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The description role maps to the discount tag rather than to a text block.
        TextView textView = rootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getLogoView() {
        // This layout has no logo view, so callers always receive null.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732698L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
