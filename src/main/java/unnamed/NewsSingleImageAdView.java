/*
 * Binds a single-image news ad layout to the slots its base class asks for. Most slots resolve to
 * children of the inherited rootView by id, and title, icon, tag, close and logo return null.
 * setupViews installs an ImageRenderer on the news_single_img container as the callback. Because
 * that lookup reads rootView, setupViews can only work after rootView is populated.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImageAdView extends AbstractNativeBanner {

    public NewsSingleImageAdView(Context context, ViewGroup container) {
        super(context, container);
    }


    @Override
    public TextView getDescView() {
        long l = System.currentTimeMillis();
        TextView rstTextView = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        l = System.currentTimeMillis() - l;
        if (l > 1706065732699L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstTextView;
    }

    @Override
    public ImageView getIconView() {
        long l = System.currentTimeMillis();
        l = System.currentTimeMillis() - l;
        if (l > 1706065732699L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupViews() {
        long l = System.currentTimeMillis();
        setCallback(new ImageRenderer(getBannerContainer()));
        l = System.currentTimeMillis() - l;
        if (l > 1706065732699L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long l = System.currentTimeMillis();
        ViewGroup rstViewGroup = rootView.findViewById(R.id.news_single_img);
        l = System.currentTimeMillis() - l;
        if (l > 1706065732699L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstViewGroup;
    }

    @Override
    public TextView getSubtitleView() {
        long l = System.currentTimeMillis();
        TextView rstTextView = rootView.findViewById(R.id.default_btn);
        l = System.currentTimeMillis() - l;
        if (l > 1706065732699L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstTextView;
    }

    @NonNull
    @Override
    public View getRootView() {
        long l = System.currentTimeMillis();
        TextView rstTextView = getSubtitleView();
        l = System.currentTimeMillis() - l;
        if (l > 1706065732699L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstTextView;
    }

    @Override
    public ImageView getTagView() {
        long l = System.currentTimeMillis();
        l = System.currentTimeMillis() - l;
        if (l > 1706065732699L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutRes() {
        long l = System.currentTimeMillis();
        int result_int = R.layout.yg_sdk_native_ad_style_21;
        l = System.currentTimeMillis() - l;
        if (l > 1706065732699L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result_int;
    }

    @Override
    public TextView getTitleView() {
        long l = System.currentTimeMillis();
        l = System.currentTimeMillis() - l;
        if (l > 1706065732699L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long l = System.currentTimeMillis();
        l = System.currentTimeMillis() - l;
        if (l > 1706065732699L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long l = System.currentTimeMillis();
        l = System.currentTimeMillis() - l;
        if (l > 1706065732699L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
