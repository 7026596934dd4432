package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.WithdrawUtil
import unnamed.AdController2
import unnamed.AdListener4
import unnamed.DramaPlayView
import unnamed.GroupTextConfig
import unnamed.StringDecoder
import unnamed.ThreadHelper
import unnamed.WithdrawReporter

class DramaPlayPresenter {

    var view: DramaPlayView? = null

    var activity: Activity? = null

    /**
     * 达到提现门槛时，提现次数加一并同步到本地与服务端
     */
    fun checkWhetherReachWithdrawThreshold() {
        WithdrawUtil.checkWhetherReachWithdrawThreshold { isReached, cash, config ->
            val tag = WithdrawUtil.tag
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isReached
            if (isReached) {
                val withdrawTimes = (config?.reachMinWithdrawTimes ?: 0) + 1
                WithdrawReporter.onThresholdReached(withdrawTimes, cash, config?.withdrawTimes ?: 0)
                DataCenter.instance.updateWithdrawTimes(withdrawTimes)
                DramaNetModel.instance.uploadWithdrawTimes(withdrawTimes)
            }
        }
    }

    /**
     * 预加载解锁成功后的插屏，符合版本条件时再预加载激励广告
     */
    fun preLoadUnLockSuccessAd(activity: Activity) {
        DataCenter.instance.fetchUnlockSuccessAdSwitch { isOpen ->
            if (isOpen) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GroupTextConfig.resolveTitle()
                CPOnSPage.openPage(activity, GroupTextConfig.resolveTitle())
                val version = DataCenter.instance.withdrawGuideVersion
                if (!UserUtil.isCode9(version) && !UserUtil.isCode10(version)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ACompareLoadCenter.instance.preload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                }
            }
        }
    }

    fun preloadAOnPause(activity: Activity) {
        DataCenter.instance.fetchPauseAdType(PauseCallback(activity, this))
    }

    fun preloadUnLockShowKPA(activity: Activity) {
        DataCenter.instance.fetchWithdrawGuideVersion(UnlockShowKpaCallback(this, activity))
    }

    /**
     * 查询赚钱红包，进度红包优先，其次雷达红包
     */
    fun queryEarnProgressRedEnvelope() {
        DramaNetModel.instance.queryEarnProgressRedEnvelope { result ->
            if (result != null) {
                if (result.progressRedpack != null) {
                    view?.applyProgressRedpackBean(result.progressRedpack)
                } else if (result.radarRedpack != null) {
                    view?.applyRadarRedpackBean(result.radarRedpack)
                }
            }
        }
    }

    fun reloadPageAd(activity: Activity) {
        CPOnSPage.openPage(activity, GroupTextConfig.resolveTitle())
    }

    fun reloadAd() {
        val activity = activity ?: return
        preLoadUnLockSuccessAd(activity)
    }

    /**
     * 按暂停广告类型分别检查后预加载插屏
     */
    private inner class PauseCallback(
        private val activity: Activity,
        private val hpresenter: DramaPlayPresenter
    ) : (Int) -> Unit {
        override fun invoke(window: Int) {
            when (window) {
                1 -> {
                    DataCenter.instance.fetchWithdrawGuideVersion(PauseUnlockCallback(activity))
                }
                4 -> {
                    DataCenter.instance.fetchWithdrawGuideVersion(PauseActionCallback(hpresenter, activity))
                }
            }
        }
    }

    private inner class PauseActionCallback(
        private val hpresenter: DramaPlayPresenter,
        private val activity: Activity
    ) : (Int) -> Unit {
        override fun invoke(eventCode: Int) {
            if (hpresenter.needShowUnlockSuccessAd(eventCode)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GroupTextConfig.resolveAction()
                CPOnSPage.openPage(activity, GroupTextConfig.resolveAction())
            }
        }
    }

    private inner class PauseUnlockCallback(
        private val activity: Activity
    ) : (Int) -> Unit {
        override fun invoke(eventCode: Int) {
            if (UserUtil.isCode1005(eventCode)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GroupTextConfig.resolveAction()
                CPOnSPage.openPage(activity, GroupTextConfig.resolveAction())
            }
        }
    }

    private inner class UnlockShowKpaCallback(
        private val hpresenter: DramaPlayPresenter,
        private val activity: Activity
    ) : (Int) -> Unit {
        override fun invoke(eventCode: Int) {
            if (hpresenter.needShowUnlockSuccessAd(eventCode)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GroupTextConfig.resolveTitle()
                CPOnSPage.openPage(activity, GroupTextConfig.resolveTitle())
            }
        }
    }

    private fun needShowUnlockSuccessAd(eventCode: Int): Boolean {
        return !UserUtil.isCode9(eventCode) && !UserUtil.isCode10(eventCode)
    }

    /**
     * 加载成功回传广告，失败回传null
     */
    class ResultCallback(
        private val callback: (AdController2?) -> Unit,
        private val controller: AdController2
    ) : AdListener4() {
        override fun onLoaded() {
            super.onLoaded()
            callback.invoke(controller)
        }

        override fun onFailed(err: String?) {
            super.onFailed(err)
            callback.invoke(null)
        }
    }

    /**
     * 同上，失败后在主线程重新加载
     */
    class RetryResultCallback(
        private val callback: (AdController2?) -> Unit,
        private val presenter: DramaPlayPresenter,
        private val controller: AdController2
    ) : AdListener4() {
        override fun onLoaded() {
            super.onLoaded()
            callback.invoke(controller)
        }

        override fun onFailed(err: String?) {
            super.onFailed(err)
            callback.invoke(null)
            ThreadHelper.runInUiThread { presenter.reloadAd() }
        }
    }

    /**
     * 插屏加载成功后立即展示，失败时通知外部并重新加载
     */
    class PageAdLoadListener(
        private val activity: Activity,
        private val listener: CPOnSPage.PageAdListener,
        private val presenter: DramaPlayPresenter
    ) : CPOnSPage.PageAdListener() {
        override fun onLoaded() {
            super.onLoaded()
            CPOnSPage.showPage(activity, GroupTextConfig.resolveTitle(), PageAdShowListener(listener, presenter, activity))
        }

        override fun onFailed(err: String?) {
            super.onFailed(err)
            listener.adInfo = adInfo
            listener.onFailed(err)
            ThreadHelper.runInUiThread { presenter.reloadPageAd(activity) }
        }
    }

    /**
     * 插屏展示过程的回调转发给外部，展示或失败后重新加载下一个
     */
    class PageAdShowListener(
        private val listener: CPOnSPage.PageAdListener,
        private val presenter: DramaPlayPresenter,
        private val activity: Activity
    ) : CPOnSPage.PageAdListener() {
        override fun onLoaded() {
            super.onLoaded()
            listener.adInfo = adInfo
            listener.onLoaded()
        }

        override fun onClosed() {
            super.onClosed()
            listener.adInfo = adInfo
            listener.onClosed()
        }

        override fun onFailed(err: String?) {
            super.onFailed(err)
            listener.adInfo = adInfo
            listener.onFailed(err)
            ThreadHelper.runInUiThread { presenter.reloadPageAd(activity) }
        }

        override fun onShown() {
            super.onShown()
            ThreadHelper.runInUiThread { presenter.reloadPageAd(activity) }
        }
    }
}
