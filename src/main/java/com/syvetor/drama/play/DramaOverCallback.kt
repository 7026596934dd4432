package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * The drama ended: with the user mode known (DataCenter.fetchLevelWithdrawInfo) the drama-over dialog opens,
 * leading to the next drama.
 */
class DramaOverCallback(
    private val dramaItem: DramaItem,
    private val activity: DramaPlayActivity
) : (String?) -> Unit {
    override fun invoke(userMode: String?) {
        activity.dramaOverDramaDialog.drama = dramaItem
        DramaPlayCallBack.showDramaOver(activity)
    }
}
