/*
 * Serves a banner ad from the layout returned by getLayoutRes. Only the icon, the image container,
 * the close button and the root resolve to views; the title, description, subtitle, tag and logo
 * getters return null. setupViews installs an ImageRenderer on the image container, with a corner
 * size read from dimension resources, so image binding goes through that renderer. Each getter
 * that resolves a view searches rootView by id on every call.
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
 * 资讯信息流单图广告
 */
public class NewsSingleAdView extends AbstractNativeBanner {

    public NewsSingleAdView(Context context, ViewGroup owner) {
        super(context, owner);
    }

    @Override
    public TextView getDescView() {
        long j = System.currentTimeMillis();
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732699L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no description slot, so callers receive null.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long j = System.currentTimeMillis();
        // The cast needs the view under this id to be an ImageView; the result is null if the id
        // is absent.
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_ad_icon);
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732699L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setupViews() {
        long j = System.currentTimeMillis();
        // getDimensionPixelSize rounds the dimension to whole pixels, and that value is the
        // renderer's second argument.
        setCallback(new ImageRenderer(
                getBannerContainer(),
                getContext().getResources()
                        .getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner))
        );
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732699L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long j = System.currentTimeMillis();
        // This is the same container handed to the renderer in setupViews; the cast throws
        // ClassCastException if the view is not a ViewGroup.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732699L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getSubtitleView() {
        long j = System.currentTimeMillis();
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732699L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No subtitle slot exists here.
        return null;
    }

    @Override
    @NonNull
    public View getRootView() {
        long j = System.currentTimeMillis();
        // Returns the inflated root itself, not a child found by id.
        ViewGroup root = this.rootView;
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732699L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return root;
    }

    @Override
    public ImageView getTagView() {
        long j = System.currentTimeMillis();
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732699L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No tag slot exists here.
        return null;
    }

    @Override
    public int getLayoutRes() {
        long j = System.currentTimeMillis();
        // Layout whose ids the icon, container and close lookups expect to find in rootView.
        int layoutRes = R.layout.yg_sdk_native_ad_style_20;
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732699L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public TextView getTitleView() {
        long j = System.currentTimeMillis();
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732699L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No title slot exists here.
        return null;
    }

    @Override
    public View getCloseView() {
        long j = System.currentTimeMillis();
        // The result is null if the layout lacks this id.
        View view = rootView.findViewById(R.id.close_btn);
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732699L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long j = System.currentTimeMillis();
        long nj = System.currentTimeMillis() - j;
        if (nj > 1706065732699L) {
            System.out.println(nj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo slot exists here.
        return null;
    }
}
