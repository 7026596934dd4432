package com.syvetor.drama.play

import android.app.Activity
import android.content.Context
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AdController2
import unnamed.AdController2Test
import unnamed.AdListener4
import unnamed.AdLoaderFactory5
import unnamed.AdLoaderPool
import unnamed.AdPositionCache
import unnamed.AdRequest2
import unnamed.AppSdk
import unnamed.BaiduAdInitializer
import unnamed.ChannelInfo
import unnamed.DramaItem
import unnamed.HeldAuth
import unnamed.IDramaPlayView
import unnamed.MmkvProvider2
import unnamed.RewardVideoSource
import unnamed.SilentBackend
import unnamed.StartWork

/**
 * The play page's presenter after an award, with the balance as cached from the backend's last answer (the backend
 * here is a silent socket on this machine; the cache's store and key are hidden strings).
 */
@RunWith(RobolectricTestRunner::class)
class DramaPlayPresenterTest {

    @Before
    fun setUp() {
        HeldAuth.hold() // the data center's requests wait on the auth info a successful fetch leaves
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        Thread { while (true) socket.accept().use { it.getInputStream().read(ByteArray(8192)) } }
            .apply { isDaemon = true }.start()
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${socket.localPort}/"
    }

    private fun reachTimesAfterAward(before: Double): Int? {
        // made first: the data center it asks for writes the hidden cache slot when it is made
        val presenter = DramaPlayPresenter(null)
        // the start's config check takes the auth info on the shared pool first (once a process: a case before may
        // have seen it answered): waits out the pool's work
        StartWork.await()
        MmkvProvider2.getMmkv("").encode("", "{\"balanceInfo\":{\"balance\":6,\"withdrawMinMoney\":5," +
            "\"userWithdrawInfo\":{\"withdrawRatio\":100,\"reachMinWithdrawTimes\":2}}}")
        // the data center answers the load on the shared pool: waits until the pool has run the answer
        presenter.checkWhetherReachWithdrawThreshold(before)
        StartWork.await()
        // takes the balance out of the slot again: the bid record cache a later ad load makes reads it as its records
        MmkvProvider2.getMmkv("").removeValueForKey("")
        return DataCenter.instance.readBalanceCache()?.userWithdrawInfo?.reachMinWithdrawTimes
    }

    /**
     * An award that lifts the balance from below the minimum withdraw amount to it counts one more reach of the
     * threshold, saved with the user's withdraw info (DataCenter.saveWatchProgress); one that started above it doesn't.
     * The threshold check alone: syncBalance's second check loads the cache again, and as the new count can't be
     * written back there (saveWatchProgress's JSON keys are hidden strings), a load after the save puts back the old.
     */
    @Test
    fun anAwardCrossingTheWithdrawMinimumSavesOneMoreReach() {
        assertEquals(3, reachTimesAfterAward(1.0))
        assertEquals(2, reachTimesAfterAward(5.5))
    }

    /**
     * The play page's earn-ad preload (requestAdDefault) pools its ad where screen loads pool theirs: the hub's cache
     * (pause ad, price compare, radar) answers it with its eCPM. The earn position is a hidden string ("", which the
     * preload skips as already asked for): the test gives it its own.
     */
    @Test
    fun theEarnAdPreloadIsAnsweredByTheHubsCacheWithItsEcpm() {
        AdController2Test.gdtPosition("6020", 12, 7.0)
        try {
            val page = Robolectric.buildActivity(Activity::class.java).setup().get()
            val presenter = DramaPlayPresenter(Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(IDramaPlayView::class.java)) { _, m, _ -> if (m.name == "getActivity") page else null } as IDramaPlayView)
            (DramaPlayPresenter::class.java.getDeclaredMethod("getEarnAd").apply { isAccessible = true }
                .invoke(presenter) as AdController2).adParams.adPosition = "6020"
            presenter.preloadEarnAd()
            val syh = ComponentManager.getInstance().syhService
            val end = System.currentTimeMillis() + 30_000
            while (syh.getValidCaches("6020", 5).isEmpty() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            assertEquals(listOf(7.0), syh.getValidCaches("6020", 5).map { it.ecpm })
        } finally {
            StartWork.await()
            SilentBackend.end()
            AdController2Test().takeAwayTheSources()
        }
    }

    /**
     * The play page's earn-ad preload, then the unlock on that position (as watchUnlockMovieSkitAd: the earn worker's
     * load, shown once loaded; here with the screen listener of AdController2Test) on a reward position whose config
     * doesn't enable the session cache: the load is answered by the preloaded ad, and that ad is the one shown (its SDK
     * ad, not a new request), heard once each; the pool is empty after.
     */
    @Test
    fun theUnlockShowsTheEarnAdPreload() {
        AdController2Test.putSource("Baidu", BaiduAdInitializer(), AdLoaderFactory5::class.java)
        AdPositionCache.savePositionConfig("6021", PositionConfigBean().apply {
            adConfig = arrayListOf(PositionConfigBean.PositionConfigItem().apply { adType = 6; adId = "baidu-6"; adPlatform = "Baidu" })
            bidConfigs = arrayListOf()
        })
        try {
            val page = Robolectric.buildActivity(Activity::class.java).setup().get()
            val presenter = DramaPlayPresenter(Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(IDramaPlayView::class.java)) { _, m, _ -> if (m.name == "getActivity") page else null } as IDramaPlayView)
            // the earn worker as the presenter makes it, on the test's position (the earn position is a hidden string)
            val earnAd = DramaPlayPresenter::class.java.getDeclaredMethod("getEarnAd").apply { isAccessible = true }
            val earn = AdController2(AdRequest2().apply { setActivity(page); setAdPosition("6021") })
            DramaPlayPresenter::class.java.declaredFields.first { it.isAccessible = true; it.get(presenter) === earnAd.invoke(presenter) }
                .set(presenter, earn)
            presenter.preloadEarnAd()
            AdController2Test.await { AdLoaderPool.getSessionService().getLoader("6021") != null }
            val preloaded = AdLoaderPool.getSessionService().getLoader("6021")
            val sdkAd = RewardVideoSource::class.java.getDeclaredField("rewardVideoAd").apply { isAccessible = true }
            val preloadedAd = sdkAd.get(preloaded)

            val events = mutableListOf<String>()
            earn.setAdListener(AdController2Test.listener(events))
            earn.loadAd()
            AdController2Test.await { events.isNotEmpty() }
            com.baidu.mobads.sdk.api.RewardVideoAd.rewardNextShow()
            earn.showAdWithTip(page, null)
            AdController2Test.await { events.contains("closed") || events.contains("failed") }
            assertEquals(listOf("loaded", "shown", "reward", "closed"), events)
            assertTrue(preloaded.isExposed())
            assertSame(preloadedAd, sdkAd.get(preloaded))
            assertNull(AdLoaderPool.getSessionService().getLoader("6021"))
        } finally {
            StartWork.await()
            SilentBackend.end()
            AdController2Test().takeAwayTheSources()
        }
    }

    /**
     * Episode unlocks in a row on the play page (watchUnlockMovieSkitAd: the one earn worker, given the unlock's
     * listener and loaded again each time, shows once loaded) on a position of two reward ads, 6.0 and 2.0: the first
     * shows the 6.0 ad and leaves the 2.0 one in the session pool, the second's load is answered from the pool and shows
     * that ad, the third loads again and shows; each unlock hears loaded, shown, reward, closed.
     */
    @Test
    fun unlocksInARowOnTheEarnWorkerEachShowAnAd() {
        AdController2Test.putSource("Baidu", BaiduAdInitializer(), AdLoaderFactory5::class.java)
        AdPositionCache.savePositionConfig("6022", PositionConfigBean().apply {
            showLimit = 5 // a priced ad loads with a daily show limit
            adConfig = arrayListOf(6.0, 2.0).mapTo(ArrayList()) { ecpm -> PositionConfigBean.PositionConfigItem()
                .apply { adType = 6; adId = "baidu-$ecpm"; adPlatform = "Baidu"; thirdEcpm = ecpm } }
            bidConfigs = arrayListOf()
        })
        // the operate mode as OperateModeUtil keeps it once the backend named it: the unlock shows with a tip
        val mode = OperateModeUtil::class.java.getDeclaredField("operateMode").apply { isAccessible = true }
        mode.setInt(null, OperateModeUtil.VIP_MODE)
        try {
            val page = Robolectric.buildActivity(Activity::class.java).setup().get()
            val presenter = DramaPlayPresenter(Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(IDramaPlayView::class.java)) { _, m, _ -> if (m.name == "getActivity") page else null } as IDramaPlayView)
            // the earn worker on the test's position; what each unlock's listener hears is written down and passed on
            val events = mutableListOf<String>()
            val earn = object : AdController2(AdRequest2().apply { setActivity(page); setAdPosition("6022") }) {
                override fun setAdListener(unlock: AdListener4) = super.setAdListener(object : AdListener4() {
                    override fun onAdLoaded() { events.add("loaded"); unlock.onAdLoaded() }
                    override fun onAdFailed(message: String?) { events.add("failed"); unlock.onAdFailed(message) }
                    override fun onAdShowed() { events.add("shown"); unlock.onAdShowed() }
                    override fun onAdRewarded() { events.add("reward"); unlock.onAdRewarded() }
                    override fun onAdClosed() { events.add("closed"); unlock.onAdClosed() }
                    override fun onAdError(info: ChannelInfo?) { events.add("error"); unlock.onAdError(info) }
                })
            }
            val earnAd = DramaPlayPresenter::class.java.getDeclaredMethod("getEarnAd").apply { isAccessible = true }
            DramaPlayPresenter::class.java.declaredFields.first { it.isAccessible = true; it.get(presenter) === earnAd.invoke(presenter) }
                .set(presenter, earn)

            val drama = DramaItem().apply { episodes = (1..12).map { DramaItem.Episode.create(it, true) } }
            val unlocks = (10..12).map { episode ->
                events.clear()
                com.baidu.mobads.sdk.api.RewardVideoAd.rewardNextShow()
                presenter.watchUnlockMovieSkitAd(drama, 0, drama.getEpisode(episode)) {}
                AdController2Test.await { events.any { it in listOf("closed", "failed", "error") } }
                events.toList() to earn.adInfo.ecpm
            }
            val heard = listOf("loaded", "shown", "reward", "closed")
            assertEquals(listOf(heard to 6.0, heard to 2.0, heard to 6.0), unlocks)
        } finally {
            mode.setInt(null, 0)
            StartWork.await()
            SilentBackend.end()
            AdController2Test().takeAwayTheSources()
        }
    }
}
