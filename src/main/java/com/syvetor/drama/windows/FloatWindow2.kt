/*
 * Shows one shared web view overlay on top of activities, but only after an asynchronous withdraw
 * check passes, and moves that single view into each activity's content root as activities change.
 * Moves run through a guarded two-step path: scheduleAttach claims the switching flag and detaches
 * the view, then a delayed attachWebView re-adds it, fades it in and drains the queued page-shown
 * callbacks. The page-related methods turn tags and payloads into decoded scripts, load them into
 * the inner WebView, and pass the same scripts to the SensorsData helper. hide tears the overlay
 * down so the next show builds a new one.
 */
package com.syvetor.drama.windows

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.AppHelper
import unnamed.DelayedRunner
import unnamed.PlayStateEvent
import unnamed.PopupController
import unnamed.PopupLifecycleCallbacks
import unnamed.ResultCallback3
import unnamed.StringDecoder
import unnamed.ViewUtils
import unnamed.WebViewUtils
import android.app.Activity

/**
 * 浮窗控制器 - 负责 Activity 浮窗的展示、隐藏和事件上报
 */
class FloatWindow2 : PopupController {

    companion object {
        @JvmField
        val DEFAULT_PAGE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * The single overlay instance, reused across activities; it is null until show creates it and
     * again after hide.
     */
    private var webView: DramaOverallWebView? = null
    /**
     * Makes sure show registers the lifecycle callbacks once; hide clears it together with the
     * unregistration.
     */
    private var registered = false
    /**
     * Lazy, so register and unregister always receive the same callbacks instance.
     */
    private val lifecycleCallbacks by lazy { PopupLifecycleCallbacks(this) }

    /**
     * Holds the localClassName of every activity the overlay has been attached to; hide does not
     * clear it.
     */
    private val visitedActivities = mutableSetOf<String>()
    /**
     * Empty means the view is attached nowhere, which makes showForPage queue its work instead of
     * running it.
     */
    private var currentActivityName = ""
    /**
     * Stays true from the moment scheduleAttach claims a move until attachWebView finishes or the
     * early return runs.
     */
    private val switching = AtomicBoolean(false)
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()
    /**
     * Set only by detachFrom; attachWebView compares it with the new activity's simple name.
     */
    private var previousClassName: String? = null
    /**
     * While true, the first positive web callback sets the event name after a 200 ms delay; hide
     * sets it back to true.
     */
    private var ready = true

    /**
     * Bound to the main looper, so the delayed attach always runs on the UI thread.
     */
    private val showHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun emitEmpty(msg: String) {
    }

    private fun logJsonEvent(msg: String, obj: JSONObject = JSONObject()) {
        val finalMsg = msg + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(obj.toJSONString())
    }

    /**
     * The withdraw fetch is asynchronous; when checkLotteryWithdraw returns false, nothing is
     * created or attached.
     */
    override fun show(activity: Activity) {
        val dataCenter = DataCenter.getInstance()
        dataCenter.fetchLevelWithdrawInfo { withdrawJson ->
            val hasWithdraw = DataCenter.getInstance().checkLotteryWithdraw(withdrawJson)
            if (hasWithdraw) {
                ComponentManager.getInstance().getMainService().runOnMainThread {
                    // The activity may have been destroyed while the fetch was in flight.
                    if (activity.isDestroyed) return@runOnMainThread
                    if (webView == null) {
                        webView = DramaOverallWebView(activity)
                    } else {
                        webView?.reloadIfNeeded()
                    }
                    scheduleAttach(activity)
                    if (!registered) {
                        registered = true
                        AppHelper.getApplication()?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                    }
                }
            }
        }
    }

    /**
     * compareAndSet lets only one move run at a time; a call made while switching is true is
     * dropped, not queued.
     */
    private fun scheduleAttach(activity: Activity) {
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity

        if (!switching.compareAndSet(false, true)) {
        } else {
            val currentWebView = webView
            if (currentWebView != null) {
                val rootView = activity.findViewById<View>(android.R.id.content)
                // The view is already in this activity's root, so release the flag and do nothing
                // more.
                if (rootView is ViewGroup && currentWebView.parent == rootView) {
                    switching.set(false)
                    return
                }
                ViewUtils.removeFromParent(webView)
                currentWebView.getWebView()?.onPause()
            }

            // Clearing every queued message cancels an earlier pending attach, so only the latest
            // activity gets the view, 10 ms later.
            showHandler.removeCallbacksAndMessages(null)
            showHandler.postDelayed({ attachWebView(activity) }, 10)
        }
    }

    private fun attachWebView(activity: Activity) {
        val rootView = activity.findViewById<View>(android.R.id.content)
        if (rootView is ViewGroup) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            if (webView != null) {
                webView?.setBackPressEnabled(false)
                webView?.let {
                    rootView.addView(it)
                }
                webView?.getWebView()?.onResume()
                webView?.animate()?.cancel()

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The view starts fully transparent and fades to opaque; any running animation is
                // cancelled first so two fades cannot overlap.
                webView?.alpha = 0f
                webView?.animate()?.cancel()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                webView?.animate()?.alpha(1f)?.start()
            }
        }

        currentActivityName = activity.localClassName
        // Switching is still true here, so showForPage queues onPageShown, and runPendingActions
        // below runs it. Example: after detachFrom(A), attaching B shows the page, while attaching
        // A again does not.
        if (activity::class.simpleName != previousClassName) {
            showForPage(activity, activity.javaClass.simpleName)
        }

        visitedActivities.add(activity.localClassName)
        switching.set(false)

        runPendingActions()
    }

    /**
     * The check compares class names, so two instances of the same activity class count as
     * current.
     */
    private fun isCurrentActivity(activity: Activity): Boolean {
        return currentActivityName == activity.localClassName
    }

    private fun onPageShown(activity: Activity, pageName: String) {
        val logMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentActivityName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView?.getWebView()

        // Only the current activity installs the callback; null or false results are ignored.
        if (isCurrentActivity(activity)) {
            webView?.setWebCallback(object : ResultCallback3<Boolean> {
                override fun onResult(result: Boolean?) {
                    if (result != null) {
                        if (result) {
                            // ready becomes false only inside the delayed runnable, so two true
                            // results within 200 ms both take the delayed path.
                            if (ready) {
                                DelayedRunner.runDelayed({
                                    setEventName(pageName)
                                    ready = false
                                }, 200)
                            } else {
                                setEventName(pageName)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Runs the queued actions in insertion order, then empties the queue.
     */
    private fun runPendingActions() {
        if (pendingActions.isNotEmpty()) {
            pendingActions.forEach { it() }
            pendingActions.clear()
        }
    }

    override fun attachTo(activity: Activity) {
        // Attaching reports a view with no payload, which selects the decoded script without a
        // JSON body.
        trackView(activity, null)
    }

    override fun detachFrom(activity: Activity) {
        // The view is not removed here; the next scheduleAttach moves it.
        previousClassName = activity::class.simpleName
    }

    override fun clearExposure() {
        // Does nothing while no overlay or inner WebView exists.
        webView?.getWebView()?.let { wv ->
            try {
                val script = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                wv.loadUrl(script)
                SensorsDataAutoTrackHelper.loadUrl2(wv, script)
                logJsonEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun trackView(activity: Activity, obj: org.json.JSONObject?) {
        if (isCurrentActivity(activity)) {
            webView?.getWebView()?.let { wv ->
                try {
                    // A null payload uses the decoded script alone; otherwise the payload's JSON
                    // text is placed between a decoded prefix and a decoded suffix.
                    val script = if (obj == null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + obj + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    // Each script goes both to the WebView and to the SensorsData helper, which
                    // receives the same string.
                    wv.loadUrl(script)
                    SensorsDataAutoTrackHelper.loadUrl2(wv, script)
                    logJsonEvent(script)
                } catch (e: JSONException) {
                }
            }
        }
    }

    override fun setEventName(eventName: String) {
        webView?.getWebView()?.let { wv ->
            try {
                val obj = JSONObject()
                // A one-entry fastjson object holding the event name; its JSON text is placed
                // after a decoded prefix and closed with ")".
                obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventName)
                val script = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + obj + ")"
                wv.loadUrl(script)
                SensorsDataAutoTrackHelper.loadUrl2(wv, script)
                logJsonEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun setPageTag(tag: String) {
        // Two decoded tags map to PlayStateEvent 0 and 1; any other tag is ignored.
        if (tag == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val className = DramaPlayActivity::class.simpleName
            // Posted only while the current activity's localClassName contains the
            // DramaPlayActivity class name.
            if (className != null && currentActivityName.contains(className)) {
                EventBus.getDefault().post(PlayStateEvent(0))
            }
        } else if (tag == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val className = DramaPlayActivity::class.simpleName
            if (className != null && currentActivityName.contains(className)) {
                EventBus.getDefault().post(PlayStateEvent(1))
            }
        }
    }

    override fun recordExposure(view: Int, seq: Int, order: String) {
        webView?.getWebView()?.let { wv ->
            try {
                // Carries seq, order and view as three entries, serialized into the script between
                // a decoded prefix and suffix.
                val obj = JSONObject()
                obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), seq)
                obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), order)
                obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), view)
                val script = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + obj + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                wv.loadUrl(script)
                SensorsDataAutoTrackHelper.loadUrl2(wv, script)
                emitEmpty(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + obj + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun showForPage(activity: Activity, pageName: String) {
        val logMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + switching.get() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentActivityName
        // Work is deferred while no activity is recorded or a move is in progress; attachWebView
        // drains the queue afterwards.
        if (currentActivityName.isEmpty() || switching.get()) {
            pendingActions.add { onPageShown(activity, pageName) }
        } else {
            onPageShown(activity, pageName)
        }
    }

    override fun shouldShow(activity: Activity): Boolean {
        // True once the activity's class has been attached at least once, including before a hide.
        return visitedActivities.contains(activity.localClassName)
    }

    override fun isShowing(): Boolean {
        val currentWebView = webView
        // Returns true only when the page has loaded and evaluating the decoded script throws
        // nothing; the script's result is not read.
        if (currentWebView != null && currentWebView.isPageLoaded()) {
            val wv = currentWebView.getWebView()
            if (wv != null) {
                return try {
                    WebViewUtils.evaluateScript(wv as BaseWebView, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
        return false
    }

    override fun hide() {
        // Removes and destroys the view and resets the show state so a later show rebuilds it;
        // visitedActivities, previousClassName and pendingActions keep their contents.
        webView?.let { ViewUtils.removeFromParent(it) }
        webView?.getWebView()?.destroy()
        webView = null
        currentActivityName = ""
        ready = true
        registered = false
        AppHelper.getApplication()?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}
