package com.syvetor.drama.innerbuy

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.exception.HandlerException
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.SilentBackend
import unnamed.UserInfo3.MemberInfo.MemberGoods

/**
 * Buying a membership: the purchase page picks its goods page from a hidden route; the goods page sends the chosen
 * goods and pay way through its presenter and InnerPay to the hub's purchase service, which answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class DramaInnerBuyActivityTest {

    private val registry = ComponentManager.ComponentRegistry.getInstance()
    private val billing = registry.syhInnerBuyService

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setSystemService("", app.getSystemService(Context.WINDOW_SERVICE))
        SilentBackend.point()
    }

    @After
    fun tearDown() {
        registry.setSyhInnerBuyService(billing)
        SilentBackend.end()
    }

    @Test
    fun thePurchasePageStopsAtItsGoodsPagesHiddenRoute() {
        try {
            Robolectric.buildActivity(DramaInnerBuyActivity::class.java).setup()
            throw AssertionError("the goods page was built from a hidden route")
        } catch (e: RuntimeException) {
            var cause: Throwable? = e
            while (cause != null && cause !is HandlerException) cause = cause.cause
            assertTrue(cause?.message.orEmpty().contains("Parameter is invalid"))
        }
    }

    @Test
    fun aChosenGoodsIsPaidThroughTheHubAndAnswersUnpaid() {
        val asked = mutableListOf<String>()
        registry.setSyhInnerBuyService(ISyhInnerBuyService { activity, request, payMode, success, fail ->
            asked += "${request.commodityId}/$payMode"
            billing.pay(activity, request, payMode, success, fail)
        })
        // the goods page as the purchase page hosts it
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = DramaInnerBuyFragment()
        // the page wires its buttons and asks for goods, then stops at its service panel's hidden route
        try {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        } catch (e: HandlerException) {
            assertTrue(e.message.orEmpty().contains("Parameter is invalid"))
        }
        // choosing goods picks its pay way, then stops at the protocol text (a hidden string, spans beyond its end)
        try {
            page.goodsSelectedCallback(MemberGoods().apply {
                commodityId = "vip-month"
                payTypes = listOf(MemberGoods.PAY_TYPE_TWO)
            })
        } catch (e: IndexOutOfBoundsException) {
        }

        page.view!!.findViewById<android.view.View>(R.id.confirm_tv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(listOf("vip-month/2"), asked)
        assertFalse(ShadowDialog.getLatestDialog() is DramaPaySuccessDialog)
    }
}
