/*
 * Handles a successful award. It clears UserUtil's redPocketShow flag and posts tracking of the
 * award amount to the main service. It then either hands the result to the view or, in quiet mode,
 * posts a BalanceRefreshEvent on the default EventBus after 300 ms.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil

import kotlin.jvm.internal.Lambda

import org.greenrobot.eventbus.EventBus

import unnamed.BalanceRefreshEvent
import unnamed.Callback3
import unnamed.DelayedRunner
import unnamed.DramaDetail
import unnamed.DramaEventTracker
import unnamed.UnitValue

class ReceiveAwardSuccessCallback constructor(
    val quiet: Boolean,
    val presenter: DramaMainPresenter
) : Lambda<UnitValue>(1), Callback3<DramaDetail, UnitValue> {
    override fun invoke(result: DramaDetail): UnitValue {
        UserUtil.instance.redPocketShow = false
        ComponentManager.ComponentRegistry.getProvider().getMainService().post {
            // The amount is converted to Double for the tracker; this runs later on the main
            // service, not inline.
            DramaEventTracker.trackRedpacket(result.amount.toDouble())
        }
        if (!quiet) {
            val receiveAwardResult = presenter.view
            receiveAwardResult?.receiveAward(true, result)
        } else {
            // Quiet mode skips the view, so the delayed event is the only notification this path
            // sends.
            DelayedRunner.postDelayed({
                EventBus.getDefault().post(BalanceRefreshEvent())
            }, 300)
        }
        return Unit
    }
}
