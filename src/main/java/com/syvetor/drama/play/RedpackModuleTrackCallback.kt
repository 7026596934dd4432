/*
 * Reports analytics when a red-packet reward arrives: a module-exit event and then a popup-name
 * event, both built from the activity's drama item, module name, order and search keywords.
 */
package com.syvetor.drama.play

import unnamed.ActivityReward
import unnamed.Callback3
import unnamed.DramaAnalytics
import unnamed.StringDecoder

class RedpackModuleTrackCallback(val activity: DramaPlayActivity) : Callback3<ActivityReward?, Unit> {
    override operator fun invoke(it: ActivityReward?) {
        // A null reward records nothing.
        if (it != null) {
            DramaAnalytics.trackModuleExit(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )
            DramaAnalytics.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
