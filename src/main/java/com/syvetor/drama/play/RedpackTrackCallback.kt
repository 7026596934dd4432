/*
 * Records a floating red-packet analytics event carrying the given string, using the activity's
 * drama item, module name, order and search keywords.
 */
package com.syvetor.drama.play

import unnamed.Callback3
import unnamed.DramaAnalytics
import unnamed.StringDecoder

class RedpackTrackCallback(val activity: DramaPlayActivity) : Callback3<String?, Unit> {
    override operator fun invoke(it: String?) {
        // A null string records nothing.
        it?.let {
            DramaAnalytics.trackRedpacketFloat(
                activity.dramaItem, activity.moduleName, activity.moduleOrder,
                activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), it
            )
        }

    }
}
