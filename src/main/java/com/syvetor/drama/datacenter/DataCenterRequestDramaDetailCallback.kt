/*
 * Reduces a nullable list of nullable DramaItem to its first element and posts that element to the
 * callback through DelayedRunner.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback3
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.UnitValue

class DataCenterRequestDramaDetailCallback(private val successCallback: Callback3<DramaItem?, UnitValue>) :
    Callback3<List<DramaItem?>?, UnitValue> {
    override fun invoke(dramaItemList: List<DramaItem?>?): UnitValue {
        val callback = successCallback
        DelayedRunner.post({
            // Null and empty lists both yield null, and a list whose first element is null also
            // passes null on.
            if (dramaItemList == null || dramaItemList.isEmpty()) {
                callback.invoke(null)
                return@post
            }
            callback.invoke(dramaItemList.get(0))
        })
        return Unit
    }

}
