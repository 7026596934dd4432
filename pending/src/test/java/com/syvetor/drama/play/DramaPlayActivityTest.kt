package com.syvetor.drama.play

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.exception.HandlerException
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.syvetor.drama.R
import unnamed.AppSdk
import unnamed.DramaItem
import unnamed.MmkvProvider2

/**
 * The play page as the home, search and notification start it (an intent; its extra keys are hidden strings, "").
 * The backend is a socket on this machine answering every request with an error envelope.
 */
@RunWith(RobolectricTestRunner::class)
class DramaPlayActivityTest {

    private var server: ServerSocket? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        server = socket
        Thread {
            while (!socket.isClosed) {
                try {
                    socket.accept().use { client ->
                        client.getInputStream().read(ByteArray(8192))
                        val body = "{\"\":{\"\":1}}".toByteArray()
                        client.getOutputStream().write(
                            ("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${body.size}" +
                                "\r\nConnection: close\r\n\r\n").toByteArray() + body
                        )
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

    private fun start(extras: Intent.() -> Unit) = Robolectric.buildActivity(
        DramaPlayActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity::class.java).apply(extras)
    )

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    // The user's movie tickets as the cached index config gives them (its store and key are hidden strings)
    private fun tickets(count: Int) {
        MmkvProvider2.getMmkv("").encode("", "{\"currMovieTicket\":$count,\"totalMovieTicket\":$count}")
    }

    // A Pangle drama (the default source) builds its play fragment from a hidden route: the start stops there,
    // after the page has its layout and presenter
    private fun openPage(): DramaPlayActivity {
        val controller = start { putExtra("", "4021") }
        try {
            controller.create()
            fail("the play fragment was built from a hidden route")
        } catch (e: RuntimeException) {
            var cause: Throwable? = e
            while (cause != null && cause !is HandlerException) cause = cause.cause
            assertTrue(cause?.message.orEmpty().contains("Parameter is invalid"))
        }
        return controller.get()
    }

    @Test
    fun aPangleDramaFromAnIntentStopsAtThePlayFragmentsHiddenRoute() {
        val activity = openPage()
        assertEquals(1, activity.dramaSourceType)
        assertNotNull(activity.presenter)
        assertNotNull(activity.dramaBalanceView)
    }

    /**
     * A locked episode: with a ticket in hand the presenter opens it on the page; without one the page offers the
     * unlock dialog, whose open button asks for the tickets again.
     */
    @Test
    fun aLockedEpisodeOpensWithATicketElseTheUnlockDialogIsOffered() {
        val activity = openPage()
        val episode = DramaItem.Episode.create(3, true)

        tickets(1)
        val first = DramaItem.Episode.create(2, true)
        activity.presenter.useMovieTicket(first, null)
        awaitMain { activity.isWithdrawGuideTest3CurrentEpisode === first }

        tickets(0)
        activity.presenter.useMovieTicket(episode, null)
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertSame(activity.unlockDramaDialog, ShadowDialog.getLatestDialog())

        // the dialog's open button asks again: a ticket gained meanwhile opens the episode
        tickets(1)
        activity.unlockDramaDialog.findViewById<android.view.View>(R.id.iv_open)!!.performClick()
        awaitMain { !activity.unlockDramaDialog.isShowing && activity.isWithdrawGuideTest3CurrentEpisode === episode }
    }
}
