package com.syvetor.drama.play

import android.content.Context
import android.os.Looper
import com.syvetor.drama.datacenter.DataCenter
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSdk
import unnamed.MmkvProvider2

/**
 * The play page's presenter after an award, with the balance as cached from the backend's last answer (the backend
 * here is a silent socket on this machine; the cache's store and key are hidden strings).
 */
@RunWith(RobolectricTestRunner::class)
class DramaPlayPresenterTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        Thread { while (true) socket.accept().use { it.getInputStream().read(ByteArray(8192)) } }
            .apply { isDaemon = true }.start()
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${socket.localPort}/"
    }

    private fun reachTimesAfterAward(before: Double, expected: Int): Int? {
        val presenter = DramaPlayPresenter(null)
        MmkvProvider2.getMmkv("").encode("", "{\"balanceInfo\":{\"balance\":6,\"withdrawMinMoney\":5," +
            "\"userWithdrawInfo\":{\"withdrawRatio\":100,\"reachMinWithdrawTimes\":2}}}")
        presenter.syncBalance(before)
        val reach = { DataCenter.instance.readBalanceCache()?.userWithdrawInfo?.reachMinWithdrawTimes }
        // at least two seconds, longer while the count is not yet the expected one (a loaded machine)
        val end = System.currentTimeMillis() + 10_000
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        while (reach() != expected && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        return reach()
    }

    /**
     * An award that lifts the balance from below the minimum withdraw amount to it counts one more reach of the
     * threshold, saved with the user's withdraw info (DataCenter.saveWatchProgress); one that started above it doesn't.
     */
    @Test
    fun anAwardCrossingTheWithdrawMinimumSavesOneMoreReach() {
        assertEquals(3, reachTimesAfterAward(1.0, 3))
        assertEquals(2, reachTimesAfterAward(5.5, 2))
    }
}
