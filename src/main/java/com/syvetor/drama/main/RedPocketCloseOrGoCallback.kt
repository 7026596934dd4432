/*
 * Maps the red-pocket dialog's result code to a follow-up: when UserUtil.isCode8 accepts it,
 * checks the guide; otherwise shows the new-user tip.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

/**
 * 红包去领取或者关闭回调
 */
class RedPocketCloseOrGoCallback(
    private val fragment: DramaMainFragment,
) : Function1<Int, Unit> {

    override fun invoke(code: Int) {
        if (UserUtil.isCode8(code)) {
            fragment.checkShowGuide()
        } else {
            fragment.showNewUserTip(true)
        }
    }
}
