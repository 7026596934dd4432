package com.syvetor.drama.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.syvetor.drama.datacenter.DataCenter
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import unnamed.ActivityInfo
import unnamed.AdController2
import unnamed.AdController2Test
import unnamed.AdLoaderFactory5
import unnamed.AdPositionCache
import unnamed.AdRequest2
import unnamed.AppSdk
import unnamed.BaiduAdInitializer
import unnamed.MmkvProvider2
import unnamed.RadarRedpackBean
import unnamed.StartWork

/**
 * The radar red packet of the play page: the radar counts its circles, and its scan looks through the ad cache
 * (the ad SDK's cache view in the hub) for an ad whose eCPM the cached index config's judge list calls high; that
 * ad becomes the big packet. Its fanli amount is worked out with a hidden divisor, so the scan ends there (an empty
 * decoded number). The backend is a socket on this machine that answers nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RadarRedPacketsViewTest {

    private var server: ServerSocket? = null
    private val registry = ComponentManager.ComponentRegistry.getInstance()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        server = socket
        Thread {
            while (!socket.isClosed) {
                try {
                    socket.accept().use { it.getInputStream().read(ByteArray(8192)) }
                } catch (e: Exception) {
                    break
                }
            }
        }.apply { isDaemon = true }.start()
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${socket.localPort}/"
        StartWork.await()
        DataCenter.getInstance()
    }

    // The cached index config: an eCPM of 50 or more is high. Its store and key are hidden strings, which every
    // other hidden key shares (DataCenter clears it when made), so it is written again until the scan reads it.
    private fun cacheConfig() = MmkvProvider2.getMmkv("").encode("", "{\"highEcpmJudgeList\":[{\"startVideoTimes\":0," +
        "\"endVideoTimes\":1000,\"ecpm\":\"50\"}],\"userStatisticalData\":{\"dataTime\":${System.currentTimeMillis()}}}")

    @After
    fun tearDown() {
        server?.close()
    }

    private fun radar(found: MutableList<ValidCache>): RadarRedPacketsView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = RadarRedPacketsView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        view.onValidCache = { found.add(it) }
        view.bindActivityInfo(ActivityInfo().apply {
            status = 0
            activityType = 5
            achieveCondition = ActivityInfo.AchieveCondition().apply { requiredCircles = 3; currentCircle = 1; circleTime = 4 }
        })
        return view
    }

    private fun scan(): Throwable? = try {
        repeat(40) {
            cacheConfig()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        null
    } catch (e: Throwable) {
        e
    }

    private fun pocket(view: RadarRedPacketsView) =
        shadowOf(view.findViewById<ImageView>(R.id.iv_red_pocket)!!.drawable).createdFromResId

    @Test
    fun aHighEcpmCachedAdBecomesTheBigPacket() {
        registry.setSyhService { _, _ -> listOf(ValidCache("high", 80.0)) }
        val found = CopyOnWriteArrayList<ValidCache>()
        val view = radar(found)
        try {
            assertEquals(View.VISIBLE, view.visibility)
            assertEquals("1/3", view.findViewById<TextView>(R.id.tv_circle)!!.text.toString())

            val end = scan()
            assertEquals("high", found.single().key)
            assertEquals(R.drawable.hh_drama_detail_big_red_pocket, pocket(view))
            assertTrue("the scan ends at the hidden fanli divisor", end is NumberFormatException || end?.cause is NumberFormatException)
        } finally {
            RadarRedPacketsCenter.getInstance().stop()
        }
    }

    @Test
    fun aLowEcpmCachedAdIsSeenButGivesNoPacket() {
        registry.setSyhService { _, _ -> listOf(ValidCache("low", 10.0)) }
        val found = CopyOnWriteArrayList<ValidCache>()
        val view = radar(found)
        try {
            assertEquals(null, scan())
            assertEquals("low", found.single().key)
            assertEquals(R.drawable.hh_drama_detail_red_pocket, pocket(view))
            assertTrue(!RadarRedPacketsCenter.getInstance().hasRedPacket())
        } finally {
            RadarRedPacketsCenter.getInstance().stop()
        }
    }

    /** Stopping the scan takes away what it had posted: the next timed scan, and the scan a resume posts. */
    @Test
    fun aStoppedScanScansNoMore() {
        registry.setSyhService { _, _ -> listOf(ValidCache("low", 10.0)) }
        val found = CopyOnWriteArrayList<ValidCache>()
        radar(found)
        val center = RadarRedPacketsCenter.getInstance()
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals("the start's scan", 1, found.size)
            center.resume()
            center.stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            assertEquals("no scan after the stop", 1, found.size)
        } finally {
            center.stop()
        }
    }

    /**
     * A tap on the play page's radar with no packet waiting loads the page's radar ad (the presenter's preload worker,
     * here on a position of the test's own with one Baidu reward unit at 80.0, loaded through the position's chain):
     * its fanli (price / 1000) is worked out on the cached balance and offered as the big packet, whose animation ends
     * on a hidden colour; the circle's balance callback answers the ad's price. (With no ad answered the tap plays the
     * cirque: DramaPlayActivityTest.)
     */
    @Test
    fun aTapWithALoadedAdOffersItsFanliAsTheBigPacket() {
        AdController2Test.putSource("Baidu", BaiduAdInitializer(), AdLoaderFactory5::class.java)
        AdPositionCache.savePositionConfig("6030", PositionConfigBean().apply {
            showLimit = 5 // a priced ad loads with a daily show limit
            adConfig = arrayListOf(PositionConfigBean.PositionConfigItem()
                .apply { adType = 6; adId = "baidu-reward-7"; adPlatform = "Baidu"; thirdEcpm = 80.0 })
            bidConfigs = arrayListOf()
        })
        val app = RuntimeEnvironment.getApplication()
        // a Pangle drama builds its play fragment from a hidden route: the start stops there, the page made
        val activity = Robolectric.buildActivity(DramaPlayActivity::class.java,
            Intent(app, DramaPlayActivity::class.java).putExtra("", "4021")).apply { runCatching { create() } }.get()
        StartWork.await()
        val presenter = activity.presenter
        // the page's radar ad (the preload worker) as the presenter makes it, on the test's position
        val radarAd = DramaPlayPresenter::class.java.getDeclaredMethod("getPreloadAd").apply { isAccessible = true }
        DramaPlayPresenter::class.java.declaredFields.first { it.isAccessible = true; it.get(presenter) === radarAd.invoke(presenter) }
            .set(presenter, AdController2(AdRequest2().apply { setActivity(activity); setAdPosition("6030") }))
        activity.applyRadarRedpackBean(RadarRedpackBean().apply {
            status = 0
            activityType = 5
            achieveCondition = ActivityInfo.AchieveCondition().apply { requiredCircles = 3; currentCircle = 1; circleTime = 4 }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.findViewById<RadarRedPacketsView>(R.id.double_it_red_envelope_view_large_rebate_model)!!
        val ended = CopyOnWriteArrayList<Throwable>()
        val crashes = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> ended.add(e) }
        try {
            // the balance as the index answer cached it, read once; then out of the slot the ad load's bid records read
            MmkvProvider2.getMmkv("").encode("", "{\"balanceInfo\":{\"balance\":3.5}}")
            DataCenter.getInstance().loadBalanceInfo {}
            StartWork.await()
            MmkvProvider2.getMmkv("").removeValueForKey("")
            view.findViewById<View>(R.id.iv_radar_red_envelope_cirque_view)!!.performClick()
            AdController2Test.await { ended.isNotEmpty() }
            // the data center's fanli answer (on its pool) shows the big packet, whose animation starts on the hidden colour
            val path = ended.single().stackTrace.map { "${it.className.substringAfterLast('.')}.${it.methodName}" }
            assertTrue(path.toString(), path.containsAll(listOf("RadarRedPacketsView.startRadarRedPacketAni",
                "RadarRedPacketsView.showBigPacket", "RadarRedPacketsView\$FanliCallback.invoke")))
            val ecpm = CopyOnWriteArrayList<String>()
            view.onBalanceCallback!!.invoke { ecpm.add(it) }
            assertEquals(listOf("80.0"), ecpm)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashes)
            RadarRedPacketsCenter.getInstance().stop()
            StartWork.await()
            AdController2Test().takeAwayTheSources()
        }
    }
}
