/*
 * Two-argument callback that, unless the flag is true and the integer is exactly 2, asks the
 * presenter's view to show its float window, skipping the call when the view is null.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

class CheckFloatWindowLambda(private val factory: DramaMainPresenter) :
    Function2<Boolean, Int, Unit> {
    override fun invoke(b: Boolean, ignored: Int) {
        if (b && ignored == 2) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val v1 = factory.view
            v1?.showFloatWindow()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
