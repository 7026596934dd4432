/*
 * Finds the fl_use_movie_ticket_common_user1 TextView on the activity; !! throws if it is absent.
 */
package com.syvetor.drama.play

import android.widget.TextView
import com.syvetor.drama.R

class FlUseMovieTicketCommonUser1Lookup(private val activity: DramaPlayActivity) : () -> TextView {
    override fun invoke(): TextView =
        activity.findViewById<TextView>(R.id.fl_use_movie_ticket_common_user1)!!
}
