/*
 * Collects drama-type lists, withdraw eligibility flags and per-user figures, and hands each
 * result to a callback rather than returning it. Several getters first answer from an in-memory
 * field such as activityInfo, pageCount or retryCount. Only while that field is still unset do
 * they call checkStatus and read the field again inside its callback. The drama-type list is built
 * on TaskExecutor and returned through DelayedRunner.post, while detail loading zips two
 * Observables on the io scheduler. One shared instance is reached through the lazily created
 * companion property.
 */
package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import org.json.JSONObject
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.DramaType
import unnamed.JsonCacheStore
import unnamed.StringDecoder
import unnamed.TaskExecutor
import unnamed.UsageStore
import unnamed.UserInfo3

// This file holds one part of the DataCenter class. The part covers the drama
// list requests, the withdraw and balance checks, and the cached state they use.
class DataCenter {
    private var rewardList: List<UserInfo3.WithdrawInfo>? = null
    private var userInfo: UserInfo3.BalanceInfo? = null
    private var viewDramaDetails: List<UserInfo3.ViewDramaDetail>? = null
    /**
     * Read only by currentDetailInfo, which yields null while this is null.
     */
    private var carouselResponse: UserInfo3.MemberInfo? = null
    /**
     * Supplies dramaTypeConfigs and episodeBalanceAward. While it is null, getEpisodeBalanceAward
     * calls checkStatus before reading it again.
     */
    private var activityInfo: UserInfo3.ConfigInfo? = null
    private var cacheTimestamp = 0L
    /**
     * Zero is treated as not yet known by getLotteryAndLevelWithdrawVersion.
     */
    private var retryCount = 0
    /**
     * Withdraw guide value. Only a value above zero short-circuits getWithdrawGuideTest.
     */
    private var pageCount = 0

    /**
     * Builds one DramaType per non-null entry of activityInfo.dramaTypeConfigs, keeping config
     * order, and takes excludeIds from queryItems using that config and the items
     * checkStatusWithin supplies. If activityInfo or its configs are null, the callback receives
     * an empty list. For example, three configs with one null entry give two types.
     */
    fun requestAllDramaListByHeatType(cacheTime: Long, callback: (List<DramaType>) -> Unit) {
        // elapsedRealtime is monotonic, so the duration measured later is not affected by
        // wall-clock changes.
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        // The texts built here are not used further.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime
        checkStatusWithin(maxTime = cacheTime) { dramaItems: List<DramaItem> ->
            TaskExecutor.getInstance().execute {
                val types: MutableList<DramaType> = ArrayList()
                activityInfo?.dramaTypeConfigs?.forEach { dramaTypeConfigInfo ->
                    dramaTypeConfigInfo?.let{
                    val dramaType = DramaType()
                    dramaType.type = dramaTypeConfigInfo.type
                    dramaType.typeName = dramaTypeConfigInfo.typeName
                    dramaType.excludeIds = queryItems(
                        cacheTime,
                        dramaTypeConfigInfo.excludeIds,
                        dramaTypeConfigInfo.type,
                        dramaTypeConfigInfo.typeName,
                        dramaTypeConfigInfo.specialIdxConfigs,
                        dramaItems
                    )
                    types.add(dramaType)}
                }
                // The finished list is passed back through DelayedRunner.post instead of being
                // invoked directly from the executor thread.
                DelayedRunner.post {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val durationText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - startElapsedRealtime)
                    callback.invoke(types)
                }
            }
        }
    }

    /**
     * A null input yields false, because null == true is false.
     */
    fun checkLotteryWithdraw(clothingInfo: String?): Boolean {
        return clothingInfo?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
    }

    /**
     * Reports true only when the lottery check passes and requestWithdrawInfo yields a non-null
     * value. When the check fails, no withdraw request is made.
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

    fun getLotteryAndLevelWithdrawVersion(v: (Int) -> Unit) {
        // A known value is returned at once. Otherwise the value read after checkStatus is passed
        // on, even if it is still zero.
        if (retryCount != 0) {
            v.invoke(retryCount)
        } else {
            checkStatus {
                v.invoke(retryCount)
            }
        }
    }

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: (Boolean, Int) -> Unit) {
        // Goes through the shared companion instance rather than this one.
        DataCenter.companion.fetchLevelWithdrawInfo { s: String? ->
            isLotteryAndLevelWithdraw.invoke(
                checkLotteryWithdraw(s),
                count
            )
        }
    }

    /**
     * Looks up the value in three steps: the in-memory pageCount, then the JSON cache, then
     * checkStatus. A cached withdrawGuide of 0 is still returned, and because pageCount stays 0
     * the next call reads the cache again.
     */
    fun getWithdrawGuideTest(v: (Int) -> Unit) {
        if (pageCount > 0) {
            v.invoke(pageCount)
            return
        }
        // Single-entry object used as the lookup key for JsonCacheStore.load.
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
        // Reached when there is no cache, when it fails to parse (the exception is swallowed), or
        // when parsing yields null.
        checkStatus {
            v.invoke(pageCount)
        }
    }

    fun getEpisodeBalanceAward(callback: (Double) -> Unit) {
        activityInfo?.let {
            callback.invoke(it.episodeBalanceAward)
        } ?: run {
            // If activityInfo is still null after checkStatus, the callback is never invoked.
            checkStatus {
                activityInfo?.let {
                    callback.invoke(it.episodeBalanceAward)
                }
            }
        }
    }

    /**
     * Returns 0 until getWithdrawGuideTest has stored a value.
     */
    fun getWithdrawGuideVersion(): Int {
        return pageCount
    }

    /**
     * Sends the stored history through submitList. Only a response reaches dispatchTagLists, which
     * decides between the two callbacks. On an error, the error is logged and neither callback
     * runs.
     */
    fun requestFilteredDramaList(
        successCallback: (List<String>) -> Unit,
        failureCallback: (List<String>) -> Unit
    ) {
        val historyList = UsageStore.getHistory()
        DramaNetModel.getInstance().submitList(historyList,
            { response: JSONObject? ->
                dispatchTagLists(
                    successCallback, failureCallback,
                    response
                )
            },
            { error -> logVolleyError(error) }
        )
    }

    fun requestUserStatisticalData(callback: (UserInfo3.UserStatistics) -> Unit) {
        // The Boolean result is ignored. A null profile means the callback never runs.
        queryIndexNeedConfig(CACHE_DURATION_MS) { z: Boolean? ->
            DelayedRunner.post {
                getUserProfile()?.let {
                    callback.invoke(it)
                }
            }
        }
    }

    /**
     * zip waits for one emission from each source before merging them. The returned Disposable is
     * discarded, hence the suppression, so callers cannot cancel the request.
     */
    @SuppressLint("CheckResult")
    fun requestDramaDetails(
        bookIds: List<String>,
        timeLimit: Long,
        callback: (List<DramaItem>) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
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

    companion object {

        private val DECODED_TEXT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val DEFAULT_TIMEOUT: Long = 30000
        const val MIN_TIME: Long = Long.MIN_VALUE
        const val MAX_TIME: Long = Long.MAX_VALUE
        const val MODE_ONE: Int = 1
        const val TYPE_SECONDARY: Int = 2
        /**
         * 10 × 60 × 1000 = 600,000 ms.
         */
        private const val CACHE_SHORT_MS = 10 * 60 * 1000L
        /**
         * 30 × 60 × 1000 = 1,800,000 ms, the window passed to queryIndexNeedConfig.
         */
        private const val CACHE_DURATION_MS = 30 * 60 * 1000L
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls create a single
         * instance.
         */
        private val instance: DataCenter by lazy { DataCenter() }

        val companion: DataCenter
            get() = instance
    }
}
