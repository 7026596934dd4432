/*
 * Handles a two-IntArray result after movie tickets are added. It records the same popup-dialog
 * analytics in both branches. The shared BooleanRef flag picks between showing a float window and
 * passing the arrays to the supplied success-dialog callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import unnamed.DramaAnalytics
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.UserProfile

class AddMovieTicketSuccessCallback2(
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val episode: DramaItem.Episode,
    private val movieTicketBalance: UserProfile,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit
) : Function2<IntArray?, IntArray?, Unit> {
    override fun invoke(
        p1: IntArray?,
        p2: IntArray?
    ) {
        // The flag is read at call time, so a change made after construction still picks the
        // branch.
        if (isWithdrawGuideTest3.element) {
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
            DramaEventTracker.trackPopupClick(
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // This branch neither unlocks the episode nor posts a PlayStateEvent. It only parks
            // the episode and balance on activity fields, where other code can read them later.
            activity.isWithdrawGuideTest3CurrentEpisode = episode
            activity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean =
                movieTicketBalance
            // showWindow gets the fixed arguments 3 and 0 with the current dramaId. The float
            // window comes from a static getter, so it is shared rather than owned by this
            // activity.
            DramaCommonWebView.getFloatWindow().showWindow(
                3, 0, activity.dramaId
            )
        } else {

            // This call is identical to the one in the other branch, so every invoke logs exactly
            // one popup-dialog event.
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
            successMovieTicketDramaDialogRunnable.invoke(p1, p2)
        }
    }
}
