/*
 * Third link in the success-dialog chain. It receives the result of the new-user red pocket check
 * and asks DataCenter whether the balance is withdrawable, passing along a RewardResultHandler
 * that carries the withdraw guide test code.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BaseDialog
import unnamed.DramaItem
import unnamed.UserInfo3
import unnamed.UserProfile

class RewardCountHandler(private val userStatisticalData: UserInfo3.UserStatistics,
                         private val movieTicketBalanceBean: UserProfile,
                         private val text: String,
                         private val successMovieTicketDramaDialog: BaseDialog,
                         private val activity: DramaPlayActivity,
                         private val episode: DramaItem.Episode,
                         private val successMovieTicketDramaDialogRunnable: (IntArray, IntArray) -> Unit
) : (Boolean, Int) -> Unit {
    /**
     * isUserNewUser is not read; only withdrawGuideTest is forwarded, and RewardResultHandler
     * later tests it with isCode3.
     */
    override fun invoke(isUserNewUser: Boolean, withdrawGuideTest: Int) {
        DataCenter.instance.checkBalanceWithdrawable(RewardResultHandler(userStatisticalData, withdrawGuideTest, movieTicketBalanceBean, text, successMovieTicketDramaDialog, activity, episode, successMovieTicketDramaDialogRunnable))
    }
}
