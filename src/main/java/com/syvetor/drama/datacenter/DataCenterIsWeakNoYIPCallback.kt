/*
 * Inverts a Boolean result before passing it on to the wrapped callback.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback3
import unnamed.UnitValue

class DataCenterIsWeakNoYIPCallback(private val callback: Callback3<Boolean, UnitValue>): Callback3<Boolean, UnitValue> {
    override fun invoke(p1: Boolean): UnitValue {
        // An incoming true is sent on as false, and false as true.
        if (p1) {
            callback.invoke(false)
        } else {
            callback.invoke(true)
        }
        return Unit
    }

}
