/*
 * Runs a two-step bottom panel inside the layout: step one hosts a routed fragment and a button,
 * and step two hosts a second routed fragment behind a three-second countdown. showPanelOne must
 * run first, because it stores the host activity and close runnable that showPanelTwo and the
 * buttons rely on. showPanelTwo then reveals the view and slides step one up. The step-one button
 * swaps to step two and starts the countdown; at zero, the step-two button hides the view and runs
 * the close runnable. hidePanel slides out whichever step is showing.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import unnamed.DimenUtils
import unnamed.UserInfo3.MemberInfo.MemberGoods
import unnamed.SensorsTracker
import unnamed.StringDecoder

@SuppressLint("")
class DramaCustomer1Dialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    /**
     * Goods from showPanelTwo, which may be null; its commodityId builds the step-two route, and
     * it is passed to every tracking call.
     */
    private var callback: MemberGoods? = null
    private var sourceId: String? = null

    private val viewOne by lazy { findViewById<View>(R.id.view_one)!! }
    private val viewOneTitle by lazy { findViewById<TextView>(R.id.view_one_title)!! }
    private val viewTwoTitle by lazy { findViewById<TextView>(R.id.view_two_title)!! }
    private val viewOneButton by lazy { findViewById<TextView>(R.id.view_one_button)!! }
    private val oneVClose by lazy { findViewById<View>(R.id.one_v_close)!! }
    private val viewTwo by lazy { findViewById<View>(R.id.view_two)!! }
    private val viewTwoButton by lazy { findViewById<TextView>(R.id.view_two_button)!! }
    private val twoVClose by lazy { findViewById<View>(R.id.two_v_close)!! }
    /**
     * Null until showPanelOne sets it; only the step-two button runs it, and only after the
     * countdown ends.
     */
    private var closeListener: Runnable? = null
    /**
     * Set only by showPanelOne; while it is null, showPanelTwo commits no fragment and nav bar
     * colours stay unchanged.
     */
    private var hostActivity: FragmentActivity? = null

    init {
        View.inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        // Being clickable, the panel consumes taps on its empty areas instead of passing them to
        // views underneath.
        this.isClickable = true
        oneVClose.setOnClickListener { hidePanel() }
        viewOneButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Restarts the count from 3 with a half-faded button, so pressing again begins a fresh
        // count.
        viewOneButton.setOnClickListener{
            viewOne.visibility = INVISIBLE
            viewTwo.visibility = VISIBLE
            SensorsTracker.trackActivityClick(callback, sourceId)
            countdownSeconds = 3
            viewTwoButton.alpha = 0.5f
            updateCountdown()
        }
        viewTwoButton.setOnClickListener {
            // Presses during the countdown do nothing.
            if (countdownSeconds == 0) {
                visibility = INVISIBLE
                closeListener?.run()
                SensorsTracker.trackActivityStart(callback, sourceId)
            }
        }
        twoVClose.setOnClickListener {
            hidePanel()
        }
        val appName: String = AppUtils.getAppName()
        viewOneTitle.text = "$appName${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${appName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        viewTwoTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        this.visibility = INVISIBLE
    }

    /**
     * Seconds left before the step-two button works; updateCountdown lowers it once per second.
     */
    private var countdownSeconds = 3
    private val countdownHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Shows the remaining seconds and reschedules itself every second until zero, then shows the
     * final label at full opacity. Starting from 3, the button shows 3, 2, 1 and unlocks about
     * three seconds after the press.
     */
    private fun updateCountdown() {
        if (countdownSeconds == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
            return
        }
        viewTwoButton.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$countdownSeconds${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        // Dropping any pending tick keeps one chain running, so a restart does not make the count
        // fall twice per second.
        countdownHandler.removeCallbacksAndMessages(null)
        countdownHandler.postDelayed({
            countdownSeconds--
            updateCountdown()
        }, 1_000L)
    }

    /**
     * A null navigation result throws NullPointerException instead of committing. Committing while
     * allowing state loss avoids a throw after the activity has saved its state.
     */
    fun showPanelOne(activity: FragmentActivity, onClose: Runnable) {
        this.closeListener = onClose
        this.hostActivity = activity
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.view_one_webView, (ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.getBasePath()).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation() ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf())))as Fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Without goods, no step-two fragment is loaded, but the panel still opens and tracking still
     * runs.
     */
    fun showPanelTwo(callback: MemberGoods?, sourceId: String) {
        this.callback = callback
        this.sourceId = sourceId
        callback?.let {
            // the fragment is created even when no activity is attached yet
            val fragment = (ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.buildPathWithSuffix(it.commodityId)).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation() ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) as Fragment
            hostActivity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.view_two_webView, fragment)
                ?.commitAllowingStateLoss()
        }
        visibility = VISIBLE
        // Step one starts 400dp below its resting place, so the 300ms animation slides it into
        // view.
        viewOne.translationY = DimenUtils.getDimensionValue(R.dimen.gz_dp_400).toFloat()
        viewOne.visibility = VISIBLE
        // Resets step two in case an earlier hidePanel left it shifted down by its own height.
        viewTwo.translationY = 0f
        viewTwo.visibility = INVISIBLE
        hostActivity?.let { activity -> BarUtils.setNavBarColor(activity, ContextCompat.getColor(context, R.color.color_ffffff)) }
        // 从底部滑入
        viewOne.animate().cancel()
        // Clearing the listener stops an earlier hide listener from making the whole view
        // invisible when this slide-in ends.
        viewOne.animate().setListener(null)
        viewOne.animate().translationY(0f).setDuration(300L).start()

        SensorsTracker.trackActivityEnter(callback, this.sourceId)
    }

    /**
     * Step two takes priority. Returns true when a slide-out started, and false when the view, or
     * both of its steps, are already hidden.
     */
    fun hidePanel(): Boolean {
        if (this.visibility == VISIBLE) {
            if (viewTwo.visibility == VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                // 二位置，往下走
                viewTwo.animate().translationY(viewTwo.height.toFloat()).setDuration(300L).setListener(object :
                    AnimatorListenerAdapter() {
                    // Hiding waits until the slide-out ends, and then sets the nav bar to the
                    // color_000000 resource.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        visibility = INVISIBLE
                        hostActivity?.let { activity -> BarUtils.setNavBarColor(activity, ContextCompat.getColor(context, R.color.color_000000)) }
                    }
                }).start()
                return true
            } else if (viewOne.visibility == VISIBLE) {
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                // Step one leaves by the same 400dp offset it entered from.
                viewOne.animate().translationY(DimenUtils.getDimensionValue(R.dimen.gz_dp_400).toFloat()).setDuration(300L).setListener(object :
                    AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        visibility = INVISIBLE
                        hostActivity?.let { activity -> BarUtils.setNavBarColor(activity, ContextCompat.getColor(context, R.color.color_000000)) }
                    }
                }).start()
                return true
            }
        }
        return false
    }


}
