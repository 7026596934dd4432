/*
 * Reports an ad eCPM event to DramaAnalytics, pairing the activity's drama item, module name,
 * module order and search keywords with the ecpm of the ValidCache it receives.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import kotlin.jvm.internal.Lambda
import unnamed.DramaAnalytics

internal class ApplyRadarRedpackBeanLambda18(private val activity: DramaPlayActivity) :
    Lambda<Unit>(1),
    Function1<ValidCache, Unit> {
    /**
     * p1 is non-null by type, and its ecpm is read at call time.
     */
    override fun invoke(p1: ValidCache) {
        DramaAnalytics.trackAdEcpm(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            p1.ecpm
        )
    }
}
