/*
 * Chooses and caches the success dialog from withdrawability, the withdraw guide version and the
 * lottery status, then passes it to the callback exactly once. The activity's
 * successMovieTicketDramaDialog acts as a cache: once set, later calls reuse it, whatever the new
 * arguments are.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.BaseDialog
import unnamed.v60
import unnamed.z00
import unnamed.z60

internal class SuccessDialogTypeCallback(
    private val activity: DramaPlayActivity,
    private val callback: v60<BaseDialog?, z00>
) : z60<Boolean?, Int?, z00> {

    override fun invoke(withdrawable: Boolean?, lotteryStatus: Int?): z00 {
        // With a dialog already cached, none of the arguments are read, so a null withdrawable
        // does not throw in that case.
        if (activity.successMovieTicketDramaDialog == null) {
            // A null withdrawable throws here when no dialog is cached. If it is false, the guide
            // version is not read and dialog1 is chosen.
            if (withdrawable!!) {
                val withdrawGuideTest = DataCenter.getInstance().getWithdrawGuideVersion()
                // The guide codes take precedence over the lottery status. For example,
                // withdrawable true, code7 and lotteryStatus 2 give dialog5, not dialog2.
                if (UserUtil.isCode5(withdrawGuideTest)
                        || UserUtil.isCode7(withdrawGuideTest)
                        || UserUtil.isCode9(withdrawGuideTest)
                ) {
                    activity.successMovieTicketDramaDialog =
                        activity.successMovieTicketDramaDialog5
                    // The early return keeps the callback from being invoked a second time at the
                    // end.
                    callback.invoke(activity.successMovieTicketDramaDialog)
                    return Unit
                }
                // Dialog2 needs both a withdrawable balance and lotteryStatus 2 without one of
                // codes 5, 7 or 9.
                if (lotteryStatus == 2) {
                    activity.successMovieTicketDramaDialog =
                        activity.successMovieTicketDramaDialog2
                    callback.invoke(activity.successMovieTicketDramaDialog)
                    return Unit
                }
            }
            // This fallback covers a non-withdrawable balance, or a withdrawable one that matches
            // neither branch above.
            activity.successMovieTicketDramaDialog = activity.successMovieTicketDramaDialog1
        }
        callback.invoke(activity.successMovieTicketDramaDialog)
        return Unit
    }
}
