/*
 * Binds an interaction-style ad layout to the slots its base class asks for. Each getter looks up
 * one child of the inherited rootView by id, and findViewById returns null when that id is absent
 * from the hierarchy. The logo slot always returns null. The bottom button is looked up once in
 * the constructor and kept in a field. That lets the constructor give it a pulsing scale
 * animation, and lets setNativeDate later write the ad's button text into it without another
 * lookup.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView2 extends BaseBannerView {

    /**
     * Held so that both the constructor's animation and setNativeDate's text update act on the
     * same TextView.
     */
    private final TextView bottomButton;

    /**
     * The super call must run first, because rootView is only read after it returns.
     */
    public InteractionAdView2(Context context, ViewGroup container) {
        super(context, container);
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Scales from 90% to 105% around the view's centre (pivot 0.5, 0.5 relative to itself).
        // With a 200 ms duration, infinite repeats and REVERSE mode, it grows for 200 ms and
        // shrinks for 200 ms, a 400 ms pulse that never stops on its own.
        Animation animation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        // setAnimation only attaches the animation to the view, so the explicit start() call that
        // follows is what begins the pulse.
        bottomButton.setAnimation(animation);
        animation.start();
    }

    @Override
    public TextView getDescView() {
        long unusedMillis = System.currentTimeMillis();
        TextView rstTextView = rootView.findViewById(R.id.ad_subtitle);
        long unusedMillisArg = System.currentTimeMillis() - unusedMillis;
        if (unusedMillisArg > 1706065732691L) {
            System.out.println(unusedMillisArg + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstTextView;
    }

    @Override
    public ImageView getIconView() {
        long l = System.currentTimeMillis();
        ImageView rstImageView = rootView.findViewById(R.id.ad_icon);
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstImageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long l = System.currentTimeMillis();
        ViewGroup rstViewGroup = rootView.findViewById(R.id.advanced_view_container);
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstViewGroup;
    }

    @Override
    public TextView getSubtitleView() {
        long l = System.currentTimeMillis();
        TextView rstTextView = rootView.findViewById(R.id.default_btn);
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstTextView;
    }

    @Override
    public int getImageStyle() {
        long l = System.currentTimeMillis();
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    @Override
    public View getRootView() {
        long l = System.currentTimeMillis();
        TextView rstTextView = bottomButton;
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstTextView;
    }

    @Override
    public ImageView getTagView() {
        long l = System.currentTimeMillis();
        ImageView rstImageView = rootView.findViewById(R.id.ad_tag);
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstImageView;
    }

    @Override
    public int getLayoutRes() {
        long l = System.currentTimeMillis();
        int result_int = R.layout.yg_sdk_interction_style_10;
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result_int;
    }

    @Override
    public TextView getTitleView() {
        long l = System.currentTimeMillis();
        TextView rstTextView = rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstTextView;
    }

    @Override
    public TextView getTextView() {
        long l = System.currentTimeMillis();
        TextView rstTextView = rootView.findViewById(R.id.native_interction_countdown_text);
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstTextView;
    }

    @Override
    public View getCloseView() {
        long l = System.currentTimeMillis();
        View rstView = rootView.findViewById(R.id.close_btn);
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rstView;
    }

    @Override
    public ImageView getLogoView() {
        long l = System.currentTimeMillis();
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(BaseAdView<?> adContainer) {
        long l = System.currentTimeMillis();
        super.setNativeDate(adContainer);
        if (adContainer != null) {
            bottomButton.setText(adContainer.getButtonText());
        }
        l = System.currentTimeMillis() - l;
        if (l > 1706065732691L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
