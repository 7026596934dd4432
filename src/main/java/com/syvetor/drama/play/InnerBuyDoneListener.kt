/*
 * Starts a purchase flow and waits for it to finish. run registers this object on the default
 * EventBus and navigates through ARouter. When an InnerBuyDoneEvent arrives, the unlock dialog
 * closes, the listener unregisters, and DataCenter.fetchDefault reports to InnerBuyDoneCallback.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.DramaItem
import unnamed.InnerBuyDoneEvent
import unnamed.StringDecoder

class InnerBuyDoneListener(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode
) : Runnable {
    @Subscribe
    fun eventInnerBuyDone(event: InnerBuyDoneEvent) {
        activity.unlockDramaDialog.dismissNoAnimation()
        // Unregistering here limits each run to handling one event. The isRegistered checks stop a
        // second run from registering twice, which EventBus rejects with an exception.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DataCenter.Companion.getInstance().fetchDefault(InnerBuyDoneCallback(activity, unLockEpisode))
    }

    override fun run() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            .navigation(activity)
    }
}
