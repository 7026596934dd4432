/*
 * Handles a successful exchange. It tags the profile with the drama item, reports true to the
 * callback, then shows the profile, current and the episode at unLockCurrent on the host page. The
 * callback always runs before the page is told.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.UserProfile

/**
 * 兑换电影票成功
 */
class AddMovieTicketSucceeded(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (UserProfile) -> Unit {
    override fun invoke(userInfo: UserProfile) {
        userInfo.userRank = dramaItem
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack.invoke(true)
        presenter.hostPage?.addMovieTicketSuccess(userInfo, current, episode)
    }
}
