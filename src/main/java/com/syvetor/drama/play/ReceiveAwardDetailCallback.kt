/*
 * Handles a balance result by requesting payment details for the drama item and recording the
 * awarded amount. Depending on the operate mode, it then syncs the presenter's balance before
 * reporting the award to the host with the episode index.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import unnamed.UserInfo3.BalanceInfo
import unnamed.DramaEventTracker
import unnamed.DramaItem

class ReceiveAwardDetailCallback (
    private val dramaItem: DramaItem,
    private val  ecpm: Double?,
    private val presenter: DramaPlayPresenter,
    private val  episodeIndex: Int,
): Function1<BalanceInfo, Unit> {
    override fun invoke(balanceInfo: BalanceInfo) {
        // Captured before the payment request, so the later sync and success display use the
        // balance read here.
        val beforeAwardBalance = balanceInfo.balance
        DataCenter.getInstance().requestPaymentInfo(dramaItem, ecpm, { detail ->
            DramaEventTracker.trackRedpacket(detail.awardBalance)
            val magicCubeUtil: OperateModeUtil = OperateModeUtil.getInstance()
            if (magicCubeUtil.isSpecialModeSix() || magicCubeUtil.isSpecialModeSeven()) {
                presenter.syncBalance(beforeAwardBalance)
                presenter.showAwardSuccess(beforeAwardBalance)
            } else if (magicCubeUtil.isLotteryWithdrawModeReady()) {
                presenter.syncBalance(beforeAwardBalance)
            }
            // Attaches the drama item to the detail before the host receives it.
            detail.userRank = dramaItem
            presenter.getHost()?.receiveAward1Success(episodeIndex, detail)
            },
        ) {}
    }
}
