/*
 * Draws a dark overlay on top of its children with a rounded-corner hole over a target view, and
 * animates that hole shrinking from the full screen down to the target's bounds. setRoundedTarget
 * has to run after this view and the target are laid out, because it reads their screen positions.
 * playAnimation then runs a 0-to-1 ValueAnimator whose updates move the anim* rectangle and
 * redraw. dispatchDraw paints the mask from that rectangle on every frame, and onTouchEvent checks
 * touches against the target* bounds to report inside or outside clicks to a GuideClickListener.
 */
package com.syvetor.drama.play;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.drama.R;

import unnamed.DimenUtils;
import unnamed.RoundedCornerTarget;

/**
 * 引导动画View：
 * 从矩形 -> 高亮区域
 */
public class GuideView2 extends FrameLayout {
    /**
     * The mask fill and the hole share this one paint, so drawMask sets its color and transfer
     * mode again on every frame.
     */
    private final Paint paint = new Paint();
    private Path clipPath;

    // 屏幕尺寸
    private int screenHeight, screenWidth;

    // 目标View的坐标
    private int[] targetLocation;

    // 目标View的圆角
    private RoundedCornerTarget roundedTarget;

    /**
     * 动画中View的坐标
     */
    private float animLeft, animTop, animRight, animBottom;

    /**
     * Final bounds of the hole, also used as the touch hit area. Left and right come from screen
     * x, while top and bottom are made relative to this view's top. All four stay 0 until
     * setRoundedTarget finds both views laid out.
     */
    private float targetLeft, targetTop, targetRight, targetBottom;

    private ValueAnimator animator;

    /**
     * 外部监听器
     */
    private GuideClickListener clickListener;
    /**
     * Set on ACTION_DOWN, and true only when the gesture began outside the target bounds, so
     * ACTION_UP reports an outside click only for such gestures.
     */
    private boolean outsideTouched = false;

    public GuideView2(@NonNull Context context) {
        this(context, null);
    }

    public GuideView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starting size only; drawMask replaces it with the canvas size once a nonzero canvas is
        // drawn.
        screenHeight = ScreenUtils.getAppScreenHeight();
        screenWidth = ScreenUtils.getAppScreenWidth();

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xCC000000);

        // The hole starts as the whole screen, which is the state the animation's factor 0
        // produces.
        animLeft = 0;
        animTop = 0;
        animRight = screenWidth;
        animBottom = screenHeight;
    }

    /**
     * Returns null when the view still has zero width or height, i.e. it has not been measured
     * yet, so callers can skip work instead of reading a meaningless position.
     */
    private int[] getScreenLocation(View view) {
        int[] location = null;
        int width = view.getWidth();
        int height = view.getHeight();
        if (width > 0 && height > 0) {
            location = new int[2];
            view.getLocationOnScreen(location);
        }
        return location;
    }

    /**
     * Linear interpolation from the full screen (factor 0) to the target (factor 1). Example:
     * screenWidth 1080, targetLeft 100, targetRight 500 at factor 0.5 gives animLeft 50 and
     * animRight 1080 - 580 * 0.5 = 790.
     */
    private void updateAnimation(ValueAnimator animation) {
        float factor = (float) animation.getAnimatedValue();
        animLeft = targetLeft * factor;
        animTop = targetTop * factor;
        animRight = screenWidth - (screenWidth - targetRight) * factor;
        animBottom = screenHeight - (screenHeight - targetBottom) * factor;
        invalidate();
    }

    /**
     * The animator is created once and then reused, and each start() replays the hole from full
     * screen to the target over 350 ms.
     */
    private void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(350);
            animator.addUpdateListener(this::updateAnimation);
        }
        animator.start();
    }

    /**
     * Nothing is drawn until setRoundedTarget has produced a target location, so before that the
     * children show with no dimming.
     */
    private void drawMask(Canvas canvas) {
        if (targetLocation == null) return;
        // Taking the size from the canvas also changes the right/bottom interpolation in
        // updateAnimation, which starts from screenWidth and screenHeight.
        if (canvas.getWidth() != 0 && canvas.getHeight() != 0) {
            screenWidth = canvas.getWidth();
            screenHeight = canvas.getHeight();
        }
        // 使用离屏绘制
        RectF rectF = new RectF(0, 0, screenWidth, screenHeight);
        paint.setColor(0xE6000000);
        // An offscreen layer is needed so that the DST_IN pass below only punches through the mask
        // and not through the children already drawn beneath it.
        canvas.saveLayer(rectF, paint);

        // 遮罩绘制
        canvas.drawRect(rectF, paint);

        // 抠圆角镂空
        paint.setColor(0x00FFFFFF);
        // With DST_IN the result is destination times source alpha. The source color has alpha 0,
        // so pixels inside the path become fully transparent, and pixels outside it keep the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (targetLocation != null) {
            clipPath = new Path();
            int[] radii = roundedTarget.roundedCorners;
            RectF rect = new RectF(
                    animLeft,
                    animTop,
                    animRight,
                    animBottom);
            // Path.addRoundRect wants x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left. The roundedCorners array is therefore read as [0]
            // top-left, [1] top-right, [2] bottom-left, [3] bottom-right, and it needs at least
            // four entries.
            float[] radii2 = {radii[0], radii[0], radii[1], radii[1],
                    radii[3], radii[3], radii[2], radii[2]};
            clipPath.addRoundRect(rect, radii2, Path.Direction.CW);
            canvas.drawPath(clipPath, paint);
        }
        // The transfer mode is cleared so that the next frame's mask fill draws normally.
        paint.setXfermode(null);

        canvas.restore();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children draw first and the mask goes on top of them.
        super.dispatchDraw(canvas);
        drawMask(canvas);
    }

    public void setRoundedTarget(RoundedCornerTarget target) {
        this.roundedTarget = target;
        int[] rootViewLocation = getScreenLocation(this);
        if (rootViewLocation != null) {
            this.targetLocation = getScreenLocation(target.targetView);
            if (this.targetLocation != null) {
                // Example: a 200x80 target at screen (40, 600) inside this view at screen y 100
                // gives top 500, bottom 580, right 240, and left 40 plus the gz_dp_3 pixel size.
                // If either view is unmeasured, the previous bounds are kept.
                targetLeft = this.targetLocation[0] + DimenUtils.getPixelSize(R.dimen.gz_dp_3);
                targetTop = this.targetLocation[1] - rootViewLocation[1];
                View view = target.targetView;
                targetRight = this.targetLocation[0] + view.getWidth();
                targetBottom = this.targetLocation[1] + view.getHeight() - rootViewLocation[1];
            }
        }
    }

    /**
     * Posting to the target's queue runs the animation after the work already queued there.
     * Nothing happens if no target has been set.
     */
    public void playAnimation() {
        if (roundedTarget != null) {
            roundedTarget.targetView
                    .post(this::startAnimation);
        }
    }

    public void setClickListener(GuideClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                // Strict comparisons, so a touch exactly on an edge counts as outside.
                if (targetLeft < x && x < targetRight &&
                        targetTop < y && y < targetBottom) {
                    // 如果在目标区域内，则透传
                    outsideTouched = false;
                    if (clickListener != null) {
                        clickListener.onGuideClick(false);
                    }
                } else {
                    outsideTouched = true;
                    // Returning true claims the gesture, so the matching ACTION_UP is delivered
                    // here and can report the outside click. An inside touch instead returns the
                    // superclass result.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (outsideTouched) {
                    // 只有touch down在目标区域外，touch up才回调外部点击。
                    if (clickListener != null) {
                        clickListener.onGuideClick(true);
                    }
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * outside is true when the gesture started outside the target bounds, and false on an
     * ACTION_DOWN inside them.
     */
    public interface GuideClickListener {
        void onGuideClick(boolean outside);
    }

}
