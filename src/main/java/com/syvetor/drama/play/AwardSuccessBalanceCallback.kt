/*
 * Reacts to a reward result by using an integer mode and three shared flags to decide whether to
 * log a popup-show event and whether to animate the balance view inside the activity's animation
 * container. Mode 5 and the first flag do both, with tracking first. The second flag does both
 * with the animation first. The third flag only logs, and with no flag set nothing happens.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import unnamed.DramaEventTracker
import unnamed.StringDecoder
import unnamed.UserProfile

/**
 * The flags are Ref.BooleanRef holders, so their element is read on each invoke and any change the
 * owner makes after construction takes effect.
 */
class AwardSuccessBalanceCallback(
    private val dramaPlayActivity: DramaPlayActivity,
    private val movieTicketBalanceBean: UserProfile,
    private val isWithdrawGuideTest2: Ref.BooleanRef,
    private val isWithdrawGuideTest4: Ref.BooleanRef,
    private val isWithdrawGuideTest123: Ref.BooleanRef
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        when (it) {
            5 -> {
                DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    dramaPlayActivity.dramaItem)
                dramaPlayActivity.dramaBalanceView.animateTransition(dramaPlayActivity.flAni,
                    null, null, movieTicketBalanceBean)
            }
            else -> {
                if (isWithdrawGuideTest2.element) {
                    DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        dramaPlayActivity.dramaItem)
                    dramaPlayActivity.dramaBalanceView.animateTransition(dramaPlayActivity.flAni,
                        null, null, movieTicketBalanceBean)
                } else if (isWithdrawGuideTest4.element) {
                    dramaPlayActivity.dramaBalanceView.animateTransition(dramaPlayActivity.flAni,
                        null, null, movieTicketBalanceBean)
                    DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        dramaPlayActivity.dramaItem)
                } else {
                    // Only the third flag can reach this point, so no animation runs and the
                    // balance bean goes unused on this path.
                    if (isWithdrawGuideTest123.element) {
                        DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dramaPlayActivity.dramaItem)
                    }
                }
            }
        }
    }
}
