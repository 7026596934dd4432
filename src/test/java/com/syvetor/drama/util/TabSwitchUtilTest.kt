package com.syvetor.drama.util

import android.content.Context
import android.os.Looper
import com.syvetor.drama.datacenter.DataCenter
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSdk

/**
 * Who gets the ad between tab switches: in the weak-net-earn mode the withdraw-guide group 1005, in the lottery
 * withdraw mode the groups 5 to 10; nobody in the other modes.
 */
@RunWith(RobolectricTestRunner::class)
class TabSwitchUtilTest {

    private var server: ServerSocket? = null

    @Before
    fun setUp() {
        // The data center's first request reads the window service under its hidden (empty) name, and goes to a
        // socket on this machine that answers nothing.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${server!!.localPort}/"
    }

    @After
    fun tearDown() {
        hold(0, 0)
        server?.close()
    }

    /** The operate mode and the withdraw-guide group as the app keeps them once known. */
    private fun hold(mode: Int, withdrawGuide: Int) {
        OperateModeUtil::class.java.getDeclaredField("operateMode").apply { isAccessible = true }.setInt(null, mode)
        DataCenter::class.java.getDeclaredField("pageCount").apply { isAccessible = true }
            .setInt(DataCenter.instance, withdrawGuide)
    }

    private fun showsSwitchAd(mode: Int, withdrawGuide: Int): Boolean? {
        hold(mode, withdrawGuide)
        var answer: Boolean? = null
        TabSwitchUtil.instance.isNeedShowSwitchAd { answer = it }
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }

    @Test
    fun theSwitchAdGoesToTheWithdrawGuideGroupsOfEachMode() {
        assertEquals(true, showsSwitchAd(OperateModeUtil.WEAK_NET_EARN_MODE, 1005))
        assertEquals(false, showsSwitchAd(OperateModeUtil.WEAK_NET_EARN_MODE, 5))
        assertEquals(true, showsSwitchAd(OperateModeUtil.LOTTERY_WITHDRAW_MODE, 5))
        assertEquals(true, showsSwitchAd(OperateModeUtil.LOTTERY_WITHDRAW_MODE, 10))
        assertEquals(false, showsSwitchAd(OperateModeUtil.LOTTERY_WITHDRAW_MODE, 1005))
        assertEquals(false, showsSwitchAd(OperateModeUtil.VIP_MODE, 1005))
    }
}
