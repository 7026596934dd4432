/*
 * Tracks a popup name event with the activity's drama context and a decoded label each time it is
 * invoked.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaAnalytics
import unnamed.StringDecoder

internal class ApplyRadarRedpackBeanLambda9(private val activity: DramaPlayActivity) :
    Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // The drama item is read at invocation time, so the event carries the activity's current
        // item.
        val dramaItem = activity.dramaItem
        DramaAnalytics.trackPopupName(
            dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }
}
