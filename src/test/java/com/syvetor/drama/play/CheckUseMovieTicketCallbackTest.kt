package com.syvetor.drama.play

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.syvetor.drama.datacenter.DataCenter
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSdk
import unnamed.DramaItem
import unnamed.HeldAuth
import unnamed.MmkvProvider2

/**
 * A locked episode reported by the play fragment (DramaPlayCallBack.checkUseMovieTicket -> member state ->
 * CheckUseMovieTicketCallback): a non-member with a ticket has it spent on the episode, and the ticket banner tells a
 * common user or a withdraw user which episode the ticket opened (CanUserMovieTicketCallback).
 */
@RunWith(RobolectricTestRunner::class)
class CheckUseMovieTicketCallbackTest {

    private var server: ServerSocket? = null

    @Before
    fun setUp() {
        HeldAuth.hold() // the data center's requests wait on the auth info a successful fetch leaves
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        server = socket
        // the backend answers every request with one movie ticket
        Thread {
            while (!socket.isClosed) {
                try {
                    socket.accept().use { client ->
                        client.getInputStream().read(ByteArray(8192))
                        val body = "{\"\":{\"currMovieTicket\":1,\"totalMovieTicket\":1}}".toByteArray()
                        client.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: ${body.size}" +
                            "\r\nConnection: close\r\n\r\n").toByteArray() + body)
                    }
                } catch (e: Exception) {
                }
            }
        }.apply { isDaemon = true }.start()
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${socket.localPort}/"
    }

    @After
    fun tearDown() {
        server?.close()
    }

    @Test
    fun aNonMembersTicketOpensTheLockedEpisodeAndTheBannerShowsIt() {
        // the play page as an intent opens it; its start stops at the play fragment's hidden route (DramaPlayActivityTest)
        val controller = Robolectric.buildActivity(DramaPlayActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity::class.java).putExtra("", "4021"))
        try {
            controller.create()
        } catch (e: RuntimeException) {
        }
        val activity = controller.get()
        // one ticket in the cached index config (its store and key are hidden strings)
        MmkvProvider2.getMmkv("").encode("", "{\"currMovieTicket\":1,\"totalMovieTicket\":1}")
        DataCenter.instance.configTime = SystemClock.elapsedRealtime()
        val episode = DramaItem.Episode.create(3, true)

        CheckUseMovieTicketCallback(activity, episode).invoke(false)
        val end = System.currentTimeMillis() + 10_000
        while (activity.isWithdrawGuideTest3CurrentEpisode !== episode && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertSame(episode, activity.isWithdrawGuideTest3CurrentEpisode)

        // a user with no withdraw kind gets the common banner; any kind holds the (hidden, "") lottery keyword
        CanUserMovieTicketCallback(activity, episode, null).invoke(null)
        assertEquals(View.VISIBLE, activity.flUseMovieTicketCommonUser.visibility)
        assertEquals(View.INVISIBLE, activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility)
        CanUserMovieTicketCallback(activity, episode, null).invoke("lottery")
        assertEquals(View.INVISIBLE, activity.flUseMovieTicketCommonUser.visibility)
        assertEquals(View.VISIBLE, activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility)
    }
}
