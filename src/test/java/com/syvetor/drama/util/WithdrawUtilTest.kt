package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import unnamed.SilentBackend
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.Context
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.UserInfo3

/**
 * The withdraw thresholds an award is checked against: reached only when the award takes the balance from below
 * the threshold to it or above (the balance the data center holds, with the user's withdraw ratio applied).
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawUtilTest {

    @Before
    fun setUp() {
        // The device info the data center's first request carries asks for the window service under its hidden
        // (empty) name: the test environment answers that name with the window service.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        // The backend is a socket on this machine that answers nothing (the debug server setting can't be used: it
        // shares its hidden key with the api-level setting the request reads first); the release prefix points there.
        SilentBackend.point()
    }

    @After
    fun tearDown() {
        SilentBackend.end()
    }

    private fun holdBalance(balance: Double, minMoney: Double, minAllMoney: String? = null, ratio: Double? = null) {
        val info = UserInfo3.BalanceInfo()
        info.balance = balance
        info.withdrawMinMoney = minMoney
        if (minAllMoney != null || ratio != null) {
            info.userWithdrawInfo = UserInfo3.BalanceInfo.WithdrawConfig().apply {
                configMinAllWithdrawMoney = minAllMoney
                if (ratio != null) withdrawRatio = ratio
            }
        }
        // the balance answer as the data center keeps it after the backend's index response
        val field = DataCenter::class.java.getDeclaredField("userInfo")
        field.isAccessible = true
        field.set(DataCenter.instance, info)
    }

    private fun reach(check: (Double, (Boolean, Double, UserInfo3.BalanceInfo.WithdrawConfig?) -> Unit) -> Unit,
                      before: Double): Pair<Boolean, Double> {
        val latch = CountDownLatch(1)
        var result: Pair<Boolean, Double>? = null
        check(before) { reached, threshold, _ ->
            result = reached to threshold
            latch.countDown()
        }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun theWithdrawThresholdIsReachedOnlyWhenTheAwardCrossesIt() {
        holdBalance(balance = 1.2, minMoney = 1.0)
        assertEquals(true to 1.0, reach(WithdrawUtil::isReachWithdrawThreshold, 0.8))
        assertEquals(false to 1.0, reach(WithdrawUtil::isReachWithdrawThreshold, 1.0))

        holdBalance(balance = 0.9, minMoney = 1.0)
        assertEquals(false to 1.0, reach(WithdrawUtil::isReachWithdrawThreshold, 0.5))

        // with a withdraw ratio of 50% the balance 1.2 counts as 0.6: not yet at 1.0
        holdBalance(balance = 1.2, minMoney = 1.0, ratio = 50.0)
        assertEquals(false to 1.0, reach(WithdrawUtil::isReachWithdrawThreshold, 0.8))
    }

    @Test
    fun theWithdrawAllThresholdComesFromTheUsersWithdrawConfig() {
        holdBalance(balance = 30.0, minMoney = 1.0, minAllMoney = "20")
        assertEquals(true to 20.0, reach(WithdrawUtil::isReachAllMoneyWithdrawThreshold, 19.0))
        assertEquals(false to 20.0, reach(WithdrawUtil::isReachAllMoneyWithdrawThreshold, 25.0))

        holdBalance(balance = 30.0, minMoney = 1.0)
        assertEquals(false to 0.0, reach(WithdrawUtil::isReachAllMoneyWithdrawThreshold, 19.0))
    }
}
