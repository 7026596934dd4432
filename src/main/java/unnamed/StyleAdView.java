/*
 * Supplies the views for a native ad layout on top of NativeAdView6, finding each view by id in
 * the inherited rootView. The constructor takes a style number that configures the AdMarqueeView,
 * then hides it until setShowClose shows it. setupViews wraps the banner container in an
 * ImageRenderer, so that container must be findable when it runs. The icon, title and logo getters
 * return null, and every method times itself and prints the elapsed time only past a fixed
 * constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class StyleAdView extends NativeAdView6 {

    /**
     * Set once in the constructor; null when the layout has no adMarqueeView id, in which case no
     * style is applied.
     */
    private final View marqueeView;

    public StyleAdView(Context context, ViewGroup parentView, int style) {
        super(context, parentView);
        // rootView is read just after the superclass constructor returns, so it must be ready by
        // then.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(style);
            // Style 2 sets two equal colors, style 3 sets two three-color arrays, and any other
            // style gets only setAdMarqueeViewStyle.
            if (style == 2) {
                ((AdMarqueeView) marqueeView).setColors(new int[]{0xffff9cb1, 0xffff9cb1});
            } else if (style == 3) {
                ((AdMarqueeView) marqueeView).setMultiColors(new int[]{0xff3adcff, 0xfff74dff, 0xff49ff41}, new int[]{0xffff5959, 0xfff3ff32, 0xff4bfffc});
            }
            // The marquee starts hidden whatever the style, and stays so until setShowClose runs.
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        // The description text view is the one with id tv_ad_title.
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // No lookup; the icon slot is always null here.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();

        // The renderer receives whatever getBannerContainer finds now, which is null if fl_ad_img
        // is absent.
        setCallback(new ImageRenderer(getBannerContainer()));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Looked up again on every call; nothing is cached.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // The subtitle comes from the view with id tv_ad_btn.
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // May be null, so callers must handle a layout without a shake group.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void setShowClose(boolean showClose) {
        long startTime = System.currentTimeMillis();

        // After the superclass call the marquee is shown for both true and false.
        super.setShowClose(showClose);
        ViewUtils.show(marqueeView);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // Returns the view with id tv_ad_btn from rootView.
        View view = rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        // A view of another type under iv_tag would make this cast throw ClassCastException.
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutRes() {
        long startTime = System.currentTimeMillis();
        // This class returns a different layout constant than the other ad view, so the ids above
        // must exist in this layout.
        int layoutRes = R.layout.yg_sdk_native_ad_style_10;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // No lookup; the title slot is always null here.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // The close control is found by close_btn on each call.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // No lookup; the logo slot is always null here.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732696L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
