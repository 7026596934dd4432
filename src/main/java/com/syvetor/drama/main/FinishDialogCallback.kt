/*
 * Callback that DialogLoadHandler hands to startNewUserInnerScreenAdTimber. It logs an
 * app-background event and swaps the loading view for the red-pocket dialog. It then reloads the
 * new-user ad with true as its third argument and opens two pages through ACompareLoadCenter.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter

import unnamed.DramaEventTracker
import unnamed.GroupTextConfig
import unnamed.StringDecoder

class FinishDialogCallback(private val presenter: DramaMainPresenter, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        DramaEventTracker.trackAppBackground()
        // From here on, the steps match the failure branch of AdDialogResultCallback, so the timer
        // path and a failed ad leave the same UI state.
        presenter.view?.dismissNewUserRedPocketLoadingView()
        presenter.view?.showNewUserRedPocketDialog(true)
        presenter.loadNewUserAd(activity, GroupTextConfig.resolveHint(), true)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ACompareLoadCenter.instance.openPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        ACompareLoadCenter.instance.openPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
    }
}
