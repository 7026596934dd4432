package com.syvetor.drama.a.style

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.syvetor.drama.a.ACompareLoadCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdListener4
import unnamed.AdPositionCache
import com.talratra.guang.adcore.ad.data.PositionConfigBean

/**
 * An interstitial on its transparent page (CPOnSPage.start, as the play page and ACompareLoadCenter.showPage open
 * it): the page asks AdController2 for the position's ad and reports back to its caller; ACompareLoadCenter loads its
 * positions side by side and reports once all have answered. No platform source stands under the names the stored
 * configs give (they are hidden strings at start), so every chain is empty and the answers are failures.
 */
@RunWith(RobolectricTestRunner::class)
class CPOnSPageTest {

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun storedConfig(position: String) {
        AdPositionCache.savePositionConfig(position, PositionConfigBean().apply {
            adConfig = arrayListOf(PositionConfigBean.PositionConfigItem().apply {
                adPlatform = "CSJ"
                adId = "csj-$position"
                adType = 4
            })
            bidConfigs = ArrayList()
        })
    }

    private fun recorder(events: MutableList<String>) = object : AdListener4() {
        override fun onAdLoaded() {
            events += "loaded"
        }

        override fun onAdFailed(message: String?) {
            events += "failed"
        }

        override fun onClose() {
            events += "closed"
        }
    }

    @Test
    fun anInterstitialWithNoAdClosesItsPageAndTellsTheCaller() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        storedConfig("7007")
        val events = mutableListOf<String>()
        CPOnSPage.start(host, "7007", recorder(events))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CPOnSPage::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(CPOnSPage::class.java, intent).setup().get()
        awaitMain { events.isNotEmpty() }
        assertEquals(listOf("failed"), events)
        assertTrue(page.isFinishing)
    }

    @Test
    fun theLoadCenterAnswersOnceAllItsPositionsHaveAnswered() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        storedConfig("7008")
        storedConfig("7009")
        val events = mutableListOf<String>()
        val config = ACompareLoadCenter.LoadConfig().apply {
            activity = host
            prices = mapOf(
                "7008" to ACompareLoadCenter.LoadConfig.PriceRule(),
                "7009" to ACompareLoadCenter.LoadConfig.PriceRule().apply { ratio = 2.0 })
            listener = recorder(events)
        }
        ACompareLoadCenter.instance.preload(config)
        awaitMain { events.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failed"), events)

        // with nothing loaded, showing the center's pick reports an error instead of opening a page
        ACompareLoadCenter.instance.showPage(config)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }
}
