/*
 * Builds a splash-screen ad on top of AbstractNativeBanner, with a blurred copy of the ad image as
 * background and a three-second progress ring that dismisses the ad when it fills. setupViews
 * installs the image renderer, and setNativeDate looks up the views, styles the ring and close
 * button, and builds the animator before calling the superclass. showLayoutAndStart then reveals
 * the content layout and defers updateBackgroundAndAnimate until after layout. That method decides
 * whether the background is shown and starts the countdown, while cancelAnimator stops it without
 * dismissing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

/**
 * 开屏广告View
 */
public class SplashAdView extends AbstractNativeBanner {


    private CircleProgressView2 progressView;

    private View closeButton;


    public SplashAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * These static accessors let the anonymous renderer and animator listeners reach the fields
     * through SplashAdView.this; they return null until setNativeDate has run.
     */
    public static View closeButtonOf(SplashAdView adView) {
        return adView.closeButton;
    }

    public static CircleProgressView2 progressViewOf(SplashAdView adView) {
        return adView.progressView;
    }

    public static ImageView backgroundImageOf(SplashAdView adView) {
        return adView.backgroundImage;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yg_sdk_splash_style_layout_1;
    }

    @Override
    public void setupViews() {
        // The renderer draws the ad picture as usual, then reuses the same bitmap to fill the
        // full-screen background.
        ImageRenderer imageRenderer = new ImageRenderer(getBannerContainer()) {
            @Override
            public void applyBitmap(Bitmap bitmap, ImageView imageView) {
                super.applyBitmap(bitmap, imageView);
                Bitmap blurBitmap = blurBitmap(imageView.getContext(), bitmap);
                // blurBitmap returns null on any failure, so the background is hidden rather than
                // left empty.
                if (blurBitmap != null) {
                    backgroundImageOf(SplashAdView.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    backgroundImageOf(SplashAdView.this).setImageBitmap(blurBitmap);
                } else {
                    ViewUtils.hide(backgroundImageOf(SplashAdView.this));
                }
            }
        };
        imageRenderer.setImageStyle(1);
        setCallback(imageRenderer);
    }

    private ImageView backgroundImage;
    private ValueAnimator animator;


    @Override
    public View getCloseView() {
        return closeButton;
    }

    @Override
    public void setNativeDate(BaseAdView<?> adContainer) {
        // The views are looked up here, so getCloseView and the static accessors return null
        // before this method runs.
        progressView = rootView.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeButton = rootView.findViewById(R.id.close_btn);
        backgroundImage = rootView.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        Context context = progressView.getContext();
        int dimensionPixelSize = context.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        progressView.setProcessColor(ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));
        progressView.setProcessWidth(dimensionPixelSize);
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // The margin is half the ring's stroke width, so the button sits inside the stroke;
            // for example, an 8 px stroke gives a 4 px margin on each side.
            int padding = (int) (dimensionPixelSize / 2f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(padding, padding, padding, padding);
            closeButton.setLayoutParams(layoutParams);
        }
        // The animated value is the fraction of the countdown that has passed, from 0 to 1, and it
        // drives the ring directly.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progressViewOf(SplashAdView.this).updateProcess(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                //结束了就是点击了跳转
                closeButtonOf(SplashAdView.this).performClick();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.setDuration(TimeUnit.SECONDS.toMillis(3L));
        // The superclass binds the ad data only after the animator exists, and the ring gets the
        // animator afterwards.
        super.setNativeDate(adContainer);
        progressView.setAnimator(animator);
        showLayoutAndStart();
    }

    public void showLayoutAndStart() {
        ViewGroup bannerContainer = getBannerContainer();
        View container = rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        container.setVisibility(View.VISIBLE);
        // Posting waits until the container has been laid out, so the measured sizes read in
        // updateBackgroundAndAnimate are not zero.
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                updateBackgroundAndAnimate();
            }
        });
    }

    public void updateBackgroundAndAnimate() {
        if (rootView != null) {
            // For example, a 1080×2160 root gives 2.0, which is above 16/9 (about 1.78), so the
            // background is shown; 1080×1440 gives 1.33, so it is hidden. If both sizes are zero
            // the ratio is NaN, the comparison fails and the background is hidden.
            float scale = rootView.getMeasuredHeight() * 1.0f / rootView.getMeasuredWidth();
            if (scale > 16.0f / 9.0f) {
                ViewUtils.show(backgroundImage);
            } else {
                ViewUtils.hide(backgroundImage);
            }

        }
        if (animator != null) {
            animator.start();
        }
    }


    /**
     * This method blurs the source into a new ARGB_8888 bitmap of the same size and then paints a
     * colour over it. Any exception, including a null source, makes it return null. The
     * RenderScript context is destroyed in the finally block on both paths.
     */
    public Bitmap blurBitmap(Context context, Bitmap source) {
        Bitmap result = null;
        RenderScript rS = null;
        try {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            rS = RenderScript.create(context.getApplicationContext());
            // Allocate memory for Renderscript to work with
            Allocation input = Allocation.createFromBitmap(rS, source);
            Allocation output = Allocation.createFromBitmap(rS, result);
            // Load up an instance of the specific script that we want to use.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rS, Element.U8_4(rS));
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so 5 gives a mild blur.
            script.setRadius(5);
            script.setInput(input);
            script.forEach(output);
            // Copy script result into bitmap
            output.copyTo(result);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (Exception exception) {
            return null;
        } finally {
            if (rS != null) {
                rS.destroy();
            }
        }
        return result;
    }


    @Override
    public TextView getTitleView() {

        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);

    }

    @Override
    public TextView getSubtitleView() {

        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);

    }

    @Override
    public ImageView getLogoView() {
        // This banner has no logo view.
        return null;
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    @NonNull
    public View getRootView() {
        // The result is the inner content layout, not the rootView field itself.
        return rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
    }

    /**
     * Listeners are removed before cancel because cancelling a running ValueAnimator also calls
     * onAnimationEnd, which would otherwise click the close button. Clearing the field makes later
     * calls, and the start in updateBackgroundAndAnimate, do nothing.
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }

    }
}
