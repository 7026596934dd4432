package com.syvetor.drama.a.style

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdController2Test
import unnamed.AdListener4
import unnamed.AdPositionCache
import unnamed.AdLoaderFactory5
import unnamed.BaiduAdInitializer
import unnamed.ChannelInfo
import com.talratra.guang.adcore.ad.data.PositionConfigBean

/**
 * An interstitial on its transparent page (CPOnSPage.start, as the play page and ACompareLoadCenter.showPage open
 * it): the page asks AdController2 for the position's ad and reports back to its caller; ACompareLoadCenter loads its
 * positions side by side and reports once all have answered. No platform source stands under the names the stored
 * configs give (they are hidden strings at start), so every chain is empty and the answers are failures, unless a
 * case puts a source where start-up would.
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

    @After
    fun takeAwayTheSources() = AdController2Test().takeAwayTheSources()

    private fun storedConfig(position: String, platform: String = "CSJ", type: Int = 4) {
        AdPositionCache.savePositionConfig(position, PositionConfigBean().apply {
            adConfig = arrayListOf(PositionConfigBean.PositionConfigItem().apply {
                adPlatform = platform
                adId = "$platform-$position"
                adType = type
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

        override fun onVideoShow() {
            events += "shown"
        }

        override fun onFailed(channelInfo: ChannelInfo?) {
            events += "error:${channelInfo?.code}"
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

    /** A Baidu full-screen video (type 14) on the page, watched to its end: heard loaded, shown, closed, no error; the page then ends at its close button. */
    @Test
    fun aBaiduFullScreenVideoWatchedToItsEndClosesThePage() {
        AdController2Test.putSource("Baidu", BaiduAdInitializer(), AdLoaderFactory5::class.java)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        storedConfig("7242", "Baidu", 14)
        val events = mutableListOf<String>()
        CPOnSPage.start(host, "7242", recorder(events))
        // the position and the cancel flag go under the same hidden key (""): the position is put back over the flag
        val intent = shadowOf(host).nextStartedActivity.putExtra("", "7242")
        val page = Robolectric.buildActivity(CPOnSPage::class.java, intent).setup().get()
        // the video plays to its end and closes (the page takes that close as the video's end, callOnVideoFinish);
        // the page then ends at its close button, shown since the video's show
        awaitMain { "shown" in events }
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.iv_close)!!.performClick()
        assertEquals(listOf("loaded", "shown", "closed"), events)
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
