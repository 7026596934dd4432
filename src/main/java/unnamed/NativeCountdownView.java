/*
 * Binds ad data to a countdown-style interstitial layout and drives a countdown label until it
 * runs out. The base view inflates rootView from getLayoutRes(), and the getters below tell it
 * which child views play which role; several roles return null. The constructor caches the bottom
 * button, the countdown row and the scene title image, and starts a pulsing animation on the
 * button. initTitle attaches a CountdownTicker to the countdown text. On each tick it rewrites the
 * text, and on the last tick it swaps the countdown row for the scene title image through the
 * static accessors.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * The three fields are looked up once in the constructor, so rootView must already be inflated by
 * the super constructor.
 */
public class NativeCountdownView extends BaseBannerView {
    private TextView bottomButton;
    private LinearLayout countdownTitle;
    private ImageView sceneTitleImage;

    public NativeCountdownView(Context context, ViewGroup parent) {
        super(context, parent);
        this.bottomButton = (TextView) rootView.findViewById(R.id.bottom_btn);
        this.countdownTitle = (LinearLayout) rootView.findViewById(R.id.ll_countdown_title);
        this.sceneTitleImage = (ImageView) rootView.findViewById(R.id.scene_title_iv);
        // Scales from 90% to 100% on both axes around the view's own center: pivot type 1 is
        // RELATIVE_TO_SELF with 0.5 pivots.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f);
        // Repeat mode 2 is REVERSE and count -1 is INFINITE, so the button grows and shrinks every
        // 200 ms for as long as the view lives.
        animation.setRepeatMode(2);
        animation.setRepeatCount(-1);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200L);
        // setAnimation only schedules the animation; the start() call that follows makes it begin
        // now.
        this.bottomButton.setAnimation(animation);
        animation.start();
    }

    /**
     * Static so the inner CountdownTicker can reach the cached image through an explicit outer
     * reference.
     */
    public static ImageView getSceneTitleImage(NativeCountdownView nativeCountdownView) {
        long startTime = System.currentTimeMillis();
        ImageView imageViewResult = nativeCountdownView.sceneTitleImage;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageViewResult;
    }

    /**
     * Static for the same reason as getSceneTitleImage; the ticker hides this row when the count
     * reaches zero.
     */
    public static LinearLayout getCountdownTitle(NativeCountdownView nativeCountdownView) {
        long startTime = System.currentTimeMillis();
        LinearLayout linearLayoutResult = nativeCountdownView.countdownTitle;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return linearLayoutResult;
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        TextView textViewResult = (TextView) rootView.findViewById(R.id.sceneadsdk_sub_title);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textViewResult;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null tells the base view that this layout has no icon view.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroupResult = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroupResult;
    }

    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // This is the same bottom_btn view the constructor caches as bottomButton, so
        // setNativeDate's button text also appears here.
        TextView textViewResult = (TextView) rootView.findViewById(R.id.bottom_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textViewResult;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed style code of 1; what it selects is decided by the base view.
        return 1;
    }

    @Override
    @NonNull
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        TextView textViewResult = this.bottomButton;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textViewResult;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageViewResult = (ImageView) rootView.findViewById(R.id.ad_tag);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageViewResult;
    }

    @Override
    public int getLayoutRes() {
        long startTime = System.currentTimeMillis();
        // Layout the base view inflates into rootView; every findViewById id used here must exist
        // in it.
        int yg_sdk_interction_style_12 = R.layout.yg_sdk_interction_style_12;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_interction_style_12;
    }

    @Override
    public void initTitle() {
        long startTime = System.currentTimeMillis();
        // Each call installs a new ticker bound to the current countdown text view.
        setListener(new CountdownTicker(getTextView()));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No title view for this layout, so the base view gets null.
        return null;
    }

    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        TextView textViewResult = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textViewResult;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View viewFindViewById = rootView.findViewById(R.id.close_btn);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewFindViewById;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No logo view for this layout either.
        return null;
    }

    @Override
    public void setNativeDate(BaseAdView<?> adData) {
        long startTime = System.currentTimeMillis();
        // The base class binds the shared fields first. The button text is set only when adData is
        // non-null, so a null adData leaves the old label in place.
        super.setNativeDate(adData);
        if (adData != null) {
            this.bottomButton.setText(adData.getButtonText());
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1706065732692L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the countdown values and updates the outer view; it is bound to the text view
     * passed in by initTitle.
     */
    public class CountdownTicker extends AdViewHolder2 {
        public CountdownTicker(TextView textView) {
            super(textView);
        }

        @Override
        public void onResult(int result) {
            long startTime = System.currentTimeMillis();
            TextView textView = getView();
            if (textView != null) {
                if (result > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(result)));
                } else {
                    // countdown finished: hide the countdown row and show the scene title image
                    NativeCountdownView.getCountdownTitle(NativeCountdownView.this).setVisibility(8);
                    // 8 is View.GONE, so the row takes no layout space; 0 is View.VISIBLE.
                    NativeCountdownView.getSceneTitleImage(NativeCountdownView.this).setVisibility(0);
                }
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1706065732692L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
