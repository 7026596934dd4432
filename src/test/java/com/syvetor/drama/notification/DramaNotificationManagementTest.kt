package com.syvetor.drama.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPrefs
import unnamed.AppSdk
import unnamed.DramaItem
import unnamed.ScriptInfo

/**
 * The resident notification: set up as the main page gets ready, it is posted with the drama being watched, and a
 * tap on it opens the page that resumes playing (NotificationPolytechnicActivity).
 */
@RunWith(RobolectricTestRunner::class)
class DramaNotificationManagementTest {

    private var server: ServerSocket? = null
    private val registry = ComponentManager.ComponentRegistry.getInstance()
    private val flags = registry.flagProvider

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
        DataCenter.instance.selectedDrama = null
        registry.setFlagProvider(flags)
        server?.close()
    }

    @Test
    fun theNotificationShowsTheWatchedDramaAndATapOpensThePlayRouterPage() {
        DataCenter.instance.selectedDrama = DramaItem().apply {
            gzdpDrama = ScriptInfo().apply {
                scriptId = 42L
                title = "Night Train"
            }
        }
        // the notification helper asks for the notification service under the same hidden (empty) name
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.NOTIFICATION_SERVICE))
        // the app's switch for it is on: a stored value under its (hidden) key, and the server's flag off
        AppPrefs.getInstance().saveStoredString("on")
        registry.setFlagProvider { false }
        val management = DramaNotificationManagement.getInstance()
        management.setupNotification()
        management.onUserGroupCallback(0)
        shadowOf(Looper.getMainLooper()).idle()

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).getNotification(
            DramaNotificationManagement.getNotificationTag(), DramaNotificationManagement.getNotificationId())
        assertNotNull(posted)
        assertEquals("Night Train", management.remoteViews.titleText)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(NotificationPolytechnicActivity::class.java.name, tap.component?.className)
    }
}
