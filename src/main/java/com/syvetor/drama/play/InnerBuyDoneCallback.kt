/*
 * Finishes an in-app purchase unlock. A true result grants the episode, while a false one posts
 * PlayStateEvent(1) and runs the failure handler. Red-packet scanning resumes in both cases.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.Callback3
import unnamed.DramaItem
import unnamed.PlayStateEvent

class InnerBuyDoneCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : Callback3<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (result) {
            activity.dramaRewardArrived(unLockEpisode,null)
        } else {
            EventBus.getDefault().post(PlayStateEvent(1))
            activity.dramaRewardArrivedFail(unLockEpisode)
        }
        activity.resumeScanRedPacked()
    }
}
