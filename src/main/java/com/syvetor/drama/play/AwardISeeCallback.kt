/*
 * Handles the level-up dialog's confirm action. On true it logs a popup event and sets
 * whenCanUserMovieTicketGotoWithdrawPage on the activity without posting any play state. On false
 * it logs a popup event and posts PlayStateEvent(1), as AwardCloseCallback does.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaAnalytics
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.v60
import unnamed.z00

internal class AwardISeeCallback(private val activity: DramaPlayActivity) : v60<Boolean?, z00> {

    override fun invoke(success: Boolean?): z00 {
        // A null argument throws on !!.
        if (success!!) {
            DramaAnalytics.trackPopupDialog(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Only the activity flag is set here; no event is posted, unlike the false branch.
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        } else {
            DramaAnalytics.trackPopupDialog(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            EventBus.getDefault().post(PlayStateEvent(1))
        }
        return Unit
    }
}
