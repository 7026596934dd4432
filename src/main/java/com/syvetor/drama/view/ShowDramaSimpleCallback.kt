package com.syvetor.drama.view

import unnamed.AdController
import unnamed.AdListener
import unnamed.ChannelInfo
import unnamed.StringDecoder

class ShowDramaSimpleCallback(
    private val owner: NewUserTipView,
    private val controller: AdController
) : AdListener() {
    override fun onAdClosed() {
        super.onAdClosed()
        owner.onLoginResult()
        controller.showAd(owner.getActivityOf())
    }

    override fun onAdNotAvailable() {
        super.onAdNotAvailable()
        owner.onLoginResult()
        owner.goToWatch()
    }

    override fun onAdError(error: String?) {
        super.onAdError(error)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error
        owner.onLoginResult()
        owner.goToWatch()
    }

    override fun onAdStart() {
        super.onAdStart()
    }

    override fun onAdShown(info: ChannelInfo?) {
        super.onAdShown(info)
        owner.onLoginResult()
        controller.showAd(owner.getActivityOf())
    }
}
