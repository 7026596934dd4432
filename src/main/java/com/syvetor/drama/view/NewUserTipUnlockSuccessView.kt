/*
 * Popup overlay that inflates the tip layout into itself and reports an analytics popup event each
 * time it is attached to a window. Tapping the close view reports a second event, then notifies
 * the DismissListener. dismiss only calls the listener, so removing the view is left to the
 * listener. Construction also recolours the navigation bar of the hosting Activity, when one can
 * be found.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R

import kotlin.jvm.JvmOverloads

import unnamed.DramaAnalytics
import unnamed.DramaItem
import unnamed.StringDecoder

class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    private val tipRootLayout: ViewGroup? by lazy {
        rootView.findViewById(R.id.tip_root_cl)
    }
    private val closeView: View? by lazy {
        rootView.findViewById(R.id.close_v)
    }
    /**
     * Asserted non-null: the first access throws if the layout has no view with this id.
     */
    private val animatorView: KSNewUserTipAnimatorView by lazy {
        rootView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view)!!
    }
    private lateinit var rootView: View
    var listener: DismissListener? = null

    private val activity: Activity?
        get() {
            var activity: Activity? = null
            if (context is Activity) {
                activity = context as Activity
            }
            return activity ?: ActivityUtils.getActivityByContext(context)
        }

    init {
        rootView =
            LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip_kuaishou, this, true)
        // Only taps inside the tip layout are consumed here; the overlay itself gets no click
        // listener.
        tipRootLayout?.setOnClickListener {
            //拦截点击事件
        }
        // The close event is tracked before dismiss, so it is sent even if the listener removes
        // the view.
        closeView?.setOnClickListener {
            val params = DramaItem().apply {
                dramaSourceType = 2
            }
            DramaAnalytics.trackPopupDialog(
                params,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                0,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            dismiss()
        }
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    /**
     * Subtracts the animator's stroke width from the requested margin and truncates the result:
     * topMargin 100 with a strokeWidth of 4.5 gives 95.5, stored as 95. This throws
     * ClassCastException if the animator's layout params are not ConstraintLayout.LayoutParams.
     */
    fun setTopMargin(topMargin: Int) {
        val layoutParams: ConstraintLayout.LayoutParams = animatorView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = (topMargin - animatorView.strokeWidth).toInt()
        animatorView.layoutParams = layoutParams
    }

    fun dismiss() {
        listener?.onDismiss(this)
    }

    /**
     * Runs on every attach, so re-adding the same instance reports the popup again, using the same
     * dramaSourceType as the close event.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params = DramaItem().apply {
            dramaSourceType = 2
        }
        DramaAnalytics.trackPopupName(
            params,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    }

    interface DismissListener {

        /**
         * 弹窗消失
         * @param selfView View
         */
        fun onDismiss(selfView: View)
    }
}
