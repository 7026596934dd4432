/*
 * Starts the new-user red pocket flow after a preceding step reports success. On the main service
 * it shows a loading view, stamps presenter.startTime, asks the presenter to load and show an
 * inner-screen ad, and calls startNewUserInnerScreenAdTimber. Each resulting callback ends by
 * dismissing the loading view, showing the red pocket dialog, or both. A failed result does
 * nothing.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.basis.componentprovider.ComponentManager

import kotlin.jvm.internal.Lambda

import unnamed.DramaEventTracker
import unnamed.Function2
import unnamed.StringDecoder
import unnamed.UnitValue

class StartMainFlowCallback constructor(
    val presenter: DramaMainPresenter,
    val activity: Activity
) : Lambda<UnitValue>(2), Function2<Boolean, Int, UnitValue> {
    override fun invoke(success: Boolean, code: Int): UnitValue {
        if (success) {
            ComponentManager.ComponentRegistry.getProvider().getMainService().post {
                // presenter.view is re-read at every use, so a view detached in between is skipped
                // rather than called.
                val view = presenter.view
                if (view != null) {
                    view.showNewUserRedPocketLoadingView()
                }
                // startTime is set before the ad request starts, so it precedes every callback
                // below.
                presenter.startTime = System.currentTimeMillis()
                // The first callback receives whether the ad loaded. A loaded ad only removes the
                // loading view, while a failed load also falls back to showing the dialog.
                presenter.loadAndShowNewUserInnerScreenAd(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    { isAdLoaded ->
                        if (isAdLoaded) {
                            val view = presenter.view
                            if (view != null) {
                                view.dismissNewUserRedPocketLoadingView()
                            }
                        } else {
                            val view = presenter.view
                            if (view != null) {
                                view.dismissNewUserRedPocketLoadingView()
                            }
                            val view2 = presenter.view
                            if (view2 != null) {
                                view2.showNewUserRedPocketDialog(true)
                            }
                        }
                    },
                    {
                        // The second callback shows the dialog but does not dismiss the loading
                        // view itself.
                        val view = presenter.view
                        if (view != null) {
                            view.showNewUserRedPocketDialog(true)
                        }
                    }
                )
                // Its callback logs an app-background event, then removes the loading view and
                // shows the dialog.
                presenter.startNewUserInnerScreenAdTimber {
                    DramaEventTracker.trackAppBackground()
                    val view = presenter.view
                    if (view != null) {
                        view.dismissNewUserRedPocketLoadingView()
                    }
                    val view2 = presenter.view
                    if (view2 != null) {
                        view2.showNewUserRedPocketDialog(true)
                    }
                }
            }
        }
        return Unit
    }
}
