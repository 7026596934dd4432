/*
 * Second link in the success-dialog chain. It receives the user's statistics from DataCenter and
 * asks UserUtil whether the new-user red pocket applies, supplying a RewardCountHandler that
 * carries the statistics and every captured value forward.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.BaseDialog
import unnamed.Callback3
import unnamed.DramaItem
import unnamed.UserInfo3
import unnamed.UserProfile

class UserStatisticsHandler(private val movieTicketBalanceBean: UserProfile, private val text: String, private val successMovieTicketDramaDialog: BaseDialog, private val activity: DramaPlayActivity, private val episode: DramaItem.Episode, private val successMovieTicketDramaDialogRunnable: (IntArray, IntArray) -> Unit) : Callback3<UserInfo3.UserStatistics, Unit>            {
    override fun invoke(userStatisticalData: UserInfo3.UserStatistics) {
        // The statistics object is kept in the handler because RewardResultHandler later reads its
        // totalAddTicketTimes.
        UserUtil.instance.needShowNewUserRedPocket(
            RewardCountHandler(
                userStatisticalData,
                movieTicketBalanceBean,
                text,
                successMovieTicketDramaDialog,
                activity,
                episode,
                successMovieTicketDramaDialogRunnable
            )
        )
    }
}
