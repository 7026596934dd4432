/*
 * Builds a banner ad view whose constructor starts two endless animations: a slow spin on the
 * light image and a fast pulse on the bottom button. The accessor overrides map layout ids to the
 * roles the base class asks for, returning null for the title and logo. setNativeDate calls the
 * base implementation first and then writes a cleaned description into the bottom button.
 * initTitle attaches a CountdownText to the countdown text view, which then renders each
 * remaining-time value it receives.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class BannerAdView2 extends BaseBannerView {

    /**
     * Looked up once in the constructor. It serves as both the subtitle view and the root view,
     * and it takes the pulse animation and the description text.
     */
    private final TextView bottomButton;

    public BannerAdView2(Context context, ViewGroup parent) {
        super(context, parent);
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        View imageView = rootView.findViewById(R.id.fo_light);
        // Both pivots are 0.5 relative to the view, so it spins about its own centre. With 6000
        // ms, a linear interpolator and infinite repeats, it makes one full turn every six seconds
        // at constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotateAnimation);

        // 创建一个ScaleAnimation对象
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.9f, 1.05f,  // 开始和结束的缩放比例 (X)
                0.9f, 1.05f,  // 开始和结束的缩放比例 (Y)
                Animation.RELATIVE_TO_SELF, 0.5f, // 开始缩放的位置 (X)
                Animation.RELATIVE_TO_SELF, 0.5f  // 开始缩放的位置 (Y)
        );
        // REVERSE with INFINITE makes the button grow from 0.9 to 1.05 in 200 ms and then shrink
        // back, so one full pulse takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // The animation is attached with setAnimation and then started, so it runs once the button
        // is next drawn.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yg_sdk_interction_style_9;
    }

    @Override
    public int getImageStyle() {
        return 1;
    }

    @Override
    public void initTitle() {
        // getTextView is called here, so the countdown view is looked up when initTitle runs.
        setListener(new CountdownText(getTextView()));
    }

    @NonNull
    @Override
    public View getRootView() {
        return bottomButton;
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        // The bottom button is also the subtitle view, so subtitle text and the description set in
        // setNativeDate land in the same TextView.
        return bottomButton;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public TextView getTextView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public void setNativeDate(BaseAdView<?> container) {
        // The base implementation runs first, so any text it puts into the bottom button is then
        // replaced by the description below.
        super.setNativeDate(container);

        String desc = container.getDescription();
        // A missing button, a null description, or a description of two characters or fewer leaves
        // the button text unchanged.
        if (bottomButton != null && desc != null && desc.length() > 2) {
            // The description is passed through a regex replaceAll, using a decoded pattern and a
            // decoded replacement.
            desc = container.getDescription().replaceAll(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            // Removes one trailing newline, for example "Go now\n" (length 7, newline at index 6)
            // becomes "Go now". Only one newline is removed.
            if (desc.lastIndexOf("\n") == desc.length() - 1) {
                desc = desc.substring(0, desc.length() - 1);
            }
            bottomButton.setText(desc);
        }
    }

    /**
     * Renders each remaining-time value into the TextView it was built with.
     */
    public static class CountdownText extends AdViewHolder2 {

        public CountdownText(TextView textView) {
            super(textView);
        }

        @Override
        public void onResult(int time) {
            TextView view = getView();
            if (view != null) {
                // A positive time is formatted into a decoded format string, so time 5 shows that
                // text with 5 filled in. A time of zero or less shows a fixed decoded message
                // instead.
                if (time > 0) {
                    view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), time));
                } else {
                    view.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
