/*
 * Bridges the new-user red-pocket check to the balance withdrawability check. It takes the
 * withdraw guide variant from its second argument and passes it, with the profile, dialog and
 * activity, into an AwardMovieTicketCallback for DataCenter.checkBalanceWithdrawable.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BaseDialog
import unnamed.UserProfile
import unnamed.z00
import unnamed.z60

internal class AwardGuideCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val successMovieTicketDramaDialog: BaseDialog?,
    private val activity: DramaPlayActivity
) : z60<Boolean?, Int?, z00> {

    override fun invoke(aBoolean: Boolean?, withdrawGuideTest: Int?): z00 {
        // The first argument is ignored, and a null guide variant throws on !! before any balance
        // check starts.
        DataCenter.getInstance().checkBalanceWithdrawable(
            AwardMovieTicketCallback(
                movieTicketBalanceBean,
                withdrawGuideTest!!,
                successMovieTicketDramaDialog,
                activity
            )
        )
        return Unit
    }
}
