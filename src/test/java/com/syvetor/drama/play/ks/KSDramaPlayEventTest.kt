package com.syvetor.drama.play.ks

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.hh.pangle.loader.DramaKSLoader
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSdk
import unnamed.DramaItem

/**
 * A play event: when an episode of a Kuaishou drama starts, the play fragment reports it to the backend
 * (DataCenter.requestAd -> DramaNetModel.reportPlayEvent); the backend's answer (here its error side: a socket on this
 * machine that answers nothing) hands the episode back to the play page as rewarded.
 */
@RunWith(RobolectricTestRunner::class)
class KSDramaPlayEventTest {

    private var server: ServerSocket? = null
    private val requests = AtomicInteger()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        val socket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        server = socket
        Thread {
            while (!socket.isClosed) {
                try {
                    socket.accept().use { it.getInputStream().read(ByteArray(8192)); requests.incrementAndGet() }
                } catch (e: Exception) {
                    break
                }
            }
        }.apply { isDaemon = true }.start()
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:${socket.localPort}/"
        if (KsAdSDK.getLoadManager() == null) KsAdSDK.init(app, null)
    }

    @After
    fun tearDown() {
        server?.close()
    }

    @Test
    fun anEpisodesStartIsReportedAndTheAnswerReachesThePlayPage() {
        val tube = KSTubeChannelData().apply { tubeId = 9; tubeName = "tube"; totalEpisodeCount = 2 }
        KsTubePage.supply(listOf(tube))
        DataCenter.getInstance().setUserConfig(DramaKSLoader.toChannelDrama(tube))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = KSDramaPlayFragment()
        val rewarded = CopyOnWriteArrayList<Int>()
        fragment.dramaPlayCallBack = object : DramaPlayActivity.MovieTicketActionListener {
            override fun onVideoStatusChanged(status: Int) {}
            override fun closeOnClick() {}
            override fun onEpisodeLocked(episode: DramaItem.Episode) {}
            override fun onVideoStart() {}
            override fun onEpisodeSelected(index: Int) {}
            override fun onVideoPause() {}
            override fun onPlayProgress(progress: Int) {}
            override fun onDramaLoaded(drama: DramaItem) {}
            override fun onEpisodeUnlocked(episode: DramaItem.Episode) {}
            override fun onVideoResume() {}
            override fun onVideoCompleted(index: Int) {}
            override fun onVideoStop() {}
            override fun onDramaOver(drama: DramaItem) {}
            override fun onEpisodeRewarded(index: Int) { rewarded.add(index) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // the content page starts the tube's first episode (the test raises the SDK's event)
        val wrapper = fragment.javaClass.getDeclaredField("loadTubeContentPage").apply { isAccessible = true }.get(fragment)!!
        val contentPage = wrapper.javaClass.getDeclaredField("page").apply { isAccessible = true }.get(wrapper) as KsContentPage
        fragment.dramaItem = DramaItem()
        val before = requests.get()
        contentPage.videoListener.onVideoPlayStart(contentPage.currentItem)
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService("",
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))

        val end = System.currentTimeMillis() + 10_000
        while (rewarded.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(listOf(1), rewarded)
        assertTrue("the play event went to the backend", requests.get() > before)
    }
}
