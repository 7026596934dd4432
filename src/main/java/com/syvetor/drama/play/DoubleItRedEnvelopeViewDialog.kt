/*
 * Shows a dialog that can't be cancelled, displaying reward amounts with watch-video, close and
 * give-up actions. The caller sets progressRedpackBean and the callbacks before showing it. init
 * wires the buttons and builds a spinning animator, onStart fills the amount texts from the bean
 * and starts the spin, and onStop cancels it. Each button dismisses the dialog before invoking its
 * callback; give-up also passes the pocket image's location and size.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.ActivityReward
import unnamed.DecimalUtils
import unnamed.StringDecoder
import unnamed.ViewLocator

class DoubleItRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    /**
     * Built once in init, started on every onStart and cancelled on every onStop, so the spin
     * never runs while the dialog is stopped.
     */
    private var animator: ValueAnimator? = null

    private val ivRedPack: View? by lazy {
        findViewById<View>(R.id.iv_red_pack_ani)
    }
    private val ivRedPocket: View? by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    private val tvBalanceNum: TextView? by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvRedEnvelopeBottom: TextView? by lazy {
        findViewById<TextView>(R.id.tv_red_envelope_bottom)
    }
    private val tvGiveUup: TextView? by lazy {
        findViewById<TextView>(R.id.give_up)
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_dialog
    }

    /**
     * Read only in onStart, so it must be set before the dialog is shown; a null value leaves the
     * texts unset.
     */
    var progressRedpackBean: ActivityReward? = null
    var watchVideoRunnable: (() -> Unit)? = null
    var giveUpRunnable: ((IntArray?) -> Unit)? = null
    var closeRunnable: (() -> Unit)? = null


    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.tv_balance_unit)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.give_up)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // One full turn every 10 seconds. The linear fraction is scaled to degrees, so fraction
        // 0.25 at 2.5 seconds gives 90 degrees.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000L
            addUpdateListener {
                ivRedPack?.rotation = 360f * it.animatedFraction
            }
        }

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        tvGiveUup?.setOnClickListener {

            // Measured before dismiss, while the dialog is still showing; null is passed to the
            // callback when the pocket view isn't found.
            val outLocation: IntArray? =
                if (ivRedPocket != null) ViewLocator.getLocationAndSize(ivRedPocket!!) else null
            dismiss()
            giveUpRunnable?.invoke(outLocation)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        this.progressRedpackBean?.let {
            if (it.achieveCondition.circleAward?.isNotEmpty() == true) {
                // Only the last entry is shown, so for circleAward [1.0, 2.5] both texts use 2.5.
                val lastDouble = it.achieveCondition.circleAward!!.last()

                DecimalUtils.formatDecimal2(lastDouble).let { d ->
                    tvBalanceNum?.text = "+" + d

                    tvGiveUup?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + d + ""
                }

            }

            // Set whenever the bean exists, even when circleAward is null or empty.
            tvRedEnvelopeBottom?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalUtils.formatDecimal2(it.awardNumber) + ""
        }
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }
}
