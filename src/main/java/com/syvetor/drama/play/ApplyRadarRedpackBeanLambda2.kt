/*
 * Asks the activity's presenter to request the radar red packet whenever it is invoked.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda

internal class ApplyRadarRedpackBeanLambda2(private val activity: DramaPlayActivity) :
    Lambda<Unit>(0),
    Function0<Unit> {
    /**
     * A presenter of any other type makes this cast throw ClassCastException.
     */
    override fun invoke() {
        ((activity.presenter) as DramaPlayPresenter).requestRadarRedpack()
    }
}
