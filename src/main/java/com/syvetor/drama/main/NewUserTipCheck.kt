/*
 * Turns a (success, type) result into a yes/no answer for the wrapped callback.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

class NewUserTipCheck(private val callback: ((Boolean) -> Unit)?) : (Boolean, Int) -> Unit {

    override fun invoke(success: Boolean, type: Int) {
        // The success flag is ignored here, and type 2 answers false without asking UserUtil.
        if (type == 2) {
            callback?.invoke(false)
        } else {
            UserUtil.isNewUser(NewUserTipCallback(callback))
        }
    }
}
