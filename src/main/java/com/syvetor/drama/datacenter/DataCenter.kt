/*
 * Keeps the user's config, balance, tickets, watch history and drama lists in one shared
 * DataCenter, and keeps them in step with the backend and with a cached index JSON. Index answers
 * from DramaNetModel fill the in-memory fields, then pass through loadConfig and saveSnapshot into
 * JsonCacheStore. Later local edits reload that cached JSON, change one part and save it again,
 * which also moves lastLoadedTime, so index answers requested before the edit are then treated as
 * handled. Getters answer from memory or the cache when they can, and otherwise wait on
 * requestNeedConfig with an age limit that isFresh compares against SystemClock.elapsedRealtime.
 * Drama lists come from an RxJava zip of the SDK's ScriptInfo list and the config result, and
 * concurrent loads share one request through an AtomicBoolean and a queue of waiting callbacks.
 */
package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.DramaConfig
import unnamed.AppHelper
import unnamed.AuthRepository
import unnamed.BalanceRefreshEvent
import unnamed.CallResult
import unnamed.Callback3
import unnamed.DateUtils3
import unnamed.DebugConfig
import unnamed.DecimalUtils
import unnamed.DelayedRunner
import unnamed.DetailInfo
import unnamed.DownloadTaskInfo
import unnamed.DramaDetail
import unnamed.DramaItem
import unnamed.DramaListData
import unnamed.DramaType
import unnamed.JsonCacheStore
import unnamed.Logger3
import unnamed.KsContentItem
import unnamed.MovieTicketBalanceBean
import unnamed.TwoArgFunction
import unnamed.RecommendLists
import unnamed.ResultInfo
import unnamed.ScriptInfo
import unnamed.ServerClock
import unnamed.StringDecoder
import unnamed.TaskExecutor2
import unnamed.TubeInfo
import unnamed.UnitValue
import unnamed.UsageStore
import unnamed.UserInfo3
import unnamed.UserProfile
import unnamed.WatchRecord

/**
 * Callers reach one shared center through instance, companion or getInstance. Each time the
 * constructor runs, its init block stores a decoded pair through JsonCacheStore.save before any
 * other member is used.
 */
class DataCenter internal constructor() {
    companion object {
        /**
         * As an age limit (refreshWithDefaultTimeout) it means a config older than 30 000 ms is
         * asked for again; checkStatusWithin and requestDramaList2 pass it as the timeout argument
         * of the drama list requests instead.
         */
        const val DEFAULT_TIMEOUT = 30000L
        const val SHORT_INTERVAL_MS = 30000L
        const val FLAG_FIRST = 1
        const val FLAG_SECOND = 2
        const val MODE_ONE = 1
        /**
         * TYPE_SECONDARY marks items built from a KsContentItem in requestDramaDetailByItem.
         * requestDramaListHistory answers with an empty list when the source type equals it, and
         * handleAwardResponse uses it to choose the comparison of finished-episode totals.
         */
        const val TYPE_SECONDARY = 2
        const val DEFAULT_TYPE = 2
        const val STATUS_ON = 1
        const val STATUS_OFF = 2

        // Age limit that no cached value ever meets.
        const val ALWAYS_REFRESH = Long.MIN_VALUE
        // Age limit that every cached value meets.
        const val NEVER_EXPIRE = Long.MAX_VALUE
        /**
         * MIN_TIME, TIME_MIN and UNSET_VALUE hold the same Long.MIN_VALUE as ALWAYS_REFRESH, and
         * MAX_TIME and TIME_MAX hold the same value as NEVER_EXPIRE. Passing any of them as an age
         * limit therefore has the same effect as those two.
         */
        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        const val TIME_MIN = Long.MIN_VALUE
        const val TIME_MAX = Long.MAX_VALUE
        const val UNSET_VALUE = Long.MIN_VALUE

        /**
         * CACHE_SHORT_MS is 600 000 and CACHE_DURATION_MS is 1 800 000. The four names below only
         * alias these two values. CACHE_DURATION_MS is the age limit used by checkStatus,
         * fetchAllDramas, requestUserStatisticalData, requestUserMovieTicket and searchDrama.
         */
        private const val CACHE_SHORT_MS = 10 * 60 * 1000L
        private const val CACHE_DURATION_MS = 30 * 60 * 1000L
        private const val SHORT_CACHE_DURATION = CACHE_SHORT_MS
        private const val LONG_CACHE_DURATION = CACHE_DURATION_MS
        private const val CACHE_LONG_MS = CACHE_DURATION_MS
        private const val LONG_CACHE_DURATION_MS = CACHE_DURATION_MS

        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val DECODED_TEXT = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * lazy with its default synchronized mode builds the single DataCenter through
         * DataCenterFactory on first access. instance, companion.getInstance() and getInstance()
         * all return that same object afterwards.
         */
        private val dataCenterLazy: Lazy<DataCenter> = lazy(DataCenterFactory)

        val instance: DataCenter
            @JvmName("instance") get() = dataCenterLazy.value

        /** Java callers reach the center as DataCenter.companion.getInstance(). */
        @JvmField
        val companion: Companion = this

        @JvmStatic
        fun getInstance(): DataCenter = instance

        // Responses requested before the current cutoff are treated as already handled.
        private fun handleIndexResponse(
            requestTime: Long,
            center: DataCenter,
            callback: (Boolean) -> Unit,
            updateExtra: Boolean,
            response: JSONObject?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // requestTime is the elapsedRealtime that requestUserConfig took before sending.
            // lastLoadedTime moves with each save in saveSnapshot. Example: request sent at 5 000,
            // then a local edit is saved at 6 000; 5 000 < 6 000, so the answer is dropped and the
            // caller still hears true. A requestTime of -1 disables the check, and the initial
            // lastLoadedTime of 0 never beats a real elapsedRealtime.
            if (requestTime != -1L) {
                val cutoff = center.lastLoadedTime
                if (cutoff != -1L && requestTime < cutoff) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback(true)
                    return
                }
            }
            // org.json's optString returns an empty string, not null, for a missing key, so data
            // is null only when the whole response is null.
            val data: String? = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val config: UserInfo3? = JSON.parseObject(data, UserInfo3::class.java)
                if (config != null) {
                    if (updateExtra) {
                        // activityInfo changes only when updateExtra (the refresh flag of
                        // requestIndexConfig) is true. The fields below are overwritten on every
                        // accepted answer, apart from dramaSourceType and UserUtil.newUserFlag.
                        center.activityInfo = config.configInfo
                    }
                    // dramaSourceType and UserUtil.newUserFlag keep the first value they receive,
                    // so later answers cannot switch the drama source or the new-user flag here.
                    if (center.dramaSourceType == null) {
                        center.dramaSourceType = config.dramaSourceType
                    }
                    // The field names differ from the config keys they hold: language holds
                    // realUserMode, token userMode, retryCount lotteryAndLevelWithdrawVersion,
                    // isVip newUser and userInfo balanceInfo. fallbackLevel and retryCount2 hold
                    // the current and total movie tickets, cachedConfig userStatisticalData,
                    // rewardList withdrawInfos, pageCount withdrawGuide, carouselResponse
                    // memberInfo, episodeCount viewOrder and errorCode firstUnlockAwardStatus.
                    center.language = config.realUserMode
                    center.token = config.userMode
                    center.retryCount = config.lotteryAndLevelWithdrawVersion
                    center.isVip = config.newUser
                    center.userInfo = config.balanceInfo
                    center.userLevel = config.userLevel
                    center.fallbackLevel = config.currMovieTicket
                    center.retryCount2 = config.totalMovieTicket
                    center.cachedConfig = config.userStatisticalData
                    center.viewDramaDetails = config.viewDramaDetails
                    center.rewardList = config.withdrawInfos
                    center.pageCount = config.withdrawGuide
                    center.carouselResponse = config.memberInfo
                    center.episodeCount = config.viewOrder
                    center.userExp = config.userExp
                    center.errorCode = config.firstUnlockAwardStatus
                    if (UserUtil.newUserFlag == null) {
                        UserUtil.newUserFlag = config.newUser
                    }
                    center.noticeType = config.userGroupPlus
                    center.channelInfo = config.fastAdConfig
                    // ServerClock is set from currTime here. memberUserWhetherItWorks later
                    // compares membership expiry against ServerClock.getInstance().currentTime.
                    ServerClock.getInstance().setServerTime(config.currTime)
                    // loadConfig receives the same requestTime, so saveSnapshot repeats the
                    // staleness test before it replaces the cached JSON and moves lastLoadedTime
                    // to now.
                    center.loadConfig(JSONObject(data), requestTime)
                    // checkOperateMode is handed to DelayedRunner.runInBackground; the
                    // callback(true) below does not wait for it or for the extra config request it
                    // may start.
                    DelayedRunner.runInBackground({ checkOperateMode(center) }, true)
                    callback(true)
                    return
                }
            }
            // false covers a null response and a body that fastjson parses to null.
            callback(false)
        }

        private fun handleIndexError(center: DataCenter, callback: (Boolean) -> Unit, error: VolleyError) {
            // The caller hears false through DelayedRunner.runOnMainThread. Without waiting for
            // that, the ticket fields are rewritten through retryRequestIndex and saveSettings,
            // with the first value floored at 0.
            DelayedRunner.runOnMainThread { notifyConfigFailure(callback) }
            val level = center.userLevel - 1
            center.retryRequestIndex(if (level < 0) 0 else level, center.fallbackLevel)
        }

        /**
         * Asks OperateModeUtil for the mode. Only in operate mode does it request the config
         * again, with MIN_TIME as the age limit, which isFresh never accepts; the callback passed
         * along ignores the result.
         */
        private fun checkOperateMode(center: DataCenter) {
            OperateModeUtil.getInstance().fetchOperateMode { mode: Int ->
                if (OperateModeUtil.getInstance().isOperateMode(mode)) {
                    center.requestModeRefresh { }
                }
            }
        }

        /**
         * Reached through onRequestError when the fetchHistory call in dispatchCallback fails.
         * Every waiting caller gets 1, the queue is emptied, and isFetching is released so the
         * next dispatchCallback fetches again.
         */
        private fun notifyPendingCallbacks(center: DataCenter) {
            for (pending in center.pendingCallbacks) {
                pending(1)
            }
            center.pendingCallbacks.clear()
            center.isFetching.set(false)
        }

        /**
         * Hands the caller a new list holding the same elements, so it can add or remove entries
         * without touching cachedItems.
         */
        private fun deliverDramaList(callback: (List<ScriptInfo>) -> Unit, center: DataCenter, list: List<ScriptInfo>) {
            callback(center.copyDramaList(list))
        }

        private fun logError(error: VolleyError) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            error.toString()
        }

        /**
         * A null response and a body fastjson rejects both end in null for the caller. Both
         * outcomes are delivered through DelayedRunner.runOnMainThread.
         */
        private fun handleProfileResponse(center: DataCenter, callback: (UserProfile?) -> Unit, response: JSONObject?) {
            if (response != null) {
                val data = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val profile = JSON.parseObject(data, UserProfile::class.java)
                    DelayedRunner.runOnMainThread { notifyProfile(callback, profile) }
                    return
                } catch (e: Exception) {
                    // unparsable data falls through to the empty result
                }
            }
            DelayedRunner.runOnMainThread { notifyNoProfile(callback) }
        }

        private fun deliverResult(callback: ((ResultInfo) -> Unit)?, result: ResultInfo) {
            if (callback != null) {
                callback(result)
            }
        }

        /**
         * A null list becomes a new empty ArrayList, so the callback never receives null.
         */
        private fun deliverListOrEmpty(list: List<ScriptInfo>?, callback: (List<ScriptInfo>) -> Unit) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(ArrayList())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(list)
            }
        }

        private fun handleConfigError(callback: (Boolean) -> Unit, error: VolleyError) {
            callback(false)
        }

        /**
         * First source of the zip in requestDramaList: the ScriptInfo list from fetchAllDramaList
         * is emitted through DelayedRunner.runNow. Each pair of emissions, one from here and one
         * from the config source, yields one merged list.
         */
        private fun emitAllDramaList(center: DataCenter, requestTime: Long, emitter: ObservableEmitter<List<ScriptInfo>>) {
            center.fetchAllDramaList(requestTime) { list: List<ScriptInfo> ->
                DelayedRunner.runNow { emitter.onNext(list) }
            }
        }

        @JvmStatic
        private fun invokeWithMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        @JvmStatic
        private fun invokeWithCount(callback: (Int) -> Unit, count: Int) {
            callback(count)
        }

        // Applies the balance returned after adding a movie ticket, then reports back on the main thread
        @JvmStatic
        private fun handleAddMovieTicketResult(
            center: DataCenter,
            dramaItem: DramaItem,
            onSuccess: ((MovieTicketBalanceBean) -> Unit)?,
            onFailure: ((String) -> Unit)?,
            result: JSONObject?
        ) {
            // data is null only for a null result, because optString falls back to an empty
            // string.
            val data: String? = result?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                // The same body is read twice: through org.json for the optional keys and raw
                // arrays, and through fastjson for the typed bean.
                val dataJson = JSONObject(data)
                val balanceBean = JSON.parseObject(data, MovieTicketBalanceBean::class.java)
                // updateBalance writes the balance into the cached JSON, then sets fallbackLevel
                // and retryCount2 to the bean's current and total movie tickets.
                center.updateBalance(balanceBean.balance, balanceBean.totalBalance, balanceBean.currMovieTicket, balanceBean.totalMovieTicket)
                // unlockedCount gets the number of entries in unlockedEpisodes, or 0 when the list
                // is null.
                center.updateUnlockInfo(balanceBean.unlockedEpisodes?.size ?: 0, balanceBean.unlockLimit)
                // reportAmount runs only when the key exists, and reportAmount itself ignores
                // negative values, the -1.0 default and NaN.
                if (dataJson.has(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    center.reportAmount(dataJson.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0))
                }
                // The next three calls each reload the cached index JSON, replace one part and
                // save it again. Each save moves lastLoadedTime, so an index request already in
                // flight is afterwards treated as handled by handleIndexResponse.
                center.saveUserProfile(balanceBean.userStatistics, dataJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                center.sendArray(dataJson.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                center.saveDramaList(balanceBean.viewDramaDetails, dataJson.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                // userLevel is taken from memory, not from this answer.
                balanceBean.userLevel = center.userLevel
                center.updateExpireInfo(balanceBean.expireTime, balanceBean.expireType)
                // formatAmount goes through getBalanceInfo and computeDiscountedPrice. Each text
                // is written into the bean from inside that callback.
                center.formatAmount(balanceBean.coinBalance.toString()) { text ->
                    balanceBean.coinBalanceText = text
                }
                center.formatAmount(balanceBean.balance.toString()) { text ->
                    balanceBean.balanceText = text
                }
                // Rebuilds the played item's episodes from the history saved just above, leaving
                // gzdpDrama.currentIndex as it is.
                center.applyEpisodeSelection(dramaItem, false)
                // When the newest history entry is the drama held in currentItem, a
                // BalanceRefreshEvent is posted on the default EventBus.
                center.requestDramaListHistoryOnlyID { dramaId ->
                    if (center.shouldRefresh(dramaId)) {
                        EventBus.getDefault().post(BalanceRefreshEvent())
                    }
                }
                DelayedRunner.runOnMain { notifyBalanceLoaded(onSuccess, balanceBean) }
            } else {
                DelayedRunner.runOnMain { notifyBalanceFailed(onFailure) }
            }
        }

        @JvmStatic
        private fun invokeWithEmptyList(callback: (List<DramaDetail>) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback(ArrayList())
        }

        // Converts the drama ids to numbers, requests their details and emits them (an empty list when none came back)
        @JvmStatic
        private fun emitDramaDetails(dramaIds: List<String>, emitter: ObservableEmitter<List<ScriptInfo>>) {
            val ids: MutableList<Long> = ArrayList()
            for (id in dramaIds) {
                try {
                    // Ids that do not parse as numbers are skipped, so fewer dramas than ids may
                    // come back.
                    ids.add(id.toLong())
                } catch (e: Exception) {
                }
            }
            // Null entries are stripped from the SDK result. A null result is emitted as an empty
            // list, so the zip still pairs it with the config result.
            ComponentManager.getThirdGGSdkService().getDramaService()
                .loadScriptsByIds(AppHelper.getApplication(), ids) { loaded: List<ScriptInfo?>? ->
                    val details = loaded?.filterNotNull()
                    if (details == null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        emitter.onNext(ArrayList())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        emitter.onNext(details)
                    }
                }
        }

        /**
         * Releases every waiter of dispatchCallback with the value 1, through DelayedRunner.post
         * and notifyPendingCallbacks.
         */
        private fun onRequestError(center: DataCenter, it: VolleyError) {
            DelayedRunner.post {
                flushPendingCallbacks(center)
            }
        }

        private fun invokeWithFallback(v: Callback3<in String, UnitValue>?) {
            if (v != null) {
                v.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }

        private fun onErrorInvoke(v: Callback3<in Boolean, UnitValue>?, it: VolleyError) {
            DelayedRunner.post {
                notifyWithEmpty(v)
            }
        }

        private fun onErrorNotifyEmpty(
            v: Callback3<Nothing?, UnitValue>,
            it: VolleyError
        ) {
            DelayedRunner.post {
                v(null)
            }
        }

        private fun invokeWithDrama(
            v: Callback3<in UserInfo3.BalanceInfo, UnitValue>,
            it: UserInfo3.BalanceInfo
        ) {
            v.invoke(it)
        }

        private fun invokeWithDetail(
            v: Callback3<in Int, UnitValue>,
            it: UserInfo3.ConfigInfo.UnlockEpisodeConfig
        ) {
            v.invoke(it.globalUnlockEpisode)
        }

        private fun invokeWithFallbackText(v: Callback3<in String, UnitValue>?) {
            if (v != null) {
                v.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }

        /**
         * Runs one DelayedRunner.execute turn later, so isFetching is read again. If the fetch is
         * still running, the callback joins the queue that notifyCallbacks or the error path
         * empties. If it finished meanwhile, dispatchCallback starts over and may now find the
         * cached value.
         */
        private fun queueOrNotify(
            v: Callback3<Int, UnitValue>?,
            center: DataCenter
        ) {
            v?.let {
                if (center.isFetching.get()) {
                    center.pendingCallbacks.add(it)
                } else {
                    center.dispatchCallback(it)
                }
            }
        }

        private fun notifyNullCallback(v: Callback3<in Any?, UnitValue>) {
            v.invoke(null)
        }

        private fun notifyNullCallbackAlt(v: Callback3<in Any?, UnitValue>) {
            v.invoke(null)
        }

        /**
         * Second source of the zip: emits the Boolean that requestNeedConfig reports. The Long
         * received as dramaId is passed on as the age limit; the emitters give it their maxAge.
         */
        private fun createDramaDetailObservable(
            center: DataCenter,
            dramaId: Long,
            emitter: ObservableEmitter<Boolean>
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.requestNeedConfig(dramaId) { result ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(result)
            }
        }

        /**
         * Each list callback runs only when its list is present in the parsed RecommendLists. With
         * a null response, neither callback runs.
         */
        private fun dispatchTagLists(
            r: DataCenter,
            onAllSeeList: (List<String>) -> Unit,
            onGuessYouLikeList: (List<String>) -> Unit,
            cfg: JSONObject?
        ) {
            var recommend: RecommendLists? = null
            if (cfg != null) {
                val valStr = cfg.optString(StringDecoder.decode(byteArrayOf(),
                    byteArrayOf())) 
                if (valStr != null) {
                    recommend = JSON.parseObject(valStr, RecommendLists::class.java)
                    if (recommend != null) {
                        val allSeeListStr = recommend.allSeeList
                        if (allSeeListStr != null) {
                            onAllSeeList.invoke(allSeeListStr)
                        }
                        val guessYouLikeListStr = recommend.guessYouLikeList
                        if (guessYouLikeListStr != null) {
                            onGuessYouLikeList.invoke(guessYouLikeListStr)
                        }
                    }
                }
            }
        }

        private fun handleEarnReceive(r: DataCenter, callback: (String?) -> Unit, cfg: JSONObject) {
            // When this sub-object is missing, the callback is never called.
            val cfgTmp = cfg.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (cfgTmp != null) {
                val coins = cfgTmp.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                // No default here: a missing value comes back as NaN
                val coins_raw = cfgTmp.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // -1.0 doubles as "absent": only another value is written into the balance through
                // updateBalanceInfo.
                var newBalance = cfgTmp.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (newBalance != -1.0) {
                    r.updateBalanceInfo(newBalance, null, null, null)
                }
                // Once the balance is reloaded, the raw amount is converted by
                // computeDiscountedPrice through buildDisplayValue. Example: raw 12.5 becomes
                // computeDiscountedPrice(info, "12.5"). A NaN raw amount gives the caller null
                // instead.
                r.loadBalanceInfo {
                    DelayedRunner.post {
                        if (coins_raw.isNaN()) {
                            callback.invoke(null)
                        } else {
                            callback.invoke(buildDisplayValue(r, it, coins_raw.toString()))
                        }

                    }
                }
            }
        }

        private fun notifyEmpty2(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Serves cachedItems only when the list exists, loadingFlag is clear and itemsTimestamp is
         * set; Long.MAX_VALUE as the age limit accepts any loaded list. Otherwise the callback
         * waits in listeners, the queue that requestDramaItemsByCSJ empties after a load.
         */
        private fun whenReady(r: DataCenter, callback: (List<ScriptInfo>) -> Unit) {
            val snapshot = r.cachedItems
            val usable = snapshot != null && !r.loadingFlag.get() && r.isItemsFresh(Long.MAX_VALUE)
            if (usable) {
                val mapped: List<ScriptInfo> = snapshot!!
                DelayedRunner.post {
                    deliverDramaList(callback, r, mapped)
                }
                return
            }
            // Not ready yet: remember the callback until the list arrives
            r.listeners.add(callback)
        }

        private fun notifyCount(callback: ((Int) -> Unit)?, count: Int) {
            callback?.invoke(count)
        }

        private fun notifyNull(callback: (String?) -> Unit) {
            callback.invoke(null)
        }

        private fun notifyMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun invokeCallback(callback: ((Any?) -> Unit)?) {
            callback?.invoke(null)
        }

        private fun onCountResult(callback: ((Int) -> Unit)?, count: Int) {
            callback?.invoke(count)
        }

        private fun onScriptListError(callback: (List<ScriptInfo>) -> Unit, error: Throwable) {
            callback.invoke(ArrayList())
        }

        private fun notifyDefaultMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /** 30 分钟，毫秒。 */
        /** 10 分钟，毫秒。 */



        private fun parseAndNotify(center: DataCenter, callback: (DramaListData?) -> Unit, json: JSONObject?) {
            val data = json?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val list = try {
                JSON.parseObject(data, DramaListData::class.java)
            } catch (e: Exception) {
                null
            }
            DelayedRunner.post { callback(list) }
        }
        // ---- Helpers the parts above call.

        private fun notifyConfigFailure(callback: (Boolean) -> Unit) {
            callback(false)
        }

        private fun notifyProfile(callback: (UserProfile?) -> Unit, profile: UserProfile?) {
            callback(profile)
        }

        private fun notifyNoProfile(callback: (UserProfile?) -> Unit) {
            callback(null)
        }

        private fun notifyBalanceLoaded(onSuccess: ((MovieTicketBalanceBean) -> Unit)?, bean: MovieTicketBalanceBean) {
            onSuccess?.invoke(bean)
        }

        private fun notifyBalanceFailed(onFailure: ((String) -> Unit)?) {
            invokeWithMessage(onFailure)
        }

        private fun flushPendingCallbacks(center: DataCenter) {
            notifyPendingCallbacks(center)
        }

        private fun notifyWithEmpty(callback: ((Boolean) -> Unit)?) {
            callback?.invoke(false)
        }

        private fun applyMovieTicketBalance(
            center: DataCenter,
            dramaItem: DramaItem,
            onSuccess: ((MovieTicketBalanceBean) -> Unit)?,
            onFailure: ((String) -> Unit)?,
            result: JSONObject?
        ) {
            handleAddMovieTicketResult(center, dramaItem, onSuccess, onFailure, result)
        }

        /**
         * buildDisplayValue and resolveField both return computeDiscountedPrice for the same
         * arguments.
         */
        internal fun buildDisplayValue(center: DataCenter, info: UserInfo3.BalanceInfo, amount: String): String {
            return center.computeDiscountedPrice(info, amount)
        }

        internal fun resolveField(center: DataCenter, info: UserInfo3.BalanceInfo, amount: String): String {
            return center.computeDiscountedPrice(info, amount)
        }

        /** Calls back once the center's config is no older than maxAge (the factory's first request). */
        internal fun awaitStatus(center: DataCenter, maxAge: Long, callback: (Boolean) -> Unit) {
            center.requestNeedConfig(maxAge, callback)
        }

        private fun checkStatus(center: DataCenter, maxAge: Long, callback: (Boolean) -> Unit, mode: Int) {
            center.requestNeedConfig(maxAge, callback)
        }

        /**
         * These accessors read fields that handleIndexResponse and the cache readers fill. They
         * never fetch, so they return null or 0 until one of those has run.
         */
        internal fun getIndexInfo(center: DataCenter): UserInfo3.MemberInfo? = center.carouselResponse

        internal fun getDramaList(center: DataCenter): List<UserInfo3.WithdrawInfo>? = center.rewardList

        internal fun getCount(center: DataCenter): Int = center.retryCount

        internal fun getPageCount(center: DataCenter): Int = center.pageCount

        internal fun getLastSyncTime(center: DataCenter): Long = center.userExp

        internal fun getDramaCount(center: DataCenter): Int = center.userLevel

        internal fun getCurrentInfo(center: DataCenter): UserInfo3.ConfigInfo? = center.activityInfo

        private fun getNewUserStatus(center: DataCenter): Boolean? = center.isVip

        private fun getTicketItems(center: DataCenter): List<UserInfo3.ViewDramaDetail>? = center.viewDramaDetails

        /**
         * Passes through to buildItemList, where maxAge is the age limit of the per-type cache.
         */
        internal fun queryItems(
            center: DataCenter,
            maxAge: Long,
            excludeIds: List<String>,
            typeKey: Int,
            dramaType: String?,
            rules: List<UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
            items: List<DramaItem>
        ): List<DramaItem> = center.buildItemList(maxAge, excludeIds, typeKey, dramaType, rules, items)

    }

    var dramaConfig: DramaConfig? = null
    private var viewDramaDetail: UserInfo3.ViewDramaDetail? = null
    private var configLoaded = false
    private var watchedCount = 0
    /**
     * currentItem is the drama shared through vipState, selectedDrama, listener, setListener and
     * getDramaItem. shouldRefresh compares the newest history entry against it.
     */
    private var currentItem: DramaItem? = null
    private var unlockedCount = 0
    private var pendingTab: Int? = null
    private var pendingPosition: Int? = null
    /**
     * dramaItems is the last merged list that onDramaListLoaded kept, and dramaItemsTime is when
     * it was kept; -1 means never.
     */
    private var dramaItems: List<DramaItem>? = null
    private var lastWatchTime = 0L
    private var watchRecord: WatchRecord? = null
    /**
     * cachedItems holds the SDK's full ScriptInfo list, with itemsTimestamp as its load time. The
     * initial -1 is rejected by both isFresh and isItemsFresh.
     */
    private var cachedItems: List<ScriptInfo>? = null
    private var adCount = 0
    /**
     * activityInfo holds the config's configInfo. Many getters below test whether it is present to
     * decide if they must first wait on checkStatus.
     */
    private var activityInfo: UserInfo3.ConfigInfo? = null
    private var userInfo: UserInfo3.BalanceInfo? = null
    private var lastTitle: String? = null
    private var lastUrl: String? = null
    /**
     * cachedConfig holds the user statistics (userStatisticalData). getUserProfile returns it, and
     * handleAwardResponse compares its finished-episode total.
     */
    private var cachedConfig: UserInfo3.UserStatistics? = null
    private var indexNeedConfig: Boolean? = null
    private var lastDrama: DramaItem? = null
    private var progressStart = 0
    private var taskCount = 0
    private var progressEnd = 0

    internal var configTime: Long = -1L
    internal val configLoading = AtomicBoolean(false)
    internal val configListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var itemsTimestamp: Long = -1L
    /**
     * loading is the single-flight flag of requestDramaItemsByCSJ, and listeners holds the
     * callbacks waiting for that load.
     */
    private val loading = AtomicBoolean(false)
    private val listeners = CopyOnWriteArrayList<(List<ScriptInfo>) -> Unit>()
    private var dramaItemsTime: Long = -1L
    private var statisticsTime: Long = -1L
    private var balanceTime: Long = -1L
    private var dramaCache = HashMap<Int, List<DramaItem>>()
    private var unlockLoading = AtomicBoolean(false)
    private var unlockListeners = CopyOnWriteArrayList<(Int) -> Unit>()

    private var dataLoaded = false
    var carouselResponse: UserInfo3.MemberInfo? = null
    private var currentDetail: DetailInfo? = null
    private var noticeType: Int = 0
    private var errorCode: Int? = null
    private var channelInfo: UserInfo3.FastAdConfig? = null
    /**
     * Watch history per drama, replaced as a whole by saveDramaList. Its first entry is what
     * requestDramaListHistoryOnlyID reports.
     */
    private var viewDramaDetails: MutableList<UserInfo3.ViewDramaDetail>? = null
    private var language: String? = null
    private var isVip: Boolean? = null
    private var rewardList: List<UserInfo3.WithdrawInfo>? = null
    private var pendingDetail: DetailInfo? = null
    /**
     * userLevel comes from the config, getUserExpAndLevel and saveExpAndLevel. fallbackLevel and
     * retryCount2 hold the current and total movie tickets, set through saveSettings.
     */
    private var userLevel: Int = 0
    internal var fallbackLevel: Int = 0
    private var cacheTimestamp: Long = 0L
    private val configCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val loadingFlag = AtomicBoolean()
    private var lastRequestTime: Long = 0
    private var lastResponseTime: Long = 0
    /**
     * The elapsedRealtime of the last save in saveSnapshot, 0 before any save. Index answers
     * requested earlier than this are dropped.
     */
    private var lastLoadedTime: Long = 0
    /**
     * isFetching is the single-flight flag of dispatchCallback. pendingCallbacks holds the callers
     * waiting for its answer, emptied by notifyCallbacks or notifyPendingCallbacks.
     */
    private var isFetching = AtomicBoolean()
    private var pendingCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    /**
     * Lists built by buildItemList, keyed by type. All of them are aged by the single
     * configTimestamp.
     */
    private var itemsCache: HashMap<Int, List<DramaItem>> = HashMap()
    private var userExp: Long = 0
    private var fetchedAt: Long = 0
    private var dramaSourceType: Int? = null
    internal var retryCount2: Int = 0

    private var pageIndex = 1
    private var requestParamsCache: TubeInfo? = null
    private var dramaDetailList: List<DramaDetail>? = null
    private var unlockLimit = 0
    private val dataLoadingFlag = AtomicBoolean(false)

    /**
     * Holds the config's userMode. computeDiscountedPrice, applyLevelRate and
     * fetchLevelWithdrawInfo test it for marker substrings.
     */
    private var token: String? = null
    private var counter: Int = 0
    private var storedValue: Int? = null
    private val boolCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    /**
     * Holds the config's lotteryAndLevelWithdrawVersion. getLotteryAndLevelWithdrawVersion treats
     * 0 as not yet known, and isModeTwo tests it against 2.
     */
    private var retryCount: Int = 0
    private var configTimestamp = 0L
    /**
     * Holds the config's withdrawGuide. getWithdrawGuideTest trusts a value from memory only when
     * it is above 0.
     */
    private var pageCount = 0
    private var cachedList: List<DramaItem>? = null
    /**
     * setTubeInfo writes the same TubeInfo into both mTubeInfo and userConfig.
     */
    var mTubeInfo: TubeInfo? = null
    private val atomicFlag = AtomicBoolean()
    private var callbacks = CopyOnWriteArrayList<(Int) -> Unit>()
    private var episodeCount = 0
    private var cachedNumber: Int? = null
    var userConfig: TubeInfo? = null
        private set
    private var cachedString: String? = null
    private var lastConfigTime: Long = 0L
    /**
     * Set when memberUserWhetherItWorks reports membership. A later code 0 clears it after one
     * extra check.
     */
    private var isDataLoading = false

    /**
     * Runs on each construction, before any other member can read the cache.
     */
    init {
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        JsonCacheStore.save(json)
    }


    /**
     * Returns a DramaItem.copyOf of the first item whose scriptId, as text, equals dramaId, so the
     * caller can change it freely. findMatchingItem returns the list's own instance instead.
     */
    private fun findItem(dramaId: String, source: List<DramaItem>): DramaItem? {
        for (item in source) {
            if (item.gzdpDrama.scriptId.toString() == dramaId) {
                return DramaItem.copyOf(item)
            }
        }
        return null
    }

    private fun requestDramaItemsByCSJ(maxAge: Long, callback: (List<ScriptInfo>) -> Unit) {
        val itemsSnapshot = cachedItems
        // A loaded list young enough for maxAge is answered from memory, as a copy, without
        // touching loading.
        if (itemsSnapshot != null && isFresh(maxAge, itemsTimestamp)) {
            DelayedRunner.post {
                callback(filterScripts(itemsSnapshot))
            }
            return
        }
        // compareAndSet lets exactly one caller start the SDK load. Its own callback joins
        // listeners first, so it is answered together with the others.
        if (loading.compareAndSet(false, true)) {
            listeners.add(callback)
            ComponentManager.getThirdGGSdkService().getDramaService()
                .loadDramaList(AppHelper.getApplication()) { loaded: List<ScriptInfo?>? ->
                    val list: List<ScriptInfo> = loaded?.filterNotNull() ?: ArrayList()
                    // The cache write and the listener loop are posted as two steps, so the loop
                    // runs with cachedItems and itemsTimestamp already set.
                    DelayedRunner.post {
                        cachedItems = list
                        itemsTimestamp = SystemClock.elapsedRealtime()
                        DelayedRunner.post {
                            // Each waiting caller gets its own filtered copy of the fresh list.
                            for (listener in listeners) {
                                listener.invoke(filterScripts(list))
                            }
                            // listeners is emptied before loading is reset, so a caller arriving
                            // after the reset starts a new load.
                            listeners.clear()
                            loading.set(false)
                        }
                    }
                }
        } else {
            // While a load runs, the callback is added to listeners on a later DelayedRunner turn
            // and waits for the loop above.
            DelayedRunner.post {
                listeners.add(callback)
            }
        }
    }

    private fun onDramaListLoaded(callback: (List<DramaItem>) -> Unit, maxAge: Long, result: List<DramaItem>?) {
        if (result == null) {
            callback(ArrayList())
            return
        }
        val cached = dramaItems
        // A kept merged list still fresh for maxAge wins, and the new result is discarded;
        // dramaItemsTime keeps its old value. Example: maxAge 1 800 000, list kept 600 000 ms ago,
        // so the cached list is served with excludeIds applied again.
        if (cached != null && isFresh(maxAge, dramaItemsTime)) {
            // Drama ids the config excludes are left out of the cached list.
            val excludedIds = ArrayList<String>()
            val records = activityInfo?.dramaTypeConfigs
            if (records != null) {
                for (record in records) {
                    if (record != null) {
                        excludedIds.addAll(record.excludeIds)
                    }
                }
            }
            val filtered = ArrayList<DramaItem>()
            for (item in cached) {
                if (!excludedIds.contains(item.gzdpDrama.scriptId.toString())) {
                    filtered.add(DramaItem.copyOf(item))
                }
            }
            callback(filtered)
            return
        }
        // Otherwise the new result becomes the kept list. The caller gets copies so that changing
        // them leaves dramaItems untouched.
        dramaItemsTime = SystemClock.elapsedRealtime()
        val copies = ArrayList<DramaItem>()
        for (item in result) {
            copies.add(DramaItem.copyOf(item))
        }
        dramaItems = result
        callback(copies)
    }

    private fun onDramaListError(callback: (List<DramaItem>) -> Unit, error: Throwable) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        DelayedRunner.post {
            callback(ArrayList())
        }
    }

    private fun deliverDefaultText(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * zip pairs the SDK's full list with the Boolean from the config check. buildMergeFunction
     * turns the pair into DramaItems (empty when the Boolean is false), and onDramaListLoaded
     * applies the dramaItems cache. Subscription starts on Schedulers.io, and an error reaches the
     * callback as an empty list.
     */
    @SuppressLint("CheckResult")
    private fun requestDramaList(maxAge: Long, timeout: Long, callback: (List<DramaItem>) -> Unit) {
        Observable.zip(
            Observable.create { emitter -> emitStatistics(maxAge, emitter) },
            Observable.create { emitter -> emitDramaItems(maxAge, emitter) },
            createZipper(timeout)
        ).subscribeOn(Schedulers.io())
            .subscribe({ list -> onDramaListLoaded(callback, maxAge, list) }, { callback(ArrayList()) })
    }

    private fun loadIndexNeedConfig(maxAge: Long, callback: (Boolean) -> Unit) {
        requestIndexNeedConfig(maxAge, callback)
    }

    private fun deliverDrama(callback: (DramaItem) -> Unit, item: DramaItem) {
        callback(item)
    }

    /**
     * startTime, taken before the request goes out, becomes the requestTime that
     * handleIndexResponse and saveSnapshot test against lastLoadedTime.
     */
    private fun requestUserConfig(refresh: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startTime = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance().reportAutoPlay(
            refresh,
            { json -> onUserConfigLoaded(startTime, callback, refresh, json) },
            { error -> onUserConfigError(callback, error) }
        )
    }

    /**
     * progressStart and progressEnd change even when no cached JSON exists. The cache changes only
     * when one exists and parses.
     */
    private fun saveProgress(start: Int, end: Int) {
        progressStart = start
        progressEnd = end
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val saved = JsonCacheStore.load(query)
        if (saved != null) {
            try {
                val json = JSONObject(saved)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), progressStart)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), progressEnd)
                persistConfig(json)
            } catch (e: Exception) {
            }
        }
    }

    private fun isItemsFresh(maxAge: Long): Boolean {
        return itemsTimestamp > 0L && SystemClock.elapsedRealtime() - itemsTimestamp <= maxAge
    }

    private fun onTextRequestError(callback: ((String) -> Unit)?, error: VolleyError) {
        DelayedRunner.post {
            deliverDefaultText(callback)
        }
    }

    /**
     * Shared age test. A timestamp of 0 or below means never set and fails; otherwise the time
     * elapsed since it must not exceed ageMs. Example: stamped at 100 000, now 130 000, ageMs 30
     * 000 gives 30 000 ≤ 30 000, so fresh. Long.MIN_VALUE or -1 as ageMs fails every time, and
     * Long.MAX_VALUE passes once a time is set.
     */
    private fun isFresh(ageMs: Long, timestamp: Long): Boolean {
        if (timestamp <= 0) return false
        return SystemClock.elapsedRealtime() - timestamp <= ageMs
    }

    private fun deliverFallbackText(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * indexNeedConfig keeps the last reported result before the caller hears it.
     */
    private fun requestIndexNeedConfig(maxAge: Long, callback: (Boolean) -> Unit) {
        requestNeedConfig(maxAge) { needConfig: Boolean ->
            indexNeedConfig = needConfig
            callback(needConfig)
        }
    }

    private fun onConfigRequestError(callback: (Boolean) -> Unit, error: VolleyError) {
        DelayedRunner.post {
            callback(false)
        }
    }

    private fun deliverFilteredScripts(callback: (List<ScriptInfo>) -> Unit, list: List<ScriptInfo>) {
        callback(filterScripts(list))
    }

    private fun deliverDramaListOnMain(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
        DelayedRunner.post {
            callback(list)
        }
    }

    // Re-applies the cached config with the given backup attached.
    private fun saveUserProfile(data: UserInfo3.UserStatistics?, historyBackup: JSONObject?) {
        if (data != null) {
            // Memory is updated even when the cache or historyBackup is missing. The cached JSON
            // changes only when both exist and the cache parses.
            this.cachedConfig = data
                val key = JSONObject()
                key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val newThing = JsonCacheStore.load(key)
                if (newThing != null && historyBackup!=null) {
                    try {
                        val configJson = JSONObject(newThing)
                        configJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), historyBackup)
                        loadConfig(configJson)
                    } catch (e: Exception) {

                    }
                }
        }
    }

    // 并发控制

    private fun invokeWithResult(
        v: (CallResult) -> Unit,
        result: CallResult
    ) {
        v(result)
    }

    private fun reportAmount(d: Double) {
        // !(d >= 0.0) also rejects NaN, so negative values, the -1.0 default and NaN all leave the
        // cache as it is.
        if (!(d >= 0.0)) return
        val header = JSONObject()
        header.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = JsonCacheStore.load(header)
        val root = JSONObject(cached)
        // The value is written two levels down. If either level is missing, the method returns
        // without saving.
        val top = root.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        val info = top.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        try {
            info.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), d)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        top.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info)
        root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), top)
        loadConfig(root)
    }

    private fun handleAwardResponse(
        i: Int,
        item: DramaItem,
        v: ((String) -> Unit)?,
        v1: ((Int) -> Unit)?,
        response: JSONObject?
    ) {
        // Without the data object, the caller's text callback runs, and saveSettings receives
        // retryCount2 minus one (floored at 0) together with fallbackLevel.
        val responseObj = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: run {
            DelayedRunner.post { invokeCallback(v) }
            val lowered = retryCount2 - 0x1
            saveSettings(if (lowered >= 0) lowered else 0x0, fallbackLevel)
            return
        }
        // successCode, 0 when absent, is the value the count callback v1 receives.
        val successCode = responseObj.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0x0)
        saveSettings(
            responseObj.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0x0),
            responseObj.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0x0)
        )
        // -1 is the absent value, which updateSelection ignores.
        updateSelection(responseObj.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -0x1))
        try {
            val config = JSON.parseObject(
                responseObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                UserInfo3.UserStatistics::class.java
            )
            // When i equals TYPE_SECONDARY, the answer depends on the stored statistics: an
            // unchanged totalFinishViewEpisode calls v, a changed one calls v1 with successCode,
            // and no stored statistics calls neither. Any other i calls v1.
            if (i == TYPE_SECONDARY) {
                val prev = cachedConfig
                if (prev != null) {
                    if (prev.totalFinishViewEpisode == config.totalFinishViewEpisode) {
                        DelayedRunner.post { invokeCallback(v) }
                    } else {
                        DelayedRunner.post { notifyCount(v1, successCode) }
                    }
                }
            } else {
                DelayedRunner.post { notifyCount(v1, successCode) }
            }
            // saveUserProfile runs only after the comparison above, so the comparison sets the old
            // cachedConfig against the new answer.
            saveUserProfile(config, responseObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        } catch (e: Exception) {
        }
        // The episode history is saved even when the statistics failed to parse. The given item's
        // episodes are then rebuilt from that history.
        val episodes = JSON.parseArray(
            responseObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            UserInfo3.ViewDramaDetail::class.java
        )
        saveDramaList(episodes, responseObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        applyEpisodeSelection(item, false)
    }

    /**
     * The reward value, 1 when the key is absent, is cached for the next dispatchCallback.
     * notifyCallbacks then hands it to every queued caller.
     */
    private fun handleRewardResponse(response: JSONObject) {
        val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        val rewardAmount = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0x1)
        val payload = JSONObject()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rewardAmount)
        JsonCacheStore.save(payload)
        DelayedRunner.post { notifyCallbacks(rewardAmount) }
    }

    private fun onReceiveAward1(
        successCallback: ((DramaDetail) -> Unit)?,
        v1: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        val jsonStr = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (jsonStr != null) {
            val receiveAwardBean = JSON.parseObject(jsonStr, DramaDetail::class.java)
            // The award's balance, total balance and the two count values go into the cached
            // balance JSON before any text is computed.
            updateBalanceInfo(receiveAwardBean.balance, receiveAwardBean.totalBalance, receiveAwardBean.adTimes, receiveAwardBean.addTimes)
            receiveAwardBean.userLevel = userLevel
            // This step is what sets onReceiveAward1 apart: onReceiveAward2 does not store exp and
            // level.
            saveExpAndLevel(receiveAwardBean.userExp, receiveAwardBean.level)
            // successCallback runs inside the second dealShowBalance callback, after balanceText
            // has been set from the award amount.
            dealShowBalance(receiveAwardBean.awardBalance.toString()) { text ->
                receiveAwardBean.balanceText = text
                dealShowBalance(receiveAwardBean.balance.toString()) {
                    successCallback?.invoke(receiveAwardBean)
                }
            }
            // A user mode that passes checkLotteryWithdraw posts a BalanceRefreshEvent, whether or
            // not the success callback has run.
            fetchLevelWithdrawInfo { s ->
                if (checkLotteryWithdraw(s)) {
                    EventBus.getDefault().post(BalanceRefreshEvent())
                }
            }
        } else {
            DelayedRunner.post { invokeWithMessage(v1) }
        }
    }

    /**
     * Follows onReceiveAward1 step for step, except that exp and level are not saved and the
     * failure text comes through notifyEmpty2.
     */
    private fun onReceiveAward2(
        successCallback: ((DramaDetail) -> Unit)?,
        v1: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        val jsonStr = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (jsonStr != null) {
            val receiveAwardBean = JSON.parseObject(jsonStr, DramaDetail::class.java)
            updateBalanceInfo(receiveAwardBean.balance, receiveAwardBean.totalBalance, receiveAwardBean.adTimes, receiveAwardBean.addTimes)
            receiveAwardBean.userLevel = userLevel
            dealShowBalance(receiveAwardBean.awardBalance.toString()) { text ->
                receiveAwardBean.balanceText = text
                dealShowBalance(receiveAwardBean.balance.toString()) {
                    successCallback?.invoke(receiveAwardBean)
                }
            }
            fetchLevelWithdrawInfo { s ->
                if (checkLotteryWithdraw(s)) {
                    EventBus.getDefault().post(BalanceRefreshEvent())
                }
            }
        } else {
            DelayedRunner.post { notifyEmpty2(v1) }
        }
    }

    /**
     * Only the first caller fetched. Every caller queued meanwhile gets the same value, and
     * clearing the flag then allows the next fetch.
     */
    private fun notifyCallbacks(i: Int) {
        pendingCallbacks.forEach { cb -> cb(i) }
        pendingCallbacks.clear()
        isFetching.set(false)
    }

    private fun invokeCallback(v: ((String) -> Unit)?) {
        v?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun upsertTicket(newItem: UserInfo3.ViewDramaDetail?, newActivity: JSONObject?) {
        newItem?.let { item ->
            val index = viewDramaDetails?.indexOfFirst { it.dramaId == item.dramaId } ?: -1

            if (index != -1) {
                viewDramaDetails?.add(index, item)
            }
            newActivity?.apply {
                val cacheKey = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                val cachedStr: String? = JsonCacheStore.load(cacheKey)

                if (cachedStr != null) {
                    try {
                        val cacheJson = JSONObject(cachedStr)
                        val activityArray = cacheJson.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                        // The cached activity array is searched for the entry whose id equals
                        // newActivity's. Only a match is replaced and saved, so an unknown id
                        // leaves the cache unchanged.
                        var targetIndex = -1
                        activityArray?.let { arr ->
                            for (i in 0 until arr.length()) {
                                val currentId = arr.getJSONObject(i).optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                if (newActivity.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == currentId) {
                                    targetIndex = i
                                    break
                                }
                            }
                        }

                        // Replace the cached entry with the same id and store the cache again
                        if (targetIndex != -1) {
                            activityArray?.put(targetIndex, newActivity)

                            cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityArray)
                            loadConfig(cacheJson)
                        }

                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun saveSnapshot(modifyJson: JSONObject, createTime: Long) {
        val localData = modifyJson
        if (DebugConfig.isDebug()) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logTime = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastLoadedTime
            val liveControl = localData.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            liveControl?.toString()
            val separator = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // Data created before the last save is ignored
        if (createTime != -1L && createTime < lastLoadedTime) {
            val refusalTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val refusalMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val detailPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val saveTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val dataWrapper = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), localData)
        }

        // lastLoadedTime moves just before the save. From here on, any index answer requested
        // earlier is dropped by handleIndexResponse and by this method; local edits pass
        // createTime -1 and are never dropped.
        lastLoadedTime = SystemClock.elapsedRealtime()
        JsonCacheStore.save(dataWrapper)
    }

    /**
     * Returns the list's own instance, or null. A null id never matches, because scriptId's text
     * is compared.
     */
    private fun findMatchingItem(id: String?, dramaItems: List<DramaItem>): DramaItem? {
        dramaItems.forEach {
            if (it.gzdpDrama.scriptId.toString() == id) return it
        }
        return null
    }

    // Scales rawAmount by the ratios configured for the current token and returns it formatted
    private fun computeDiscountedPrice(configInfo: UserInfo3.BalanceInfo, rawAmount: String): String {
        var finalPrice = rawAmount
        // First branch, for tokens that contain either of two markers. It needs
        // userWithdrawInfo.configId and withdrawBalanceRatioConfigs; without either, the raw
        // amount is only formatted.
        if (this.token != null && (this.token!!.contains(StringDecoder.decode(byteArrayOf(),
                ByteArray(0))) || this.token!!.contains(StringDecoder.decode(byteArrayOf(),
                ByteArray(0))))) {
            if (configInfo.userWithdrawInfo == null || configInfo.userWithdrawInfo?.configId == null) {
                return DecimalUtils.formatString(rawAmount)
            }
            val configId = configInfo.userWithdrawInfo!!.configId!!
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (configId))
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (rawAmount))
            if (configInfo.withdrawBalanceRatioConfigs == null) {
                return DecimalUtils.formatString(rawAmount)
            }
            for ((index, balanceRatioConfig) in configInfo.withdrawBalanceRatioConfigs!!.withIndex()) {
                // Only the first ratio config carrying the user's configId is used. With no match,
                // finalPrice stays the raw amount.
                if (balanceRatioConfig != null && balanceRatioConfig.configId == configId) {
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (balanceRatioConfig))
                    // Double.MIN_VALUE marks an unset user cashbackRatio, in which case the
                    // config's value applies. Both are percentages and are scaled by
                    // BigDecimal(0.01).
                    val ratio = if (configInfo.userWithdrawInfo!!.cashbackRatio != Double.MIN_VALUE) {
                        BigDecimal(configInfo.userWithdrawInfo!!.cashbackRatio).multiply(BigDecimal(0.01))
                    } else {
                        BigDecimal(balanceRatioConfig.cashbackRatio).multiply(BigDecimal(0.01))
                    }
                    val cashbackRatio = BigDecimal(balanceRatioConfig.withdrawRatio).multiply(BigDecimal(0.01))
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (ratio))
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (cashbackRatio))
                    val activity = activityInfo
                    if (activity != null) {
                        // With activityInfo present, an amount not above minEcpm divided by a
                        // fixed divisor is raised to that quotient.
                        val minEcpmStr = DecimalUtils.divideString(activity.minEcpm, StringDecoder.decode(byteArrayOf(),
                            ByteArray(0)))
                        if (!DecimalUtils.greaterThan(rawAmount, minEcpmStr)) {
                            finalPrice = minEcpmStr
                        }
                    }
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (finalPrice))
                    // Worked example with no activityInfo: raw 2, user cashbackRatio 50,
                    // withdrawRatio 80. v = 2 × 0.5 = 1.0000, then finalPrice = 1.0000 ÷ 0.8 =
                    // 1.2500. The 4-place HALF_UP rounding absorbs the binary tail that
                    // BigDecimal(0.01) carries.
                    var v = BigDecimal(finalPrice).multiply(ratio).setScale(4, RoundingMode.HALF_UP).toString()
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (v))
                    val activity2 = activityInfo
                    // v is capped at maxBalanceAward before withdrawRatio is divided out, so the
                    // cap applies to the undivided amount.
                    if (activity2 != null && DecimalUtils.greaterThan(v, activity2.maxBalanceAward)) {
                        v = activity2.maxBalanceAward
                    }
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (v))
                    finalPrice = BigDecimal(v).divide(cashbackRatio, 4, RoundingMode.HALF_UP).toString()
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (finalPrice))
                    break
                }
            }
        } else if (this.token != null) {
            // Second branch, for any other token: it goes on only if checkLotteryWithdraw finds
            // its marker. The amount is then scaled by cashbackRate percent; example: rate 30, raw
            // 10 gives 3.0000.
            if (!checkLotteryWithdraw(this.token)) {
                return DecimalUtils.formatString(rawAmount)
            }
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (this.token))
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (rawAmount))
            val ratio2 = BigDecimal(configInfo.cashbackRate).multiply(BigDecimal(0.01))
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (ratio2))
            finalPrice = BigDecimal(rawAmount).multiply(ratio2).setScale(4, RoundingMode.HALF_UP).toString()
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (finalPrice))
            // The first tier whose adTimes is at most the user's adTimes plus one applies its
            // redpackRate as a plain factor, followed by a fixed multiplier. Example: user adTimes
            // 4, tiers with adTimes 10 then 5; 5 < 10 skips the first, and 5 < 5 fails, so the
            // second applies.
            if (configInfo.adTimesRedpackRateReverses != null) {
                var i = 0
                while (true) {
                    if (i >= configInfo.adTimesRedpackRateReverses!!.size) {
                        break
                    }
                    val element = configInfo.adTimesRedpackRateReverses!![i]
                    if (configInfo.adTimes + 1 < element.adTimes) {
                        i++
                    } else {
                        val ratio3 = BigDecimal(element.redpackRate)
                        logd(StringDecoder.decode(byteArrayOf(),
                            ByteArray(0)) + (ratio3))
                        val v = BigDecimal(finalPrice).multiply(ratio3).setScale(4, RoundingMode.HALF_UP).toString()
                        logd(StringDecoder.decode(byteArrayOf(),
                            ByteArray(0)) + (v))
                        finalPrice = DecimalUtils.multiplyBig(v, StringDecoder.decode(byteArrayOf(),
                            ByteArray(0))).toString()
                        logd(StringDecoder.decode(byteArrayOf(),
                            ByteArray(0)) + (finalPrice))
                        logd(StringDecoder.decode(byteArrayOf(),
                            ByteArray(0)) + (finalPrice))
                        break
                    }
                }
            }
        }
        // A null token skips both branches, and the raw amount comes back formatted.
        return DecimalUtils.formatString(finalPrice)
    }

    private fun buildMergeFunction(param: Long): BiFunction<List<ScriptInfo>, Boolean, List<DramaItem>> {
        return BiFunction { it1, it2 ->
            if (it2) {
                // Ids excluded by any drama type config never become items.
                val exIds = ArrayList<String>()
                val info3 = getCurrentInfo(this)
                info3?.dramaTypeConfigs?.forEach {
                    if (it != null) {
                        exIds.addAll(it.excludeIds)
                    }
                }
                val localList = ArrayList<DramaItem>()
                for (info in it1) {
                    if (!exIds.contains("${info.scriptId}")) {
                        val localItem = DramaItem()
                        localItem.gzdpDrama = info
                        localList.add(localItem)
                        // applyEpisodeSelection copies the user's history for this drama into the
                        // new item.
                        prepareDramaItem(localItem)
                        val itemInfo = getCurrentInfo(this)
                        itemInfo?.unlockEpisodeConfigInfo?.let {
                            var canOk = false
                            for (specialUnlockConfig in it.specialUnlockConfigs ?: emptyList()) {
                                if (specialUnlockConfig != null) {
                                    // A drama-specific unlock config takes precedence. Without
                                    // one, the global unlock episode applies.
                                    if (info.scriptId == specialUnlockConfig.dramaId) {
                                        localItem.indexUnlock = specialUnlockConfig.idx
                                        canOk = true
                                        break
                                    }
                                }
                            }
                            if (!canOk) {
                                localItem.indexUnlock = it.globalUnlockEpisode
                            }
                        }

                        // Within each type config, the first matching specialIdxConfig sets
                        // heatType and heatNum; a match in a later type config overwrites an
                        // earlier one.
                        itemInfo?.dramaTypeConfigs?.forEach {
                            for (spinfo in it.specialIdxConfigs ?: emptyList()) {
                                val drama_id = "${localItem.gzdpDrama.scriptId}"
                                if (spinfo.dramaId == drama_id) {
                                    localItem.heatType = spinfo.heatType
                                    localItem.heatNum = spinfo.heatNum
                                    break
                                }
                            }
                        }
                    }
                }
                localList
            } else {
                ArrayList()
            }
        }
    }

    /**
     * viewDramaDetails is replaced by a mutable copy whenever the list is non-null. The cached
     * array changes only when indexArray is non-null and a cached JSON exists and parses.
     */
    private fun saveDramaList(
        viewDramaDetails: List<UserInfo3.ViewDramaDetail>?,
        indexArray: JSONArray?
    ) {
        if (viewDramaDetails != null) {
            this.viewDramaDetails = viewDramaDetails.toMutableList()
            if (indexArray != null) {
                val nativeEventRequest4 = JSONObject()
                nativeEventRequest4.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val targetString =
                    JsonCacheStore.load(nativeEventRequest4)
                targetString?.let {
                    try {
                        val jsonMessage6 = JSONObject(targetString)
                        jsonMessage6.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), indexArray)
                        loadConfig(jsonMessage6)
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * A new list holding the same ScriptInfo objects: entries can be added or removed without
     * touching the source, but the elements stay shared.
     */
    private fun copyList(list: List<ScriptInfo>): List<ScriptInfo> {
        val result = ArrayList<ScriptInfo>()
        list.forEach {
            result.add(it)
        }
        return result
    }

    private fun updateSelection(position: Int) {
        // -1 is the absent value. Each ratio config with this id copies its cashback and withdraw
        // ratios into userWithdrawInfo, so if several share the id, the last one wins.
        if (position != -1) {
            userInfo?.let {
                it.userWithdrawInfo?.let { info ->
                    info.configId = position

                    for (activityInfo in it.withdrawBalanceRatioConfigs ?: emptyList()) {
                        if (activityInfo != null && position == activityInfo.configId) {
                            info.cashbackRatio = activityInfo.cashbackRatio
                            info.withdrawRatio = activityInfo.withdrawRatio
                        }
                    }

                    val s =
                        JSONObject()
                    s.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    val ka = JsonCacheStore.load(
                        s
                    )
                    ka?.let {
                        try {
                            val jsonMessage6 = JSONObject(ka)
                            // userInfo is serialized with fastjson and read back by org.json, so
                            // the cached balance object mirrors memory.
                            jsonMessage6.put(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                JSONObject(JSON.toJSONString(userInfo))
                            )
                            loadConfig(jsonMessage6)
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces one array in the cached JSON. A null array, no cache or an unparsable cache leaves
     * everything as it is.
     */
    private fun sendArray(array: JSONArray?) {
        if (array != null) {

            var json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())) 
            var config = JsonCacheStore.load(json) ?: return
            try {
                var cfg = JSONObject(config)
                cfg.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                loadConfig(cfg)
            } catch (_: Exception) {
            }
        }
    }

    // True when the last fetch happened no longer than windowMs ago
    private fun isWithinWindow(windowMs: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val ok = fetchedAt > 0L && SystemClock.elapsedRealtime() - fetchedAt <= windowMs
        if (ok) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        return ok
    }

    private fun updateBalanceInfo(
        balance: Double?,
        experience: Double?,
        dailyGoldGain: Int?,
        dailyCashGain: Int?
    ) {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())) 
        var config = JsonCacheStore.load(json)
        var cfg = JSONObject(config)
        var cfgTmp = cfg.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val info = userInfo
        if (info != null) {
            // Only a non-null balance changes memory and recomputes showBalance through
            // computeSignature. The two count values go into the JSON only.
            if (balance != null) {
                info!!.balance = balance
                cfgTmp?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info!!.balance)
                info!!.showBalance = computeSignature(info!!, balance.toString())
                cfgTmp?.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    info!!.showBalance
                )
            }
            if (dailyGoldGain != null) {
                cfgTmp?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dailyGoldGain)
            }
            if (dailyCashGain != null) {
                cfgTmp?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dailyCashGain)
            }
        }
        // The JSON is saved back even when userInfo is null, so lastLoadedTime moves either way.
        cfg.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cfgTmp)
        loadConfig(cfg)
    }

    /**
     * Search failures reach the caller as null through DelayedRunner.execute.
     */
    private fun onRequestError(
        callback: ((String?) -> Unit)?,
        error: VolleyError
    ) {
        DelayedRunner.execute {
            callback?.invoke(null)
        }
    }




    /**
     * Sends a null keyword; the answer goes through handleEarnReceive, just as a keyword search
     * does.
     */
    fun requestDramaSearchBrief(page: Int, pageSize: Int, sortType: Int, callback: (String?) -> Unit) {
        requestDramaSearch(page, pageSize, sortType, null, callback)
    }

    @SuppressLint("CheckResult")
    fun getUserCoin(
        success: ((Any?) -> Unit)?,
        failure: ((String) -> Unit)?,
    ) {

    }


    // Scales the amount by the rate configured for the current level when the token carries the marker.
    private fun applyLevelRate(rewardConfig: UserInfo3.LevelConfig, amount: String): String {
        val token = this.token
        if (token != null) {
            val marker = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (token.contains(marker)) {
                val level = rewardConfig.currentLevel?.level
                if (level != null) {
                    val levelMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + level
                    val amountMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                    val levelRates = rewardConfig.levelRates
                    if (levelRates != null) {
                        for ((_, rate) in levelRates.withIndex()) {
                            // Only the first rate entry for the current level applies. Without a
                            // token marker, a level or a matching rate, the amount is only
                            // formatted.
                            if (rate != null && rate.level == level) {
                                val rateMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rate
                                val ratio = BigDecimal(rate.ratePercent).multiply(BigDecimal(0.01)).toString()
                                val ratioMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio
                                val product = DecimalUtils.multiplyString(amount, ratio, 4)
                                val result = DecimalUtils.formatString(product)
                                val productMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + product
                                return result
                            }
                        }
                    }
                }
            }
        }
        return DecimalUtils.formatString(amount)
    }


    private fun buildItemList(
        timestamp: Long,
        excludeIds: List<String>,
        typeKey: Int,
        dramaType: String?,
        rules: List<UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        items: List<DramaItem>
    ): List<DramaItem> {
        // Cache hit per typeKey, but its age comes from the single configTimestamp, which any
        // rebuild renews. excludeIds are applied again to the cached list.
        if (itemsCache.containsKey(typeKey)) {
            val cached = itemsCache[typeKey]
            if (cached != null && isFresh(timestamp, configTimestamp)) {
                val result = ArrayList<DramaItem>()
                for (item in cached) {
                    if (!excludeIds.contains(item.gzdpDrama.scriptId.toString())) {
                        result.add(DramaItem.copyOf(item))
                    }
                }
                return result
            }
        }

        val filtered = ArrayList<DramaItem>()
        // typeKey 0 takes every item, while other keys keep only items whose gzdpDrama.type equals
        // dramaType. gzType is written on the caller's items; the kept ones are copies.
        if (typeKey == 0) {
            for (item in items) {
                item.gzType = typeKey
                if (!excludeIds.contains(item.gzdpDrama.scriptId.toString())) {
                    filtered.add(DramaItem.copyOf(item))
                }
            }
        } else {
            for (item in items) {
                item.gzType = typeKey
                if (item.gzdpDrama.type == dramaType && !excludeIds.contains(item.gzdpDrama.scriptId.toString())) {
                    filtered.add(DramaItem.copyOf(item))
                }
            }
        }

        val specialItems = ArrayList<DramaItem>()
        val indexMap = HashMap<Int, DramaItem>()

        // Items named by a rule leave the list and are keyed by the rule's idx. Two rules with the
        // same idx keep only the later item.
        for ((_, item) in filtered.withIndex()) {
            if (rules != null) {
                for ((_, rule) in rules.withIndex()) {
                    if (rule != null && rule.dramaId == item.gzdpDrama.scriptId.toString()) {
                        specialItems.add(item)
                        indexMap[rule.idx] = item
                    }
                }
            }
        }

        filtered.removeAll(specialItems)

        // Reinsertion runs in ascending idx. Example: list [A,B,C,D] and a rule placing E at idx
        // 2; 4 > 2, so E goes to position 1, giving [A,E,B,C,D]. An idx at or beyond the size
        // appends, while an idx of 0 or below with a longer list puts the item back nowhere.
        for (idx in sortedSetOf<Int>().also { it.addAll(indexMap.keys) }) {
            val special = indexMap[idx] ?: continue
            if (filtered.size > idx) {
                if (idx > 0) {
                    filtered.add(idx - 1, special)
                }
            } else {
                filtered.add(special)
            }
        }

        // The cache keeps the arranged list, and callers get copies of it.
        itemsCache[typeKey] = filtered
        configTimestamp = SystemClock.elapsedRealtime()

        val result = ArrayList<DramaItem>()
        for (item in filtered) {
            result.add(DramaItem.copyOf(item))
        }
        return result
    }

    fun requestAllDramaListByHeatType(cacheTime: Long, callback: (List<DramaType>) -> Unit) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        // The texts built here are not used further.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime
        // The merged list, cached for cacheTime, feeds one DramaType per non-null type config,
        // built on TaskExecutor2. With no activityInfo, the caller gets an empty list.
        checkStatusWithin(maxTime = cacheTime) { dramaItems: List<DramaItem> ->
            TaskExecutor2.getInstance().execute {
                val types: MutableList<DramaType> = ArrayList()
                activityInfo?.dramaTypeConfigs?.forEach { dramaTypeConfigInfo ->
                    dramaTypeConfigInfo?.let{
                    val dramaType = DramaType()
                    dramaType.type = dramaTypeConfigInfo.type
                    dramaType.typeName = dramaTypeConfigInfo.typeName
                    // typeName is passed as the dramaType that buildItemList compares with
                    // gzdpDrama.type, and cacheTime as that cache's age limit.
                    dramaType.dramaItems = queryItems(
                        this,
                        cacheTime,
                        dramaTypeConfigInfo.excludeIds,
                        dramaTypeConfigInfo.type,
                        dramaTypeConfigInfo.typeName,
                        dramaTypeConfigInfo.specialIdxConfigs,
                        dramaItems
                    )
                    types.add(dramaType)}
                }
                DelayedRunner.post {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val durationText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - startElapsedRealtime)
                    callback.invoke(types)
                }
            }
        }
    }

    /**
     * A null text gives false; otherwise the result is true only when the text contains the
     * decoded marker.
     */
    fun checkLotteryWithdraw(clothingInfo: String?): Boolean {
        return clothingInfo?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

    /**
     * Only lottery-and-level users can withdraw here. For them, the answer is whether
     * requestWithdrawInfo finds any withdraw info.
     */
    fun currentBalanceCouldWithDraw(couldWithDrawFun: (Boolean) -> Unit) {
        isLotteryAndLevelWithdraw { isLottery ->
            if (isLottery) {
                requestWithdrawInfo { withdrawInfo ->
                    couldWithDrawFun.invoke(withdrawInfo != null)
                }
            } else {
                couldWithDrawFun.invoke(false)
            }
        }
    }

    /**
     * A retryCount of 0 counts as not yet known, so the config is checked first.
     */
    fun getLotteryAndLevelWithdrawVersion(v: (Int) -> Unit) {
        if (retryCount != 0) {
            v.invoke(retryCount)
        } else {
            checkStatus {
                v.invoke(retryCount)
            }
        }
    }

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: (Boolean, Int) -> Unit) {
        // Reads the user mode through DataCenter.instance, then reports the marker test together
        // with this object's retryCount.
        DataCenter.instance.fetchLevelWithdrawInfo { s: String? ->
            isLotteryAndLevelWithdraw.invoke(
                checkLotteryWithdraw(s),
                retryCount
            )
        }
    }

    fun getWithdrawGuideTest(v: (Int) -> Unit) {
        // Memory is trusted only above 0. The cached UserInfo3 comes next, and its withdrawGuide
        // is used even when it is 0; a config check comes last.
        if (pageCount > 0) {
            v.invoke(pageCount)
            return
        }
        val preferModel = JSONObject()
        preferModel.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cache = JsonCacheStore.load(preferModel)
        if (cache != null) {
            try {
                val clothingInfo = JSON.parseObject(cache, UserInfo3::class.java)
                if (clothingInfo != null) {
                    pageCount = clothingInfo.withdrawGuide
                    v.invoke(pageCount)
                    return
                }
            } catch (_: Exception) {
            }
        }
        checkStatus {
            v.invoke(pageCount)
        }
    }

    fun getEpisodeBalanceAward(callback: (Double) -> Unit) {
        // If activityInfo is still null after the check, the callback never runs.
        activityInfo?.let {
            callback.invoke(it.episodeBalanceAward)
        } ?: run {
            checkStatus {
                activityInfo?.let {
                    callback.invoke(it.episodeBalanceAward)
                }
            }
        }
    }

    fun getWithdrawGuideVersion(): Int {
        return pageCount
    }

    fun requestFilteredDramaList(
        successCallback: (List<String>) -> Unit,
        failureCallback: (List<String>) -> Unit
    ) {
        // The stored history goes to the backend, and both recommendation lists come back in one
        // answer. An error is only logged, so neither callback runs.
        val historyList = UsageStore.getHistory()
        DramaNetModel.getInstance().submitList(historyList,
            { response: JSONObject? ->
                dispatchTagLists(
                    this, successCallback, failureCallback,
                    response
                )
            },
            { error -> logVolleyError(error) }
        )
    }

    fun requestUserStatisticalData(callback: (UserInfo3.UserStatistics) -> Unit) {
        // After the config check, null statistics mean no callback.
        queryIndexNeedConfig(CACHE_DURATION_MS) { z: Boolean? ->
            DelayedRunner.post {
                getUserProfile()?.let {
                    callback.invoke(it)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestDramaDetails(
        bookIds: List<String>,
        timeLimit: Long,
        callback: (List<DramaItem>) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Same zip as requestDramaList, but fed with the SDK dramas for these ids. The result is
        // posted directly, without the dramaItems cache, and timeLimit serves as the config's age
        // limit.
        Observable.zip(
            Observable.create { e -> loadDramaDetails(bookIds, e) },
            Observable.create { e -> createDramaDetailObservable(timeLimit, e) },
            buildMergeFunction(MIN_TIME)
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { data -> postResult(callback, data) },
                { error -> notifyZipError(callback, error) }
            )
    }

    val currentDetailInfo: UserInfo3.MemberInfo.MemberUserInfo?
        get() = carouselResponse?.userMemberInfo

    fun hasSubstring(clothingInfo: String?): Boolean {
        return clothingInfo?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

    fun findCurrentMaxWithdrawInfo(
        movieTicketBalanceBean: UserProfile,
        withdrawInfo: (UserInfo3.WithdrawInfo?) -> Unit
    ) {
        // Long.MAX_VALUE accepts any loaded config. FindCurrentMaxWithdrawInfoCallback then
        // receives the exp and level.
        requestNeedConfig(Long.MAX_VALUE) { _ ->
            fetchUserExpAndLevel(FindCurrentMaxWithdrawInfoCallback(this, withdrawInfo, movieTicketBalanceBean))
        }
    }

    fun saveIntSetting(data: Int) {
        // Memory changes first. The cached JSON is changed two levels down, and a missing level
        // skips the save.
        userInfo?.userWithdrawInfo?.reachConfigAllWithdrawTimes = data
        val obj = JSONObject()
        obj.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val list: String? = JsonCacheStore.load(obj)
        val response = JSONObject(list)
        val appData = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (appData != null) {
            val userInfoData = appData.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (userInfoData != null) {
                try {
                    userInfoData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                appData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userInfoData)
                response.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appData)
                loadConfig(response)
            }
        }
    }

    fun getNewUserRecommend(callback: (List<UserInfo3.ConfigInfo.RecommendDramaConfig>) -> Unit) {
        // If activityInfo stays null after checkStatus, nothing is called back.
        activityInfo?.let {
            //有数据
            callback.invoke(it.recommendDramaConfigs)
            return
        }
        //延迟获取
        checkStatus {
            activityInfo?.let {
                callback.invoke(it.recommendDramaConfigs)
                return@checkStatus
            }
        }
    }

    fun getViewFinishEpisodeRatio(callback: (Double) -> Unit) {
        activityInfo?.let {
            //有数据
            callback.invoke(it.viewFinishEpisodeRatio)
            return
        }
        //延迟获取
        checkStatus {
            activityInfo?.let {
                callback.invoke(it.viewFinishEpisodeRatio)
                return@checkStatus
            }
        }
    }

    // 仅在体验模式下读取存储值，为空或解析失败时返回 0
    @Throws(JSONException::class)
    fun readStoredInt(): Int {
        if (OperateModeUtil.getInstance().isTryOutModeNow()) {
            val obj = JSONObject()
            obj.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val list: String? = JsonCacheStore.load(obj)
            if (list != null && list.isNotEmpty()) {
                return try {
                    val count = list.toInt()
                    count
                } catch (e: Exception) {
                    0
                }
            }
            return 0
        }
        return 0
    }

    fun realUserMode(callback: (String?) -> Unit) {
        // After the check, the caller hears null when realUserMode is still unknown.
        language?.let {
            //有数据
            callback.invoke(it)
            return
        }
        //延迟获取
        checkStatus {
            val mode = language
            if (mode != null) {
                callback.invoke(mode)
            } else {
                callback.invoke(null)
            }
        }
    }

    fun saveExpAndLevel(exp: Long?, level: Int?) {
        if (exp == null && level == null) return

        // 更新内存缓存
        exp?.let { userExp = it }
        level?.let { userLevel = it }

        val obj = JSONObject()
        obj.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // userExp and userLevel change even without a cached JSON. The cache changes only when it
        // exists and parses.
        val list: String? = JsonCacheStore.load(obj)
        if (list != null) {
            try {
                val response = JSONObject(list)
                exp?.let { response.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
                level?.let { response.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
                loadConfig(response)
            } catch (e: Exception) {
            }
        }
    }

    fun getGlobalAdAwardTicket(callback: (Int) -> Unit) {
        activityInfo?.let {
            //有数据
            callback.invoke(it.globalAdAwardTicket)
            return
        }
        //延迟获取
        checkStatus {
            activityInfo?.let {
                callback.invoke(it.globalAdAwardTicket)
            }
        }
    }

    fun dramaSourceType(callback: (Int) -> Unit) {
        // Every answer goes through DelayedRunner.post. After a check that still finds no source
        // type, the default 1 is reported.
        dramaSourceType?.let {
            val source = it
            DelayedRunner.post {
                callback.invoke(source)
            }
            return
        }
        //延迟获取
        checkStatus {
            val value = dramaSourceType
            if (value != null) {
                DelayedRunner.post {
                    callback.invoke(value)
                }
            } else {
                DelayedRunner.post {
                    callback.invoke(1)
                }
            }
        }
    }

    fun containsKeyword(input: String?): Boolean {
        return input?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = false) == true
    }

    /** The drama the user is on (the play page's selection). */
    val vipState: DramaItem?
        get() = currentItem

    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
        // Reads exp and level first and hands them to AddUserExpCallback together with exp.
        fetchUserExpAndLevel(AddUserExpCallback(exp, this))
    }

    fun fetchDefault(callback: ((Boolean) -> Unit)?) {
        checkMemberUser(Long.MAX_VALUE, callback)
    }

    /**
     * Whether to wait is decided by activityInfo, but the goods come from carouselResponse, which
     * may still be null.
     */
    fun getMemberGoodsConfigs(callback: (List<UserInfo3.MemberInfo.MemberGoods>?) -> Unit) {
        //有数据
        if (activityInfo != null) {
            callback.invoke(carouselResponse?.memberGoodsConfigs)
            return
        }
        //延迟获取
        checkStatus { MemberGoodsConfigsCallback(callback, this).invoke(it) }
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        // A null user mode leads to the membership check. Any non-null user mode answers false.
        fetchLevelWithdrawInfo { deviceInfo ->
            if (deviceInfo == null) {
                checkIsMember(DataCenterIsWeakNoYIPCallback(callback))
            } else {
                callback.invoke(false)
            }
        }
    }

    fun fastAdConfig(callback: (UserInfo3.FastAdConfig?) -> Unit) {
        channelInfo?.let { activityInfo ->
            callback.invoke(activityInfo)
            return
        }
        //延迟获取
        checkStatus {
            val config = channelInfo
            if (config != null) {
                callback.invoke(config)
            } else {
                callback.invoke(null)
            }
        }
    }

    // 从缓存读取数据，跨天时重置当日统计
    fun getDramaIndexByCache(): UserInfo3? {
        val info = JSONObject()
        info.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val userInfoCache = JsonCacheStore.load(info)
        return userInfoCache?.let {
            try {
                val parsedUserInfo = JSON.parseObject(it, UserInfo3::class.java)
                // 如果解析后的 UserInfo 不为 null，继续处理
                parsedUserInfo?.let { parsedInfo ->
                    // 检查记录的时间戳是否与当前日期不同
                    if (!DateUtils3.isSameDay(parsedInfo.userStatisticalData.dataTime, System.currentTimeMillis())) {
                        // Today's counters are zeroed only in the returned object, and a config
                        // request with age Long.MIN_VALUE is started. The cached JSON is not
                        // rewritten here.
                        parsedInfo.userStatisticalData?.apply {
                            todayAddTicketTimes = 0      // 次数归 0
                            todayViewEpisode = 0         // 今天观看数归 0
                            todayFinishViewEpisode = 0   // 今天观看完成数归 0
                        }
                        requestNeedConfig(Long.MIN_VALUE) { }
                    }

                    // 返回解析后的 UserInfo 对象
                    parsedInfo
                }
            } catch (e: Exception) {
                // 处理 JSON 解析可能抛出的异常
                null
            }
        }

    }

    fun dealShowFanli(river: String, callback: (String) -> Unit) {
        getBalanceInfo { info -> callback.invoke(computeSignature(info, river)) }
    }

    fun dispatchCallback(callback: ((Int) -> Unit)?) {
        val requestID = JSONObject()
        requestID.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        var history: Int
        val historyCache = JsonCacheStore.load(requestID)
        // A cached value that parses as an int answers at once, and with no callback there is
        // nothing to answer. An empty or unparsable value falls through to a fetch.
        if (historyCache != null){
            if(historyCache.isNotEmpty()){
                if (callback == null) {
                    return
                }
                try {
                    history = historyCache.toInt()
                    callback.invoke(history)
                    return
                } catch (e: Exception){}
            }
        }
        // One fetch at a time: the winner queues its callback and starts fetchHistory. Later
        // callers re-check after a DelayedRunner.execute turn in queueOrNotify.
        if (isFetching.compareAndSet(false, true)){
            callback?.let { pendingCallbacks.add(it) }
            DramaNetModel.getInstance().fetchHistory(
                { handleRewardResponse(it) }
            ) { onRequestError(this, it) }
        }else{
            DelayedRunner.execute { queueOrNotify(callback, this) }
        }
    }

    // 下一个余额取现信息
    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo) -> Unit){
        // isRecentlyChecked(-1) is false for any stored time. Afterwards, the first withdraw info,
        // if any, is reported.
        requestNeedConfig(-1) { _ ->
            fetchUserExpAndLevel { _, _ ->
                rewardList?.firstOrNull()?.let { withdrawInfoFun.invoke(it) }
            }
        }
    }

    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit){

        DataCenter.getInstance().fetchLevelWithdrawInfo { str ->
            if (checkLotteryWithdraw(str)) {
                isLotteryAndLevelWithdraw.invoke(true)
            } else {
                isLotteryAndLevelWithdraw.invoke(false)
            }
        }
    }

    fun dealShowWithdrawBalance(money : String,callback: (String) -> Unit): Unit{
        getBalanceInfo { info -> callback.invoke(computeSignature(info, money)) }
    }

    // 获取解锁剧集配置
    fun unlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        // Both paths answer through DelayedRunner.post. After a check that finds no config, 0 is
        // reported.
        val config = activityInfo?.unlockEpisodeConfigInfo

        if (config != null) {
            DelayedRunner.post { invokeWithDetail(callback, config) }
        } else {
            checkStatus(callback = { _ ->
                val cfg = activityInfo?.unlockEpisodeConfigInfo
                if (cfg != null) {
                    DelayedRunner.post { callback.invoke(cfg.globalUnlockEpisode) }
                } else {
                    DelayedRunner.post { callback.invoke(0) }
                }
            })
        }
    }
    // 请求短剧历史记录
    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit) {
        // An empty history, or a first entry without an id, falls back to a config check. If there
        // is still none afterwards, the answer is null.
        val cached = viewDramaDetails
        if (cached != null && cached.isNotEmpty()) {
            val first = cached[0]
            first.dramaId?.let { id ->
                newestIDCallBack.invoke(id)
                return
            }
        }
        checkStatus(callback = { _ ->
            val history = viewDramaDetails
            val first = history?.takeIf { it.isNotEmpty() }?.get(0)
            val fallbackId = first?.dramaId
            if (fallbackId != null) {
                newestIDCallBack.invoke(fallbackId)
            } else {
                newestIDCallBack.invoke(null)
            }
        })
    }
    // 请求短剧详情
    fun requestDramaDetail(callback: ((DramaDetail) -> Unit)?, errorCallback: ((String) -> Unit)?) {
        // The answer goes through onReceiveAward2. Network errors give errorCallback a fixed
        // decoded text.
        DramaNetModel.getInstance().fetchStatus(
            { onReceiveAward2(callback, errorCallback, it) },
            { onTextRequestError(errorCallback, it) }
        )
    }
    // 余额显示
    fun dealShowBalance(str : String,callback: (String) -> Unit){
        // Reloads the balance info on each call, so the text uses the current ratios.
        getBalanceInfo { info -> callback.invoke(computeSignature(info, str)) }
    }
    // 获取轮播数据
    fun getCarouselDramas(callback: (List<UserInfo3.ConfigInfo.RecommendDramaConfig>?) -> Unit) {
        // Whether to wait is decided by activityInfo, while the list comes from carouselResponse
        // and may be null.
        val cached = activityInfo
        if (cached != null) {
            val response = carouselResponse
            callback.invoke(if (response != null) response.carouselDramas else null)
        } else {
            checkStatus(callback = { _ -> callback.invoke(carouselResponse?.carouselDramas) })
        }
    }

    // 短剧搜索
    fun requestDramaSearch(page: Int, pageSize: Int, orderBy : Int, keyword: String?,callback: (String?) -> Unit) {
        // Success goes through handleEarnReceive, which updates the balance and converts the
        // amount. A failure gives null.
        DramaNetModel.getInstance().reportStat(page, pageSize, orderBy, keyword,
            onSuccess = {
                handleEarnReceive(this,callback,it)
            },
            onError = {
                onRequestError(callback,it)
            })
    }

    //  加载余额信息
    fun getBalanceInfo(callback: (UserInfo3.BalanceInfo) -> Unit) {
        // 获取本地缓存余额
        var cached = JSONObject()
        cached.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val  cachedStr = JsonCacheStore.load(cached)
        // A parsed cache replaces userInfo with its balanceInfo, even when that is null, so the
        // cache wins over memory.
        cachedStr?.let { str ->
            try {
                // 解析为 UserInfo 对象
                val userInfoNull = JSON.parseObject(str, UserInfo3::class.java)
                userInfoNull?.let {
                    userInfo = it.balanceInfo
                }
            } catch (e: Exception) {}
        }
        val cachedInfo  = userInfo
        // showBalance is recomputed from the current balance before every delivery.
        if(cachedInfo != null){
            cachedInfo.showBalance = computeSignature(cachedInfo,cachedInfo.balance.toString())
            DelayedRunner.execute { invokeWithDrama(callback, cachedInfo) }
        }else{
            // Without a balance, the config is asked for when older than 30 000 ms. If userInfo is
            // still null afterwards, the callback never runs.
            refreshWithDefaultTimeout(callback = { _ ->
                val info = userInfo
                if (info != null) {
                    info.showBalance = computeSignature(info, info.balance.toString())
                    DelayedRunner.execute { callback.invoke(info) }
                }
            })
        }
    }

    /**
     * 把 [i] 写入内存中的用户提现信息，并同步到缓存的 JSON 后重新加载。
     */
    fun saveWatchProgress(i: Int) {
        val withdrawConfig = userInfo?.userWithdrawInfo
        withdrawConfig?.reachMinWithdrawTimes = i
        val keyObject = JSONObject()
        keyObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val str = JsonCacheStore.load(keyObject)
        val jsonObject = JSONObject(str)
        val dataObject = jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        val withdrawObject = dataObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        try {
            withdrawObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), i)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        dataObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), withdrawObject)
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dataObject)
        loadConfig(jsonObject)
    }

    fun getDramaItem(): DramaItem? {
        return currentItem
    }

    /**
     * 获取剧集下一集集数
     * 
     * @param item 剧集项
     * @return 下一集集数
     */
    fun getNextEpisodeNumber(item: DramaItem): Int {
        val cached = item.viewOrder
        // A stored viewOrder above 0 wins.
        if (cached > 0) {
            return cached
        }
        val details = viewDramaDetails
        if (details != null) {
            // History is matched by scriptId or by tubeId, and a positive viewOrder found there is
            // stored in the item.
            for (detail in details) {
                val scriptDrama = item.gzdpDrama
                if (scriptDrama != null && detail.dramaId == scriptDrama.scriptId.toString()) {
                    val order = detail.viewOrder
                    if (order > 0) {
                        item.viewOrder = order
                        return order
                    }
                }
                val ksDrama = item.gzKsDrama
                if (ksDrama != null && detail.dramaId == ksDrama.tubeInfo.tubeId.toString()) {
                    val order = detail.viewOrder
                    if (order > 0) {
                        item.viewOrder = order
                        return order
                    }
                }
            }
        }
        // With no positive order found, the answer is one past the config's viewOrder; example:
        // episodeCount 4 gives 5.
        return episodeCount + 1
    }

    /**
     * 请求提现信息
     * 状态就绪后获取经验与等级，再通过回调返回提现信息。
     *
     * @param v 请求结果回调，返回提现信息
     */
    fun requestWithdrawInfo(v: (UserInfo3.WithdrawInfo?) -> Unit) {
        checkStatus(this, 0L, { _ ->
            fetchUserExpAndLevel(CurrentBalanceCouldWithDrawInfoCallback(this, v))
        }, MODE_ONE)
    }

    /**
     * 校验是否为会员，并通过回调返回结果。
     *
     * @param v 请求结果回调，true 表示会员，false 表示非会员
     */
    fun checkIsMember(v: (Boolean) -> Unit) {
        // Once the config is present, membership here simply means that memberInfo exists.
        if (activityInfo != null) {
            v(carouselResponse != null)
            return
        }
        checkStatus(this, 0L, DataCenterIsMemberUserCallback(v, this), MODE_ONE)
    }

    fun setUserConfig(config: TubeInfo?) {
        this.userConfig = config
    }

    /**
     * 请求剧列表：成功时解析后回调，失败时交由错误处理回调。
     */
    fun requestDramaList(v: (DramaListData?) -> Unit) {
        DramaNetModel.getInstance().fetchRecent({ json -> parseAndNotify(this, v, json) }, { e -> onErrorNotifyEmpty(v, e) })
    }

    /** 根据 KS 剧集构建 DramaItem 并异步回调；状态就绪后按观看记录补全观看信息与分集解锁、完成状态 */
    fun requestDramaDetailByItem(ksItem: KsContentItem, v: (DramaItem) -> Unit) {
        val dramaItem = DramaItem()
        dramaItem.dramaSourceType = TYPE_SECONDARY
        dramaItem.gzKsDrama = ksItem
        // The item is posted at the end right away. The history fill below happens on the same
        // object whenever checkStatus calls back, and only when tubeInfo exists.
        ksItem.tubeInfo?.let { tubeData ->
            checkStatus(this, 0L, { _ ->
                val items = getTicketItems(this) ?: return@checkStatus
                for (detail in items) {
                    if (tubeData.tubeId.toString() == detail.dramaId) {
                        dramaItem.lastViewNo = detail.lastViewNo
                        dramaItem.lastViewTime = detail.lastViewTime
                        dramaItem.unlockEpisodes = detail.unLockEpisodes
                        dramaItem.finishedEpisodes = detail.finishEpisodes
                        dramaItem.viewOrder = detail.viewOrder
                        dramaItem.receiveFinishAwardNo = detail.receiveFinishAwardNo
                        val treeSet = TreeSet<DramaItem.Episode>()
                        // Episodes 1..totalEpisodeCount start locked. Unlock entries and
                        // indexUnlock then swap in unlocked copies, as in applyEpisodeSelection.
                        for (i in 1..tubeData.totalEpisodeCount) {
                            treeSet.add(DramaItem.Episode.create(i, true))
                        }
                        val unlockedSet = TreeSet<DramaItem.Episode>()
                        if (dramaItem.unlockEpisodes != null) {
                            for (s : String in dramaItem.unlockEpisodes) {
                                val split = s.split(*arrayOf<String>())
                                if (split.isNotEmpty()) {
                                    try {
                                        if (split.size > 1) {
                                            val start = java.lang.Integer.parseInt(split[0])
                                            val end = java.lang.Integer.parseInt(split[1])
                                            for (i2 in start..end) {
                                                unlockedSet.add(DramaItem.Episode.create(i2, false))
                                            }
                                        } else {
                                            unlockedSet.add(DramaItem.Episode.create(java.lang.Integer.parseInt(split[0]), false))
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                        if (1 <= dramaItem.indexUnlock) {
                            for (i3 in 1..dramaItem.indexUnlock) {
                                unlockedSet.add(DramaItem.Episode.create(i3, false))
                            }
                        }
                        treeSet.removeAll(unlockedSet)
                        treeSet.addAll(unlockedSet)
                        val episodes = ArrayList<DramaItem.Episode>()
                        episodes.addAll(treeSet)
                        dramaItem.episodes = episodes
                        if (dramaItem.finishedEpisodes != null) {
                            for (s2 : String in dramaItem.finishedEpisodes) {
                                val split2 = s2.split(*arrayOf<String>())
                                if (split2.isNotEmpty()) {
                                    try {
                                        if (split2.size > 1) {
                                            val start2 = java.lang.Integer.parseInt(split2[0])
                                            val end2 = java.lang.Integer.parseInt(split2[1])
                                            // An episode number beyond the list throws. The catch
                                            // turns this into skipping the rest of that entry.
                                            for (i4 in start2..end2) {
                                                (episodes[i4 - 1]).finished = true
                                            }
                                        } else {
                                            (episodes[java.lang.Integer.parseInt(split2[0]) - 1]).finished = true
                                        }
                                    } catch (e2: Exception) {
                                    }
                                }
                            }
                        }
                        return@checkStatus
                    }
                }
            }, MODE_ONE)
        }
        DelayedRunner.post { deliverDrama(v, dramaItem) }
    }

    /** 按 dramaId 请求单部剧详情，转调 [requestDramaDetails] */
    fun requestDramaDetail(s: String, v: (DramaItem?) -> Unit) {
        val arrayList = ArrayList<String>()
        arrayList.add(s)
        requestDramaDetails(arrayList, DataCenterRequestDramaDetailCallback(v))
    }

    /**
     * 校验是否为新用户
     * 先从本地缓存解析用户信息中的新用户标记；若仍未知，则在状态就绪后读取并回调。
     *
     * @param v 请求结果回调，true 表示新用户，false 表示老用户
     */
    fun checkIsNewUser(v: (Boolean) -> Unit) {
        val keyObject = JSONObject()
        keyObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val str = JsonCacheStore.load(keyObject)
        if (str != null) {
            try {
                val parsed = JSON.parseObject<UserInfo3?>(str, UserInfo3::class.java)
                if (parsed != null) {
                    isVip = parsed.newUser
                }
            } catch (e: Exception) {
            }
        }
        // A cached or remembered flag answers at once. Otherwise the answer waits for the config
        // check, and if the flag is still null afterwards, no answer comes.
        isVip?.let { v(it) }
            ?: checkStatus(this, 0L, {
            (getNewUserStatus(this) ?: return@checkStatus).let(v)
        }, MODE_ONE)
    }

    /** 按剧 ID 列表请求详情，转调 [fetchDramaDetails]，缓存时间传 -1 */
    fun requestDramaDetails(list: List<String>, v: (List<DramaItem>) -> Unit) {
        fetchDramaDetails(list, -1L, RequestDramaDetailCallback(list, this, v))
    }

    /**
     * 拉取历史剧列表：剧源类型为 2 时异步回调空列表，否则按缓存时间 [l] 拉取历史记录后回调。
     */
    fun requestDramaListHistory(l: Long, v: (List<DramaItem>) -> Unit) {
        getDramaSourceType { i -> if (i == TYPE_SECONDARY) DelayedRunner.post { v(ArrayList()) } else fetchRange(this, Long.Companion.MAX_VALUE, l, RequestDramaListHistoryCallback(this, v)) }
    }

    /**
     * True when the withdraw version in retryCount is 2.
     */
    val isModeTwo: Boolean
        get() = retryCount == MODE_ONE + 1

    fun applyEpisodeSelection(
        drama: DramaItem,
        updateGzdpDrama: Boolean
    ) {

        // Only the first history entry for this scriptId applies; the return inside the inline
        // forEach leaves the whole method. Without a match, the item keeps its fields.
        viewDramaDetails?.forEach { detail ->

            if (drama.gzdpDrama.scriptId.toString() == detail.dramaId) {
                // Only refreshDrama passes true, which moves gzdpDrama.currentIndex to the last
                // viewed episode.
                if (updateGzdpDrama) {
                    drama.gzdpDrama.currentIndex = detail.lastViewNo
                }
                drama.lastViewNo = detail.lastViewNo
                drama.lastViewTime = detail.lastViewTime
                drama.unlockEpisodes = detail.unLockEpisodes
                drama.finishedEpisodes = detail.finishEpisodes
                drama.viewOrder = detail.viewOrder
                drama.receiveFinishAwardNo = detail.receiveFinishAwardNo
                // Example: totalCount 6, unlock entries "1" and a range 3 to 5, indexUnlock 2,
                // giving episodes 1–5 unlocked and 6 locked. The swap needs Episode's ordering to
                // treat a locked and an unlocked copy of one number as equal.
                val episodeSet = TreeSet<DramaItem.Episode>()
                val episodeTotal = drama.gzdpDrama.totalCount
                for (index in 0 until episodeTotal) {
                    episodeSet.add(DramaItem.Episode.create(index + 1, true))
                }
                val unlockedSet = TreeSet<DramaItem.Episode>()
                // Each entry holds either one episode number or the two bounds of a range
                if (!drama.unlockEpisodes.isNullOrEmpty()) {
                    drama.unlockEpisodes?.forEach { entry ->
                        val parts = entry.split(*arrayOf<String>(), ignoreCase = false, limit = 0)
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    var episodeNo = Integer.parseInt(parts[0])
                                    val lastNo = Integer.parseInt(parts[1])
                                    // A reversed range, with the first number above the last, adds
                                    // nothing. A part that is not a number drops that whole entry.
                                    if (episodeNo <= lastNo) {
                                        while (true) {
                                            unlockedSet.add(DramaItem.Episode.create(episodeNo, false))
                                            if (episodeNo != lastNo) {
                                                episodeNo++
                                            } else {
                                                break
                                            }
                                        }
                                    }
                                } else {
                                    unlockedSet.add(DramaItem.Episode.create(Integer.parseInt(parts[0]), false))
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }

                val indexUnlock = drama.indexUnlock
                // An indexUnlock of 0 or below unlocks nothing extra.
                if (1 <= indexUnlock) {
                    var episodeNo = 1
                    while (true) {
                        unlockedSet.add(DramaItem.Episode.create(episodeNo, false))
                        if (episodeNo == indexUnlock) {
                            break
                        } else {
                            episodeNo++
                        }
                    }
                }
                // Unlocked entries replace the locked ones of the same episode
                episodeSet.removeAll(unlockedSet)
                episodeSet.addAll(unlockedSet)
                // The list is in ascending number order, so episodes[n - 1] is episode n as long
                // as every number stays within 1..totalCount.
                val episodeList = ArrayList<DramaItem.Episode>()
                episodeList.addAll(episodeSet)
                drama.episodes = episodeList
                if (!drama.finishedEpisodes.isNullOrEmpty()) {
                    drama.finishedEpisodes?.forEach { entry ->
                        val parts =
                            entry.split(*arrayOf<String>(), ignoreCase = false, limit = 0)
                        if (parts.isNotEmpty()) {
                            try {
                                if (parts.size > 1) {
                                    var episodeNo = Integer.parseInt(parts[0])
                                    val lastNo = Integer.parseInt(parts[1])
                                    if (episodeNo <= lastNo) {
                                        while (true) {
                                            // A finished number past the list throws and is
                                            // caught, which skips the rest of that entry.
                                            drama.episodes!![episodeNo - 1].finished = true
                                            if (episodeNo != lastNo) {
                                                episodeNo++
                                            } else {
                                                break
                                            }
                                        }
                                    }
                                } else {
                                    drama.episodes!![Integer.parseInt(parts[0]) - 1].finished = true
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
                return
            }
        }

    }

    /**
     * Uses the merged drama list with a 30-minute age limit. SearchDramaCallback receives the
     * keyword, an empty results list and the caller's callback.
     */
    fun searchDrama(
        keyword: String,
        callback: Callback3<in List<DramaItem>, UnitValue>
    ) {
        val results = ArrayList<DramaItem>()
        loadIndexAndItems(
            CACHE_DURATION_MS,
            0L,
            SearchDramaCallback(keyword, results, callback)
        )
    }

    /**
     * Cached ticket counts first refresh fallbackLevel and retryCount2. The caller is answered
     * after the config check, through RequestUserMovieTicketCallback.
     */
    fun requestUserMovieTicket(
        callback: TwoArgFunction<Int, Int, UnitValue>
    ) {

        val params = JSONObject()

        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        val configStr = JsonCacheStore.load(
            params
        )
        configStr?.let { config ->
            try {
                val userInfo = JSON.parseObject(
                    config,
                    UserInfo3::class.java
                )
                userInfo?.let {
                    this.fallbackLevel = it.currMovieTicket
                    this.retryCount2 = it.totalMovieTicket
                }
            } catch (e: Exception) {

            }
        }
        queryIndexNeedConfig(
            CACHE_DURATION_MS,
            RequestUserMovieTicketCallback(
                callback,
                this@DataCenter
            )
        )

    }

    /**
     * heatTypeId goes in as the timeout argument of requestDramaList, and MAX_TIME accepts any
     * kept merged list.
     */
    fun requestAllDramaListByFirstHeatType(
        heatTypeId: Long,
        callback: Callback3<List<DramaType>, UnitValue>
    ) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        @Suppress("UNUSED_VARIABLE") val decodedString = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @Suppress("UNUSED_VARIABLE") val debugText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsedRealtime

        loadIndexAndItems(
            MAX_TIME,
            heatTypeId,
            DataCenterRequestAllDramaListCallback(
                elapsedRealtime,
                this@DataCenter,
                heatTypeId,
                callback
            )
        )
    }

    var selectedDrama: DramaItem?
        get() = currentItem
        set(drama) {
            currentItem = drama
        }

    /** The play page's name for [requestDetail]. */
    fun addMovieTicket(
        drama: DramaItem,
        taskInfo: DownloadTaskInfo,
        onSuccess: Callback3<in UserProfile, UnitValue>?,
        onError: Callback3<in String, UnitValue>?
    ) = requestDetail(drama, taskInfo, onSuccess, onError)

    /**
     * taskInfo.total is overwritten with the drama's source type before the report is sent.
     */
    fun requestDetail(
        drama: DramaItem,
        taskInfo: DownloadTaskInfo,
        onSuccess: Callback3<in UserProfile, UnitValue>?,
        onError: Callback3<in String, UnitValue>?
    ) {
        taskInfo.total = drama.dramaSourceType

        DramaNetModel.instance.reportDownload(
            taskInfo,
            { obj: JSONObject ->
                applyMovieTicketBalance(
                    this,
                    drama,
                    onSuccess,
                    onError,
                    obj
                )
            },
            { volleyError ->
                onTextRequestError(
                    onError,
                    volleyError
                )
            })
    }

    fun memberUserWhetherItWorks(
        delay: Long,
        callback: Callback3<in Boolean, UnitValue>?
    ) {
        @Suppress("UNUSED_VARIABLE") val decodedCache = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        requestNeedConfig(
            delay,
            object : Callback3<Boolean, UnitValue> {
                override fun invoke(result: Boolean): UnitValue {
                    // Nothing is called back when activityInfo is still null after the config
                    // check.
                    if (activityInfo != null) {
                        val memberInfo = carouselResponse
                        if (memberInfo != null) {
                            val status = memberInfo.userMemberInfo
                            if (status != null) {
                                // Code 20 reports true, code 0 reports false, any other code is true until its expiry time
                                val code = status.memberType
                                if (code == 20) {
                                    isDataLoading = true
                                    DelayedRunner.post { callback?.invoke(true) }
                                    return Unit
                                }
                                if (code == 0) {
                                    DelayedRunner.post { callback?.invoke(false) }
                                    // A drop to code 0 right after a positive answer triggers one
                                    // more check, with a 1 000 ms age limit and a callback that
                                    // does nothing, and then clears isDataLoading.
                                    if (isDataLoading) {
                                        checkMemberUserNow(object : Callback3<Boolean, UnitValue> {
                                            override fun invoke(result: Boolean): UnitValue = Unit
                                        })
                                        isDataLoading = false
                                    }
                                    return Unit
                                }
                                // Any other code counts as member while ServerClock's time is
                                // before expireTime; example: expireTime 1 000 and current time
                                // 900 give true.
                                if (ServerClock.getInstance().currentTime < status.expireTime) {
                                    isDataLoading = true
                                    DelayedRunner.post { callback?.invoke(true) }
                                    return Unit
                                }
                            }
                        }
                        DelayedRunner.post { callback?.invoke(false) }
                    }
                    return Unit
                }
            }
        )
    }

    /**
     * The answer goes through onReceiveAward1, which, unlike onReceiveAward2, also saves exp and
     * level.
     */
    fun requestPaymentInfo(
        drama: DramaItem,
        progress: Double?,
        onSuccess: Callback3<DramaDetail, UnitValue>?,
        onError: Callback3<String, UnitValue>?
    ) {
        DramaNetModel.getInstance().reportProgress(
            progress,
            { obj: JSONObject ->
                onReceiveAward1(
                    onSuccess,
                    onError,
                    obj
                )
            },
            { volleyError ->
                onTextRequestError(
                    onError,
                    volleyError
                )
            })
    }

    /**
     * Example: amount 3 and withdrawRatio 50 give a ratio string of 0.5 plus BigDecimal(0.01)'s
     * binary tail, handed to multiplyString with scale 4 and then formatted. Without withdraw
     * info, the amount is only formatted.
     */
    fun signUrl(
        userInfo: UserInfo3.BalanceInfo,
        amount: String
    ): String {
        val withdrawInfo = userInfo.userWithdrawInfo
        return if (withdrawInfo != null) {
            val ratio = BigDecimal(withdrawInfo.withdrawRatio).multiply(BigDecimal(0.01)).toString()
            val ratioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio

            val multiply = DecimalUtils.multiplyString(amount, ratio, 4)
            val formatString = DecimalUtils.formatString(multiply)
            val productText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + multiply

            formatString
        } else {
            val formatString = DecimalUtils.formatString(amount)

            formatString
        }
    }

    /**
     * DEFAULT_TIMEOUT is passed as the timeout argument of the history request.
     */
    fun requestDramaList2(callback: Callback3<in List<DramaItem>, UnitValue>) {
        requestDramaListHistory(DEFAULT_TIMEOUT, callback)
    }

    fun checkMemberUserNow(callback: Callback3<in Boolean, UnitValue>?) {
        memberUserWhetherItWorks(1000L, callback)
    }

    /** Get User Exp and Level */
    fun getUserExpAndLevel(callback: (Long, Int) -> Unit) {
        // The cached UserInfo3 refreshes userExp and userLevel before answering. Only when there
        // is no cache, or the parse fails, does it wait on the config.
        val k3 =
            JsonCacheStore.load(JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            })
        if (k3 != null)
            try {
                val event = JSON.parseObject(k3,
                    UserInfo3::class.java)
                if (event != null) {
                    userExp = event.userExp
                    callback.invoke(userExp, event.userLevel.also { userLevel = it })
                    return
                }
            } catch (_: Exception) {
            }
        checkStatus {
            callback.invoke(userExp, userLevel)
        }
    }

    @Throws(JSONException::class)
    fun updateNewUserStatus(open: Int) {
        // errorCode, which holds firstUnlockAwardStatus, is set in memory first. The cache changes
        // only when it exists and parses.
        errorCode = open
        val k =
            JsonCacheStore.load(JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            })
        if (k != null)
            try {
                val event = JSONObject(k)
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), open)
                loadConfig(event)
            } catch (_: Exception) {
            }
    }

    /** Get the level exp range */
    fun getExpRangeForLv(level: Int, callback: (Pair<Long, Long>) -> Unit) {
        // From memory, the first matching level answers once. After the check, every matching
        // entry answers, and no match means no answer.
        activityInfo?.lvConfigs?.forEach { event ->
            if (event.lv == level) {
                callback.invoke(event.startExp to event.endExp)
                return
            }
        }
        // Not found in the cached config: refresh it and look again
        checkStatus {
            activityInfo?.let { jk ->
                jk.lvConfigs?.forEach { event ->
                    if (event.lv == level) {
                        callback.invoke(event.startExp to event.endExp)
                    }
                }
            }
        }
    }

    /**
     * After the check, the token may still be null, which checkLotteryWithdraw reads as false.
     */
    fun userMode(callback: (String?) -> Unit) {
        val bh = token ?: run {
            checkStatus {
                callback.invoke(token)
            }
            return
        }
        callback.invoke(bh)
    }

    /**
     * Get the new user red packet status
     */
    fun needShowNewUserRedPocket(callback: (Boolean, Int) -> Unit) {
        // The cache refreshes errorCode and pageCount first. Only status 1 means show, and the
        // withdraw guide version is passed along either way.
        val k = JsonCacheStore.load(JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        })
        if (k != null)
            try {
                val userInfo3 = JSON.parseObject(k, UserInfo3::class.java)
                if (userInfo3 != null) {
                    errorCode = userInfo3.firstUnlockAwardStatus
                    pageCount = userInfo3.withdrawGuide
                }
            } catch (_: Exception) {
            }
        errorCode?.let {
            if (errorCode != 1) {
                callback.invoke(false, pageCount)
            } else {
                callback.invoke(true, pageCount)
            }
            return
        }
        checkStatus {
            errorCode?.let {
                if (errorCode != 1) {
                    callback.invoke(false, pageCount)
                } else {
                    callback.invoke(true, pageCount)
                }
            }
        }
    }

    /**
     * Get the config's minEcpm
     */
    fun requestMinEcpm(callback: (String) -> Unit) {
        // Long.MAX_VALUE accepts any loaded config. A null activityInfo means no answer.
        requestNeedConfig(Long.MAX_VALUE) {
            activityInfo?.let { callback.invoke(it.minEcpm) }
        }
    }

    fun setListener(
        listener: DramaItem?
    ) {
        currentItem = listener
    }

    /**
     * Reports a play event for the given episode
     */
    fun requestAd(
        drama: DramaItem,
        dramaId: Long,
        episodeIndex: Int,
        playIndex: Int,
        playScene: String,
        playSource: String,
        unlockType: Int,
        callback: ((Int) -> Unit)?,
        closeCallback: ((String) -> Unit)?
    ) {
        val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episodeIndex +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + playIndex
        DramaNetModel.getInstance().reportPlayEvent(
            dramaId,
            episodeIndex,
            playIndex,
            playScene,
            playSource,
            unlockType,
            {
                // handleAwardResponse receives playIndex as its mode, and TYPE_SECONDARY there
                // compares finished-episode totals before answering.
                handleAwardResponse(playIndex, drama, closeCallback, callback, it)
            },
        ) {
            onTextRequestError(closeCallback, it)
        }
    }


    // ---- Helpers the parts above call: the config (index) request, its cache and the lookups built on it.

    private fun logd(message: String) {
        Logger3.info(TAG, message)
    }

    /** Stores the config JSON as the cached index and applies it; data created before the last save is ignored. */
    private fun loadConfig(json: JSONObject, createTime: Long = -1L) {
        saveSnapshot(json, createTime)
    }

    private fun persistConfig(json: JSONObject) {
        loadConfig(json)
    }

    /** Requests the index config from the backend; the answer fills the fields and the cache. */
    fun requestIndexConfig(updateExtra: Boolean, callback: (Boolean) -> Unit) {
        requestUserConfig(updateExtra, callback)
    }

    private fun onUserConfigLoaded(startTime: Long, callback: (Boolean) -> Unit, refresh: Boolean, json: JSONObject?) {
        handleIndexResponse(startTime, this, callback, refresh, json)
    }

    private fun onUserConfigError(callback: (Boolean) -> Unit, error: VolleyError) {
        handleIndexError(this, callback, error)
    }

    /**
     * Tests configTime with isFresh, so -1 (never set) fails.
     */
    internal fun isRecentlyChecked(maxAge: Long): Boolean {
        return isFresh(maxAge, configTime)
    }

    /** Calls back once the index config is no older than maxAge, requesting it when it is; the auth info comes first. */
    fun requestNeedConfig(maxAge: Long, callback: (Boolean) -> Unit) {
        AuthRepository.getInstance().getConfig(RequestIndexNeedConfigStarter(maxAge, this, callback))
    }

    private fun queryIndexNeedConfig(maxAge: Long, callback: (Boolean) -> Unit) {
        requestNeedConfig(maxAge, callback)
    }

    /** The config as it stands, fetched first when it is missing or older than the cache time. */
    private fun checkStatus(callback: (Boolean) -> Unit) {
        requestNeedConfig(CACHE_DURATION_MS, callback)
    }

    private fun refreshWithDefaultTimeout(callback: (Boolean) -> Unit) {
        requestNeedConfig(DEFAULT_TIMEOUT, callback)
    }

    private fun retryRequestIndex(currentTickets: Int, totalTickets: Int) {
        saveSettings(currentTickets, totalTickets)
    }

    /** Keeps the user's movie tickets (current and total). */
    private fun saveSettings(currentTickets: Int, totalTickets: Int) {
        fallbackLevel = currentTickets
        retryCount2 = totalTickets
    }

    private fun requestModeRefresh(callback: (Boolean) -> Unit) {
        requestNeedConfig(MIN_TIME, callback)
    }

    /**
     * maxTime is the age limit of both the merged list and the config, and DEFAULT_TIMEOUT is
     * passed as the timeout.
     */
    private fun checkStatusWithin(maxTime: Long, callback: (List<DramaItem>) -> Unit) {
        requestDramaList(maxTime, DEFAULT_TIMEOUT, callback)
    }

    private fun loadIndexAndItems(maxAge: Long, timeout: Long, callback: (List<DramaItem>) -> Unit) {
        requestDramaList(maxAge, timeout, callback)
    }

    private fun fetchRange(center: DataCenter, maxAge: Long, timeout: Long, callback: (List<DramaItem>) -> Unit) {
        center.requestDramaList(maxAge, timeout, callback)
    }

    private fun fetchDramaDetails(ids: List<String>, timeLimit: Long, callback: (List<DramaItem>) -> Unit) {
        requestDramaDetails(ids, timeLimit, callback)
    }

    private fun emitStatistics(maxAge: Long, emitter: ObservableEmitter<List<ScriptInfo>>) {
        emitAllDramaList(this, maxAge, emitter)
    }

    private fun emitDramaItems(maxAge: Long, emitter: ObservableEmitter<Boolean>) {
        createDramaDetailObservable(this, maxAge, emitter)
    }

    private fun createZipper(timeout: Long): BiFunction<List<ScriptInfo>, Boolean, List<DramaItem>> {
        return buildMergeFunction(timeout)
    }

    private fun fetchAllDramaList(maxAge: Long, callback: (List<ScriptInfo>) -> Unit) {
        requestDramaItemsByCSJ(maxAge, callback)
    }

    private fun loadDramaDetails(ids: List<String>, emitter: ObservableEmitter<List<ScriptInfo>>) {
        emitDramaDetails(ids, emitter)
    }

    private fun createDramaDetailObservable(maxAge: Long, emitter: ObservableEmitter<Boolean>) {
        createDramaDetailObservable(this, maxAge, emitter)
    }

    private fun postResult(callback: (List<DramaItem>) -> Unit, data: List<DramaItem>) {
        DelayedRunner.post { callback(data) }
    }

    private fun notifyZipError(callback: (List<DramaItem>) -> Unit, error: Throwable) {
        DelayedRunner.post { callback(ArrayList()) }
    }

    /**
     * Only copies the list; no entry is dropped.
     */
    private fun filterScripts(list: List<ScriptInfo>): List<ScriptInfo> = copyList(list)

    private fun copyDramaList(list: List<ScriptInfo>): List<ScriptInfo> = copyList(list)

    private fun prepareDramaItem(item: DramaItem) {
        applyEpisodeSelection(item, false)
    }

    private fun getUserProfile(): UserInfo3.UserStatistics? = cachedConfig

    internal fun getTicketItems(): List<UserInfo3.ViewDramaDetail>? = viewDramaDetails

    internal fun createDrama(dramaId: String, source: List<DramaItem>): DramaItem? = findItem(dramaId, source)

    internal fun refreshDrama(item: DramaItem) {
        applyEpisodeSelection(item, true)
    }

    /** The user mode; it tells lottery-and-level withdraw users apart. */
    fun fetchLevelWithdrawInfo(callback: (String?) -> Unit) {
        userMode(callback)
    }

    fun fetchUserExpAndLevel(callback: (Long, Int) -> Unit) {
        getUserExpAndLevel(callback)
    }

    /**
     * Returns the same result as computeDiscountedPrice.
     */
    private fun computeSignature(info: UserInfo3.BalanceInfo, amount: String): String = computeDiscountedPrice(info, amount)

    private fun formatAmount(amount: String, callback: (String) -> Unit) {
        dealShowBalance(amount, callback)
    }

    fun loadBalanceInfo(callback: (UserInfo3.BalanceInfo) -> Unit) {
        getBalanceInfo(callback)
    }

    internal fun getExpRangeForLevel(level: Int, callback: (Pair<Long, Long>?) -> Unit) {
        getExpRangeForLv(level, callback)
    }

    fun getDramaSourceType(callback: (Int) -> Unit) {
        dramaSourceType(callback)
    }

    private fun checkMemberUser(maxAge: Long, callback: ((Boolean) -> Unit)?) {
        memberUserWhetherItWorks(maxAge, callback)
    }

    private fun logVolleyError(error: VolleyError) {
        logError(error)
    }

    /** Keeps the balance and the movie tickets an answer brought. */
    private fun updateBalance(balance: Double, totalBalance: Double, tickets: Int, totalTickets: Int) {
        updateBalanceInfo(balance, totalBalance, null, null)
        saveSettings(tickets, totalTickets)
    }

    private fun updateUnlockInfo(unlocked: Int, limit: Int) {
        unlockedCount = unlocked
        unlockLimit = limit
    }

    /**
     * Only the member expiry changes, and only when memberInfo and userMemberInfo both exist.
     */
    private fun updateExpireInfo(expireTime: Long, expireType: Int) {
        carouselResponse?.userMemberInfo?.expireTime = expireTime
    }

    /** True when the drama the history starts with is the one on the play page. */
    private fun shouldRefresh(dramaId: String?): Boolean {
        // currentItem's dramaId is compared as text, and null on either side gives false.
        return dramaId != null && dramaId == currentItem?.dramaId?.toString()
    }

    // ---- The forms the callers use.

    var listener: DramaItem?
        @JvmName("listenerValue") get() = currentItem
        @JvmName("assignListener") set(drama) {
            currentItem = drama
        }

    val withdrawGuideVersion: Int
        @JvmName("withdrawGuideVersionValue") get() = getWithdrawGuideVersion()

    fun getWithdrawGuideVersionStartCode(): Int = getWithdrawGuideVersion()

    fun fetchWithdrawGuideVersion(callback: (Int) -> Unit) {
        getWithdrawGuideTest(callback)
    }

    fun checkLotteryAndLevelWithdraw(callback: (Boolean, Int) -> Unit) {
        isLotteryAndLevelWithdrawVersion(callback)
    }

    fun getRealUserMode(callback: (String?) -> Unit) {
        realUserMode(callback)
    }

    fun dealFanli(amount: String, callback: (String) -> Unit) {
        dealShowFanli(amount, callback)
    }

    /** The drama lists of every heat type (home page), from the cache while it is fresh. */
    fun fetchAllDramas(callback: (List<DramaType>) -> Unit) {
        requestAllDramaListByHeatType(CACHE_DURATION_MS, callback)
    }

    fun fetchBalanceInfo(callback: (UserInfo3.BalanceInfo) -> Unit) {
        getBalanceInfo(callback)
    }

    fun requestBalanceInfo(callback: (UserInfo3.BalanceInfo) -> Unit) {
        getBalanceInfo(callback)
    }

    /** The balance as last loaded, without a request. */
    fun readBalanceCache(): UserInfo3.BalanceInfo? = userInfo

    fun fetchMemberStatus(callback: (Boolean) -> Unit) {
        fetchDefault(callback)
    }

    fun getUserGroup(): Int = noticeType

    fun queryUserGroup(callback: (Int) -> Unit) {
        checkStatus { callback(noticeType) }
    }

    fun setTubeInfo(tubeInfo: TubeInfo?) {
        mTubeInfo = tubeInfo
        // the picked tube, as the play page and its Kuaishou fragment read it
        setUserConfig(tubeInfo)
    }

    fun updateWithdrawTimes(times: Int) {
        saveWatchProgress(times)
    }

    /** Tells the backend the play ended at the given point; the answer may add a movie ticket. */
    fun addMovieTicketByOver(
        drama: DramaItem,
        dramaId: Long,
        episodeIndex: Int,
        playIndex: Int,
        playScene: String,
        playSource: String,
        unlockType: Int,
        callback: ((Int) -> Unit)?,
        closeCallback: ((String) -> Unit)?
    ) {
        requestAd(drama, dramaId, episodeIndex, playIndex, playScene, playSource, unlockType, callback, closeCallback)
    }

    fun refreshMovieTicketBalance(callback: (Int, Int) -> Unit) {
        requestUserMovieTicket(callback)
    }

    /** The dramas recommended to a new user, or null when there are none. */
    fun fetchNewUserTip(callback: (List<UserInfo3.ConfigInfo.RecommendDramaConfig>?) -> Unit) {
        getNewUserRecommend { list -> callback(if (list.isNullOrEmpty()) null else list) }
    }

    fun checkBalanceWithdrawable(callback: (Boolean) -> Unit) {
        currentBalanceCouldWithDraw(callback)
    }

    /** The user's group code (the config's userGroupPlus). */
    fun getRequesting(callback: (Int) -> Unit) {
        queryUserGroup(callback)
    }

    fun queryDramaListByIds(ids: List<String>, callback: (List<DramaItem>) -> Unit) {
        requestDramaDetails(ids, callback)
    }

    /** The dramas of a recommendation popup (scene: which popup) by their ids, and the one the popup opens with. */
    fun getRechargeDramaInfo(sourceType: Int, ids: List<String>, scene: String, callback: (List<DramaItem>, DramaItem?) -> Unit) {
        // The popup opens with the first item, or null when no item came back.
        requestDramaDetails(ids) { items -> callback(items, items.firstOrNull()) }
    }

    /** The drama lists of every heat type, as the home page has them. */
    fun fetchDramaList(callback: (List<DramaType>) -> Unit) {
        fetchAllDramas(callback)
    }

    /** The user's config asked for again (whatever its age), then the caller goes on. */
    fun requestUserInfo(callback: () -> Unit) {
        requestNeedConfig(ALWAYS_REFRESH) { callback() }
    }

    fun refreshUserInfo(callback: () -> Unit) {
        requestUserInfo(callback)
    }

    /** Claims a red-packet reward (its amount as the server gave it); the callback gets the server's answer, or null on failure. */
    fun requestReward(amount: String?, callback: (String?) -> Unit) {
        // An amount that is not a number is sent as null.
        DramaNetModel.getInstance().reportProgress(amount?.toDoubleOrNull(), { callback(it.toString()) }, { callback(null) })
    }

    /** Reports a red-packet activity's progress (-1: given up); the callback gets the server's answer, or null on failure. */
    fun reportProgress(activityType: Int, progress: Int, code: Int, callback: (String?) -> Unit) {
        // activityType, progress and code go into the same reportStat slots that
        // requestDramaSearch fills with page, page size and order.
        DramaNetModel.getInstance().reportStat(activityType, progress, code, null, { callback(it.toString()) }, { callback(null) })
    }

    /** The unlock config (the episodes every drama opens with) at hand, then the caller goes on. */
    fun requestUnlockConfig(callback: () -> Unit) {
        unlockEpisodeConfigInfo { callback() }
    }

    fun getUnlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        unlockEpisodeConfigInfo(callback)
    }

    fun getFastAdConfig(callback: (UserInfo3.FastAdConfig?) -> Unit) {
        fastAdConfig(callback)
    }
}
