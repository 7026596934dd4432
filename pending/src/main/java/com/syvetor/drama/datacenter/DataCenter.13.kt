/*
 * Holds per-user drama state in one shared DataCenter and runs the requests that fill it. Most
 * methods hand a delay or cache window to loading helpers (loadIndexAndItems,
 * queryIndexNeedConfig, requestNeedConfig) or to DramaNetModel, with callbacks built by helper
 * functions, several of which receive this instance. The replies land in fields such as the movie
 * ticket counts and the isDataLoading flag that the membership check reads and resets.
 * applyEpisodeSelection merges stored viewing history into a DramaItem and rebuilds its episode
 * list. Results reach listeners through the callbacks they pass, and membership results are posted
 * to the UI thread.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.Callback3
import unnamed.DecimalUtils
import unnamed.DownloadTaskInfo
import unnamed.DramaDetail
import unnamed.DramaItem
import unnamed.HeatTypeDrama
import unnamed.JsonCacheStore
import unnamed.PairCallback
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.ThreadUtils
import unnamed.TimeProvider
import unnamed.TreeSetFactory
import unnamed.TubeInfo
import unnamed.UnitValue
import unnamed.UserInfo3
import unnamed.UserProfile

/**
 * The private constructor leaves getInstance as the only way to reach an instance.
 */
class DataCenter private constructor() {
    companion object {
        const val MODE_ONE = 1
        const val TYPE_SECONDARY = 2
        /**
         * 30 × 1000 = 30,000 ms; requestDramaList2 passes it as the delay for
         * requestDramaListHistory.
         */
        const val DEFAULT_TIMEOUT = 30L * 1000L
        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        /**
         * 30 × 60 × 1000 = 1,800,000 ms; searchDrama and requestUserMovieTicket pass it as their
         * first argument.
         */
        private const val CACHE_DURATION_MS: Long = 30 * 60 * 1000L

        /**
         * Each read returns dataCenterLazy.value rather than holding its own reference.
         */
        private val sharedInstance: DataCenter
            get() = dataCenterLazy.value

        fun getInstance(): DataCenter = sharedInstance
    }

    private var rewardList: MutableList<UserInfo3.WithdrawInfo>? = null
    private var currentDrama: DramaItem? = null
    private val listeners = CopyOnWriteArrayList<Callback3<MutableList<out ScriptInfo>, UnitValue>>()
    private var cachedConfig: UserInfo3.UserStatistics? = null
    /**
     * applyEpisodeSelection reads this history; while it is null, that method changes nothing.
     */
    private var viewDramaDetailList: MutableList<UserInfo3.ViewDramaDetail>? = null
    private var currentItem: DramaItem? = null
    private var episodeCount = 0
    private var cutoffTime: Long = 0L
    private var userConfig: TubeInfo? = null
    /**
     * requestUserMovieTicket sets this from the cached user's currMovieTicket.
     */
    private var fallbackLevel: Int = 0
    private var errorCode: Int? = null
    /**
     * requestUserMovieTicket sets this from the cached user's totalMovieTicket.
     */
    private var retryCount2: Int = 0


    /**
     * Only the first history entry whose dramaId matches drama.gzdpDrama.dramaId as text is
     * applied, and the method then returns. With no match, drama is left as it was.
     * updateGzdpDrama decides whether the nested gzdpDrama.lastViewNo is overwritten as well.
     */
    fun applyEpisodeSelection(
        drama: DramaItem,
        updateGzdpDrama: Boolean
    ) {

        viewDramaDetailList?.forEach { detail ->

            if (drama.gzdpDrama.dramaId.toString() == detail.dramaId) {
                if (updateGzdpDrama) {
                    drama.gzdpDrama.lastViewNo = detail.lastViewNo
                }
                drama.lastViewNo = detail.lastViewNo
                drama.lastViewTime = detail.lastViewTime
                drama.unlockEpisodes = detail.unLockEpisodes
                drama.finishedEpisodes = detail.finishEpisodes
                drama.viewOrder = detail.viewOrder
                drama.receiveFinishAwardNo = detail.receiveFinishAwardNo
                // Seeds episodes 1 to episodeCount with true; for example, 5 gives episodes 1–5.
                // These are the entries that the unlocked set later replaces.
                val episodeSet = TreeSetFactory.newTreeSet<DramaItem.Episode>()
                val episodeTotal = drama.gzdpDrama.episodeCount
                for (index in 0 until episodeTotal) {
                    episodeSet.add(DramaItem.Episode.create(index + 1, true))
                }
                val unlockedSet = TreeSetFactory.newTreeSet<DramaItem.Episode>()
                // Each entry holds either one episode number or the two bounds of a range
                if (!drama.unlockEpisodes.isNullOrEmpty()) {
                    drama.unlockEpisodes?.forEach { entry ->
                        val parts = entry.split(*arrayOf<String>(), ignoreCase = false, limit = 0)
                        if (parts.isNotEmpty()) {
                            // A two-part entry such as 3 and 6 adds episodes 3, 4, 5 and 6. If the
                            // first bound is larger, nothing is added. A parse failure skips only
                            // that entry.
                            try {
                                if (parts.size > 1) {
                                    var episodeNo = Integer.parseInt(parts[0])
                                    val lastNo = Integer.parseInt(parts[1])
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

                // Every episode from 1 to indexUnlock is unlocked; for example, 3 adds 1, 2 and 3,
                // and values below 1 add none. Numbers above episodeCount still enter the set, so
                // the list can grow past episodeCount.
                val indexUnlock = drama.indexUnlock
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
                // The list keeps the set's iteration order. The finished-episode step below uses
                // index episodeNo − 1, which relies on position i holding episode i + 1.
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
                                            // An episode number outside the list throws, and the
                                            // catch ends that entry. In a range, episodes already
                                            // marked stay marked.
                                            drama.episodes!![episodeNo - 1].isFinished = true
                                            if (episodeNo != lastNo) {
                                                episodeNo++
                                            } else {
                                                break
                                            }
                                        }
                                    }
                                } else {
                                    drama.episodes!![Integer.parseInt(parts[0]) - 1].isFinished = true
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
     * A fresh result list is made on each call and handed, with the keyword, to the callback
     * builder. Loading uses the 30-minute window and id 0.
     */
    fun searchDrama(
        keyword: String,
        callback: Callback3<in List<DramaItem>, UnitValue>
    ) {
        val results = ArrayList<DramaItem>()
        loadIndexAndItems(
            CACHE_DURATION_MS,
            0L,
            searchDramaCallback(keyword, results, callback)
        )
    }

    /**
     * Cached values are applied first and the network query runs afterwards. The query always
     * runs, whether or not the cache held data.
     */
    fun requestUserMovieTicket(
        callback: PairCallback<in Int, in Int, UnitValue>
    ) {

        val params = JSONObject()

        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        val configStr = JsonCacheStore.load(
            params
        )
        // If there is no cached text or parsing fails, both ticket fields keep their earlier
        // values.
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
            requestUserMovieTicketCallback(
                callback,
                this@DataCenter
            )
        )

    }


    /**
     * The elapsedRealtime reading taken before the load is passed to the callback builder, so the
     * reply carries the request's start time. This call uses MAX_TIME where searchDrama uses the
     * 30-minute window.
     */
    fun requestAllDramaListByFirstHeatType(
        heatTypeId: Long,
        callback: Callback3<in List<HeatTypeDrama>, UnitValue>
    ) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        @Suppress("UNUSED_VARIABLE") val decodedString = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @Suppress("UNUSED_VARIABLE") val debugText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsedRealtime




        loadIndexAndItems(
            MAX_TIME,
            heatTypeId,
            requestAllDramaListByFirstHeatTypeCallback(
                elapsedRealtime,
                this@DataCenter,
                heatTypeId,
                callback
            )
        )
    }

    fun setSelectedDrama(
        drama: DramaItem?
    ) {
        currentItem = drama
    }


    fun requestDetail(
        drama: DramaItem,
        taskInfo: DownloadTaskInfo,
        onSuccess: Callback3<in UserProfile, UnitValue>?,
        onError: Callback3<in String, UnitValue>?
    ) {
        // The drama's source type is written into taskInfo.total before the fetch, so the request
        // carries it.
        taskInfo.total = drama.dramaSourceType

        // A JSON reply goes to applyMovieTicketBalance together with this instance and the drama;
        // a failure goes to onRequestError. Both callbacks may be null.
        DramaNetModel.instance.fetchDetail(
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
                onRequestError(
                    onError,
                    volleyError
                )
            })
    }

    /**
     * Runs requestNeedConfig after the given delay, then decides membership from indexInfo.status.
     * If currentInfo is null, the callback is never invoked.
     */
    fun memberUserWhetherItWorks(
        delay: Long,
        callback: Callback3<in Boolean, UnitValue>?
    ) {
        @Suppress("UNUSED_VARIABLE") val decodedCache = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        requestNeedConfig(
            delay,
            object : Callback3<Boolean, UnitValue> {
                override fun invoke(result: Boolean): UnitValue {
                    if (currentInfo != null) {
                        val memberInfo = indexInfo
                        if (memberInfo != null) {
                            val status = memberInfo.status
                            if (status != null) {
                                // Code 20 reports true, code 0 reports false, any other code is true until its expiry time
                                val code = status.code
                                // A positive result sets isDataLoading, so a later code 0 can tell
                                // that membership was lost.
                                if (code == 20) {
                                    isDataLoading = true
                                    ThreadUtils.runOnUiThread { callback?.invoke(true) }
                                    return UnitValue.INSTANCE
                                }
                                if (code == 0) {
                                    ThreadUtils.runOnUiThread { callback?.invoke(false) }
                                    // When membership was previously reported, a code 0 schedules
                                    // a recheck one second later with a no-op callback and then
                                    // clears the flag.
                                    if (isDataLoading) {
                                        checkMemberUserNow(object : Callback3<Boolean, UnitValue> {
                                            override fun invoke(result: Boolean): UnitValue = UnitValue.INSTANCE
                                        })
                                        isDataLoading = false
                                    }
                                    return UnitValue.INSTANCE
                                }
                                // For other codes the result depends on the expiry time. For
                                // example, code 5 with expireTime after now reports true; once
                                // expireTime has passed, control falls through to false.
                                if (TimeProvider.getInstance().now() < status.expireTime) {
                                    isDataLoading = true
                                    ThreadUtils.runOnUiThread { callback?.invoke(true) }
                                    return UnitValue.INSTANCE
                                }
                            }
                        }
                        // Reached when indexInfo or its status is null, or when the expiry time
                        // has passed.
                        ThreadUtils.runOnUiThread { callback?.invoke(false) }
                    }
                    return UnitValue.INSTANCE
                }
            }
        )
    }


    /**
     * Sends the progress value through reportProgress. A JSON reply goes to onReceiveAward1 with
     * this instance, and errors go to onErrorInvoke.
     */
    fun requestPaymentInfo(
        drama: DramaItem,
        progress: Double?,
        onSuccess: Callback3<in DramaDetail, UnitValue>?,
        onError: Callback3<in String, UnitValue>?
    ) {
        DramaNetModel.instance.reportProgress(
            progress,
            { obj: JSONObject ->
                onReceiveAward1(
                    this,
                    onSuccess,
                    onError,
                    obj
                )
            },
            { volleyError ->
                onErrorInvoke(
                    onError,
                    volleyError
                )
            })
    }



    /**
     * With withdraw info, the amount is multiplied by withdrawRatio × 0.01 (for example, 50 gives
     * about 0.5) using multiplyScaledString with scale argument 4. The product is then formatted.
     * Without withdraw info, the amount itself is formatted.
     */
    fun signUrl(
        balanceInfo: UserInfo3.BalanceInfo,
        amount: String
    ): String {
        val withdrawInfo = balanceInfo.userWithdrawInfo
        return if (withdrawInfo != null) {
            val ratio = BigDecimal(withdrawInfo.withdrawRatio).multiply(BigDecimal(0.01)).toString()
            val ratioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio

            val multiply = DecimalUtils.multiplyScaledString(amount, ratio, 4).toString()
            val formatString = DecimalUtils.formatString(multiply)
            val productText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + multiply

            formatString
        } else {
            val formatString = DecimalUtils.formatString(amount)

            formatString
        }
    }


    /**
     * Requests the drama history with the 30-second DEFAULT_TIMEOUT delay.
     */
    fun requestDramaList2(callback: Callback3<in List<DramaItem>, UnitValue>) {
        requestDramaListHistory(DEFAULT_TIMEOUT, callback)
    }


    /**
     * Runs the membership check with a fixed 1000 ms delay. memberUserWhetherItWorks also calls it
     * to recheck after a code 0.
     */
    fun checkMemberUserNow(callback: Callback3<in Boolean, UnitValue>?) {
        memberUserWhetherItWorks(1000L, callback)
    }


}
