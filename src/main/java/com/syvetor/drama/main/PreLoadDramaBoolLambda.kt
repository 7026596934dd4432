/*
 * Callback that ignores its success flag; for type 2 it routes through UserUtil's red-pocket check
 * to PreLoadDramaAdLambda1, and otherwise through the new-user check to PreLoadDramaAdLambda2.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.util.UserUtil

class PreLoadDramaBoolLambda(private val activity: Activity) :
    Function2<Boolean, Int, Unit> {
    override fun invoke(success: Boolean, type: Int) {
        if (type == 2) {
            UserUtil.needShowNewUserRedPocket(
                PreLoadDramaAdLambda1(
                    activity
                )
            )
        } else {
            UserUtil.isNewUser(PreLoadDramaAdLambda2(activity))
        }
    }
}
