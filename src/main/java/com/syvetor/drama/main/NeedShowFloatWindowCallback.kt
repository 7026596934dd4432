/*
 * Maps an Int status onto the wrapped Boolean callback: only the value 4 yields true, and every
 * other value yields false.
 */
package com.syvetor.drama.main

import kotlin.jvm.internal.Lambda

import unnamed.Callback3
import unnamed.UnitValue

class NeedShowFloatWindowCallback constructor(val callback: Callback3<in Boolean, UnitValue>) :
    Lambda<UnitValue>(1), Callback3<Int, UnitValue> {
    override fun invoke(needShowWindow: Int): UnitValue {
        if (needShowWindow == 4) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
        return Unit
    }
}
