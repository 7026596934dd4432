/*
 * Draws a filled circle with an arc over it that sweeps clockwise from the top as a ValueAnimator
 * runs from 0 to 360 degrees. startAnimation creates and starts the animator and hooks up the
 * repeat and end callbacks. The pause, resume, repeat and restart methods act on that animator
 * afterwards and do nothing before it exists. onLayout sets the centre, radius and arc bounds that
 * onDraw uses. The arc paint's shader takes the centre on its first use, which is after layout.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import unnamed.DimenUtils
import unnamed.StringDecoder

/**
 * 双倍红包动圆显示效果
 */
class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    View(context, attrs, defStyleAttr) {

    /**
     * Also insets the arc bounds by half its value so the stroke stays inside the view.
     */
    private val strokeWidth: Float = DimenUtils.getDimensionValue(R.dimen.gz_dp_3)

    private val gradientColors = intArrayOf()

    private var animator: ValueAnimator? = null
    /**
     * Once set it stays true, so onEnd and onRepeat are skipped for any later run as well.
     */
    private var cancelled = false

    private val circlePaintLazy = lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private val arcPaintLazy = lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // A SweepGradient begins at three o'clock; rotating it by -90 degrees about the centre
            // lines its start up with the arc's start angle of -90.
            shader = SweepGradient(centerX, centerY, gradientColors, null).apply {
                setLocalMatrix(Matrix().apply {
                    setRotate(-90f, centerX, centerY)
                })
            }
        }
    }

    private var radius = 0f

    private var sweepAngle = 0f

    private var arcRect: RectF? = null

    private var centerX: Float = 0.0f

    private var centerY: Float = 0.0f

    private val circlePaint: Paint
        get() = circlePaintLazy.value

    private val arcPaint: Paint
        get() = arcPaintLazy.value

    fun startAnimation(durationSeconds: Int, repeatCount: Int, onRepeat: () -> Unit, onEnd: () -> Unit) {
        animator = ValueAnimator.ofFloat(0f, 360f)
        animator?.apply {
            addUpdateListener {
                // 更新绘制
                sweepAngle = it.animatedFraction * 360f
                invalidate()
            }
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also fires after cancel(), so the flag keeps onEnd from running
                // for a cancelled animation.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (cancelled) {
                        return
                    }
                    onEnd.invoke()
                }
                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (cancelled) {
                        return
                    }
                    onRepeat.invoke()
                }
            })
        }
        // A negative repeatCount gives one 300 ms pass with no repeats; otherwise each pass lasts
        // durationSeconds, e.g. 5 and 2 give three 5000 ms passes, onRepeat twice, then onEnd.
        val expectedDuration = if (repeatCount < 0) {
            300L
        } else {
            animator?.repeatCount = repeatCount
            1000L * durationSeconds
        }
        animator?.duration = expectedDuration
        animator?.start()
    }

    /**
     * 暂停动画
     */
    fun pauseAnimation() {
        animator?.pause()
    }

    /**
     * 继续执行动画
     */
    fun resumeAnimation() {
        animator?.resume()
    }

    fun addRepeat() {
        // Adds one more pass to the current animator.
        animator?.repeatCount = (animator?.repeatCount ?: 0) + 1
    }

    fun startAnimator() {
        // Starts the current animator again with its present duration and repeat count, from a
        // sweep of 0.
        animator?.start()
    }

    fun removeRepeat() {
        animator?.run {
            // Floored at 0, so a count of 0 stays 0 rather than becoming negative.
            val newRepeatCount = repeatCount - 1
            repeatCount = if (newRepeatCount < 0) {
                0
            } else {
                newRepeatCount
            }
        }
    }

    fun cancelAnimation() {
        cancelled = true
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas ?: return
        canvas.drawCircle(centerX, centerY, radius, circlePaint)
        // arcRect is still null before the first layout, so only the circle is drawn then.
        if (arcRect == null) {
            // 绘制不了
        } else {
            canvas.drawArc(arcRect ?: return, -90f, sweepAngle, false, arcPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width / 2f
        centerY = height / 2f
        // The radius comes from the width alone. The arc is inset by half the stroke, so for width
        // 100 and stroke 9 its bounds run from 4.5 to 95.5 and its outer edge meets the view's
        // edge.
        radius = width / 2f
        arcRect = RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2)
    }
}
