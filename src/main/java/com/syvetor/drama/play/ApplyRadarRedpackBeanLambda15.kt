/*
 * Acts as a two-argument callback that logs a popup-name ecpm analytics event. The string it
 * receives is placed after the activity's tracking fields and one decoded label.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.DramaAnalytics
import unnamed.StringDecoder
import unnamed.TwoArgFunction

class ApplyRadarRedpackBeanLambda15(private val dramaActivity: DramaPlayActivity) : Lambda<Unit>(2),
        TwoArgFunction<String, Boolean, Unit> {
    /**
     * The flag picks the branch, and s is forwarded unchanged in each branch.
     */
    override fun invoke(s: String, flag: Boolean) {
        if (flag) {
            // The drama item, module name, order and keywords are read from the activity when this
            // runs.
            DramaAnalytics.trackPopupNameEcpm(dramaActivity.dramaItem, dramaActivity.moduleName, dramaActivity.moduleOrder, dramaActivity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), s)
        } else {
            DramaAnalytics.trackPopupNameEcpm(dramaActivity.dramaItem, dramaActivity.moduleName, dramaActivity.moduleOrder, dramaActivity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), s)
        }
    }
}
