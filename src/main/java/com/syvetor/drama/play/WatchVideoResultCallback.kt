/*
 * Chooses how to unlock once an ad configuration arrives. A true checkWatchVideo flag leads to
 * watchVideoUnlock, and a false one leads to watchKPUnlock with the captured kpEcpm. In both
 * branches, the second dialog's stored popup track record is first sent as an extended record and
 * cleared.
 */
package com.syvetor.drama.play

import com.syvetor.drama.play.CanNotUserMovieTicketCallback.Companion.watchVideoUnlock
import com.syvetor.drama.play.UnlockDialogCallback.Companion.watchKPUnlock
import kotlin.jvm.internal.Ref
import unnamed.Callback3
import unnamed.DramaAnalytics
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo3

class WatchVideoResultCallback(
    private val checkWatchVideo: Ref.BooleanRef,
    private val runActivity: DramaPlayActivity,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
    private val kpEcpm: Double
) : Callback3<UserInfo3.FastAdConfig?, Unit> {
    override fun invoke(config: UserInfo3.FastAdConfig?) {
        if (checkWatchVideo.element) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            val lastUnlockDramaDialog2ShowTrack50CallbackData = runActivity.lastUnlockDramaDialog2ShowTrack50Data
            if (lastUnlockDramaDialog2ShowTrack50CallbackData != null) {
                val extendedTrackData = DramaAnalytics.ExtendedTrackData(lastUnlockDramaDialog2ShowTrack50CallbackData)
                extendedTrackData.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaAnalytics.trackPopupWithData(extendedTrackData)
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            watchVideoUnlock(runActivity, unLockEpisode)
        } else {
            val lastUnlockDramaDialog2ShowTrack50CallbackData = runActivity.lastUnlockDramaDialog2ShowTrack50Data
            if (lastUnlockDramaDialog2ShowTrack50CallbackData != null) {
                val extendedTrackData = DramaAnalytics.ExtendedTrackData(lastUnlockDramaDialog2ShowTrack50CallbackData)
                extendedTrackData.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaAnalytics.trackPopupWithData(extendedTrackData)
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            // kpEcpm was fixed when this callback was built and is passed on unchanged.
            watchKPUnlock(runActivity, kpEcpm, unLockEpisode)
        }
    }
}
