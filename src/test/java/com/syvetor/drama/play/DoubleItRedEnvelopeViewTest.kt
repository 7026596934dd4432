package com.syvetor.drama.play

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.syvetor.drama.R
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import unnamed.ActivityReward
import unnamed.AppSdk

/**
 * The progress red packet of the play page: the ring counts the circles up to the full packet, the steps claim their award from
 * the backend (a socket on this machine that answers nothing, so the claim ends on its error side), and a full ring
 * opens the double-it dialog; giving up there reports the activity as given up.
 */
@RunWith(RobolectricTestRunner::class)
class DoubleItRedEnvelopeViewTest {

    private var server: ServerSocket? = null
    private val requests = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        server = socket
        Thread {
            while (!socket.isClosed) {
                try {
                    socket.accept().use { requests.add(it.getInputStream().bufferedReader().readLine() ?: "") }
                } catch (e: Exception) {
                    break
                }
            }
        }.apply { isDaemon = true }.start()
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${socket.localPort}/"
    }

    @After
    fun tearDown() {
        server?.close()
    }

    private fun packet(required: Int, current: Int) = ActivityReward().apply {
        activityType = 3
        activityId = 7
        status = 0
        awardNumber = 0.3
        achieveCondition = ActivityReward.AchieveCondition().apply {
            requireCircles = required
            currCircle = current
            circleTime = 4
            circleAward = mutableListOf(0.1, 0.2)
        }
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theRingCountsTheCirclesClaimsEachAwardAndAFullRingOpensTheDoubleItDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = DoubleItRedEnvelopeView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        val circle = view.findViewById<TextView>(R.id.tv_circle)!!
        val results = CopyOnWriteArrayList<String?>()
        view.onResult = { results.add(it) }
        var started: ActivityReward? = null
        view.onStart = { started = it }
        var givenUp: ActivityReward? = null
        view.onGiveUp = { givenUp = it }

        val bean = packet(required = 2, current = 0)
        view.bindRedEnvelope(bean)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("0/2", circle.text.toString())

        idle(9)
        assertEquals("the full ring shows its tip", View.VISIBLE, view.findViewById<View>(R.id.tv_full_tip)!!.visibility)
        assertEquals("2/2", circle.text.toString())

        // the claims reach the backend; it answers nothing, so each claim ends with no answer
        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle(0)
        }
        assertTrue("the backend on this machine got the claims", requests.isNotEmpty())
        assertNull(results.first())

        view.findViewById<View>(R.id.iv_full_tip)!!.performClick()
        assertSame(bean, started)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.give_up)!!.performClick()
        assertSame(bean, givenUp)
    }

    /** The page's reset (at its destroy) cancels the ring: a cancelled ring does not end as a full one. */
    @Test
    fun aResetRingEndsNotFull() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = DoubleItRedEnvelopeView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        view.bindRedEnvelope(packet(required = 2, current = 0))
        view.reset()
        assertEquals("0/2", view.findViewById<TextView>(R.id.tv_circle)!!.text.toString())
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.tv_full_tip)!!.visibility)
    }

    @Test
    fun aPacketNotInProgressIsNotShown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = DoubleItRedEnvelopeView(activity)
        view.bindRedEnvelope(packet(required = 2, current = 0).apply { status = 1 })
        assertEquals(View.INVISIBLE, view.visibility)
    }
}
