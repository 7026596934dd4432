/*
 * Holds app configuration and drama-list state in one lazily created DataCenter shared through
 * getInstance. An index response goes through handleIndexResponse. That function drops responses
 * requested before cutoffTime, parses the payload into UserInfo3 with fastjson, and copies its
 * fields onto the instance. It then updates ServerClock, hands the raw JSON to loadConfig and
 * checks operate mode in the background. An index error reports failure on the main thread and
 * retries one user level lower, never below zero. Callback lists are CopyOnWriteArrayList, and
 * AtomicBoolean flags track fetches in progress.
 */
package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DelayedRunner
import unnamed.DetailInfo
import unnamed.JsonCacheStore
import unnamed.ResultInfo
import unnamed.ScriptInfo
import unnamed.ServerClock
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserProfile

/**
 * Mutable state is read and written from the companion's handlers, which run on whatever thread
 * delivers the response or the DelayedRunner task.
 */
class DataCenter {
    private var cachedConfig: UserInfo3.UserStatistics? = null
    private var dataLoaded = false
    private var carouselResponse: UserInfo3.MemberInfo? = null
    private var displayStyle: Int = 0
    private var currentDetail: DetailInfo? = null
    private var noticeType: Int = 0
    private var errorCode: Int? = null
    private var initialLevel: Int? = null
    private var refreshInterval: Long = 0L
    private var cachedItems: List<ScriptInfo>? = null
    private var unlockCount: Int = 0
    private var channelInfo: UserInfo3.FastAdConfig? = null
    private var entryList: MutableList<UserInfo3.EntryInfo>? = null
    private var modeInfo: UserInfo3.ModeInfo? = null
    private var language: String? = null
    private var region: String? = null
    private var extraConfig: UserInfo3.ExtraConfig? = null
    private var isVip: Boolean? = null
    private var rewardList: MutableList<UserInfo3.WithdrawInfo>? = null
    private var pendingDetail: DetailInfo? = null
    private var userLevel: Int = 0
    private var defaultTab: Int = 0
    private var fallbackLevel: Int = 0
    private var cacheTimestamp: Long = 0L
    private val configCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var itemsTimestamp: Long = 0
    private val loadingFlag = AtomicBoolean()
    private val listeners = CopyOnWriteArrayList<(List<ScriptInfo>) -> Unit>()
    private var lastRequestTime: Long = 0
    private var lastResponseTime: Long = 0
    /**
     * Checked in handleIndexResponse, where -1 disables the staleness check; any other value
     * rejects responses whose request time is earlier.
     */
    private var cutoffTime: Long = 0
    /**
     * Reset to false by notifyPendingCallbacks only after every pending callback has run and the
     * list has been cleared.
     */
    private var isFetching = AtomicBoolean()
    /**
     * Each entry is invoked once with 1 by notifyPendingCallbacks and then removed.
     */
    private var pendingCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()



    companion object {
        private const val CACHE_LONG_MS = 1800000L

        const val MIN_TIME: Long = Long.MIN_VALUE   // -9223372036854775808L

        const val DEFAULT_TYPE = 2

        private const val CACHE_SHORT_MS = 600000L

        const val MAX_TIME: Long = Long.MAX_VALUE   // 9223372036854775807L

        // Kotlin's default lazy mode is synchronized, so concurrent first calls to getInstance
        // still create a single DataCenter.
        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter

        // Responses requested before the current cutoff are treated as already handled.
        private fun handleIndexResponse(
            requestTime: Long,
            center: DataCenter,
            callback: (Boolean) -> Unit,
            updateExtra: Boolean,
            response: JSONObject?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // A request time of -1 bypasses the cutoff comparison, so such responses are always
            // applied.
            if (requestTime != -1L) {
                val cutoff = center.cutoffTime
                // Example: with requestTime 100 and cutoff 200, the response is stale; it reports
                // true without parsing and leaves all state untouched.
                if (cutoff != -1L && requestTime < cutoff) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Stale responses count as handled rather than failed, so callers do not treat
                    // them as errors.
                    callback(true)
                    return
                }
            }
            val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // A missing payload or a null parse result falls through to callback(false).
            if (data != null) {
                val config: UserInfo3? = JSON.parseObject(data, UserInfo3::class.java)
                if (config != null) {
                    // extraConfig is replaced only when the caller asks for it, and otherwise
                    // keeps its earlier value.
                    if (updateExtra) {
                        center.extraConfig = config.extraConfig
                    }
                    // Only the first successful response sets initialLevel, and later responses
                    // never overwrite it.
                    if (center.initialLevel == null) {
                        center.initialLevel = config.initialLevel
                    }
                    center.language = config.language
                    center.region = config.region
                    center.unlockCount = config.unlockCount
                    center.isVip = config.isVip
                    center.modeInfo = config.modeInfo
                    center.userLevel = config.userLevel
                    center.fallbackLevel = config.fallbackLevel
                    center.cachedConfig = config.statistics
                    center.entryList = config.entryList
                    center.rewardList = config.rewardList
                    center.displayStyle = config.displayStyle
                    center.carouselResponse = config.memberInfo
                    center.defaultTab = config.defaultTab
                    center.refreshInterval = config.refreshInterval
                    center.errorCode = config.errorCode
                    // The VIP state is seeded from the server only when UserUtil has none yet, so
                    // an existing local value wins.
                    if (UserUtil.getVipState() == null) {
                        UserUtil.setVipState(config.isVip)
                    }
                    center.noticeType = config.noticeType
                    center.channelInfo = config.fastAdConfig
                    // The clock is updated before loadConfig runs, so anything loadConfig does
                    // with server time sees the new value.
                    ServerClock.getInstance().update(config.serverTime)
                    center.loadConfig(JSONObject(data), requestTime)
                    // Scheduled only after all fields are copied, so the operate-mode check sees
                    // the fresh config.
                    DelayedRunner.runInBackground({ checkOperateMode(center) }, true)
                    callback(true)
                    return
                }
            }
            callback(false)
        }

        private fun handleIndexError(center: DataCenter, callback: (Boolean) -> Unit, error: VolleyError) {
            // Failure is posted to the main thread, while the retry starts at once on the current
            // thread.
            DelayedRunner.runOnMainThread { notifyConfigFailure(callback) }
            // Example: userLevel 3 retries at 2; userLevel 0 gives -1, which is clamped to 0.
            val level = center.userLevel - 1
            center.retryRequestIndex(if (level < 0) 0 else level, center.fallbackLevel)
        }

        private fun checkOperateMode(center: DataCenter) {
            OperateModeUtil.getInstance().fetchOperateMode { mode: Int ->
                if (OperateModeUtil.getInstance().isOperateMode(mode)) {
                    // The refresh result is ignored through an empty callback.
                    center.requestModeRefresh { }
                }
            }
        }

        // Every waiter receives 1, the list is cleared, and only then is isFetching reset so a new
        // fetch can begin.
        private fun notifyPendingCallbacks(center: DataCenter) {
            for (pending in center.pendingCallbacks) {
                pending(1)
            }
            center.pendingCallbacks.clear()
            center.isFetching.set(false)
        }

        private fun deliverDramaList(callback: (List<ScriptInfo>) -> Unit, center: DataCenter, list: List<ScriptInfo>) {
            // The callback receives the result of copyDramaList rather than the list passed in.
            callback(center.copyDramaList(list))
        }

        private fun logError(error: VolleyError) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            error.toString()
        }

        private fun handleProfileResponse(center: DataCenter, callback: (UserProfile?) -> Unit, response: JSONObject?) {
            if (response != null) {
                // This line and the parse below sit in the try; a parse exception falls through to
                // the no-profile path.
                val data = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val profile = JSON.parseObject(data, UserProfile::class.java)
                    DelayedRunner.runOnMainThread { notifyProfile(callback, profile) }
                    // The return keeps a successful parse from also posting notifyNoProfile.
                    return
                } catch (e: Exception) {
                    // unparsable data falls through to the empty result
                }
            }
            // Reached when the response is null or parsing threw; the caller is told there is no
            // profile, on the main thread.
            DelayedRunner.runOnMainThread { notifyNoProfile(callback) }
        }

        // A null callback drops the result silently.
        private fun deliverResult(callback: ((ResultInfo) -> Unit)?, result: ResultInfo) {
            if (callback != null) {
                callback(result)
            }
        }

        private fun deliverListOrEmpty(list: List<ScriptInfo>?, callback: (List<ScriptInfo>) -> Unit) {
            // A null list becomes a new empty ArrayList, so the callback never receives null.
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(ArrayList())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(list)
            }
        }

        private fun handleConfigError(callback: (Boolean) -> Unit, error: VolleyError) {
            // Any network error maps to false, and the error itself is not inspected.
            callback(false)
        }

        private fun emitAllDramaList(center: DataCenter, requestTime: Long, emitter: ObservableEmitter<List<ScriptInfo>>) {
            // Each list from fetchAllDramaList is emitted through runNow; this function never
            // completes the emitter.
            center.fetchAllDramaList(requestTime) { list: List<ScriptInfo> ->
                DelayedRunner.runNow { emitter.onNext(list) }
            }
        }
    }


    // Re-applies the cached config with the given backup attached.
    private fun saveUserProfile(data: UserInfo3.UserStatistics?, historyBackup: JSONObject?) {
        // Null data returns without changing anything.
        if (data != null) {
            this.cachedConfig = data
                val key = JSONObject()
                key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Reads the stored JSON from JsonCacheStore using the key built on the lines
                // above.
                val newThing = JsonCacheStore.load(key)
                // The config is rebuilt only when both the stored JSON and a backup exist;
                // otherwise only cachedConfig changes.
                if (newThing != null && historyBackup!=null) {
                    try {
                        val configJson = JSONObject(newThing)
                        configJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), historyBackup)
                        // A malformed stored string throws inside the try and is swallowed,
                        // leaving cachedConfig updated but no config reloaded.
                        loadConfig(configJson)
                    } catch (e: Exception) {

                    }
                }
        }
    }
}
