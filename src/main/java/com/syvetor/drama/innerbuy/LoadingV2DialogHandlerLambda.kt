/*
 * A singleton function that builds a new main-looper Handler each time it is invoked.
 */
package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

object LoadingV2DialogHandlerLambda : Lambda<Handler>(0), Function0<Handler> {
  override fun invoke(): Handler {
    return Handler(Looper.getMainLooper())
    }
}
