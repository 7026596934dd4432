/*
 * Creates a new SuccessMovieTicketDramaDialog5 bound to the given DramaPlayActivity on every
 * invoke() call.
 */
package com.syvetor.drama.play

class SuccessMovieTicketDramaDialog5Factory(private val activity: DramaPlayActivity) : unnamed.NoArgFunction<SuccessMovieTicketDramaDialog5> {
    override fun invoke(): SuccessMovieTicketDramaDialog5 {
        return SuccessMovieTicketDramaDialog5(activity)
    }
}
