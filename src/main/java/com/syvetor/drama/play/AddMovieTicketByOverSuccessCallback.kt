/*
 * Responds to the Boolean result of adding movie tickets on the drama play screen by showing one
 * of two dialogs. When the flag is true, it gives the drama-over dialog two actions and shows it.
 * One action resumes playback through an EventBus PlayStateEvent. The other routes away with
 * ARouter and finishes the activity. When the flag is false and a ticket balance exists, it shows
 * the success dialog instead, which animates the balance view and routes away after a delay.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import unnamed.DelayedRunner
import unnamed.PlayStateEvent
import unnamed.UserProfile

class AddMovieTicketByOverSuccessCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalance: UserProfile
) : (Boolean) -> Unit {

    override fun invoke(
        p1: Boolean
    ) {
        if (p1) {
            // The dialog owns these Runnables, and nothing here calls them directly, so what they
            // do depends on when the dialog fires its close and open actions.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                EventBus.getDefault()
                    .post(PlayStateEvent(1))
            }
            // Navigation and finish run in this order so the routed screen is requested before
            // this activity closes.
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance().build(
                    unnamed.StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                ).withString(
                    unnamed.StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).navigation()
                activity.finish()
            }
            activity.dramaOverDramaDialog.show()
        } else {
            // A zero currMovieTicket skips the false branch entirely, so no dialog appears and the
            // activity stays open.
            if (movieTicketBalance.currMovieTicket != 0) {
                // The flag is set on the shared UserProfile before the dialog shows, so any other
                // holder of this instance sees it.
                movieTicketBalance.ticketShown = true
                activity.successMovieTicketDramaDialog { it.run {
                    bind(movieTicketBalance)
                    // The two callback values are passed straight to animateTransition as the
                    // start point of the balance animation on flAni.
                    setOnConfirm { x, y ->
                        EventBus.getDefault()
                            .post(PlayStateEvent(1))
                        activity.dramaBalanceView.animateTransition(
                            activity.flAni,
                            x,
                            y,
                            movieTicketBalance
                        )
                    }
                    // Dismissing also animates the balance but does not post PlayStateEvent,
                    // unlike confirm.
                    setOnDismiss { x, y ->
                        activity.dramaBalanceView.animateTransition(
                            activity.flAni,
                            x,
                            y,
                            movieTicketBalance
                        )
                        // The 1000 ms delay lets the balance animation run before the activity is
                        // replaced and finished.
                        DelayedRunner.postDelayed({
                            ARouter.getInstance().build(
                                unnamed.StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            ).withString(
                                unnamed.StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ), unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).navigation()
                            activity.finish()
                        }, 1000L)
                    }
                    show()
                } }
            }
        }
    }
}
