/*
 * Receives the success dialog chosen by SuccessDialogCallback or SuccessDialogTypeCallback and
 * continues the award chain through UserUtil.needShowNewUserRedPocket, handing it an
 * AwardGuideCallback built from the balance profile, the dialog and the activity.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.BaseDialog
import unnamed.UserProfile
import unnamed.v60
import unnamed.z00

internal class AwardDialogCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val activity: DramaPlayActivity
) : v60<BaseDialog?, z00> {

    override fun invoke(successMovieTicketDramaDialog: BaseDialog?): z00 {
        // The dialog may be null here; it is only stored, and AwardMovieTicketCallback
        // dereferences it later.
        UserUtil.needShowNewUserRedPocket(
            AwardGuideCallback(
                movieTicketBalanceBean,
                successMovieTicketDramaDialog,
                activity
            )
        )
        return Unit
    }
}
