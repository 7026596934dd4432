/*
 * Shows a non-cancelable reward dialog with an award amount and the user's balance, and passes the
 * red pocket image's screen position to a caller-supplied callback when it is closed or the go
 * button is tapped. Callers set awardNumber and both callbacks before showing it. init sets the
 * labels and click handlers, and onStart fills in the amounts, loading the balance through
 * DataCenter.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.DecimalUtils
import unnamed.StringDecoder
import unnamed.ViewLocator

class FanliSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    /**
     * Each view is looked up on first access and then cached, so it must not be read before the
     * layout is set.
     */
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }
    private val tvBalanceNumDesc: TextView? by lazy { findViewById(R.id.tv_balance_num_desc) }
    private val ivGo: TextView? by lazy { findViewById(R.id.iv_go) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft: TextView? by lazy {
        findViewById(R.id.tv_balance_num_unit_left)
    }

    /**
     * Read in onStart, so it must be set before the dialog is shown; null leaves the layout's own
     * text.
     */
    var awardNumber: String? = null
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int = R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog

    override fun init() {
        super.init()
        // Back presses and outside taps cannot close it, so closing goes through the two click
        // handlers below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
            val coordinate = ivRedPocket?.let { ViewLocator.getLocationAndSize(it) }
            dismiss()
            closeRunnable?.invoke(coordinate)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener { v ->
            val coordinate = ivRedPocket?.let { ViewLocator.getLocationAndSize(it) }
            dismiss()
            goRunnable?.invoke(coordinate)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()


        awardNumber?.let { tvBalanceNum?.text = it }
        DataCenter.getInstance().loadBalanceInfo { it ->
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.showBalance + ""
            // 需要补的金钱
            val missingNumber = DecimalUtils.subtractBig(it.withdrawMinMoney.toString(), it.showBalance).toDouble()
            if (missingNumber > 0.0) {
                tvTotalBalanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        DecimalUtils.formatDecimal(missingNumber) +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
