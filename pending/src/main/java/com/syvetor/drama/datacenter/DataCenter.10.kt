/*
 * Keeps one shared DataCenter, reached through getInstance, whose private fields cache user,
 * config and drama data in memory. Most getters take a callback. When the field is already set
 * they answer at once; otherwise they hand a block to checkStatus that re-reads the field when it
 * runs. Writers first update the in-memory field, then load a JSON string from JsonCacheStore
 * using a one-entry query object, patch the parsed object and pass it to loadConfig. Some flows
 * chain other members of the class, such as requestNeedConfig followed by fetchUserExpAndLevel.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.util.OperateModeUtil
import org.json.JSONException
import org.json.JSONObject
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.JsonCacheStore
import unnamed.StringDecoder
import unnamed.UserInfo3
import unnamed.UserProfile

class DataCenter {

    private var userInfo: UserInfo3.BalanceInfo? = null
    private var currentDrama: DramaItem? = null
    private var dramaSourceType: Int? = null
    private var activityInfo: UserInfo3.ConfigInfo? = null
    private var rewardList: List<UserInfo3.WithdrawInfo>? = null
    private var cachedList: List<DramaItem>? = null
    private var carouselResponse: UserInfo3.MemberInfo? = null
    private var channelInfo: UserInfo3.FastAdConfig? = null
    private var userLevel: Int = 0
    private var userExp: Long = 0L
    private var language: String? = null
    private var viewDramaDetails: List<UserInfo3.ViewDramaDetail>? = null

    fun findCurrentMaxWithdrawInfo(
        movieTicketBalanceBean: UserProfile,
        withdrawInfo: (UserInfo3.WithdrawInfo?) -> Unit
    ) {
        // Runs requestNeedConfig with Long.MAX_VALUE and ignores its result, then fetches exp and
        // level. The answer reaches withdrawInfo through findCurrentMaxWithdrawInfoCallback, which
        // also receives this instance and the balance bean.
        requestNeedConfig(Long.MAX_VALUE) { _ ->
            fetchUserExpAndLevel(findCurrentMaxWithdrawInfoCallback(this, withdrawInfo, movieTicketBalanceBean))
        }
    }

    fun saveIntSetting(data: Int) {
        // The in-memory count changes even when the stored JSON later lacks the nested objects.
        userInfo?.userWithdrawInfo?.needAssistCompleteTimes = data
        val obj = JSONObject()
        obj.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val list: String? = JsonCacheStore.load(obj)
        // The stored string is parsed as a JSON object, and an object two levels down receives the
        // new count.
        val response = JSONObject(list)
        val appData = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Both nested objects must exist; otherwise nothing is written back and loadConfig is not
        // called.
        if (appData != null) {
            val userInfoData = appData.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (userInfoData != null) {
                try {
                    // A JSONException here is only printed, and the nested objects are still
                    // re-attached and reloaded.
                    userInfoData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Re-attaches the objects from the inside out, so the response passed to
                // loadConfig carries the new value.
                appData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userInfoData)
                response.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appData)
                loadConfig(response)
            }
        }
    }

    fun getNewUserRecommend(callback: (List<UserInfo3.ConfigInfo.RecommendDramaConfig>) -> Unit) {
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
        language?.let {
            //有数据
            callback.invoke(it)
            return
        }
        //延迟获取
        checkStatus {
            // Unlike the activityInfo getters, this always invokes the callback after checkStatus,
            // passing null when language is still unset.
            val mode = language
            if (mode != null) {
                callback.invoke(mode)
            } else {
                callback.invoke(null)
            }
        }
    }


    fun saveExpAndLevel(exp: Long?, level: Int?) {
        // A single non-null value updates only its own field. For example, saveExpAndLevel(120L,
        // null) sets userExp to 120 and leaves userLevel unchanged.
        if (exp == null && level == null) return

        // 更新内存缓存
        exp?.let { userExp = it }
        level?.let { userLevel = it }

        val obj = JSONObject()
        obj.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val list: String? = JsonCacheStore.load(obj)
        // A null stored string skips persistence. Any parse or put failure is swallowed, so memory
        // can hold values that were not written back.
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
        dramaSourceType?.let {
            // Copied to a local so the posted block delivers the value seen now.
            val source = it
            // The callback always goes through DelayedRunner.post, even when the value is cached,
            // so the caller never receives it synchronously.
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
                    // Falls back to 1, the same as MODE_ONE, when the source type is still unknown
                    // after checkStatus.
                    callback.invoke(1)
                }
            }
        }
    }

    fun containsKeyword(input: String?): Boolean {
        // The match is case-sensitive, and a null input yields false instead of throwing.
        return input?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = false) == true
    }

    /**
     * Returns the cached currentDrama, which may be null, without triggering any fetch.
     */
    fun getVipState(): DramaItem? = currentDrama

    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
        fetchUserExpAndLevel(addUserExpRequest(exp, this))
    }

    fun fetchDefault(callback: ((Boolean) -> Unit)?) {
        // Delegates to checkMemberUser with Long.MAX_VALUE, and the callback may be null.
        checkMemberUser(Long.MAX_VALUE, callback)
    }


    fun getMemberGoodsConfigs(callback: (List<UserInfo3.MemberInfo.MemberGoods>?) -> Unit) {
        //有数据
        if (activityInfo != null) {
            // Answers from carouselResponse whenever activityInfo is set, so the list passed on
            // can be null.
            callback.invoke(carouselResponse?.memberGoodsConfigs)
            return
        }
        //延迟获取
        checkStatus { memberGoodsConfigsCallback(callback, this).invoke(it) }
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        // Only a null result from fetchLevelWithdrawInfo leads to the membership check; any
        // non-null result answers false at once.
        fetchLevelWithdrawInfo { deviceInfo ->
            if (deviceInfo == null) {
                checkIsMember(isWeakNoYIPCallback(callback))
            } else {
                callback.invoke(false)
            }
        }
    }

    fun fastAdConfig(callback: (UserInfo3.FastAdConfig?) -> Unit) {
        channelInfo?.let { configInfo ->
            callback.invoke(configInfo)
            return
        }
        //延迟获取
        checkStatus {
            // Like realUserMode, this always answers after checkStatus, passing null if
            // channelInfo is still unset.
            val config = channelInfo
            if (config != null) {
                callback.invoke(config)
            } else {
                callback.invoke(null)
            }
        }
    }

    companion object {
        const val MODE_ONE: Int = 1
        const val MAX_TIME: Long = Long.MAX_VALUE
        const val MIN_TIME: Long = Long.MIN_VALUE
        const val TYPE_SECONDARY = 2

        private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * 30_000 ms is thirty seconds.
         */
        const val DEFAULT_TIMEOUT: Long = 30_000L
        /**
         * 600_000 ms is ten minutes.
         */
        private const val CACHE_SHORT_MS: Long = 600_000L

        /**
         * The instance is created on the first getInstance call. Kotlin's default lazy mode
         * synchronizes that first creation across threads.
         */
        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter
    }
}
