/*
 * Reports a red packet float event with the activity's drama context, a decoded label and the
 * received string, but only when that string is not null.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaAnalytics
import unnamed.StringDecoder

internal class ApplyRadarRedpackBeanLambda5(private val activity: DramaPlayActivity) :
    Lambda<Unit>(1),
    Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        // A null p1 makes the invocation a no-op, and nothing is tracked.
        if (p1 != null) {
            DramaAnalytics.trackRedpacketFloat(
                activity.dramaItem, activity.moduleName, activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ), p1
            )
        }
    }
}
