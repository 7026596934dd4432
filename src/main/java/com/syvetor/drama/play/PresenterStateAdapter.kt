/*
 * Ad listener for the play page. Both overrides call the base first. Closing an ad posts
 * PlayStateEvent(1), and a finished reward asks the presenter to check its unlock-success ad; that
 * cast throws for any other presenter type.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.PlayStateEvent
import unnamed.AdListener4

class PresenterStateAdapter(private val activity: DramaPlayActivity) : AdListener4() {

    override fun onAdClosed() {
        super.onAdClosed()
        EventBus.getDefault().post(PlayStateEvent(1))
    }

    override fun onRewardFinish() {
        super.onRewardFinish()
        (activity.presenter as DramaPlayPresenter).checkShowUnLockSuccessAd()
    }
}
