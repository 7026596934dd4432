package com.syvetor.drama.search

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetFactory
import com.syvetor.drama.datacenter.DataCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DramaItem
import unnamed.DramaListCallback
import unnamed.HeldAuth
import unnamed.SilentBackend
import unnamed.StartWork
import unnamed.UserInfo3

/**
 * The search page's history as its presenter keeps it: saved searches are read back in order the next time the page
 * opens and are gone once cleared; a blank search answers an empty result without asking the server.
 */
@RunWith(RobolectricTestRunner::class)
class DramaSearchPresenterTest {

    private val records = ArrayList<List<String>>()
    private val results = ArrayList<List<DramaItem>>()
    private val tips = ArrayList<List<DramaItem>>()
    private val page = object : DramaListCallback {
        override fun searchDramaTipCallback(searchResultDramaList: List<DramaItem>) { tips.add(searchResultDramaList) }
        override fun guestYouLikeDramaListCallback(guestYouLikeDramaList: List<DramaItem>) {}
        override fun allSeeDramaListCallback(allSeeDramaList: List<DramaItem>) {}
        override fun searchRecordListCallback(searchRecordList: List<String>) { records.add(searchRecordList) }
        override fun searchDramaResultCallback(searchRecordList: List<DramaItem>) { results.add(searchRecordList) }
    }

    @After
    fun tearDown() = SilentBackend.end()

    /** Runs the presenter's background work and its answer on the main thread. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun historyOnOpen(): List<String> {
        val before = records.size
        DramaSearchPresenter(page).loadSearchRecords()
        settle { records.size > before }
        return records.last()
    }

    @Test
    fun savedSearchesAreReadBackAndGoneOnceCleared() {
        StartWork.await()
        val presenter = DramaSearchPresenter(page)
        presenter.saveSearchRecords(listOf("Night Train", "Spring"))
        settle { historyOnOpen().isNotEmpty() }
        assertEquals(listOf("Night Train", "Spring"), historyOnOpen())

        presenter.clearSearchRecordsAsync()
        settle { historyOnOpen().isEmpty() }
        assertEquals(emptyList<String>(), historyOnOpen())
    }

    @Test
    fun aBlankSearchAnswersNoDramas() {
        DramaSearchPresenter(page).searchDrama("  ", "")
        assertEquals(listOf(emptyList<DramaItem>()), results)
    }

    /**
     * A search answers the dramas whose title holds the words: the drama list the data center merges from the
     * content SDK (its stand-in, supplied here), with the index config kept fresh.
     */
    @Test
    fun aSearchAnswersTheDramasWhoseTitleHoldsTheWords() {
        supplyDramas()

        DramaSearchPresenter(page).searchDrama("Night", "")
        settle { results.isNotEmpty() }
        assertEquals(listOf("Night Train", "Last Night"), results.last().map { it.gzdpDrama.title })
    }

    /** A search pressed while the suggestions for the words are still under way: the search alone answers. */
    @Test
    fun aSearchDropsTheSuggestionsStillUnderWay() {
        supplyDramas()
        val presenter = DramaSearchPresenter(page)
        presenter.searchDramaTip("Night")
        presenter.searchDrama("Night", "")
        settle { results.isNotEmpty() }
        assertEquals(emptyList<List<DramaItem>>(), tips)
    }

    private fun supplyDramas() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        SilentBackend.point()
        HeldAuth.hold() // the data center's requests wait on the auth info a successful fetch leaves
        val center = DataCenter.instance
        DataCenter::class.java.getDeclaredField("activityInfo").apply { isAccessible = true }
            .set(center, UserInfo3.ConfigInfo())
        center.configTime = SystemClock.elapsedRealtime()
        DPSdk.start(null)
        DPWidgetFactory.supply(listOf(dp(1, "Night Train"), dp(2, "Spring"), dp(3, "Last Night")))
    }

    private fun dp(id: Long, title: String) = DPDrama().apply { this.id = id; this.title = title; total = 10; type = "City" }
}
