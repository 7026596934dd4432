/*
 * Animates a balance change from the stored showBalance, without first subtracting the amount. It
 * reads the red pocket view's location when invoked and passes 8.00f instead of 1.0f.
 */
package com.syvetor.drama.play

import unnamed.UserInfo3
import unnamed.ViewLocator

internal class ShowBalanceNumCallback(
    private val envelopeView: DoubleItRedEnvelopeView,
    private val balanceInfo: UserInfo3.BalanceInfo
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        //金额变动动画
        envelopeView.showRewardAnimation(
            balanceInfo.showBalance,
            addBalance,
            ViewLocator.getLocationAndSize(envelopeView.readIvRedPocket()),
            8.00f
        )
    }

}
