/*
 * DataCenter keeps user, channel, drama and reward state in one instance reached through a lazy
 * holder, and turns fetched script lists into display items. buildMergeFunction pairs a script
 * list with a flag and produces DramaItems, dropping excluded ids and applying unlock and heat
 * settings from the current config. saveDramaList and updateSelection merge new values into a JSON
 * document read from JsonCacheStore and hand it to loadConfig. Int callbacks wait in
 * pendingCallbacks while isFetching is set and are dispatched at once otherwise; the error
 * handlers post their notifications through DelayedRunner.
 */
package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.Callback3
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.JsonCacheStore
import unnamed.Lazy
import unnamed.LazyFactory
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.UnitValue
import unnamed.UserInfo3

class DataCenter {

    private var token: String? = null
    private var userInfo: UserInfo3.BalanceInfo? = null
    private var channelInfo: UserInfo3.FastAdConfig? = null
    private var viewDramaList: List<UserInfo3.ViewDramaDetail>? = null
    private var dramaSourceType: Int? = null
    private var rewardList: List<UserInfo3.WithdrawInfo>? = null
    private var isVip: Boolean? = null
    private var retryCount: Int = 0
    private var language: String? = null
    /**
     * Checked by queueOrNotify to decide whether a callback waits or runs now.
     */
    private var isFetching: AtomicBoolean = AtomicBoolean()
    /**
     * Holds callbacks added while a fetch is in progress; a copy-on-write list lets it be iterated
     * while other threads add to it.
     */
    private var pendingCallbacks: CopyOnWriteArrayList<Callback3<Int, UnitValue>> = CopyOnWriteArrayList()


    /**
     * The BiFunction returns an empty list when the flag is false; otherwise every script not
     * excluded becomes a DramaItem, in input order.
     */
    private fun buildMergeFunction(param: Long): BiFunction<List<ScriptInfo>, Boolean, List<DramaItem>> {
        return BiFunction { it1, it2 ->
            if (it2) {
                val exIds = ArrayList<String>()
                // Exclusions are gathered from every non-null drama type config into one list
                // before any script is checked.
                val info3 = getCurrentInfo(this)
                info3?.dramaTypeConfigs?.forEach {
                    if (it != null) {
                        exIds.addAll(it.excludeIds)
                    }
                }
                val localList = ArrayList<DramaItem>()
                for (info in it1) {
                    // Ids are compared as strings: an exclude entry "12" drops a script whose
                    // scriptId is 12.
                    if (!exIds.contains("${info.scriptId}")) {
                        val localItem = DramaItem()
                        localItem.gzdpDrama = info
                        localList.add(localItem)
                        // prepareDramaItem runs before the unlock and heat fields are assigned, so
                        // those assignments take precedence over anything it sets on them.
                        prepareDramaItem(localItem)
                        val itemInfo = getCurrentInfo(this)
                        // When no unlock config exists, indexUnlock is left as it is; otherwise
                        // the first special config whose dramaId matches wins, and
                        // globalUnlockEpisode is the fallback.
                        itemInfo?.unlockEpisodeConfigInfo?.let {
                            var canOk = false
                            for (specialUnlockConfig in it.specialUnlockConfigs ?: emptyList()) {
                                if (specialUnlockConfig != null) {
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

                        // The break leaves only the inner loop, so if two type configs both list
                        // this drama, the later one's heatType and heatNum are the ones kept.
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

    private fun saveDramaList(
        viewDramaList: List<UserInfo3.ViewDramaDetail>?,
        indexArray: JSONArray?
    ) {
        // A null list changes nothing; a list with a null indexArray updates only the field,
        // without touching the cache.
        if (viewDramaList != null) {
            this.viewDramaList = viewDramaList
            if (indexArray != null) {
                val nativeEventRequest4 = JSONObject()
                nativeEventRequest4.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // A null result from the store skips the write-back entirely.
                val targetString =
                    JsonCacheStore.load(nativeEventRequest4)
                targetString?.let {
                    // Any exception from parsing or from loadConfig is caught and dropped, so the
                    // field assignment above still stands.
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
     * Builds a new list holding the same element references: adding or removing items in the
     * result does not affect the input, but changes to a ScriptInfo are seen by both.
     */
    private fun copyList(list: List<ScriptInfo>): List<ScriptInfo> {
        val result = ArrayList<ScriptInfo>()
        list.forEach {
            result.add(it)
        }
        return result
    }

    private fun updateSelection(position: Int) {
        // A position of -1 leaves the user info and the cache unchanged.
        if (position != -1) {
            userInfo?.let {
                it.userWithdrawInfo?.let { info ->
                    info.configId = position

                    // Every config with a matching configId overwrites the ratios, so with
                    // duplicates the last match wins; with no match the old ratios stay.
                    for (configInfo in it.withdrawBalanceRatioConfigs ?: emptyList()) {
                        if (configInfo != null && position == configInfo.configId) {
                            info.cashbackRatio = configInfo.cashbackRatio
                            info.withdrawRatio = configInfo.withdrawRatio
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

    companion object {

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val MODE_ONE = 1
        const val TYPE_SECONDARY = 2

        const val MIN_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        /**
         * getInstance and fetchInstance both read dataCenterLazy.value; creation is delegated to
         * DataCenterInitializer.
         */
        private val dataCenterLazy: Lazy<DataCenter> = LazyFactory.create(DataCenterInitializer)

        fun getInstance(): DataCenter {
            return fetchInstance()
        }

        /**
         * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
         */
        private const val CACHE_DURATION_MS = 30 * 60 * 1000L

        private fun fetchInstance(): DataCenter {
            return dataCenterLazy.value
        }


        /**
         * The error itself is not inspected; waiting callbacks are flushed later on DelayedRunner,
         * so callers are released rather than left queued.
         */
        private fun onRequestError(center: DataCenter, it: VolleyError) {
            DelayedRunner.post {
                flushPendingCallbacks(center)
            }
        }


        /**
         * A null callback is ignored; otherwise it receives a decoded string.
         */
        private fun invokeWithFallback(v: Callback3<in String, UnitValue>?) {
            if (v != null) {
                v.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }

        /**
         * The notification is deferred through DelayedRunner instead of running on the error
         * callback's own call stack.
         */
        private fun onErrorInvoke(v: Callback3<in Boolean, UnitValue>?, it: VolleyError) {
            DelayedRunner.post {
                notifyWithEmpty(v)
            }
        }

        /**
         * The caller receives its notification later, through DelayedRunner, rather than during
         * this call.
         */
        private fun onErrorNotifyEmpty(
            v: Callback3<in Any?, UnitValue>,
            it: VolleyError
        ) {
            DelayedRunner.post {
                notifyNull(v)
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
            // Only the global episode index is passed on; special per-drama unlock configs are not
            // consulted here.
            v.invoke(it.globalUnlockEpisode)
        }

        private fun invokeWithFallbackText(v: Callback3<in String, UnitValue>?) {
            if (v != null) {
                v.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }

        private fun queueOrNotify(
            v: Callback3<Int, UnitValue>?,
            center: DataCenter
        ) {
            v?.let {
                // The flag is read once, so a fetch that finishes right after this check may still
                // receive the callback in its queue.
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
         * Each result delivered by requestNeedConfig is forwarded with onNext; this method does
         * not call onComplete or onError on the emitter.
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
    }
}
