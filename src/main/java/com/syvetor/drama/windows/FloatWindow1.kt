/*
 * Shows a DramaOverallWebView as a full-screen translucent panel attached to an activity's window.
 * show stores the activity, creates the web view once, and after 100 ms calls tryAttach. tryAttach
 * reschedules itself every 100 ms until the activity's decor view has a window token. With a
 * token, the window manager is fetched and the view is added, guarded by the attached flag. All
 * scheduling uses one main-thread handler, and each post first clears the pending ones, so only
 * the latest show or retry runs.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.widget.FrameLayout
import com.syvetor.drama.web.DramaOverallWebView
import org.json.JSONObject
import unnamed.PopupController
import unnamed.StringDecoder

class FloatWindow1 : PopupController {
    private val windowParamsLazy = lazy { WindowManager.LayoutParams() }

    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }

    private var webView: DramaOverallWebView? = null

    private val handler: Handler get() = handlerLazy.value

    private var windowManager: WindowManager? = null

    /**
     * Set to true before addView and never cleared in this class, so at most one addView call is
     * made per instance.
     */
    private var attached = false

    private val windowParams: WindowManager.LayoutParams get() = windowParamsLazy.value

    private var activity: Activity? = null

    /**
     * TYPE_APPLICATION_ATTACHED_DIALOG needs the parent window's token, which is why tryAttach
     * waits for it. NOT_FOCUSABLE leaves key input with the activity, NOT_TOUCH_MODAL sends
     * touches outside this window to windows behind it, and DIM_BEHIND dims what lies under it.
     */
    init {
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        windowParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        windowParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        windowParams.format = PixelFormat.TRANSLUCENT
        windowParams.windowAnimations = android.R.style.Animation_Toast
        windowParams.flags = FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCH_MODAL or FLAG_DIM_BEHIND
    }

    override fun show(activity: Activity) {
        try {
            this.activity = activity
            // The web view is kept across calls, so a later show reuses it even when a different
            // activity is stored.
            if (webView == null) {
                webView = DramaOverallWebView(activity)
            }
            // Clearing first makes repeated show calls within 100 ms collapse into a single attach
            // attempt.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ showDelayed(this) }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun tryAttach() {
        val token = activity?.window?.decorView?.windowToken
        if (token == null) {
            // 窗口 token 尚未就绪，稍后重试
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ attachDelayed(this) }, 100)
        } else {
            // The nullable cast means that if no service is returned, windowManager stays null and
            // the safe call in addWindowView adds nothing.
            windowManager = activity?.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WindowManager?
            windowParams.token = token
            addWindowView()
        }
    }

    /**
     * showDelayed and attachDelayed both just run tryAttach on the given instance.
     */
    private fun showDelayed(window1: FloatWindow1) {
        window1.tryAttach()
    }

    private fun attachDelayed(window1: FloatWindow1) {
        window1.tryAttach()
    }

    private fun addWindowView() {
        try {
            if (attached) {
                return
            }
            attached = true
            windowManager?.addView(webView, windowParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showForPage(activity: Activity, pageName: String) {
    }

    override fun hide() {
    }

    override fun attachTo(activity: Activity) {
    }

    override fun detachFrom(activity: Activity) {
    }

    override fun setPageTag(pageTag: String) {
    }

    override fun recordExposure(minExposureDuration: Int, minExposureRate: Int, extraInfo: String) {
    }

    override fun clearExposure() {
    }

    override fun shouldShow(activity: Activity): Boolean {
        return false
    }

    override fun isShowing(): Boolean {
        return false
    }

    override fun setEventName(eventName: String) {
    }

    override fun trackView(activity: Activity, config: JSONObject?) {
    }
}
