/*
 * Native banner ad layout built on NativeAdView6. It names the layout resource and maps the base
 * class's view slots to ids in that layout, returning null for the title, icon and logo slots. The
 * constructor styles an optional marquee view and keeps it hidden until showAd makes it visible.
 * setupViews attaches an ImageRenderer to the banner container.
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
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeBannerAdView extends NativeAdView6 {

    private final View marqueeView;

    public NativeBannerAdView(Context context, ViewGroup parentView, int marqueeViewStyle) {
        super(context, parentView);
        // rootView is read right after super, so the superclass constructor must already have set
        // it. If the layout has no marquee id, the field stays null.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(marqueeViewStyle);
            // Style 2 uses one color twice, and style 3 uses two three-color arrays. Other styles
            // keep the view's own colors.
            if (marqueeViewStyle == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{0xFFFFCC00, 0xFFFFCC00});
            } else if (marqueeViewStyle == 3) {
                ((AdMarqueeView) marqueeView).setMultiColors(new int[]{-40033, -569857, -7048707}, new int[]{-5966677, -786638, -22433});
            }
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yg_sdk_native_ad_style_11;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public void setupViews() {
        setCallback(new ImageRenderer(getBannerContainer()));
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(com.talratra.guang.R.id.close_btn);
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @NonNull
    @Override
    public View getRootView() {
        // This returns the button text view, the same view as getSubtitleView, not the layout's
        // top view.
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    public void showAd(boolean showAdFlag) {
        // The flag is ignored, so every call shows the marquee. marqueeView is null when the
        // layout lacks that id.
        ViewUtils.show(marqueeView);
    }

}
