package com.syvetor.drama.play.csj

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.SelectEpisodeDialog
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPWidgetFactory
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DramaItem
import unnamed.HeldAuth
import unnamed.LocalHttpServer
import unnamed.PlayStateEvent
import unnamed.ScriptInfo
import unnamed.StartWork

/**
 * A Pangle drama: the play page hosts CSJDramaPlayFragment with the drama's id; the fragment asks its presenter for
 * the drama's detail (DataCenter over the Pangle content stand-in through ThirdGGSdkService ->
 * PangleContentADHelper -> DramaLoader, and the user's index config from the backend, a socket on this machine).
 * The backend answers with an error envelope (its success keys are hidden strings), so the detail comes back without
 * a drama and the page is left, as the fragment does for a drama it cannot play.
 */
@RunWith(RobolectricTestRunner::class)
class CSJDramaPlayFragmentTest {

    companion object {
        // one backend for the class: the app keeps the first base URL it reads
        private val server by lazy { LocalHttpServer().apply { answer(200, "{\"\":{\"\":1}}") } }
    }

    @Before
    fun setUp() {
        HeldAuth.hold() // the data center's requests wait on the auth info a successful fetch leaves
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        unnamed.AppSdk.getConfig().baseUrlPrefix = server.baseUrl()
    }

    @Test
    fun aDramaWithoutTheUsersIndexConfigLeavesThePage() {
        DPWidgetFactory.supply(listOf(DPDrama().apply { id = 4021; title = "drama"; total = 5 }))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CSJDramaPlayFragment().apply { dramaId = "4021" }
        // the page's own index config requests end before it resumes, so the detail request is the only caller of its
        // round (one that joins a round as it ends is left queued with no request in flight)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow()
        settleConfigRequests()
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow()

        val end = System.currentTimeMillis() + 30_000
        while (fragment.gzDPWidget == null && !activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // delayed retries run as on a device
            Thread.sleep(20)
        }
        assertTrue("the page is left", activity.isFinishing)
        assertNull(fragment.gzDPWidget)
    }

    /**
     * The detail of a drama reaches the fragment: its title and episode count show, and its "select episode" opens the
     * episode picker (a tab a chunk of 21 episodes over a pager). Each tab's text colour is a hidden string
     * (Color.parseColor("")), so the picker's layout ends there.
     */
    @Test
    fun aLoadedDramaShowsItsTitleAndEpisodeCountAndOpensTheEpisodePicker() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the fragment as the page adds it, short of its own detail request (the presenter's answer is handed in)
        val fragment = CSJDramaPlayFragment().apply { dramaId = "4022" }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow()

        val drama = DramaItem().apply {
            gzdpDrama = ScriptInfo().apply { scriptId = 4022; title = "Night Train"; totalCount = 3; status = 0 }
            episodes = (1..3).map { DramaItem.Episode.create(it, it > 1) }
        }
        // the user's config as the data center keeps it: no new-user red packet
        val award = DataCenter::class.java.getDeclaredField("errorCode").apply { isAccessible = true }
        award.set(DataCenter.instance, 0)
        try {
            fragment.requestDramaDetailResult(drama)
        } finally {
            award.set(DataCenter.instance, null)
            DataCenter.instance.selectedDrama = null
        }
        val view = fragment.requireView()
        assertEquals("Night Train", view.findViewById<TextView>(R.id.drama_title)!!.text.toString())
        assertEquals("3", view.findViewById<TextView>(R.id.drama_episode_total)!!.text.toString())

        val picker = assertThrows(StringIndexOutOfBoundsException::class.java) {
            view.findViewById<View>(R.id.select_episode)!!.performClick()
        }
        assertTrue(picker.stackTrace.any { it.className == SelectEpisodeDialog::class.java.name })
        // the index config requests the detail started, and those their answers start, end before the next test
        settleConfigRequests()
    }

    /** A pause (a dialog over the player) pauses the shown player at once; once the reward resumes it, its next play runs on. */
    @Test
    fun aPauseOfTheShownPlayerLeavesItsNextPlayRunning() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CSJDramaPlayFragment().apply { dramaId = "4023" }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow()
        val drama = DramaItem().apply {
            gzdpDrama = ScriptInfo().apply { scriptId = 4023; title = "Harbour"; type = "city"; totalCount = 2; dramaData = DPDrama().apply { id = 4023 } }
            episodes = (1..2).map { DramaItem.Episode.create(it, false) }
        }
        // the detail player through the content provider, as the presenter asks for it
        val listener = fragment.requestDramaDetailOnIGZDPDramaListener(drama)
        ComponentManager.getThirdGGSdkService().dramaService.showDramaDetail(activity, drama.gzdpDrama, 0, 0, null, listener) {
            fragment.requestDramaDetailResultDpWidget(it)
        }
        settleConfigRequests() // the page's own index config requests end first
        val player = fragment.gzDPWidget!!.fragment!!

        EventBus.getDefault().post(PlayStateEvent(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.userVisibleHint)
        fragment.dramaRewardArrived(DramaItem.Episode.create(1, false), null)
        listener.onDPVideoPlay(null)
        settleConfigRequests()
        assertTrue("the play is not paused again", player.userVisibleHint)
    }

    /** A short vertical swipe over the player whose last step is within the touch slop (the finger slowing) is left to it. */
    @Test
    fun aVerticalSwipeEndingInATinyStepReachesThePlayer() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val playView = CsjPlayView(activity).also { activity.setContentView(it) } // the player's frame over a page
        shadowOf(Looper.getMainLooper()).idle()
        val slop = ViewConfiguration.get(playView.context).scaledTouchSlop
        fun at(action: Int, y: Int) = MotionEvent.obtain(0, 0, action, 100f, 100f + y, 0)

        playView.onInterceptTouchEvent(at(MotionEvent.ACTION_DOWN, 0))
        playView.onInterceptTouchEvent(at(MotionEvent.ACTION_MOVE, 3 * slop))
        playView.onInterceptTouchEvent(at(MotionEvent.ACTION_MOVE, 3 * slop + 1))
        assertFalse(playView.onInterceptTouchEvent(at(MotionEvent.ACTION_UP, 3 * slop + 1)))
    }

    /** Runs the main looper and the shared pool until no index config request is in flight and nothing waits to run. */
    private fun settleConfigRequests() {
        val loading = DataCenter::class.java.getDeclaredField("configLoading").apply { isAccessible = true }
            .get(DataCenter.instance) as AtomicBoolean
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        do {
            looper.idle()
            StartWork.await()
            Thread.sleep(20)
        } while ((loading.get() || !looper.isIdle) && System.currentTimeMillis() < end)
    }
}
