/*
 * Callback run with fresh balance info after doubling succeeds. It animates from the balance minus
 * the added amount.
 */
package com.syvetor.drama.play

import unnamed.DecimalUtils
import unnamed.UserInfo3

internal class DoubleItSuccessBalanceCallback(
    private val envelopeView: DoubleItRedEnvelopeView,
    private val addBalance: String,
    private val ivRedPocketPosition: IntArray,
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        //展示获得余额动画：当前余额-增加余额
        envelopeView.showRewardAnimation(
            DecimalUtils.subtractBig(balanceInfo.showBalance, addBalance).toString(),
            addBalance,
            ivRedPocketPosition,
            1.0f
        )
    }
}
