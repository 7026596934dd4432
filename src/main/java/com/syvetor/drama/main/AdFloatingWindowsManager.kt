package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.web.DramaCommonWebView

/** The traffic float window over the main page: the drama module's floating H5 window. */
class AdFloatingWindowsManager private constructor() {

    fun init(activity: Activity) {
        DramaCommonWebView.getFloatWindow().show(activity)
    }

    companion object {
        private val holder by lazy { AdFloatingWindowsManager() }

        @JvmStatic
        fun getInstance(): AdFloatingWindowsManager = holder
    }
}
