/*
 * Builds a new SuccessMovieTicketDramaDialog1 for the activity on each call.
 */
package com.syvetor.drama.play

import unnamed.k60

internal class SuccessDialog1Factory(private val activity: DramaPlayActivity) :
    k60<SuccessMovieTicketDramaDialog1> {

    override fun invoke(): SuccessMovieTicketDramaDialog1 {
        return SuccessMovieTicketDramaDialog1(activity)
    }
}
