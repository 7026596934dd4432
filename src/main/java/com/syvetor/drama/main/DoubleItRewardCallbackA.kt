/*
 * Plays the doubled red-envelope reward once the updated balance arrives, then schedules follow-up
 * UI on DelayedRunner. The animation gets the value subtractBig derives from showBalance and the
 * award, the award itself, and ivRedPocketPosition as its anchor.
 */
package com.syvetor.drama.main

import android.view.View
import unnamed.ActivityReward
import unnamed.DecimalUtils
import unnamed.DelayedRunner
import unnamed.UserInfo3

class DoubleItRewardCallbackA(private val fragment: DramaMainFragment, private val redPackBean: ActivityReward, private val ivRedPocketPosition: IntArray) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        // When the fragment holds no envelope view, these null-safe calls skip the animation.
        fragment.doubleItRedEnvelopeView?.visibility = View.VISIBLE
        fragment.doubleItRedEnvelopeView?.showRewardAnimation(
            DecimalUtils.subtractBig(
                balanceInfo.showBalance,
                redPackBean.awardNumber.toString()
            ).toString(), redPackBean.awardNumber.toString(), ivRedPocketPosition, 1.0f
        )

        // The tip follows one second later, before the view is hidden.
        DelayedRunner.postDelayed(Runnable {
            fragment.showNewUserTip(true)
        }, 1000L)

        // INVISIBLE keeps the view's layout space; the delayed runnables hold the fragment until
        // they run.
        DelayedRunner.postDelayed(
            Runnable { fragment.doubleItRedEnvelopeView?.visibility = View.INVISIBLE }, 3000L)
    }
}
