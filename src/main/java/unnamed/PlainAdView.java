/*
 * Supplies the views for one native ad layout on top of NativeAdView6, finding each one by id
 * inside the inherited rootView. The constructor hides the marquee view, and setShowClose later
 * shows or hides it to match the close flag it also passes to the superclass. setupViews builds an
 * ImageRenderer from getBannerContainer, so the banner container has to be findable when
 * setupViews runs. The icon, title and logo getters return null, and each method times itself and
 * prints the elapsed time only past a fixed constant.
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

public class PlainAdView extends NativeAdView6 {

    /**
     * Found once in the constructor; it is null when the layout has no view with that id, which is
     * why the constructor checks before hiding it.
     */
    private final View marqueeView;

    public PlainAdView(Context context, ViewGroup parentView) {
        super(context, parentView);
        // rootView is read right after the superclass constructor returns, so it has to be ready
        // by then.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        // The description text view is the one with id tv_ad_title; the cast throws
        // ClassCastException if that id names a view of another type.
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // No lookup happens; the icon slot is always null for this layout.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupViews() {
        long startTime = System.currentTimeMillis();

        // The renderer gets the container found at this moment, or null if the layout lacks the
        // fl_ad_img id.
        setCallback(new ImageRenderer(getBannerContainer()));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Every call does a fresh findViewById, and the result is not cached in a field.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // The subtitle is taken from the view with id tv_ad_btn.
        TextView view = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // May be null, as the Nullable mark says, so callers must handle a layout without the
        // shake group.
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void setShowClose(boolean showClose) {
        long startTime = System.currentTimeMillis();

        // The superclass handles the flag first; then true shows the marquee and false hides it
        // again.
        super.setShowClose(showClose);
        if (showClose) {
            ViewUtils.show(marqueeView);
        } else {
            ViewUtils.hide(marqueeView);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // The returned view is the one with id tv_ad_btn inside rootView.
        View view = rootView.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        // Cast to ImageView; a view of another type under iv_tag would throw ClassCastException.
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutRes() {
        long startTime = System.currentTimeMillis();
        // The layout id is a constant from R, so every call returns the same value.
        int layoutRes = R.layout.yg_sdk_native_ad_style_8;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // No lookup happens; the title slot is always null for this layout.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // The close control is looked up by close_btn on each call.
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The description view comes from the discount_tag id.
        TextView view = (TextView) rootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        // No lookup happens; the logo slot is always null for this layout.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
