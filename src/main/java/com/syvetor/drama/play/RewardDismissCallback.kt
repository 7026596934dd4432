package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.UserProfile

/**
 * The ticket-success dialog closed: as the confirm button (RewardDialogConfirmCallback) - playing resumes on the
 * episode the ticket opened and the award flies to the balance unless the new-user animation already ran.
 */
class RewardDismissCallback(
    private val isNewUserFirstRedPocketAmount: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val isGuideTestTag: Boolean,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: UserProfile,
    private val successMovieTicketDramaDialogRunnable: (IntArray, IntArray) -> Unit
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(from: IntArray?, to: IntArray?) {
        EventBus.getDefault().post(PlayStateEvent(1))
        activity.dramaRewardArrived(episode, movieTicketBalanceBean)
        if (!isNewUserFirstRedPocketAmount.element && from != null && to != null) {
            successMovieTicketDramaDialogRunnable(from, to)
        }
    }
}
