package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** 能报告滚动开始与停止的 ScrollView：滚动后一段时间内位置不再变化即为停止。 */
class ScrollStateScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface ScrollStateListener {
        fun onScrollStart()
        fun onScrollStop()
    }

    private var scrollStateListener: ScrollStateListener? = null
    private var scrolling = false
    private var lastScrollY = 0

    private val stopCheck = object : Runnable {
        override fun run() {
            if (scrollY == lastScrollY) {
                scrolling = false
                scrollStateListener?.onScrollStop()
            } else {
                lastScrollY = scrollY
                postDelayed(this, STOP_CHECK_DELAY)
            }
        }
    }

    fun setOnScrollStateListener(listener: ScrollStateListener?) {
        scrollStateListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!scrolling) {
            scrolling = true
            scrollStateListener?.onScrollStart()
        }
        lastScrollY = t
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, STOP_CHECK_DELAY)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(stopCheck)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STOP_CHECK_DELAY = 100L
    }
}
