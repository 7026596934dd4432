/*
 * Shows a reward dialog that cannot be cancelled. Its root pops in from zero scale with an
 * overshoot, and the go button pops in and then pulses without end. Callers set addBalance and the
 * pivot rect via xy before the dialog starts, because onStart reads both. Either button reads the
 * red-packet image's location and size from ViewLocator and passes them to closeRunnable or
 * goRunnable. onStop cancels both animator sets.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import unnamed.StringDecoder
import unnamed.ViewLocator

class RadarRedPacketsBigViewDialog(context: Context) : NavBarColor000000Dialog(context,R.style.drama_common_animation_dialog) {

    override fun getLayoutResource(): Int = R.layout.gz_drama_radar_red_packets_big_success_dialog

    private val clRoot: View? by lazy { findViewById(R.id.cl_root) }

    private val ivGo: View? by lazy { findViewById(R.id.iv_go) }

    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }

    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }

    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }

    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }

    private val tvBalanceNumDesc: TextView? by lazy { findViewById(R.id.tv_balance_num_desc) }

    private val tvBalanceBottomDesc: TextView? by lazy { findViewById(R.id.tv_balance_bottom_desc) }

    var addBalance : String?  = null

    // Source rect for the pop-in pivot: x, y, width, height
    private var xy: IntArray? = null

    /**
     * Stores the array as given. Only onStart reads it, so a call made after the dialog has
     * started only affects the next show.
     */
    fun xy(it: IntArray) {
        this.xy = it
    }


    override fun init() {
        super.init()
        // With both turned off, only iv_close and iv_go can close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumUnitRight?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceNumDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceBottomDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // If the red-packet view is absent, the position keeps its previous value or null, and
            // that is what the callback receives.
            ivRedPocket?.let{
                ivRedPocketPosition = ViewLocator.getLocationAndSize(it)
            }
            clRoot?.apply {
                // Shrinks toward the pivot set in onStart. The callback runs only when the 300 ms
                // animation ends, after the dialog has been dismissed.
                this.animate().setDuration(300).scaleX(0f).scaleY(0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        dismissNoAnimation()
                        // Each view has one ViewPropertyAnimator, so clearing the listener stops
                        // this end handler from firing on a later animate() of clRoot.
                        this@apply.animate().setListener(null)
                        closeRunnable?.invoke(ivRedPocketPosition)
                    }
                }).start()
            }

        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            ivRedPocket?.let{
                ivRedPocketPosition = ViewLocator.getLocationAndSize(it)
            }
            // Unlike the close path there is no shrink here; the dialog is dismissed before
            // goRunnable runs.
            dismissNoAnimation()
            goRunnable?.invoke(ivRedPocketPosition)
        }
    }

    private var ivRedPocketPosition : IntArray? = null
    var closeRunnable : ((IntArray?) -> Unit)? = null

    var goRunnable : ((IntArray?) -> Unit)? = null

    /**
     * No AnimationSet is given for either direction. Entry is animated in onStart and exit in the
     * close handler.
     */
    override fun getOutAnimation(): AnimationSet? {
        return null
    }

    override fun getInAnimation(): AnimationSet? {
        return null
    }


    override fun onStart() {
        super.onStart()
        // When addBalance is null, the view keeps whatever text it already had.
        addBalance?.let {
            tvBalanceNum?.text = it
        }

        clRoot?.let {
            // Setting zero scale before the animator starts keeps the first frame from drawing at
            // full size.
            it.scaleX = 0f
            it.scaleY = 0f
            xy?.let { list ->
                it.pivotX = list[0]+ kotlin.math.abs(list[2].toFloat())/2
                it.pivotY = list[1]+ kotlin.math.abs(list[3].toFloat())/2
            }

            // Cancelling first keeps a repeated onStart from leaving two animators writing the
            // same scale.
            clRootAni?.cancel()
            clRootAni = AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(
                        0f,
                        1.2f,
                        1.0f
                    ).apply {
                        interpolator = LinearInterpolator()
                        // Linear over 300 ms through three values, so the scale reaches 1.2 at 150
                        // ms and settles at 1.0 at 300 ms.
                        duration = 300
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            clRoot?.scaleX = value
                            clRoot?.scaleY = value
                        }
                    },
                )
                start()
            }
        }

        ivGoAni?.cancel()
        ivGoAni = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(
                    0f,
                    1.2f,
                    1.0f
                ).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        ivGo?.scaleX = value
                        ivGo?.scaleY = value
                    }
                },
                ValueAnimator.ofFloat(1f, 1.2f, 1.0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 880
                    // -1 is ValueAnimator.INFINITE, so this 880 ms pulse loops until onStop
                    // cancels it.
                    repeatCount = -1
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        ivGo?.scaleX = value
                        ivGo?.scaleY = value
                    }
                }
            )

            start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Without this, the endless pulse would keep running and updating ivGo after the dialog
        // stops.
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    private var clRootAni : AnimatorSet? = null
    private var ivGoAni : AnimatorSet? = null

}
