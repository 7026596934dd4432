package com.syvetor.drama.play

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.exception.HandlerException
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.OperateModeUtil
import com.talratra.guang.adcore.ad.data.PositionConfigBean
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ActivityInfo
import unnamed.AdController2Test
import unnamed.AdLoaderFactory5
import unnamed.AdPositionCache
import unnamed.AdRequest2
import unnamed.AppSdk
import unnamed.BaiduAdInitializer
import unnamed.DramaDetail
import unnamed.DramaItem
import unnamed.HeldAuth
import unnamed.LocalHttpServer
import unnamed.MmkvProvider2
import unnamed.RadarRedpackBean
import unnamed.ScriptInfo
import unnamed.StartWork
import unnamed.UsageStore
import unnamed.UserInfo3

/**
 * The play page as the home, search and notification start it (an intent; its extra keys are hidden strings, "").
 * The backend is a socket on this machine; the user's movie tickets come from its index config, loaded just now
 * and cached (the cache's store and key are hidden strings too).
 */
@RunWith(RobolectricTestRunner::class)
class DramaPlayActivityTest {

    companion object {
        // one backend for the class: the app keeps the first base URL it reads
        private val server by lazy { LocalHttpServer().apply { answer(200, ticketsBody(0)) } }

        private fun ticketsBody(count: Int) = "{\"\":{\"currMovieTicket\":$count,\"totalMovieTicket\":$count}}"
    }

    @Before
    fun setUp() {
        HeldAuth.hold() // the data center's requests wait on the auth info a successful fetch leaves
        // the device info the data layer's requests carry asks for the window service by a hidden name
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        AppSdk.getConfig().baseUrlPrefix = server.baseUrl()
    }

    private fun start(extras: Intent.() -> Unit) = Robolectric.buildActivity(
        DramaPlayActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity::class.java).apply(extras)
    )

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun tickets(count: Int) {
        server.answer(200, ticketsBody(count))
        MmkvProvider2.getMmkv("").encode("", "{\"currMovieTicket\":$count,\"totalMovieTicket\":$count}")
        DataCenter.instance.configTime = SystemClock.elapsedRealtime()
        // the user's statistics and member state (not a member) as the index config gives them
        for ((name, value) in listOf("cachedConfig" to UserInfo3.UserStatistics(), "activityInfo" to UserInfo3.ConfigInfo())) {
            DataCenter::class.java.getDeclaredField(name).apply { isAccessible = true }.set(DataCenter.instance, value)
        }
        DataCenter.instance.carouselResponse = UserInfo3.MemberInfo().apply { userMemberInfo = UserInfo3.MemberInfo.MemberUserInfo() }
    }

    // A Pangle drama (the default source) builds its play fragment from a hidden route: the start stops there,
    // after the page has its layout and presenter
    private fun openPage(): DramaPlayActivity {
        val controller = start { putExtra("", "4021") }
        try {
            controller.create()
            fail("the play fragment was built from a hidden route")
        } catch (e: RuntimeException) {
            var cause: Throwable? = e
            while (cause != null && cause !is HandlerException) cause = cause.cause
            assertTrue(cause?.message.orEmpty().contains("Parameter is invalid"))
        }
        StartWork.await() // the start's launch count lands in the hidden slot the tests keep their values in
        return controller.get()
    }

    @Test
    fun aPangleDramaFromAnIntentStopsAtThePlayFragmentsHiddenRoute() {
        val activity = openPage()
        assertEquals("4021", activity.dramaId)
        assertEquals(1, activity.dramaSourceType)
        assertNotNull(activity.presenter)
        assertNotNull(activity.dramaBalanceView)
    }

    /**
     * A locked episode: with a ticket in hand the presenter opens it on the page; without one the page offers the
     * unlock dialog (to a user who is not a member), whose open button starts the reward video.
     */
    @Test
    fun aLockedEpisodeOpensWithATicketElseTheUnlockDialogIsOffered() {
        val activity = openPage()
        val episode = DramaItem.Episode.create(3, true)

        tickets(1)
        val first = DramaItem.Episode.create(2, true)
        activity.presenter.useMovieTicket(first, null)
        awaitMain { activity.isWithdrawGuideTest3CurrentEpisode === first }

        tickets(0)
        activity.presenter.useMovieTicket(episode, null)
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertSame(activity.unlockDramaDialog, ShadowDialog.getLatestDialog())

        // the dialog's open button starts the reward video for the episode of the drama the play fragment loaded:
        // the page waits on it; the video can't load (its ad positions come from the backend), so the wait ends
        activity.dramaItem = DramaItem()
        activity.unlockDramaDialog.findViewById<View>(R.id.iv_open)!!.performClick()
        awaitMain { (ShadowDialog.getLatestDialog() as? LoadingV2Dialog)?.isShowing == true }
        awaitMain { !ShadowDialog.getLatestDialog().isShowing && !activity.unlockDramaDialog.isShowing }
    }

    /**
     * The unlock dialog with its auto-open countdown on (as the home page's new-user red packet turns it on) counts the
     * configured seconds (the index config's fast-ad config) down and then runs its timeout; shown again, it counts
     * from the start.
     */
    @Test
    fun theUnlockDialogsCountdownStartsAgainWhenItIsShownAgain() {
        val dialog = openPage().unlockDramaDialog
        val fastAd = DataCenter::class.java.getDeclaredField("channelInfo").apply { isAccessible = true }
        fastAd.set(DataCenter.instance, UserInfo3.FastAdConfig().apply { redPacketAutoOpenSec = 2.0 })
        var timeouts = 0
        dialog.openTimeOutRunnable = Runnable { timeouts++ }
        dialog.enableStartOpenTimber(true)
        try {
            dialog.show(DramaItem(), DramaItem.Episode.create(3, true), 1)
            awaitMain { timeouts == 1 && !dialog.isShowing }
            dialog.show(DramaItem(), DramaItem.Episode.create(3, true), 1)
            val timer = dialog.findViewById<TextView>(R.id.timber_tv)!!
            awaitMain { !timer.text.startsWith("2") } // its first second
            assertTrue("one second left, the dialog still up", timer.text.startsWith("1") && dialog.isShowing && timeouts == 1)
        } finally {
            fastAd.set(DataCenter.instance, null)
        }
    }

    /**
     * A splash unlock (watchKPUnlock) asks the backend for the episode's movie ticket; the answer reaches the episode
     * waiting on the Kuaishou page (its reward callback). The backend's answer never counts as success (JsonHttpClient
     * reads status and code under one hidden key), so here the episode is told the unlock failed.
     */
    @Test
    fun aSplashUnlocksTicketAnswerReachesTheWaitingEpisode() {
        val activity = openPage()
        tickets(1)
        activity.dramaItem = DramaItem().apply { episodes = (1..3).map { DramaItem.Episode.create(it, it > 1) } }
        val failed = CopyOnWriteArrayList<Int>()
        activity.ksDramaPlayFragment = KSDramaPlayFragment().apply {
            rewardCallback = object : GZKsContentPage.InteractListener.RewardCallback {
                override fun onRewardArrived() {}
                override fun onRewardFail(code: Int) { failed.add(code) }
            }
        }
        UnlockDialogCallback.watchKPUnlock(activity, 12.0, activity.dramaItem!!.episodes[1])
        awaitMain { failed == listOf(2) }
    }

    /**
     * The radar red packet the presenter hands the page: tapping the radar loads its ad through the page (the loading
     * shows); the ad can't load here (its positions come from the backend), and that answer reaches the radar, which
     * turns again and lets the video play on.
     */
    @Test
    fun tappingTheRadarLoadsItsAdAndTheAnswerReachesTheRadar() {
        val activity = openPage()
        tickets(0)
        activity.applyRadarRedpackBean(RadarRedpackBean().apply {
            status = 0
            activityType = 5
            achieveCondition = ActivityInfo.AchieveCondition().apply { requiredCircles = 3; currentCircle = 1; circleTime = 4 }
        })
        shadowOf(Looper.getMainLooper()).idle()
        try {
            activity.onVideoStatus = 1
            activity.findViewById<View>(R.id.iv_radar_red_envelope_cirque_view)!!.performClick()
            awaitMain { (ShadowDialog.getLatestDialog() as? LoadingV2Dialog)?.isShowing == true }
            awaitMain { activity.onVideoStatus == 0 }
        } finally {
            RadarRedPacketsCenter.getInstance().stop()
        }
    }

    /**
     * A locked episode offered by ad (FastAdConfig): splash unlocks count up; once the count reaches the configured
     * start plus interval, the reward video is forced instead (and only a splash unlock adds to the count).
     */
    @Test
    fun theRewardVideoIsForcedAfterTheConfiguredNumberOfSplashUnlocks() {
        val activity = openPage()
        val config = UserInfo3.FastAdConfig().apply {
            forceViewAdStartRedPacketIndex = 1
            forceViewAdIntervalTimes = 2
        }
        val unlock = UnlockResultHandler(activity, activity, DramaItem.Episode.create(3, true))
        UsageStore.instance.resetLaunchCount()

        unlock(config)
        awaitMain { UsageStore.instance.getLaunchCount() == 1 }
        unlock(config)
        awaitMain { UsageStore.instance.getLaunchCount() == 2 }
        assertTrue(CanNotUserMovieTicketCallback.checkWatchVideo(config))
        unlock(config)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(2, UsageStore.instance.getLaunchCount())
    }

    /**
     * The page's compare center (the unlock-success positions its presenter shows by checkShowUnLockSuccessAd) with a
     * reward video preloaded: one show preloads the unlock-success ad once (its page ad is the one request with a
     * container), though the center relays the exposure under two names and the source reports it again at the close.
     * (The center's position is a hidden string: the page's price rule gets a key of its own.)
     */
    @Test
    fun oneShowOnTheCompareCenterPreloadsTheUnlockSuccessAdOnce() {
        val presenter = openPage().presenter
        AdController2Test.putSource("Baidu", BaiduAdInitializer(), AdLoaderFactory5::class.java)
        AdPositionCache.savePositionConfig("7601", PositionConfigBean().apply {
            adConfig = arrayListOf(PositionConfigBean.PositionConfigItem().apply { adPlatform = "Baidu"; adId = "b"; adType = 6 })
            bidConfigs = ArrayList()
        })
        val field = { name: String -> DramaPlayPresenter::class.java.getDeclaredField(name).apply { isAccessible = true } }
        field("cachedUnlockResult").set(presenter, true) // the user group's answer: every group but 9 and 10 sees it
        val config = field("loadCenter").get(presenter) as ACompareLoadCenter.LoadConfig
        config.prices = mapOf("7601" to config.prices!!.values.first())
        val findTask = ACompareLoadCenter::class.java.getDeclaredMethod("findTask", config.javaClass, Boolean::class.java)
            .apply { isAccessible = true }
        val registry = ComponentManager.ComponentRegistry.getInstance()
        val factory = registry.adFactory
        val made = mutableListOf<AdRequest2>()
        try {
            ACompareLoadCenter.instance.preload(config)
            awaitMain { findTask.invoke(ACompareLoadCenter.instance, config, false) != null }
            registry.adFactory = ComponentManager.AdFactory { made += it; factory.createAdHandle(it) }
            presenter.checkShowUnLockSuccessAd()
            awaitMain { made.isNotEmpty() } // the video's show and close come in one answer of the source
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, made.count { it.container != null })
        } finally {
            registry.adFactory = factory
            AdController2Test().takeAwayTheSources()
        }
    }

    /**
     * The award a watched episode earns (requestPaymentInfo's answer, which the backend can't give as a success here, is
     * handed to the data center's own handlers): the page's success dialog of operate modes 1-3 shows the answer's
     * tickets, award and experience, and with a cash award its money branch.
     */
    @Test
    fun theAwardAnswerReachesTheSuccessDialogOfEachOperateMode() {
        val activity = openPage()
        tickets(0)
        // the balance before the award, as the data center caches it (in the slot the tickets share)
        MmkvProvider2.getMmkv("").encode("", "{\"balanceInfo\":{},\"currMovieTicket\":0,\"totalMovieTicket\":0}")
        val answer = JSONObject().put("", "{\"balance\":12.5,\"totalBalance\":30.0,\"awardBalance\":0.35,\"currMovieTicket\":7," +
            "\"awardMovieTicket\":2,\"userExp\":120,\"awardExp\":15,\"userLevel\":3,\"coinBalance\":0.45}")
        val text = { dialog: android.app.Dialog, id: Int -> dialog.findViewById<TextView>(id)!! }
        val mode = OperateModeUtil::class.java.getDeclaredField("operateMode").apply { isAccessible = true }
        try {
            for ((m, handler) in listOf(1 to "onReceiveAward1", 2 to "onReceiveAward2", 3 to "onReceiveAward1")) {
                mode.setInt(null, m)
                // the page's route (ReceiveAwardDetailCallback): the awarded drama, then the page's success
                val onSuccess = { detail: DramaDetail ->
                    detail.userRank = DramaItem().apply { gzdpDrama = ScriptInfo() }
                    activity.receiveAward1Success(0, detail)
                }
                DataCenter::class.java.getDeclaredMethod(handler, Function1::class.java, Function1::class.java, JSONObject::class.java)
                    .apply { isAccessible = true }.invoke(DataCenter.instance, onSuccess, null, answer)
                val dialog = listOf(activity.successMovieTicketDramaDialog1, activity.successMovieTicketDramaDialog2,
                    activity.successMovieTicketDramaDialog3)[m - 1]
                val shown = listOf(R.id.tv_balance_num, R.id.tv_exp_num, R.id.tv_exp_num2)[m - 1]
                awaitMain { dialog.isShowing && text(dialog, shown).text.isNotEmpty() }
                when (m) {
                    1 -> {
                        assertEquals("2", text(dialog, R.id.tv_tickect_num).text.toString())
                        assertEquals("+.35", text(dialog, R.id.tv_balance_num).text.toString())
                        assertEquals(View.VISIBLE, text(dialog, R.id.tv_balance_num).visibility)
                    }
                    2 -> {
                        assertEquals("+.35", text(dialog, R.id.tv_exp_num).text.toString())
                        assertEquals("+15", text(dialog, R.id.tv_exp_num2).text.toString())
                        assertEquals(View.VISIBLE, text(dialog, R.id.tv_balance_num).visibility)
                    }
                    3 -> assertEquals("+.35", text(dialog, R.id.tv_exp_num2).text.toString())
                }
                dialog.dismiss()
            }
        } finally {
            mode.setInt(null, 0)
        }
    }
}
