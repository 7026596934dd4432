/*
 * Serves code 1005. On success it opens one page, preloads CPOnSPage with the GroupTextConfig
 * hint, and schedules the tab-switch ad preload. On failure it only schedules that ad preload.
 * Both branches post the same TabSwitchUtil call through DelayedRunner, and only the delay
 * differs.
 */
package com.syvetor.drama.main

import android.app.Activity
import android.text.format.DateUtils

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil

import unnamed.DelayedRunner
import unnamed.GroupTextConfig
import unnamed.StringDecoder

class PreLoadDramaStep4(private val activity: Activity) : (Boolean, Int) -> Unit {

    override fun invoke(success: Boolean, type: Int) {
        if (success) {
            //预加载短剧
            val path1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val path2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val path3 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The hint is appended to the decoded text. resolveHint is called again for CPOnSPage,
            // so each use reads it separately.
            val path4 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GroupTextConfig.resolveHint()
            ACompareLoadCenter.Companion.instance.openPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            CPOnSPage.preload(activity, GroupTextConfig.resolveHint())
            // 30 × DateUtils.SECOND_IN_MILLIS (1000) gives a 30000 ms wait before the ad preload.
            DelayedRunner.postDelayed({ TabSwitchUtil.instance.preLoadTabSwitchAd(activity) }, 30 * DateUtils.SECOND_IN_MILLIS)
        } else {
            //预拉取切换广告
            DelayedRunner.postDelayed({ TabSwitchUtil.instance.preLoadTabSwitchAd(activity) }, 3 * DateUtils.SECOND_IN_MILLIS)
        }
    }
}
