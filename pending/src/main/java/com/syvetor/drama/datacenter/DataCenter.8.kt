/*
 * Holds per-session drama data: a token, activity config, timestamps and a cache of built drama
 * lists keyed by type. The main path is buildItemList, which either serves a cached list filtered
 * by excluded ids or filters the supplied items by type, moves rule-listed dramas to configured
 * positions, caches the result and stamps configTimestamp. applyLevelRate scales a reward amount
 * by the rate for the current level. Companion helpers pass fixed values to optional callbacks, so
 * a null callback is simply skipped.
 */
package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.android.volley.VolleyError
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.DecimalUtils
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {

    private val boolCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val listeners = CopyOnWriteArrayList<(List<ScriptInfo>) -> Unit>()

    private var activityInfo: UserInfo3.ConfigInfo? = null
    /**
     * Read by applyLevelRate; while null, amounts are only formatted and never scaled.
     */
    private var token: String? = null
    private var retryCount = 0
    private var retryCount2 = 0
    private var dramaSourceType: Int? = null
    private var fallbackLevel = 3
    private var cacheTimestamp = 0L
    /**
     * Set each time buildItemList rebuilds a list; a cached list is reused only when the caller's
     * timestamp is later than this value.
     */
    private var configTimestamp = 0L
    private var cutoffTime = 0L
    /**
     * Maps a type key to its last built list; entries are replaced on rebuild and never removed
     * here.
     */
    private var itemsCache = hashMapOf<Int, List<DramaItem>>()

    private fun onRequestError(
        callback: ((Any?) -> Unit)?,
        error: VolleyError
    ) {
        // The error is not used; the callback is handed to DelayedRunner and then called with
        // null.
        DelayedRunner.execute {
            invokeCallback(callback)
        }
    }

    @SuppressLint("CheckResult")
    fun requestPaymentInfo(
        item: DramaItem,
        withdrawRatio: Double? = null,
        success: ((Any?) -> Unit)? = null,
        failure: ((String) -> Unit)? = null,
    ) {

    }


    @SuppressLint("CheckResult")
    fun requestDramaDetail(
        success: ((Any?) -> Unit)? = null,
        failure: ((String) -> Unit)? = null,
    ) {

    }



    @SuppressLint("CheckResult")
    fun requestDramaSearch(
        page: Int,
        pageSize: Int,
        sortType: Int,
        keyword: String?,
        callback: (String) -> Unit
    ) {

    }

    fun requestDramaSearchBrief(page: Int, pageSize: Int, sortType: Int, callback: (String) -> Unit) {
        // Same search with no keyword.
        requestDramaSearch(page, pageSize, sortType, null, callback)
    }

    @SuppressLint("CheckResult")
    fun getUserCoin(
        success: ((Any?) -> Unit)?,
        failure: ((String) -> Unit)?,
    ) {

    }


    private fun isFresh(timestamp: Long, lastTimestamp: Long): Boolean {
        // Both sides use the same current time, so the result is just timestamp > lastTimestamp;
        // for example 500 against 300 gives 200 < 400, true.
        val currentTime = SystemClock.elapsedRealtime()
        return currentTime - timestamp < currentTime - lastTimestamp
    }

    // Scales the amount by the rate configured for the current level when the token carries the marker.
    private fun applyLevelRate(rewardConfig: UserInfo3.LevelConfig, amount: String): String {
        // Copied to a local so the null check and later use see the same value.
        val token = this.token
        if (token != null) {
            val marker = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (token.contains(marker)) {
                val level = rewardConfig.currentLevel?.level
                if (level != null) {
                    val levelMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + level
                    val amountMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount
                    val levelRates = rewardConfig.levelRates
                    if (levelRates != null) {
                        // The first rate whose level matches the current level decides the result,
                        // and later matches are ignored.
                        for ((_, rate) in levelRates.withIndex()) {
                            if (rate != null && rate.level == level) {
                                val rateMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rate
                                // ratePercent is scaled down by 0.01 to a multiplier, and the
                                // product is kept to 4 decimal places before formatting.
                                val ratio = BigDecimal(rate.ratePercent).multiply(BigDecimal(0.01)).toString()
                                val ratioMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio
                                val product = DecimalUtils.multiply(amount, ratio, 4).toString()
                                val result = DecimalUtils.format(product)
                                val productMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + product
                                return result
                            }
                        }
                    }
                }
            }
        }
        // Reached when there is no token, no marker in it, no level, no rate table or no matching
        // rate.
        return DecimalUtils.format(amount)
    }

    private fun copyList(list: List<ScriptInfo>): List<ScriptInfo> {
        // Shallow copy: the new list holds the same ScriptInfo objects.
        val result = ArrayList<ScriptInfo>()
        for (item in list) {
            result.add(item)
        }
        return result
    }

    private fun buildItemList(
        timestamp: Long,
        excludeIds: List<String>,
        typeKey: Int,
        dramaType: String?,
        rules: List<UserInfo3.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        items: List<DramaItem>
    ): List<DramaItem> {
        if (itemsCache.containsKey(typeKey)) {
            val cached = itemsCache[typeKey]
            // The cache is returned only as fresh copies, with excluded ids dropped, so callers
            // cannot change the cached items.
            if (cached != null && isFresh(timestamp, configTimestamp)) {
                val result = ArrayList<DramaItem>()
                for (item in cached) {
                    if (!excludeIds.contains(item.gzdpDrama.dramaId.toString())) {
                        result.add(DramaItem.copyOf(item))
                    }
                }
                return result
            }
        }

        val filtered = ArrayList<DramaItem>()
        if (typeKey == 0) {
            for (item in items) {
                // gzType is written on every input item, excluded ones included, before filtering.
                item.gzType = typeKey
                if (!excludeIds.contains(item.gzdpDrama.dramaId.toString())) {
                    filtered.add(DramaItem.copyOf(item))
                }
            }
        } else {
            for (item in items) {
                item.gzType = typeKey
                // For a non-zero key, only items whose dramaType equals the given string are kept.
                if (item.gzdpDrama.dramaType == dramaType && !excludeIds.contains(item.gzdpDrama.dramaId.toString())) {
                    filtered.add(DramaItem.copyOf(item))
                }
            }
        }

        val specialItems = ArrayList<DramaItem>()
        val indexMap = HashMap<Int, DramaItem>()

        for ((_, item) in filtered.withIndex()) {
            if (rules != null) {
                // An item matched by several rules is placed under each rule's index; if two rules
                // share an index, the later match wins.
                for ((_, rule) in rules.withIndex()) {
                    if (rule != null && rule.dramaId == item.gzdpDrama.dramaId.toString()) {
                        specialItems.add(item)
                        indexMap[rule.idx] = item
                    }
                }
            }
        }

        // Matched items are taken out so that each one appears only at its configured position.
        filtered.removeAll(specialItems)

        // Indices are handled in ascending order, so each insert shifts the later ones; for
        // example idx 3 in a list of 10 inserts at position 2, and idx 20 appends at the end.
        for (idx in sortedSetOf<Int>().also { it.addAll(indexMap.keys) }) {
            val special = indexMap[idx] ?: continue
            if (filtered.size > idx) {
                if (idx > 0) {
                    filtered.add(idx - 1, special)
                }
            } else {
                filtered.add(special)
            }
        }

        // The cache keeps the working list, and the caller receives copies.
        itemsCache[typeKey] = filtered
        configTimestamp = SystemClock.elapsedRealtime()

        val result = ArrayList<DramaItem>()
        for (item in filtered) {
            result.add(DramaItem.copyOf(item))
        }
        return result
    }




    companion object {
        const val MODE_ONE = 1
        /**
         * Equal to Long.MAX_VALUE.
         */
        const val MAX_TIME = 9223372036854775807L

        private fun invokeCallback(callback: ((Any?) -> Unit)?) {
            callback?.invoke(null)
        }

        private fun onCountResult(callback: ((Int) -> Unit)?, count: Int) {
            callback?.invoke(count)
        }

        private fun onScriptListError(callback: (List<ScriptInfo>) -> Unit, error: Throwable) {
            // The error is ignored, and the callback gets an empty list.
            callback.invoke(ArrayList())
        }

        private fun notifyDefaultMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
