package com.syvetor.drama.home.kuaishou

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.SdkConfig
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.alibaba.android.arouter.exception.HandlerException
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HeldAuth
import unnamed.SilentBackend
import unnamed.UserInfo3

/**
 * The Kuaishou drama channel (the home tab of source type 2): once the data center knows the unlock config, the
 * content SDK's tube page (through the hub's ThirdGGSdkService) fills the channel and the loading view goes.
 */
@RunWith(RobolectricTestRunner::class)
class DramaKSHomeFragmentTest {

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

    private fun channel(): DramaKSHomeFragment {
        // the index config as the data center keeps it after the backend's answer
        val center = DataCenter.instance
        DataCenter::class.java.getDeclaredField("activityInfo").apply { isAccessible = true }
            .set(center, UserInfo3.ConfigInfo())
        center.configTime = android.os.SystemClock.elapsedRealtime()
        // the content SDK started as KsAdapter starts it once the platform's app id is known (a hidden string here)
        KsAdSDK.init(RuntimeEnvironment.getApplication(), SdkConfig.Builder().appId("ks-app").build())

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val channel = DramaKSHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, channel).commitNow()
        // the unlock config answers from a background thread
        val end = System.currentTimeMillis() + 10_000
        while (channel.ksTubePageFragment?.view == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        return channel
    }

    @Test
    fun theChannelShowsTheContentSdksTubePage() {
        val channel = channel()
        val tubePage = channel.ksTubePageFragment!!
        assertTrue(tubePage is KsTubePage.PlainFragment)
        assertSame(channel.requireView().findViewById<View>(R.id.container_layout), tubePage.requireView().parent)
        assertEquals(View.GONE, channel.requireView().findViewById<View>(R.id.page_loading)!!.visibility)
    }

    /**
     * A tube picked in the channel (the SDK's pick, raised by the test) reaches the play page's start: the tube is kept
     * for it (DataCenter.userConfig) and the page's route is a hidden string (ARouter: "Parameter is invalid!"). The
     * play page the start's intent opens (source type 2, under the hidden extra key) then stays open for the tube and
     * goes on to the Kuaishou play fragment, whose route is hidden too (the accepted stop).
     */
    @Test
    fun aTubePickedInTheChannelKeepsTheKuaishouPlayPageOpen() {
        val tubePage = channel().ksTubePageFragment as KsTubePage.PlainFragment
        val pick = assertThrows(HandlerException::class.java) {
            tubePage.page.pageInteractListener.onTubeClick(KSTubeChannelData().apply { tubeId = 7; tubeName = "tube" })
        }
        assertEquals("ARouter::Parameter is invalid!", pick.message)
        assertEquals(7L, DataCenter.instance.userConfig!!.tubeId)

        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(DramaPlayActivity::class.java,
            Intent(app, DramaPlayActivity::class.java).putExtra("", 2))
        val stop = assertThrows(RuntimeException::class.java) { page.create() }
        assertTrue(generateSequence<Throwable>(stop) { it.cause }.any { it is HandlerException })
        assertEquals(2, page.get().dramaSourceType)
        assertFalse(page.get().isFinishing)
    }
}
