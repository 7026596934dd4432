/*
 * Chooses how to unlock one episode from the fast-ad config. If checkWatchVideo accepts the
 * config, it calls watchVideoUnlock directly. Otherwise it shows loading and asks
 * DramaPlayPresenter to show an unlock ad through outerActivity, with an UnlockAdCallback that
 * requests the ticket.
 */
package com.syvetor.drama.play

import com.syvetor.drama.play.CanNotUserMovieTicketCallback.Companion.checkWatchVideo
import com.syvetor.drama.play.CanNotUserMovieTicketCallback.Companion.watchVideoUnlock
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo3

class UnlockResultHandler(
    private val activity: DramaPlayActivity,
    private val outerActivity: DramaPlayActivity,
    private val unlockEpisode: DramaItem.Episode,
) : (UserInfo3.FastAdConfig?) -> Unit {

    override fun invoke(state: UserInfo3.FastAdConfig?) {
        if (checkWatchVideo(state)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            watchVideoUnlock(activity, unlockEpisode)
        } else {
            // UnlockAdCallback hides this loading view when the ad is cancelled or fails, or after
            // the ticket request completes when the ad closes.
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val presenter = activity.presenter as DramaPlayPresenter
            presenter.showUnLockShowKPA(
                outerActivity,
                UnlockAdCallback(activity, unlockEpisode)
            )
        }
    }
}
