/*
 * Finds the fl_use_movie_ticket_lotteryAndLevelWithdraw_user ViewGroup on the activity; !! throws
 * if the layout does not contain it.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.R

class FlUseMovieTicketLotteryAndLevelWithdrawUserLookup(
    private val activity: DramaPlayActivity
) : () -> ViewGroup {

    override fun invoke(): ViewGroup =
        activity.findViewById<ViewGroup>(R.id.fl_use_movie_ticket_lotteryAndLevelWithdraw_user)!!
}
