/*
 * Builds and shows the episode unlock dialog from two eCPM values, kpEcpm and jlEcpm. Invoking the
 * callback records a popup analytics event and parks it on the activity. It then wires three
 * dialog actions: a double action that sends the parked event and unlocks by video, an open action
 * that fetches the fast ad config, and a close action. Each action that sends the parked event
 * clears it afterwards. A shared BooleanRef records which dialog variant was shown and is handed
 * to the open action's result callback.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import com.syvetor.drama.play.CanNotUserMovieTicketCallback.Companion.checkWatchVideo
import com.syvetor.drama.play.CanNotUserMovieTicketCallback.Companion.watchVideoUnlock
import unnamed.DramaAnalytics
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.UsageStore

/**
 * The pending track data is written through outerActivity but read back through thisRun.
 */
class UnlockDialogCallback(private val thisRun: DramaPlayActivity, private val outerActivity: DramaPlayActivity, private val unLockEpisode: DramaItem.Episode) : (Double, Double) -> Unit {
    override fun invoke(kpEcpm: Double, jlEcpm: Double) {
        val dramaPlayTrackData = DramaAnalytics.TrackData().apply {
            this.dramaItem = outerActivity.dramaItem
            this.moduleName = outerActivity.moduleName
            this.moduleOrder = outerActivity.moduleOrder
            this.searchKeywords = outerActivity.searchKeywords
            // popCount is the cached total ticket-add count plus one. With no cached data the
            // count falls back to 1, giving a popCount of 2.
            val i = DataCenter.instance.readBalanceCache()?.userStatisticalData?.totalAddTicketTimes ?: 1
            this.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            this.popButton = ""
            this.showPopup = false
            this.popCount = i + 1
        }
        // Kept so that a later dialog action can send an extended event built from it and then set
        // it back to null.
        outerActivity.lastUnlockDramaDialog2ShowTrack50Data = dramaPlayTrackData
        DramaAnalytics.trackPopupData(dramaPlayTrackData)
        // Set only once the config check below completes, before show or show2 is called, so the
        // open action can see which variant the user was offered.
        val show22 = Ref.BooleanRef()
        thisRun.unlockDramaDialog2.apply {
            this.kpEcpm = kpEcpm
            this.jlEcpm = jlEcpm
            this.doubleRunnable = Runnable {
                // This is null once the parked data has been cleared, and then no extended event
                // is sent.
                val ecpmTrackData = thisRun.lastUnlockDramaDialog2ShowTrack50Data?.let {
                    DramaAnalytics.ExtendedTrackData(it).apply {
                        this.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
                ecpmTrackData?.let {
                    DramaAnalytics.trackPopupWithData(it)
                    outerActivity.lastUnlockDramaDialog2ShowTrack50Data = null
                }
                // The unlock runs whether or not an event was sent.
                watchVideoUnlock(thisRun, unLockEpisode)
            }
            this.openRunnable = Runnable {
                DataCenter.instance.getFastAdConfig(WatchVideoResultCallback(show22, thisRun, outerActivity, unLockEpisode, kpEcpm))
            }
            this.closeRunnable = Runnable {
                val unLockEpisodeIndex = unLockEpisode.episodeIndex

                // Only episode 1 takes this branch. A count of zero, or no cached data, sends the
                // user to the splash unlock. Any other count leaves the player.
                if (unLockEpisodeIndex != null && unLockEpisodeIndex == 1) {
                    (DataCenter.instance.readBalanceCache()?.userStatisticalData?.totalAddTicketTimes ?: 0).let {
                        if (it == 0) {
                            watchKPUnlock(thisRun, kpEcpm, unLockEpisode)
                        } else {
                            thisRun.onBackPressed()
                        }
                    }
                } else {
                    // Other episodes refresh user statistics first. The callback then posts
                    // PlayStateEvent(1), resumes red packet scanning, sends the parked event and
                    // reports the reward as failed for this episode.
                    DataCenter.instance.requestUserStatisticalData { userStatisticalDataBean ->
                        EventBus.getDefault().post(PlayStateEvent(1))
                        thisRun.resumeScanRedPacked()

                        val ecpmTrackData = thisRun.lastUnlockDramaDialog2ShowTrack50Data?.let {
                            DramaAnalytics.ExtendedTrackData(it).apply {
                                this.ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }
                        ecpmTrackData?.let {
                            DramaAnalytics.trackPopupWithData(it)
                            outerActivity.lastUnlockDramaDialog2ShowTrack50Data = null
                        }

                        thisRun.dramaRewardArrivedFail(unLockEpisode)
                    }
                }
            }
        }
        // The dialog appears only after the fast ad config arrives. When checkWatchVideo returns
        // true, show2 is used; otherwise show is used.
        val annoMonoUser1 = DataCenter.instance
        annoMonoUser1.getFastAdConfig { afcresult ->
            val boolean = checkWatchVideo(afcresult)
            if (boolean) {
                show22.element = true
                thisRun.unlockDramaDialog2.show2(thisRun.dramaItem, unLockEpisode)
            } else {
                show22.element = false
                thisRun.unlockDramaDialog2.show(thisRun.dramaItem, unLockEpisode)
            }
        }
    }

    companion object {
        /**
         * 看开屏广告解锁当前剧集
         */
        fun watchKPUnlock(thisRun: DramaPlayActivity, kpEcpm: Double, unLockEpisode: DramaItem.Episode) {
            // Does nothing when the activity has no dramaItem.
            thisRun.dramaItem?.let {
                var key =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AInfoAdSourceType.SPLASH + ""
                key =  StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val factor = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val usageStore = UsageStore.instance
                usageStore.incrementLaunchCount()
                val key2 = factor + usageStore.getLaunchCount()

                // Each addMovieTicket completion callback below hides this loading indicator
                // again.
                thisRun.showLoading("")
                // A positive value is sent as its string, so 12.5 becomes "12.5". A value of 0.0
                // or less requests the minimum eCPM and passes it on unchanged. Both paths use the
                // SPLASH source type and need a non-null episodeIndex.
                if (kpEcpm > 0) {
                    (thisRun.getPresenter() as DramaPlayPresenter).addMovieTicket(it, it.dramaType, unLockEpisode.episodeIndex!!, kpEcpm.toString(), AInfoAdSourceType.SPLASH.type) {
                        thisRun.hideLoading()
                    }
                } else {
                    DataCenter.instance.requestMinEcpm { min: String ->
                        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + min
                        val minEcpm = min
                        (thisRun.getPresenter() as DramaPlayPresenter).addMovieTicket(it, it.dramaType, unLockEpisode.episodeIndex!!, minEcpm, AInfoAdSourceType.SPLASH.type) {
                            thisRun.hideLoading()
                        }
                    }
                }
            }
        }
    }
}
