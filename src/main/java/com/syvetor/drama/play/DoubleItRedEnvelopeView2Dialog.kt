/*
 * Non-cancelable dialog that shows an added amount over an endlessly rotating red-pack image. It
 * offers a watch-video button and a close button, and each one dismisses the dialog before running
 * its callback. The rotation animator is built once in init, started in onStart and cancelled in
 * onStop. addBalance must be set before the dialog is shown, because onStart reads it.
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

import unnamed.StringDecoder

class DoubleItRedEnvelopeView2Dialog(
    context: Context
) : NavBarColor000000Dialog(
    context, R.style.drama_common_animation_dialog2
) {
    /**
     * Built in init; it stays null until then, so the safe calls in onStart and onStop do nothing
     * before init has run.
     */
    private var animator: ValueAnimator? = null
    private val tvRedEnvelopeBottom: TextView? by lazy {
        findViewById(R.id.tv_red_envelope_bottom)
    }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val ivRedPack: View? by lazy { findViewById(R.id.iv_red_pack_ani) }
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }

    //增加的金额
    var addBalance: String? = null

    var watchVideoRunnable: (() -> Unit)? = null
    var closeRunnable: (() -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope2_dialog
    }

    /**
     * Turns off both back-button and outside-touch dismissal, so the dialog closes only through
     * its two buttons.
     */
    override fun init() {
        super.init()
        //不能点击外部消失
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_balance_unit)?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )

        //设置动画
        animator = ValueAnimator.ofFloat(0f, 360f)
        animator?.apply {
            interpolator = LinearInterpolator()//动画速度采用线性匀速
            repeatCount = ValueAnimator.INFINITE//一直执行
            duration = 10 * 1000L//旋转时间10秒
            addUpdateListener {
                // Uses the fraction rather than animatedValue, and both give the same range. A
                // fraction of 0.25, reached 2.5 seconds into a 10-second cycle, rotates the image
                // 90 degrees.
                val value = it.animatedFraction * 360
                ivRedPack?.rotation = value
            }
        }

        //开始观看视频
        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener { view ->
            dismiss()
            // The dialog is dismissed first, so the callback runs after it has started closing.
            watchVideoRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        //关闭
        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            dismiss()
            closeRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // If addBalance is null, the bottom text and amount keep their layout defaults; if it is
        // "3.00", the amount shows "+3.00".
        addBalance?.let {
            //设置底部文字
            tvRedEnvelopeBottom?.text = StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            //显示金额
            tvBalanceNum?.text = "+$it"
        }
        // Restarts on each onStart, paired with the cancel in onStop, so the dialog does not
        // rotate while stopped.
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }

}
