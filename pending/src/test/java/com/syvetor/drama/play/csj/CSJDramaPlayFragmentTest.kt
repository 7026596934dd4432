package com.syvetor.drama.play.csj

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPWidgetFactory
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A Pangle drama: the play page hosts CSJDramaPlayFragment with the drama's id; the fragment asks its presenter for
 * the drama's detail (DataCenter over the Pangle content stand-in through ThirdGGSdkService ->
 * PangleContentADHelper -> DramaLoader, and the user's watch data from the backend, a socket on this machine).
 */
@RunWith(RobolectricTestRunner::class)
class CSJDramaPlayFragmentTest {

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
        unnamed.AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${socket.localPort}/"
    }

    @After
    fun tearDown() {
        server?.close()
    }

    @Test
    fun theDramasDetailIsAskedForAndThePlayerEmbedded() {
        DPWidgetFactory.supply(listOf(DPDrama().apply { id = 4021; title = "drama"; total = 5 }))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CSJDramaPlayFragment().apply { dramaId = "4021" }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val end = System.currentTimeMillis() + 10_000
        while (fragment.gzDPWidget == null && !activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("the drama's player is embedded", fragment.gzDPWidget != null)
    }
}
