/*
 * Creates a new SuccessMovieTicketDramaDialog3 bound to the given DramaPlayActivity on every
 * invoke() call.
 */
package com.syvetor.drama.play

class SuccessMovieTicketDramaDialog3Factory(private val activity: DramaPlayActivity) : unnamed.NoArgFunction<SuccessMovieTicketDramaDialog3> {
    override fun invoke(): SuccessMovieTicketDramaDialog3 {
        return SuccessMovieTicketDramaDialog3(activity)
    }
}
