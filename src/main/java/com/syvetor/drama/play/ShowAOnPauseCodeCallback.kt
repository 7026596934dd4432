/*
 * Shows the presenter's ad dialog on the given activity when UserUtil.isCode1005 accepts the error
 * code, and does nothing otherwise.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.util.UserUtil

class ShowAOnPauseCodeCallback(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity,
) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        if (UserUtil.isCode1005(errorCode)) {
            presenter.showAdDialog(activity)
        }
    }
}
