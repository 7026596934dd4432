/*
 * Handles a failed award request. Unless quiet is set, the presenter's view, if one is attached,
 * gets receiveAward(false, null). In quiet mode nothing reaches the view.
 */
package com.syvetor.drama.main

import kotlin.jvm.internal.Lambda

import unnamed.Callback3
import unnamed.StringDecoder
import unnamed.UnitValue

class ReceiveAwardFailureCallback constructor(
    val quiet: Boolean,
    val presenter: DramaMainPresenter
) : Lambda<UnitValue>(1), Callback3<String, UnitValue> {
    override fun invoke(msg: String): UnitValue {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!quiet) {
            val receiveAwardResult = presenter.view
            receiveAwardResult?.receiveAward(false, null)
        }
        return Unit
    }
}
