package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.DelayedRunner
import unnamed.StringDecoder

class RequestIndexNeedConfigCallback(private val center: DataCenter): (Boolean) -> Unit {
    override fun invoke(isSuccess : Boolean) {
        if (isSuccess) {
            center.lastSyncTime = SystemClock.elapsedRealtime()
        }
        DelayedRunner.postWithFlag({
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            for (listener in center.booleanListeners) {
                listener?.apply {
                    DelayedRunner.post {
                        this.invoke(isSuccess)
                    }
                }
            }
            center.booleanListeners.clear()
            center.requesting.set(false)
        }, true)
    }
}
