/*
 * Animatable spinner that draws one rounded bar near the right edge twelve times, each turned a
 * further 30 degrees with rising alpha. A linear, endlessly repeating ValueAnimator runs from 30
 * to 3600 over 10 seconds; each update snaps the value to a multiple of 30, stores it as the
 * whole-figure rotation and invalidates, so draw shows the ring jumping a spoke at a time. The bar
 * path is cached and rebuilt only when the bounds size changes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public Path ringPath;
    public ValueAnimator animator;  // 动画
    public int rotationAngle;// 当前的整体旋转角度

    public int lastWidth = 0;
    public int lastHeight = 0;

    public SpinnerDrawable() {
        rotationAngle = 0;
        ringPath = new Path();
        animator = ValueAnimator.ofInt(30, 360 * 10);
        animator.setDuration(10 * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int bw = bounds.width();
        int bh = bounds.height();
        // For a 100-pixel width the radius is 5: circles at x 95 and 75 joined by a 10-pixel-high
        // rect form a bar from 70 to 100 on the vertical centre.
        int radius = Math.max(1, bw / 20);
        if (lastWidth != bw || lastHeight != bh) {
            ringPath.reset();
            // 外侧的点
            ringPath.addCircle(bw - radius, bh / 2, radius, Path.Direction.CW);
            // 尾巴
            ringPath.addRect(bw - radius * 5, bh / 2 - radius, bw - radius, bh / 2 + radius, Path.Direction.CW);
            // 内侧的点
            ringPath.addCircle(bw - radius * 5, bh / 2, radius, Path.Direction.CW);

            lastWidth = bw;
            lastHeight = bh;
        }
        canvas.save();
        canvas.rotate(rotationAngle, bw / 2, bh / 2);
        // 共计12种透明度 -> 12份
        for (int i = 0; i < 12; i++) {
            // 透明度逐级递增
            paint.setAlpha(17 * (i + 5));
            // 然后每次 +30度， 360度 -> 12 份
            canvas.rotate(30, bw / 2, bh / 2);
            canvas.drawPath(ringPath, paint);
        }
        canvas.restore();

    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 整体旋转，但是形式离散
        rotationAngle = ((int) animation.getAnimatedValue()) / (30) * (30);
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added only here and removed in stop, so repeated start calls while
            // running don't register it twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
