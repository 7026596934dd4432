/*
 * Fetches the full drama list from DataCenter and passes the result to the attached view. After
 * destroy clears the view, later results are dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter

import unnamed.DramaHomeDetailView
import unnamed.LifecycleCallbacks

class DramaHomeDetailPresenter : LifecycleCallbacks {

    var view: DramaHomeDetailView? = null

    override fun pause() {
    }

    override fun destroy() {
        view = null
    }

    override fun resume() {
    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().fetchAllDramas { result ->
            view?.allDramaListByHeatTypeCallback(result)
        }
    }
}
