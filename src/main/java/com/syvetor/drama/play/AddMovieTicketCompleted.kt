/*
 * Runs after a balance-backed exchange succeeds. Depending on the operating mode, it asks the
 * presenter to check withdraw thresholds against the balance captured before the exchange, then
 * tags the profile and notifies the host page.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil

import unnamed.DramaItem
import unnamed.UserProfile

/**
 * 兑换电影票完成
 */
class AddMovieTicketCompleted(
    private val presenter: DramaPlayPresenter,
    private val curBalance: Double,
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val current: Int
) : (UserProfile) -> Unit {
    override fun invoke(userInfo: UserProfile) {
        // Special modes six and seven check both the single and the all-withdraw thresholds.
        // Try-out mode, reached only when neither special mode holds, checks just the single one.
        // Any other mode checks none.
        if (OperateModeUtil.instance.isSpecialModeSix() || OperateModeUtil.instance.isSpecialModeSeven()) {
            presenter.checkWhetherReachWithdrawThreshold(curBalance)
            presenter.checkWhetherReachAllWithdrawThreshold(curBalance)
        } else if (OperateModeUtil.instance.isTryOutModeNow()) {
            presenter.checkWhetherReachWithdrawThreshold(curBalance)
        }
        userInfo.userRank = dramaItem
        val episode = dramaItem.getEpisode(unLockCurrent)
        presenter.hostPage?.addMovieTicketSuccess(userInfo, current, episode)
    }
}
