/*
 * Decides whether and when to show an interstitial ad as the user switches to the welfare or mine
 * tab, throttled by a minimum interval. The companion holds process-wide state: the last close
 * time, the interval, a cached pair of ad IDs and one pending flag per tab. checkShowSwitchAd
 * checks the interval and waits for the target fragment to finish loading. loadA then resolves IDs
 * through getAPosition and preloads them; its listener shows the ad when ready and, on close,
 * stamps the time and preloads the next pair.
 */
package com.syvetor.drama.util

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.mine.DramaMineFragment
import java.util.LinkedHashMap
import unnamed.AdListener4
import unnamed.ChannelInfo
import unnamed.GroupTextConfig
import unnamed.StringDecoder

/**
 * 页面切换工具类
 * 使用单例模式管理标签页切换逻辑
 */
class TabSwitchUtil private constructor() {

    /**
     * Kotlin creates this object on first access, so the single TabSwitchUtil exists once the
     * companion reads holder.
     */
    object SingletonHolder {
        val holder = TabSwitchUtil()
    }

    companion object {
        /**
         * Zero lets the first check pass, since current epoch milliseconds far exceed any
         * interval. Only onAdClosed updates it, so the interval counts from the last ad close, not
         * the last load.
         */
        private var lastLoadTime:Long = 0
        /**
         * Default of 60,000 ms, used until the remote config callback in initAdIntervalSec
         * replaces it.
         */
        private var adIntervalMs:Long = 60*1000 
        /**
         * Read only in onAdReady; while true, a ready ad is not shown.
         */
        private var switchEnabled: Boolean = true
        /**
         * Cached together with secondAdId; getAPosition reuses the cache only when both are
         * non-empty.
         */
        private var firstAdId: String = ""
        private var secondAdId: String = ""
        /**
         * Set once a wait callback is registered so repeated switches before the fragment loads do
         * not stack callbacks; the shown code never clears these flags.
         */
        private var mineSwitchAdPending: Boolean = false
        private var fuliSwitchAdPending: Boolean = false
        @JvmField
        val instance: TabSwitchUtil = SingletonHolder.holder
        
        fun getInstance(): TabSwitchUtil {
            return instance
        }

        /**
         * Runs on first companion initialization, so the interval fetch starts as soon as instance
         * or getInstance is first touched.
         */
        init {
            initAdIntervalSec()
        }

        private fun initAdIntervalSec(){
            DataCenter.getInstance().getFastAdConfig { fastAdConfig ->
                fastAdConfig?.let {
                    // Zero or negative values are ignored and the previous interval stays; for
                    // example, 30 becomes 30,000 ms.
                    if (it.interactionAdIntervalSec > 0) {
                        adIntervalMs = (it.interactionAdIntervalSec * 1000).toLong()
                        // 调试信息，仅拼接不输出
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val intervalMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.interactionAdIntervalSec+""
                    }
                }
            }
        }
    }

    /**
     * 判断是否需要拉取切换插页
     * @param callback 回调是否需要拉取切换插页
     */
    fun isNeedShowSwitchAd(callback:(isShow:Boolean)->Unit){
        // Only modes 1 and 4 fetch the withdraw guide version; mode 1 answers true for one code
        // check, mode 4 for any of six.
        OperateModeUtil.getInstance().getOperateMode {
            when(it){
                1->{
                    DataCenter.getInstance().fetchWithdrawGuideVersion {
                        if (UserUtil.isCode1005(it)) {
                            callback.invoke(true)
                        } else {
                            callback.invoke(false)
                        }
                    }
                }
                4->{
                    DataCenter.getInstance().fetchWithdrawGuideVersion {
                        if (UserUtil.isCodeWarmPrompt(it) || UserUtil.isCodeWithdrawPrompt(it)
                                || UserUtil.isCodeWithdrawGuide(it) || UserUtil.isCodeRenewalPrompt(it)
                                || UserUtil.isCodeEstimatedWithdraw(it) || UserUtil.isCodeZeroThreshold(it)) {
                            callback.invoke(true)
                        } else {
                            callback.invoke(false)
                        }
                    }
                }
                else->{
                    // Any other mode answers false without a network fetch.
                    callback.invoke(false)
                }
            }
        }
    }
    /**
     * 预拉取页面切换广告
     */
    fun preLoadTabSwitchAd(activity: Activity){
        // Warms both ad slots: the first ID is preloaded through CPOnSPage, the second is passed
        // to ACompareLoadCenter.openPage.
        getAPosition { firstId, secondId ->
            // 调试信息，仅拼接不输出
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val positionMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GroupTextConfig.resolveSubtitle()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            CPOnSPage.preload(activity, firstId)
            ACompareLoadCenter.instance.openPage(secondId, activity)
        }
    }

    /**
     * Default is true, so onAdReady shows nothing until this is called with false.
     */
    fun setSwitchEnabled(enabled: Boolean) {
        switchEnabled = enabled
    }

    /**
     * 检查显示页面切换广告, 达到条件展示切换广告
     * @param activity 当前Activity
     * @param fragmentName 当前Fragment的类名
     */
    fun checkShowSwitchAd(activity: Activity, fragmentName: String) {
        // 调试信息，仅拼接不输出
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val fragmentMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fragmentName
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val fuliMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaFuliFragment::class.simpleName
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val mineMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaMineFragment::class.simpleName

        // Example: lastLoadTime 100,000 and now 130,000 give 30,000, below the default 60,000, so
        // the method returns.
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - lastLoadTime 
        if (elapsedTime < adIntervalMs) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val intervalMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsedTime + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adIntervalMs + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        // Matches against class simple names; any other fragment name does nothing.
        when (fragmentName) {
            // 福利Fragment
            DramaFuliFragment::class.simpleName -> {
                // If the fragment has already loaded, the ad loads at once; otherwise one deferred
                // load is registered per tab.
                if (DramaFuliFragment.isFragmentLoadFinish.get()) {
                    loadA(activity)
                } else if (!fuliSwitchAdPending) {
                    fuliSwitchAdPending = true
                    DramaFuliFragment.whenFragmentLoadFinished {
                        loadA(activity)
                    }
                }
            }
            // 我的Fragment
            DramaMineFragment::class.simpleName -> {
                if (DramaMineFragment.isFragmentLoadFinish.get()) {
                    loadA(activity)
                } else if (!mineSwitchAdPending) {
                    mineSwitchAdPending = true
                    DramaMineFragment.runAfterFragmentLoad {
                        loadA(activity)
                    }
                }
            }
        }
    }

    /**
     * 请求切换广告ID
     * @param callback 回调，返回两个广告ID
     */
    private fun getAPosition(callback: (firstId: String, secondId: String) -> Unit) {
        // 如果已经有缓存的广告ID，直接使用
        if (firstAdId.isNotEmpty() && secondAdId.isNotEmpty()) {
            // Cached IDs are returned synchronously without asking for the operate mode.
            callback(firstAdId, secondAdId)
            return
        }
        // 根据运营方式的style参数获取广告ID
        OperateModeUtil.getInstance().getOperateMode { style ->
            when (style) {
                // Modes 1 and 4 fill the cache the same way; other modes return empty strings
                // without caching, so the next call asks again.
                1 -> {
                    firstAdId = GroupTextConfig.resolveSubtitle()
                    secondAdId = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    callback(firstAdId, secondAdId)
                }
                4 -> {
                    firstAdId = GroupTextConfig.resolveSubtitle()
                    secondAdId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    
                    callback(firstAdId, secondAdId)
                }
                else -> {
                    // 使用空字符串
                    callback("", "")
                }
            }
        }
    }

    /**
     * 加载切换广告
     */
    private fun loadA(activity: Activity) {
        // 请求广告ID
        getAPosition { firstId, secondId ->  
            // 配置广告参数
            val config = ACompareLoadCenter.LoadConfig()
            // The same config object is later passed to showPage in onAdReady.
            config.activity = activity
            // Insertion order puts firstId first. If both IDs are equal, such as two empty
            // strings, the second assignment replaces the first, leaving one entry without type 1.
            val prices = LinkedHashMap<String, ACompareLoadCenter.LoadConfig.PriceRule>()
            // Only the first ID's rule sets type 1; both rules use ratio 1.0.
            prices[firstId] = ACompareLoadCenter.LoadConfig.PriceRule().apply {
                ratio = 1.0
                type = 1
            }
            prices[secondId] = ACompareLoadCenter.LoadConfig.PriceRule().apply { ratio = 1.0 }
            config.prices = prices
            config.listener = (object : AdListener4() {
                override fun onAdReady() {
                    super.onAdReady()
                    // 调试信息，仅拼接不输出
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    val currentTime = System.currentTimeMillis()
                    val timeSinceLastLoad = currentTime - lastLoadTime 

                    // The interval is checked again because time passes during loading and another
                    // ad may have closed meanwhile.
                    if (timeSinceLastLoad < adIntervalMs) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val intervalMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timeSinceLastLoad + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adIntervalMs + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        return
                    }

                    // Returns without showing while switching is enabled; the ad is shown only
                    // after setSwitchEnabled(false).
                    if (switchEnabled) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        return
                    }
                    // Displays the ad that preload made ready, using the config built above.
                    ACompareLoadCenter.instance.showPage(config)
                }

                override fun onAdExposed() {
                    super.onAdExposed()
                }

                override fun onAdFailed(e: String?) {
                    super.onAdFailed(e)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val failMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e
                }

                override fun onAdClosed() {
                    // Closing starts the next interval from now and immediately preloads the
                    // following ad pair for this activity.
                    super.onAdClosed()

                    // 更新上次加载时间
                    lastLoadTime = System.currentTimeMillis()

                    // 预拉取下一个广告
                    preLoadTabSwitchAd(activity)
                }

                override fun onAdFailedInfo(thridChildConfig: ChannelInfo?) {
                    super.onAdFailedInfo(thridChildConfig)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val failInfoMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + thridChildConfig?.name
                }
            })
            // Starts the load only; showing happens later in onAdReady once the listener is called
            // back.
            ACompareLoadCenter.instance.preload(config)
        }
    }
}
