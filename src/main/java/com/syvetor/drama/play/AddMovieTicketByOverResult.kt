/*
 * This is the last step of the over-award flow. It builds a new UserProfile from the award count
 * kept from the earlier step plus the current and total counts from the query, tags it with the
 * drama item and sends it to the host page.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.UserProfile

/**
 * 兑换电影票结果
 */
class AddMovieTicketByOverResult(
    private val awardMovieTicket: Int,
    private val dramaItem: DramaItem,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (Int, Int) -> Unit {
    override fun invoke(currMovieTicket: Int, totalMovieTicket: Int) {
        val userInfo = UserProfile().apply {
            this.awardMovieTicket = this@AddMovieTicketByOverResult.awardMovieTicket
            this.currMovieTicket = currMovieTicket
            this.totalMovieTicket = totalMovieTicket
            userRank = dramaItem
        }
        // Nothing is shown if hostPage is null.
        presenter.hostPage?.addMovieTicketByOverSuccess(userInfo, current)
    }
}
