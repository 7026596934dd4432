/*
 * Accepts a loaded flag and does nothing, for callers that need a callback.
 */
package com.syvetor.drama.datacenter

internal object DramaIndexCacheNoOp : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
    }
}
