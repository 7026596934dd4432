/*
 * Reports getLastSyncTime as the first value and getDramaCount as the second to a (Long, Int)
 * callback.
 */
package com.syvetor.drama.datacenter

internal class UserExpAndLevelCallback(
    private val callback: (Long, Int) -> Unit,
    private val center: DataCenter,
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        val id = DataCenter.getLastSyncTime(center)
        this.callback(id, DataCenter.getDramaCount(center))
    }
}
