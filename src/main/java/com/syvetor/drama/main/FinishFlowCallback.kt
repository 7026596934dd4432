/*
 * Timer callback for RedPocketLoadHandler's flow: it logs an app-background event, hides loading
 * view 2 and shows the new-user tip.
 */
package com.syvetor.drama.main

import unnamed.DramaEventTracker

class FinishFlowCallback(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        DramaEventTracker.trackAppBackground()
        presenter.view?.dismissNewUserRedPocketLoadingView2()
        presenter.view?.showNewUserTip(true)
    }
}
