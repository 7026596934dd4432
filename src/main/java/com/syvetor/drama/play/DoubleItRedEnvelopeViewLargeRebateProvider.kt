/*
 * Looks up the radar red packets view in the activity layout on each call, and throws if it is
 * absent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

class DoubleItRedEnvelopeViewLargeRebateProvider(private val activity: DramaPlayActivity) : () -> RadarRedPacketsView {
    override fun invoke(): RadarRedPacketsView {
        return activity.findViewById<RadarRedPacketsView>(R.id.double_it_red_envelope_view2)!!
    }
}
