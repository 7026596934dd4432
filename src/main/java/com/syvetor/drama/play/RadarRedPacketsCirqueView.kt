/*
 * Spins a radar-style ring image while a separate, invisible timer animator fires a callback once
 * per period. start builds the timer, which has no update listener and only reports repeats. It
 * then calls startScanMode, which turns the view about six times per timer period. pause, resume
 * and destory act on both animators together.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.syvetor.drama.R
import unnamed.NoArgFunction
import unnamed.UnitValue

class RadarRedPacketsCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null
    private var sweepAngle: Float = 0f
    private var onlyRotation: ValueAnimator? = null
    /**
     * Set by destory and checked in the timer's listeners, so onCircle is skipped after teardown.
     */
    private var isDestory = false

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }

    private fun startScanMode(secondsOfTotal: Int) {
        // Cancels any earlier spin and resets the angle, so a new spin starts from 0 degrees.
        onlyRotation?.cancel()
        rotation = 0.0f
        visibility = VISIBLE
        ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener {
                sweepAngle = 360.0f * it.animatedFraction
                rotation = sweepAngle
            }
            interpolator = LinearInterpolator()
        }.also {
            // Integer milliseconds per turn, a sixth of the timer period: secondsOfTotal 6 gives
            // 1000 ms, and secondsOfTotal 1 gives 166 ms.
            val duration = secondsOfTotal * 1000 / 6
            it.repeatCount = ValueAnimator.INFINITE
            it.duration = duration.toLong()
            it.start()
            onlyRotation = it
        }

    }

    /**
     * 动画
     * @param secondsOfTotal  转一圈的时间，单位：s
     * @param secondsOfCircle 未使用
     */
    fun start(secondsOfTotal: Int, secondsOfCircle: Int, onCircle: NoArgFunction<UnitValue>) {
        ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (isDestory) return
                    onCircle.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isDestory) return
                }
            })
            repeatCount = ValueAnimator.INFINITE
            visibility = VISIBLE
            // One repeat, and so one onCircle call, every secondsOfTotal seconds; for example, 5
            // gives 5000 ms.
            duration = secondsOfTotal * 1000L
            start()
            animator = this
        }
        startScanMode(secondsOfTotal)
    }

    fun addCircle() {
        animator?.let {
            // start sets the repeat count to INFINITE, so this only takes effect once the count
            // has been made finite.
            if (it.repeatCount == ValueAnimator.INFINITE) return
            it.repeatCount++
            it.start()
        }
    }

    fun subCircle() {
        animator?.let {
            if (it.repeatCount == ValueAnimator.INFINITE) return
            val count = it.repeatCount - 1
            // Clamps at zero, so a count of 0 stays 0 instead of becoming -1, which equals
            // ValueAnimator.INFINITE.
            it.repeatCount = if (count < 0) 0 else count
        }
    }

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()
    }

    /**
     * Stops both animators and sets the flag that makes the listeners skip onCircle.
     */
    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        isDestory = true
    }

}
