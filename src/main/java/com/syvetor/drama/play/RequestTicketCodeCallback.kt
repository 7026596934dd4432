/*
 * Decides from an error code whether the host is told an episode can or cannot use a movie ticket.
 * Code 5 decides from the episode's locked flag alone. Any other code fetches level withdraw info
 * and reuses the locked-flag rule if the lottery withdraw check passes; otherwise it asks for the
 * user's ticket count.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem.Episode
import unnamed.UserProfile

class RequestTicketCodeCallback(
    private val episode: Episode,
    private val presenter: DramaPlayPresenter,
    private val addMovieTicketSuccessMovieTicketBalanceBean: UserProfile
) : Function1<Int, Unit> {
    override fun invoke(errorCode: Int) {
        // Example: errorCode 5 with a locked episode reports canNotUserMovieTicket, and no further
        // request is made.
        if (errorCode == 5) {
            if (episode.locked) {
                presenter.getHost()?.canNotUserMovieTicket(episode)
            } else {
                presenter.getHost()?.canUserMovieTicket(episode, addMovieTicketSuccessMovieTicketBalanceBean)
            }
        } else {
            DataCenter.getInstance().fetchLevelWithdrawInfo { data ->
                if (DataCenter.getInstance().checkLotteryWithdraw(data)) {
                    if (episode.locked) {
                        presenter.getHost()?.canNotUserMovieTicket(episode)
                    } else {
                        presenter.getHost()?.canUserMovieTicket(episode, addMovieTicketSuccessMovieTicketBalanceBean)
                    }
                } else {
                    // Both branches below act on num alone: num 2 enables the ticket, while 0 or
                    // -1 does not; median is only tested, never passed on.
                    DataCenter.getInstance()
                        .requestUserMovieTicket { num: Int, median: Int ->
                            if (num != -1 && median != -1) {
                                if (num > 0) {
                                    presenter.getHost()?.canUserMovieTicket(episode, addMovieTicketSuccessMovieTicketBalanceBean)
                                } else {
                                    presenter.getHost()?.canNotUserMovieTicket(episode)
                                }
                            } else {
                                if (num > 0) {
                                    presenter.getHost()?.canUserMovieTicket(episode, addMovieTicketSuccessMovieTicketBalanceBean)
                                } else {
                                    presenter.getHost()?.canNotUserMovieTicket(episode)
                                }
                            }
                        }
                }
            }
        }
    }
}
