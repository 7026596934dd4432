package com.syvetor.drama.main

import unnamed.DelayedRunner

class RetryDialogCallback(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showNewUserRedPocketDialog(true)
        DelayedRunner.postDelayed({ presenter.showNewUserRedPocketFor() }, 200L)
    }
}
