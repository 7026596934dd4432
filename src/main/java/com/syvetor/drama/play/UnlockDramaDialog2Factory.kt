/*
 * Creates a fresh UnlockDramaDialog2 for the given activity on every invoke() call.
 */
package com.syvetor.drama.play

class UnlockDramaDialog2Factory(private val activity: DramaPlayActivity) : unnamed.NoArgFunction<UnlockDramaDialog2> {
    override fun invoke(): UnlockDramaDialog2 {
        return UnlockDramaDialog2(activity)
    }
}
