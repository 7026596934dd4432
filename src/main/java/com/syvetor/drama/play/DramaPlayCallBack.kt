/*
 * Turns the play page's listener events into changes on the activity, posts PlayStateEvent values
 * on EventBus, and hands member-status, lottery and withdraw lookups to DataCenter through
 * callback objects. The activity's onVideoStatus field is the shared state: the playing callbacks
 * set it to 1 and the Int onEpisodeLocked sets it to 0. onVideoResume reads it to choose what to
 * post. The later overrides map the page's event names onto the earlier handlers. The drama-over
 * dialog posts 0 when shown and 1 when closed.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.StringDecoder

class DramaPlayCallBack(
    private val activity: DramaPlayActivity
) : DramaPlayActivity.MovieTicketActionListener {

    companion object {
        fun showDramaOver(activity: DramaPlayActivity) {
            showDramaOverDialog(activity)
        }

        private fun showDramaOverDialog(activity: DramaPlayActivity) {
            EventBus.getDefault().post(PlayStateEvent(0))
            // Both runnables are set before show(), so the dialog's actions are wired when it
            // appears: closing posts state 1, and opening navigates away and finishes this
            // activity.
            activity.dramaOverDramaDialog.closeRunnable = Runnable { onDramaOverDialogClosed() }
            activity.dramaOverDramaDialog.openRunnable = Runnable { openNextAndFinish(activity) }
            activity.dramaOverDramaDialog.show()
        }

        private fun onDramaOverDialogClosed() {
            EventBus.getDefault().post(PlayStateEvent(1))
        }

        private fun openNextAndFinish(activity: DramaPlayActivity) {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
            // finish() runs after navigation() so the routed page opens and the play page is then
            // closed.
            activity.finish()
        }
    }

    override fun closeOnClick() {
        activity.onBackPressed()
    }

    override fun onVideoStarted(currentEpisodeNumber: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    override fun onDramaOver(dramaItem: DramaItem) {
        DataCenter.getInstance().fetchLevelWithdrawInfo(DramaOverCallback(dramaItem, activity))
    }

    override fun onVideoPlaying(currentEpisodeNumber: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
        val userInfo = DataCenter.getInstance().readBalanceCache()
        // The cache may be null, so tracking fires only when cached statistics exist and
        // totalViewEpisode is 0. For example, a count of 0 is tracked, while a count of 3 or a
        // missing cache is not.
        val shouldTrack = userInfo?.userStatisticalData != null && userInfo.userStatisticalData.totalViewEpisode == 0
        if (shouldTrack) {
            DramaEventTracker.trackDramaPlay(activity.dramaItem)
        }
    }

    override fun setDramaItem(dramaItem: DramaItem) {
        activity.dramaItem = dramaItem
    }

    override fun viewDrama1CallFinish(currentEpisodeNumber: Int) {
        DataCenter.getInstance().checkLotteryAndLevelWithdraw(ViewDrama1CallFinishCallback(activity, currentEpisodeNumber))
    }

    override fun showAdIfNeeded(episode: DramaItem.Episode) {
        DataCenter.getInstance().fetchMemberStatus(ShowAdIfNeededCallback(activity, episode))
    }

    override fun checkUseMovieTicket(episode: DramaItem.Episode) {
        DataCenter.getInstance().fetchMemberStatus(CheckUseMovieTicketCallback(activity, episode))
    }

    override fun onRedPacketScanResume() {
        activity.resumeScanRedPacked()
    }

    override fun onRedPacketScanContinue() {
        activity.resumeScanRedPacked()
    }

    override fun onVideoResume() {
        // Status 0, set by onEpisodeLocked, posts 1. Status 1 posts 0 and asks the presenter to
        // show its pause content. Any other value does nothing.
        when (activity.onVideoStatus) {
            0 -> {
                EventBus.getDefault().post(PlayStateEvent(1))
            }
            1 -> {
                EventBus.getDefault().post(PlayStateEvent(0))
                (activity.presenter as DramaPlayPresenter).showAOnPause(activity)
            }
        }
    }


    override fun onEpisodeLocked(nextEpisodeNumber: Int) {
        activity.ivDramaPlayLockEpisode.visibility = View.VISIBLE
        activity.onVideoStatus = 0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onRedPacketScanPause() {
        activity.pauseScanRedPacked()
    }

    // the listener's events under the play page's names lead to the handlers above
    override fun onVideoStatusChanged(status: Int) {
        // The value is stored as given; onVideoResume acts only on 0 and 1.
        activity.onVideoStatus = status
    }

    /**
     * The Episode overload goes to the movie-ticket check, while the Int overload shows the lock
     * icon and sets status 0.
     */
    override fun onEpisodeLocked(episode: DramaItem.Episode) = checkUseMovieTicket(episode)

    override fun onVideoStart() = onRedPacketScanResume()

    override fun onEpisodeSelected(index: Int) {}

    override fun onVideoPause() = onRedPacketScanPause()

    override fun onPlayProgress(progress: Int) {}

    override fun onDramaLoaded(drama: DramaItem) = setDramaItem(drama)

    override fun onEpisodeUnlocked(episode: DramaItem.Episode) {
        // GONE frees the icon's layout space, unlike the INVISIBLE set by the playing callbacks.
        activity.ivDramaPlayLockEpisode.visibility = View.GONE
    }

    override fun onVideoCompleted(index: Int) {}

    override fun onVideoStop() = onRedPacketScanPause()
}
