/*
 * Asks the activity's presenter, cast to DramaPlayPresenter, to query earn-progress red-envelope
 * state again.
 */
package com.syvetor.drama.play

import unnamed.NoArgFunction

class RedpackRefreshCallback(private val activity: DramaPlayActivity) : NoArgFunction<Unit> {
    override operator fun invoke() {
        (activity.presenter as DramaPlayPresenter).queryEarnProgressRedEnvelope()
    }
}
