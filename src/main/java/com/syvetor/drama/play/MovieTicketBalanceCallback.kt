/*
 * Branches on the operate-mode status. Statuses 4 and 5 fetch the maximum withdraw info into an
 * AwardWithdrawInfoCallback, and any other value, including null, posts PlayStateEvent(1) and ends
 * the flow.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.PlayStateEvent
import unnamed.UserProfile
import unnamed.v60
import unnamed.z00

class MovieTicketBalanceCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val activity: DramaPlayActivity
) : v60<Int?, z00> {
    override fun invoke(status: Int?): z00 {
        //查询当前最大的能够提现的金额.
        if (status == 4 || status == 5) {
            DataCenter.getInstance().findCurrentMaxWithdrawInfo(movieTicketBalanceBean,
                                                                AwardWithdrawInfoCallback(activity))
        } else {
            EventBus.getDefault().post(PlayStateEvent(1))
        }
        return Unit
    }
}
