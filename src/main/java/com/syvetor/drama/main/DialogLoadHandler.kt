/*
 * Reacts to the new-user red-pocket check. When the check is valid, it posts the dialog variant of
 * the inner-screen ad flow to the main service, wiring AdDialogResultCallback and
 * RetryDialogCallback into the ad load and FinishDialogCallback into the timer.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.basis.componentprovider.ComponentManager

import unnamed.StringDecoder

class DialogLoadHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Boolean, Int) -> Unit {
    override fun invoke(valid: Boolean, amount: Int) {
        // An invalid result does nothing, so no loading view, timestamp or timer is set.
        if (valid) {
            ComponentManager.instance.mainService.post {
                presenter.view?.showNewUserRedPocketLoadingView()
                presenter.startTime = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAd(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    AdDialogResultCallback(presenter, activity), RetryDialogCallback(presenter))
                // The timer starts only after the load call, inside the same posted block.
                presenter.startNewUserInnerScreenAdTimber(FinishDialogCallback(presenter, activity))
            }
        }
    }
}
