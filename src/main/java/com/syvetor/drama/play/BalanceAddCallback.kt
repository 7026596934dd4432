/*
 * Receives the balance string produced after an ad's ecpm is processed, and opens the unlock
 * dialog with it. Before that it builds a popup track record marked as shown, with the ecpm as its
 * button value. It stores the record on the activity for the later extended report and sends it.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.Callback3
import unnamed.DramaAnalytics
import unnamed.DramaItem
import unnamed.StringDecoder

class BalanceAddCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
    private val ecpm: Double
) : Callback3<String, Unit> {
    override fun invoke(addBalance: String) {
        val trackData = DramaAnalytics.TrackData()
        val userStatisticalData = DataCenter.Companion.getInstance().readBalanceCache()?.userStatisticalData?.totalAddTicketTimes
        trackData.dramaItem = activity.dramaItem
        trackData.moduleName = activity.moduleName
        trackData.moduleOrder = activity.moduleOrder
        trackData.searchKeywords = activity.searchKeywords
        trackData.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // This is the undivided ecpm, not the value divided by 1000 that was used to compute the
        // balance.
        trackData.popButton = ecpm.toString()
        trackData.showPopup = true
        // Uses the same rule as AdResultCallback, so a missing count gives 2.
        trackData.popCount = (userStatisticalData ?: 1) + 1

        activity.lastUnlockDramaDialogShowTrack50Data = trackData
        DramaAnalytics.trackPopupData(trackData)

        // Set before show so the dialog displays this balance. The mode choice below matches
        // AdResultCallback.
        activity.unlockDramaDialog.addBalance = addBalance
        if (activity.ksDramaPlayFragment == null && !UserGroupTestManager.instance.matchesGroupTag()) {
            activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 1)
        } else {
            activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 2)
        }
    }
}
