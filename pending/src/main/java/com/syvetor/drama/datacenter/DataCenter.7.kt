/*
 * Keeps one process-wide instance that holds user, balance and script-list state in memory and
 * writes changes back through a JSON config read from JsonCacheStore. Companion helpers take
 * parsed config objects and hand parts of them to caller callbacks, often after posting through
 * DelayedRunner. Script-list callers get the cached list at once when it is usable, or wait in
 * listeners until it arrives. Balance edits load the stored config, patch a nested object, then
 * pass the whole object to loadConfig, so userInfo and the stored JSON change in the same call.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DelayedRunner
import unnamed.JsonCacheStore
import unnamed.Lazy
import unnamed.LazyFactory
import unnamed.RecommendLists
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {
    private var viewedDramas: List<UserInfo3.ViewDramaDetail>? = null
    private var userInfo: UserInfo3.BalanceInfo? = null
    private var activityInfo: UserInfo3.ConfigInfo? = null
    private var isVip: Boolean? = null
    private var rewardList: List<UserInfo3.WithdrawInfo>? = null

    private var language: String? = null
    private var userExp: Long = 0

    private var cachedItems: List<ScriptInfo>? = null

    /**
     * Milliseconds from SystemClock.elapsedRealtime at the last fetch; 0 means no fetch yet, which
     * isWithinWindow always treats as outside any window.
     */
    private var fetchedAt: Long = 0L

    private val loading = AtomicBoolean(false)
    /**
     * While set, whenReady queues callers even if cachedItems is already filled.
     */
    private val loadingFlag = AtomicBoolean(false)
    /**
     * Callbacks queued by whenReady; the copy-on-write list lets callbacks be added while another
     * thread iterates over it.
     */
    private val listeners = CopyOnWriteArrayList<(List<ScriptInfo>) -> Unit>()

    private var errorCode: Int? = null

    private var retryCount2 : Int = 0

    /**
     * Private, so instances come only through getInstance and the lazy holder below.
     */
    private constructor()

    companion object {
        const val MODE_ONE = 1
        const val TYPE_SECONDARY = 2
        // 600,000 ms, which is ten minutes.
        private const val CACHE_SHORT_MS = 600_000L

        const val MIN_TIME = Long.MIN_VALUE

        // The instance is built on the first read of value; getInstance returns that same object
        // on every later call.
        private val dataCenterLazy: Lazy<DataCenter> = LazyFactory.lazy {
            DataCenter()
        }

        @JvmStatic
        fun getInstance() : DataCenter {
            return dataCenterLazy.value
        }

        // Parses one string field of cfg into RecommendLists with fastjson and calls each callback
        // only for a list that is present, so either callback may run without the other; a null
        // cfg calls neither.
        private fun dispatchTagLists(
            r: DataCenter,
            onAllSeeList: (List<String>) -> Unit,
            onGuessYouLikeList: (List<String>) -> Unit,
            cfg: JSONObject?
        ) {
            var recommend: RecommendLists? = null
            if (cfg != null) {
                val valStr = cfg.optString(StringDecoder.decode(byteArrayOf(),
                    byteArrayOf())) 
                if (valStr != null) {
                    recommend = JSON.parseObject(valStr, RecommendLists::class.java)
                    if (recommend != null) {
                        val allSeeListStr = recommend.allSeeList
                        if (allSeeListStr != null) {
                            onAllSeeList.invoke(allSeeListStr)
                        }
                        val guessYouLikeListStr = recommend.guessYouLikeList
                        if (guessYouLikeListStr != null) {
                            onGuessYouLikeList.invoke(guessYouLikeListStr)
                        }
                    }
                }
            }
        }

        // If the nested object is missing, nothing runs and the callback is never called.
        // Otherwise a given balance is stored first, the balance info is reloaded, and the
        // callback is posted with null when the coin field is absent, or with buildDisplayValue's
        // result for its text, e.g. 5 becomes "5.0".
        private fun handleEarnReceive(r: DataCenter, callback: (String?) -> Unit, cfg: JSONObject) {
            val cfgTmp = cfg.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (cfgTmp != null) {
                val coins = cfgTmp.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                // No default here: a missing value comes back as NaN
                val coins_raw = cfgTmp.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                var newBalance = cfgTmp.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                // -1.0 is the default for a missing field, so a stored balance of exactly -1.0 is
                // treated as absent.
                if (newBalance != -1.0) {
                    r.updateBalanceInfo(newBalance, null, null, null)
                }
                r.loadBalanceInfo {
                    DelayedRunner.post {
                        if (coins_raw.isNaN()) {
                            callback.invoke(null)
                        } else {
                            callback.invoke(buildDisplayValue(r, it, coins_raw.toString()))
                        }

                    }
                }
            }
        }

        private fun notifyEmpty2(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // The cache counts as usable only if the list exists, no load is flagged and isCacheValid
        // accepts the widest window, Long.MAX_VALUE. Cached results are still posted rather than
        // delivered inline, so callers always receive them asynchronously.
        private fun whenReady(r: DataCenter, callback: (List<ScriptInfo>) -> Unit) {
            val snapshot = r.cachedItems
            val usable = snapshot != null && !r.loadingFlag.get() && r.isCacheValid(Long.MAX_VALUE)
            if (usable) {
                val mapped: List<ScriptInfo> = snapshot!!
                DelayedRunner.post {
                    dispatchConverted(callback, r, mapped)
                }
                return
            }
            // Not ready yet: remember the callback until the list arrives
            r.listeners.add(callback)
        }

        private fun notifyCount(callback: ((Int) -> Unit)?, count: Int) {
            callback?.invoke(count)
        }

        private fun notifyNull(callback: (String?) -> Unit) {
            callback.invoke(null)
        }

        private fun notifyMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * A null array does nothing. The stored config is loaded with a one-entry request object; if
     * nothing comes back the method returns, otherwise the array is added under a key and the
     * result goes to loadConfig.
     */
    private fun sendArray(array: JSONArray?) {
        if (array != null) {

            var json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())) 
            var config = JsonCacheStore.load(json) ?: return
            try {
                var cfg = JSONObject(config)
                cfg.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                loadConfig(cfg)
            } catch (_: Exception) {
            }
        }
    }

    // True when the last fetch happened no longer than windowMs ago
    private fun isWithinWindow(windowMs: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The bound is inclusive: with fetchedAt 1,000 and a window of 600,000, the check passes
        // up to 601,000 and fails from 601,001.
        val ok = fetchedAt > 0L && SystemClock.elapsedRealtime() - fetchedAt <= windowMs
        if (ok) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        return ok
    }

    /**
     * A null argument leaves its field alone, and no field changes unless userInfo is set. Even
     * then, loadConfig still runs with the reloaded config.
     */
    private fun updateBalanceInfo(
        balance: Double?,
        experience: Double?,
        dailyGoldGain: Int?,
        dailyCashGain: Int?
    ) {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())) 
        var config = JsonCacheStore.load(json)
        var cfg = JSONObject(config)
        var cfgTmp = cfg.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val info = userInfo
        if (info != null) {
            if (balance != null) {
                info!!.balance = balance
                cfgTmp?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info!!.balance)
                // showBalance is recomputed from the new balance's text every time the balance is
                // set, so the two fields stay in step.
                info!!.showBalance = computeSignature(info!!, balance.toString())
                cfgTmp?.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    info!!.showBalance
                )
            }
            if (dailyGoldGain != null) {
                cfgTmp?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dailyGoldGain)
            }
            if (dailyCashGain != null) {
                cfgTmp?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dailyCashGain)
            }
        }
        // If the nested object was missing, cfgTmp is null, and putting null removes that key from
        // cfg.
        cfg.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cfgTmp)
        loadConfig(cfg)
    }
}
