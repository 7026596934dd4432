/*
 * Extends RecyclerView and overrides its nested-scrolling and touch-intercept hooks; each override
 * calls the RecyclerView implementation and returns that result unchanged, so nesting behaviour
 * matches a plain RecyclerView. Around most of these calls it builds strings from the arguments
 * and the returned value. The pre-scroll, scroll and enable-setter overrides build their argument
 * strings before calling super. The intercept and start overrides build theirs after the call,
 * since those strings include the result.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import unnamed.DimenUtils
import unnamed.StringDecoder

class NestedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Pixel size of a dimension resource, resolved once when the view is constructed.
     */
    private var minTop = DimenUtils.getPixelSize(R.dimen.gz_dp_84)

    /**
     * Passes the fling velocities and the consumed flag up the parent chain and reports whatever
     * RecyclerView's implementation returns for the parent's handling.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        val b = super.dispatchNestedFling(velocityX, velocityY, consumed)
        return b
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        val b = super.dispatchNestedPreFling(velocityX, velocityY)
        return b
    }

    // Debug messages below are built but never emitted.
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        // The array is read here, before super runs, so the captured values are those on entry;
        // the parent writes its own consumption into this same array during the super call.
        if (consumed != null) {
            val consumedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + consumed[0] +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + consumed[1]
        }
        // A true result means a parent consumed part of dx or dy, and the amounts are reported
        // back through consumed.
        val b = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b
        return b
    }

    /**
     * Overload without an input type, which the framework treats as touch scrolling; the
     * six-argument overload below takes the type explicitly.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed
        val b = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b
        return b
    }

    override fun isNestedScrollingEnabled(): Boolean {
        val enabled = super.isNestedScrollingEnabled()
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled
        return enabled
    }

    /**
     * Super is called first, so each branch includes the decision actually being returned; only
     * down, move and up are matched, and a null event or any other action, such as cancel, skips
     * the string building.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val b = super.onInterceptTouchEvent(ev)
        if (ev != null) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b
                }
                MotionEvent.ACTION_MOVE -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b
                }
                MotionEvent.ACTION_UP -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b
                }
            }
        }
        return b
    }

    /**
     * The string records the requested value before super applies it.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled
        super.setNestedScrollingEnabled(enabled)
    }

    /**
     * The result is true when a cooperating parent was found for the given axes, and it is
     * included in the string built afterwards.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        val b = super.startNestedScroll(axes, type)
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b
        return b
    }

    /**
     * Type distinguishes touch scrolling from non-touch scrolling such as a fling in progress; the
     * result is passed back unchanged.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        val b = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b
        return b
    }
}
