/*
 * Binds a news-style ad layout to the banner base class by looking up each slot view by id in the
 * inflated root, leaving the text, description and logo slots null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsStyleAdView extends BaseBannerView {
    public NewsStyleAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public void setupViews() {
        // getDimensionPixelSize rounds the dimension to whole pixels and gives at least one pixel
        // for any nonzero value; that size is passed as the renderer's first two size arguments,
        // with zero for the last two.
        int dimensionPixelOffset = rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        ImageRenderer imageRenderer = new ImageRenderer(getBannerContainer(), dimensionPixelOffset, dimensionPixelOffset, 0, 0);
        imageRenderer.setImageStyle(1);
        setCallback(imageRenderer);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @NonNull
    @Override
    public View getRootView() {
        // This returns the default_btn subtitle view rather than the inflated root, so callers
        // asking for the root view get that button.
        return getSubtitleView();
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yg_sdk_interction_style_14;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getTextView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }
}
