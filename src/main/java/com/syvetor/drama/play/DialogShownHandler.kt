/*
 * First link in the success-dialog chain: once the dialog is available, it asks DataCenter for the
 * user's statistics. It hands the dialog and every captured value to a UserStatisticsHandler,
 * which carries the chain forward.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BaseDialog
import unnamed.Callback3
import unnamed.DramaItem
import unnamed.UserProfile

class DialogShownHandler(private val movieTicketBalanceBean: UserProfile,
                         private val text: String,
                         private val activity: DramaPlayActivity,
                         private val episode: DramaItem.Episode,
                         private val successMovieTicketDramaDialogRunnable: (IntArray, IntArray) -> Unit
) : Callback3<BaseDialog, Unit> {
    override fun invoke(successMovieTicketDramaDialog: BaseDialog) {
        // The dialog is not shown here; it travels down the chain until RewardResultHandler binds,
        // wires and shows it.
        DataCenter.instance.requestUserStatisticalData(UserStatisticsHandler(movieTicketBalanceBean, text, successMovieTicketDramaDialog, activity, episode, successMovieTicketDramaDialogRunnable))
    }
}
