/*
 * Decides whether a withdrawal option is affordable by comparing its amount with the shown
 * balance, and reports the answer as a boolean.
 */
package com.syvetor.drama.datacenter

import unnamed.DecimalUtils
import unnamed.UserInfo3

internal class CurrentBalanceCouldWithDrawCallback(
    private val couldWithDrawFun: (Boolean) -> Unit,
    private val center: DataCenter,
) : (UserInfo3.WithdrawInfo?) -> Unit {
    override fun invoke(withdrawInfo: UserInfo3.WithdrawInfo?) {
        // With no option nothing can be withdrawn, so the balance is never loaded.
        if (withdrawInfo == null) {
            couldWithDrawFun(false)
        } else {
            center.loadBalanceInfo { balanceInfo ->
                if (!DecimalUtils.greaterThan(
                        withdrawInfo.amount,
                        balanceInfo.showBalance
                    )
                ) {
                    couldWithDrawFun(true)
                } else {
                    couldWithDrawFun(false)
                }
            }
        }
    }
}
