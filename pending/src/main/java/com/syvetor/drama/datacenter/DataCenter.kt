package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.DramaItem
import unnamed.PrefStore
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.ThreadUtils
import unnamed.UserInfo3
import unnamed.WatchRecord

class DataCenter {
    private var viewDramaDetail: UserInfo3.ViewDramaDetail? = null
    private var configLoaded = false
    private var taskConfig: UserInfo3.TaskConfig? = null
    private var watchedCount = 0
    private var currentDrama: DramaItem? = null
    private var unlockedCount = 0
    private var pendingTab: Int? = null
    private var pendingPosition: Int? = null
    private var dramaItems: List<DramaItem>? = null
    private var lastWatchTime = 0L
    private var watchRecord: WatchRecord? = null
    private var cachedItems: List<ScriptInfo>? = null
    private var adCount = 0
    private var configInfo: UserInfo3.ConfigInfo? = null
    private var taskList: List<UserInfo3.TaskInfo>? = null
    private var balanceInfo: UserInfo3.BalanceInfo? = null
    private var lastTitle: String? = null
    private var lastUrl: String? = null
    private var userStatistics: UserInfo3.UserStatistics? = null
    private var indexNeedConfig: Boolean? = null
    private var rewardList: List<UserInfo3.RewardInfo>? = null
    private var lastDrama: DramaItem? = null
    private var progressStart = 0
    private var taskCount = 0
    private var progressEnd = 0

    init {
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        PrefStore.register(json)
    }

    private var configTime: Long = -1L
    private val configLoading = AtomicBoolean(false)
    private val configListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var itemsTimestamp: Long = -1L
    private val loading = AtomicBoolean(false)
    private val listeners = CopyOnWriteArrayList<(List<ScriptInfo>) -> Unit>()
    private var dramaItemsTime: Long = -1L
    private var statisticsTime: Long = -1L
    private var balanceTime: Long = -1L
    private var dramaCache = HashMap<Int, List<DramaItem>>()
    private var unlockLoading = AtomicBoolean(false)
    private var unlockListeners = CopyOnWriteArrayList<(Int) -> Unit>()

    private fun findItem(dramaId: String, source: List<DramaItem>): DramaItem? {
        for (item in source) {
            if (item.gzdpDrama.id.toString() == dramaId) {
                return DramaItem.copyOf(item)
            }
        }
        return null
    }

    private fun requestDramaItemsByCSJ(maxAge: Long, callback: (List<ScriptInfo>) -> Unit) {
        val itemsSnapshot = cachedItems
        if (itemsSnapshot != null && isFresh(maxAge, itemsTimestamp)) {
            ThreadUtils.runOnMain {
                callback(filterScripts(itemsSnapshot))
            }
            return
        }
        if (loading.compareAndSet(false, true)) {
            listeners.add(callback)
            ComponentManager.getInstance().csjProvider()
                .requestDramaItems(AppHelper.getRequestParams()) { list: List<ScriptInfo> ->
                    ThreadUtils.runOnMain {
                        cachedItems = list
                        itemsTimestamp = SystemClock.elapsedRealtime()
                        ThreadUtils.runOnMain {
                            // Each waiting caller gets its own filtered copy of the fresh list.
                            for (listener in listeners) {
                                listener.invoke(filterScripts(list))
                            }
                            listeners.clear()
                            loading.set(false)
                        }
                    }
                }
        } else {
            ThreadUtils.runOnMain {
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
        if (cached != null && isFresh(maxAge, dramaItemsTime)) {
            // Drama ids listed in the user statistics are left out of the cached list.
            val excludedIds = ArrayList<String>()
            val records = userStatistics?.records
            if (records != null) {
                for (record in records) {
                    if (record != null) {
                        excludedIds.addAll(record.dramaIds)
                    }
                }
            }
            val filtered = ArrayList<DramaItem>()
            for (item in cached) {
                if (!excludedIds.contains(item.gzdpDrama.id.toString())) {
                    filtered.add(DramaItem.copyOf(item))
                }
            }
            callback(filtered)
            return
        }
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
        ThreadUtils.runOnMain {
            callback(ArrayList())
        }
    }

    private fun deliverDefaultText(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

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

    private fun requestUserConfig(refresh: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startTime = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance().requestUserConfig(
            refresh,
            { json -> onUserConfigLoaded(startTime, callback, refresh, json) },
            { error -> onUserConfigError(callback, error) }
        )
    }

    private fun saveProgress(start: Int, end: Int) {
        progressStart = start
        progressEnd = end
        val query = JSONObject()
        query.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val saved = PrefStore.read(query)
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
        ThreadUtils.runOnMain {
            deliverDefaultText(callback)
        }
    }

    private fun isFresh(ageMs: Long, timestamp: Long): Boolean {
        if (timestamp <= 0) return false
        return SystemClock.elapsedRealtime() - timestamp <= ageMs
    }

    private fun deliverFallbackText(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun requestIndexNeedConfig(maxAge: Long, callback: (Boolean) -> Unit) {
        ComponentManager.getInstance().indexProvider().requestIndexNeedConfig { needConfig: Boolean ->
            indexNeedConfig = needConfig
            callback(needConfig)
        }
    }

    private fun onConfigRequestError(callback: (Boolean) -> Unit, error: VolleyError) {
        ThreadUtils.runOnMain {
            callback(false)
        }
    }

    private fun deliverFilteredScripts(callback: (List<ScriptInfo>) -> Unit, list: List<ScriptInfo>) {
        callback(filterScripts(list))
    }

    private fun deliverDramaListOnMain(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
        ThreadUtils.runOnMain {
            callback(list)
        }
    }

    companion object {
        const val DEFAULT_TIMEOUT = 30000L

        const val FLAG_FIRST = 1

        private const val LONG_CACHE_DURATION = 1800000L

        // Age limit that no cached value ever meets.
        const val ALWAYS_REFRESH = Long.MIN_VALUE

        const val FLAG_SECOND = 2

        private const val SHORT_CACHE_DURATION = 600000L

        // Age limit that every cached value meets.
        const val NEVER_EXPIRE = Long.MAX_VALUE

        private val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter
    }
}
