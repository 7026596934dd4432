/*
 * Reports a quit-state analytics event whenever the app goes to the background, reading the drama
 * item, module name, module order and search keywords from the play activity.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import unnamed.DramaAnalytics
import unnamed.StringDecoder

class AppBackgroundListener(private val activity: DramaPlayActivity) : Utils.OnAppStatusChangedListener {

    override fun onForeground(activity: Activity?) {
    }

    override fun onBackground(activity: Activity?) {
        DramaAnalytics.trackQuitState(this.activity.dramaItem, this.activity.moduleName, this.activity.moduleOrder, this.activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
