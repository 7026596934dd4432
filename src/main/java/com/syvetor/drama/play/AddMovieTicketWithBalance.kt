/*
 * Starts an exchange once the balance is known. It packs the drama id, the unlocked episode and
 * the episode count into a DownloadTaskInfo, then calls DataCenter.addMovieTicket with completion
 * and failure handlers that carry the balance and indices.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

import unnamed.DownloadTaskInfo
import unnamed.DramaItem
import unnamed.UserInfo3

/**
 * 带余额添加电影票
 */
class AddMovieTicketWithBalance(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        val curBalance: Double = balanceInfo.balance
        // These DownloadTaskInfo fields carry request data: path holds the drama id as text,
        // progress the episode and status the total. For 12 episodes at index 3 that gives
        // progress 3 and status 12. Status is 0 when episodes is null.
        val info = DownloadTaskInfo().apply {
            path = dramaItem.dramaId.toString()
            progress = unLockCurrent   //当前剧集
            status = dramaItem.episodes?.size ?: 0    //总集数
        }
        DataCenter.instance.addMovieTicket(
            dramaItem,
            info,
            AddMovieTicketCompleted(presenter, curBalance, dramaItem, unLockCurrent, current),
            AddMovieTicketFailed(dramaItem, unLockCurrent, presenter, current)
        )
    }
}
