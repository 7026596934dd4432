/*
 * Holds a nullable balance receiver; requestBalanceInfo asks DataCenter for the balance and
 * forwards it to whichever view is attached when the callback fires.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BalanceCallback
import unnamed.LifecycleCallbacks

class DramaKSHomePresenter : LifecycleCallbacks {

    private var view: BalanceCallback? = null

    fun attachView(view: BalanceCallback?) {
        this.view = view
    }

    fun getView(): BalanceCallback? {
        return view
    }

    fun requestBalanceInfo(){
        DataCenter.instance.loadBalanceInfo { item ->
            getView()?.balanceInfoCallback(item)
        }
    }

    override fun destroy() {
        // After destroy, late balance results are dropped by the null check in getView()?.
        view = null
    }

    override fun pause() {

    }

    override fun resume() {

    }
}
