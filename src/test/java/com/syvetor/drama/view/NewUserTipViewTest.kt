package com.syvetor.drama.view

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetFactory
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSdk
import unnamed.DramaItem
import unnamed.HeldAuth
import unnamed.ScriptInfo
import unnamed.UserInfo3

/**
 * The new-user tip the main page shows (DramaMainFragment.showNewUserTip): the dramas the index config recommends
 * to new users, looked up in the content SDK's list, are laid out in its pager and handed to the main page.
 */
@RunWith(RobolectricTestRunner::class)
class NewUserTipViewTest {

    @Before
    fun setUp() {
        HeldAuth.hold() // the data center's requests wait on the auth info a successful fetch leaves
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        // the details are looked up after the index config is asked for again: the backend, a port on this machine
        // that refuses at once, answers with an error
        val port = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        AppSdk.getConfig().baseUrlPrefix = "http://127.0.0.1:$port/"
    }

    private fun hold(name: String, value: Any?) =
        DataCenter::class.java.getDeclaredField(name).apply { isAccessible = true }.set(DataCenter.instance, value)

    /** The tip as the main page shows it, once its recommended dramas ("1" and "3") are laid out in its pager. */
    private fun loadedTip(withdrawGuide: Int): NewUserTipView {
        // the index answer as the data center keeps it: source type 1 (the CSJ list), the withdraw-guide group and
        // two dramas recommended to new users
        val config = UserInfo3.ConfigInfo()
        config.recommendDramaConfigs = listOf("1", "3").map { id ->
            UserInfo3.ConfigInfo.RecommendDramaConfig().apply { dramaId = id; recommendation = "watch $id" }
        }
        hold("activityInfo", config)
        hold("dramaSourceType", 1)
        hold("pageCount", withdrawGuide)
        DataCenter.instance.configTime = SystemClock.elapsedRealtime()
        DPSdk.start(null)
        DPWidgetFactory.supply(listOf(1L, 2L, 3L).map { id ->
            DPDrama().apply { this.id = id; title = "drama $id"; total = 20; type = "City" }
        })

        val loaded = ArrayList<View>()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tip = NewUserTipView(activity)
        tip.tipListener = object : NewUserTipView.TipListener {
            override fun onClose() {}
            override fun onItemClicked() {}
            override fun onItemsLoaded(view: View) { loaded.add(view) }
            override fun onFinish(view: View, dataLoaded: Boolean) {}
            override fun onCountdownFinished() {}
        }
        val end = System.currentTimeMillis() + 10_000
        while (loaded.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf<View>(tip), loaded)
        return tip
    }

    @Test
    fun theRecommendedDramasAreLaidOutForTheNewUser() {
        val tip = loadedTip(5)
        assertEquals(2, tip.findViewById<ViewPager2>(R.id.view_pager)!!.adapter!!.itemCount)
    }

    @Test
    fun tappingTheNeighbouringPageOpensTheTappedDrama() {
        // group 5 watches an ad first: the drama to open is handed to the data center before the ad is asked for
        val tip = loadedTip(5)
        // the details the backend gives for the two dramas (its success keys are hidden strings, so they are handed in)
        tip.getDramaListOf().addAll(listOf(1L, 3L).map { id -> DramaItem().apply { gzdpDrama = ScriptInfo().apply { scriptId = id } } })
        tip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tip.layout(0, 0, 1080, 1920)
        val pager = tip.findViewById<ViewPager2>(R.id.view_pager)!!
        assertEquals(1, pager.currentItem) // no drama is marked as the centre one: the second is
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = DataCenter.instance.getDramaItem()
        DataCenter.instance.selectedDrama = null // the drama on hand is left for no later test
        assertEquals(1L, opened?.gzdpDrama?.scriptId)
    }
}
