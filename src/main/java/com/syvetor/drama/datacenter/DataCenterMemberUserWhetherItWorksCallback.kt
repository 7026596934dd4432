/*
 * Provides a single shared no-op Boolean callback, usable wherever a Callback3<Boolean, UnitValue>
 * is required but its outcome does not matter.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback3
import unnamed.UnitValue

/**
 * Callback that ignores the result.
 */
object DataCenterMemberUserWhetherItWorksCallback: Callback3<Boolean, UnitValue> {
    override fun invoke(p1: Boolean): UnitValue {
        return Unit
    }
}
