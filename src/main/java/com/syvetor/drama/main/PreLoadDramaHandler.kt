/*
 * Maps a type code to one of five step objects. Codes 1001 to 1005 go through
 * UserUtil.needShowNewUserRedPocket, which takes the step as a (Boolean, Int) callback. Every
 * other code goes through UserUtil.isNewUser to PreLoadDramaStep5, which takes a single Boolean.
 * Each step receives the same activity.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.util.UserUtil

class PreLoadDramaHandler(private val activity: Activity) : (Int) -> Unit {

    override fun invoke(type: Int) {
        when (type) {
            // 1001 and 1004 share the same step.
            1001, 1004 -> UserUtil.needShowNewUserRedPocket(PreLoadDramaStep1(activity))
            1002 -> {
                UserUtil.needShowNewUserRedPocket(PreLoadDramaStep2(activity))
            }

            1003 -> {
                UserUtil.needShowNewUserRedPocket(PreLoadDramaStep3(activity))
            }

            1005 -> UserUtil.needShowNewUserRedPocket(PreLoadDramaStep4(activity))
            else -> UserUtil.isNewUser(PreLoadDramaStep5(activity))
        }
    }
}
