package unnamed

import android.app.Activity

/**
 * 一个广告位请求的句柄（由 hub 的广告工厂 createAdHandle 创建，AdSlotContainer 是它的实现）。
 * 界面层通过它加载、展示、暂停和销毁广告；具体的调度由子类的 scheduleXxx、loadAd、attachAd 等方法完成。
 */
abstract class AdHandle(private val adRequest: AdRequest2) {

    abstract val adInfo: AdInfo2

    fun getAdRequest(): AdRequest2 = adRequest

    fun getRequest(): AdRequest2 = adRequest

    fun getConfig(): AdRequest2 = adRequest

    fun getMeta(): AdViewState? = null

    fun getInfo(): AdInfo2 = adInfo

    fun setListener(listener: AdListener4?) {
        adRequest.setListener(listener)
    }

    /** 加载广告 */
    fun load() = scheduleLoadAd()

    fun request() = scheduleLoadAd()

    fun start() = scheduleLoadAd()

    fun prepare() = scheduleLoadAd()

    /** 广告就绪时展示（无界面参数） */
    fun show() = scheduleShowAd()

    /** 在指定界面展示 */
    fun show(activity: Activity?) = loadAd(activity, adRequest)

    fun showIn(activity: Activity?) = loadAd(activity, adRequest)

    fun display(activity: Activity?) = loadAd(activity, adRequest)

    fun render(activity: Activity?) = loadAd(activity, adRequest)

    fun isLoaded(): Boolean = isAdReady()

    fun pause() = pauseAd()

    fun resume() = resumeAd()

    fun stop() = cancelAd()

    fun dismiss() = attachAd(null)

    fun hide() = detachAd(null)

    fun destroy() = destroyAd()

    fun release() = destroyAd()

    fun expire() = destroyAd()

    protected abstract fun pauseAd()

    protected abstract fun cancelAd()

    protected abstract fun resumeAd()

    protected abstract fun scheduleLoadAd()

    protected abstract fun scheduleShowAd()

    protected abstract fun attachAd(activity: Activity?)

    protected abstract fun detachAd(activity: Activity?)

    protected abstract fun loadAd(activity: Activity?, adRequest: AdRequest2)

    abstract fun isAdReady(): Boolean

    protected abstract fun destroyAd()
}
