/*
 * Coordinates the main screen's new-user flows. It preloads a new-user ad and shows it over the
 * red-pocket dialog, loads a first inner-screen ad that races a timeout read from the ad config,
 * and branches on the operate mode from OperateModeUtil to pick tips, guides, float windows and
 * list preloads. Two handshakes share state. The flags adReady, adLoaded and adFinished, guarded
 * by dialogLock, let whichever of showNewUserRedPocketIfReady and the preload's onAdLoaded runs
 * second show the page. The flags adRequested and adPending, guarded by lock, decide whether the
 * timeout or the inner-screen ad reports first.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.UserInfo3
import unnamed.AdController2
import unnamed.ChannelInfo
import unnamed.AdListener4
import unnamed.AdRequest2
import unnamed.DelayedRunner
import unnamed.LifecycleCallbacks
import unnamed.NewUserView
import unnamed.StringDecoder
import unnamed.UsageStore

class DramaMainPresenter : LifecycleCallbacks {
    /**
     * Built once by loadNewUserAd and reused by later calls; while it is null,
     * showNewUserRedPocketIfReady returns without touching any flag.
     */
    private var adLoader: ACompareLoadCenter.LoadConfig? = null
    /**
     * Set true when the first-ad timer fires; once true, the inner-screen ad's onAdLoaded and
     * onAdFailed neither show the ad nor invoke the callback.
     */
    private val adRequested = AtomicBoolean(false)
    /**
     * Set true once the inner-screen ad has loaded or failed; when the timer then fires, it skips
     * timeoutCallback.
     */
    private val adPending = AtomicBoolean(false)
    /**
     * Guards adRequested and adPending so the timer and the ad callbacks decide the winner one at
     * a time.
     */
    private val lock = Object()
    /**
     * Cleared by destroy; every callback reaches it through a null-safe call, so callbacks that
     * arrive later skip their UI work.
     */
    var view: NewUserView? = null
        set(value) {
            field = value
        }

    /**
     * Epoch millis from which the failure delay is measured; with the default 0 the remaining
     * delay is negative, so a failure is reported at once.
     */
    var startTime = 0L
    /**
     * Minimum time after startTime before onAdFailed reports false; for example, a failure 1200 ms
     * after startTime waits another 1800 ms.
     */
    var delayMillis: Long = 3000
    /**
     * Set on both load success and load failure of the preloaded ad.
     */
    private val adReady = AtomicBoolean(false)
    /**
     * True only after a successful load, so a failed load never shows the page.
     */
    private val adLoaded = AtomicBoolean(false)
    /**
     * Marks that the dialog side is ready for the ad; set by showNewUserRedPocketIfReady or by
     * loadNewUserAd with hasFinish.
     */
    private val adFinished = AtomicBoolean(false)
    /**
     * Holds only the latest first-ad timer; starting a new one or calling cancelTimer disposes it.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Guards adReady, adLoaded and adFinished, so the dialog side and the load callback cannot
     * both miss each other.
     */
    private var dialogLock = Object()

    init {
        adRequested.set(false)
        adPending.set(false)
        startTime = 0L
        adReady.set(false)
        adLoaded.set(false)
        adFinished.set(false)
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        view = null
    }

    /**
     * Dialog-side half of the handshake: it shows the preloaded page now if the load already
     * succeeded, otherwise it leaves that to onAdLoaded.
     */
    fun showNewUserRedPocketIfReady() {
        val adLoader = this.adLoader?:return
        synchronized(dialogLock) {
            if (adReady.get() && adLoaded.get()) {
                // Comparing with false passes only when a view exists and its dialog is not
                // dismissed; a null view skips the show.
                if ((view?.newUserRedPocketDialogIsDismiss() == false)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(adLoader.prices.toString())
                    ACompareLoadCenter.instance.showPage(adLoader)
                }
            }
            // Set even when the ad is not ready yet, so an onAdLoaded that arrives later shows the
            // page itself.
            adFinished.set(true)
        }
    }

    /**
     * Builds the load config on the first call only, so later calls keep the first activity and
     * position. Every call then starts a preload with 8_000.
     */
    fun loadNewUserAd(activity: Activity, position: String, hasFinish: Boolean = false) {
        if (adLoader == null) {
            adLoader =
                ACompareLoadCenter.LoadConfig().apply {
                    this.activity = activity
                    val prices = mutableMapOf<String, ACompareLoadCenter.LoadConfig.PriceRule>()
                    // A single price rule, keyed by the given position.
                    prices[position] = ACompareLoadCenter.LoadConfig.PriceRule().apply {
                        ratio = 1.0
                        type = 1
                    }
                    this.prices = prices
                    listener = object : AdListener4() {
                        override fun onAdFailedInfo(error: ChannelInfo?) {
                            super.onAdFailedInfo(error)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(error?.name.toString())
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // Mirror of showNewUserRedPocketIfReady: it shows here only if the
                            // dialog side already finished, then records the success for any later
                            // call.
                            synchronized(dialogLock) {
                                if (adFinished.get()) {
                                    if ((view?.newUserRedPocketDialogIsDismiss() == false)) {
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(adLoader?.prices.toString())
                                        // Refers to the field, which holds this config before
                                        // preload can deliver callbacks.
                                        ACompareLoadCenter.instance.showPage(adLoader!!)
                                    }
                                }
                                adReady.set(true)
                                adLoaded.set(true)
                            }
                        }

                        override fun onAdFailed(error: String?) {
                            super.onAdFailed(error)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(error)
                            // Marks the load as done but not loaded, so neither side shows the
                            // page.
                            synchronized(dialogLock) {
                                adReady.set(true)
                                adLoaded.set(false)
                            }
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            // Resumes the dialog's open timer that onAdShowed paused.
                            view?.resumeNewUserRedPocketDialogOpenTimber()
                        }

                        override fun onAdShowed() {
                            super.onAdShowed()
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // The dialog timer is paused only while the dialog is still open under
                            // the ad.
                            if(view?.newUserRedPocketDialogIsDismiss() == false){
                                view?.pauseNewUserRedPocketDialogOpenTimber()
                            }
                        }
                    }
                }
        }
        // Checked outside the first-call block, so any call can mark the dialog side as finished
        // before the preload.
        if (hasFinish) {
            adFinished.set(true)
        }
        ACompareLoadCenter.instance.preload(adLoader!!, 8_000)
    }

    /**
     * Each call creates a new request and controller. Within this method the callback only ever
     * receives false, on failure or when the config skips the first ad, and closeCallback runs
     * when the shown ad closes.
     */
    fun loadAndShowNewUserInnerScreenAd(
        activity: Activity,
        position: String,
        callback: ((Boolean) -> Unit)?,
        closeCallback: (() -> Unit)?,
    ) {
        val adRequest = AdRequest2().also {
            it.setActivity(activity)
            it.setAdPosition(position)
        }
        val adController = AdController2(adRequest)
        adController.setAdListener(object : AdListener4() {
            override fun onAdClosed() {
                super.onAdClosed()
                closeCallback?.invoke()
            }

            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(error)
                synchronized(lock) {
                    // Skipped once the timer has fired, because the timeout path has already taken
                    // over.
                    if (!adRequested.get()) {
                        cancelTimer()
                        val now = System.currentTimeMillis()
                        // The failure is reported no earlier than delayMillis after startTime
                        val residueMs = delayMillis - (System.currentTimeMillis() - startTime)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val log =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(
                                startTime
                            ) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeUtils.millis2String(
                            now
                        ) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + residueMs +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (residueMs > 0) {
                            DelayedRunner.runDelayed({
                                callback?.invoke(false)
                            }, residueMs)
                        } else {
                            callback?.invoke(false)
                        }
                    }
                    // Set whether or not the timer fired, so a timer that fires later does not
                    // invoke timeoutCallback.
                    adPending.set(true)
                }
            }

            override fun onAdFailedInfo(error: ChannelInfo?) {
                super.onAdFailedInfo(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(error?.name.toString())
                // Reports false without taking the lock or checking adRequested.
                callback?.invoke(false)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                synchronized(lock) {
                    if (!adRequested.get()) {
                        cancelTimer()
                        // The ad is shown only when the config does not ask to skip the first
                        // inner-screen ad; otherwise the callback gets false.
                        DataCenter.instance.fastAdConfig { config ->
                            if(config?.isInnerNotShowFirstAd() == true){
                                callback?.invoke(false)
                            }else{
                                adController.showAd(activity)
                            }
                        }
                    }
                    adPending.set(true)
                }
            }
        })
        // Loading starts only after the ad config has been fetched, although this lambda does not
        // read the config.
        DataCenter.instance.fastAdConfig {
            adController.loadAd()
        }
    }


    /**
     * Starts the timeout that races loadAndShowNewUserInnerScreenAd. Both adRequested and the
     * previous timer are reset before the config fetch. With a missing or zero firstAdTimeoutSec,
     * no timer starts and adRequested stays false.
     */
    fun startNewUserInnerScreenAdTimber(timeoutCallback: (() -> Unit)?) {
        class StartTimerCallback(private val timeoutCallback: (() -> Unit)?) :
            (UserInfo3.FastAdConfig?) -> Unit {
            override fun invoke(config: UserInfo3.FastAdConfig?) {
                val timeoutSec = config?.firstAdTimeoutSec ?: 0.0
                if (timeoutSec > 0) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    var log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${timeoutSec}"
                    // The seconds value is truncated by toLong, so 2.7 waits 2 s and 0.5 fires at
                    // once.
                    timerDisposable =
                        Observable.timer(timeoutSec.toLong(), TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                synchronized(lock) {
                                    if (!adPending.get()) {
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        timeoutCallback?.invoke()
                                    }
                                    // Set even when the ad already answered, which blocks any
                                    // later ad callback from showing or reporting.
                                    adRequested.set(true)
                                }
                            }
                }
            }
        }
        adRequested.set(false)
        timerDisposable?.dispose()

        val callback = StartTimerCallback(timeoutCallback)
        DataCenter.instance.fastAdConfig(callback)

    }

    /**
     * Disposing before the timer fires keeps adRequested false, so the ad callbacks still act.
     */
    fun cancelTimer() {
        timerDisposable?.dispose()
    }

    fun showNewUserRedPocketDialog(showRedpocketOpen: Boolean) {
        view?.showNewUserRedPocketDialog(showRedpocketOpen)
    }

    /**
     * Acts only in operate mode 4 and only when neither the red-pocket dialog nor the first
     * withdraw-guide dialog is showing.
     */
    fun checkShowFloatWindow() {
        //先请求运营模式，判断用户在哪一种
        class CheckShowFloatWindowCallback : (Int) -> Unit {
            override fun invoke(p1: Int) {
                when (p1) {
                    4 -> {
                        UserUtil.needShowNewUserGuide { _, _ ->
                            if (view?.newUserRedPocketDialogIsShowing() == true || view?.firstWithDrawguideDialogIsShow() == true) {
                                return@needShowNewUserGuide
                            }
                            //1.更新流量浮窗广告
                            Observable.timer(3, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        // The float window is initialised 3 seconds later on the
                                        // main thread, and the step is dropped if the view or its
                                        // activity is gone by then.
                                        val activity = view?.activity() ?: return@subscribe
                                        AdFloatingWindowsManager.getInstance().init(activity)
                                    }
                            //2.判断是否弹新用户引导页
                            if (view?.isResumed() == true) {

                                view?.showNewUserGuide()
                            }
                        }
                    }

                }
            }
        }
        OperateModeUtil.instance.getOperateMode(CheckShowFloatWindowCallback())
    }

    /**
     * Invokes callback once for each mode result; only mode 2 yields true, and mode 1 and all
     * other modes yield false.
     */
    fun needShowFloatWindow(callback: (Boolean) -> Unit) {
        class NeedShowFloatWindowCallback : (Int) -> Unit {
            override fun invoke(p1: Int) {
                var needShow = false
                when (p1) {
                    1 -> {}
                    2 -> {
                        needShow = true
                    }
                }
                callback(needShow)
            }
        }
        OperateModeUtil.instance.getOperateMode(NeedShowFloatWindowCallback())

    }

    fun checkNewUserTip() {
        class CheckNewUserTipCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) {
                view?.showNewUserTip(p1)
            }

        }
        requestNewUserTip(CheckNewUserTipCallback())
    }

    /**
     * A non-null recommendation means the tip should be shown.
     */
    private fun requestNewUserTip(callback: (Boolean) -> Unit) {
        DataCenter.instance.getNewUserRecommend { tip ->
            callback(tip != null)
        }
    }

    /**
     * Preloads list data by mode: modes 1 and 2 request the recommendation list, mode 3 the
     * new-user list, and any other mode does nothing.
     */
    fun checkPreLoadDramaA(activity: Activity) {

        class CheckPreLoadDramaACallback(private val activity: Activity) : (Int) -> Unit {
            override fun invoke(p1: Int) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                when (p1) {
                    1, 2 -> {
                        DramaRepository.instance.requestRecList()
                    }

                    3 -> {
                        DramaRepository.instance.requestAdNewUserList()
                    }
                }
            }
        }
        OperateModeUtil.instance.getOperateMode(CheckPreLoadDramaACallback(activity))
    }

    /**
     * Dispatches the main flow by operate mode. Mode 1 shows the withdraw guide after the version
     * fetch, modes 2 and 3 check the new-user tip, mode 4 opens the red-pocket dialog if needed,
     * and other modes do nothing.
     */
    fun startMainFlow(activity: Activity) {


        class StartMainFlowCallback : (Int) -> Unit {
            override fun invoke(p1: Int) {
                when (p1) {
                    1 -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        DataCenter.instance.fetchWithdrawGuideVersion {
                            view?.showWithdrawGuide(activity)
                        }
                    }

                    2 -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // A user not logged in today gets a default fetch first, and the tip check
                        // runs after it completes.
                        if (!UsageStore.isLoggedInToday()) {
                            DataCenter.instance.fetchDefault {
                                checkNewUserTip()
                            }
                        } else {
                            checkNewUserTip()
                        }
                    }

                    3 -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        checkNewUserTip()
                    }

                    4 -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        UserUtil.needShowNewUserRedPocket { _, _ ->
                            showNewUserRedPocketDialog(true)
                        }
                    }

                    5 -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }

                    else -> {
                    }
                }
            }
        }
        OperateModeUtil.instance.getOperateMode(StartMainFlowCallback())
    }


    fun receiveAward(showNewUserRedPocketDialog: Boolean = false) {
        // Both lambdas show the dialog with the same flag, so the dialog appears whichever one
        // requestDramaDetail invokes.
        DataCenter.instance.requestDramaDetail({
            this.showNewUserRedPocketDialog(showNewUserRedPocketDialog)
        }, {
            this.showNewUserRedPocketDialog(showNewUserRedPocketDialog)
        })

    }

    /**
     * Chains two lookups: the drama source type, then the operate mode, and hands both values to
     * the top-level RequestTabCallback.
     */
    fun requestTab() {
        class RequestTabCallback : (Int) -> Unit {
            override fun invoke(p1: Int) {
                OperateModeUtil.instance.getOperateMode { mode ->
                    com.syvetor.drama.main.RequestTabCallback(this@DramaMainPresenter, p1).invoke(mode)
                }
            }
        }
        DataCenter.instance.getDramaSourceType(RequestTabCallback())
    }
}
