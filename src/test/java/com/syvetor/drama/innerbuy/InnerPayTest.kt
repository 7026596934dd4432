package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Buying a membership goes through the hub's in-app purchase service (its unpaid answer: DramaInnerBuyPresenterTest);
 * when a service the test installs pays, the order comes back for the commodity and pay type asked for.
 */
@RunWith(RobolectricTestRunner::class)
class InnerPayTest {

    private val standing = ComponentManager.getInstance().syhInnerBuyService

    @After
    fun tearDown() {
        ComponentManager.getInstance().syhInnerBuyService = standing
    }

    private fun buy(activity: Activity): Pair<String?, String?> {
        var paid: String? = null
        var failed: String? = null
        InnerPay.instance.pay(activity, "vip-30", ISyhInnerBuyService.PAY_MODE_WECHAT, { paid = it }, { failed = it })
        return paid to failed
    }

    @Test
    fun aPaidOrderComesBackWithTheCommodityAndPayTypeItWasAskedFor() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        var request: ISyhInnerBuyService.PayRequest? = null
        ComponentManager.getInstance().syhInnerBuyService = ISyhInnerBuyService { _, payRequest, _, success, _ ->
            request = payRequest
            // The order id stands under a hidden key, which reads as "".
            success.onResult(JSONObject().put("", "order-1"))
        }
        val (paidNow, failedNow) = buy(activity)
        assertEquals("order-1", paidNow)
        assertNull(failedNow)
        assertEquals("vip-30", request?.commodityId)
        assertEquals(1, request?.payType)
    }
}
