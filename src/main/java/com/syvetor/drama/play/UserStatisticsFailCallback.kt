/*
 * Passes the user statistics into the same test-group check as UserStatisticsCallback. The answer
 * goes to TicketRewardCallback, which ends on the failure path instead of requesting an ad.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.Callback3
import unnamed.DramaItem
import unnamed.UserInfo3

class UserStatisticsFailCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : Callback3<UserInfo3.UserStatistics, Unit> {
    override fun invoke(userStatisticalData: UserInfo3.UserStatistics) {
        UserUtil.instance.isWithdrawGuideTestGroup(TicketRewardCallback(userStatisticalData, activity, unLockEpisode))
    }
}
