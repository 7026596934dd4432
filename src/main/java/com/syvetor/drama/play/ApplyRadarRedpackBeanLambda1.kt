/*
 * Hands the presenter's red-envelope ad ecpm to a string callback that the caller supplies.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

import unnamed.Callback3

class ApplyRadarRedpackBeanLambda1(val dramaActivity: DramaPlayActivity) : Lambda<Unit>(1),
        Callback3<Callback3<String, Unit>, Unit> {

    override fun invoke(v: Callback3<String, Unit>) {
        // If the presenter returns null, the callback gets an empty string instead.
        v.invoke(dramaActivity.presenter.getRedEnvelopeAdEcpm() ?: "")
    }
}
