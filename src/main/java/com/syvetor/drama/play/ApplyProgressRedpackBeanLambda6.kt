/*
 * Acts as a one-argument callback that sends a popup-dialog analytics event built from the play
 * activity's current state.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.ActivityReward
import unnamed.Callback3
import unnamed.DramaAnalytics
import unnamed.StringDecoder

class ApplyProgressRedpackBeanLambda6(private val dramaActivity: DramaPlayActivity) : Lambda<Unit>(1),
        Callback3<ActivityReward?, Unit> {

    /**
     * The reward argument is ignored, so a null reward still logs the event. The two label
     * arguments come from StringDecoder.
     */
    override fun invoke(reward: ActivityReward?) {
        DramaAnalytics.trackPopupDialog(dramaActivity.dramaItem, dramaActivity.moduleName, dramaActivity.moduleOrder, dramaActivity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
