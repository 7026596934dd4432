/*
 * Rebuilds watch history from the DataCenter ticket items on a background executor. It copies each
 * ticket's viewing state onto the drama built from the fetched data and returns at most eight
 * items through DelayedRunner.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.TaskExecutor2

class RequestDramaListHistoryCallback(
    private val center: DataCenter,
    private val callback: (List<DramaItem>) -> Unit,
) : (List<DramaItem>) -> Unit {

    override fun invoke(data: List<DramaItem>) {
        TaskExecutor2.getInstance().execute {
            val result = mutableListOf<DramaItem>()
            val tickets = center.getTicketItems()
            if (tickets != null) {
                for (ticket in tickets) {
                    // A ticket whose drama id finds no match gives null and is skipped, so it does
                    // not count toward the limit.
                    val item = center.createDrama(ticket.dramaId, data)?.apply {
                        gzdpDrama.currentIndex = ticket.lastViewNo
                        lastViewNo = ticket.lastViewNo
                        lastViewTime = ticket.lastViewTime
                        unlockEpisodes = ticket.unLockEpisodes
                        finishedEpisodes = ticket.finishEpisodes
                        viewOrder = ticket.viewOrder
                    }
                    if (item != null) {
                        result.add(item)
                    }
                    if (result.size >= 8) {
                        //最多只查询8条观看历史
                        break
                    }
                }
            }
            // With no tickets, the callback still gets an empty list.
            DelayedRunner.post {
                callback(result)
            }
        }
    }
}
