/*
 * Builds a new dialog for the activity on every call.
 */
package com.syvetor.drama.play

class DramaOverDramaDialogProvider(
    private val activity: DramaPlayActivity
) : () -> DramaOverDramaDialog {
    override fun invoke(): DramaOverDramaDialog {
        return DramaOverDramaDialog(activity)
    }
}
