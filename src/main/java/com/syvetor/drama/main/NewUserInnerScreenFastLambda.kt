/*
 * Requests an ad through the controller, using the config's first-ad timeout when it is positive
 * and the controller's default request otherwise.
 */
package com.syvetor.drama.main

import unnamed.AdController2
import unnamed.UserInfo3

class NewUserInnerScreenFastLambda(
    private val adController: AdController2
) : Function1<UserInfo3.FastAdConfig?, Unit> {
    override fun invoke(fastAd: UserInfo3.FastAdConfig?) {
        val firstAdTimeoutSec = fastAd?.firstAdTimeoutSec ?: 0.0

        if (firstAdTimeoutSec > 0) {
            // Adds one second of margin and converts to milliseconds; for example, 2.5 seconds
            // becomes 3500.
            adController.requestAd(((firstAdTimeoutSec + 1) * 1000).toLong())
        } else {
            adController.requestAdDefault()
        }
    }
}
