/*
 * Acts as a three-argument callback, matching the Lambda arity of 3, that reports a popup ecpm
 * analytics event. The event uses the activity's tracking fields, two decoded labels and the award
 * number passed in.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.DramaAnalytics
import unnamed.StringDecoder
import unnamed.TriFunction

class ApplyRadarRedpackBeanLambda14(private val dramaActivity: DramaPlayActivity) : Lambda<Unit>(3),
        TriFunction<String?, String, Boolean, Unit> {
    /**
     * The tag parameter is unused. The flag only picks which branch runs.
     */
    override fun invoke(tag: String?, awardNo: String, flag: Boolean) {
        if (flag) {
            // The activity's fields are read at call time, and awardNo comes last in each call.
            DramaAnalytics.trackPopupEcpm(dramaActivity.dramaItem, dramaActivity.moduleName, dramaActivity.moduleOrder, dramaActivity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), awardNo)
        } else {
            DramaAnalytics.trackPopupEcpm(dramaActivity.dramaItem, dramaActivity.moduleName, dramaActivity.moduleOrder, dramaActivity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), awardNo)

        }
    }
}
