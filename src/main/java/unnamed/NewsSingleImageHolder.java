/*
 * Adapts NativeAdView6 to a single-image layout: getLayoutRes names the layout, getBannerContainer
 * finds the image container inside rootView, and setupViews wraps that container in an
 * ImageRenderer with a corner radius read from dimension resources and registers it through
 * setCallback. The title, description, subtitle, close, tag and logo getters all return null, so
 * this layout contributes only the image container and the root view. Each method is wrapped in
 * the same check that prints its elapsed milliseconds when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageHolder extends NativeAdView6 {

    public NewsSingleImageHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Calls getBannerContainer, so rootView must already hold the inflated layout; if that layout
     * lacks the container id, the renderer is given null.
     */
    @Override
    public void setupViews() {
        long stamp_func = System.currentTimeMillis();
        // getDimensionPixelSize rounds the dimension to whole pixels, so a 7.5px value becomes 8,
        // and a nonzero size never rounds down to 0.
        ImageRenderer imageRenderer = new ImageRenderer(getBannerContainer(), rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
        // The renderer is fully built with its container and radius before setCallback receives
        // it.
        setCallback(imageRenderer);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732700L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The news_single_img id must refer to a ViewGroup, because the findViewById result is cast on
     * assignment and another view type throws ClassCastException.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long stamp_func = System.currentTimeMillis();
        ViewGroup group = rootView.findViewById(R.id.news_single_img);
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732700L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Returning null here, as in the other text, close, tag and logo getters, means this layout
     * offers no such view.
     */
    @Override
    public TextView getDescView() {
        long stamp_func = System.currentTimeMillis();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732700L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getTitleView() {
        long stamp_func = System.currentTimeMillis();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732700L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long stamp_func = System.currentTimeMillis();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732700L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        long stamp_func = System.currentTimeMillis();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732700L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getTagView() {
        long stamp_func = System.currentTimeMillis();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732700L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the inherited rootView itself rather than a child looked up by id, so the whole
     * inflated layout counts as the root.
     */
    @NonNull
    @Override
    public View getRootView() {
        long stamp_func = System.currentTimeMillis();
        ViewGroup root = this.rootView;
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732700L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return root;
    }

    /**
     * This layout must contain the news_single_img container that getBannerContainer and
     * setupViews depend on.
     */
    @Override
    public int getLayoutRes() {
        long stamp_func = System.currentTimeMillis();
        int layoutRes = R.layout.yg_sdk_native_ad_style_26;
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732700L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public ImageView getLogoView() {
        long stamp_func = System.currentTimeMillis();
        long cost_time = System.currentTimeMillis() - stamp_func;
        if (cost_time > 1706065732700L) {
            System.out.println(cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
