/*
 * Turns a numeric code into a boolean for the wrapped callback: true only when the code matches
 * none of the seven UserUtil checks.
 */
package com.syvetor.drama.view

import com.syvetor.drama.util.UserUtil

class NeedAdCallback(private val callback: (Boolean) -> Unit) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        callback.invoke(
            !UserUtil.isCode1001(i) && !UserUtil.isCode1003(i)
                    && !UserUtil.isCode1005(i) && !UserUtil.isCode5(i)
                    && !UserUtil.isCode6(i) && !UserUtil.isCode7(i)
                    && !UserUtil.isCode8(i)
        )
    }
}
