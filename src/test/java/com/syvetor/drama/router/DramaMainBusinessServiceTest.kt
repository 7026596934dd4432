package com.syvetor.drama.router

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.UserGroupTestManager
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HeldAuth
import unnamed.PermissionCallback
import unnamed.SharedPrefs
import unnamed.SilentBackend
import unnamed.UsageStore
import unnamed.UserInfo3

/**
 * The main business service as MainApplication registers it: the permission page at start, and on app stop the
 * path that sends a lapsed member of the test group to the purchase page.
 */
@RunWith(RobolectricTestRunner::class)
class DramaMainBusinessServiceTest {

    private val service = ComponentManager.getInstance().getMainBusinessService()

    @Before
    fun setUp() {
        HeldAuth.hold() // the data center's requests wait on the auth info a successful fetch leaves
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        SilentBackend.point()
    }

    @After
    fun tearDown() {
        SilentBackend.end()
    }

    /** Lets the data center's checks (the auth info first, on a background thread) answer on the main thread. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

    @Test
    fun theStartAsksForPermissionsOnThePermissionPage() {
        val answers = ArrayList<String>()
        service.checkPermission(object : PermissionCallback {
            override fun onPending() { answers.add("pending") }
            override fun onGranted() { answers.add("granted") }
            override fun onDenied() { answers.add("denied") }
        })

        assertEquals(listOf("pending"), answers)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DramaCheckPermissionActivity::class.java.name, started.component!!.className)

        // the page's answer reaches the start's callback
        DramaCheckPermissionActivity.mDramaPermissionCallback.onReject()
        assertEquals(listOf("pending", "denied"), answers)
    }

    /**
     * A member by the index config whose membership has lapsed (member type 0), in the test group, after more than
     * the group's sample time (30 minutes) of use: the app's stop goes on to the history count the purchase page
     * waits for (DataCenter.dispatchCallback, which asks the backend). A current member is left alone.
     */
    @Test
    fun onAppStopALapsedMemberOfTheTestGroupGoesOnTowardsThePurchasePage() {
        val app = RuntimeEnvironment.getApplication()
        SharedPrefs.getCachePrefs(app).putBoolean("", true) // the flag under its hidden key
        field(UserGroupTestManager::class.java, "isUserInTestGroup").set(UserGroupTestManager.instance, true)
        val center = DataCenter.instance
        field(DataCenter::class.java, "activityInfo").set(center, UserInfo3.ConfigInfo())
        val member = UserInfo3.MemberInfo.MemberUserInfo()
        center.carouselResponse = UserInfo3.MemberInfo().apply { userMemberInfo = member }
        center.configTime = SystemClock.elapsedRealtime()
        val fetching = field(DataCenter::class.java, "isFetching").get(center) as AtomicBoolean

        member.memberType = 20
        UsageStore.instance.setLastLaunchTime(System.currentTimeMillis() - 31 * 60_000L)
        service.onAppStop()
        settle { false }
        assertFalse(fetching.get())

        member.memberType = 0
        service.onAppStop()
        settle { fetching.get() }
        assertTrue(fetching.get())
    }
}
