/*
 * Receives a result code after an automatic click and, only when UserUtil.isCode1004 accepts it,
 * has the fragment's presenter, cast to DramaMainPresenter, call receiveAward(true); any other
 * code does nothing.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class AutoBtnClickCallback(private val fragment: DramaMainFragment) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (UserUtil.isCode1004(code)) {
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            (fragment.presenter as DramaMainPresenter).receiveAward(true)
        }
    }
}
