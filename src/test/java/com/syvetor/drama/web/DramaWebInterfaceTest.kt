package com.syvetor.drama.web

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.UserInfo3
import unnamed.WebViewUtils
import wendu.dsbridge.DWebView
import java.net.InetAddress
import java.net.ServerSocket

/**
 * The JS bridge of the app's H5 pages: every page view (QuanWebView - the floating window's page here) carries the
 * drama JS interface, so the page's JS calls reach its methods through DSBridge's entry object and the answers go
 * back to the page's callback. Robolectric's WebView runs no JS: the test calls the entry object as the page's JS does.
 */
@RunWith(RobolectricTestRunner::class)
class DramaWebInterfaceTest {

    private val activityInfo = DataCenter::class.java.getDeclaredField("activityInfo").apply { isAccessible = true }
    private var server: ServerSocket? = null

    @Before
    fun setUp() {
        // the data center reads the window service under its hidden (empty) name; its requests go to a silent socket
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        unnamed.AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${server!!.localPort}/"
    }

    @After
    fun tearDown() {
        activityInfo.set(DataCenter.instance, null)
        server?.close()
    }

    private fun touch(view: DramaOverallWebView, x: Float, y: Float): Boolean {
        val now = SystemClock.uptimeMillis()
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    }

    @Test
    fun thePagesJsReachesTheDramaInterfaceAndGetsItsAnswers() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = DramaOverallWebView(activity) // the floating window's page, as FloatWindow2 builds it
        activity.setContentView(page)
        val webView = page.getWebView()!!
        val bridge = shadowOf(webView).getJavascriptInterface(DWebView.BRIDGE_NAME)
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }

        // asynchronous: is the user a member? (config known, no member info) - answered to the page's callback
        activityInfo.set(DataCenter.instance, UserInfo3.ConfigInfo())
        assertEquals("{\"code\":0}", call.invoke(bridge, "isMemberUser", "{\"data\":{},\"_dscbstub\":\"dscb1\"}"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("window.dscb1&&window.dscb1(\"false\");delete window.dscb1;", shadowOf(webView).lastEvaluatedJavascript)

        // synchronous: the page names where touches reach it (under its hidden key, "") - the window lets only those in
        page.findViewById<View>(R.id.quan_web_view)!!.setOnTouchListener { _, _ -> true }
        assertFalse(touch(page, 50f, 50f))
        val areas = JSONObject().put("", "[{\"x\":0,\"y\":0,\"w\":100,\"h\":100}]")
        call.invoke(bridge, "videoDisableTouchArea", JSONObject().put("data", areas).toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(touch(page, 50f, 50f))
        assertFalse(touch(page, 150f, 150f))
    }

    @Test
    fun theAppsWebViewSetupsLoadNoInsecureContentInASecurePage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val webView = DramaOverallWebView(activity).getWebView() as DWebView
        WebViewUtils.configureWebView(webView, false, null)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        WebViewUtils.initWebView(activity, webView, false)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
    }
}
