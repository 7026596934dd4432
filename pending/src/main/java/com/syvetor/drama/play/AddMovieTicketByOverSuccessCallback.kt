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
            activity.dramaOverDramaDialog.setCloseRunnable {
                EventBus.getDefault()
                    .post(PlayStateEvent(1))
            }
            activity.dramaOverDramaDialog.setOpenRunnable {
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
            if (movieTicketBalance.currMovieTicket != 0) {
                movieTicketBalance.ticketShown = true
                activity.successMovieTicketDramaDialog {
                    setMovieTicketBalance(movieTicketBalance)
                    setOnAwardShown { x, y ->
                        EventBus.getDefault()
                            .post(PlayStateEvent(1))
                        activity.dramaBalanceView.showAwardAnimation(
                            activity.flAni,
                            x,
                            y,
                            movieTicketBalance
                        )
                    }
                    setOnAwardClosed { x, y ->
                        activity.dramaBalanceView.showAwardAnimation(
                            activity.flAni,
                            x,
                            y,
                            movieTicketBalance
                        )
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
                }
            }
        }
    }
}
