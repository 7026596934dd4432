/*
 * Creates a fresh UnlockDramaDialog for the given activity on every invoke() call.
 */
package com.syvetor.drama.play

class UnlockDramaDialogFactory(private val activity: DramaPlayActivity) : unnamed.NoArgFunction<UnlockDramaDialog> {
    override fun invoke(): UnlockDramaDialog {
        return UnlockDramaDialog(activity)
    }
}
