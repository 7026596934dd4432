/*
 * Creates and runs view animations from static methods. The create methods return tween
 * AnimationSets (fade, scale and slide) that the caller starts on a view. animateHeight,
 * playSpinThenPop and shake start their animations on the given view at once.
 * makeSharedElementBundle packs a scene transition into a Bundle. The accelerate and overshoot
 * interpolators held in static fields are shared by every playSpinThenPop call, while the other
 * methods create their own.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4.0 makes the pop go further past its end value than a default
     * OvershootInterpolator does.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4.0f);

    /**
     * Always throws, so the class can only be used through its static methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in over 100 ms while growing from 80% to full size around the view's centre over 150
     * ms, with the set's bounce interpolator shaping the motion.
     */
    public static AnimationSet createBounceZoomIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Pivot values of 0.5 relative to the view itself put the scale origin at its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * Moves the view up from one of its own heights below its place to its place in 250 ms, with x
     * unchanged. For example, a 200 px tall view starts 200 px lower.
     */
    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,  Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.f,  Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(250);
        animationSet.addAnimation(mHiddenAction);
        return animationSet;
    }

    /**
     * The reverse of the bounce zoom-in: fades out in 100 ms and shrinks to 80% about the centre
     * in 150 ms, under a default overshoot interpolator.
     */
    public static AnimationSet createZoomOutAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    /**
     * Only the scale is added to the set: it grows from half size to full about the centre over
     * 3000 ms with a bounce. fillAfter keeps the full size once it ends.
     */
    public static AnimationSet createSlowScaleAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    /**
     * 控件高度从当前变化到某一值的动画
     *
     * @param view  指定控件
     * @param distance 新的高度
     * @param time  动画持续时间
     * @param listener 动画监听器
     */
    public static void animateHeight(final View view, final int distance, final long time, Animator.AnimatorListener listener) {

        // 开始时控件高度
        final int startHeight = view.getHeight();
        // Animates a step from 1 to 100 rather than pixels, so each frame's fraction runs from
        // 0.01 up to 1.0.
        ValueAnimator va = ValueAnimator.ofInt(1, 100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 持续时间的百分比（0-1）* 高度增量再 + 开始高度
                float fraction = (int) animation.getAnimatedValue() / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                // IntEvaluator returns start + fraction × (distance − start). With a 100 px start,
                // a distance of 300 and a step of 50, this gives 100 + 0.5 × 200 = 200.
                // requestLayout is needed for the changed height to be laid out.
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, startHeight, distance);
                view.requestLayout();
            }
        });

        if (listener != null) {
            // Attached before start so the listener also receives the start callback.
            va.addListener(listener);
        }

        va.setDuration(time).start();
    }

    /**
     * Counterpart of the slide-up: moves the view from its place down by one of its own heights in
     * 250 ms.
     */
    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,  Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.f,  Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(250);
        animationSet.addAnimation(mHiddenAction);
        return animationSet;
    }

    /**
     * With a null view the array is empty and the Bundle carries a scene transition with no shared
     * element. Otherwise the view is paired with the given transition name.
     */
    public static Bundle makeSharedElementBundle(Activity activity, View view, String name) {
        List<Pair<View, String>> sharedElements = new ArrayList<>();
        if (view != null) {
            sharedElements.add(Pair.create(view, name));
        }
        // 转换参数为Bundle
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, sharedElements.toArray(new Pair[sharedElements.size()]) ).toBundle();

        return bundle;
    }

    /**
     * Runs a 250 ms accelerating rotation-style animator from 0 to 360. Then two 250 ms overshoot
     * animators from 0.2 to 1 run together, for about 500 ms in all.
     */
    public static void playSpinThenPop(TextView textView, AnimatorListenerAdapter adapter) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator spinAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        spinAnimator.setDuration(250);
        spinAnimator.setInterpolator(accelerateInterpolator);

        ObjectAnimator popAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        popAnimator.setDuration(250);
        popAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator secondPopAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        secondPopAnimator.setDuration(250);
        secondPopAnimator.setInterpolator(overshootInterpolator);
        // Only the second pop gets the adapter, so the caller's callbacks follow the pop phase,
        // which ends the sequence.
        secondPopAnimator.addListener(adapter);

        // The spin plays first, and both pop animators start together when it ends.
        animSet.play(popAnimator).with(secondPopAnimator).after(spinAnimator);

        animSet.start();
    }

    public static void shake(View view) {
        // Without type arguments the values are absolute pixels, so the view moves 5 px left.
        TranslateAnimation anim = new TranslateAnimation(0f, -5f, 0, 0);// 0f 为起始值，-5f 为移动终点值
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(100);
        // Three repeats in reverse mode give four 100 ms runs (left, back, left, back), so the
        // view ends where it began after about 400 ms.
        anim.setRepeatCount(3);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }
}
