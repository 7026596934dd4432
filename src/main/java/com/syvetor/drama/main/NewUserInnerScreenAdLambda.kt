/*
 * Callback run with the fast-ad config that decides whether to show the loaded ad, and when. It
 * compares the controller's ad price against the config's minimum eCPM. It then waits out whatever
 * remains of the presenter's delay, measured from its start time, before acting. If the price
 * passes, the optional callback is told true and the ad is shown on the activity; otherwise the
 * callback is told false.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.blankj.utilcode.util.TimeUtils

import unnamed.AdController2
import unnamed.DelayedRunner
import unnamed.StringDecoder
import unnamed.UserInfo3

class NewUserInnerScreenAdLambda(
    private val adController: AdController2,
    private val presenter: DramaMainPresenter,
    private val showAdCallback: Function1<Boolean, Unit>?,
    private val activity: Activity
) : Function1<UserInfo3.FastAdConfig?, Unit> {
    override fun invoke(fastAd: UserInfo3.FastAdConfig?) {
        // A missing config gives a minimum of 0.0, and because the check below uses >=, a price
        // equal to the minimum still shows the ad.
        val firstAdMinEcpm = fastAd?.firstAdMinEcpm ?: 0.0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adController.adInfo.price + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstAdMinEcpm
        val currentMillis = System.currentTimeMillis()
        // Remaining wait is the presenter's delay minus the time already elapsed since startTime.
        // For example, delayMillis 3000 with 1200 ms elapsed gives 1800, while 4000 ms elapsed
        // gives -1000, so the branch acts at once.
        val waitMillis = presenter.delayMillis - (System.currentTimeMillis() - presenter.startTime)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val layerMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(presenter.startTime) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(
            currentMillis
        ) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + waitMillis + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        if (adController.adInfo.price >= firstAdMinEcpm) {
            if (waitMillis > 0) {
                // The price decision is made now, but the callback and showAd run only after
                // DelayedRunner fires, so the activity is used at that later moment.
                DelayedRunner.postDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val adInfoText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adController.adParams.positionId
                    showAdCallback?.invoke(true)
                    adController.showAd(activity)
                }, waitMillis)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val timerStartText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adController.adParams.positionId
                showAdCallback?.invoke(true)
                adController.showAd(activity)
            }
        } else {
            if (waitMillis > 0) {
                DelayedRunner.postDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    showAdCallback?.invoke(false)
                }, waitMillis)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                showAdCallback?.invoke(false)
            }
        }
    }
}
