/*
 * Resumes RadarRedPacketsCenter only for a non-null title for which DataCenter.hasSubstring
 * returns true; otherwise it does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.v60
import unnamed.z00

internal object ResumeScanCallback : v60<String?, z00> {

    override fun invoke(title: String?): z00 {
        if (title != null && DataCenter.getInstance().hasSubstring(title)) {
            RadarRedPacketsCenter.getInstance().resume()
        }
        return Unit
    }
}
