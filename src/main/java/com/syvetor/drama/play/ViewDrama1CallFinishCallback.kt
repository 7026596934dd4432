/*
 * Runs when an episode finishes, ignores its own success and distance arguments, and asks UserUtil
 * whether the new-user red pocket should appear. Only when it should, and the activity has a drama
 * item, is the red pocket flag cleared and the award requested from the presenter.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DurationLoader

class ViewDrama1CallFinishCallback(private val activity: DramaPlayActivity, private val episodeIndex: Int) : (Boolean, Int) -> Unit {
    override fun invoke(success: Boolean, distance: Int) {
        UserUtil.needShowNewUserRedPocket(object : (Boolean, Int) -> Unit {
            override fun invoke(shouldShow: Boolean, nextRewardIndex: Int) {
                if (shouldShow) {
                    activity.dramaItem?.let { dramaItem ->
                        if (DurationLoader.instance.isEligible(nextRewardIndex)) {
                            DurationLoader.instance.onDurationReady(object : (Double) -> Unit {
                                override fun invoke(value: Double) {
                                    UserUtil.redPocketShow = false
                                    (activity.presenter as DramaPlayPresenter).receiveAward(dramaItem, episodeIndex, value)
                                }
                            })
                        } else {
                            UserUtil.redPocketShow = false
                            (activity.presenter as DramaPlayPresenter).receiveAward(dramaItem, episodeIndex)
                        }
                    }
                }
            }
        })
    }
}
