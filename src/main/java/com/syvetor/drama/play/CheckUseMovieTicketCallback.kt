/*
 * On success the episode's reward is delivered directly. On failure red-packet scanning is paused
 * before the movie-ticket check runs again for the episode.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

class CheckUseMovieTicketCallback(private val activity: DramaPlayActivity, private val episode: DramaItem.Episode) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.dramaRewardArrived(episode, null)
        } else {
            activity.pauseScanRedPacked()
            activity.checkUseMovieTicket(episode)
        }
    }
}
