package com.syvetor.drama.innerbuy

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        override fun goodsListCallback(goodsList: List<UserInfo3.MemberInfo.MemberGoods>) {}
        override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int) {}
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
