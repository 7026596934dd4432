/*
 * Acts as the success dialog's animation callback. It animates the balance view across flAni
 * between the two given int arrays using the profile. It then requests the operate mode again, and
 * MovieTicketBalanceCallback decides whether the level-up dialog follows.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.UserProfile
import unnamed.z00
import unnamed.z60

internal class DramaBalanceAnimCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserProfile
) : z60<IntArray?, IntArray?, z00> {

    override fun invoke(ints: IntArray?, ints1: IntArray?): z00 {
        activity.dramaBalanceView.animateTransition(
            activity.flAni,
            ints,
            ints1,
            movieTicketBalanceBean
        )
        // This request starts only after the animation call has been made, so the next step comes
        // after the balance transition begins.
        val util = OperateModeUtil.getInstance()
        util.getOperateMode(
            MovieTicketBalanceCallback(
                movieTicketBalanceBean,
                activity
            )
        )
        return Unit
    }
}
