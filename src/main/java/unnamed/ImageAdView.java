/*
 * Defines a native ad layout that maps the style's view ids to the roles AbstractNativeBanner
 * requests, including an optional shake container and no logo. setupViews installs an
 * ImageRenderer bound to the image container as the banner's callback. The root view and the
 * subtitle view are the same button TextView.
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

public class ImageAdView extends AbstractNativeBanner {
    public ImageAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }
    @Override
    public int getLayoutRes() {
                return R.layout.yg_sdk_native_ad_style_5;
    }


    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        // Marked Nullable, so callers must handle a layout without the shake group.
        return rootView.findViewById(R.id.fl_shake_group);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public ImageView getLogoView() {
        // This layout has no logo view.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public void setupViews() {
        // getBannerContainer is resolved at call time, and each call creates a new renderer for
        // that container.
        setCallback(new ImageRenderer(getBannerContainer()));
    }

    @NonNull
    @Override
    public View getRootView() {
        // Uses the same id as getSubtitleView, so both return one TextView.
        return rootView.findViewById(R.id.tv_ad_btn);
    }
}
