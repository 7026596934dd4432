/*
 * Binds ad data to a news-feed style native ad layout built on NativeAdView6. The base view
 * inflates rootView from getLayoutRes(), and the overrides tell it where the title text, the image
 * container and the close button are. The subtitle, tag, title and logo roles return null, which
 * tells the base view this layout has none of them. setupViews installs an ImageRenderer on the
 * image container, so getBannerContainer must resolve against an inflated rootView before it runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView extends NativeAdView6 {
    public NewsAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        // The ad description is shown in the layout's news_title view.
        TextView textViewResult = (TextView) rootView.findViewById(R.id.news_title);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732699L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textViewResult;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();
        // The renderer is built from getBannerContainer() at this moment, so it holds whichever
        // container this lookup returns; the true flag is passed to ImageRenderer unchanged.
        setCallback(new ImageRenderer(getBannerContainer(), true));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732699L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Images are placed in the single-image slot of the news layout.
        ViewGroup viewGroupResult = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732699L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroupResult;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732699L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No subtitle, tag, title or logo view exists in this layout, so these getters return
        // null.
        return null;
    }

    @Override
    @NonNull
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // Returns the full inflated layout.
        ViewGroup viewGroup = this.rootView;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732699L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732699L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutRes() {
        long startTime = System.currentTimeMillis();
        // Layout the base view inflates; the news_title, news_single_img and close_btn ids used
        // here must exist in it.
        int yg_sdk_native_ad_style_23 = R.layout.yg_sdk_native_ad_style_23;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732699L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_23;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732699L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // Same close_btn id as in NativeCountdownView, looked up in this layout.
        View viewFindViewById = rootView.findViewById(R.id.close_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732699L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewFindViewById;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732699L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
