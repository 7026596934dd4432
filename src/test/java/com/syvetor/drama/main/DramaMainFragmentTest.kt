package com.syvetor.drama.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieTask
import com.alibaba.android.arouter.exception.HandlerException
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.main.MainActivity
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.Executor
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppSdk
import unnamed.HeldAuth
import unnamed.MainTab
import unnamed.NewUserMaskEvent
import unnamed.PermissionManager
import unnamed.PrivacyPolicyManager
import unnamed.SilentBackend

/**
 * The main page as the start shows it: its tab bar switches the page, and a deep link (the launch intent's route,
 * posted by DramaMainBusinessService.onMainResume) switches the tab. The routes it is matched against are hidden
 * strings (""), so every route takes the page to the first tab. (The tab list RequestTabCallback builds ends on
 * Color.parseColor of a hidden colour, "", once the data center knows the source type: the tabs here are built by
 * the test.)
 */
@RunWith(RobolectricTestRunner::class)
class DramaMainFragmentTest {

    companion object {
        private var port = 0
    }

    private var server: ServerSocket? = null

    @Before
    fun setUp() {
        HeldAuth.hold() // the data center's requests wait on the auth info a successful fetch leaves
        // the data layer's device info asks for the window service by its hidden (empty) name; its requests go to a
        // socket on this machine that never answers. The backend address (AppConstants.DEFAULT_PREFIX) is read from
        // the launch configuration once a run: every test's socket takes the first one's port.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        server = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        port = server!!.localPort
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:$port/"
    }

    @After
    fun tearDown() {
        EventBus.getDefault().removeAllStickyEvents()
        holdMode(0)
        // the test's requests end with it (the pool's work first, which may still send some): none reaches the next test
        unnamed.StartWork.await()
        SilentBackend.end()
        server?.close()
    }

    /** MainActivity as the app starts it: the main page comes with the permission page's answer. */
    private fun start(intent: Intent? = null): MainActivity {
        DramaCheckPermissionActivity.mDramaPermissionCallback = null
        // the policy and permission managers read the hidden ("") preference slot where the start's device id report keeps a flag: made before the start
        PrivacyPolicyManager.getInstance()
        PermissionManager.getInstance()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        DramaCheckPermissionActivity.mDramaPermissionCallback?.onReject()
        return activity
    }

    private fun holdMode(mode: Int) =
        OperateModeUtil::class.java.getDeclaredField("operateMode").apply { isAccessible = true }.setInt(null, mode)

    /** A tab as RequestTabCallback builds it; its colours (hidden strings in the program) are the test's own. */
    private fun tab(title: String) = MainTab(Fragment()).apply {
        setTitle(title)
        setSelectedColor(Color.RED)
        setUnselectedColor(Color.GRAY)
        setSelectedIcon(R.drawable.drama_main_tab_icon_home_selected)
        setUnselectedIcon(R.drawable.drama_main_tab_icon_home_unselected)
    }

    @Test
    fun theTabBarSwitchesThePageAndADeepLinkSwitchesTheTab() {
        val first = start()
        val page = first.supportFragmentManager.findFragmentById(R.id.main_page_container) as DramaMainFragment
        page.showTabPage(listOf(tab("home"), tab("welfare"), tab("mine")))
        val pager = page.requireView().findViewById<ViewPager2>(R.id.view_pager)!!
        val bar = page.requireView().findViewById<RecyclerView>(R.id.weather_tab_container)!!
        bar.measure(1080, 168)
        bar.layout(0, 0, 1080, 168)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, bar.adapter!!.itemCount)

        bar.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        // the app opened by a deep link: the route travels in the launch intent under its (hidden) extra key
        val deepLink = Intent(first, MainActivity::class.java).putExtra("", "drama/main?tab=home")
        start(deepLink)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
    }

    /** The new-user flow of the lottery-withdraw mode: the main page opens with the new-user red pocket dialog. */
    @Test
    fun aNewUserInTheLotteryWithdrawModeIsShownTheRedPocket() {
        holdMode(OperateModeUtil.LOTTERY_WITHDRAW_MODE)
        // the first-unlock award status of the index answer as the data center keeps it: not yet received
        DataCenter::class.java.getDeclaredField("errorCode").apply { isAccessible = true }.set(DataCenter.instance, 1)

        // the backend stays silent: the tabs wait for its answer (the error path's test takes them to their end)
        start()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is UnlockDramaDialog)
        assertTrue(dialog.isShowing)
    }

    /** The first drama of the home list laid out (the event its holder posts) brings the new-user guide over the page. */
    @Test
    fun theNewUserGuideMasksTheFirstHomeDrama() {
        // the withdraw-guide group of the index answer as the data center keeps it (5: no guide wait)
        DataCenter::class.java.getDeclaredField("pageCount").apply { isAccessible = true }.setInt(DataCenter.instance, 5)
        val activity = start()
        val page = activity.supportFragmentManager.findFragmentById(R.id.main_page_container) as DramaMainFragment

        EventBus.getDefault().post(NewUserMaskEvent(page.requireView(), 12))
        // the guide starts (GuideViewFragment.onStart); its light animation is a Lottie asset under a hidden name
        // (""), where it ends. Lottie loads it on its pool, run here in line: the failure comes within the start.
        val pool = LottieTask.EXECUTOR
        LottieTask.EXECUTOR = Executor { it.run() }
        val end = try {
            assertThrows(IllegalStateException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
        } finally {
            LottieTask.EXECUTOR = pool
        }
        assertEquals("Unable to parse composition", end.message)
        assertTrue(end.stackTrace.any { it.className == GuideViewFragment::class.java.name && it.methodName == "onStart" })
    }

    /**
     * The tabs as the start builds them once the backend answers - here it refuses, and the data center's error path
     * gives source type 1: RequestTabCallback sets each tab's colours from hidden strings, and Color.parseColor("")
     * ends the start there (the first tab is not built).
     */
    @Test
    fun onTheBackendsErrorTheTabsAreBuiltAndEndOnTheirHiddenColours() {
        server!!.close() // the backend refuses: nothing listens on its port
        DataCenter.instance.configLoading.set(false) // an earlier test's request to the silent socket got no answer
        val end = assertThrows(StringIndexOutOfBoundsException::class.java) {
            start()
            val until = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < until) {
                try {
                    shadowOf(Looper.getMainLooper()).idle()
                } catch (e: HandlerException) {
                    // the main flow's withdraw guide (operate mode 1) on the same answer: its route is hidden too
                }
                Thread.sleep(20)
            }
        }
        assertTrue(end.stackTrace.any { it.className == RequestTabCallback::class.java.name })
        assertEquals("parseColor", end.stackTrace.first { it.className == "android.graphics.Color" }.methodName)
    }
}
