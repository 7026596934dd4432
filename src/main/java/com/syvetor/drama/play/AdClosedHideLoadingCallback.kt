/*
 * Hides the activity's loading indicator when the ad closes, ignoring the Boolean.
 */
package com.syvetor.drama.play

class AdClosedHideLoadingCallback(private val thisRun: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        thisRun.hideLoading()
    }
}
