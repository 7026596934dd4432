/*
 * Runs the red envelope ad flow for the bound ActivityInfo. It shows an animated loader, then asks
 * the presenter to watch the ad with that info's activityType and the given p1. The first
 * presenter callback only hides the loader, and the second handles the result string. A
 * PlayStateEvent(0) is posted on the default EventBus on every result.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityInfo
import unnamed.PlayStateEvent
import unnamed.StringDecoder

internal class ApplyRadarRedpackBeanLambda4(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: ActivityInfo
) :
    Lambda<Unit>(2),
    Function2<Int, Function1<String?, Unit>, Unit> {
    override fun invoke(p1: Int, p2: Function1<String?, Unit>) {
        activity.showLoadingWithAni()
        (activity.presenter as DramaPlayPresenter).watchRedEnvelopeAd(
            radarRedpackBean.activityType, p1,
            {
                activity.hideLoading()
            },
            {
                // A null result shows a decoded message and schedules it to be hidden after 1000
                // ms. p2 is not called in that case.
                if (it == null) {
                    activity.showLoading(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                    // Clearing pending callbacks first leaves at most one hide task queued. An
                    // earlier timer therefore cannot hide a later message early.
                    activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                    activity.loadingV2DialogNoADHandler.postDelayed(
                        {
                            activity.hideLoading()
                        },
                        1000
                    )
                } else {
                    // On a non-null result, the loader is hidden and the string is passed to p2.
                    activity.hideLoading()
                    p2(it)
                }
                // Sent on both paths. On success it is posted only after p2 returns.
                EventBus.getDefault().post(PlayStateEvent(0))

            }
        )
    }
}
