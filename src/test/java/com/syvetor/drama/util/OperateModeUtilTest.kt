package com.syvetor.drama.util

import android.content.Context
import android.os.Looper
import com.syvetor.drama.datacenter.DataCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SilentBackend
import unnamed.UserInfo3

/**
 * The operate mode a user without withdraw info is put in: members get the VIP mode, others the weak-net-earn
 * mode; the mode found first is kept.
 */
@RunWith(RobolectricTestRunner::class)
class OperateModeUtilTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        SilentBackend.point()
        forgetMode()
    }

    @After
    fun tearDown() {
        forgetMode()
        SilentBackend.end()
    }

    private fun forgetMode() {
        val field = OperateModeUtil::class.java.getDeclaredField("operateMode")
        field.isAccessible = true
        field.setInt(null, 0)
    }

    /** The index answer as the data center keeps it: no withdraw info (user mode) and the member config or not. */
    private fun holdIndex(member: Boolean) {
        val center = DataCenter.instance
        DataCenter::class.java.getDeclaredField("token").apply { isAccessible = true }.set(center, "")
        DataCenter::class.java.getDeclaredField("activityInfo").apply { isAccessible = true }
            .set(center, UserInfo3.ConfigInfo())
        center.carouselResponse = if (member) UserInfo3.MemberInfo() else null
    }

    private fun mode(): Int {
        var result = -1
        OperateModeUtil.instance.getOperateMode { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun membersWithoutWithdrawInfoAreInTheVipModeAndTheModeIsKept() {
        holdIndex(member = true)
        assertEquals(OperateModeUtil.VIP_MODE, mode())
        holdIndex(member = false)
        assertEquals(OperateModeUtil.VIP_MODE, mode())
    }

    @Test
    fun othersWithoutWithdrawInfoAreInTheWeakNetEarnMode() {
        holdIndex(member = false)
        assertEquals(OperateModeUtil.WEAK_NET_EARN_MODE, mode())
    }
}
