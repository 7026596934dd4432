/*
 * Builds a new Handler on the main looper each time it is invoked, so work posted to it runs on
 * the UI thread; INSTANCE is one shared provider.
 */
package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper
import unnamed.NoArgFunction

class LoadingV2DialogHandlerProvider : NoArgFunction<Handler> {

    companion object {
        @JvmField
        val INSTANCE: LoadingV2DialogHandlerProvider =
            LoadingV2DialogHandlerProvider()
    }

    constructor()

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
