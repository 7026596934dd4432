/*
 * Draws an animated border around the view: a rounded rectangle stroked with a bitmap-shaded
 * paint, whose dash pattern keeps sliding along the outline. onLayout builds the path and works
 * out its length and dash pattern on the first layout only, then starts the animator. Each
 * animator frame moves the dash phase, installs a new DashPathEffect and invalidates, and onDraw
 * strokes the cached path with that paint. Detaching from the window cancels the animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R

import unnamed.DimenUtils
import unnamed.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleRes) {
    /**
     * Shared by onDraw and the animator listener, which replaces its path effect on every frame.
     */
    private val paint = Paint()
    private var path: Path? = null
    private var animator: ValueAnimator? = null
    val tipTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val cornerRadius = DimenUtils.getPixelSize(R.dimen.gz_dp_20)
    /**
     * Six dp in pixels; half of it insets every path coordinate so the whole stroke stays inside
     * the view bounds.
     */
    val strokeWidth = SizeUtils.dp2px(6f).toFloat()
    private var pathLength = 0f
    private var dashIntervals: FloatArray? = null


    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        val mode = Shader.TileMode.CLAMP
        val linearGradient =
            BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
        // With CLAMP the bitmap is drawn at its own size from the view origin, and its edge pixels
        // fill anything beyond it.
        val bitmapShader = BitmapShader(linearGradient, mode, mode)
        paint.setShader(bitmapShader)
    }

    /**
     * Traces the outline counterclockwise on screen, starting just below the top-left corner and
     * going down the left side, with a quarter arc at each corner.
     */
    private fun buildPath(height: Int, width: Int) {
        path?.apply {
            val string = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom
            moveTo(strokeWidth / 2, strokeWidth / 2 + cornerRadius)
            // 左边垂直线
            lineTo(strokeWidth / 2, height - cornerRadius - strokeWidth / 2)
            // 左下圆弧
            val rect = RectF(
                strokeWidth / 2,
                height - strokeWidth / 2 - 2 * cornerRadius,
                strokeWidth / 2 + 2 * cornerRadius,
                height - strokeWidth / 2.toFloat()
            )
            // Android measures angles clockwise from the 3 o'clock point, so starting at 180 and
            // sweeping -90 runs from the oval's left point to its bottom point, which joins the
            // left line to the bottom line.
            arcTo(rect, 180f, -90f)
            // 下边水平线
            lineTo(width - strokeWidth / 2 - cornerRadius, height - strokeWidth / 2.toFloat())
            // 右下圆弧
            val bottomRightCornerRect = RectF(
                width - strokeWidth / 2 - 2 * cornerRadius,
                height - strokeWidth / 2 - 2 * cornerRadius,
                width - strokeWidth / 2.toFloat(),
                height - strokeWidth / 2.toFloat()
            )
            arcTo(bottomRightCornerRect, 90f, -90f)
            // 右边垂直线
            lineTo(width - strokeWidth / 2, strokeWidth / 2 + cornerRadius)
            // 右上圆弧
            val topRightCornerRect = RectF(
                width - strokeWidth / 2 - 2 * cornerRadius,
                strokeWidth / 2,
                width - strokeWidth / 2.toFloat(),
                strokeWidth / 2 + 2 * cornerRadius
            )
            arcTo(topRightCornerRect, 0f, -90f)
            // 上边水平线
            lineTo(strokeWidth / 2 + cornerRadius, strokeWidth / 2)
            // 左上圆弧
            val topLeftCornerRect = RectF(
                strokeWidth / 2,
                strokeWidth / 2,
                strokeWidth / 2 + 2 * cornerRadius,
                strokeWidth / 2 + 2 * cornerRadius
            )
            arcTo(topLeftCornerRect, 270f, -90f)
        }

    }

    private fun startDashAnimation() {
        if (animator == null) {
            // The phase runs over exactly one path length, which equals the sum of the dash
            // intervals, so each restart lines up with where the last cycle ended.
            animator = ValueAnimator.ofFloat(0f, pathLength)
            animator?.apply {
                duration = 3000
                // 匀速动画
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener { animation ->
                    dashIntervals?.apply {
                        val animValue = animation.animatedValue as Float
                        paint.pathEffect = DashPathEffect(this, animValue)
                        invalidate()
                    }
                }
            }
        }
        // Also restarts an existing animator after a detach, although nothing in this class calls
        // this again after the first layout.
        animator?.start()
    }

    private fun stopDashAnimation() {
        animator?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopDashAnimation()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        path?.apply {
            canvas?.drawPath(this, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path and its length are computed only once, so a later size change keeps the first
        // outline.
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }
        if (pathLength == 0f) {
            // 计算路径总长度
            val pathH = bottom - top - strokeWidth - 2 * cornerRadius
            val pathV = right - left - strokeWidth - 2 * cornerRadius
            val pathCorner = 2 * Math.PI * cornerRadius
            pathLength = (pathH * 2 + pathV * 2 + pathCorner).toFloat()
            // These are on, off, on, off lengths. Their H parts add up to 2·pathH, their V parts
            // to 2·pathV and the corner parts to pathCorner, so one full pattern covers the
            // outline exactly once.
            dashIntervals = floatArrayOf(
                ((pathH * 3) / 4 + pathCorner / 4 + (pathV * 3) / 4).toFloat(),
                (pathV / 4 + pathCorner / 4 + pathH / 2).toFloat(),
                (pathH / 2 + pathCorner / 4 + pathV / 3).toFloat(),
                ((pathV * 2) / 3 + pathCorner / 4 + pathH / 4).toFloat()
            )
            startDashAnimation()
        }
    }
}
