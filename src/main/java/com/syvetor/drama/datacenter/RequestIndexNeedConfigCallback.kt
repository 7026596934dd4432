/*
 * Finishes a config request. On success it stamps configTime with elapsedRealtime, then in one
 * posted block it notifies each non-null waiting listener through its own post, clears the list
 * and resets configLoading.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.DelayedRunner
import unnamed.StringDecoder

class RequestIndexNeedConfigCallback(private val center: DataCenter): (Boolean) -> Unit {
    override fun invoke(isSuccess : Boolean) {
        if (isSuccess) {
            center.configTime = SystemClock.elapsedRealtime()
        }
        DelayedRunner.postWithFlag({
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            for (listener in center.configListeners) {
                listener?.apply {
                    DelayedRunner.post {
                        this.invoke(isSuccess)
                    }
                }
            }
            // Each listener is notified once, since the list is emptied here.
            center.configListeners.clear()
            center.configLoading.set(false)
        }, true)
    }
}
