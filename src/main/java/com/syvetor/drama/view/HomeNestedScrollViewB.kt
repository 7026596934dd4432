/*
 * A ScrollView that acts as a nested-scroll parent for a list area inside it, hand-sharing
 * vertical drags with the scrolling child. onFinishInflate looks up the list container, the
 * TabLayout and its wrapper, and onMeasure stretches the container to this view's own height.
 * Touch interception is decided once per gesture: a mostly vertical drag that starts above the
 * container is taken by this view. In nested scrolling, upward drags move this view first and pin
 * the tab when it can move no further, while downward leftovers scroll it back and unpin the tab;
 * the pinned state only changes the wrapper's background.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper

import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R

import unnamed.DimenUtils
import unnamed.StringDecoder

import kotlin.math.abs
import kotlin.math.max

class HomeNestedScrollViewB @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Its layout height is kept equal to this view's measured height in onMeasure, and its top and
     * window position drive interception and the pinned checks.
     */
    private var dramaTotalListLl: View? = null // 追剧总和布局

    private var mScrollingParentHelper: NestedScrollingParentHelper? = null

    private var mDownX = 0 // 点下的X坐标

    private var mDownY = 0 // 点下的Y坐标

    /**
     * Set after the first MOVE of a gesture is examined, so later MOVEs skip the check and return
     * false; DOWN and UP clear it.
     */
    private var isInSameEvent = false // 是否在同一个事件内

    // 状态
    private var isTabOnTheTop = false // tab是否置顶

    private var dramaTabLayout: TabLayout? = null

    private var dramaTabLl: View? = null // tab外层布局

    private var dramaTabLayoutHeight = 0 // tab实际显示高度

    /**
     * Reused buffer for getLocationInWindow; index 1 holds the y coordinate read by
     * getTabTopToWindow.
     */
    private val tabOutLocation = intArrayOf(0, 0) // 追剧列表布局在window内的位置

    /**
     * Window y that the list's top is compared against by isTabScrolledTop and getTabCanScrollY.
     */
    private var mTopMargin = DimenUtils.getPixelSize(R.dimen.gz_dp_88) // 上方差值，剧集在Window展示的最低的高度

    private var scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById<View>(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById<TabLayout>(R.id.drama_tab_layout)
        dramaTabLl = findViewById<View>(R.id.drama_tab_ll)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        var isIntercept = false

        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = x
                mDownY = y
                isInSameEvent = false
                // Forwarded so ScrollView records the down state, but its result is dropped, so
                // DOWN is never intercepted here.
                super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isInSameEvent) {
                    val dy = y - mDownY
                    val dx = x - mDownX
                    // Only mostly vertical moves are considered; e.g. down at (100,100), move to
                    // (105,130) gives dy 30 over dx 5.
                    if (abs(dy) > abs(dx)) {
                        // 判断是否拦截

                        dramaTotalListLl?.let { local ->
                            // 调试信息，未输出
                            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + local.top

                            // scrollY + y puts the touch in this view's scrolled coordinates; e.g.
                            // scrollY 200 and y 50 give 250, below a top of 300, so the touch lies
                            // above the list and the drag is taken.
                            if ((scrollY + y) < local.top) {
                                isIntercept = true
                            }
                        }
                    }
                    // Set whether or not the move was vertical, so a gesture gets one decision
                    // only.
                    isInSameEvent = true
                }
            }

            MotionEvent.ACTION_UP -> {
                isInSameEvent = false
            }
        }
        return isIntercept
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.dramaTotalListLl?.run {
            val lp = this.layoutParams
            // Assigning layoutParams requests a new layout, so it is done only when the height
            // differs; e.g. a measured 1800 replaces the old value once, then equal passes skip
            // it.
            if (lp.height != this@HomeNestedScrollViewB.measuredHeight) {
                lp.height = this@HomeNestedScrollViewB.measuredHeight
                this.layoutParams = lp
                // 调试信息，未输出
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        this@HomeNestedScrollViewB.measuredHeight
            }
        }

        this.dramaTabLayout?.let { d ->
            this.dramaTabLayoutHeight = d.measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * 获取或创建 NestedScrollingParentHelper.
     *
     * @return Helper
     */
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }


    /**
     * 追剧可以滚动的距离
     */
    private fun getTabCanScrollY(): Int {
        // 追剧距离Window顶的距离
        val dramaTabTopToWindow = getTabTopToWindow()
        // E.g. list top at 500 with margin 264 gives 236; a top at or above the margin gives 0.
        return max(dramaTabTopToWindow - mTopMargin, 0)

    }

    /**
     * 追剧列表距Window顶的距离
     */
    private fun getTabTopToWindow(): Int {
        // Returns 0 when the container was not found.
        dramaTotalListLl?.let { v ->
            v.getLocationInWindow(tabOutLocation)

            // 调试信息，未输出
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]

            return tabOutLocation[1]
        }
        return 0
    }

    /**
     * 追剧列表是否能滚动到顶
     */
    private fun isTabScrolledTop(): Boolean {
        return dramaTotalListLl != null && (getTabTopToWindow() <= mTopMargin)
    }

    private fun viewCanScrollUp(v: View): Boolean {
        // Positive direction means the content can still move toward its end.
        return v.canScrollVertically(1)
    }

    private fun viewCanScrollDown(v: View): Boolean {
        return v.canScrollVertically(-1)
    }

    /**
     * 处理滚动
     *
     * @return 实际滚动距离
     */
    private fun onNestedScrollInternal(distance: Int, consumed: IntArray?): Int {
        val scrollY = this.scrollY
        // scrollBy is clamped to the scroll range, so the real change is measured from scrollY;
        // e.g. at 900 of max 1000, distance 150 moves 100 and adds 100 to consumed[1].
        scrollBy(0, distance)
        val scrollBy = this.scrollY - scrollY
        if (consumed != null) {
            consumed[1] += scrollBy
        }
        return scrollBy
    }

    /**
     * 设置Tab置顶
     */
    private fun setTabOnTheTop(onTheTop: Boolean) {
        // Acting only on a change keeps the background from being reset on every scroll step.
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            // 调试信息，未输出
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (onTheTop) {
                dramaTabLl?.let { v ->
                    v.setBackgroundResource(R.drawable.drama_tab_on_top_bg)

                }
            } else {
                dramaTabLl?.let { v ->
                    v.background = null

                }
            }
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts every nested scroll, whatever its axes or type.
        return true
    }

    private fun isScrollUp(dyUnconsumed: Int): Boolean {
        return dyUnconsumed > 0
    }

    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    /**
     * 内部滚动监听
     *
     * @see .onStartNestedScroll
     * @see .onNestedScrollAccepted
     * @see .onNestedPreScroll
     * @see .onNestedScroll
     * @see .onStopNestedScroll
     * @see .onNestedScroll
     * @see .onNestedFling
     * @see .onNestedPreFling
     */
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        // The helper is created lazily on first use.
        val helper = getScrollingParentHelper()
        helper?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        val helper = getScrollingParentHelper()
        helper?.onStopNestedScroll(target, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Without the container no pre-scroll is taken and the child gets the full dy. Otherwise,
        // e.g. dy 30 with 10 left moves this view 10 and leaves 20 to the child; the tab pins only
        // once a call moves 0.
        if (dramaTotalListLl == null) {
            return
        }
        // 上滚时父容器先滚动，父容器已无法滚动时tab置顶
        if (isScrollUp(dy) && onNestedScrollInternal(dy, consumed) <= 0) {
            setTabOnTheTop(true)
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // Flings are left entirely to the child.
        return false
    }

    override fun onNestedFling(
        target: View, velocityX: Float, velocityY: Float, consumed: Boolean
    ): Boolean {
        return false
    }

    /**
     * This overload does nothing; leftovers are handled in the variant that takes consumed.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {

    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
        dyUnconsumed: Int, type: Int, consumed: IntArray

    ) {
        // A negative dyUnconsumed means the child could not use a downward drag; e.g. -40 at
        // scrollY 25 scrolls this view to 0, adds -25 to consumed[1], and unpins the tab even if
        // nothing moved.
        if (isScrollDown(dyUnconsumed)) {
            // 处理下拉
            if (!viewCanScrollDown(target)) {
                onNestedScrollInternal(dyUnconsumed, consumed)
                setTabOnTheTop(false)
            }
        }


    }
}
