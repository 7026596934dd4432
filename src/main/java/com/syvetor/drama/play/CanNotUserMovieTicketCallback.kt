/*
 * Picks how a viewer may unlock an episode when a movie ticket cannot be used, and supplies the
 * ad-based unlock helpers. invoke fetches user statistics from DataCenter, then asks UserUtil
 * whether the user is in the withdraw-guide test group, and does all of its branching inside those
 * two nested callbacks. Members get the unlock dialog with popup tracking. Other users are routed
 * by operate mode and withdraw-guide version to a presenter ad flow, a fast-ad config lookup or
 * the plain unlock dialog. checkWatchVideo tests the cached ticket count and UsageStore's launch
 * count against a FastAdConfig, and watchVideoUnlock plays the unlock ad and resets that launch
 * count when it succeeds.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.DramaAnalytics
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UsageStore
import unnamed.UserInfo3

/**
 * Callback during user movie ticket usage check
 */
class CanNotUserMovieTicketCallback(private val activity: DramaPlayActivity,
                                    private val unLockEpisode: DramaItem.Episode) : (Boolean) -> Unit {

    /**
     * Nothing is shown before both asynchronous callbacks return, so the dialog or ad appears only
     * after the statistics request and the test-group check complete.
     */
    override fun invoke(isMember: Boolean) {
        DataCenter.instance.requestUserStatisticalData { userStatisticalData ->
            UserUtil.instance.isWithdrawGuideTestGroup {
                // The popup event is recorded only for test-group users who have never added a
                // ticket, and it is recorded whether or not the user is a member.
                if (it && userStatisticalData.totalAddTicketTimes == 0) {
                    DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
                }

                if (isMember) {
                    val trackData: DramaAnalytics.TrackData = DramaAnalytics.TrackData()
                    trackData.dramaItem = activity.dramaItem
                    trackData.moduleName = activity.moduleName
                    trackData.moduleOrder = activity.moduleOrder
                    trackData.searchKeywords = activity.searchKeywords
                    trackData.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // popCount reads the balance cache rather than the statistics just fetched; a
                    // cached total of 4 gives 5, and with no cache the fallback 1 gives 2.
                    trackData.popCount = (DataCenter.instance.readBalanceCache()?.userStatisticalData?.totalAddTicketTimes
                        ?: 1) + 1
                    // The same track data is stored on the activity as well as sent to analytics.
                    activity.lastUnlockDramaDialogShowTrack50Data = trackData
                    DramaAnalytics.trackPopupData(trackData)

                    activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 3)
                } else {
                    // Mode 5 goes straight to the presenter's ad unlock, mode 4 is split further
                    // by withdraw-guide version, and any other mode shows the plain unlock dialog.
                    OperateModeUtil.getInstance().getOperateMode { operateMode ->
                        if (operateMode == 5) {
                            // Loading is shown before the ad request, and UnlockAdCallback
                            // receives the episode to unlock.
                            activity.showLoadingWithAni()
                            getPresenter(activity).showUnLockShowKPA(activity, UnlockAdCallback(activity, unLockEpisode))
                        } else if (operateMode == 4) {
                            val withdrawGuideVersion = DataCenter.instance.getWithdrawGuideVersionStartCode()
                            // Versions matching codes 5, 7 or 9 load cached ad prices, codes 6, 8
                            // or 10 fetch the fast-ad config, and any other version shows the
                            // plain dialog.
                            if (UserUtil.instance.isCode5(withdrawGuideVersion) || UserUtil.instance.isCode7(withdrawGuideVersion) || UserUtil.instance.isCode9(withdrawGuideVersion)) {
                                getPresenter(activity).getCachedAdPrices(activity, UnlockDialogCallback(activity, activity, unLockEpisode))
                            } else if (UserUtil.instance.isCode6(withdrawGuideVersion) || UserUtil.instance.isCode8(withdrawGuideVersion) || UserUtil.instance.isCode10(withdrawGuideVersion)
                            ) {
                                DataCenter.instance.getFastAdConfig(UnlockResultHandler(activity, activity, unLockEpisode))
                            } else {
                                activity.unlockDramaDialogShow(unLockEpisode)
                            }
                        } else {
                            activity.unlockDramaDialogShow(unLockEpisode)
                        }
                    }
                }
            }

        }

    }

    companion object {
        private fun getPresenter(activity: DramaPlayActivity) = activity.presenter

        /**
         * Returns true only when the config is non-null, forceViewAdIntervalTimes is non-null,
         * unlockCount is at least the start index, and the launch count reaches start + interval −
         * 1. For example, with start 3, interval 2 and a cached ticket total of 2, unlockCount is
         * 3, so a launch count of 4 or more returns true.
         */
        fun checkWatchVideo(fastAdConfig: UserInfo3.FastAdConfig?): Boolean {
            // Diagnostic messages are assembled along the way but not output
            if (fastAdConfig != null) {
                // A null interval always ends in false, because only the other branch can return
                // true.
                if (fastAdConfig.forceViewAdIntervalTimes == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val intervalMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val intervalMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val startIndexMessage = "" + fastAdConfig.forceViewAdStartRedPacketIndex +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val balanceInfo = DataCenter.instance.readBalanceCache()
                    // With no balance cache the fallback 1 makes unlockCount 2.
                    val amount = balanceInfo?.userStatisticalData?.totalAddTicketTimes ?: 1
                    val unlockCount = amount + 1
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val unlockCountMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + unlockCount +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (unlockCount >= fastAdConfig.forceViewAdStartRedPacketIndex) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val launchCount = UsageStore.instance.getLaunchCount()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val launchCountMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + launchCount
                        // The non-null assertion runs only in the branch where the interval was
                        // already found to be non-null.
                        if (launchCount >= fastAdConfig.forceViewAdStartRedPacketIndex + fastAdConfig.forceViewAdIntervalTimes!! - 1) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            return true
                        } else {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.forceViewAdIntervalTimes +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            }
            return false
        }


        /**
         * Does nothing, and shows no loading, when the activity has no current drama item.
         */
        fun watchVideoUnlock(activity: DramaPlayActivity, dramaItem: DramaItem.Episode) {
            activity.dramaItem?.let {
                activity.showLoadingWithAni()
                getPresenter(activity).watchUnlockMovieSkitAd(
                    it,
                    it.getDramaType(),
                    dramaItem
                ) { isUnlocked ->
                    if (isUnlocked) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Resetting the launch count means checkWatchVideo's launch threshold has
                        // to be reached again before it returns true.
                        UsageStore.instance.resetLaunchCount()
                        activity.hideLoading()
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // On failure an auto-hiding message replaces the loading indicator, so
                        // hideLoading is not called on this path.
                        activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                }
            }
        }
    }

}
