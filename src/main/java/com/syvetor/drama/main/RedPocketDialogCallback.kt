/*
 * When the result is successful, posts a task to the main service that shows the new-user red
 * pocket dialog if the presenter still has a view. A failed result does nothing.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

import kotlin.jvm.internal.Lambda

import unnamed.Function2
import unnamed.NewUserView
import unnamed.UnitValue

class RedPocketDialogCallback constructor(val presenter: DramaMainPresenter) :
    Lambda<UnitValue>(2), Function2<Boolean, Int, UnitValue> {
    override fun invoke(success: Boolean, code: Int): UnitValue {
        if (success) {
            ComponentManager.ComponentRegistry.getProvider().getMainService().post {
                // The view is read inside the posted task, so a view detached before the task runs
                // is skipped.
                val view: NewUserView? = presenter.view
                if (view != null) {
                    view.showNewUserRedPocketDialog(true)
                }
            }
        }
        return Unit
    }
}
