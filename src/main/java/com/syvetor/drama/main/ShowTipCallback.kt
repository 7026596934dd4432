/*
 * Second ad callback in RedPocketLoadHandler's flow; it only shows the new-user tip.
 */
package com.syvetor.drama.main

class ShowTipCallback(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showNewUserTip(true)
    }
}
