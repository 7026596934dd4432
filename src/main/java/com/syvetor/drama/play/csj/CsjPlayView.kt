/*
 * Wraps child content in a FrameLayout that watches each touch gesture without taking it, then
 * decides on release whether to take the release itself. ACTION_DOWN records the start point and
 * clears the horizontal flag. Each ACTION_MOVE reclassifies its own step as horizontal or
 * vertical. ACTION_UP combines the total offset with that flag. A short release runs tapCallback,
 * and a tall vertical swipe or a vertical drag stays with the children. onLayout replaces the
 * screen-based height limit with one taken from this view's height.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.blankj.utilcode.util.ScreenUtils

import unnamed.StringDecoder

import kotlin.math.abs

class CsjPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Gesture origin from ACTION_DOWN; ACTION_UP measures the whole gesture from here.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Position of the previous event, so each ACTION_MOVE measures only its own step rather than
     * the total distance.
     */
    private var lastMoveX = 0f
    private var lastMoveY = 0f
    /**
     * Reset on every ACTION_DOWN, rewritten by move steps that pass the slop, and read on
     * ACTION_UP, so it reflects the last decisive step.
     */
    private var isHorizontalDrag = false
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Starts as a quarter of the screen height until onLayout overwrites it with a quarter of this
     * view's height.
     */
    private var quarterScreenHeight = ScreenUtils.getScreenHeight()/4

    /**
     * Run on ACTION_UP when the gesture stayed within the slop on both axes.
     */
    var tapCallback: Runnable? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isHorizontalDrag = false
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                downX = ev.x
                downY = ev.y
                lastMoveX = ev.x
                lastMoveY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                val deltaX = ev.x - lastMoveX
                val deltaY = ev.y - lastMoveY
                // Horizontal travel is halved, so a step must move twice as far sideways to weigh
                // the same as a vertical one.
                val ratioX = abs(deltaX) * 0.5f
                val ratioY = abs(deltaY) * 1.0f
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + deltaX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratioX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + deltaY
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratioY

                lastMoveX = ev.x
                lastMoveY = ev.y

                // 根据本次移动的横纵比例更新是否为横向滑动（未超过 touchSlop 的一步不改变判断）
                if (!(ratioX > touchSlop) && !(ratioY > touchSlop)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else if (ratioY > 5 * ratioX) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    isHorizontalDrag = false
                } else if (ratioY < 3 * ratioX) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Example with touchSlop 16: a step of dx 40 and dy 10 gives ratioX 20 and
                    // ratioY 10, which passes the slop and is below 3 times ratioX, so it counts
                    // as horizontal.
                    isHorizontalDrag = true
                } else if (ratioY < ratioX) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    isHorizontalDrag = true
                } else if (ratioX < touchSlop) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // A step whose ratioY lies between 3 and 5 times ratioX is decided by ratioX
                    // alone. With touchSlop 16, ratioX 20 and ratioY 80 is neither below 16 nor
                    // above 24, so the final else keeps it vertical.
                    isHorizontalDrag = false
                } else if (ratioX > touchSlop * 1.5) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    isHorizontalDrag = true
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    isHorizontalDrag = false
                }
            }
            MotionEvent.ACTION_UP -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                // Measured from the down point rather than the last move, so total travel decides
                // between tap and swipe.
                val dx = ev.x - downX
                val dy = ev.y - downY

                val absX = abs(dx) * 0.5f
                val absY = abs(dy) * 1.0f
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absY

                if (!(absX > touchSlop) && !(absY > touchSlop)) {
                    // 移动很小，视为点击
                    tapCallback?.run()
                    // Intercepting the release sends the child ACTION_CANCEL instead of ACTION_UP,
                    // so only tapCallback reacts to the tap.
                    return true
                }
                if (absY > absX) {
                    // For a view 2000 px tall the limit is 500. A release at dx 10 and dy 600
                    // gives absY 600, so the children keep that long vertical swipe.
                    if (absY > quarterScreenHeight)
                        return false
                    if (isHorizontalDrag) //判断为横向滑动了，否则纵向滑动
                        return true
                    return false
                }
                // Releases where the halved horizontal travel is at least the vertical travel are
                // taken by this view.
                return true
            }
        }
        // Down, move and any other action leave the gesture with the children.
        return false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        quarterScreenHeight = height/4
    }
}
