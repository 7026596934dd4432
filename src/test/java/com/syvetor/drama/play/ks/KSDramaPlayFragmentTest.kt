package com.syvetor.drama.play.ks

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.hh.pangle.loader.DramaKSLoader
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSdk
import unnamed.DramaItem
import unnamed.UserInfo3

/**
 * A Kuaishou drama: the play page hosts KSDramaPlayFragment for the tube the channel page picked
 * (DataCenter.userConfig); the fragment opens the tube's content page through the hub (ThirdGGSdkService ->
 * PangleContentADHelper -> DramaKSLoader over the Kuaishou stand-in) and embeds it. The backend is a socket on this
 * machine that answers nothing.
 */
@RunWith(RobolectricTestRunner::class)
class KSDramaPlayFragmentTest {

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
                    socket.accept().use { it.getInputStream().read(ByteArray(8192)) }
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
    fun theTubesContentPageIsEmbeddedAndItsEpisodeStartReachesThePlayPage() {
        val tube = KSTubeChannelData().apply { tubeId = 7; tubeName = "tube"; totalEpisodeCount = 3 }
        KsTubePage.supply(listOf(tube))
        DataCenter.getInstance().setUserConfig(DramaKSLoader.toChannelDrama(tube))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = KSDramaPlayFragment()
        val selected = CopyOnWriteArrayList<Int>()
        fragment.dramaPlayCallBack = object : DramaPlayActivity.MovieTicketActionListener {
            override fun onVideoStatusChanged(status: Int) {}
            override fun closeOnClick() {}
            override fun onEpisodeLocked(episode: DramaItem.Episode) {}
            override fun onVideoStart() {}
            override fun onEpisodeSelected(index: Int) { selected.add(index) }
            override fun onVideoPause() {}
            override fun onPlayProgress(progress: Int) {}
            override fun onDramaLoaded(drama: DramaItem) {}
            override fun onEpisodeUnlocked(episode: DramaItem.Episode) {}
            override fun onVideoResume() {}
            override fun onVideoCompleted(index: Int) {}
            override fun onVideoStop() {}
            override fun onDramaOver(drama: DramaItem) {}
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val page = fragment.childFragmentManager.findFragmentById(R.id.fl_container)
        assertNotNull("the Kuaishou content page is embedded", page)

        // the page starts the tube's first episode (the stand-in raises no events: the test raises the SDK's one)
        val wrapper = fragment.javaClass.getDeclaredField("loadTubeContentPage").apply { isAccessible = true }.get(fragment)!!
        val contentPage = wrapper.javaClass.getDeclaredField("page").apply { isAccessible = true }.get(wrapper) as KsContentPage
        fragment.dramaItem = DramaItem()
        contentPage.videoListener.onVideoPlayStart(contentPage.currentItem)
        // then the play page's notification is looked up under the hidden service name the window had
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService("",
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1), selected)
        assertEquals(1, fragment.dramaItem!!.localId)
        assertEquals(7L, fragment.dramaItem!!.gzKsDrama.tubeInfo.tubeId)
    }

    /**
     * The time left until an episode counts as watched (the config's ratio of its length) shrinks by the time played
     * before each pause, counted from the episode's start or its resume (on a device that has been up for an hour).
     */
    @Test
    fun aPauseTakesOnlyThePlayedTimeFromTheTimeLeftUntilTheEpisodeCountsAsWatched() {
        val tube = KSTubeChannelData().apply { tubeId = 8; tubeName = "tube"; totalEpisodeCount = 3 }
        KsTubePage.supply(listOf(tube))
        DataCenter.getInstance().setUserConfig(DramaKSLoader.toChannelDrama(tube))
        val config = DataCenter::class.java.getDeclaredField("activityInfo").apply { isAccessible = true }
        val before = config.get(DataCenter.getInstance())
        config.set(DataCenter.getInstance(), UserInfo3.ConfigInfo().apply { viewFinishEpisodeRatio = 0.5 })
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = KSDramaPlayFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val wrapper = fragment.javaClass.getDeclaredField("loadTubeContentPage").apply { isAccessible = true }.get(fragment)!!
            val contentPage = wrapper.javaClass.getDeclaredField("page").apply { isAccessible = true }.get(wrapper) as KsContentPage
            contentPage.currentItem.videoDuration = 60_000L
            fragment.dramaItem = DramaItem().apply { localId = 1 } // its start is reported already
            val looper = shadowOf(Looper.getMainLooper())
            looper.idleFor(Duration.ofHours(1))

            contentPage.videoListener.onVideoPlayStart(contentPage.currentItem)
            shadowOf(RuntimeEnvironment.getApplication()).setSystemService("",
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
            looper.idle()
            assertEquals(30_000L, fragment.currentViewFinishEpisode)
            looper.idleFor(Duration.ofSeconds(10))
            contentPage.videoListener.onVideoPlayPaused(contentPage.currentItem)
            assertEquals(20_000L, fragment.currentViewFinishEpisode)

            looper.idleFor(Duration.ofMinutes(1))
            contentPage.videoListener.onVideoPlayResume(contentPage.currentItem)
            looper.idleFor(Duration.ofSeconds(5))
            contentPage.videoListener.onVideoPlayPaused(contentPage.currentItem)
            assertEquals(15_000L, fragment.currentViewFinishEpisode)
        } finally {
            config.set(DataCenter.getInstance(), before)
        }
    }
}
