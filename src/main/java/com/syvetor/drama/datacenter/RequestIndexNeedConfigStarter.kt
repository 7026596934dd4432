/*
 * Answers a caller waiting on the index config once configuration access succeeds. It answers at
 * once if the center reports a recent check for the timestamp, starts the request itself, or joins
 * a request already in progress. The center's configLoading flag acts as a gate, so one caller
 * issues requestIndexConfig while others go into configListeners. The answers given here are
 * posted through DelayedRunner rather than invoked inline.
 */
package com.syvetor.drama.datacenter

import unnamed.AuthInfo
import unnamed.Callback3
import unnamed.ConfigCallback
import unnamed.DelayedRunner
import unnamed.StringDecoder
import unnamed.UnitValue

class RequestIndexNeedConfigStarter(
    val timestamp: Long,
    val center: DataCenter,
    val callback: Callback3<Boolean, UnitValue>
) : ConfigCallback {

    override fun onSuccess(authInfo: AuthInfo?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timestamp
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        if (center.isRecentlyChecked(timestamp)) {
            //近期已请求过，直接回调
            DelayedRunner.post {
                notifyCallbackTrue(callback)
            }
        } else {
            // compareAndSet lets exactly one caller flip the flag from false to true. That caller
            // adds its callback to the listeners before the request is started.
            if (center.configLoading.compareAndSet(false, true)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                center.configListeners.add(callback)
                //开始请求
                center.requestIndexConfig(true, RequestIndexNeedConfigCallback(center))
            } else {
                //已有请求进行中，稍后再决定回调或排队
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Posted with the extra true argument. By the time this runs, the request in
                // progress may have finished, so queueConfigCallback checks the state again.
                DelayedRunner.post({
                    queueConfigCallback(center, callback)
                }, true)
            }
        }
    }

    override fun onFailure(message: String?) {
    }

    private fun notifyCallbackTrue(callback: Callback3<Boolean, UnitValue>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        callback.invoke(true)
    }

    private fun notifyCallbackTrueDeferred(callback: Callback3<Boolean, UnitValue>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        callback.invoke(true)
    }

    private fun queueConfigCallback(
        center: DataCenter,
        callback: Callback3<Boolean, UnitValue>
    ) {
        // The callback is answered directly only if loading has stopped and
        // isRecentlyChecked(Long.MAX_VALUE) holds; this check uses Long.MAX_VALUE rather than the
        // caller's timestamp. If loading is still true, the callback is added to the listeners.
        if (!center.configLoading.get()) {
            if (center.isRecentlyChecked(Long.MAX_VALUE)) {
                //这种情况下不应该走下面的 callbacks.add
                DelayedRunner.post {
                    notifyCallbackTrueDeferred(callback)
                }
                return
            }
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        center.configListeners.add(callback)
    }
}
