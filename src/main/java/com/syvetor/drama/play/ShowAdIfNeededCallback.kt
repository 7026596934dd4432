/*
 * On success the episode goes to the reward handler with no extra data. On failure a loading state
 * is shown and the presenter spends a movie ticket on the episode; the cast throws if the
 * presenter is another type.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

class ShowAdIfNeededCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.dramaRewardArrived(episode, null)
        } else {
            activity.showLoading("")
            val presenter: DramaPlayPresenter = activity.presenter as DramaPlayPresenter
            presenter.useMovieTicket(episode, null)
        }
    }
}
