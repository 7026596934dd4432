/*
 * Tracks a popup dialog event with the activity's drama item, module name, module order, search
 * keywords and two decoded labels.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaAnalytics
import unnamed.StringDecoder

internal class ApplyRadarRedpackBeanLambda8(private val activity: DramaPlayActivity) :
    Lambda<Unit>(1),
    Function1<String?, Unit> {
    /**
     * p1 is ignored and may be null; one event is sent on every invocation.
     */
    override fun invoke(p1: String?) {
        val dramaItem = activity.dramaItem
        DramaAnalytics.trackPopupDialog(
            dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        )
    }
}
