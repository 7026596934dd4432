/*
 * Ends the unlock attempt through the failure path after the test-group check. It applies the same
 * optional first-time click log as TicketCheckCallback, then posts PlayStateEvent(1) and resumes
 * red-packet scanning. It then sends and clears the stored popup track record and reports the
 * episode to dramaRewardArrivedFail.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.Callback3
import unnamed.DramaAnalytics
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.UserInfo3

class TicketRewardCallback(
    private val userStatisticalData: UserInfo3.UserStatistics,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : Callback3<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (result) {
            if (userStatisticalData.totalAddTicketTimes == 0) {
                DramaEventTracker.trackPopupClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
        }

        // This is the same event that InnerBuyDoneCallback posts after a failed purchase.
        EventBus.getDefault().post(PlayStateEvent(1))
        activity.resumeScanRedPacked()

        val lastUnlockDramaDialogShowTrack50CallbackData = activity.lastUnlockDramaDialogShowTrack50Data
        // Sent once and cleared, as in TicketCheckCallback, before the failure handler runs.
        if (lastUnlockDramaDialogShowTrack50CallbackData != null) {
            val extendedTrackData = DramaAnalytics.ExtendedTrackData(lastUnlockDramaDialogShowTrack50CallbackData)
            extendedTrackData.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaAnalytics.trackPopupWithData(extendedTrackData)
            activity.lastUnlockDramaDialogShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
