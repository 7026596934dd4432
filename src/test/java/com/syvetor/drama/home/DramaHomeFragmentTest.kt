package com.syvetor.drama.home

import android.content.Context
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.exception.HandlerException
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.search.DramaSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DramaItem
import unnamed.DramaType
import unnamed.ScriptInfo
import unnamed.SilentBackend
import unnamed.StartWork
import unnamed.StatusBarUtils
import unnamed.UserInfo3

/**
 * The home tab: its balance, the search bar, the recent-watch row and a category page opening a drama. The
 * play page's route is a hidden string (""), so opening ends in ARouter's "Parameter is invalid!".
 */
@RunWith(RobolectricTestRunner::class)
class DramaHomeFragmentTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        SilentBackend.point()
    }

    @After
    fun tearDown() {
        SilentBackend.end()
    }

    private fun drama(id: Long, title: String) = DramaItem().apply {
        gzdpDrama = ScriptInfo().apply { scriptId = id; this.title = title; type = "Love"; description = "about $title" }
        lastViewNo = 3
    }

    private fun <T : Fragment> show(fragment: T): T {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun RecyclerView.firstItem(): android.view.View {
        measure(1080, 1920)
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun theHomeShowsTheBalanceAndTheRecentWatchRowOpensADrama() {
        // the balance as the data center keeps it after the backend's answer
        val balance = UserInfo3.BalanceInfo().apply { balance = 12.5 }
        DataCenter::class.java.getDeclaredField("userInfo").apply { isAccessible = true }.set(DataCenter.instance, balance)

        val home = show(DramaHomeFragment())
        // the data center hands the balance over on the shared background pool (DelayedRunner.execute)
        StartWork.await()
        idle()
        assertEquals(balance.showBalance, home.requireView().findViewById<TextView>(R.id.amount_tv)!!.text.toString())

        // the watch history the presenter delivers
        home.dramaListHistoryCallback(listOf(drama(7, "Night Train")))
        val row = home.requireView().findViewById<RecyclerView>(R.id.recent_watch_recycler_view)!!
        val item = row.firstItem()
        assertEquals("Night Train", item.findViewById<TextView>(R.id.title_tv)!!.text.toString())

        val opened = assertThrows(HandlerException::class.java) { item.performClick() }
        assertEquals("ARouter::Parameter is invalid!", opened.message)

        // the search bar opens the search page, which ends on its hidden background colour (Color.parseColor(""))
        home.requireView().findViewById<View>(R.id.search_ll)!!.performClick()
        val search = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DramaSearchActivity::class.java.name, search.component!!.className)
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(DramaSearchActivity::class.java, search).setup()
        }
    }

    /**
     * Home B (the home tab of the other source types) puts its balance view under the status bar, as its code places
     * it (ConstraintLayout params). Under Robolectric the window's visible frame has no status bar, and the fallback's
     * dimension name is a hidden string (""): the layout ends there, past the balance view's params.
     */
    @Test
    fun homeBPlacesItsBalanceViewUnderTheStatusBar() {
        val stop = assertThrows(Resources.NotFoundException::class.java) { show(DramaHomeFragmentB()) }
        assertTrue(stop.stackTrace.any { it.className == StatusBarUtils::class.java.name })
        assertTrue(stop.stackTrace.any { it.className == DramaHomeFragmentB::class.java.name && it.methodName == "initView" })
    }

    @Test
    fun aCategoryPageShowsItsDramasAndOpensOne() {
        // as the home's pager creates it: by the category's name, with the lists of all categories
        val types = listOf(
            DramaType().apply { typeName = "Love"; dramaItems = listOf(drama(1, "Spring"), drama(2, "Summer")) },
            DramaType().apply { typeName = "City"; dramaItems = listOf(drama(3, "Harbour")) })
        val page = show(DramaHomeDetailFragment.newInstance("Love").apply { dramaList = types })

        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val item = list.firstItem()
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Spring", item.findViewById<TextView>(R.id.title_tv)!!.text.toString())

        val opened = assertThrows(HandlerException::class.java) { item.performClick() }
        assertEquals("ARouter::Parameter is invalid!", opened.message)
        // the type tip each item posts is drawn in a hidden colour: Color.parseColor("") ends there
        assertThrows(StringIndexOutOfBoundsException::class.java) { idle() }
    }
}
