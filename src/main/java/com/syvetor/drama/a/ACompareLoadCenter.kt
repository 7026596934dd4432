/*
 * Runs a price contest among several ad positions requested together under one LoadConfig. preload
 * creates one AdController2 per entry of the config's price map and records each as a LoadTask in
 * state 1 in the shared taskMap, keyed by that config. Every loaded or failed callback goes to
 * onPageLoaded, which marks the task 2 or 3. Once no other task is still at 1, it uses findTask to
 * pick the highest price-times-ratio winner and posts success or failure to the config's listener
 * through DelayedRunner. showPage later runs findTask again to show the winner, and unregister
 * drops the config's tasks, so preload must precede showPage for the same config object.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.a.style.CPOnSPage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AdController2
import unnamed.AdListener4
import unnamed.AdRequest2
import unnamed.ChannelInfo
import unnamed.DecimalUtils
import unnamed.DelayedRunner
import unnamed.StringDecoder

/**
 * The constructor is private, so the only instance is the one held by the companion object, and
 * every caller shares the same taskMap.
 */
class ACompareLoadCenter private constructor() {
    
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the first access from several threads still
         * creates only one instance.
         */
        private val instanceHolder: Lazy<ACompareLoadCenter> = lazy { ACompareLoadCenter() }
        val instance: ACompareLoadCenter get() = instanceHolder.value

        
        private val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
    
    
    /**
     * Keys are LoadConfig objects, and LoadConfig does not override equals or hashCode, so two
     * configs with equal fields are separate keys. CopyOnWriteArrayList lets onPageLoaded and
     * findTask iterate a snapshot while preload is still appending tasks.
     */
    private val taskMap = ConcurrentHashMap<LoadConfig, CopyOnWriteArrayList<LoadTask>>()
    
    
    /**
     * Shared handler for both onAdLoaded and onAdFailed. Whether the position succeeded is decided
     * from the controller's adInfo, not from which callback fired. It returns at once if the
     * config was unregistered, so callbacks arriving after unregister change nothing.
     */
    private fun onPageLoaded(pageId: String, config: LoadConfig, page: AdController2) {
        if (!taskMap.containsKey(config)) {
            return
        }
        val tasks = taskMap[config]
        val info = page.adInfo
        val logInfo: String
        val isSuccess: Boolean
        
        // A non-empty adUnitId on the controller's adInfo is taken as a successful load, and an
        // empty or null one as a failure.
        if (!TextUtils.isEmpty(info.adUnitId)) {
            isSuccess = true
            logInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.price + ""
        } else {
            isSuccess = false
            logInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageId + ""
        }
        
        
        tasks?.let {
            var isAllFinish = true
            for (task in it) {
                // The task is matched by the controller that raised the callback, so each position
                // updates only its own task.
                if (page == task.page) {
                    if (isSuccess) {
                        task.state = 2
                    } else {
                        task.state = 3
                    }
                } else {
                    // Only the other tasks still in state 1 keep the round open. For example, with
                    // three positions where two already ended in states 2 and 3, the third one's
                    // callback leaves isAllFinish true and triggers the pick.
                    if (task.state == 1) {
                        isAllFinish = false
                    }
                }
            }
            
            
            if (isAllFinish) {
                
                val allLoadInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.prices + ""
                
                
                // The winner is looked up without the top-activity flag. Any successful task
                // yields success, and a round where every position failed yields null and so a
                // failure notification.
                val selectedTask = findTask(config)
                if (selectedTask != null) {
                    
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    
                    
                    DelayedRunner.post {
                        notifySuccess(config)
                    }
                } else {
                    
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    
                    
                    DelayedRunner.post {
                        notifyFailure(config)
                    }
                }
            } else {
                
                val pendingLoadInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.prices + ""
            }
        }
    }
   
     /**
      * Scans the config's tasks in insertion order and considers only those in state 2 whose
      * adInfo has a non-empty adUnitId. needTopActivity changes only which log text is built, not
      * the choice. It returns null when there are no tasks or none succeeded.
      */
     private fun findTask(config: LoadConfig, needTopActivity: Boolean = false): LoadTask? {
        var selectedTask: LoadTask? = null
        
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        if (needTopActivity) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.prices + ""
        
        // 获取任务列表
        val taskList = if (taskMap.containsKey(config)) taskMap[config] else null
        
        // 处理成功状态的任务
        if (taskList != null) {
            for (task in taskList) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val pageFrame = task.page
                
                // 检查是否有有效的成功结果
                if (task.state == 2 && 
                    pageFrame?.adInfo != null && 
                    !TextUtils.isEmpty(pageFrame.adInfo.adUnitId)) {
                    
                    val adInfo = pageFrame.adInfo
                    val taskKey = task.key
                    val price = adInfo.price
                    val ratio = task.price?.ratio
                    
                    // 生成价格信息日志
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        taskKey +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        price +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        ratio +
                        '\u300d'
                    
                    // 比较价格
                    if (selectedTask == null) {
                        // 初始化选择
                        val initialSelection = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            task.key +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            adInfo.price +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            task.price?.ratio +
                            '\u300d'
                        // The first successful task becomes the provisional winner without any
                        // comparison.
                        selectedTask = task
                    } else {
                        val currentHighest = selectedTask.page
                        // If either the current winner's price or this task's price is null, no
                        // comparison is made and the current winner is kept.
                        if (currentHighest?.adInfo != null) {
                            val highestPrice = currentHighest.adInfo.price
                            val currentTaskPrice = pageFrame.adInfo.price
                            
                            // 检查价格有效性
                            if (null != highestPrice && null != currentTaskPrice) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                
                                // 计算实际价值
                                val highestValue = DecimalUtils.multiply2(
                                    highestPrice, 
                                    selectedTask.price?.ratio ?: 1.0
                                )
                                val currentValue = DecimalUtils.multiply2(
                                    currentTaskPrice, 
                                    task.price?.ratio ?: 1.0
                                )
                                
                                // 生成详细比较日志
                                val highestLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    selectedTask.key +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    highestPrice +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    selectedTask.price?.ratio +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    highestValue +
                                    '\u300d'
                                
                                val currentLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    task.key +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    currentTaskPrice +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    task.price?.ratio +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    currentValue +
                                    '\u300d'
                                
                                // The comparison is strict, so on equal weighted values the
                                // earlier task in the list keeps the lead.
                                if (currentValue > highestValue) {
                                    // 当前任务价值更高
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val selectedLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        task.key +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        currentTaskPrice +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        task.price?.ratio +
                                        '\u300d'
                                    selectedTask = task
                                } else {
                                    // 保持原有选择
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val keptLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        selectedTask.key +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        highestPrice +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        selectedTask.price?.ratio +
                                        '\u300d'
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // 处理最终选择结果
        val finalSelectionLog = if (selectedTask == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                selectedTask.key +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                selectedTask.page?.adInfo?.price +
                '\u300d'
        }
        
        // 记录最终选择
        if (needTopActivity) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        return selectedTask
    }
    
    
    /**
     * Shows the winner of a finished preload round. When there is no winner or the winner has no
     * rule, the listener gets onAdError instead.
     */
    fun showPage(config: LoadConfig) {
        val task = findTask(config, true)
        val rule = task?.price
        if (task == null || rule == null) {
            DelayedRunner.post {
                notifyError(config)
            }
            return
        }
        
        val page = task.page
        
        // Rules of DEFAULT_TYPE are not shown through the controller. The winning position key and
        // the config's listener are handed to CPOnSPage on the top activity, and the flow falls
        // through to the error report if there is no top activity or the key is null.
        if (rule.type == LoadConfig.PriceRule.DEFAULT_TYPE) {  
            val topActivity = ActivityUtils.getTopActivity()
            val key = task.key
            if (topActivity != null && key != null) {
                CPOnSPage.start(ActivityUtils.getTopActivity(), key, config.listener)
                return
            }
        } else if (page != null) {
            page.showAd(config.activity)
            return
        }
        
        DelayedRunner.post {
            notifyError(config)
        }
    }
    
     /**
      * An empty price map is reported as a failure, while a null map returns without any callback.
      * Each entry yields one request, controller and task; the round's overall outcome reaches
      * config.listener only through onPageLoaded.
      */
     fun preload(config: LoadConfig, timeoutMillis: Long? = null) {
        // 前置检查：如果price配置为空映射
        if (config.prices?.isEmpty() == true) {
            DelayedRunner.post {
                notifyEmpty(config)
            }
            return
        }
        
        // 处理广告位加载
        config.prices?.let { priceMap ->
            for ((pageKey, priceRule) in priceMap) {
                // The ratio is captured here only for the log text built inside the callbacks.
                val ratio = priceRule.ratio
                
                // 构建广告请求
                val adRequest = AdRequest2().apply {
                    setActivity(config.activity)
                    setPositionId(pageKey)
                }
                
                // 创建广告页面控制器
                val adPage = AdController2(adRequest).apply {
                    // Most events are passed straight through to config.listener. Loaded and
                    // failed events are redirected to onPageLoaded, so the caller hears one
                    // combined result rather than one per position.
                    setAdListener(object : AdListener4() {
                        override fun onAdShown() {
                            super.onAdShown()
                            config.listener?.onAdShown()
                        }
                        
                        override fun onAdClicked() {
                            super.onAdClicked()
                            config.listener?.onAdClicked()
                        }
                        
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            
                            // 组合加载信息
                            val loadInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                pageKey +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                ratio +
                                ""
                            
                            // 通知任务管理器
                            onPageLoaded(pageKey, config, this@apply)
                        }
                        
                        override fun onAdClosed() {
                            super.onAdClosed()
                            config.listener?.onAdClosed()
                        }
                        
                        override fun onAdFailed(reason: String?) {
                            super.onAdFailed(reason)
                            
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            
                            // 组合失败信息
                            val errorInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                pageKey +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                ratio +
                                ""
                            
                            // 通知任务管理器
                            onPageLoaded(pageKey, config, this@apply)
                        }
                        
                        override fun onAdImpression() {
                            super.onAdImpression()
                            config.listener?.onAdImpression()
                        }
                        
                        override fun onAdDestroyed() {
                            super.onAdDestroyed()
                            config.listener?.onAdDestroyed()
                        }
                        
                        override fun onAdRewarded() {
                            super.onAdRewarded()
                            config.listener?.onAdRewarded()
                        }
                        
                        override fun onAdRewardVerify() {
                            super.onAdRewardVerify()
                            config.listener?.onAdRewardVerify()
                        }
                        
                        override fun onAdVideoEnd() {
                            super.onAdVideoEnd()
                            config.listener?.onAdVideoEnd()
                        }
                        
                        override fun onAdError(channelInfo: ChannelInfo?) {
                            super.onAdError(channelInfo)
                            config.listener?.onAdError(channelInfo)
                        }
                    })
                }
                
                // 注册任务
                val taskList = if (taskMap.containsKey(config)) {
                    taskMap[config]
                } else {
                    CopyOnWriteArrayList<LoadTask>()
                }
                
                taskList?.let { list ->
                    val loadTask = LoadTask().apply {
                        // The task is registered in state 1 before the request starts, so a
                        // callback from this controller always finds its task and counts as
                        // pending until it reports.
                        state = 1
                        page = adPage
                        key = pageKey
                        price = priceRule
                    }
                    list.add(loadTask)
                    // On the first position this inserts the new list, and on later positions it
                    // stores the same list again.
                    taskMap[config] = list
                }
                
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                
                // 记录具体广告位
                val adSlotInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    pageKey +
                    ""
                
                // 执行广告请求
                if (timeoutMillis != null && timeoutMillis > 0) {
                    adPage.requestAd(timeoutMillis)
                } else {
                    adPage.requestAdDefault()
                }
            }
        }
    }
    
    
    /**
     * Drops every task of this config. Later callbacks then return early in onPageLoaded, and
     * showPage reports an error because findTask finds nothing.
     */
    fun unregister(config: LoadConfig) {
        taskMap.remove(config)
    }

    /**
     * Builds a standalone controller for one position and calls showAdIfReady on it. The
     * controller is not recorded in taskMap and has no listener attached, so no callbacks reach
     * any LoadConfig.
     */
    fun openPage(adSlotId: String, activity: Activity){
        val preLoad = AdRequest2().apply {
            setActivity(activity)
            setPositionId(adSlotId)
        }
        val adController = AdController2(preLoad)
        adController.showAdIfReady()
    }
    
    /**
     * Posted when every position of a finished round failed, and reported through onAdFailed.
     */
    private fun notifyFailure(config: LoadConfig) {
        val errorMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        config.listener?.onAdFailed(errorMessage)
    }

    /**
     * Also reported through onAdFailed, but with its own message, and only when the price map is
     * empty.
     */
    private fun notifyEmpty(config: LoadConfig) {
        val emptyMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        config.listener?.onAdFailed(emptyMessage)
    }

    /**
     * Posted once findTask has found a winner for a finished round.
     */
    private fun notifySuccess(config: LoadConfig) {
        config.listener?.onAdLoaded()
    }

    /**
     * Used by showPage when nothing can be shown, and reported through onAdError with a
     * ChannelInfo carrying -1 and a decoded message.
     */
    private fun notifyError(config: LoadConfig) {
        config.listener?.onAdError(
            ChannelInfo(-1, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
    }
    
    
    /**
     * Describes one preload-and-show round. The same instance must be passed to preload, showPage
     * and unregister, because it is the taskMap key.
     */
    open class LoadConfig {
        var activity: Activity? = null
        var listener: AdListener4? = null
        /**
         * Keys are the position ids passed to setPositionId, and each maps to the rule used to
         * weight and show that position.
         */
        var prices: Map<String, PriceRule>? = null
        
        open class PriceRule {
            companion object {
                /**
                 * A winner whose rule has this type is shown through CPOnSPage; the default of -1
                 * and any other type use the controller's showAd.
                 */
                const val DEFAULT_TYPE: Int = 1
            }
            var type: Int = -1
            /**
             * Multiplier applied to the reported price in findTask; the default of 1.0 leaves the
             * price as it is.
             */
            var ratio: Double = 1.0
            
            override fun toString(): String {
                return StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        type +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        ratio +
                        ")"
            }
        }
    }
    
    /**
     * Links one position's controller, key and rule to its load state for the duration of a round.
     * State stays at 0 only until preload sets it to 1.
     */
    open class LoadTask {
        var price: LoadConfig.PriceRule? = null
        // 1 加载中，2 加载成功，3 加载失败
        var state: Int = 0
        /**
         * The controller whose callbacks update this task, found by equality in onPageLoaded.
         */
        var page: AdController2? = null
        var key: String? = null
    }
}
