package com.syvetor.drama.constant

import com.alibaba.android.arouter.exception.HandlerException
import com.syvetor.drama.util.OperateModeUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import android.content.Context
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import unnamed.AppSdk

/**
 * Withdraw navigation: in the try-out mode the withdraw button goes straight to the H5 withdraw page. Its route is a
 * hidden string (""), so the jump ends in ARouter's "Parameter is invalid!".
 */
@RunWith(RobolectricTestRunner::class)
class DramaRouterPathTest {

    private fun holdMode(mode: Int) =
        OperateModeUtil::class.java.getDeclaredField("operateMode").apply { isAccessible = true }.setInt(null, mode)

    private var server: ServerSocket? = null

    @Before
    fun setUp() {
        // the launch event the jump reports goes through the data layer: its device info asks for the window
        // service by a hidden (empty) name, its requests go to a socket on this machine that never answers
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${server!!.localPort}/"
    }

    @After
    fun tearDown() {
        holdMode(0)
        server?.close()
    }

    @Test
    fun theTryOutModeGoesStraightToTheWithdrawPage() {
        holdMode(OperateModeUtil.TRY_OUT_MODE)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val jump = assertThrows(HandlerException::class.java) { DramaRouterPath.jumpToWithDraw(activity) }
        assertEquals("ARouter::Parameter is invalid!", jump.message)
    }
}
