/*
 * Fills the style 4 native ad layout: title, description and close views come from rootView by id,
 * while the banner, subtitle, tag and logo getters return null. setNativeDate lets the parent bind
 * the shared fields first, then loads the ad's image URLs into the ImageView children of
 * multiple_img_container. The image row is shown or hidden according to whether the ad has any
 * URLs.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

/**
 * @description: 原生4 广告
 **/
public class NativeNewsAdView extends NativeAdView6 {

    public NativeNewsAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public TextView getSubtitleView() {
        return null;
    }

    @Override
    @NonNull
    public View getRootView() {
        return rootView;
    }

    @Override
    public ImageView getTagView() {
        return null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yg_sdk_native_ad_style_4;
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public void setNativeDate(BaseAdView<?> adView) {
        super.setNativeDate(adView);
        // The row is looked up by id and skipped when the inflated layout does not contain it.
        LinearLayout multipleImgContainer = rootView.findViewById(R.id.multiple_img_container);
        if (multipleImgContainer != null) {
            bindImageList(multipleImgContainer, adView.getImageUrls());
        }
    }

    private void bindImageList(LinearLayout container, List<String> imageList) {
        // A null or empty URL list hides the whole row rather than leaving old images in view.
        if (imageList == null || imageList.isEmpty()) {
            ViewUtils.hide(container);
            return;
        }
        // Only as many images as there are child slots are bound: 5 URLs with 3 children load the
        // first 3, and 2 URLs with 3 children leave the third child as it was.
        int count = Math.min(imageList.size(), container.getChildCount());
        for (int i = 0; i < count; i++) {
            // Each child up to count is cast to ImageView, so the container must hold only
            // ImageViews in those positions.
            ImageView imageView = (ImageView) container.getChildAt(i);
            if (i < container.getChildCount()) {
                ViewUtils.show(imageView);
                ImageLoader.getInstance().displayImage(imageList.get(i), imageView, ImageLoaderSetup.getConfig());
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        // Showing the container here undoes a hide from an earlier bind that had no URLs.
        ViewUtils.show(container);
    }

}
