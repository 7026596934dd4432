/*
 * Picks the success dialog by operate-mode status and passes it to the given callback. Status 5
 * uses the activity's current dialog, or dialog3 if none is set. Any other status hands the choice
 * to SuccessDialogTypeCallback through the lottery and level-withdraw check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BaseDialog
import unnamed.v60
import unnamed.z00

class SuccessDialogCallback(
    private val activity: DramaPlayActivity,
    private val callback: v60<BaseDialog?, z00>
) : v60<Int?, z00> {

    override fun invoke(status: Int?): z00 {
        // A null or non-5 status goes to the lottery check.
        if (status == 5) {
            // A dialog chosen earlier is kept; dialog3 only fills an empty slot.
            if (activity.successMovieTicketDramaDialog == null) {
                activity.successMovieTicketDramaDialog =
                    activity.successMovieTicketDramaDialog3
            }
            // The callback can still get null if successMovieTicketDramaDialog3 is itself null.
            callback.invoke(activity.successMovieTicketDramaDialog)
        } else {
            DataCenter.getInstance()
                .checkLotteryAndLevelWithdraw(
                    SuccessDialogTypeCallback(
                        activity,
                        callback
                    )
                )
        }
        return Unit
    }
}
