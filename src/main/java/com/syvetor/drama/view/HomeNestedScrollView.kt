/*
 * A ScrollView acts as a nested-scrolling parent for the list container drama_total_list_ll and
 * resizes that container to its own measured height. When scrolling up, it scrolls itself first
 * and passes on only what it could not take; once it can no longer move, it marks the tab as
 * pinned by giving the tab layout a background. When scrolling down, it takes whatever the child
 * leaves over once the child is at its top, and clears the pinned state. Touch interception is
 * decided once per gesture from the down point, the first move and the container's top.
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

/**
 * 自定义的嵌套滚动ScrollView
 * 用于处理TabLayout吸顶效果
 *
 */
class HomeNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? =
        null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    val  TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * This helper is created lazily by getScrollingParentHelper and only receives the accepted and
     * stop callbacks.
     */
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    private var  dramaTotalListLl : View? = null
    private var mTopMargin = DimenUtils.getPixelSize(R.dimen.gz_dp_88)
    private var dramaTabLayout : TabLayout? = null

    /**
     * 嵌套滚动child下是否吸顶
     */
    private var isTabOnTheTop = false


    private var  scaledTouchSlop = 0


    init {
        val configuration = ViewConfiguration.get(context)
        scaledTouchSlop = configuration.scaledTouchSlop
    }

    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }


    /**
     * tab距离topMargin还能滚动的距离
     */
    private fun getTabCanScrollY(): Int {
        val tabTopToWindow = getTabTopToWindow()
        return max(tabTopToWindow - mTopMargin, 0)
    }

    /**
     * 获取tab距离窗口的top距离
     */
    private fun getTabTopToWindow(): Int {
        var y = 0
        if (null != dramaTotalListLl) {
            dramaTotalListLl!!.getLocationInWindow(tabOutLocation)
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            y = tabOutLocation[1]
        }
        return y
    }

    /**
     * tab是否已经滚动到了终点
     */
    private fun isTabScrolledTop(): Boolean {
        return null != dramaTotalListLl && getTabTopToWindow() <= mTopMargin
    }

    private val tabOutLocation = IntArray(2) //头部在窗口的位置
    /**
     * 自身滚动dy，返回实际滚动的距离
     * 注意：dy < 0,向下滚动。dy > 0,向上滚动
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val scrollY = scrollY
        // ScrollView clamps scrollBy to its scroll range, so the change in scrollY is the distance
        // actually moved. Example: scrollY 100, dy 50 and maximum 120 move 20, and 20 is returned.
        scrollBy(0, dy)
        val unconsumed = this.scrollY - scrollY
        consumed?.run{
            // Adding the distance into consumed[1] tells the nested child how much of dy this
            // parent used.
            this[1] += unconsumed
        }
        return unconsumed
    }


    /**
     * 设置是否吸顶
     */
    private fun setTabOnTheTop(onTheTop: Boolean) {
        // Returning early keeps the background from being reset on every scroll step with the same
        // state.
        if (isTabOnTheTop == onTheTop) {
            return
        }
        isTabOnTheTop = onTheTop
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
        if (onTheTop) {
            dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
        } else {
            dramaTabLayout?.background = null
        }
    }

    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }

    /**
     * This returns true only on the first move of a gesture that is mostly vertical and starts
     * above the container. Example: scrollY 200, y 300 and container top 600 give 500 < 600, so
     * the gesture is intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var result = false
        if(ev == null)
            return result
        val disX = ev.x.toInt()
        val disY = ev.y.toInt()
        when(ev.actionMasked){
            MotionEvent.ACTION_DOWN -> {
                mDownY = disY
                mDownX = disX
                isInSameEvent = false
                // Calling super on down lets ScrollView set up its own drag state, but its result
                // is ignored.
                super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                if(!isInSameEvent) {
                    val moveX = disX - mDownX
                    val moveY = disY - mDownY
                    if(abs(moveY) > abs(moveX)) {
                        //代表是上下滚动事件
                        //判断是否tab是否展示
                        val tabLayout = dramaTotalListLl
                        tabLayout?.run {
                            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollView.scrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + disY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top
                            if(disY + this@HomeNestedScrollView.scrollY < top){
                                //代表tab尚未展示，由自身消费
                                result = true
                            }
                        }
                    }
                    // This is set even when the horizontal distance wins, so each gesture gets a
                    // single decision and later moves return false.
                    isInSameEvent = true
                }
            }
            MotionEvent.ACTION_UP ->{
                // Only up resets the flag here, and ACTION_CANCEL is not handled, so a new down
                // also resets it.
                isInSameEvent = false
            }
        }
        return result
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // If either id is missing, the field stays null: the nested pre-scroll then does nothing,
        // and the intercept check never fires.
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    /**
     * 是否与上次事件为同一事件
     */
    private var  isInSameEvent = false

    private var mDownX = 0
    private var mDownY = 0


    private var dramaTabLayoutHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //修改drama_total_list_ll的大小
        dramaTotalListLl?.run{
            val layoutParams1 = layoutParams
            // The height is reassigned only when it differs, because assigning layoutParams
            // requests another layout pass.
            if(layoutParams1.height != this@HomeNestedScrollView.measuredHeight) {
                layoutParams1.height = this@HomeNestedScrollView.measuredHeight
                layoutParams = layoutParams1
                val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollView.measuredHeight
            }
        }
        dramaTabLayout?.run {
            dramaTabLayoutHeight = measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        //1.不存在tab模块时不处理
        dramaTotalListLl ?: return

        // Here dy > 0 means the content moves up, and this view consumes it before the child does.
        if (isScrollUp(dy)) {
            //2.向上滑动,自己去消费掉剩余的up距离
            val unconsumed: Int = onNestedScrollInternal(dy, consumed)
            // A zero result means this view is already at its maximum scroll, so the tab is
            // pinned.
            if (unconsumed <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        //向下滑时,target没有消费掉的滑动距离交给自身去滑动
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Every nested scroll is accepted, whatever its axes or type.
        return true;
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    private fun isScrollDown(dy: Int) = dy < 0

    private fun isScrollUp(dy: Int) = dy > 0

    /**
     * This overload does nothing; the override with the consumed array does the work.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Returning false leaves the fling to the target rather than consuming it here.
        return false

    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // Returning false means the fling is not taken before the target gets it.
        return false
    }
}
