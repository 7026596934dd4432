/*
 * Keeps one shared instance for loading the signed-in user's profile and for running a login flow.
 * loadUserInfo can answer from a JSON cache. Otherwise it asks the account service, and
 * UserInfoCallback writes each non-null profile back into that cache before passing it to the
 * listener. requestLogin first checks an app permission, then logs in, binds the returned account
 * and reloads the profile without the cache, so the new profile replaces the cached one. A
 * cancelled or failed login gives the listener null. A failed bind only shows a toast.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONObject
import unnamed.AccountInfo
import unnamed.AppHelper
import unnamed.JsonCacheStore
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.ToastUtil
import com.talratra.guang.base.beans.UserInfo
import unnamed.UserInfoListener

class UserCenter {
    companion object {
        const val MODE_ONE = 1

        const val MODE_TWO = 2

        /**
         * Built on the first getInstance call. Kotlin's default lazy mode is synchronized, so
         * concurrent callers share one instance.
         */
        private val dataCenter by lazy {
            UserCenter()
        }

        private const val timeoutMillis: Long = 30000L

        fun getInstance(): UserCenter {
            return dataCenter
        }

        private const val TEN_MINUTES_MILLIS = 10 * 60 * 1000L

        private val decodedString = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val MAX_LONG_VALUE = Long.MAX_VALUE

        private const val MIN_LONG_VALUE = Long.MIN_VALUE

    }

    /**
     * When boolean is true, a non-empty cached string is parsed and returned at once, with no
     * account-service call. When boolean is false or the cache is empty, the request goes to the
     * account service, and the same flag is passed on to requestUserInfo.
     */
    fun loadUserInfo(boolean: Boolean, listener: ((info: UserInfo?) -> Unit)?) {
        if (boolean) {
            val saveJsonObj = JSONObject()
            saveJsonObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val caches = JsonCacheStore.load(saveJsonObj)
            if (!TextUtils.isEmpty(caches)) {
                val userInfo = JSON.parseObject(caches, UserInfo::class.java)
                listener?.invoke(userInfo)
                return
            }
        }
        ComponentManager.getInstance().getAccountService().requestUserInfo(UserInfoCallback(listener), boolean)
    }

    private class UserInfoCallback(private val listener: ((info: UserInfo?) -> Unit)?) : UserInfoListener {

        override fun onSuccess(info: UserInfo?) {
            // With a null profile the listener is never called and the cache keeps its earlier
            // contents.
            if (info == null) {
                return
            }
            val saveJsonObj = JSONObject()
            saveJsonObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The profile goes through fastjson and back into an org.json object, so the saved
            // entry holds it as a nested object rather than as a quoted string.
            saveJsonObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(info)))
            JsonCacheStore.save(saveJsonObj)
            listener?.invoke(info)
        }

        override fun onError(e: String?) {

        }
    }

    fun requestLogin(listener: ((info: UserInfo?) -> Unit)?) {
        if (!AppHelper.isAutoStartAllowed(AppHelper.getApplication())) {
            ToastUtil.show(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        ComponentManager.getInstance().getAccountService().login(AppHelper.getApplication(), object : ResultCallback {
            override fun onSuccess(accountInfo: AccountInfo?) {
                if (accountInfo == null) {
                    ToastUtil.show(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    return
                }
                // A successful bind reloads with false, which skips the cache and fetches fresh
                // data. A failed bind only shows a toast, so the listener is not called on that
                // path.
                ComponentManager.getInstance().getAccountService().bindAccount(accountInfo, { flag ->
                    loadUserInfo(false, listener)
                }, { pair ->
                    ToastUtil.show(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                })
            }

            // Cancel and error both finish the flow by giving the listener null after a toast.
            override fun onCancel() {
                ToastUtil.show(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                listener?.invoke(null)
            }

            override fun onError(msg: String?) {
                ToastUtil.show(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                listener?.invoke(null)
            }

        })
    }
}
