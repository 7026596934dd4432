/*
 * Each call makes a new main-looper Handler, so posted work runs on the UI thread.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

object LoadingV2DialogHandlerProvider : () -> Handler {

	override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
