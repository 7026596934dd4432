/*
 * Forwards the boolean unchanged to the wrapped callback, and does nothing when that callback is
 * null.
 */
package com.syvetor.drama.main

class NewUserTipCallback(private val callback: ((Boolean) -> Unit)?) : (Boolean) -> Unit {

    override fun invoke(isNew: Boolean) {
        if (isNew) {//是新用户
            callback?.invoke(true)
        } else {
            callback?.invoke(false)
        }
    }
}
