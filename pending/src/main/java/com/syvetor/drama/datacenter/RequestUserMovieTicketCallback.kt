package com.syvetor.drama.datacenter

import unnamed.BiCallback
import unnamed.Callback3
import unnamed.DelayedRunner
import unnamed.UnitValue

class RequestUserMovieTicketCallback(
    val callback: BiCallback<Int, Int, UnitValue>,
    val center: DataCenter
) : Callback3<Boolean, UnitValue> {

    override fun invoke(p1: Boolean): UnitValue {
        DelayedRunner.post {
            callback.invoke(center.retryCount, center.indexLimit)
        }
        return Unit
    }
}
