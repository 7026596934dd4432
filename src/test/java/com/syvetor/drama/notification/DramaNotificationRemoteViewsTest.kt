package com.syvetor.drama.notification

import android.content.Context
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
import unnamed.DramaItem
import unnamed.ResultCallback3
import unnamed.ScriptInfo

/** The resident notification shows the drama being watched: its title, and the name it is reported under. */
@RunWith(RobolectricTestRunner::class)
class DramaNotificationRemoteViewsTest {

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
        DataCenter.instance.selectedDrama = null
        server?.close()
    }

    @Test
    fun theNotificationShowsTheDramaBeingWatched() {
        val drama = DramaItem()
        drama.gzdpDrama = ScriptInfo().apply {
            scriptId = 42L
            title = "Night Train"
        }
        drama.localName = "home"
        DataCenter.instance.selectedDrama = drama

        val views = DramaNotificationRemoteViews(RuntimeEnvironment.getApplication())
        val answers = ArrayList<Boolean?>()
        views.bindCurrentDrama(object : ResultCallback3<Boolean> {
            override fun onResult(result: Boolean?) {
                answers.add(result)
            }
        })

        assertEquals(listOf<Boolean?>(true), answers)
        assertEquals("Night Train", views.titleText)
        assertEquals("home", views.localName)
    }
}
