/*
 * Handles the Boolean result of the inner-screen ad that DialogLoadHandler starts. Either outcome
 * hides the red-pocket loading view, reloads the new-user ad with the hint from GroupTextConfig
 * and opens two pages through ACompareLoadCenter on the given activity. Only a failure also
 * re-shows the red-pocket dialog and passes true as the third loadNewUserAd argument.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter

import unnamed.GroupTextConfig
import unnamed.StringDecoder

class AdDialogResultCallback(private val presenter: DramaMainPresenter, private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // view is nullable; when it is null the UI steps are skipped, but the ad load and page
            // opens still run.
            presenter.view?.dismissNewUserRedPocketLoadingView()
            // third argument left at its default
            presenter.loadNewUserAd(activity, GroupTextConfig.resolveHint())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance.openPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.instance.openPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        } else {
            presenter.view?.dismissNewUserRedPocketLoadingView()
            // The failure branch takes the same steps as FinishDialogCallback apart from its
            // tracking call.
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
}
