/*
 * Starts a red-packet ad watch for the reward's activity type behind an animated loading state.
 * The presenter gets two callbacks: one that hides loading, and one for the result. A null result
 * shows a loading message that hides itself after one second. A non-null result is forwarded to
 * the caller's start function and tracked.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.ActivityReward
import unnamed.Callback3
import unnamed.DramaAnalytics
import unnamed.NoArgFunction
import unnamed.PlayStateEvent
import unnamed.StringDecoder

class ShowRedpackLoadingCallback(
    private val activity: DramaPlayActivity,
    private val progressRedpackBean: ActivityReward
) : Callback3<Callback3<String, Unit>, Unit> {
    override operator fun invoke(startWatchVideoFunction: Callback3<String, Unit>) {
        activity.showLoadingWithAni()
        val presenter = activity.presenter
        presenter.watchRedEnvelopeAd(progressRedpackBean.activityType, -2, {
            activity.hideLoading()
        }, {
            if (it == null) {
                activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Clearing pending messages first leaves only this newest one-second hide queued.
                activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                activity.loadingV2DialogNoADHandler.postDelayed({
                    activity.hideLoading()
                }, 1000)
            } else {
                activity.hideLoading()
                startWatchVideoFunction.invoke(it)
                DramaAnalytics.trackRedpacketFloat(
                    activity.dramaItem,
                    activity.moduleName,
                    activity.moduleOrder,
                    activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    it
                )
            }
            // Posts play state 0 after either result branch, null or not.
            EventBus.getDefault().post(PlayStateEvent(0))
        })
    }
}
