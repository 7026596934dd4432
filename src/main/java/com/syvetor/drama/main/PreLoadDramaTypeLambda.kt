/*
 * Dispatches on an integer type: 1 fetches the withdraw-guide version with a PreLoadDramaHandler,
 * 4 checks lottery and level withdraw with PreLoadDramaBoolLambda, and any other value does
 * nothing.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.datacenter.DataCenter

class PreLoadDramaTypeLambda(private val activity: Activity) : Function1<Int, Unit> {
    override fun invoke(type: Int) {
        when (type) {
            1 -> {
                DataCenter.getInstance()
                    .fetchWithdrawGuideVersion(PreLoadDramaHandler(activity))
            }
            4 -> {
                DataCenter.getInstance()
                    .checkLotteryAndLevelWithdraw(PreLoadDramaBoolLambda(activity))
            }
            else -> {}
        }
    }
}
