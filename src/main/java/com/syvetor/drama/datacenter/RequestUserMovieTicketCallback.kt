/*
 * Turns a Boolean completion into a two-Int callback. Whatever the Boolean is, it posts the
 * center's fallbackLevel and retryCount2 to the caller.
 */
package com.syvetor.drama.datacenter

import unnamed.TwoArgFunction
import unnamed.Callback3
import unnamed.DelayedRunner
import unnamed.UnitValue

class RequestUserMovieTicketCallback(
    val callback: TwoArgFunction<Int, Int, UnitValue>,
    val center: DataCenter
) : Callback3<Boolean, UnitValue> {

    override fun invoke(p1: Boolean): UnitValue {
        DelayedRunner.post {
            // Both values are read when the posted task runs, not when invoke is called.
            callback.invoke(center.fallbackLevel, center.retryCount2)
        }
        return Unit
    }
}
