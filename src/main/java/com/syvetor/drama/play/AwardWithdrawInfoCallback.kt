/*
 * Receives the current maximum withdraw info. If data is present, it wires the level-up dialog's
 * close and confirm handlers, loads the data into it and reschedules the activity's dialog
 * runnable after a delay of 800. With null data it posts PlayStateEvent(1) and shows nothing.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DelayedRunner
import unnamed.PlayStateEvent
import unnamed.UserInfo3
import unnamed.v60
import unnamed.z00

internal class AwardWithdrawInfoCallback(private val activity: DramaPlayActivity) :
    v60<UserInfo3.WithdrawInfo?, z00> {

    override fun invoke(data: UserInfo3.WithdrawInfo?): z00 {
        if (data != null) {
            // The handlers and data are set before scheduling, so the dialog is ready when the
            // runnable fires.
            activity.upLevelDramaDialog.closeRunnable = AwardCloseCallback(activity)
            activity.upLevelDramaDialog.iSeeRunnable = AwardISeeCallback(activity)
            activity.upLevelDramaDialog.refreshWithdrawInfo(data)
            // Removing the pending post first leaves one scheduled run, timed from the latest
            // data.
            DelayedRunner.remove(activity.upLevelDramaDialogRunnable)
            DelayedRunner.postDelayed(activity.upLevelDramaDialogRunnable, 800)
        } else {
            EventBus.getDefault().post(PlayStateEvent(1))
        }
        return Unit
    }
}
