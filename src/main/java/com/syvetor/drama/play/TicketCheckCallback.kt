/*
 * Continues the unlock after the test-group check. It may log a first-time popup click and then
 * sends the stored popup track record as an extended record. Finally it starts the unlock ad
 * through the presenter behind a loading animation.
 */
package com.syvetor.drama.play

import unnamed.Callback3
import unnamed.DramaAnalytics
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo3

class TicketCheckCallback(
    private val userStatisticalData: UserInfo3.UserStatistics,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : Callback3<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (result) {
            // The click is logged only on a true result, and only for a user whose ticket-addition
            // count is zero.
            if (userStatisticalData.totalAddTicketTimes == 0) {
                DramaEventTracker.trackPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
        }
        val lastUnlockDramaDialogShowTrack50CallbackData = activity.lastUnlockDramaDialogShowTrack50Data
        // The record is sent once and then set to null, so a repeated call does not send it again.
        if (lastUnlockDramaDialogShowTrack50CallbackData != null) {
            val extendedTrackData = DramaAnalytics.ExtendedTrackData(lastUnlockDramaDialogShowTrack50CallbackData)
            extendedTrackData.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaAnalytics.trackPopupWithData(extendedTrackData)
            activity.lastUnlockDramaDialogShowTrack50Data = null
        }
        val dramaItem = activity.dramaItem
        // When there is no dramaItem, no loading is shown and no ad is requested.
        if (dramaItem != null) {
            // The presenter is cast to DramaPlayPresenter, so any other presenter type throws
            // ClassCastException here.
            activity.showLoadingWithAni()
            (activity.presenter as DramaPlayPresenter).watchUnlockMovieSkitAd(dramaItem, dramaItem.dramaType, unLockEpisode, CanNotUserMovieTicketLambda(activity))
        }
    }
}
