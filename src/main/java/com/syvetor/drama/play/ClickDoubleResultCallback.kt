/*
 * Handles the result of a double-reward claim. It passes the coins to the view's onResult
 * listener, animates the balance when coins are present, and then always fires onDoubleSuccess.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalUtils

internal class ClickDoubleResultCallback(
    private val envelopeView: DoubleItRedEnvelopeView, private val ivRedPocketPosition: IntArray,
) : (String?) -> Unit {


    override fun invoke(coins: String?) {

        //回调出去，有监听需要监听结果
        envelopeView.onResult?.invoke(coins)

        // With null coins, no balance request or animation happens, but onDoubleSuccess below
        // still fires.
        coins?.let {
            //先本地扣除刚刚领取到的金额
            DataCenter.getInstance().requestBalanceInfo { balanceInfo ->
                val subtractBalance = DecimalUtils.subtractBig(balanceInfo.showBalance, coins)
                //动画展示用户金额
                envelopeView.showRewardAnimation(
                    subtractBalance.toString(), coins, ivRedPocketPosition, 1.0f
                )
            }
        }

        //回调出去，有监听需要监听双倍领取成功
        envelopeView.onDoubleSuccess?.invoke()
    }

}
