/*
 * Builds an ad load configuration from the fetched fast-ad config and preloads it through
 * ACompareLoadCenter. The withdrawGuideTest value picks the branch: code 1002 or 1004 fills a
 * two-entry price rule map, one provider at ratio 1.0 and one at the config's reward-video eCPM
 * discount, while any other value leaves the map empty. The listener attached to the configuration
 * then drives the owner: closing the ad shows the page and unregisters the configuration, while
 * unavailability, an error or a shown ad clears the loading state and sends the owner to watch.
 */
package com.syvetor.drama.view

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.ACompareLoadCenter.LoadConfig
import com.syvetor.drama.util.UserUtil
import unnamed.AdListener4
import unnamed.ChannelInfo
import unnamed.UserInfo3.FastAdConfig
import unnamed.NumberParser
import unnamed.StringDecoder

class ShowDramaAConfigCallback(
    private val owner: NewUserTipView,
    private val withdrawGuideTest: Int
) : Function1<FastAdConfig?, Unit> {
    override fun invoke(p1: FastAdConfig?) {
        val loadConfig = LoadConfig()
        // LinkedHashMap keeps insertion order, so the ratio 1.0 provider comes before the
        // discounted one when the map is iterated.
        val priceRuleMap: MutableMap<String, LoadConfig.PriceRule> = LinkedHashMap()
        when {
            // Only the first matching check runs, so a value satisfying both checks takes this
            // branch.
            UserUtil.isCode1002(withdrawGuideTest) -> {
                val provider1ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val priceRule1 = LoadConfig.PriceRule()
                priceRule1.ratio = 1.0
                priceRuleMap[provider1ID] = priceRule1
                val provider2ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val priceRule2 = LoadConfig.PriceRule()
                // A null config passes null to the parser; the second argument is 1 here and 0 in
                // the 1004 branch, the only difference between the branches.
                priceRule2.ratio = NumberParser.parseDoubleAt(p1?.rewardVideoEcpmDiscount, 1)
                priceRuleMap[provider2ID] = priceRule2
                val name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val ratio = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + NumberParser.parseDoubleAt(p1?.rewardVideoEcpmDiscount, 1)
            }
            UserUtil.isCode1004(withdrawGuideTest) -> {
                val provider1ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val priceRule1 = LoadConfig.PriceRule()
                priceRule1.ratio = 1.0
                priceRuleMap[provider1ID] = priceRule1
                val provider2ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val priceRule2 = LoadConfig.PriceRule()
                priceRule2.ratio = NumberParser.parseDoubleAt(p1?.rewardVideoEcpmDiscount, 0)
                priceRuleMap[provider2ID] = priceRule2
                val name = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val ratio = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + NumberParser.parseDoubleAt(p1?.rewardVideoEcpmDiscount, 0)
            }
        }
        // Prices are set whichever branch ran; with neither code matching, the map stays empty.
        loadConfig.prices = priceRuleMap
        loadConfig.activity = owner.getActivityOf()
        loadConfig.listener = object : AdListener4() {
            override fun onAdClosed() {
                super.onAdClosed()
                owner.resetLoadingOf()
                // Closing resets loading first, then shows the page with this configuration, and
                // only afterwards unregisters it.
                ACompareLoadCenter.instance.showPage(loadConfig)
                ACompareLoadCenter.instance.unregister(loadConfig)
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
                // The start event alone leaves loading untouched and asks the owner to check
                // whether to show a toast.
                owner.checkShowToastOf()
            }

            override fun onAdShown(info: ChannelInfo?) {
                super.onAdShown(info)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info?.name
                owner.resetLoadingOf()
                owner.goToWatch()
            }
        }
        // Results arrive only through the listener above, so nothing after this call depends on
        // the load.
        ACompareLoadCenter.instance.preload(loadConfig)
    }
}
