/*
 * Supplies the views of interaction style 6 to BaseBannerView through id lookups in the inherited
 * rootView, and getLayoutRes names the layout they come from. setNativeDate first lets the base
 * class bind the ad. It then fills a second set of views from the same ad data: a small app icon,
 * a second title and a second subtitle. setupViews attaches nothing, and the tag and logo getters
 * return null.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 广告样式 6
 */
public class NativeInteractionAdView2 extends BaseBannerView {

    public NativeInteractionAdView2(Context container, ViewGroup adParent) {
        super(container, adParent);
    }

    /**
     * The description slot maps to sub_title, while sub_title_2 is filled separately in
     * setNativeDate.
     */
    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.sub_title);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.icon);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Attaches no renderer or callback to the banner container, unlike styles that wrap it in an
     * ImageRenderer.
     */
    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Banner content goes into the fl_empty_ad_container child.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.fl_empty_ad_container);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * The subtitle slot is the tv_view child.
     */
    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.tv_view);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Returns the bottom_container child rather than the rootView field, so getRootView covers
     * only that part of the layout.
     */
    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.bottom_container);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns null, so callers must handle a missing tag view.
     */
    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutRes() {
        long startTime = System.currentTimeMillis();
        int res = R.layout.yg_sdk_interction_style_6;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.title);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Exposes the sceneAdSdk_count_down_close text view, which none of the other getters here
     * return.
     */
    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.sceneAdSdk_count_down_close);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.iv_close);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Calls super first, so the base binding runs even for a null ad; only the extra views are
     * skipped when nativeAd is null.
     */
    @Override
    public void setNativeDate(BaseAdView<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(nativeAd);
        if (nativeAd != null) {
            // Universal Image Loader fetches the icon URL and sets the image asynchronously, using
            // the display options from ImageLoaderSetup. The title and headline are written at
            // once into title_2 and sub_title_2, and each of these ids must exist or setText fails
            // on a null view.
            ImageLoader.getInstance().displayImage(nativeAd.getIconUrl(),
                    (ImageView) rootView.findViewById(R.id.iv_app_icon_small),
                    ImageLoaderSetup.getConfig());
            ((TextView) rootView.findViewById(R.id.title_2)).setText(nativeAd.getTitle());
            ((TextView) rootView.findViewById(R.id.sub_title_2)).setText(nativeAd.getHeadline());
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1706065732695L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
