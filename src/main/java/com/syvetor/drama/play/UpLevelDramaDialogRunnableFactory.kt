/*
 * Produces a Runnable that logs first. Only while the activity is not destroyed does it then
 * report a popup to analytics, post a PlayStateEvent and show the level-up dialog.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus

import unnamed.ActivityLogger
import unnamed.DramaAnalytics
import unnamed.PlayStateEvent
import unnamed.StringDecoder

class UpLevelDramaDialogRunnableFactory(private val activity: DramaPlayActivity) : unnamed.NoArgFunction<Runnable> {
    override fun invoke(): Runnable {
        return Runnable {
            ActivityLogger.log(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The log call above still runs for a destroyed activity, but every later step is
            // skipped.
            if (activity.isDestroyed) {
                return@Runnable
            }
            DramaAnalytics.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // This is posted before show(), so the event goes out first.
            EventBus.getDefault().post(PlayStateEvent(0))
            activity.upLevelDramaDialog.show()
        }
    }
}
