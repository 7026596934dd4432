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
            activity.dramaOverDramaDialog.setCloseRunnable { onDramaOverDialogClosed() }
            activity.dramaOverDramaDialog.setOpenRunnable { openNextAndFinish(activity) }
            activity.dramaOverDramaDialog.show()
        }

        private fun onDramaOverDialogClosed() {
            EventBus.getDefault().post(PlayStateEvent(1))
        }

        private fun openNextAndFinish(activity: DramaPlayActivity) {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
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
        DataCenter.getInstance().getLevelWithdrawInfo(DramaOverCallback(dramaItem, activity))
    }

    override fun onVideoPlaying(currentEpisodeNumber: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
        val userInfo = DataCenter.getInstance().readBalanceCache()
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
        DataCenter.getInstance().getUserInfo(ShowAdIfNeededCallback(activity, episode))
    }

    override fun checkUseMovieTicket(episode: DramaItem.Episode) {
        DataCenter.getInstance().getUserInfo(CheckUseMovieTicketCallback(activity, episode))
    }

    override fun onRedPacketScanResume() {
        activity.resumeScanRedPacked()
    }

    override fun onRedPacketScanContinue() {
        activity.resumeScanRedPacked()
    }

    override fun onVideoResume() {
        when (activity.onVideoStatus) {
            0 -> {
                EventBus.getDefault().post(PlayStateEvent(1))
            }
            1 -> {
                EventBus.getDefault().post(PlayStateEvent(0))
                (activity.presenter as DramaPlayPresenter).resumePlay(activity)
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
}
