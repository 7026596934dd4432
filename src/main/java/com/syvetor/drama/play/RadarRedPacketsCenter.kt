/*
 * Scans the high-ECPM drama pool for cached cards and hands qualifying ones out one at a time. A
 * main-looper Handler reruns the scan every minute, and the pool's load callback reruns it
 * whenever the pool loads; the paused and showing flags make a run return early. A card that
 * passes HighEcpmJudge goes into pendingCards and shownCards, and onScanResult gets it with an end
 * callback that clears showing and schedules the next scan in ten seconds. startWatchBigVideo uses
 * the single AdController2, replacing its listener on every call.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.datacenter.DataCenter
import unnamed.AdController2
import unnamed.AdListener4
import unnamed.AdRequest2
import unnamed.AppSdk
import unnamed.HighEcpmJudge
import unnamed.StringDecoder
import java.util.TreeSet

/**
 * 雷达红包中心：扫描高ecpm剧，发现高ecpm即回调展示结果，并支持观看大视频
 */
class RadarRedPacketsCenter {
    /**
     * Builds the request once; every ad that startWatchBigVideo asks for goes through this one
     * controller.
     */
    constructor() {
        val request = AdRequest2().apply {
            context = AppSdk.getApplication()
            positionId = StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
        }
        controller = AdController2(request)
    }

    /**
     * Fires at most once per scan, for the first pool card whose key is not in shownCards, before
     * any ECPM check, so it can fire for cards that never become pending.
     */
    var onRedPacketFound: ((ValidCache) -> Unit)? = null
    /**
     * Receives the live pendingCards set itself, so receivers see later changes to it.
     */
    var onListUpdated: ((Set<ValidCache>) -> Unit)? = null
    /**
     * Ordered by ValidCache's comparison; membership checks elsewhere match on key instead.
     */
    private val pendingCards = sortedSetOf<ValidCache>()

    // 添加一个 Set 来追踪已经显示过的剧
    private val shownCards = sortedSetOf<ValidCache>()

    private val controller: AdController2
    private var paused = false

    // 数据加载回调
    private var onDramaLoaded: ((AHighEcpmDramaA) -> Unit)? = null

    /**
     * True from the moment a card goes to onScanResult until its end callback runs; while true,
     * every scan returns early.
     */
    private var showing = false

    // 用于延迟扫描的Handler和Runnable
    private val scheduledScanning by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Lazy, so the same Runnable instance is posted and removed; Handler.removeCallbacks matches
     * by identity.
     */
    private val scheduledScanningRunnable: Runnable by lazy {
        Runnable {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            checkScanRedPacked(false)
        }
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Built on first getInstance call, which also builds the AdController2.
         */
        private val INSTANCE by lazy { RadarRedPacketsCenter() }
        fun getInstance(): RadarRedPacketsCenter {
            return INSTANCE
        }

        private const val SCAN_DELAY_MS = 60 * 1000L
    }

    /**
     * 开始观看大视频
     */
    fun startWatchBigVideo(activity: Activity, cache: ValidCache, index: Int, count: Int, startWatchBigVideoOverFun: (String?) -> Unit) {
        // onAdLoaded shows the ad and rescans, onAdFailed reports null, and onAdClosed reports
        // progress and forwards the returned red packet id.
        controller.setAdListener(object : AdListener4() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                controller.showAdWithTip(activity, StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ))
                checkScanRedPacked(false)
            }

            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)
                startWatchBigVideoOverFun(null)
            }

            override fun onAdClosed() {
                super.onAdClosed()

                // A count of 0 is sent as 1, e.g. index 3 with count 0 reports (3, 1, 1); the last
                // argument is always 1.
                DataCenter.getInstance().reportProgress(index, if(count == 0) 1 else count, 1) { redPacketId ->
                    startWatchBigVideoOverFun(redPacketId)
                }
            }
        })
        controller.requestAdDefault()
    }

    fun pause() {
        StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        paused = true
    }

    /**
     * Keeps onDramaLoaded so a later start adds the same lambda; removeCallbacksAndMessages(null)
     * also drops the delayed scans posted by resume.
     */
    fun stop() {
        // 移除数据加载回调
        onDramaLoaded?.let {
            AHighEcpmPool.instance.removeCallback(it)
        }
        scheduledScanning.removeCallbacksAndMessages(null)
        paused = false
        showing = false
    }

    fun startScanRedPacked() {
        // The lambda is created once so addCallback and removeCallback always get the same
        // instance.
        if (onDramaLoaded == null) {
            onDramaLoaded = {
                checkScanRedPacked(false)
            }
        }
        onDramaLoaded?.let { AHighEcpmPool.instance.addCallback(it) }
        // 初始状态设置
        showing = false
        // 立即扫描一次并安排下一次定时扫描
        restartScanTimer()
        // 同时触发一次后台加载
        AHighEcpmPool.instance.loadAll()
    }

    /**
     * The scan runs first and clears the runnable, then the one-minute timer is armed, even when
     * that scan handed out a card; the end callback later replaces it with a ten-second one.
     */
    private fun restartScanTimer() {
        checkScanRedPacked(false)
        scheduledScanning.removeCallbacks(scheduledScanningRunnable)
        scheduledScanning.postDelayed(scheduledScanningRunnable, SCAN_DELAY_MS)
    }

    /**
     * 查看是否有红包
     */
    fun hasRedPacket(): Boolean {
        // Prunes pending cards whose key left the pool, but only when the pool is non-empty.
        val allCompleteCards = AHighEcpmPool.instance.collectValidCaches()
        if(allCompleteCards.isNotEmpty()){
            // 等候卡池中移除失效的
            val toRemoveCards = TreeSet<ValidCache>()
            for (card in pendingCards) {
                val lase = allCompleteCards.none { it.key == card.key }
                if(lase){
                    toRemoveCards.add(card)
                }
            }

            pendingCards.removeAll(toRemoveCards)
        }

        // 有等候买的红包， 先处理等候列表
        if (pendingCards.isNotEmpty()){
            // 取出一个最高的
            pendingCards.pollFirst()
            // Answering true consumes a pending card, so each call with a non-empty pending set
            // removes one.
            return true
        } else {
            // 从完整卡池中查看是否有符合金额展示的金额
            if (allCompleteCards.isNotEmpty()) {
                allCompleteCards.forEach {
                    val unit = DataCenter.getInstance().getDramaIndexByCache()
                    if (unit != null && HighEcpmJudge.judge(unit!!.highEcpmJudgeList,
                            unit!!.highEcpmComparePre, it.ecpm.toString())) {
                        // Non-local return from the inlined forEach: true on the first pool card
                        // that passes the judge against the current drama index.
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Posts a one-off lambda, not the shared runnable, so checkScanRedPacked's removeCallbacks
     * cannot cancel it; only stop does, and each resume call posts another.
     */
    fun resume() {
        StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        paused = false
        // 10秒后重新扫描
        scheduledScanning.postDelayed({
            checkScanRedPacked(false)
        }, 10000)
    }

    /**
     * 开始扫描：检测新剧 → 对比高 ECPM → 选卡 → 展示
     */
    fun checkScanRedPacked(isFromUser: Boolean = false) {
        // 无论是被什么原因触发，先移除旧的定时扫描任务，防止重复
        scheduledScanning.removeCallbacks(scheduledScanningRunnable)

        // The runnable was already removed above, so a paused or showing scan leaves no timer;
        // scanning restarts only through resume, a pool load, a video ad load or an end callback.
        if (paused) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            return
        }
        if (showing) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            return
        }

        val allCompleteCards = AHighEcpmPool.instance.collectValidCaches()
        // 刷新全部完整卡片
        if (allCompleteCards.isNotEmpty()) {

            // Reports only the first pool card not yet shown, then stops looking.
            for (card in allCompleteCards) {
                val key = card.key
                if(containsShown(key)){
                    continue
                }
                onRedPacketFound?.invoke((card))
                break
            }
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + allCompleteCards.toString()

            // 等候卡池中移除失效的
            val toRemoveCards = TreeSet<ValidCache>()
            // Cards dropped from the pool are removed from the pending set.
            for (card in pendingCards) {
                val lase = allCompleteCards.none { it.key == card.key }
                if(lase){
                    toRemoveCards.add(card)
                }
            }

            pendingCards.removeAll(toRemoveCards)
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ) + pendingCards
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            // 遍历完整卡片，剔除重复的，加入等候买
            for (card in allCompleteCards) {
                val key = card.key
                // Already pending cards are skipped, and listeners are told again.
                if(containsPending(key)){
                    onListUpdated?.invoke(pendingCards)
                    continue
                }
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) + card.ecpm

                // 若等候买的已经有更高的ECPM直接跳出处理等候买的
                if(pendingCards.isNotEmpty() && pendingCards.first().ecpm >= card.ecpm){
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    )
                    // Stops once the first pending card's ECPM is at least this card's, e.g.
                    // pending first at 50 and card at 40 ends the loop.
                    break
                }
                // 与当前分配的红包的比较
                val unit = DataCenter.getInstance().getDramaIndexByCache()
                // The judge compares the card's ECPM, as a string, against the current drama
                // index's judge list and compare value.
                if (unit != null && HighEcpmJudge.judge(unit!!.highEcpmJudgeList,
                        unit!!.highEcpmComparePre, card.ecpm.toString())) {

                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + card.ecpm
                    // Adding to shownCards keeps onRedPacketFound from reporting this card again.
                    pendingCards.add(card)
                    shownCards.add(card)
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + pendingCards
                    onListUpdated?.invoke(pendingCards)
                    showing = true
                    // 找到一张后，触发结果弹窗并停止本次扫描
                    onScanResult?.invoke(isFromUser,card){
                        showing = false
                        // 重新调度下一次自动扫描
                        scheduledScanning.removeCallbacks(scheduledScanningRunnable)
                        // After a result closes, the next scan comes in ten seconds rather than
                        // the usual minute.
                        val delayTime = 10 * 1000L
                        scheduledScanning.postDelayed(scheduledScanningRunnable, delayTime)
                    }
                    // Returns without the final onListUpdated, which already ran just above.
                    return
                }
            }
        } else {
            // An empty pool empties the pending set too.
            pendingCards.clear()
        }
        // Reached by every full scan that handed out no card, including the early break.
        onListUpdated?.invoke(pendingCards)
    }

    // 外部订阅的一次性扫描结果回调（用于显示结果弹窗）
    var onScanResult: ((Boolean,ValidCache, showEndCallback: () -> Unit) -> Unit)? = null

    /**
     * Linear scan on key, since the set's own ordering is not by key.
     */
    private fun containsShown(key: String): Boolean {
        return shownCards.any { it.key == key }
    }

    private fun containsPending(key: String): Boolean {
        return pendingCards.any { it.key == key }
    }
}
