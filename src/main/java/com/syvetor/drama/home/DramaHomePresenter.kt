/*
 * Presenter for the drama home screen that loads data from DataCenter and the account provider and
 * passes each result to the matching method on an attached DramaHomeView. Account binding runs as
 * a chain: checkLoginAndBind checks auto-start permission and logs in, startBind binds the
 * account, and a successful bind reloads bind info through loadBindInfo(false). loadBindInfo
 * writes fetched info to JsonCacheStore and hands it to handleBindInfo. The bindInProgress flag is
 * shared by checkLoginAndBind and handleBindInfo, and destroy detaches the view.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.AccountInfo
import unnamed.AppHelper
import unnamed.BindInfoCallback
import unnamed.DramaHomeView
import unnamed.JsonCacheStore
import unnamed.LifecycleCallbacks
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.ToastUtil
import unnamed.UserInfo2

class DramaHomePresenter : LifecycleCallbacks {
    /**
     * Every result is forwarded through a safe call, so results that arrive after destroy are
     * dropped.
     */
    var callback: DramaHomeView? = null

    /**
     * handleBindInfo sets this when a non-empty bindId arrives and clears it when bindId is empty.
     * While it is set, checkLoginAndBind does nothing.
     */
    private var bindInProgress: Boolean = false

    private fun startBind(context: Context, accountInfoVar: AccountInfo) {
        // A successful bind calls loadBindInfo(false), which skips the cache read and goes
        // straight to the provider.
        ComponentManager.getInstance().getAccountProvider().bindAccount(accountInfoVar, { loadBindInfo(false) }) { error -> onBindError(context, error) }
    }

    private fun onBindError(context: Context, error: VolleyError) {
        // The error's content is not used, so every failure shows the same toast.
        ToastUtil.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun checkLoginAndBind() {
        if (bindInProgress) return
        // Login starts only when AppHelper reports that auto-start is allowed; otherwise the
        // method shows a toast and stops.
        if (!AppHelper.isAutoStartAllowed(AppHelper.getApplication())) {
            ToastUtil.show(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        ComponentManager.getInstance().getAccountProvider().login(AppHelper.getApplication(), object : ResultCallback {
            override fun onSuccess(info: AccountInfo?) {
                // A null account counts as a failure, so no bind is attempted.
                if (info == null) {
                    ToastUtil.show(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    startBind(AppHelper.getApplication(), info)
                }
            }

            override fun onCancel() {
                ToastUtil.show(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onError(errorMessage: String?) {
                ToastUtil.show(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        })
    }

    fun loadUserMode() {
        DataCenter.getInstance().fetchLevelWithdrawInfo { result -> callback?.userModeCallback(result) }
    }

    fun loadDramaListHistory() {
        DataCenter.getInstance().requestDramaList2 { result -> callback?.dramaListHistoryCallback(result) }
    }

    /**
     * When ignoreCache is true, cached text that parses into a UserInfo2 is handled at once and
     * the provider is never called. Otherwise the provider is asked, and ignoreCache is passed
     * along to it.
     */
    fun loadBindInfo(ignoreCache: Boolean) {
        // Try the locally cached bind info first
        if (ignoreCache) {
            val cacheKey = JSONObject()
            cacheKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val cache = JsonCacheStore.load(cacheKey)
            if (!TextUtils.isEmpty(cache)) {
                val userInfo = JSON.parseObject(cache, UserInfo2::class.java)
                if (userInfo != null) {
                    handleBindInfo(userInfo)
                    return
                }
            }
        }
        ComponentManager.getInstance().getAccountProvider().fetchBindInfo(object : BindInfoCallback {
            override fun onSuccess(userInfo: UserInfo2?) {
                // A null result, like any error at 94, ends without caching anything or updating
                // the view.
                if (userInfo == null) {
                    return
                }
                val cache = JSONObject()
                cache.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The user info is serialized with fastjson and then re-parsed into an org.json
                // object, so it is stored nested rather than as a string.
                cache.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(userInfo)))
                JsonCacheStore.save(cache)
                handleBindInfo(userInfo)
            }

            override fun onError(error: String?) {

            }

        }, ignoreCache)
    }

    /**
     * For example, an empty or null bindId clears the flag and sends "". A bindId of "abc" with
     * the flag clear sets the flag and sends displayName, or accountName if displayName is empty.
     * A repeat call while the flag is set sends nothing.
     */
    private fun handleBindInfo(userInfo: UserInfo2) {
        var bindId = userInfo.bindId
        if (bindId.isNullOrEmpty()) {
            if (bindInProgress) {
                bindInProgress = false
            }
            callback?.userBindInfoCallback("")
        } else {
            if (!bindInProgress) {
                bindInProgress = true
                // Prefer the display name, fall back to the account name
                bindId = userInfo.displayName?.takeIf { !it.isNullOrEmpty() } ?: userInfo.accountName
                // The view receives the chosen name, not the bind id.
                callback?.userBindInfoCallback(bindId)
            }
        }
    }

    fun loadBalanceInfo() {
        DataCenter.getInstance().fetchBalanceInfo { balanceInfo -> callback?.balanceInfoCallback(balanceInfo) }
    }

    override fun pause() {

    }

    override fun resume() {
        
    }

    override fun destroy() {
        // Releases the view so that pending async callbacks cannot reach it.
        callback = null
    }

    fun checkAndRefreshUserLevel() {
        DataCenter.getInstance().fetchLevelWithdrawInfo { result ->
            if (DataCenter.getInstance().checkLotteryWithdraw(result)) {
                // Exp and level are fetched only when checkLotteryWithdraw accepts the withdraw
                // info. The exp value is ignored.
                DataCenter.getInstance().fetchUserExpAndLevel { exp, levelResult ->
                    callback?.userLevelCallback(levelResult)
                }
            }
        }
    }

    fun loadAllDramaListByHeatType() {
        DataCenter.getInstance().fetchAllDramas { result ->
            callback?.allDramaListByHeatTypeCallback(result)
        }
    }
}
