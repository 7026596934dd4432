package com.syvetor.drama.innerbuy

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetFactory
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DramaInnerBuyView
import unnamed.DramaItem
import unnamed.HeldAuth
import unnamed.SilentBackend
import unnamed.UserInfo3

/**
 * The membership purchase page's order: the program's billing answers unpaid, so the page hears of a failed order;
 * when the test's own service pays, the page still waits for the member state the data center holds, and the order
 * only counts as done once that state says member (a paid order alone unlocks nothing).
 */
@RunWith(RobolectricTestRunner::class)
// the carousel case runs first: the order cases can leave an index config request in flight whose answer is lost
// with their main looper, and the carousel's detail request would wait on it
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DramaInnerBuyPresenterTest {

    private val standing = ComponentManager.getInstance().syhInnerBuyService

    @Before
    fun setUp() {
        HeldAuth.hold() // the data center's requests wait on the auth info a successful fetch leaves
        // The data center's own requests carry the device info, which asks for the window service under its hidden
        // (empty) name; they go to a socket on this machine that answers nothing.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        SilentBackend.point()
    }

    private class PageView : DramaInnerBuyView {
        var order: Pair<Boolean, String?>? = null
        var carousel: List<DramaItem>? = null
        override fun goodsListCallback(goodsList: List<UserInfo3.MemberInfo.MemberGoods>) {}
        override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int) {
            carousel = dramaItemList
        }
        override fun orderWithCommodityCallback(success: Boolean, errorMsg: String?) {
            order = success to errorMsg
        }
    }

    @After
    fun tearDown() {
        SilentBackend.end()
        ComponentManager.getInstance().syhInnerBuyService = standing
    }

    private fun holdMemberType(type: Int) {
        val center = DataCenter.instance
        val field = DataCenter::class.java.getDeclaredField("activityInfo")
        field.isAccessible = true
        field.set(center, UserInfo3.ConfigInfo())
        center.carouselResponse = UserInfo3.MemberInfo().apply {
            userMemberInfo = UserInfo3.MemberInfo.MemberUserInfo().apply { memberType = type }
        }
        center.configTime = SystemClock.elapsedRealtime()
    }

    private fun order(view: PageView): Pair<Boolean, String?> {
        val deadline = System.currentTimeMillis() + 10_000
        while (view.order == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return view.order!!
    }

    private fun buy(activity: Activity): PageView {
        val view = PageView()
        DramaInnerBuyPresenter(view).pay(activity, "vip-30", ISyhInnerBuyService.PAY_MODE_WECHAT)
        return view
    }

    /**
     * Source type 1: the carousel's configs without a drama id are placeholders built from the config; a configured
     * drama whose detail doesn't come back (the detail waits on the index config, which the backend doesn't give) is
     * topped up at its place from the drama list.
     */
    @Test
    fun aConfiguredDramaWithoutItsDetailIsToppedUpBesideThePlaceholders() {
        DPSdk.start(null)
        DPWidgetFactory.supply(listOf(DPDrama().apply { id = 1; title = "drama 1"; total = 20 }))
        val center = DataCenter.instance
        fun hold(name: String, value: Any?) =
            DataCenter::class.java.getDeclaredField(name).apply { isAccessible = true }.set(center, value)
        hold("activityInfo", UserInfo3.ConfigInfo().apply { dramaTypeConfigs = listOf(UserInfo3.ConfigInfo.DramaTypeConfig()) })
        hold("dramaSourceType", 1)
        center.carouselResponse = UserInfo3.MemberInfo().apply {
            carouselDramas = listOf("A", "B", "gone").map { name ->
                UserInfo3.ConfigInfo.RecommendDramaConfig().apply { dramaName = name; dramaId = if (name == "gone") "9" else null }
            }
        }
        center.configTime = SystemClock.elapsedRealtime()

        val view = PageView()
        try {
            DramaInnerBuyPresenter(view).requestCarouselDramas()
            val deadline = System.currentTimeMillis() + 30_000
            while (view.carousel == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        } finally { // the orders meet the data center as the start leaves it
            hold("activityInfo", null)
            hold("dramaSourceType", null)
            center.carouselResponse = null
            center.configTime = -1L
        }
        // two items wrapped on each side of the three places
        assertEquals(listOf("A", "B", "drama 1"), view.carousel!!.drop(2).dropLast(2).map { it.dramaCode })
    }

    @Test
    fun anOrderFailsUnpaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(false to "", order(buy(activity)))
    }

    @Test
    fun aPaidOrderCountsOnlyWhenTheMemberStateSaysSo() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ComponentManager.getInstance().syhInnerBuyService = ISyhInnerBuyService { _, _, _, success, _ ->
            // The order id stands under a hidden key, which reads as "".
            success.onResult(JSONObject().put("", "order-1"))
        }
        holdMemberType(0)
        assertEquals("paid, but the member state still says no member", false to "order-1", order(buy(activity)))

        holdMemberType(20)
        assertEquals(true to "order-1", order(buy(activity)))
    }
}
