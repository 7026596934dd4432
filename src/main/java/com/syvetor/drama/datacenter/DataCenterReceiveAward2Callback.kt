/*
 * Writes an incoming string into a held DramaDetail's title and posts that object to an optional
 * callback using DelayedRunner.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback3
import unnamed.DelayedRunner
import unnamed.DramaDetail
import unnamed.UnitValue

class DataCenterReceiveAward2Callback(
    private val receiveAwardBean: DramaDetail,
    private val successCallback: Callback3<DramaDetail?, UnitValue>?,
) :
    Callback3<String, UnitValue> {
    override fun invoke(string: String): UnitValue {
        val bean = receiveAwardBean
        // The same DramaDetail instance is modified, not a copy.
        bean.title = string
        val callback = successCallback
        DelayedRunner.post({
            // If no successCallback was given, the title update still happens and delivery is
            // skipped.
            if (callback != null) {
                callback.invoke(bean)
            }
        })
        return Unit
    }
}
