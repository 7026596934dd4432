/*
 * Second ad callback in DialogLoadHandler's flow: it shows the red-pocket dialog, then asks the
 * presenter 200 ms later to show the red pocket if ready.
 */
package com.syvetor.drama.main

import unnamed.DelayedRunner

class RetryDialogCallback(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
        DelayedRunner.postDelayed({ presenter.showNewUserRedPocketIfReady() }, 200L)
    }
}
