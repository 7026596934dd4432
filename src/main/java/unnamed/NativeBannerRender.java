/*
 * Renders a native banner ad from a fixed layout. Each getter looks up one child of rootView by
 * id. getSubtitleView also styles the ad button with a gradient background and a text color on
 * every call, so setTextColor and setGradientColors affect only later calls. setupViews wraps the
 * banner container in an ImageRenderer with image style 2 and registers it as the callback. The
 * close and logo getters return null, and getRootView returns the click view child rather than the
 * inflated root.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.banner_render.ImageStyle;

public class NativeBannerRender extends AbstractNativeBanner {

    /**
     * Color.parseColor throws IllegalArgumentException if the decoded string is not a color, which
     * would fail construction.
     */
    private int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Two ARGB color ints that serve as the button gradient's start and end colors.
     */
    private int[] gradientColors = {-703155, -3656204};

    public NativeBannerRender(Context context, ViewGroup bannerContainerRender) {
        super(context, bannerContainerRender);
    }

    @Override
    public int getLayoutRes() {
        long sl24967XX = System.currentTimeMillis();

        int layoutRes = R.layout.yg_sdk_video_draw_style_layout;

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public TextView getSubtitleView() {
        long sl24967XX = System.currentTimeMillis();

        // rootView must already be non-null, as in every getter here, or findViewById throws
        // NullPointerException.
        TextView adBtn = rootView.findViewById(R.id.ad_btn);
        if (gradientColors != null && gradientColors.length > 1) {
            // A new drawable is built on each call, with the gradient running from bottom-left to
            // top-right.
            GradientDrawable drawable1 = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            drawable1.setCornerRadius(TimedFloatConverter.convertWithTimingAlt(22.0F));
            drawable1.setShape(GradientDrawable.RECTANGLE);
            adBtn.setBackground(drawable1);
        }
        // A textColor of 0 (transparent black) is treated as unset. For example, setTextColor(0)
        // leaves the layout's own text color in place.
        if (textColor != 0) {
            adBtn.setTextColor(textColor);
        }

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adBtn;

    }

    @Override
    public TextView getTitleView() {
        long sl24967XX = System.currentTimeMillis();

        TextView adTitle = rootView.findViewById(R.id.ad_title);

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitle;

    }

    @Override
    public TextView getDescView() {
        long sl24967XX = System.currentTimeMillis();

        TextView adDes = rootView.findViewById(R.id.ad_des);

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDes;

    }

    @Override
    public ViewGroup getBannerContainer() {
        long sl24967XX = System.currentTimeMillis();

        // setupViews also reads this container, so the layout must contain ad_view_container for
        // image rendering to work.
        ViewGroup container = rootView.findViewById(R.id.ad_view_container);

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;

    }

    @Override
    public View getCloseView() {
        long sl24967XX = System.currentTimeMillis();

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout supplies no close view or logo view, so the base class receives null for
        // both.
        return null;

    }

    @Override
    public ImageView getLogoView() {
        long sl24967XX = System.currentTimeMillis();

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;

    }

    @Override
    public ImageView getTagView() {
        long sl24967XX = System.currentTimeMillis();

        ImageView adTag = rootView.findViewById(R.id.ad_tag);

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;

    }

    @Override
    public ImageView getIconView() {
        long sl24967XX = System.currentTimeMillis();

        ImageView adIcon = rootView.findViewById(R.id.ad_icon);

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adIcon;

    }

    @Override
    @NonNull
    public View getRootView() {
        long sl24967XX = System.currentTimeMillis();

        // The result is marked @NonNull, so the layout must contain click_view; the inflated root
        // itself is not what gets returned.
        View clickView = rootView.findViewById(R.id.click_view);

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;

    }

    @Override
    public void setupViews() {
        long sl24967XX = System.currentTimeMillis();

        // The ImageRenderer is built around the container returned by getBannerContainer, and
        // setCallback hands it to the base class.
        ImageRenderer imageRenderer = new ImageRenderer(getBannerContainer());
        imageRenderer.setImageStyle(getImageStyle());
        setCallback(imageRenderer);

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @ImageStyle
    public int getImageStyle() {
        long sl24967XX = System.currentTimeMillis();

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the fixed style value 2, which must be a valid @ImageStyle constant.
        return 2;

    }

    public void setTextColor(int textColor) {
        long sl24967XX = System.currentTimeMillis();

        this.textColor = textColor;

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setGradientColors(int[] gradientColors) {
        long sl24967XX = System.currentTimeMillis();

        // An array of two or more colors is stored as is, so later changes by the caller show
        // through. A single color is doubled, for example {c} becomes {c, c}, giving a solid fill.
        // A null or empty array is ignored and the previous colors are kept.
        if (gradientColors != null && gradientColors.length > 1) {
            this.gradientColors = gradientColors;
        } else if (gradientColors != null && gradientColors.length == 1) {
            this.gradientColors = new int[]{gradientColors[0], gradientColors[0]};
        }

        long sl24968XX = System.currentTimeMillis() - sl24967XX;
        if(sl24968XX > 1706065732705L){
            System.out.println(sl24968XX+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
