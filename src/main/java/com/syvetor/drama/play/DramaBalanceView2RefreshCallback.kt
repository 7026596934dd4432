/*
 * On invocation, refreshes the given DramaBalanceView2, ignoring the UserInfo2 result even when it
 * is null.
 */
package com.syvetor.drama.play

import unnamed.UserInfo2

class DramaBalanceView2RefreshCallback(private val dramaBalanceView2: DramaBalanceView2) : (UserInfo2?) -> Unit{
    override fun invoke(result: UserInfo2?) {
        dramaBalanceView2.refresh()
    }

}
