/*
 * Holds drama and user-balance state as one shared instance reached through getInstance. The
 * companion's add-ticket handler parses a JSON result into a MovieTicketBalanceBean and pushes
 * balance, unlock, ratio, task, activity, expiry and viewed-drama data into the instance. It then
 * posts the outcome to the main thread. Drama ids are turned into numbers and their details are
 * emitted through an Rx emitter. The instance merges a viewed drama and an activity into the
 * cached JSON and writes timestamp-guarded snapshots to JsonCacheStore. The lastLoadedTime field
 * links successive saveSnapshot calls.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.ObservableEmitter
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.DebugConfig
import unnamed.DelayedRunner
import unnamed.DramaDetail
import unnamed.DramaItem
import unnamed.JsonCacheStore
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3

class DataCenter private constructor() {
    companion object {
        /**
         * 30000 ms is 30 seconds; the other durations are 1800000 ms (30 minutes) and 600000 ms
         * (10 minutes).
         */
        const val SHORT_INTERVAL_MS = 30000L
        const val MODE_ONE = 1
        private const val LONG_CACHE_DURATION_MS = 1800000L
        const val TIME_MIN = Long.MIN_VALUE
        const val TYPE_SECONDARY = 2
        private const val CACHE_DURATION_MS = 600000L
        const val TIME_MAX = Long.MAX_VALUE

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * build a single DataCenter.
         */
        private val sharedInstance: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = sharedInstance

        @JvmStatic
        private fun invokeWithMessage(callback: ((String) -> Unit)?) {
            // A null callback is skipped, so callers may pass null when they need no message.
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
            // A null result leaves data null and goes straight to the failure branch.
            val data: String? = result?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                // The text is parsed twice: the bean gives typed fields, while dataJson supplies
                // the raw ratio, task object and arrays the bean does not hold.
                val dataJson = JSONObject(data)
                val balanceBean = JSON.parseObject(data, MovieTicketBalanceBean::class.java)
                center.updateBalance(balanceBean.balance, balanceBean.totalBalance, balanceBean.ticketCount, balanceBean.totalTicketCount)
                center.updateUnlockInfo(balanceBean.unlockedCount, balanceBean.unlockLimit)
                // The ratio is updated only when its key is present, so an absent key keeps the
                // old ratio rather than writing the -1.0 fallback.
                if (dataJson.has(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    center.updateRatio(dataJson.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0))
                }
                center.updateTaskInfo(balanceBean.taskInfo, dataJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                center.updateActivityList(dataJson.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                center.updateViewDramaDetails(balanceBean.viewDramaDetails, dataJson.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                // The bean gets the center's current userLevel before it is reported, since that
                // level is not read from this result.
                balanceBean.userLevel = center.userLevel
                center.updateExpireInfo(balanceBean.expireTime, balanceBean.expireType)
                center.formatAmount(balanceBean.coinBalance.toString()) { text ->
                    balanceBean.coinBalanceText = text
                }
                center.formatAmount(balanceBean.balance.toString()) { text ->
                    balanceBean.balanceText = text
                }
                center.saveDramaItem(dramaItem, false)
                // The web view reloads only when shouldRefresh accepts the drama id passed back by
                // fetchCurrentDramaId.
                center.fetchCurrentDramaId { dramaId ->
                    if (center.shouldRefresh(dramaId)) {
                        DramaCommonWebView.getInstance().refresh()
                    }
                }
                // Both outcomes are posted through DelayedRunner.runOnMain, so this handler itself
                // may run off the main thread while callers still receive results on it.
                DelayedRunner.runOnMain { notifyBalanceLoaded(onSuccess, balanceBean) }
            } else {
                DelayedRunner.runOnMain { notifyBalanceFailed(onFailure) }
            }
        }

        @JvmStatic
        private fun invokeWithEmptyList(callback: (List<DramaDetail>) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The callback gets a new empty list, never null.
            callback(ArrayList())
        }

        // Converts the drama ids to numbers, requests their details and emits them (an empty list when none came back)
        @JvmStatic
        private fun emitDramaDetails(dramaIds: List<String>, emitter: ObservableEmitter<List<DramaDetail>>) {
            // Ids that cannot be parsed as Long are dropped silently; for example, ["12", "abc"]
            // requests details for [12] only.
            val ids: MutableList<Long> = ArrayList()
            for (id in dramaIds) {
                try {
                    ids.add(id.toLong())
                } catch (e: Exception) {
                }
            }
            ComponentManager.getInstance().getDramaProvider()
                .requestDramaDetailByIds(AppHelper.getContext(), ids) { details: List<DramaDetail>? ->
                    if (details == null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // A null response becomes an empty list, so subscribers always receive a
                        // list.
                        emitter.onNext(ArrayList())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        emitter.onNext(details)
                    }
                }
        }
    }
    /**
     * Starts at 1.
     */
    private var pageIndex = 1
    private var dramaSourceType: Int? = null
    private var requestParamsCache: TubeInfo? = null
    private var dramaDetailList: List<DramaDetail>? = null
    private var channelInfo: UserInfo3.FastAdConfig? = null
    private var viewDramaDetailList: MutableList<UserInfo3.ViewDramaDetail>? = null
    private var userInfo: UserInfo3.BalanceInfo? = null
    private var activityInfo: UserInfo3.ConfigInfo? = null
    private var isVip: Boolean? = null
    private var rewardList: MutableList<UserInfo3.WithdrawInfo>? = null
    private var unlockedCount = 0
    private var userLevel = 0
    private var unlockLimit = 0
    /**
     * Starts false; as an AtomicBoolean it can be read and set across threads without a lock.
     */
    private val dataLoadingFlag = AtomicBoolean(false)
    /**
     * Stays -1 until the first successful saveSnapshot, which stores elapsedRealtime here.
     */
    private var lastLoadedTime = -1L
    private fun upsertTicket(newItem: UserInfo3.ViewDramaDetail?, newActivity: JSONObject?) {
        // With a null newItem nothing runs, including the activity handling, because that block
        // sits inside this let.
        newItem?.let { item ->
            val index = viewDramaDetailList?.indexOfFirst { it.dramaId == item.dramaId } ?: -1

            if (index != -1) {
                viewDramaDetailList?.add(index, item)
            }
            newActivity?.apply {
                // The lookup key is a new JSONObject with one entry, rebuilt on each call.
                val cacheKey = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                val cachedStr: String? = JsonCacheStore.load(cacheKey)

                // With nothing cached, the activity is not stored anywhere.
                if (cachedStr != null) {
                    try {
                        val cacheJson = JSONObject(cachedStr)
                        val activityArray = cacheJson.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                        var targetIndex = -1
                        activityArray?.let { arr ->
                            for (i in 0 until arr.length()) {
                                // The scan stops at the first entry whose id equals newActivity's
                                // id, so only that entry can be replaced.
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
                            // The updated JSON goes to loadConfig, not straight back to
                            // JsonCacheStore.
                            loadConfig(cacheJson)
                        }

                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Example: with lastLoadedTime 5000, a createTime of 4000 is dropped while 6000 is saved. A
     * createTime of -1 always bypasses the check.
     */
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

        // The stored object wraps the data with a fixed marker entry instead of saving modifyJson
        // bare.
        val dataWrapper = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), localData)
        }

        // The timestamp uses elapsedRealtime, so createTime values passed in must come from that
        // same clock for the age check to compare like with like.
        lastLoadedTime = SystemClock.elapsedRealtime()
        JsonCacheStore.save(dataWrapper)
    }

    private fun findMatchingItem(id: String?, dramaItems: List<DramaItem>): DramaItem? {
        dramaItems.forEach {
            // The first item whose id text equals the argument is returned; a null id never
            // matches, so the result is null.
            if (it.scriptInfo.id.toString() == id) return it
        }
        return null
    }

}
