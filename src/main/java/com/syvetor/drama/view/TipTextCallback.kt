/*
 * Sets the owner's free-get text to one of two decoded strings, chosen by whether the code matches
 * 1004; a missing view is skipped.
 */
package com.syvetor.drama.view

import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class TipTextCallback(private val owner: NewUserTipView) : (Int) -> Unit {
    override fun invoke(i: Int) {
        if (UserUtil.isCode1004(i)) {
            owner.getFreeGetTvOf()?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            owner.getFreeGetTvOf()?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
