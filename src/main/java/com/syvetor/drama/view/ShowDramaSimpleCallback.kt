/*
 * Listens to an ad controller's events for the owner. Closing or showing an ad clears the loading
 * state and asks the controller to show an ad in the owner's activity, while unavailability or an
 * error clears loading and sends the owner to watch instead; the start event adds nothing beyond
 * the base behaviour.
 */
package com.syvetor.drama.view

import unnamed.AdController2
import unnamed.AdListener4
import unnamed.ChannelInfo
import unnamed.StringDecoder

class ShowDramaSimpleCallback(
    private val owner: NewUserTipView,
    private val controller: AdController2
) : AdListener4() {
    override fun onAdClosed() {
        super.onAdClosed()
        owner.resetLoadingOf()
        controller.showAd(owner.getActivityOf())
    }

    override fun onAdNotAvailable() {
        super.onAdNotAvailable()
        owner.resetLoadingOf()
        owner.goToWatch()
    }

    override fun onAdError(error: String?) {
        super.onAdError(error)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error
        owner.resetLoadingOf()
        owner.goToWatch()
    }

    override fun onAdStart() {
        super.onAdStart()
    }

    override fun onAdShown(info: ChannelInfo?) {
        super.onAdShown(info)
        owner.resetLoadingOf()
        controller.showAd(owner.getActivityOf())
    }
}
