/*
 * A non-cancelable dialog showing the reward amount from progressRedpackBean, the user's total
 * balance, and how much more is needed to reach the withdrawal minimum. Callers set goTvText and
 * progressRedpackBean before the dialog starts, because onStart reads them then. Both buttons
 * follow the same path: read the red pocket image's location and size, dismiss, then hand that
 * array to closeRunnable or goRunnable.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter

import unnamed.ActivityReward
import unnamed.DecimalUtils
import unnamed.StringDecoder
import unnamed.ViewLocator

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    //记录点击或关闭时的位置信息
    var closeRunnable: ((IntArray?) -> Unit)? = null
    /**
     * Like closeRunnable, this gets the ViewLocator result for ivRedPocket, or null when that view
     * is not found; it runs after dismiss.
     */
    var goRunnable: ((IntArray?) -> Unit)? = null

    /**前往按钮的文案*/
    var goTvText = ""
    /**
     * Only awardNumber is read, in onStart; while this is null tvBalanceNum keeps its layout text.
     */
    var progressRedpackBean:ActivityReward? = null

    /**
     * These lazy lookups must first run after the layout is set, and each may yield null, hence
     * the safe calls below.
     */
    private val ivRedPocket by lazy { this.findViewById<View>(R.id.iv_red_pocket) }

    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumUnitLeft by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val ivGo by lazy { findViewById<TextView>(R.id.iv_go) }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    override fun init() {
        super.init()
        // With both flags off, back and outside touches do nothing, so only iv_close and iv_go
        // close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The location is taken before dismiss, while the view is still on screen.
            val loc = ivRedPocket?.let {
                ViewLocator.getLocationAndSize(it)
            }
            dismiss()
            closeRunnable?.invoke(loc)
        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val loc = ivRedPocket?.let {
                ViewLocator.getLocationAndSize(it)
            }
            dismiss()
            goRunnable?.invoke(loc)
        }
    }

    override fun onStart() {
        super.onStart()
        // An empty goTvText keeps the text set in init.
        if(goTvText.isNotEmpty()){
            findViewById<TextView>(R.id.iv_go)?.text = goTvText
        }
        progressRedpackBean?.let {
            tvBalanceNum?.text = DecimalUtils.formatDecimal2(it.awardNumber).toString()
        }

        DataCenter.instance.loadBalanceInfo { info ->
            this.tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.showBalance + ""
            // Remaining amount is withdrawMinMoney minus showBalance, for example 0.3 - 0.1 = 0.2,
            // which is shown formatted; at zero or below the hint is cleared.
            val leftMoney = DecimalUtils.subtractBig(info.withdrawMinMoney.toString(),info.showBalance).toDouble()
            if(leftMoney > 0){
                this.tvTotalBalanceDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalUtils.formatDecimal2(leftMoney) + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }else{
                this.tvTotalBalanceDesc?.text = ""
            }

        }

    }
}
