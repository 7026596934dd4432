/*
 * Shows the ad dialog on the given activity only when the presenter's needShowAd accepts the error
 * code.
 */
package com.syvetor.drama.play

import android.app.Activity

class ShowAOnPauseRefreshCallback(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity,
) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        if (presenter.needShowAd(errorCode)) {
            presenter.showAdDialog(activity)
        }
    }
}
