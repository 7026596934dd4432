/*
 * Works like the plain error handler but reports false to the caller's callback first. The
 * callback fires even when hostPage is null; only the page notification is skipped then.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 兑换电影票失败带回调
 */
class AddMovieTicketFailedWithCallback(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack.invoke(false)
        presenter.hostPage?.addMovieTicketError(errorMsg, current, episode)
    }
}
