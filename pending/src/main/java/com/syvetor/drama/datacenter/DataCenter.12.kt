/*
 * Keeps one shared store of user and drama state in memory and answers requests for it through
 * callbacks. Most requests first pass a callback to checkStatus with MODE_ONE and read the fields
 * once that callback runs, while a few answer at once when a field is already filled.
 * saveWatchProgress writes a value both into the in-memory user data and into the cached JSON,
 * then hands that JSON to loadConfig. requestDramaDetailByItem builds the episode list of a KS
 * drama from view records. Some results are posted through DelayedRunner instead of being returned
 * directly.
 */
package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.DramaListData
import unnamed.JsonCacheStore
import unnamed.KsContentItem
import unnamed.StringDecoder
import unnamed.TreeSetFactory
import unnamed.TubeInfo
import unnamed.UserInfo3

class DataCenter {

    companion object {
        /** 返回单例 DataCenter 实例 */
        @JvmStatic
        fun getInstance(): DataCenter {
            // Every caller gets the same instance, taken from the lazy holder.
            return fetchInstance()
        }

        private fun fetchInstance(): DataCenter {
            // The cast throws ClassCastException if the lazy value is not a DataCenter.
            return getDataCenterLazy().value as DataCenter
        }

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        /**
         * Used as the dramaSourceType of KS items built here; requestDramaListHistory also treats
         * a source type equal to it as having no history.
         */
        const val TYPE_SECONDARY = 2
        /**
         * Passed to every checkStatus call here; MODE_ONE + 1, which is 2, goes to loadConfig and
         * is what isModeTwo compares against.
         */
        const val MODE_ONE = 1
        const val DEFAULT_TIMEOUT = 30000L
        /** 30 分钟，毫秒。 */
        private const val CACHE_DURATION_MS = 30 * 60 * 1000L
        /** 10 分钟，毫秒。 */
        private const val CACHE_SHORT_MS = 10 * 60 * 1000L
    }

    /**
     * Once activityInfo is set, checkIsMember answers with whether this field is non-null.
     */
    private var carouselResponse: UserInfo3.CarouselResponse? = null
    /**
     * When no view record gives a positive order, getNextEpisodeNumber returns this plus one.
     */
    private var episodeCount = 0
    private var currentItem: DramaItem? = null
    private var cachedNumber: Int? = null
    private var userConfig: TubeInfo? = null
    private var retryCount = 0
    /**
     * getNextEpisodeNumber searches these records for the next episode of a drama.
     */
    private var viewDetails: List<UserInfo3.ViewDramaDetail>? = null
    private var userInfo: UserInfo3.UserData? = null
    private var cachedString: String? = null
    private var activityInfo: UserInfo3.ActivityInfo? = null
    /**
     * Holds the newUser value parsed in checkIsNewUser; once it is non-null, that method answers
     * from it without calling checkStatus.
     */
    private var isVip: Boolean? = null
    private var withdrawInfoList: List<UserInfo3.WithdrawInfo>? = null
    private val loadingFlag = AtomicBoolean()

    /**
     * 把 [i] 写入内存中的用户提现信息，并同步到缓存的 JSON 后重新加载。
     */
    fun saveWatchProgress(i: Int) {
        // If userInfo or its withdraw info is null, the in-memory update is skipped but the cached
        // JSON is still changed.
        val withdrawConfig = userInfo?.userWithdrawInfo
        withdrawConfig?.reachMinWithdrawTimes = i
        val keyObject = JSONObject()
        keyObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val str = JsonCacheStore.load(keyObject)
        val jsonObject = JSONObject(str)
        // If either nested object is missing, the method returns here and loadConfig is never
        // called.
        val dataObject = jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        val withdrawObject = dataObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        try {
            withdrawObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), i)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The changed objects are written back into their parents before the whole document is
        // passed on.
        dataObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), withdrawObject)
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dataObject)
        // Reloads from the edited JSON with 0L and mode 2, so state read from the config can pick
        // up the new value.
        loadConfig(this, jsonObject, 0L, MODE_ONE + 1)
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
        // A positive value stored on the item wins, and the records are not scanned.
        val cached = item.nextEpisodeNumber
        if (cached > 0) {
            return cached
        }
        val details = viewDetails
        if (details != null) {
            // Each record is checked against both the script id and the KS tube id. The first
            // match with a positive viewOrder is stored on the item and returned, while a match
            // whose order is 0 or less is passed over. Example: nextEpisodeNumber 0, scriptId 42,
            // and a record with dramaId "42" and viewOrder 5 returns 5 and stores it.
            for (detail in details) {
                val scriptDrama = item.scriptDrama
                if (scriptDrama != null && detail.dramaId == scriptDrama.scriptId.toString()) {
                    val order = detail.viewOrder
                    if (order > 0) {
                        item.nextEpisodeNumber = order
                        return order
                    }
                }
                val ksDrama = item.ksDrama
                if (ksDrama != null && detail.dramaId == ksDrama.tubeData.tubeId.toString()) {
                    val order = detail.viewOrder
                    if (order > 0) {
                        item.nextEpisodeNumber = order
                        return order
                    }
                }
            }
        }
        // This fallback is not stored on the item; with episodeCount 0 it returns 1.
        return episodeCount + 1
    }

    /**
     * 请求提现信息
     * 状态就绪后获取经验与等级，再通过回调返回提现信息。
     *
     * @param v 请求结果回调，返回提现信息
     */
    fun requestWithdrawInfo(v: (UserInfo3.WithdrawInfo) -> Unit) {
        // Withdraw info is delivered only after the status check and the exp and level fetch, in
        // that order.
        checkStatus(this, 0L, { _ ->
            fetchUserExpAndLevel(withdrawInfoLoader(this, v))
        }, MODE_ONE)
    }

    /**
     * 校验是否为会员，并通过回调返回结果。
     *
     * @param v 请求结果回调，true 表示会员，false 表示非会员
     */
    fun checkIsMember(v: (Boolean) -> Unit) {
        // Once activityInfo is known, the answer is given at once on the calling thread.
        if (activityInfo != null) {
            v(carouselResponse != null)
            return
        }
        checkStatus(this, 0L, memberCheckCallback(v, this), MODE_ONE)
    }

    fun setUserConfig(config: TubeInfo?) {
        this.userConfig = config
    }

    /**
     * 请求剧列表：成功时解析后回调，失败时交由错误处理回调。
     */
    fun requestDramaList(v: (DramaListData) -> Unit) {
        // A successful response is parsed by parseAndNotify, and a failure goes to
        // onErrorNotifyEmpty with the same callback.
        DramaNetModel.getInstance().fetchList({ json -> parseAndNotify(this, v, json) }, { e -> onErrorNotifyEmpty(v, e) })
    }

    /** 根据 KS 剧集构建 DramaItem 并异步回调；状态就绪后按观看记录补全观看信息与分集解锁、完成状态 */
    fun requestDramaDetailByItem(ksItem: KsContentItem, v: (DramaItem) -> Unit) {
        val dramaItem = DramaItem()
        dramaItem.dramaSourceType = TYPE_SECONDARY
        dramaItem.ksDrama = ksItem
        // When tubeData is null, no status check runs and the item is delivered with only its
        // source type and KS data set.
        ksItem.tubeData?.let { tubeData ->
            checkStatus(this, 0L, { _ ->
                val items = getTicketItems(this) ?: return@checkStatus
                for (detail in items) {
                    if (tubeData.tubeId.toString() == detail.dramaId) {
                        dramaItem.lastViewNo = detail.lastViewNo
                        dramaItem.lastViewTime = detail.lastViewTime
                        dramaItem.unlockEpisodes = detail.unLockEpisodes
                        dramaItem.finishedEpisodes = detail.finishEpisodes
                        dramaItem.nextEpisodeNumber = detail.viewOrder
                        dramaItem.receiveFinishAwardNo = detail.receiveFinishAwardNo
                        // Every episode from 1 to episodeCount first gets an entry created with
                        // true.
                        val treeSet = TreeSetFactory.newTreeSet<DramaItem.Episode>()
                        for (i in 1..tubeData.episodeCount) {
                            treeSet.add(DramaItem.Episode.create(i, true))
                        }
                        val unlockedSet = TreeSetFactory.newTreeSet<DramaItem.Episode>()
                        if (dramaItem.unlockEpisodes != null) {
                            for (s : String in dramaItem.unlockEpisodes) {
                                // A string that splits into two or more parts is read as an
                                // inclusive range from the first to the second, for example parts
                                // 3 and 5 give episodes 3, 4 and 5. A single part is read as one
                                // episode number, and strings that fail to parse are skipped.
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
                        // Episodes 1 to indexUnlock are added as unlocked as well.
                        if (1 <= dramaItem.indexUnlock) {
                            for (i3 in 1..dramaItem.indexUnlock) {
                                unlockedSet.add(DramaItem.Episode.create(i3, false))
                            }
                        }
                        // A set ignores an element it already holds, so matching entries are
                        // removed first to let the unlocked entries take their place.
                        treeSet.removeAll(unlockedSet)
                        treeSet.addAll(unlockedSet)
                        // The list keeps the tree set's order, and the finished step below relies
                        // on this when it indexes by number minus one.
                        val episodes = ArrayList<DramaItem.Episode>()
                        episodes.addAll(treeSet)
                        dramaItem.episodes = episodes
                        // Each number n marks episodes[n - 1] as finished, for example "2" marks
                        // the second entry. An out-of-range number throws inside the try and is
                        // dropped.
                        if (dramaItem.finishedEpisodes != null) {
                            for (s2 : String in dramaItem.finishedEpisodes) {
                                val split2 = s2.split(*arrayOf<String>())
                                if (split2.isNotEmpty()) {
                                    try {
                                        if (split2.size > 1) {
                                            val start2 = java.lang.Integer.parseInt(split2[0])
                                            val end2 = java.lang.Integer.parseInt(split2[1])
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
                        // Only the first record whose dramaId matches is applied.
                        return@checkStatus
                    }
                }
            }, MODE_ONE)
        }
        // The post is made right after checkStatus is called, so the shown code does not make
        // delivery wait for the fill-in.
        DelayedRunner.post { deliverItem(v, dramaItem) }
    }

    /** 按 dramaId 请求单部剧详情，转调 [requestDramaDetails] */
    fun requestDramaDetail(s: String, v: (DramaItem) -> Unit) {
        val arrayList = ArrayList<String>()
        arrayList.add(s)
        // Wraps the single id in a list to reuse the batch request.
        requestDramaDetails(arrayList, requestDramaDetailCallback(v))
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
        // The cached user JSON is read again on each call.
        val str = JsonCacheStore.load(keyObject)
        if (str != null) {
            try {
                val parsed = JSON.parseObject<UserInfo3?>(str, UserInfo3::class.java)
                if (parsed != null) {
                    // A null parse result or a parse error leaves the earlier value in place.
                    isVip = parsed.newUser
                }
            } catch (e: Exception) {
            }
        }
        // When the value is still unknown, the answer waits for checkStatus; if getNewUserStatus
        // returns null, the callback is never called.
        isVip?.let { v(it) }
            ?: checkStatus(this, 0L, {
            (getNewUserStatus(this) ?: return@checkStatus).let(v)
        }, MODE_ONE)
    }

    /** 按剧 ID 列表请求详情，转调 [fetchDramaDetails]，缓存时间传 -1 */
    fun requestDramaDetails(list: List<String>, v: (List<DramaItem>) -> Unit) {
        // Passes -1L as the cache time for this request.
        fetchDramaDetails(list, -1L, requestDetailsCallback(list, this, v))
    }

    /**
     * 拉取历史剧列表：剧源类型为 2 时异步回调空列表，否则按缓存时间 [l] 拉取历史记录后回调。
     */
    fun requestDramaListHistory(l: Long, v: (List<DramaItem>) -> Unit) {
        // For any other source type, fetchRange gets Long.MAX_VALUE as its first bound and l as
        // the cache time.
        getDramaSourceType { i -> if (i == TYPE_SECONDARY) DelayedRunner.post { v(ArrayList()) } else fetchRange(this, Long.Companion.MAX_VALUE, l, requestDramaListHistoryCallback(this, v)) }
    }

    fun isModeTwo(): Boolean {
        // True only when retryCount equals 2.
        return retryCount == MODE_ONE + 1
    }

}
