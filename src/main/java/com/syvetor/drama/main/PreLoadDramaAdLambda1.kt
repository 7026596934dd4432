/*
 * Callback that, given an A/B flag and an integer reason, chooses which ad work to preload for the
 * activity. Reasons DurationLoader accepts start that loader, but only under the flag. Reasons
 * accepted by UserUtil's isCode5, isCode6 or isCode8 open a page and preload CPOnSPage under the
 * flag, or else just schedule a tab-switch ad preload. Reasons accepted by isCode7 always schedule
 * that preload, and any other reason does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil

import unnamed.DelayedRunner
import unnamed.DurationLoader
import unnamed.GroupTextConfig
import unnamed.StringDecoder

class PreLoadDramaAdLambda1(private val activity: Activity) :
    Function2<Boolean, Int, Unit> {
    override fun invoke(isImproveAdTypeAB: Boolean, reason: Int) {
        // Checked first, so a reason DurationLoader accepts never reaches the UserUtil checks,
        // even when the flag is false and nothing runs.
        if (DurationLoader.instance.isEligible(reason)) {
            if (isImproveAdTypeAB) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DurationLoader.instance
                    .start(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        } else if (UserUtil.isCode5(reason)
            || UserUtil.isCode6(reason)
            || UserUtil.isCode8(reason)
        ) {
            if (isImproveAdTypeAB) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val hintText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GroupTextConfig.resolveHint()
                ACompareLoadCenter.instance.openPage(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), activity
                )
                CPOnSPage.preload(activity, GroupTextConfig.resolveHint())
                // Under the flag, the tab-switch preload waits 30 seconds, ten times the 3-second
                // delay used in the other branches.
                DelayedRunner.runDelayed(
                    { TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity) },
                    30000L
                )
            } else {
                DelayedRunner.runDelayed(
                    { TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity) },
                    3000L
                )
            }
        } else if (UserUtil.isCode7(reason)) {
            DelayedRunner.runDelayed(
                { TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity) },
                3000L
            )
        }
    }
}
