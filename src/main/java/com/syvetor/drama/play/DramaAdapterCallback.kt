/*
 * Adapter callbacks for a CPOnSPage.DramaAdapter run. Start hides the activity's loading state.
 * Success, failure and a channel result each post PlayStateEvent(1) and ask the presenter to
 * unlock the captured episode with the captured balance bean, so every outcome ends in the same
 * unlock.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.style.CPOnSPage
import org.greenrobot.eventbus.EventBus
import unnamed.ChannelInfo
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.UserProfile

class DramaAdapterCallback(private val activity: DramaPlayActivity, private val episode: DramaItem.Episode, private val movieTicketBalanceBean: UserProfile) : CPOnSPage.DramaAdapter() {
    override fun onStart() {
        super.onStart()
        activity.hideLoading()
    }

    override fun onSuccess() {
        super.onSuccess()
        EventBus.getDefault().post(PlayStateEvent(1))
        (activity.getPresenter() as DramaPlayPresenter).unlockEpisode(episode, movieTicketBalanceBean)
    }

    /**
     * Failure takes the same unlock path as success. It also hides loading again, which onSuccess
     * and onChannel do not do.
     */
    override fun onFailure(message: String?) {
        super.onFailure(message)
        activity.hideLoading()
        EventBus.getDefault().post(PlayStateEvent(1))
        (activity.getPresenter() as DramaPlayPresenter).unlockEpisode(episode, movieTicketBalanceBean)
    }

    /**
     * getPresenter() is cast to DramaPlayPresenter in all three handlers, so a presenter of
     * another type would throw ClassCastException.
     */
    override fun onChannel(channel: ChannelInfo?) {
        super.onChannel(channel)
        EventBus.getDefault().post(PlayStateEvent(1))
        (activity.getPresenter() as DramaPlayPresenter).unlockEpisode(episode, movieTicketBalanceBean)
    }
}
