package com.syvetor.drama.play

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.alibaba.android.arouter.exception.HandlerException
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertNull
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
import unnamed.AppSdk
import unnamed.DramaDetail
import unnamed.DramaItem
import unnamed.HeldAuth
import unnamed.MmkvProvider2
import unnamed.ScriptInfo
import unnamed.UserInfo3
import unnamed.UserProfile
import unnamed.WithdrawGuideEvent

/**
 * The play fragments' events as the play page hands them on (its listener; DramaPlayCallBack for locked episodes,
 * a watched episode's award and the drama's end), and the page's return from the withdraw guide. The backend is a
 * silent socket on this machine; the user's tickets and config stand in the cache as just loaded.
 */
@RunWith(RobolectricTestRunner::class)
class DramaPlayCallBackTest {

    @Before
    fun setUp() {
        HeldAuth.hold() // the data center's requests wait on the auth info a successful fetch leaves
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:$port/"
    }

    // one backend for the class (the app keeps the first base URL it reads) and the requests it got
    companion object {
        private val requests = AtomicInteger()
        private var centerAsked = false
        private val port: Int by lazy {
            val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
            Thread { while (true) socket.accept().use { requests.incrementAndGet(); it.getInputStream().read(ByteArray(8192)) } }
                .apply { isDaemon = true }.start()
            socket.localPort
        }
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun assertHiddenRouteStop(action: () -> Unit) {
        try {
            action()
            fail("a page built from a hidden route")
        } catch (e: RuntimeException) {
            var cause: Throwable? = e
            while (cause != null && cause !is HandlerException) cause = cause.cause
            assertTrue(cause?.message.orEmpty().contains("Parameter is invalid"))
        }
    }

    private fun tickets(count: Int) {
        MmkvProvider2.getMmkv("").encode("", "{\"currMovieTicket\":$count,\"totalMovieTicket\":$count}")
        DataCenter.instance.configTime = SystemClock.elapsedRealtime()
        for ((name, value) in listOf("cachedConfig" to UserInfo3.UserStatistics(), "activityInfo" to UserInfo3.ConfigInfo())) {
            DataCenter::class.java.getDeclaredField(name).apply { isAccessible = true }.set(DataCenter.instance, value)
        }
        DataCenter.instance.carouselResponse = UserInfo3.MemberInfo().apply { userMemberInfo = UserInfo3.MemberInfo.MemberUserInfo() }
    }

    // the page as started by an intent; it stops at the Pangle play fragment's hidden route
    private fun openPage(): DramaPlayActivity {
        DataCenter.instance.configTime = SystemClock.elapsedRealtime() // the page's start asks for no config
        val controller = Robolectric.buildActivity(DramaPlayActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity::class.java).putExtra("", "4021"))
        assertHiddenRouteStop { controller.create() }
        // the one config request, the center's as it is created (first test), has ended: its error path resets the tickets
        if (!centerAsked) awaitMain { requests.get() > 0 && !DataCenter.instance.configLoading.get() }
        centerAsked = true
        return controller.get()
    }

    // the listener the page hands to its play fragment
    private fun listener(activity: DramaPlayActivity) = DramaPlayActivity::class.java.getDeclaredField("dramaPlayCallBack")
        .apply { isAccessible = true }.get(activity) as DramaPlayActivity.MovieTicketActionListener

    /**
     * A locked episode from a play fragment (CSJ: onEpisodeLocked; the CSJ widget's reward unlock: onRewardUnlock) goes
     * through the member check to the page's ticket check: a ticket opens the episode, none offers the unlock dialog.
     */
    @Test
    fun aLockedEpisodeFromThePlayFragmentReachesTheTicketCheck() {
        val activity = openPage()
        val episode = DramaItem.Episode.create(2, true)
        unnamed.StartWork.await() // the start's launch count lands in the tickets' slot first
        tickets(1)
        listener(activity).onEpisodeLocked(episode)
        awaitMain { activity.isWithdrawGuideTest3CurrentEpisode === episode }

        tickets(0)
        listener(activity).onRewardUnlock(DramaItem.Episode.create(3, true))
        awaitMain { activity.unlockDramaDialog.isShowing }
    }

    /**
     * An episode watched to the threshold (the play fragment's watch report answered: viewDrama1CallFinish) asks for
     * the award after it while the user's first-unlock award is due: the award's claim reaches the backend (a socket
     * here); it answers nothing, so no award dialog shows.
     */
    @Test
    fun anEpisodeWatchedToTheThresholdAsksForTheAward() {
        val activity = openPage()
        tickets(0)
        MmkvProvider2.getMmkv("").encode("", "{\"firstUnlockAwardStatus\":1,\"balanceInfo\":{\"balance\":1}}")
        activity.dramaItem = DramaItem()
        try {
            val before = requests.get()
            listener(activity).viewDrama1CallFinish(2)
            awaitMain { com.syvetor.drama.util.UserUtil.redPocketShow == false && requests.get() > before }
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
            assertNull(activity.successMovieTicketDramaDialog)
        } finally {
            com.syvetor.drama.util.UserUtil.redPocketShow = null
            DataCenter::class.java.getDeclaredField("errorCode").apply { isAccessible = true }.set(DataCenter.instance, null)
        }
    }

    @Test
    fun theDramasEndOffersTheDramaOverDialogWhoseOpenButtonLeadsToTheNextDrama() {
        val activity = openPage()
        tickets(0)
        val drama = DramaItem()
        listener(activity).onPlayComplete(drama)
        awaitMain { activity.dramaOverDramaDialog.isShowing }
        assertSame(drama, activity.dramaOverDramaDialog.drama)

        // the next drama's page is built from a hidden route: the accepted stop
        assertHiddenRouteStop { activity.dramaOverDramaDialog.findViewById<View>(R.id.iv_open)!!.performClick() }
        assertTrue(!activity.dramaOverDramaDialog.isShowing)
    }

    /**
     * Back from the withdraw guide (WithdrawGuideEvent) the page's balance view enters and the guided episode's
     * ticket is asked for again: with none left, the unlock dialog is offered.
     */
    @Test
    fun backFromTheWithdrawGuideTheGuidedEpisodesTicketIsAskedForAgain() {
        val activity = openPage()
        val episode = DramaItem.Episode.create(2, true)
        tickets(1)
        activity.presenter.useMovieTicket(episode, UserProfile())
        awaitMain { activity.isWithdrawGuideTest3CurrentEpisode === episode }

        tickets(0)
        EventBus.getDefault().post(WithdrawGuideEvent())
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity)
        awaitMain { activity.unlockDramaDialog.isShowing }
        assertSame(activity.unlockDramaDialog, ShadowDialog.getLatestDialog())
    }

    /**
     * An award in the withdraw operate mode (4): its success dialog shows (by the new-user guide and the withdraw
     * state); closing it hands the award to the page's balance view, whose animation stops at a hidden colour string
     * (the accepted stop before the level-up step).
     */
    @Test
    fun anAwardsSuccessDialogHandsTheAwardToTheBalanceView() {
        val activity = openPage()
        // an earlier page's ask for the mode (none set then) lands first (the pool's work, then its answer), the launch count before the tickets
        unnamed.StartWork.await()
        tickets(0)
        shadowOf(Looper.getMainLooper()).idle()
        val mode = com.syvetor.drama.util.OperateModeUtil::class.java.getDeclaredField("operateMode").apply { isAccessible = true }
        mode.set(null, 4)
        try {
            activity.receiveAward1Success(1, DramaDetail())
            awaitMain { activity.successMovieTicketDramaDialog?.isShowing == true }
            try {
                activity.successMovieTicketDramaDialog!!.findViewById<View>(R.id.iv_close)!!.performClick()
                fail("the balance view's award colour is a hidden string")
            } catch (e: StringIndexOutOfBoundsException) {
                assertTrue(e.stackTrace.any { it.className == DramaBalanceView1::class.java.name })
            }
        } finally {
            mode.set(null, 0)
        }
    }

    /** An award in the membership operate mode (2): its success dialog is the second one, laid out as its code reads it. */
    @Test
    fun anAwardInTheMembershipModeShowsTheSecondSuccessDialog() {
        val activity = openPage()
        tickets(0)
        val mode = com.syvetor.drama.util.OperateModeUtil::class.java.getDeclaredField("operateMode").apply { isAccessible = true }
        mode.set(null, com.syvetor.drama.util.OperateModeUtil.VIP_MODE)
        try {
            // the award's detail carries its drama, as ReceiveAwardDetailCallback hands it on
            activity.receiveAward1Success(1, DramaDetail().apply { userRank = DramaItem().apply { gzdpDrama = ScriptInfo() } })
            awaitMain { activity.successMovieTicketDramaDialog2.isShowing }
            assertSame(activity.successMovieTicketDramaDialog2, activity.successMovieTicketDramaDialog)
        } finally {
            mode.set(null, 0)
        }
    }
}
