/*
 * Builds a new SuccessMovieTicketDramaDialog2 for the activity on each call.
 */
package com.syvetor.drama.play

import unnamed.k60

internal class SuccessDialog2Factory(private val activity: DramaPlayActivity) :
    k60<SuccessMovieTicketDramaDialog2> {

    override fun invoke(): SuccessMovieTicketDramaDialog2 {
        return SuccessMovieTicketDramaDialog2(activity)
    }
}
