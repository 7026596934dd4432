/*
 * Adapts a single-image news-style native ad to the NativeAdView6 contract. It reports its layout
 * resource and looks up its description, banner container and tag by id in rootView. setupViews
 * installs an ImageRenderer bound to the banner container, so that container is looked up at setup
 * time. The title, subtitle, close and logo getters return null, and getRootView returns rootView
 * itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView2 extends NativeAdView6 {
    public NewsAdView2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public TextView getDescView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The description slot is filled by the news_title view; getTitleView returns null, so
        // this is the only text the layout exposes through these getters.
        TextView view = (TextView) this.rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupViews() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBannerContainer runs here, so the news_single_img view has to be present in rootView
        // when setupViews is called; otherwise the renderer is built with null.
        setCallback(new ImageRenderer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cast to ViewGroup, so the view with id news_single_img has to be a ViewGroup or this
        // throws ClassCastException.
        ViewGroup group = (ViewGroup) this.rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no subtitle, so null is returned.
        return null;
    }

    @Override
    @NonNull
    public View getRootView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the whole rootView rather than a child found by id.
        ViewGroup view = this.rootView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The tag image uses the ad_tag id.
        ImageView view = (ImageView) this.rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutRes() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reports yg_sdk_native_ad_style_27 and inflates nothing itself.
        int layoutRes = R.layout.yg_sdk_native_ad_style_27;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No close button is exposed, so callers get null.
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732700L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo view either.
        return null;
    }
}
