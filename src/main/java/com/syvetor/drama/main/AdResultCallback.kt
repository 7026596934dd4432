/*
 * Ad result callback for RedPocketLoadHandler's flow: either outcome hides loading view 2, and
 * only a failure also shows the new-user tip.
 */
package com.syvetor.drama.main

class AdResultCallback(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            presenter.view?.dismissNewUserRedPocketLoadingView2()
        } else {
            presenter.view?.dismissNewUserRedPocketLoadingView2()
            presenter.view?.showNewUserTip(true)
        }
    }
}
