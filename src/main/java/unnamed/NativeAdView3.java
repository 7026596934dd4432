/*
 * Banner view for an interstitial-style layout that maps each role (title, description, icon,
 * button, tag, close, logo, countdown text) to a child id in rootView. Every getter repeats a
 * findViewById and casts to the type it returns. getImageStyle is fixed at 1, and getRootView
 * returns the btn child, the same view as getSubtitleView. setNativeDate keeps the base behaviour
 * and then also loads an image into the logo view when one is found.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdView3 extends BaseBannerView {


    /**
     * Only forwards context and parent. Every child lookup happens later, in the getters.
     */
    public NativeAdView3(Context context, ViewGroup parent) {
        super(context, parent);
    }


    @Override
    public TextView getDescView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = rootView.findViewById(R.id.des);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (TextView) viewById;
    }

    @Override
    public ImageView getIconView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.little_icon);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ImageView) viewById;
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.banner_container);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ViewGroup) viewById;
    }

    @Override
    public TextView getSubtitleView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (TextView) viewById;
    }

    @Override
    public int getImageStyle() {
        final long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    @NonNull
    public View getRootView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewById;
    }

    @Override
    public ImageView getTagView() {
        final long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.native_interction_ad_tag);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutRes() {
        final long currentTimeMillis = System.currentTimeMillis();
        final int yg_sdk_interction_style_4 = R.layout.yg_sdk_interction_style_4;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_interction_style_4;
    }

    @Override
    public TextView getTitleView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.title);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (TextView) viewById;
    }

    @Override
    public TextView getTextView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.native_interction_countdown_text);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (TextView) viewById;
    }

    @Override
    public View getCloseView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewById;
    }

    @Override
    public ImageView getLogoView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.banner_2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ImageView) viewById;
    }

    @Override
    public void setNativeDate(final BaseAdView<?> adContainer) {
        final long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(adContainer);
        final ImageView logoView = this.getLogoView();
        if (logoView != null) {
            new ImageLoadCallback(logoView).onDataReceived(adContainer);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732693L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
