/*
 * Sends a module-refresh analytics event for the drama play screen when this no-argument function
 * is invoked.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.DramaAnalytics
import unnamed.NoArgFunction
import unnamed.StringDecoder

class ApplyProgressRedpackBeanLambda7(private val dramaActivity: DramaPlayActivity) : Lambda<Unit>(0),
        NoArgFunction<Unit> {
    override fun invoke() {
        // The values are read from the activity on every call, so they reflect its state at that
        // moment. One decoded label is passed.
        DramaAnalytics.trackModuleRefresh(dramaActivity.dramaItem, dramaActivity.moduleName, dramaActivity.moduleOrder, dramaActivity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
