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
        if (isNewUser && sp.isCode1(source)) {
            sp.setRedPocketShow(false)
            presenter.receiveAward()
            return
        }
        if (isNewUser && (sp.isCode5(source) || sp.isCode6(source) || sp.isCode8(source))) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val mainService = ComponentManager.instance.mainService
            mainService.runWhenReady {
                presenter.getView()?.showNewUserRedPocketLoadingView()
                presenter.setStartTime(System.currentTimeMillis())

                presenter.loadAdWithCallbacks(
                    activity = activity,
                    adLocation = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    onSuccess = onSuccess@{ isAdValid ->
                        if (isAdValid) {
                            presenter.getView()?.dismissNewUserRedPocketLoadingView()
                            presenter.loadNewUserAdFor(activity, GroupTextConfig.resolveHint())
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
                            return@onSuccess
                        }
                        presenter.getView()?.dismissNewUserRedPocketLoadingView()
                        presenter.getView()?.showNewUserRedPocketDialog(true)
                        presenter.loadNewUserAdFor(activity, GroupTextConfig.resolveHint(), true)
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
                    onTimeout = {
                        presenter.getView()?.showNewUserRedPocketDialog(true)
                        DelayedRunner.postDelayed(
                            { presenter.showNewUserRedPocketFor() }, 200
                        )
                    }
                )
                presenter.runLocked {
                    DramaEventTracker.trackAppBackground()
                    presenter.getView()?.dismissNewUserRedPocketLoadingView()
                    presenter.getView()?.showNewUserRedPocketDialog(true)
                    presenter.loadNewUserAdFor(activity, GroupTextConfig.resolveHint(), true)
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
            sp.isNewUser { isNew ->
                if (isNew) {
                    presenter.getView()?.showNewUserTip(true)
                }
            }
        } else {
            presenter.getView()?.showNewUserTip(false)
        }
    }
}
