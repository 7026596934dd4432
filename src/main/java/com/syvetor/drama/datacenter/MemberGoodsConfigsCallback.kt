/*
 * Passes member goods configs from the center's index info to the callback, or null when no index
 * exists.
 */
package com.syvetor.drama.datacenter

import unnamed.UserInfo3

internal class MemberGoodsConfigsCallback(
    private val callback: (List<UserInfo3.MemberInfo.MemberGoods>?) -> Unit,
    private val center: DataCenter,
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        val idx = DataCenter.getIndexInfo(center)
        this.callback(idx?.memberGoodsConfigs)
    }
}
