/*
 * Reports a popup eCPM event to DramaAnalytics, attaching the activity's drama item, module name,
 * module order and search keywords to the string it is invoked with.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaAnalytics
import unnamed.StringDecoder

internal class ApplyRadarRedpackBeanLambda17(private val activity: DramaPlayActivity) :
    Lambda<Unit>(2),
    Function2<String, Boolean, Unit> {
    /**
     * The drama item is read once, when the lambda runs, and p1 is forwarded unchanged as the last
     * argument of trackPopupEcpm.
     */
    override fun invoke(p1: String, p2: Boolean) {
        val dramaItem = activity.dramaItem
        // Either value of p2 leads to one trackPopupEcpm call with two decoded labels, so each
        // invocation sends exactly one event.
        if (p2) {
            DramaAnalytics.trackPopupEcpm(
                dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), StringDecoder.decode(byteArrayOf(), byteArrayOf()), p1
            )
        } else {
            DramaAnalytics.trackPopupEcpm(
                dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), StringDecoder.decode(byteArrayOf(), byteArrayOf()), p1
            )

        }
    }
}
