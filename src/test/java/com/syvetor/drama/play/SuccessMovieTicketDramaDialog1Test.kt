package com.syvetor.drama.play

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import com.syvetor.drama.R
import com.syvetor.drama.util.OperateModeUtil
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSdk
import unnamed.UserProfile

/**
 * The dialog that follows an unlock with a movie ticket: it shows the award it is given and, closed, hands the close
 * result the places of its award icons (for the fly-in animation of the play page) once the operate mode is known.
 */
@RunWith(RobolectricTestRunner::class)
class SuccessMovieTicketDramaDialog1Test {

    private var server: ServerSocket? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${server!!.localPort}/"
        holdOperateMode(1)
    }

    // the operate mode as OperateModeUtil keeps it once the backend named it (0: not known yet)
    private fun holdOperateMode(mode: Int) {
        OperateModeUtil::class.java.getDeclaredField("operateMode").apply { isAccessible = true }.setInt(null, mode)
    }

    @After
    fun tearDown() {
        holdOperateMode(0)
        server?.close()
    }

    @Test
    fun theTicketAwardDialogShowsAndItsCloseResultIsCalled() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = SuccessMovieTicketDramaDialog1(activity)
        var closed = false
        dialog.setCloseRunnable { _, _ -> closed = true }
        dialog.show(UserProfile().apply { awardMovieTicket = 1; currMovieTicket = 2; totalMovieTicket = 3 })
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.iv_close)!!.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (!closed && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("the close result is called", closed)
        assertFalse(dialog.isShowing)
    }
}
