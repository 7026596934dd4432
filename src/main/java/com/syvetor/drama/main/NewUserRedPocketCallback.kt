/*
 * Routes a result code: one accepted by UserUtil.isCode8 triggers checkShowGuide, any other shows
 * the new-user tip.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

class NewUserRedPocketCallback(private val fragment: DramaMainFragment) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (UserUtil.isCode8(code)) {
            fragment.checkShowGuide()
        } else {
            fragment.showNewUserTip(true)
        }
    }
}
