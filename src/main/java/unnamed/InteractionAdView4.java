/*
 * Builds a pop-up style banner on top of BaseBannerView. The constructor starts two endless
 * animations on views found in the inflated layout, and the overridden getters tell the base class
 * which view in that layout plays each role. initTitle registers a CountdownUpdater on the
 * countdown text, so values passed to its onResult are written there. setNativeDate lets the
 * superclass bind the ad data first and then replaces the action button's label. Everything reads
 * the inherited rootView, which must hold the layout once the superclass constructor returns.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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

public class InteractionAdView4 extends BaseBannerView {
    /**
     * The pulsing action button, which also serves as the subtitle view and as the value of
     * getRootView; setNativeDate overwrites its text.
     */
    private TextView actionButton;

    public InteractionAdView4(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // Both animated views are optional: if the layout lacks one, its animation is skipped
        // instead of failing.
        View background = rootView.findViewById(R.id.light_bg);
        if (background != null) {
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the spin is around the view's centre;
            // one turn per 3000 ms with a linear interpolator gives a steady 120 degrees per
            // second, and -1 repeats it forever.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            background.startAnimation(rotateAnimation);
        }
        actionButton = rootView.findViewById(R.id.ad_btn);
        if (actionButton != null) {
            // Pulses the button from 70% to 105% of its size around its centre; with REVERSE and
            // 200 ms per pass, one grow-and-shrink cycle takes 400 ms and repeats without end.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(-1);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            actionButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    /**
     * Writes each countdown value into the wrapped TextView as formatted HTML and hides the view
     * once the value goes negative.
     */
    public static class CountdownUpdater extends AdViewHolder2 {
        public CountdownUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void onResult(int remaining) {
            long startTime = System.currentTimeMillis();
            TextView view = getView();
            if (view != null) {
                view.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(remaining))));
            }
            if (remaining < 0) {
                ViewUtils.hide(view);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1706065732693L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // Subtitle text and the button label share this one view; setNativeDate sets the label
        // after its superclass call, so its label is applied last.
        TextView textView = actionButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    @NonNull
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // Returns the action button, not the inflated layout held in rootView.
        TextView textView = actionButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutRes() {
        long startTime = System.currentTimeMillis();
        // Every id looked up by the getters in this class must exist in this layout, or
        // findViewById gives those getters null.
        int layoutRes = R.layout.yg_sdk_interction_style_5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public void initTitle() {
        long startTime = System.currentTimeMillis();
        // The countdown view is looked up at this moment; if the layout lacks countdown_tv, the
        // updater wraps null and its onResult skips setting text.
        setListener(new CountdownUpdater(getTextView()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no separate title view, so callers receive null.
        return null;
    }

    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no logo view, so callers receive null.
        return null;
    }

    @Override
    public void setNativeDate(BaseAdView<?> baseAdView) {
        long startTime = System.currentTimeMillis();
        // The superclass binds the ad first, so the label set below is applied after anything it
        // does.
        super.setNativeDate(baseAdView);
        String buttonText = baseAdView.getButtonText();
        // A missing button, a null label or a label of two characters or fewer leaves the button
        // unchanged.
        if (actionButton != null && buttonText != null && buttonText.length() > 2) {
            String buttonLabel = baseAdView.getButtonText().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Removes a single trailing newline: if the replaced text is Open plus a newline
            // (length 5, newline at index 4), it becomes Open; Go plus two newlines keeps one of
            // them.
            if (buttonLabel.lastIndexOf("\n") == buttonLabel.length() - 1) {
                buttonLabel = buttonLabel.substring(0, buttonLabel.length() - 1);
            }
            actionButton.setText(buttonLabel);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1706065732694L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
