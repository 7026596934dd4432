/*
 * Records a launch event through EventTracker2 only when the route path equals
 * DramaRouterPath.rangeSuffix; other paths are ignored.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import unnamed.EventTracker2

class SensorsTrackCallback : (String) -> Unit {
    override fun invoke(path: String) {
            if (path == DramaRouterPath.rangeSuffix) {
                EventTracker2.trackLaunch()
            }
    }
}
