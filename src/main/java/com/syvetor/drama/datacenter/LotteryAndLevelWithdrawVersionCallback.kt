/*
 * Ignores the loaded flag and hands the center's getCount value to the callback.
 */
package com.syvetor.drama.datacenter

internal class LotteryAndLevelWithdrawVersionCallback(
    private val callback: (Int) -> Unit,
    private val center: DataCenter,
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        this.callback(DataCenter.getCount(center))
    }
}
