/*
 * Finds the activity's tv_fl_use_movie_ticket_lotteryAndLevelWithdraw_user TextView afresh on
 * every call.
 */
package com.syvetor.drama.play

import android.widget.TextView

import com.syvetor.drama.R

class TvFlUseMovieTicketLotteryAndLevelWithdrawUserLookup(private val activity: DramaPlayActivity) : unnamed.NoArgFunction<TextView> {
    override fun invoke(): TextView {
        // If the layout holds no such view, !! throws NullPointerException.
        return activity.findViewById<TextView>(R.id.tv_fl_use_movie_ticket_lotteryAndLevelWithdraw_user)!!
    }
}
