/*
 * Holds one shared store of user, drama and reward state, reached through getInstance, and turns
 * server JSON responses into updates of that state and into callbacks. Each response handler reads
 * a nested data object under a decoded key, maps parts of it onto UserInfo3 or DramaDetail beans
 * with fastjson, passes the pieces to save and update helpers, and posts the caller's callback
 * through DelayedRunner. The isFetching flag and pendingCallbacks work as a pair: callers queue
 * callbacks, and notifyCallbacks, posted by handleRewardResponse, drains the queue and releases
 * the flag.
 */
package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.web.DramaCommonWebView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.CallResult
import unnamed.DelayedRunner
import unnamed.DramaDetail
import unnamed.DramaItem
import unnamed.JsonCacheStore
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {
    private var channelInfo: UserInfo3.FastAdConfig? = null
    private var activityInfo: UserInfo3.ConfigInfo? = null
    private var dramaList: MutableList<UserInfo3.ViewDramaDetail>? = null
    private var rewardList: MutableList<UserInfo3.WithdrawInfo>? = null

    private var itemsCache: HashMap<Int, MutableList<DramaItem>> = HashMap()
    private var fallbackLevel: Int = 0
    private var userExp: Long = 0
    private var fetchedAt: Long = 0
    private var dramaSourceType: Int? = null
    private var cachedConfig: UserInfo3.UserStatistics? = null
    private var userLevel: Int = 0
    private var retryCount2: Int = 0

    // 并发控制
    private var isFetching: AtomicBoolean = AtomicBoolean(false)
    /**
     * Queued callbacks waiting for a reward amount; CopyOnWriteArrayList lets other threads add
     * entries while notifyCallbacks iterates, without a ConcurrentModificationException.
     */
    private var pendingCallbacks: CopyOnWriteArrayList<(Int) -> Unit> = CopyOnWriteArrayList()

    companion object {
        // 600,000 ms is 10 minutes.
        private const val CACHE_SHORT_MS = 600_000L

        // 1,800,000 ms is 30 minutes.
        private const val CACHE_LONG_MS = 1_800_000L

        const val TYPE_SECONDARY = 0x2

        const val DEFAULT_TIMEOUT = 30_000L

        const val MIN_TIME = Long.MIN_VALUE

        // Equal to Long.MAX_VALUE, 9,223,372,036,854,775,807.
        const val MAX_TIME = 0x7FFF_FFFF_FFFF_FFFF

        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
        // create a single instance.
        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private fun invokeWithResult(
        v: (CallResult) -> Unit,
        result: CallResult
    ) {
        v(result)
    }

    private fun reportAmount(d: Double) {
        // The negated comparison also rejects NaN, because NaN >= 0.0 is false; for example -1.0
        // and NaN both return here.
        if (!(d >= 0.0)) return
        val header = JSONObject()
        header.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = JsonCacheStore.load(header)
        // This parse is outside the try below, so malformed cached text throws out of
        // reportAmount.
        val root = JSONObject(cached)
        // If either nested object is absent, nothing is written and loadConfig is not called.
        val top = root.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        val info = top.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        try {
            // Positive infinity passes the guard above, but org.json rejects non-finite numbers,
            // which lands in this catch.
            info.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), d)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The edited objects are put back into their parents before the whole root is handed to
        // loadConfig.
        top.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info)
        root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), top)
        loadConfig(root)
    }

    private fun handleAwardResponse(
        i: Int,
        item: DramaItem,
        v: (Any?) -> Unit,
        v1: (Any?) -> Unit,
        response: JSONObject?
    ) {
        val responseObj = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: run {
            DelayedRunner.post { notifyFailed(v) }
            // Lowers the counter by one but never below zero: 3 becomes 2, while 0 stays 0;
            // fallbackLevel is passed through unchanged.
            val lowered = retryCount2 - 0x1
            saveSettings(if (lowered >= 0) lowered else 0x0, fallbackLevel)
            return
        }
        // Falls back to 0 when the key is absent; this code is what notifyCount and notifyIndexed
        // receive.
        val successCode = responseObj.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0x0)
        saveSettings(
            responseObj.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0x0),
            responseObj.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0x0)
        )
        updateSelection(responseObj.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -0x1))
        try {
            // Any exception in this block, including a failed parse, skips the callbacks and
            // saveUserProfile, but the episode list below is still processed.
            val config = JSON.parseObject(
                responseObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                UserInfo3.UserStatistics::class.java
            )
            // For type 2, the new finished-episode count is compared with cachedConfig, which is
            // read before saveUserProfile runs: equal counts post notifyEmpty, different counts
            // post notifyCount, and no cached config posts nothing.
            if (i == TYPE_SECONDARY) {
                val prev = cachedConfig
                if (prev != null) {
                    if (prev.totalFinishViewEpisode == config.totalFinishViewEpisode) {
                        DelayedRunner.post { notifyEmpty(v) }
                    } else {
                        DelayedRunner.post { notifyCount(v1, successCode) }
                    }
                }
            } else {
                DelayedRunner.post { notifyIndexed(v1, successCode) }
            }
            saveUserProfile(config, responseObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        } catch (e: Exception) {
        }
        // Outside the try, so a parse failure here propagates to the caller and updateItemCache is
        // not reached.
        val episodes = JSON.parseArray(
            responseObj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            UserInfo3.ViewDramaDetail::class.java
        )
        saveDramaList(episodes, responseObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        updateItemCache(item)
    }

    private fun handleRewardResponse(response: JSONObject) {
        val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        // Defaults to 1 when the key is missing, so callers always receive an amount.
        val rewardAmount = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0x1)
        val payload = JSONObject()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rewardAmount)
        JsonCacheStore.save(payload)
        // Posted after the payload is saved, so queued callbacks run once the amount is stored.
        DelayedRunner.post { notifyCallbacks(rewardAmount) }
    }

    private fun onReceiveAward1(
        successCallback: (DramaDetail) -> Unit,
        v1: (Any?) -> Unit,
        response: JSONObject?
    ) {
        // jsonStr is null only when response itself is null, because optString returns a non-null
        // string.
        val jsonStr = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (jsonStr != null) {
            val receiveAwardBean = JSON.parseObject(jsonStr, DramaDetail::class.java)
            updateBalanceInfo(receiveAwardBean.balance, receiveAwardBean.cashback, receiveAwardBean.balanceType, receiveAwardBean.balanceLevel)
            // The bean's level is overwritten with this instance's userLevel field.
            receiveAwardBean.userLevel = userLevel
            saveExpAndLevel(receiveAwardBean.exp, receiveAwardBean.level)
            // The two formatting calls are chained: balanceText comes from dramaId, and
            // successCallback runs only after the balance call completes; the balance call's own
            // result is not used.
            dealShowBalance(receiveAwardBean.dramaId.toString()) { text ->
                receiveAwardBean.balanceText = text
                dealShowBalance(receiveAwardBean.balance.toString()) {
                    successCallback(receiveAwardBean)
                }
            }
            // Runs independently of the success chain above; the float window is only touched when
            // checkLotteryWithdraw accepts the result.
            fetchLevelWithdrawInfo { s ->
                if (checkLotteryWithdraw(s)) {
                    DramaCommonWebView.getFloatWindow().sessionPathSuffix()
                }
            }
        } else {
            DelayedRunner.post { notifyDefault(v1) }
        }
    }

    /**
     * Same flow as onReceiveAward1, except that experience and level are not saved and a failure
     * posts notifyEmpty2.
     */
    private fun onReceiveAward2(
        successCallback: (DramaDetail) -> Unit,
        v1: (Any?) -> Unit,
        response: JSONObject?
    ) {
        val jsonStr = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (jsonStr != null) {
            val receiveAwardBean = JSON.parseObject(jsonStr, DramaDetail::class.java)
            updateBalanceInfo(receiveAwardBean.balance, receiveAwardBean.cashback, receiveAwardBean.balanceType, receiveAwardBean.balanceLevel)
            receiveAwardBean.userLevel = userLevel
            dealShowBalance(receiveAwardBean.dramaId.toString()) { text ->
                receiveAwardBean.balanceText = text
                dealShowBalance(receiveAwardBean.balance.toString()) {
                    successCallback(receiveAwardBean)
                }
            }
            fetchLevelWithdrawInfo { s ->
                if (checkLotteryWithdraw(s)) {
                    DramaCommonWebView.getFloatWindow().sessionPathSuffix()
                }
            }
        } else {
            DelayedRunner.post { notifyEmpty2(v1) }
        }
    }

    /**
     * Every queued callback gets the same amount; the queue is cleared and the flag reset only
     * afterwards, so the next fetch can start.
     */
    private fun notifyCallbacks(i: Int) {
        pendingCallbacks.forEach { cb -> cb(i) }
        pendingCallbacks.clear()
        isFetching.set(false)
    }

    private fun invokeCallback(v: ((String) -> Unit)?) {
        // A null callback is skipped.
        v?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
