/*
 * This is the middle step of the over-award flow. Given the awarded ticket count, it asks
 * DataCenter for the user's ticket counts and passes the award on to AddMovieTicketByOverResult.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

import unnamed.DramaItem

/**
 * addMovieTicketByOver 的回调：查询用户电影票后通知页面
 */
class AddMovieTicketByOverRequest(
    private val dramaItem: DramaItem,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (Int) -> Unit {
    override fun invoke(awardMovieTicket: Int) {
        DataCenter.instance.requestUserMovieTicket(
            AddMovieTicketByOverResult(awardMovieTicket, dramaItem, presenter, current)
        )
    }
}
