/*
 * Routes the start flow by the new-user flag and a source code that UserUtil classifies. A new
 * user with code 1 clears the red pocket flag and is given the award at once. A new user with code
 * 5, 6 or 8 waits for the main service, shows a loading view and tries an inner screen ad, with a
 * timer as a fallback. The valid-ad, invalid-ad and timer paths each dismiss the loading view,
 * load the new-user ad and open two pages through ACompareLoadCenter. Code 7 shows a tip only for
 * a confirmed new user, and any other case calls showNewUserTip with false.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DelayedRunner
import unnamed.DramaEventTracker
import unnamed.GroupTextConfig
import unnamed.StringDecoder

internal class StartFlowCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity,
) : (Boolean, Int) -> Unit {

    override fun invoke(isNewUser: Boolean, source: Int) {
        // decoded texts that are not used afterwards
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val sourceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + source
        val sp = UserUtil.instance
        // Checked first and returns, so a new user whose source passes isCode1 never reaches the
        // ad branch, and redPocketShow is cleared before the award.
        if (isNewUser && sp.isCode1(source)) {
            sp.redPocketShow = false
            presenter.receiveAward()
            return
        }
        // Only this branch needs isNewUser; the code-7 branch does not, so isNewUser false with a
        // code-7 source still reaches the tip check.
        if (isNewUser && (sp.isCode5(source) || sp.isCode6(source) || sp.isCode8(source))) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val mainService = ComponentManager.instance.mainService
            // All of this waits until mainService runs the block, so the loading view and timing
            // start only then.
            mainService.runWhenReady {
                presenter.view?.showNewUserRedPocketLoadingView()
                presenter.startTime = System.currentTimeMillis()

                // The callback reports whether the ad was valid. The close callback shows the red
                // pocket dialog, then asks the presenter to show the red pocket again after 200
                // ms.
                presenter.loadAndShowNewUserInnerScreenAd(
                    activity = activity,
                    position = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    callback = onSuccess@{ isAdValid ->
                        if (isAdValid) {
                            // On a valid ad, loadNewUserAd is called without the trailing true,
                            // and no red pocket dialog is shown.
                            presenter.view?.dismissNewUserRedPocketLoadingView()
                            presenter.loadNewUserAd(activity, GroupTextConfig.resolveHint())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ACompareLoadCenter.instance.openPage(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity
                            )
                            ACompareLoadCenter.instance.openPage(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                activity
                            )
                            // The labeled return leaves only this lambda, skipping the invalid-ad
                            // steps below.
                            return@onSuccess
                        }
                        // On an invalid ad, the red pocket dialog is also shown and true is passed
                        // as the third loadNewUserAd argument before the same two pages open.
                        presenter.view?.dismissNewUserRedPocketLoadingView()
                        presenter.view?.showNewUserRedPocketDialog(true)
                        presenter.loadNewUserAd(activity, GroupTextConfig.resolveHint(), true)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ACompareLoadCenter.instance.openPage(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            activity
                        )
                        ACompareLoadCenter.instance.openPage(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            activity
                        )
                    },
                    closeCallback = {
                        presenter.view?.showNewUserRedPocketDialog(true)
                        DelayedRunner.postDelayed(
                            { presenter.showNewUserRedPocketIfReady() }, 200
                        )
                    }
                )
                // The timer fallback repeats the invalid-ad steps, first reporting an
                // app-background event through DramaEventTracker.
                presenter.startNewUserInnerScreenAdTimber {
                    DramaEventTracker.trackAppBackground()
                    presenter.view?.dismissNewUserRedPocketLoadingView()
                    presenter.view?.showNewUserRedPocketDialog(true)
                    presenter.loadNewUserAd(activity, GroupTextConfig.resolveHint(), true)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ACompareLoadCenter.instance.openPage(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity
                    )
                    ACompareLoadCenter.instance.openPage(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity
                    )
                }
            }
        } else if (sp.isCode7(source)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Re-asks UserUtil asynchronously and shows the tip only when that answer is true; a
            // false answer leaves the view untouched.
            sp.isNewUser { isNew ->
                if (isNew) {
                    presenter.view?.showNewUserTip(true)
                }
            }
        } else {
            // Reached, for example, by a non-new user whose source passes only isCode5, or by a
            // new user whose source matches none of the codes checked.
            presenter.view?.showNewUserTip(false)
        }
    }
}
