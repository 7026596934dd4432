/*
 * Handles the result of loading an ad for an episode unlock. When an ad with a source arrives, its
 * ecpm is divided by 1000 and passed to DataCenter.dealFanli, and the raw ecpm is handed on to
 * BalanceAddCallback. Otherwise a popup track record is built, stored on the activity and sent,
 * and the unlock dialog is shown without a balance. The activity's loading indicator is hidden
 * first in either case.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdController2
import unnamed.Callback3
import unnamed.DecimalUtils
import unnamed.DramaAnalytics
import unnamed.DramaItem
import unnamed.StringDecoder

class AdResultCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : Callback3<AdController2?, Unit> {
    override fun invoke(adController: AdController2?) {
        activity.hideLoading()

        // An ad whose source is null is treated like a missing controller and takes the
        // dialog-only branch.
        if(adController!=null&& adController.getAdInfo().source!=null){
            val ecpm = adController.getAdInfo().ecpm
            DataCenter.Companion.getInstance().dealFanli(
                DecimalUtils.divide2(ecpm, 1000.0).toString(),
                BalanceAddCallback(activity, unLockEpisode, ecpm)
            )
        }else{
            val trackData = DramaAnalytics.TrackData()
            // If the cache, its statistics or the count is null, popCount becomes 2. Otherwise it
            // is the stored count plus one, so 3 earlier ticket additions give 4.
            val userStatisticalData = DataCenter.Companion.getInstance().readBalanceCache()?.userStatisticalData?.totalAddTicketTimes
            trackData.dramaItem = activity.dramaItem
            trackData.moduleName = activity.moduleName
            trackData.moduleOrder = activity.moduleOrder
            trackData.searchKeywords = activity.searchKeywords
            trackData.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            trackData.popButton = ""
            trackData.showPopup = false
            trackData.popCount = (userStatisticalData ?: 1) + 1

            // TicketCheckCallback or TicketRewardCallback later sends an extended copy of this
            // record and clears it.
            activity.lastUnlockDramaDialogShowTrack50Data = trackData
            DramaAnalytics.trackPopupData(trackData)
            // Resets any balance left by an earlier ad, so this unlock shows none.
            activity.unlockDramaDialog.addBalance = ""

            // Mode 1 is used only when there is no ksDramaPlayFragment and the user is not in the
            // matched test group. Every other combination uses mode 2.
            if (activity.ksDramaPlayFragment == null && !UserGroupTestManager.instance.matchesGroupTag()) {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 1)
            } else {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 2)
            }
        }
    }
}
