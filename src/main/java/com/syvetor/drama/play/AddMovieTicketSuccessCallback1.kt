/*
 * Handles a result that carries two nullable IntArrays after movie tickets are added. It always
 * records a popup-dialog analytics event first. It then either unlocks the episode directly or
 * hands the arrays to the supplied success-dialog callback.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaAnalytics
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.UserProfile

class AddMovieTicketSuccessCallback1(
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaItem.Episode,
    private val movieTicketBalance: UserProfile,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit
) : Function2<IntArray?, IntArray?, Unit> {
    override fun invoke(
        p1: IntArray?,
        p2: IntArray?
    ) {
        // The label is one of two decoded strings, chosen by unLockDramaDialogOptimizeGroup.
        DramaAnalytics.trackPopupDialog(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            if (unLockDramaDialogOptimizeGroup) unnamed.StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // BooleanRef is read when invoke runs, not when the object is built, so later changes by
        // the creator take effect.
        if (isWithdrawGuideTest3.element) {
            DramaEventTracker.trackPopupClick(
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            EventBus.getDefault()
                .post(PlayStateEvent(1))
            (activity.presenter as DramaPlayPresenter).unlockEpisode(
                episode,
                movieTicketBalance
            )
        } else successMovieTicketDramaDialogRunnable.invoke(p1, p2)
    }
}
