/*
 * When a ticket panel animation ends, queues a hide that slides the panel down by its own height
 * over 300 ms after 2000 ms, then resumes red-packet scanning.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class TicketHideAnimatorListener(private val activity: DramaPlayActivity) : AnimatorListenerAdapter() {

    companion object {
        private fun hideFlUseMovieTicket(activity: DramaPlayActivity) {
            activity.flUseMovieTicket.animate().translationY(activity.flUseMovieTicket.height.toFloat()).setDuration(300L).start()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The listener is cleared first because the later hide uses the same view's animator.
        // Without this, its end would call back here and queue yet another hide.
        activity.flUseMovieTicket.animate().setListener(null)
        activity.flUseMovieTicket.animate().cancel()
        // handler is null while the view is detached, so no hide is queued then. Otherwise any
        // earlier pending hide is removed, leaving at most one queued.
        if (activity.flUseMovieTicket.handler != null) {
            val runnable = activity.flUseMovieTicketHideRunnable
            if (runnable != null) {
                activity.flUseMovieTicket.handler.removeCallbacks(runnable)
            }
            activity.flUseMovieTicketHideRunnable = Runnable { hideFlUseMovieTicket(activity) }
            activity.flUseMovieTicket.handler.postDelayed(activity.flUseMovieTicketHideRunnable!!, 2000L)
        }
        activity.resumeScanRedPacked()
    }
}
