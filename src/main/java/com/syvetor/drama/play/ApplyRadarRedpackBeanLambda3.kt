/*
 * Shows an animated loading view and asks the presenter to load the radar red packet ad. The
 * resulting AdController2, or null, is then passed to the caller's callback p1.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.AdController2
import unnamed.StringDecoder

internal class ApplyRadarRedpackBeanLambda3(private val activity: DramaPlayActivity) : Lambda<Unit>(1),
    Function1<Function1<AdController2?, Unit>, Unit> {
    override fun invoke(p1: Function1<AdController2?, Unit>) {
        activity.showLoadingWithAni()
        ((activity.presenter) as DramaPlayPresenter).loadRadarRedpackAd {
            // On null, the loading view switches to a decoded message through showLoadingAutoHide
            // before p1(null). p1 runs on both paths, so the caller must handle null.
            if (it == null) {
                activity.showLoadingAutoHide(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                p1(null)
            } else {
                // Loading is hidden before p1 receives the controller.
                activity.hideLoading()
                p1(it)
            }
        }
    }
}
