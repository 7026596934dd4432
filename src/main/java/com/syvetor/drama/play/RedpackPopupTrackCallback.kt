/*
 * Records a popup-dialog analytics event from the activity's drama item, module name, order and
 * search keywords, for any reward value including null.
 */
package com.syvetor.drama.play

import unnamed.ActivityReward
import unnamed.Callback3
import unnamed.DramaAnalytics
import unnamed.StringDecoder

class RedpackPopupTrackCallback(val activity: DramaPlayActivity) : Callback3<ActivityReward?, Unit> {
    override operator fun invoke(it: ActivityReward?) {
        DramaAnalytics.trackPopupDialog(
            activity.dramaItem,
            activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
