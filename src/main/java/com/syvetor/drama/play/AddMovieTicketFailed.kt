/*
 * Handles an exchange error when there is no caller callback. It looks up the episode at
 * unLockCurrent and forwards the error message, current and that episode to the host page.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 兑换电影票错误
 */
class AddMovieTicketFailed(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        val episode = dramaItem.getEpisode(unLockCurrent)
        presenter.hostPage?.addMovieTicketError(errorMsg, current, episode)
    }
}
