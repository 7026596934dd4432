/*
 * Contract for a page that can enter, toggle interactivity, handle back, refresh itself, and
 * animate a transition between rectangles.
 */
package unnamed

import android.view.ViewGroup

interface PageTransitionHost {

    fun onEnter()

    fun setInteractive(enable: Boolean)

    /**
     * 处理返回事件。
     */
    fun onBackPressed(): Boolean

    /**
     * 刷新当前页面的内容。
     */
    fun refresh()

    fun animateTransition(rootView: ViewGroup?, fromRect: IntArray?, toRect: IntArray?, params: UserProfile)
}
