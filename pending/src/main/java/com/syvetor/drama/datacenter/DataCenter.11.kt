/*
 * A single shared instance hands drama, balance, history and config data to callers through
 * callbacks. It first tries in-memory fields or entries loaded from JsonCacheStore, and otherwise
 * falls back to DramaNetModel requests or to helpers such as checkStatus, requestNeedConfig and
 * refreshWithDefaultTimeout. Cache keys are small JSONObjects built from decoded strings. Fields
 * like activityInfo, dramaHistory, userInfo and rewardList are read again inside those helpers'
 * callbacks, so a caller receives whatever the helper left there. Many results are posted through
 * DelayedRunner.execute rather than returned, and isFetching allows only one history fetch to
 * start at a time.
 */
package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.DateUtils3
import unnamed.DelayedRunner
import unnamed.DramaDetail
import unnamed.JsonCacheStore
import unnamed.StringDecoder
import unnamed.TubeInfo
import unnamed.UserInfo3

class DataCenter {

    companion object {

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val MODE_ONE: Int = 1
        const val TYPE_SECONDARY: Int = 2
        const val MIN_TIME: Long = Long.MIN_VALUE
        const val MAX_TIME: Long = Long.MAX_VALUE
        /**
         * Kotlin's lazy delegate is synchronized by default, so getInstance returns the same
         * object even when first called from several threads at once.
         */
        private val lazy: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return lazy
        }

        /**
         * Durations in milliseconds: 600000 is ten minutes and 1800000 is thirty minutes.
         */
        private const val CACHE_DURATION_MS = 600000L
        private const val CACHE_SHORT_MS = 1800000L
    }

    var mTubeInfo: TubeInfo? = null
    var carouselResponse: UserInfo3.MemberInfo? = null // 轮播数据集
    private var userInfo: UserInfo3.BalanceInfo? = null // 用户余额信息
    private var activityInfo: UserInfo3.ConfigInfo? = null
    private var dramaHistory: List<UserInfo3.ViewDramaDetail>? = null // 短剧列表
    private var rewardList: List<UserInfo3.WithdrawInfo>? = null
    private var isVip: Boolean? = null

    private val atomicFlag = AtomicBoolean()
    /**
     * dispatchCallback flips this with compareAndSet(false, true), so only the caller that wins
     * the flip starts fetchHistory.
     */
    private var isFetching = AtomicBoolean() // 获取数据
    /**
     * Copy-on-write lets one thread add callbacks while another iterates, without a
     * ConcurrentModificationException.
     */
    private var callbacks = CopyOnWriteArrayList<(Int) -> Unit>() // 线程安全的列表
    private var fallbackLevel = 0
    // 从缓存读取数据，跨天时重置当日统计
    fun getDramaIndexByCache(): UserInfo3? {
        val info = JSONObject()
        info.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // A null load result makes the whole method return null without parsing.
        val userInfoCache = JsonCacheStore.load(info)
        return userInfoCache?.let {
            // Any parse or processing exception is swallowed, and the method returns null instead
            // of throwing.
            try {
                val parsedUserInfo = JSON.parseObject(it, UserInfo3::class.java)
                // 如果解析后的 UserInfo 不为 null，继续处理
                parsedUserInfo?.let { parsedInfo ->
                    // 检查记录的时间戳是否与当前日期不同
                    if (!DateUtils3.isSameDay(parsedInfo.userStatisticalData.dataTime, System.currentTimeMillis())) {
                        // Suppose the stored dataTime is yesterday. Then the three daily counters
                        // are zeroed on the returned object only, because this method does not
                        // write the reset back to the cache.
                        parsedInfo.userStatisticalData?.apply {
                            todayAddTicketTimes = 0      // 次数归 0
                            todayViewEpisode = 0         // 今天观看数归 0
                            todayFinishViewEpisode = 0   // 今天观看完成数归 0
                        }
                        // The refresh is fired with an empty callback, so its result is not
                        // awaited before the parsed object is returned.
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
        // Balance is loaded first, then the caller's string is combined with it through
        // computeSignature; dealShowWithdrawBalance and dealShowBalance use the same pattern.
        getBalanceInfo { info -> callback.invoke(computeSignature(info, river)) }
    }

    fun dispatchCallback(callback: ((Int?) -> Unit)?) {
        val requestID = JSONObject()
        requestID.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        var history: Int
        val historyCache = JsonCacheStore.load(requestID)
        if (historyCache != null){
            if(historyCache.isNotEmpty()){
                // On a non-empty cache hit, a null callback simply returns, so no fetch is started
                // either.
                if (callback == null) {
                    return
                }
                try {
                    // A cached "12" delivers 12 at once. A non-numeric value makes toInt throw,
                    // and the code falls through to the network path.
                    history = historyCache.toInt()
                    callback.invoke(history)
                    return
                } catch (e: Exception){}
            }
        }
        if (isFetching.compareAndSet(false, true)){
            // The callback is queued before the request starts, and the response is handled later
            // by handleRewardResponse or onRequestError.
            callback?.let { pendingCallbacks.add(it) }
            DramaNetModel.getInstance().fetchHistory(
                { handleRewardResponse(this, it) }
            ) { onRequestError(this, it) }
        }else{
            // A fetch is already running, so queueOrNotify is deferred through DelayedRunner
            // instead of starting a second request.
            DelayedRunner.execute { queueOrNotify(callback, this) }
        }
    }

    // 下一个余额取现信息
    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo3.WithdrawInfo) -> Unit){
        // Config and then level data are requested in sequence before rewardList is read. If the
        // list is null or empty, withdrawInfoFun is never called.
        requestNeedConfig(-1) { _ ->
            fetchUserExpAndLevel { _, _ ->
                rewardList?.firstOrNull()?.let { withdrawInfoFun.invoke(it) }
            }
        }
    }

    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit){

        // getInstance returns this same singleton, so the call acts on the current instance.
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
        val config = activityInfo?.unlockEpisodeConfigInfo

        if (config != null) {
            // Fast path: the cached config skips checkStatus. Both paths still deliver the result
            // asynchronously through DelayedRunner.
            DelayedRunner.execute { invokeWithDetail(callback, config) }
        } else {
            checkStatus(callback = { _ ->
                val cfg = activityInfo?.unlockEpisodeConfigInfo
                if (cfg != null) {
                    DelayedRunner.execute { callback.invoke(cfg.globalUnlockEpisode) }
                } else {
                    // If checkStatus leaves no config, 0 is reported as the global unlock count.
                    DelayedRunner.execute { callback.invoke(0) }
                }
            })
        }
    }
    // 请求短剧历史记录
    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit) {
        val cached = dramaHistory
        // Only the first entry is checked. If its dramaId is null, the code falls through to
        // checkStatus even when later entries carry ids.
        if (cached != null && cached.isNotEmpty()) {
            val first = cached[0]
            first.dramaId?.let { id ->
                newestIDCallBack.invoke(id)
                return
            }
        }
        checkStatus(callback = { _ ->
            val history = dramaHistory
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
        // Nothing is cached here, so every call goes to the network model.
        DramaNetModel.getInstance().fetchStatus(
            { onReceiveAward2(this, callback, errorCallback, it) },
            { notifyNetworkError(errorCallback, it) }
        )
    }
    // 余额显示
    fun dealShowBalance(str : String,callback: (String) -> Unit){
        getBalanceInfo { info -> callback.invoke(computeSignature(info, str)) }
    }
    // 获取轮播数据
    fun getCarouselDramas(callback: (List<UserInfo3.ConfigInfo.RecommendDramaConfig?>?) -> Unit) {
        val cached = activityInfo
        // The check is on activityInfo, but carouselResponse is what gets returned. If only
        // activityInfo is set, the callback receives null with no refresh.
        if (cached != null) {
            val response = carouselResponse
            callback.invoke(if (response != null) response.carouselDramas else null)
        } else {
            checkStatus(callback = { _ -> callback.invoke(carouselResponse?.carouselDramas) })
        }
    }

    // 短剧搜索
    fun requestDramaSearch(page: Int, pageSize: Int, orderBy : Int, keyword: String?,callback: (String) -> Unit) {
        // Success and failure are each routed with the caller's callback into handleEarnReceive or
        // onRequestError.
        DramaNetModel.getInstance().reportStat(page, pageSize, orderBy, keyword,
            onSuccess = {
                handleEarnReceive(this,callback,it)
            },
            onFailure = {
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
        // A parseable cache entry overwrites the in-memory userInfo on every call. A missing or
        // broken entry keeps the previous value.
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
        if(cachedInfo != null){
            // showBalance is recomputed from balance each time, so it follows the latest balance
            // value.
            cachedInfo.showBalance = computeSignature(cachedInfo,cachedInfo.balance.toString())
            DelayedRunner.execute { invokeWithDrama(callback, cachedInfo) }
        }else{
            refreshWithDefaultTimeout(callback = { _ ->
                val info = userInfo
                if (info != null) {
                    info.showBalance = computeSignature(info, info.balance.toString())
                    DelayedRunner.execute { callback.invoke(info) }
                }
            })
        }
    }
}
