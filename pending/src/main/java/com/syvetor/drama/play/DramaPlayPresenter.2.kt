/*
 * Drives the ads around drama playback and forwards ticket, award and red envelope requests to
 * DataCenter. Four workers built in init serve two flows: earn and red envelope, each picking one
 * of two workers by a stored count. Load methods set a fresh listener on the shared worker and
 * then load it, and a show event triggers a preload for the next round. Preloads use a throwaway
 * worker and skip repeats via the last position key. Pause ads and unlock KPA ads are gated by
 * operate mode and user group queries.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhService
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.WithdrawUtil
import unnamed.AdErrorInfo
import unnamed.AdParams
import unnamed.AdPositions
import unnamed.AdWorker
import unnamed.CountRecorder
import unnamed.DramaBean
import unnamed.IDramaPlayView
import unnamed.IPresenter
import unnamed.MovieTicketListener
import unnamed.MovieTicketRequest
import unnamed.SimpleAdListener
import unnamed.StringDecoder

/**
 * Async callbacks read the host through getHost(), so after destroy or setHost(null) they stop
 * reaching the view.
 */
class DramaPlayPresenter(host: IDramaPlayView?) : IPresenter {

    private var host: IDramaPlayView? = host

    /**
     * Created on the first showUnLockKPA call and reused afterwards, so the activity and container
     * size from that first call stay in place for later shows.
     */
    private var splashAd: AdWorker? = null

    /**
     * primaryAd and secondaryAd are the two candidates for the earn flow, chosen in getEarnAd.
     */
    private var primaryAd: AdWorker? = null

    private var secondaryAd: AdWorker? = null

    /**
     * tertiaryAd and fallbackAd are the two candidates for the red envelope flow, chosen in
     * getPreloadAd.
     */
    private var tertiaryAd: AdWorker? = null

    private var fallbackAd: AdWorker? = null

    /**
     * Null until the first user group answer arrives; after that the stored answer is reused for
     * the presenter's lifetime.
     */
    private var cachedUnlockResult: Boolean? = null

    /**
     * Assigned in init before its listener is attached; its price rules are what
     * ACompareLoadCenter receives on load and show.
     */
    private var loadCenter: ACompareLoadCenter.LoadConfig

    /**
     * Position id last passed to a preload in preloadEarnAd, so a repeated call for the same
     * position does not start another preload.
     */
    private var lastEarnKey: String = ""

    private val cancelToastRunnable: () -> Unit = {}

    /**
     * Position id last passed to a preload in preloadRedEnvelopeAd, used the same way as
     * lastEarnKey.
     */
    private var lastPreloadKey: String = ""

    // Switches to the fourth worker once the stored count reaches 1
    private fun getPreloadAd(): AdWorker? {
        // The count is read again on every call, so if it changes between a load and a later
        // preload, the two can use different workers.
        val levelCount = CountRecorder.getCount(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (levelCount >= 1L) fallbackAd else tertiaryAd
    }

    // Switches to the second worker once the stored count reaches 3
    private fun getEarnAd(): AdWorker? {
        // For example, a count of 2 gives primaryAd and a count of 3 gives secondaryAd.
        val levelCount = CountRecorder.getCount(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (levelCount >= 3L) secondaryAd else primaryAd
    }

    /**
     * The workers take the host's activity at construction; a later setHost does not rebuild them.
     */
    init {
        primaryAd = AdWorker(AdParams().apply {
            setActivity(host?.getActivity())
            setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })
        secondaryAd = AdWorker(AdParams().apply {
            setActivity(host?.getActivity())
            setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })
        tertiaryAd = AdWorker(AdParams().apply {
            setActivity(host?.getActivity())
            setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })
        fallbackAd = AdWorker(AdParams().apply {
            setActivity(host?.getActivity())
            setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })
        // The unlock KPA position always gets ratio 1.00 with type 1, and the second position is
        // added only for groups that are neither audit nor natural.
        loadCenter = ACompareLoadCenter.LoadConfig().apply {
            setActivity(host?.getActivity())
            val prices = mutableMapOf<String, ACompareLoadCenter.LoadConfig.PriceRule>()
            prices[AdPositions.unlockKpaPosition()] = ACompareLoadCenter.LoadConfig.PriceRule().apply { ratio = 1.00;type = 1 }
            val groupId = DataCenter.getInstance().getUserGroup()
            if (!UserUtil.isAuditGroup(groupId) && !UserUtil.isNaturalGroup(groupId)) {
                prices[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.LoadConfig.PriceRule().apply { ratio = 1.00 }
            }
            setPrices(prices)
        }
        loadCenter.setListener(object : SimpleAdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Hands the loaded config back to ACompareLoadCenter so it can be used by
                // checkShowUnLockSuccessAd.
                ACompareLoadCenter.getInstance().onConfigLoaded(loadCenter)
            }

            override fun onAdFailed(data: String?) {
                super.onAdFailed(data)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data
            }

            override fun onAdShowed() {
                super.onAdShowed()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadCenter.getPrices()?.toString()
                // Goes through getHost(), so no follow-up preload runs if the presenter was
                // destroyed before the show event.
                getHost()?.getActivity()?.let { activity ->
                    preLoadUnLockSuccessAd(activity)
                }
            }

            override fun onAdShowFailed(error: AdErrorInfo?) {
                super.onAdShowFailed(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.errorMessage()
            }
        })

    }

    override fun pause() {

    }

    override fun resume() {

    }

    /**
     * Only the host is dropped; the workers and their listeners stay, and the callbacks that check
     * getHost() stop reaching the view.
     */
    override fun destroy() {
        host = null
    }

    fun getHost(): IDramaPlayView? {
        return host
    }

    fun setHost(h: IDramaPlayView?) {
        this.host = h
    }

    /**
     * Each call replaces the worker's listener, so only the latest caller's l runs on load;
     * showing the ad starts preloadEarnAd for the next round.
     */
    fun loadEarnAd(l: (AdWorker) -> Unit) {
        getEarnAd()?.let { worker ->
            worker.setAdListener(object : SimpleAdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    l(worker)
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    preloadEarnAd()
                }
            })
            worker.load()
        }
    }

    /**
     * Same listener replacement as loadEarnAd, but with the red envelope worker and no preload on
     * show.
     */
    fun loadRedEnvelopeAd(l: (AdWorker) -> Unit) {
        getPreloadAd()?.let { worker ->
            worker.setAdListener(object : SimpleAdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    l(worker)
                }
            })
            worker.load()
        }
    }

    /**
     * The ad is shown as soon as it loads, with point running just before the show. On close, one
     * envelope is claimed through DataCenter, and cancel(null) runs after that claim and on load
     * failure, in both cases only while a host is set.
     */
    fun watchRedEnvelopeAd(type: Int, index: Int, point: () -> Unit, cancel: (String?) -> Unit) {
        getPreloadAd()?.let { worker ->
            worker.setAdListener(object : SimpleAdListener() {
                override fun onAdFailed(data: String?) {
                    super.onAdFailed(data)
                    if (getHost() != null) {
                        cancel.invoke(null)
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    point()
                    worker.show(getHost()?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    DataCenter.getInstance().receiveRedEnvelope(type, index, 1) {
                        if (getHost() != null) {
                            cancel.invoke(null)
                        }
                    }
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    preloadRedEnvelopeAd()
                }
            })
            worker.load()
        }
    }

    /**
     * episodeCount is 0 when the drama has no episode list; point receives true from the success
     * callback and false from the failure callback.
     */
    fun addMovieTicket(drama: DramaBean, index: Int, id: Int, rz: String, prize: Int, point: ((Boolean) -> Unit)) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rz + ""
        DataCenter.getInstance().addMovieTicket(drama, MovieTicketRequest().apply {
            this.dramaId = drama.getId().toString()
            this.episodeId = id
            this.episodeCount = drama.episodes?.size ?: 0
            this.reason = rz
            this.prize = prize
        }, { point.invoke(true) }, { point.invoke(false) })
    }

    /**
     * Builds the same request with the same callbacks as addMovieTicket above.
     */
    fun addMovieTicket5(drama: DramaBean, index: Int, id: Int, rz: String, prize: Int, point: ((Boolean) -> Unit)) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rz + ""
        DataCenter.getInstance().addMovieTicket(drama, MovieTicketRequest().apply {
            this.dramaId = drama.getId().toString()
            this.episodeId = id
            this.episodeCount = drama.episodes?.size ?: 0
            this.reason = rz
            this.prize = prize
        }, { point.invoke(true) }, { point.invoke(false) })
    }

    fun addMovieTicketByOver(drama: DramaBean, watchTime: Long, index: Int, reason: String, extra: String, count: Int) {
        // Passes a fixed 3 before the reason and ignores both result callbacks.
        DataCenter.getInstance().addMovieTicketByOver(drama, watchTime, index, 3, reason, extra, count, { }, { })
    }

    fun addMovieTicket(drama: DramaBean, adsType: Int, count: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        DataCenter.getInstance().requestUserInfo {

        }
    }

    /**
     * The threshold checks run only after user info has been refreshed and only when an award
     * amount was given; both checks get that same amount.
     */
    fun receiveAward(drama: DramaBean, index: Int, award: Double? = null) {
        DataCenter.getInstance().requestUserInfo {
            award?.let {
                checkWhetherReachWithdrawThreshold(it)
                checkWhetherReachAllWithdrawThreshold(it)
            }
        }
    }

    fun requestUserMovieTicket(episode: DramaBean.Episode, listener: MovieTicketListener?) {
        OperateModeUtil.getInstance().queryOperateMode {

        }
    }

    /**
     * The preload starts inside the operate mode callback whatever mode is returned.
     */
    fun preloadAOnPause(activity: Activity) {
        OperateModeUtil.getInstance().queryOperateMode {
            AdWorker(AdParams().apply {
                setActivity(activity)
                setAdPosition(AdPositions.pausePosition())
            }).preload()
        }
    }

    // Shows the pause ad from cache, otherwise starts preloading it
    private fun showAOnPauseIfCached(activity: Activity) {
        // The debug skip flag stops both the show and the preload.
        if (DramaDebug.isSkipAd()) {
            return
        }
        val service: ISyhService = ComponentManager.getInstance().getSyhService()
        if (!service.getValidCaches(AdPositions.pausePosition(), 5).isEmpty()) {
            // If the host is null after destroy, nothing is shown.
            host?.showAOnPause(AdPositions.pausePosition())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadAOnPause(activity)
        }
    }

    /**
     * Preloads with a new worker for the chosen position rather than the shared one, and runs
     * again only when that position differs from lastPreloadKey.
     */
    fun preloadRedEnvelopeAd() {
        getPreloadAd()?.let {
            val adInfo = it.getParams().getAdPosition()
            adInfo?.let { id ->
                if (lastPreloadKey == id) {
                    // return leaves the whole function, not just the let block.
                    return
                }
                AdWorker(AdParams().apply {
                    setActivity(host?.getActivity())
                    setAdPosition(id)
                }).preload()
                // Recorded right after the preload starts, so a preload that later fails still
                // blocks repeats for the same position.
                lastPreloadKey = id
            }
        }
    }

    /**
     * Because the early return below leaves the whole function, the unlock success step at the end
     * runs only when a new earn preload was started or the earn worker has no position.
     */
    fun preloadEarnAd() {
        getEarnAd()?.let {
            val adInfo = it.getParams().getAdPosition()
            adInfo?.let { id ->
                if (lastEarnKey == id) {
                    return
                }
                AdWorker(AdParams().apply {
                    setActivity(host?.getActivity())
                    setAdPosition(id)
                }).preload()
                lastEarnKey = id
            }
        }
        host?.getActivity()?.let { activity ->
            preLoadUnLockSuccessAd(activity)
        }
    }

    private fun preLoadUnLockSuccessAd(activity: Activity) {
        isNeedShowUnLockSuccessSplashScreenAd {

        }
    }

    // The user group answer is fetched once and cached
    private fun isNeedShowUnLockSuccessSplashScreenAd(callback: (Boolean) -> Unit) {
        // Copied to a local so the null check and the value passed to the callback come from the
        // same read.
        val cached = cachedUnlockResult
        if (cached == null) {
            // Calls made before the first answer arrives each start their own query, and the
            // answer stored last is kept.
            DataCenter.getInstance().queryUserGroup { group ->
                cachedUnlockResult = UserUtil.needUnlockSuccessAd(group)
                callback.invoke(cachedUnlockResult!!)
            }
        } else {
            callback.invoke(cached)
        }
    }

    /**
     * Shows through ACompareLoadCenter using loadCenter and the price rules set in init; nothing
     * happens when the group does not need the ad.
     */
    fun checkShowUnLockSuccessAd() {
        isNeedShowUnLockSuccessSplashScreenAd { need ->
            if (need) {
                ACompareLoadCenter.getInstance().show(loadCenter)
            }
        }
    }

    /**
     * True when the group matches any of the six listed group kinds.
     */
    private fun isAdUserGroup(group: Int): Boolean {
        return UserUtil.isNewUserGroup(group) || UserUtil.isOldUserGroup(group) || UserUtil.isPaidGroup(group) ||
                UserUtil.isTestGroup(group) || UserUtil.isAuditGroup(group) || UserUtil.isNaturalGroup(group)
    }

    private fun checkWhetherReachWithdrawThreshold(amount: Double) {
        WithdrawUtil.checkWhetherReachWithdrawThreshold(amount) { }
    }

    private fun checkWhetherReachAllWithdrawThreshold(amount: Double) {
        WithdrawUtil.checkWhetherReachAllWithdrawThreshold(amount) { }
    }

    /**
     * Mode 1 shows the ad only for ad user groups, mode 4 queries the group but shows for any
     * group, and other modes do nothing.
     */
    fun showAOnPause(activity: Activity) {
        OperateModeUtil.getInstance().queryOperateMode {
            when (it) {
                1 -> {
                    DataCenter.getInstance().queryUserGroup { group ->
                        if (isAdUserGroup(group)) {
                            showAOnPauseIfCached(activity)
                        }
                    }
                }

                4 -> {
                    DataCenter.getInstance().queryUserGroup {
                        showAOnPauseIfCached(activity)
                    }
                }
            }
        }

    }

    /**
     * Reports the ecpm of the first valid cache for the unlock KPA position and for the earn
     * worker's position, using 0.0 where there is no cache; a missing cache also starts a preload
     * for that position. For example, a KPA cache with ecpm 12.5 and no earn cache gives
     * call(12.5, 0.0). call runs before returning, so preloads started here cannot change the
     * prices it reports.
     */
    fun getCachedAdPrices(activity: Activity, call: (Double, Double) -> Unit) {
        if (DramaDebug.isSkipAd()) {
            call(0.0, 0.0)
            return
        }
        var price1 = 0.0
        var price2 = 0.0

        val v1: List<ValidCache> = ComponentManager.getInstance()
            .getSyhService().getValidCaches(AdPositions.unlockKpaPosition(), 5)
        if (!v1.isEmpty()) {
            price1 = v1[0].ecpm
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = AdPositions.unlockKpaPosition() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadUnLockShowKPA(activity)
        }
        getEarnAd()?.let {
            // getParams() is read with ?. here, unlike in the preload methods.
            val adInfo = it.getParams()?.getAdPosition()
            adInfo?.let {
                val list = ComponentManager.getInstance()
                    .getSyhService().getValidCaches(adInfo, 6)
                if (!list.isEmpty()) {
                    price2 = list[0].ecpm
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = adInfo + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    preloadEarnAd()
                }
            }
        }
        call(price1, price2)
    }


    /**
     * A positive timeoutSeconds is turned into milliseconds, for example 3.5 gives 3500, while
     * zero or a negative value falls back to 5000 ms; a null config shows nothing.
     */
    fun showUnLockShowKPA6(activity: Activity, inAListenerAdapter: CPOnSPage.ListenerAdapter) {
        DataCenter.getInstance().getSplashConfig { config ->
            if (config != null) {
                if (config.timeoutSeconds > 0.0) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.timeoutSeconds + ""
                    showUnLockKPA(activity, inAListenerAdapter, (config.timeoutSeconds * 1000).toLong())
                } else {
                    showUnLockKPA(activity, inAListenerAdapter, 5000L)
                }
            }
        }
    }


    /**
     * Only mode 4 combined with an ad user group preloads the KPA; every other mode does nothing.
     */
    fun preloadUnLockShowKPA(activity: Activity) {
        OperateModeUtil.getInstance().queryOperateMode {
            when (it) {
                4 -> {
                    DataCenter.getInstance().queryUserGroup { group ->
                        if (isAdUserGroup(group)) {
                            AdWorker(AdParams().apply {
                                setActivity(activity)
                                setAdPosition(AdPositions.unlockKpaPosition())
                            }).preload()
                        }
                    }
                }
            }
        }
    }

    /**
     * Modes 5 and 4 skip the request; any other mode queries the earn progress envelope from
     * DataCenter.
     */
    fun queryEarnProgressRedEnvelope() {
        OperateModeUtil.getInstance().queryOperateMode {
            when (it) {
                5 -> {

                }

                4 -> {

                }

                else -> {
                    DataCenter.getInstance().queryEarnProgressRedEnvelope {

                    }
                }
            }
        }
    }

    /**
     * Shares the earn worker with loadEarnAd, so its listener replaces any set there.
     * result(false) follows a load failure and result(true) follows the close, with the ad shown
     * as soon as it loads.
     */
    fun watchUnlockMovieSkitAd(drama: DramaBean, i: Int, episode: DramaBean.Episode, result: (Boolean) -> Unit) {
        getEarnAd()?.let {
            it.setAdListener(object : SimpleAdListener() {
                override fun onAdFailed(data: String?) {
                    super.onAdFailed(data)
                    result.invoke(false)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    it.show(getHost()?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    result.invoke(true)
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    preloadEarnAd()
                }
            })
            it.load()
        }
    }

    fun showUnLockShowKPA(activity: Activity, inAListenerAdapter: CPOnSPage.ListenerAdapter) {
        // Uses the same 5000 ms default as the config fallback in showUnLockShowKPA6.
        showUnLockKPA(activity, inAListenerAdapter, 5000L)
    }

    /**
     * Returns the ecpm as text only when the red envelope worker's ad info has a source id, and
     * null otherwise.
     */
    fun getRedEnvelopeAdEcpm(): String? {
        getPreloadAd()?.let {
            if (it.getAdInfo().getSourceId() != null) {
                return it.getAdInfo().getEcpm().toString()
            }
        }
        return null
    }

    /**
     * After the first call splashAd is reused, but each call sets a new listener so events go to
     * the newest adapter; the load is bounded by timeout milliseconds.
     */
    private fun showUnLockKPA(
        activity: Activity,
        inAListenerAdapter: CPOnSPage.ListenerAdapter,
        timeout: Long
    ) {
        if (splashAd == null) {
            splashAd = AdWorker(AdParams().apply {
                setActivity(activity)
                setAdPosition(AdPositions.unlockKpaPosition())
                // Full screen width for the test group, otherwise 77% of it
                val width = if (UserGroupTestManager.getInstance().isFullWidthSplash()) {
                    ScreenUtils.getScreenWidth()
                } else {
                    (ScreenUtils.getScreenWidth() * 0.77).toInt()
                }
                // Bounds are set directly on the container: for example, a 1080x2400 screen
                // without full width gives right 831 and bottom 1848.
                setBannerContainer(FrameLayout(activity).apply {
                    left = 0
                    right = width
                    top = 0
                    bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
                })
            })
        }
        splashAd?.setAdListener(object : SimpleAdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                inAListenerAdapter.onAdLoaded()
            }

            override fun onAdFailed(data: String?) {
                super.onAdFailed(data)
                inAListenerAdapter.onAdFailed(data)
            }

            override fun onAdShowed() {
                super.onAdShowed()
                inAListenerAdapter.onAdShowed()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                inAListenerAdapter.onAdClosed()
            }
        })
        splashAd?.loadWithTimeout(timeout)
    }
}
