/*
 * Looks up the activity's double-it red envelope view on each call, and the non-null assertion
 * throws if the layout lacks it.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

class DoubleItRedEnvelopeViewLargePayoutsProvider(
    private val activity: DramaPlayActivity
) : () -> DoubleItRedEnvelopeView {
    override fun invoke(): DoubleItRedEnvelopeView {
        return activity.findViewById<DoubleItRedEnvelopeView>(R.id.double_it_red_envelope_view)!!
    }
}
