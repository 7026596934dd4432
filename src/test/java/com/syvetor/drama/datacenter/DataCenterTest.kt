package com.syvetor.drama.datacenter

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import java.io.ByteArrayOutputStream
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSdk
import unnamed.AuthRepository
import unnamed.DebugConfig
import unnamed.DramaItem
import unnamed.HeldAuth
import unnamed.PreferenceStore
import unnamed.ScriptInfo
import unnamed.ServerClock
import unnamed.UserInfo3

/**
 * The drama data center's rules: how a heat-type list is merged (excluded dramas left out, pinned dramas put at
 * their places) and served from its cache while fresh, and when the index config is asked for again (its age against
 * the caller's limit; the backend is the debug server setting, a socket on this machine).
 */
@RunWith(RobolectricTestRunner::class)
class DataCenterTest {

    private var server: ServerSocket? = null
    private val requests = AtomicInteger()
    private val paths = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() // the device info that requests send reads the screen size
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        val socket = ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"))
        server = socket
        Thread {
            while (!socket.isClosed) {
                try {
                    socket.accept().use { client ->
                        val input = client.getInputStream()
                        val head = ByteArrayOutputStream()
                        while (!head.toString().endsWith("\r\n\r\n")) {
                            val b = input.read()
                            if (b < 0) break
                            head.write(b)
                        }
                        val lines = head.toString().split("\r\n")
                        paths.add(lines[0].split(" ").getOrElse(1) { "" })
                        val length = lines.firstOrNull { it.lowercase().startsWith("content-length:") }
                            ?.substringAfter(':')?.trim()?.toInt() ?: 0
                        var left = length
                        while (left > 0 && input.read() >= 0) left--
                        requests.incrementAndGet()
                        // The backend's envelope with its status and code under their (hidden) key: an error answer.
                        val body = "{\"\":{\"\":1}}".toByteArray()
                        client.getOutputStream().write(
                            ("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${body.size}" +
                                "\r\nConnection: close\r\n\r\n").toByteArray() + body
                        )
                        client.getOutputStream().flush()
                    }
                } catch (e: Exception) {
                }
            }
        }.start()
        HeldAuth.hold() // the config requests wait on the auth info a successful fetch leaves
        DebugConfig.setDebug(true)
        PreferenceStore.getInstance().setStoredValue("http://127.0.0.1:${socket.localPort}/")
    }

    @After
    fun tearDown() {
        server?.close()
        PreferenceStore.getInstance().setStoredValue("")
        DebugConfig.setDebug(false)
    }

    private fun drama(id: Long): DramaItem {
        val item = DramaItem()
        item.gzdpDrama = ScriptInfo().apply { scriptId = id; title = "drama $id" }
        return item
    }

    private fun ids(items: List<DramaItem>) = items.map { it.gzdpDrama.scriptId }

    private fun awaitMain(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aHeatTypeListLeavesOutExcludedDramasPinsSpecialOnesAndIsServedFromItsCacheWhileFresh() {
        val center = DataCenter()
        val pinned = UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig().apply { dramaId = "4"; idx = 1 }
        val items = listOf(drama(1), drama(2), drama(3), drama(4))

        val merged = DataCenter.queryItems(center, DataCenter.MAX_TIME, listOf("2"), 0, null, listOf(pinned), items)
        assertEquals(listOf(4L, 1L, 3L), ids(merged))

        // Fresh: the cached list comes back, whatever the new source says.
        val cached = DataCenter.queryItems(center, DataCenter.MAX_TIME, emptyList(), 0, null, null, listOf(drama(9)))
        assertEquals(listOf(4L, 1L, 3L), ids(cached))
        assertTrue("the caller gets copies, not the cached items", cached[0] !== merged[0])

        // An age limit that nothing meets makes the list be built again.
        val rebuilt = DataCenter.queryItems(center, DataCenter.ALWAYS_REFRESH, emptyList(), 0, null, null, listOf(drama(9)))
        assertEquals(listOf(9L), ids(rebuilt))
    }

    @Test
    fun aFreshIndexConfigAnswersAtOnceAndAStaleOneIsAskedForAgain() {
        val center = DataCenter()
        val answers = CopyOnWriteArrayList<Boolean>()
        center.configTime = SystemClock.elapsedRealtime()

        center.requestNeedConfig(DataCenter.MAX_TIME) { answers.add(it) }
        awaitMain { answers.size == 1 }
        assertEquals(listOf(true), answers)
        assertEquals("a fresh config is not asked for", 0, requests.get())
        assertTrue(center.isRecentlyChecked(DataCenter.MAX_TIME))

        // An age limit that no config meets: the center asks the backend (at the debug server setting) again. The
        // request stops in DeviceInfoBuilder (on the auth info's background thread), where the api-level setting and
        // the debug server share one hidden key.
        assertFalse(center.isRecentlyChecked(DataCenter.ALWAYS_REFRESH))
        center.requestNeedConfig(DataCenter.ALWAYS_REFRESH) { answers.add(it) }
        awaitMain { center.configLoading.get() }
        assertTrue("the request was started", center.configLoading.get())
        assertEquals(listOf(true), answers)
    }

    /**
     * The history count with nothing cached: its first caller is answered when the backend's request ends (outside
     * debug mode, where the device info it sends can be built; the host's prefix is read once a run, so the answer
     * may be this socket's or a refused connection's).
     */
    @Test
    fun theFirstCallerOfTheHistoryCountIsAnsweredWhenItsRequestEnds() {
        DebugConfig.setDebug(false)
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${server!!.localPort}/"
        val answers = CopyOnWriteArrayList<Int>()

        DataCenter().dispatchCallback { answers.add(it) }
        awaitMain { answers.isNotEmpty() }
        assertEquals(listOf(1), answers)
    }

    /**
     * The center's config request asks AuthRepository for the auth info first; without it, its request goes to the
     * backend (outside debug mode the host's prefix, a socket here) and even a fresh config waits: no answer counts
     * as success (JsonBodyRequest reads code and sub-code under one hidden key) and the starter's onFailure is empty.
     */
    @Test
    fun withoutTheAuthInfoTheConfigRequestAsksTheBackendForItFirst() {
        AuthRepository.reset()
        DebugConfig.setDebug(false)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${server!!.localPort}/"
        val center = DataCenter()
        val answers = CopyOnWriteArrayList<Boolean>()
        center.configTime = SystemClock.elapsedRealtime()

        center.requestNeedConfig(DataCenter.MAX_TIME) { answers.add(it) }
        awaitMain { requests.get() == 1 }
        awaitMain(1_000) { false }
        assertEquals("the auth request", 1, requests.get())
        assertNull(AuthRepository.getInstance().authInfo)
        assertEquals(emptyList<Boolean>(), answers)
    }

    @Test
    fun theMemberStateFollowsTheMemberTypeAndItsExpiry() {
        val center = DataCenter()
        val field = DataCenter::class.java.getDeclaredField("activityInfo")
        field.isAccessible = true
        field.set(center, UserInfo3.ConfigInfo())
        val member = UserInfo3.MemberInfo.MemberUserInfo()
        center.carouselResponse = UserInfo3.MemberInfo().apply { userMemberInfo = member }
        center.configTime = SystemClock.elapsedRealtime()
        val now = ServerClock.getInstance().currentTime

        fun state(type: Int, expireTime: Long): Boolean? {
            member.memberType = type
            member.expireTime = expireTime
            var answer: Boolean? = null
            center.memberUserWhetherItWorks(DataCenter.MAX_TIME) { answer = it }
            awaitMain { answer != null }
            return answer
        }

        assertEquals("type 20 is a member for good", true, state(20, 0L))
        assertEquals("type 0 is no member", false, state(0, now + 60_000L))
        assertEquals("another type is a member until it expires", true, state(1, now + 60_000L))
        assertEquals(false, state(1, now - 60_000L))
        assertEquals("no request was needed", 0, requests.get())
    }
}
