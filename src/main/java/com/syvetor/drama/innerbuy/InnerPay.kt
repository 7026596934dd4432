/*
 * Provides one shared InnerPay object for member purchases. queryCommodityList passes the member
 * goods configs from DataCenter straight to the caller. pay builds a PayRequest with payType 1 and
 * hands it to the inner-buy service from ComponentManager. It turns the service's two JSON
 * callbacks into one string for either successCallback or failCallback.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter

import org.json.JSONObject

import unnamed.UserInfo3
import unnamed.ResultCallback3
import unnamed.StringDecoder

class InnerPay private constructor() {

    companion object {
        /**
         * Kotlin's lazy uses LazyThreadSafetyMode.SYNCHRONIZED by default, so concurrent first
         * reads of instance still create only one InnerPay.
         */
        private val innerPay = lazy { InnerPay() }

        val instance: InnerPay get() = innerPay.value
    }

    fun queryCommodityList(callback: ResultCallback3<List<UserInfo3.MemberInfo.MemberGoods>>) {
        // The callback runs whenever, and on whichever thread, DataCenter delivers the configs.
        // The list is passed on unfiltered.
        DataCenter.instance.getMemberGoodsConfigs { configs ->
            callback.onResult(configs)
        }
    }

    fun pay(activity: Activity, commodityId: String, @ISyhInnerBuyService.PayMode payMode: Int, successCallback: ResultCallback3<String>, failCallback: ResultCallback3<String>) {
        val service = ComponentManager.instance.syhInnerBuyService
        val payRequest = ISyhInnerBuyService.PayRequest()
        payRequest.commodityId = commodityId
        payRequest.payType = 1
        // The first callback is the service's success path and the second is its failure path.
        // Each maps its JSON to a single string.
        service.pay(activity, payRequest, payMode, object : ResultCallback3<JSONObject> {
            override fun onResult(jsonObject: JSONObject?) {
                if (jsonObject != null) {
                    // optString returns an empty string when the key is absent. A null result on
                    // the success path is reported through failCallback.
                    successCallback.onResult(jsonObject.optString(StringDecoder.decode(byteArrayOf(),byteArrayOf())))
                } else {
                    failCallback.onResult(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                }
            }
        }, object : ResultCallback3<JSONObject> {
            override fun onResult(jsonObject: JSONObject?) {
                if (jsonObject != null) {
                    failCallback.onResult(jsonObject.optString(StringDecoder.decode(byteArrayOf(),byteArrayOf())))
                } else {
                    failCallback.onResult(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                }
            }
        })
    }

    /**
     * Returns the first item whose commodityId equals the given id. It returns null when the list
     * is empty or has no match.
     */
    private fun findCommodity(commodityId: String, goods: List<UserInfo3.MemberInfo.MemberGoods>): UserInfo3.MemberInfo.MemberGoods? {
        for (item in goods) {
            if (item.commodityId == commodityId) {
                return item
            }
        }
        return null
    }
}
