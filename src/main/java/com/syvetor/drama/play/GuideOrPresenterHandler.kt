/*
 * Callback that logs a popup-dialog analytics event and then chooses between two outcomes. It
 * either shows the withdraw guide animation on the balance view or resumes play and unlocks the
 * episode. The Boolean it receives is not read.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.Callback3
import unnamed.DramaAnalytics
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.UserProfile

class GuideOrPresenterHandler(private val activity: DramaPlayActivity, private val movieTicketBalanceBean: UserProfile, private val episode: DramaItem.Episode) : Callback3<Boolean, Unit> {
    override fun invoke(isDisplayDuration: Boolean) {
        DramaAnalytics.trackPopupDialog(
            activity.dramaItem,
            activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // In the guide branch the episode stays locked: the bean is marked as shown, tied to this
        // episode, and stored as the activity's lastLockMovieTicketBalanceBean before the balance
        // view animates with it.
        if (activity.withdrawGuideTest8ShowGuide()) {
            movieTicketBalanceBean.hasShownDialog = true
            movieTicketBalanceBean.rankDetail = episode
            activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
            activity.dramaBalanceView.animateTransition(null, null, null, movieTicketBalanceBean)
        } else {
            // PlayStateEvent(1) is posted before unlockEpisode, the same order the other unlock
            // paths in this package use.
            EventBus.getDefault().post(PlayStateEvent(1))
            (activity.getPresenter() as DramaPlayPresenter).unlockEpisode(episode, movieTicketBalanceBean)
        }
    }
}
