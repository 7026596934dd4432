/*
 * Builds route strings and opens in-app pages through ARouter, choosing the target from
 * asynchronous operate-mode and withdraw-data callbacks. The string fields are computed once, when
 * the object is first initialized, from a base path or from a debug-dependent prefix plus decoded
 * pieces. The navigation methods then add call-time values, such as the app info parameter, to
 * those fields. Every navigation goes through ARouter's build, withString, withBoolean and
 * navigation chain, with the route, keys and some values taken from StringDecoder.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.ConfigConstants
import unnamed.DebugConfig
import unnamed.DecimalUtils
import unnamed.DeviceInfoBuilder
import unnamed.EventTracker2
import unnamed.StringDecoder

object DramaRouterPath {

    // 根据前缀状态在两个基础地址之间选择
    private val basePath: String
        /**
         * The JVM name is renamed because a custom getter on this private property would otherwise
         * compile to a method with the same signature as the public getBasePath() below.
         */
        @JvmName("basePath")
        get() = if (DeviceInfoBuilder.isPrefixEmpty()) logQuerySuffix else logPathSuffix

    /**
     * This reads the prefix state on each call, so it can differ from the base path baked into
     * cookieSuffix, sessionPathSuffix and tokenSuffix when the object was initialized.
     */
    fun getBasePath(): String = basePath

    /**
     * Returns the object itself, giving callers an explicit singleton accessor.
     */
    val instance: DramaRouterPath
        get() = this

    /**
     * These two fields must stay declared above cookieSuffix and the other basePath users, because
     * object properties initialize in declaration order and the basePath getter reads them.
     */
    val logPathSuffix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val logQuerySuffix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * This is a val with a backing field, so basePath is sampled only once; a later change in the
     * prefix state does not change this value.
     */
    val cookieSuffix =
        basePath + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val sessionPathSuffix =
        basePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ConfigConstants.formatArgKey

    val tokenSuffix =
        basePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ConfigConstants.formatArgKey

    /**
     * This field and the ones after it take their prefix from getPrefixByMode with the debug flag
     * as it was at initialization.
     */
    val rangeSuffix =
        DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()) + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

    val countSuffix =
        DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()) + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

    val sizeParamKey =
        DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()) + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

    val prefixedPathSuffix =
        DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()) + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

    val adSwitchConfigPath =
        DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val stampSuffix =
        DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val encodedTitleSuffix =
        DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val titleParamKey =
        DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val rewardPagePath =
        DeviceInfoBuilder.getPrefixByMode(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * The target is settled in nested async callbacks, so the method returns before any navigation
     * or trackView happens. The route depends first on the operate mode, then on the level
     * withdraw info.
     */
    fun jumpToWithDrawShowGuide(activity: Activity?, showGuide: Boolean) {
        OperateModeUtil.getInstance().getOperateMode {
            if (it == 5) {
                EventTracker2.trackLaunch()
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rangeSuffix + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                        .navigation()
            } else {
                // In any mode other than 5, the route depends on the level withdraw info fetched
                // here.
                DataCenter.getInstance().fetchLevelWithdrawInfo {
                    if (it != null) {
                        // hasSubstring is checked before checkLotteryWithdraw, so data that passes
                        // both takes this route. Data that passes neither check does nothing at
                        // all.
                        if (DataCenter.getInstance().hasSubstring(it)) {
                            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), encodedTitleSuffix)
                                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                                    .navigation()
                        } else if (DataCenter.getInstance().checkLotteryWithdraw(it)) {
                            // A null activity makes the lottery branch a silent no-op, because
                            // trackView needs it.
                            if (activity != null) {
                                if (showGuide) {
                                    DataCenter.getInstance().requestWithdrawInfo {
                                        // This `it` is the result of requestWithdrawInfo and
                                        // shadows the level info. A null result sends the flag as
                                        // false without loading the balance.
                                        if (it == null) {
                                            val obj = JSONObject()
                                            obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                            DramaCommonWebView.getFloatWindow()
                                                    .trackView(activity, obj)
                                        } else {
                                            // `it.amount` here is the amount from
                                            // requestWithdrawInfo, compared against the balance
                                            // loaded in this callback.
                                            DataCenter.getInstance().loadBalanceInfo { balanceInfo ->
                                                val ret = DecimalUtils.greaterThan(
                                                    it.amount,
                                                    balanceInfo.showBalance
                                                )
                                                // The flag is the negation of greaterThan, so true
                                                // is sent only when the amount is not reported
                                                // greater than showBalance.
                                                if (!ret) {
                                                    val `object` = JSONObject()
                                                    `object`.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                                                    DramaCommonWebView.getFloatWindow()
                                                            .trackView(activity, `object`)
                                                } else {
                                                    val obj = JSONObject()
                                                    obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                                                    DramaCommonWebView.getFloatWindow()
                                                            .trackView(activity, obj)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // With the guide off, trackView gets a null JSON object
                                    // instead of a flag.
                                    DramaCommonWebView.getFloatWindow().trackView(activity, null)
                                }
                            }
                        }
                    } else {
                        // A null level info routes to the stampSuffix page.
                        ARouter.getInstance()
                                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), stampSuffix)
                                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                                .navigation()
                    }
                }
            }
        }
    }

    /**
     * The separator and the path are added only when the path is non-empty. For "" the URL is
     * titleParamKey alone; for "abc" it is titleParamKey, the decoded separator, then "abc".
     */
    fun navigateToPath(path: String) {
        val url =
            if (!TextUtils.isEmpty(path)) "$titleParamKey${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$path" else titleParamKey
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation()
    }

     /**
      * The app info parameter is read on each call, while cookieSuffix keeps the base path sampled
      * at initialization.
      */
     fun cookiePathWithComponent(): String {
        return "$cookieSuffix${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ConfigConstants.formatArgKey}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${ComponentManager.ComponentRegistry.getInstance().getAppInfo().getParamValue()}"
    }

    /**
     * Unlike navigateToPath, there is no empty check, so an empty param still gets the decoded
     * separator appended.
     */
    fun buildPathWithSuffix(param: String): String {
        return "$rewardPagePath${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$param"
    }

    /**
     * Passing false means the lottery branch calls trackView with null and skips the withdraw and
     * balance requests.
     */
    fun jumpToWithDraw(activity: Activity?) {
        jumpToWithDrawShowGuide(activity, false)
    }

    /**
     * The result comes back through the callback from getOperateMode, not as a return value.
     */
    fun fuLiPage(callback: (String) -> Unit) {
        OperateModeUtil.getInstance().getOperateMode {
            when (it) {
                // Modes 0 to 3 and any value not listed share countSuffix, so only 4 and 5 get
                // their own page.
                0, 1, 2, 3 -> callback(countSuffix)
                4 -> callback(sizeParamKey)
                5 -> callback(rangeSuffix)
                else -> callback(countSuffix)
            }
        }
    }

    /**
     * This differs from navigateToWithDrawWithoutGuide only in starting from tokenSuffix instead
     * of sessionPathSuffix. Both send the same two booleans, false then true.
     */
    fun navigateToWithDrawGuideOff() {
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), tokenSuffix+
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf()
                    )+ComponentManager.ComponentRegistry.getInstance().getAppInfo().getParamValue())
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /**
     * The app info parameter is fetched at navigation time and appended after sessionPathSuffix
     * and a decoded separator.
     */
    fun navigateToWithDrawWithoutGuide(){
        ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sessionPathSuffix+
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())+ComponentManager.ComponentRegistry.getInstance().getAppInfo().getParamValue())
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation()
    }

}
