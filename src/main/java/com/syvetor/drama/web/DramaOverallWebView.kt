/*
 * Wraps a QuanWebView in a frame layout that loads one page and passes touches on only inside
 * areas the page reports. During construction the layout is inflated, the web view is set up, and
 * a DramaWebCallback is registered so the page can switch back-press handling and send a list of
 * touch areas. On each ACTION_DOWN the raw screen coordinates are tested against those areas. The
 * result stays in touchAllowed for the whole gesture, so move and up events follow the decision
 * made at the down. Until an area list arrives, touchAllowed keeps its starting value of false, so
 * every touch is refused.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.web.view.QuanWebView
import unnamed.DebugConfig
import unnamed.DensityUtil
import unnamed.DramaWebCallback
import unnamed.ResultCallback3
import unnamed.StringDecoder

/**
 * 全面效果
 * 整体效果
 */
class DramaOverallWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Assigned only at the end of init, after loadUrl, which is why loadUrl takes the web view as
     * a parameter instead of reading this field.
     */
    private var webView: QuanWebView? = null


    /**
     * 是否允许全局返回
     */
    private var backPressEnabled: Boolean = false

    /**
     * 只在这些区域内分发触摸事件
     */
    private var touchAreas: List<DisableTouchAreaBean>? = null
    /**
     * Decision made at the latest ACTION_DOWN, reused by dispatchTouchEvent for every event until
     * the next down.
     */
    private var touchAllowed = false

    init {
        inflate(context, R.layout.gz_drama_overall_web, this)
        // The !! throws during construction if the inflated layout has no quan_web_view.
        val webView = findViewById<QuanWebView>(R.id.quan_web_view)!!.apply {
            enablePullToRefresh(false)
            // setTouchAreas replaces the whole list; an empty list makes every later down be
            // refused, because no area can match.
            setCallbacks(null, object : DramaWebCallback{
                override fun enableOnBackPressed(enable: Boolean) {
                    this@DramaOverallWebView.setBackPressEnabled(enable)
                }

                override fun setTouchAreas(areaJson: List<DisableTouchAreaBean>) {
                    this@DramaOverallWebView.touchAreas = areaJson
                }

            })
            enableLoadingView(false)
            forbidJs(false)
        }
        loadUrl(webView)
        this.webView = webView
    }

    /**
     * Areas hold x, y, w, h, converted with DensityUtil.toPx and compared with raw screen
     * coordinates. Bounds are exclusive and the first matching area wins. Example, taking toPx as
     * unchanged: x=10, w=100 gives left 10 and right 110, so rawX 50 is inside but rawX 10 is not.
     */
    private fun updateTouchState(x: Float, y: Float) {
        val areas = touchAreas ?: return
        // Reset before the loop so a down outside every area refuses the gesture.
        touchAllowed = false
        var left = -1f
        var right = -1f
        var top = -1f
        var bottom = -1f
        for (area in areas) {
            left = DensityUtil.toPx(area.x)
            right = left + DensityUtil.toPx(area.w)
            top = DensityUtil.toPx(area.y)
            bottom = top + DensityUtil.toPx(area.h)
            val areaInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom
            // 触点落在区域内时才允许分发
            if (x > left && x < right) {
                if (y > top && y < bottom) {
                    val hitInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom
                    touchAllowed = true
                    break
                }
            }
        }
    }

    /**
     * A debug build uses a non-empty URL from DramaDebug; otherwise the session path is loaded.
     */
    private fun loadUrl(webView: QuanWebView?) {
        if (DebugConfig.isDebug()) {
            val url = DramaDebug.getFloatWindowUrl()
            if (url.isNotEmpty()) {
                webView?.loadPage(url, true)
                return
            }
        }
        webView?.loadPage(DramaRouterPath.sessionPathSuffix, true)
    }

    /**
     * When touchAllowed is false, super is skipped, so no child sees the event and it is reported
     * as not handled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX
        val y = ev.rawY
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            updateTouchState(x, y)
        }
        if (touchAllowed){
            return super.dispatchTouchEvent(ev)
        }
        return false
    }

    /**
     * Returns the flag the page last set through enableOnBackPressed, or false if the page never
     * set it.
     */
    fun getBackPressEnabled(): Boolean {
        return backPressEnabled
    }

    fun setWebCallback(callback: ResultCallback3<Boolean>) {
        webView?.setResultCallback(callback)
    }

    fun getWebView(): WebView? {
        return webView?.getWebView()
    }

    fun isPageLoaded(): Boolean = webView?.isPageLoaded() == true

    /**
     * Goes through loadUrl, so the debug URL override applies to reloads as well.
     */
    fun reloadIfNeeded() {
        if (webView?.needReload() == true) {
            loadUrl(webView)
        }
    }

    fun setBackPressEnabled(enabled: Boolean) {
        backPressEnabled = enabled
    }
}
