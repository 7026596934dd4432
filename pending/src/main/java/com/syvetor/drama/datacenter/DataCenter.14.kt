/*
 * Keeps one process-wide instance of per-user reward and drama state, reached through getInstance,
 * and answers callback-based queries about it. Most getters first try a JSON record from
 * JsonCacheStore or a field already set, pass the value to the callback and return. On a miss or a
 * parse failure they call checkStatus and read the fields again inside its completion block. The
 * fields are plain vars shared by every method, so a value one query writes is what later queries
 * return. requestAd sends play events to DramaNetModel and routes its success and error results to
 * response handlers.
 */
package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject
import unnamed.DramaItem
import unnamed.JsonCacheStore
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {

    /**
     * Level and ECPM config read by getExpRangeForLv and requestMinEcpm; if it is still null after
     * their refresh, their callbacks are not invoked.
     */
    private var activityInfo: UserInfo3.ConfigInfo? = null
    private var userExp: Long = 0L
    private var userLevel: Int = 0
    private var token: String? = null
    private var rewardList: List<UserInfo3.WithdrawInfo>? = null
    private var viewDetails: List<UserInfo3.ViewDramaDetail>? = null
    /**
     * New-user award status. Null means unknown and makes needShowNewUserRedPocket call
     * checkStatus; updateNewUserStatus overwrites it directly.
     */
    private var errorCode: Int? = null
    private var pageCount: Int = 0
    /**
     * A copy-on-write list, so iterating it never throws if a callback is added or removed at the
     * same time.
     */
    private val boolCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var currentDrama: DramaItem? = null
    private var lastConfigTime: Long = 0L

    /** Get User Exp and Level */
    fun getUserExpAndLevel(callback: (Long, Int) -> Unit) {
        val k3 =
            JsonCacheStore.load(JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            })
        // A cached record that parses to a non-null object answers at once and skips checkStatus;
        // any parse exception is swallowed and falls through to checkStatus.
        if (k3 != null)
            try {
                val event = JSON.parseObject(k3,
                    UserInfo3::class.java)
                if (event != null) {
                    userExp = event.userExp
                    // The also block stores the level in userLevel before the callback receives
                    // it.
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
        // Set before the cache read, so the field takes the new value even when no cached record
        // exists or parsing fails.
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
        activityInfo?.lvConfigs?.forEach { event ->
            if (event.lv == level) {
                callback.invoke(event.startExp to event.endExp)
                return
            }
        }
        // Not found in the cached config: refresh it and look again
        checkStatus {
            // The callback runs once for each entry matching the level in the refreshed config,
            // and not at all if none matches or activityInfo is still null.
            activityInfo?.let { jk ->
                jk.lvConfigs?.forEach { event ->
                    if (event.lv == level) {
                        callback.invoke(event.startExp to event.endExp)
                    }
                }
            }
        }
    }

    fun userMode(callback: (String?) -> Unit) {
        // A null token triggers checkStatus; the callback then gets whatever token holds
        // afterwards, which may still be null.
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
        // A non-null errorCode, from the cache or an earlier call, decides at once: only the value
        // 1 gives true, so errorCode 2 with pageCount 3 yields (false, 3).
        errorCode?.let {
            if (errorCode != 1) {
                callback.invoke(false, pageCount)
            } else {
                callback.invoke(true, pageCount)
            }
            return
        }
        // When the status is still unknown after checkStatus, the callback never fires.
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
        // The callback fires only if activityInfo is non-null when requestNeedConfig completes.
        requestNeedConfig(Long.MAX_VALUE) {
            activityInfo?.let { callback.invoke(it.minEcpm) }
        }
    }

    fun setListener(
        listener: DramaItem?
    ) {
        currentDrama = listener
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
        // Both result lambdas pass this instance and the caller's callbacks on, so
        // handleAwardResponse and onConfigError choose whether callback or closeCallback runs.
        DramaNetModel.getInstance().reportPlayEvent(
            dramaId,
            episodeIndex,
            playIndex,
            playScene,
            playSource,
            unlockType,
            {
                handleAwardResponse(this, playIndex, drama, closeCallback, callback, it)
            },
        ) {
            onConfigError(this, closeCallback, it)
        }
    }

    companion object {
        const val STATUS_ON = 1
        const val MIN_TIME = Long.MIN_VALUE
        const val STATUS_OFF = 2
        const val MAX_TIME = Long.MAX_VALUE

        /**
         * lazy creates the shared instance on the first getInstance call, and its default mode
         * synchronizes that creation across threads.
         */
        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter
    }

}
