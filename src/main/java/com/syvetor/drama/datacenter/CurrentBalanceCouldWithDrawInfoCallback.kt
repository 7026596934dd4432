/*
 * Picks the first listed withdrawal option that is open, of type 3, and whose first condition is a
 * type-4 threshold the given level meets. The result, or null when none matches, is delivered
 * later through DelayedRunner.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedRunner
import unnamed.UserInfo3

internal class CurrentBalanceCouldWithDrawInfoCallback(
    private val center: DataCenter,
    private val withdrawInfoFun: (UserInfo3.WithdrawInfo?) -> Unit,
) : (Long, Int) -> Unit {
    override fun invoke(total: Long, level: Int) {
        val callback = this.withdrawInfoFun
        // A null list counts as empty and goes straight to the null result.
        val dramaList = DataCenter.getDramaList(center) ?: emptyList()
        if (dramaList.isNotEmpty()) {
            for (withdrawInfo in dramaList) {
                if (withdrawInfo.withdrawStatus == 0 && withdrawInfo.type == 3) {
                    val withdrawConditions = withdrawInfo.withdrawConditions
                    if (withdrawConditions != null && withdrawConditions.isNotEmpty()) {
                        val cond = withdrawConditions[0]
                        // Only the first condition is checked; with level 5, a target of 5 matches
                        // but 6 does not.
                        if (cond.conditionType == 4 && level >= cond.targetNum) {
                            DelayedRunner.post {
                                callback(withdrawInfo)
                            }
                            // Returning here keeps the null result below from also being posted.
                            return
                        }
                    }
                }
            }
        }
        DelayedRunner.post {
            callback(null)
        }
    }
}
