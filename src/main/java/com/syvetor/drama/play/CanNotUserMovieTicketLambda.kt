/*
 * Hides the loading view when invoked with true. On false it shows a decoded message through
 * showLoadingAutoHide instead.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.StringDecoder

internal class CanNotUserMovieTicketLambda(private val activity: DramaPlayActivity) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    /**
     * The Boolean alone picks the path, and no other state is read.
     */
    override fun invoke(p1: Boolean) {
        if (p1) {
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }
}
