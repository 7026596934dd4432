/*
 * Accepts an Int and ignores it, so invoking it has no effect.
 */
package com.syvetor.drama.datacenter

object RequestIndexCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
