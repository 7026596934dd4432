package com.syvetor.drama.web

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.syvetor.drama.datacenter.DataCenter
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The floating H5 window over the app's pages: for a user with withdraw info it is laid over the page it is shown
 * on, and it moves along to a page of that kind that comes to the front.
 */
@RunWith(RobolectricTestRunner::class)
class DramaCommonWebViewTest {

    private var server: ServerSocket? = null

    @Before
    fun setUp() {
        // The data center's first request reads the window service under its hidden (empty) name, and goes to a
        // socket on this machine that answers nothing.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        unnamed.AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${server!!.localPort}/"
    }

    @After
    fun tearDown() {
        server?.close()
    }

    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun theWindowLiesOverThePageItIsShownOnAndMovesToTheNext() {
        // the user's withdraw info as the data center keeps it once known
        DataCenter::class.java.getDeclaredField("token").apply { isAccessible = true }.set(DataCenter.instance, "lottery")
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        DramaCommonWebView.getFloatWindow().show(first)
        settle()
        val content = first.findViewById<ViewGroup>(android.R.id.content)!!
        val window = content.getChildAt(content.childCount - 1)
        assertTrue(window is DramaOverallWebView)

        // another page of a kind the window was shown on comes to the front
        val next = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        settle()
        val nextContent = next.findViewById<ViewGroup>(android.R.id.content)!!
        assertSame(window, nextContent.getChildAt(nextContent.childCount - 1))
    }
}
