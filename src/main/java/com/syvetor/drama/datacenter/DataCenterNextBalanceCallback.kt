/*
 * Takes a Long and an Int, scans the center's drama list for the first entry with withdrawStatus 0
 * and type 3 whose first withdraw condition still has a target above the Int, and posts that
 * entry, or null if none matches, to the callback through DelayedRunner.
 */
package com.syvetor.drama.datacenter

import unnamed.TwoArgFunction
import unnamed.Callback3
import unnamed.DelayedRunner
import unnamed.UnitValue
import unnamed.UserInfo3

class DataCenterNextBalanceCallback(
    private val center: DataCenter,
    private val withdrawInfoFun: Callback3<UserInfo3.WithdrawInfo?, UnitValue>
) : TwoArgFunction<Long, Int, UnitValue> {
    /**
     * p1 is never read; only p2 is compared against condition targets.
     */
    override fun invoke(p1: Long, p2: Int): UnitValue {
        val ulist = DataCenter.getDramaList(center)
        if(ulist != null && ulist.isNotEmpty()) {
            for ((index, withdrawInfo) in ulist.withIndex()) {
                if(withdrawInfo.withdrawStatus == 0
                    && withdrawInfo.type == 3
                ) {
                    val withdrawConditions = withdrawInfo.withdrawConditions
                    if(withdrawConditions != null) {
                        if(!withdrawConditions.isEmpty()) {
                            val withdrawCondition = withdrawConditions[0]
                            // Only the first condition of each entry is checked: with p2 = 5, a
                            // type-4 condition with targetNum 10 matches, while one with targetNum
                            // 5 does not.
                            if (withdrawCondition.conditionType == 4 && withdrawCondition.targetNum > p2) {
                                DelayedRunner.post {
                                    withdrawInfoFun.invoke(withdrawInfo)
                                }
                                // Returning here keeps the null fallback below from also being
                                // posted, so the callback fires once.
                                return Unit
                            }
                        }
                    }
                }
            }
        }
        // Reached when the list is null or empty or no entry matched.
        DelayedRunner.post {
            withdrawInfoFun.invoke(null)
        }
        return Unit
    }

}
