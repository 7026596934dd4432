/*
 * On each invocation builds a new StrongNetPopupClickCallback around firstDrama and passes it to
 * UserUtil.isWithdrawGuideTestGroup.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem

class StrongNetRewardCallback(
    private val firstDrama: DramaItem
) : Function2<IntArray?, IntArray?, Unit> {

    override fun invoke(a: IntArray?, b: IntArray?) {
        UserUtil.isWithdrawGuideTestGroup(
            StrongNetPopupClickCallback(
                firstDrama
            )
        )
    }
}
