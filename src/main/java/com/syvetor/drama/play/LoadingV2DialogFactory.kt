/*
 * Each call builds a new LoadingV2Dialog on the play activity, using the color_000000 resource.
 * setCancelable(false) stops the back key from dismissing the dialog.
 */
package com.syvetor.drama.play

import androidx.core.content.ContextCompat
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R

class LoadingV2DialogFactory(private val activity: DramaPlayActivity) :
	() -> LoadingV2Dialog {

	override fun invoke(): LoadingV2Dialog = LoadingV2Dialog(
		activity,
		ContextCompat.getColor(activity, R.color.color_000000)
	).apply {
		setCancelable(false)
	}
}
