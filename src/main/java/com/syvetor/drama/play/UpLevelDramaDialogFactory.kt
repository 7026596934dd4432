/*
 * Creates a fresh UpLevelDramaDialog for the given activity on every invoke() call.
 */
package com.syvetor.drama.play

class UpLevelDramaDialogFactory(private val activity: DramaPlayActivity) : unnamed.NoArgFunction<UpLevelDramaDialog> {
    override fun invoke(): UpLevelDramaDialog {
        return UpLevelDramaDialog(activity)
    }
}
