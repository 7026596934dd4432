package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo3

class UnlockResultHandler(
    private val activity: DramaPlayActivity,
    private val outerActivity: DramaPlayActivity,
    private val unlockEpisode: DramaItem.Episode,
) : (UserInfo3.WatchState?) -> Unit {

    override fun invoke(state: UserInfo3.WatchState?) {
        if (checkWatchVideo(state)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            watchVideoUnlock(activity, unlockEpisode)
        } else {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val presenter = activity.presenter as DramaPlayPresenter
            presenter.requestUnlockAd(
                outerActivity,
                UnlockAdCallback(activity, unlockEpisode)
            )
        }
    }
}
