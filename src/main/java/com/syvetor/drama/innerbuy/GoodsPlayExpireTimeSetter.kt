/*
 * Passes an expire-time string to the fragment's play stay dialog, and does nothing while that
 * dialog is null.
 */
package com.syvetor.drama.innerbuy

import unnamed.Callback3

class GoodsPlayExpireTimeSetter : Callback3<String, Unit> {

    private val fragment: DramaInnerBuyFragmentB

    constructor(fragment: DramaInnerBuyFragmentB) {
        this.fragment = fragment
    }

    override fun invoke(p1: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(p1)
    }
}
