/*
 * Finds the first open type-3 withdrawal option whose first condition is a type-4 target at or
 * above the given level, and hands it to the callback directly, or null.
 */
package com.syvetor.drama.datacenter

import unnamed.UserInfo3
import unnamed.UserProfile

internal class FindCurrentMaxWithdrawInfoCallback(
    private val center: DataCenter,
    private val withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit,
    private val movieTicketBalanceBean: UserProfile,
) : (Long, Int) -> Unit {
    override fun invoke(total: Long, level: Int) {
        val callback = this.withdrawInfoFun
        val bean = this.movieTicketBalanceBean
        val dramaList = DataCenter.getDramaList(center) ?: emptyList()
        // The scan runs only when the profile's sex value is below the level; otherwise the result
        // is null without scanning.
        if (dramaList.isNotEmpty() && bean.sex < level) {
            for (withdrawInfo in dramaList) {
                if (withdrawInfo.withdrawStatus == 0 && withdrawInfo.type == 3) {
                    val withdrawConditions = withdrawInfo.withdrawConditions
                    if (withdrawConditions != null && withdrawConditions.isNotEmpty()) {
                        val cond = withdrawConditions[0]
                        // The target must be at least the level: with level 5, targets 5 and 7
                        // match, while 4 does not.
                        if (cond.conditionType == 4 && cond.targetNum >= level) {
                            // The callback runs on the calling thread, not through DelayedRunner.
                            callback(withdrawInfo)
                            return
                        }
                    }
                }
            }
        }
        callback(null)
    }
}
