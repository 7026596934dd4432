/*
 * Wraps a Boolean callback so that it reports whether the center currently holds index info.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback3
import unnamed.UnitValue

class DataCenterIsMemberUserCallback(private val callback: Callback3<Boolean, UnitValue>, private val center: DataCenter) :
    Callback3<Boolean, UnitValue> {
    /**
     * p1 is ignored; a non-null index info alone yields true.
     */
    override fun invoke(p1: Boolean): UnitValue {
        val indexInfo = DataCenter.getIndexInfo(center)
        callback.invoke(indexInfo != null)
        return Unit
    }

}
