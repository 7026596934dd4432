/*
 * Native banner for one layout style that finds its child views by id in rootView. Each getter
 * runs a fresh findViewById and casts the result, returning null when the id is missing. The
 * constructor styles an optional marquee child, and updateState later makes that child visible.
 * getRootView returns the tv_ad_btn child, the same view as getSubtitleView, rather than the root
 * field. getLogoView always returns null, so callers must allow for a missing logo.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class MarqueeNativeAdView extends AbstractNativeBanner {

    /**
     * Kept as View and cast to AdMarqueeView only inside the constructor's null check. It stays
     * null when the layout has no adMarqueeView, and updateState passes it to ViewUtils.show as it
     * is.
     */
    private final View adMarqueeView;

    public MarqueeNativeAdView(Context context, ViewGroup parent) {
        super(context, parent);
        // rootView is read right after super(context, parent) returns, so the superclass
        // constructor must already have set it.
        adMarqueeView = rootView.findViewById(R.id.adMarqueeView);
        // This guard skips all styling when the layout lacks the marquee id, which avoids both the
        // cast and a null call.
        if (adMarqueeView != null) {
            ((AdMarqueeView) adMarqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) adMarqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public TextView getDescView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.tv_ad_desc);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732701L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (TextView) viewById;
    }

    @Override
    public ImageView getIconView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.tv_ad_icon);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732700L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ImageView) viewById;
    }

    @Override
    public void setupViews() {
        final long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732700L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.fl_ad_img);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732701L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (ViewGroup) viewById;
    }

    @Override
    public TextView getSubtitleView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.tv_ad_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732701L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (TextView) viewById;
    }

    /**
     * The boolean argument is ignored. Every call shows the marquee view regardless of its value.
     */
    public void updateState(final boolean b) {
        final long currentTimeMillis = System.currentTimeMillis();
        ViewUtils.show(this.adMarqueeView);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732700L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @NonNull
    public View getRootView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.tv_ad_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732701L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewById;
    }

    @Override
    public ImageView getTagView() {
        final long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.iv_tag);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732701L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutRes() {
        final long currentTimeMillis = System.currentTimeMillis();
        final int yg_sdk_native_ad_style_28 = R.layout.yg_sdk_native_ad_style_28;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732700L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_28;
    }

    @Override
    public TextView getTitleView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.tv_ad_title);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732701L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (TextView) viewById;
    }

    @Override
    public View getCloseView() {
        final long currentTimeMillis = System.currentTimeMillis();
        final View viewById = this.rootView.findViewById(R.id.close_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732701L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewById;
    }

    @Override
    public ImageView getLogoView() {
        final long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1706065732701L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
