/*
 * Keeps one lazily built FloatWindow2 in the companion object and returns that same instance as a
 * PopupController on every call.
 */
package com.syvetor.drama.web

import com.syvetor.drama.windows.FloatWindow2
import unnamed.PopupController

class DramaCommonWebView {

    companion object CommonWebViewCompanion {
        private val floatWindow: Lazy<FloatWindow2> = lazy { FloatWindow2() }

        fun getFloatWindow(): PopupController {
            return floatWindow.value
        }
    }

}
