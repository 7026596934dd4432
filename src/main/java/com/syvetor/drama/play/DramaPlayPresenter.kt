/*
 * Runs the ads, movie tickets, red envelopes and withdraw-threshold checks of the drama play page
 * for an IDramaPlayView host. Four ad workers are built in init, and every call picks one of them
 * through an AdCounter count (getEarnAd, getPreloadAd); results come back through lambdas or the
 * nested callback classes. Most flows start with an asynchronous query (operate mode, user group,
 * balance or config), and their answers reach the host through null-safe calls, so once destroy
 * clears the host they have no effect on the view. cachedUnlockResult holds the first user-group
 * answer for both unlock-success ad paths. The last preloaded position for each shared worker is
 * kept so the same position is not requested twice.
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
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.WithdrawUtil
import unnamed.AdController2
import unnamed.ChannelInfo
import unnamed.AdListener4
import unnamed.AdRequest2 as AdParams
import unnamed.AdPositions
import unnamed.AdController2 as AdWorker
import unnamed.AdCounter
import unnamed.DramaItem
import unnamed.GroupTextConfig
import unnamed.IDramaPlayView
import unnamed.LifecycleCallbacks
import unnamed.TwoArgFunction
import unnamed.DownloadTaskInfo
import unnamed.ActivityReward
import unnamed.SimpleAdListener
import unnamed.StringDecoder
import unnamed.DelayedRunner
import unnamed.UserProfile
import unnamed.UnitValue
import unnamed.WithdrawReporter

/**
 * Implements LifecycleCallbacks so the screen can forward its lifecycle; pause and resume do
 * nothing, and destroy only drops the host.
 */
class DramaPlayPresenter(host: IDramaPlayView?) : LifecycleCallbacks {

    /**
     * Replaced by setHost and cleared by destroy; callers read it through ?. or a getHost() null
     * check, so late callbacks after destroy skip the view.
     */
    private var host: IDramaPlayView? = host

    /**
     * Created on the first showUnLockKPA call and reused afterwards, keeping the activity and
     * container size of that first call.
     */
    private var splashAd: AdWorker? = null

    /**
     * primaryAd and secondaryAd back the earn flow (getEarnAd); tertiaryAd and fallbackAd back the
     * red-envelope flow (getPreloadAd).
     */
    private var primaryAd: AdWorker? = null

    private var secondaryAd: AdWorker? = null

    private var tertiaryAd: AdWorker? = null

    private var fallbackAd: AdWorker? = null

    /**
     * Null until the first user-group answer arrives. After that the stored value is used for the
     * presenter's whole life, so a later change of group is not picked up.
     */
    private var cachedUnlockResult: Boolean? = null

    /**
     * Configuration handed to ACompareLoadCenter.showPage; its price rules and listener are set
     * once in init.
     */
    private var loadCenter: ACompareLoadCenter.LoadConfig

    /**
     * Position of the last earn preload; preloadEarnAd skips a position equal to it.
     */
    private var lastEarnKey: String = ""

    private val cancelToastRunnable: () -> Unit = {}

    /**
     * Same guard as lastEarnKey, for preloadRedEnvelopeAd.
     */
    private var lastPreloadKey: String = ""

    // Switches to the fourth worker once the stored count reaches 1
    private fun getPreloadAd(): AdWorker? {
        // The counter is read again on every call, so a rise in the count moves all later
        // red-envelope loads and preloads over at once: for example, a count of 0 gives tertiaryAd
        // and a count of 1 or 2 gives fallbackAd.
        val levelCount = AdCounter.getInstance().getCount(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
        return if (levelCount >= 1L) fallbackAd else tertiaryAd
    }

    // Switches to the second worker once the stored count reaches 3
    private fun getEarnAd(): AdWorker? {
        // Re-read on each call as well: a count of 2 still gives primaryAd and a count of 3 gives
        // secondaryAd. loadEarnAd, preloadEarnAd, getCachedAdPrices and watchUnlockMovieSkitAd all
        // follow the switch.
        val levelCount = AdCounter.getInstance().getCount(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
        return if (levelCount >= 3L) secondaryAd else primaryAd
    }

    init {
        // Each worker captures the host's activity at construction; a later setHost does not
        // change the activity these workers were built with.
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
        // The price map always has the unlock KPA position with ratio 1.00 and type 1. A second
        // entry is added only when the group read here (once, at construction) is neither audit
        // nor natural.
        loadCenter = ACompareLoadCenter.LoadConfig().apply {
            this.activity = host?.getActivity()
            val prices = mutableMapOf<String, ACompareLoadCenter.LoadConfig.PriceRule>()
            prices[AdPositions.unlockKpaPosition()] = ACompareLoadCenter.LoadConfig.PriceRule().apply { ratio = 1.00;type = 1 }
            val groupId = DataCenter.getInstance().getUserGroup()
            if (!UserUtil.isAuditGroup(groupId) && !UserUtil.isNaturalGroup(groupId)) {
                prices[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.LoadConfig.PriceRule().apply { ratio = 1.00 }
            }
            this.prices = prices
        }
        // The center's single listener; only a show has an effect, which is to start the next
        // unlock-success preload.
        loadCenter.listener = object : SimpleAdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // the center keeps the loaded pages for showPage (checkShowUnLockSuccessAd); nothing to hand back
            }

            override fun onAdFailed(data: String?) {
                super.onAdFailed(data)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data
            }

            override fun onAdShowed() {
                super.onAdShowed()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadCenter.prices?.toString()
                // Preloads only while a host with an activity is still attached; otherwise the
                // next page is not prepared here.
                getHost()?.getActivity()?.let { activity ->
                    preLoadUnLockSuccessAd(activity)
                }
            }

            override fun onAdShowFailed(error: ChannelInfo?) {
                super.onAdShowFailed(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.name
            }
        }

    }

    /**
     * Pause and resume are required by LifecycleCallbacks and change nothing.
     */
    override fun pause() {

    }

    override fun resume() {

    }

    override fun destroy() {
        // Ad callbacks already in flight keep running, but their host calls turn into no-ops.
        host = null
    }

    fun getHost(): IDramaPlayView? {
        return host
    }

    fun setHost(h: IDramaPlayView?) {
        // Only later host calls use the new value; the ad workers built in init keep their
        // original activity.
        this.host = h
    }

    /**
     * The chosen worker is shared with other methods, and each of them sets its own listener
     * before loadAd. l receives the worker only on a successful load; a failure never reaches it.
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
                    // Once a video is on screen, the next earn ad is prepared so the following
                    // request can use a cached one.
                    preloadEarnAd()
                }
            })
            worker.loadAd()
        }
    }

    /**
     * Only success is forwarded: if the load fails, l is never called. When no worker is chosen,
     * nothing happens at all.
     */
    fun loadRedEnvelopeAd(l: (AdWorker) -> Unit) {
        getPreloadAd()?.let { worker ->
            worker.setAdListener(object : SimpleAdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    l(worker)
                }
            })
            worker.loadAd()
        }
    }

    /**
     * Flow: load, then point(), then the ad is shown with a tip. Closing the ad reports progress
     * for type and index, and that answer goes to cancel. A load failure calls cancel(null). If
     * getPreloadAd returns null, none of the callbacks run.
     */
    fun watchRedEnvelopeAd(type: Int, index: Int, point: () -> Unit, cancel: (String?) -> Unit) {
        getPreloadAd()?.let { worker ->
            worker.setAdListener(object : SimpleAdListener() {
                override fun onAdFailed(data: String?) {
                    super.onAdFailed(data)
                    // cancel is skipped once the host is gone, so callers must not wait on it
                    // after destroy.
                    if (getHost() != null) {
                        cancel.invoke(null)
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    point()
                    worker.showAdWithTip(getHost()?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // The report's answer string goes to cancel, and only while a host is
                    // attached.
                    DataCenter.getInstance().reportProgress(type, index, 1) {
                        if (getHost() != null) {
                            cancel.invoke(it)
                        }
                    }
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    preloadRedEnvelopeAd()
                }
            })
            worker.loadAd()
        }
    }

    /**
     * Packs the request into a DownloadTaskInfo: path is the drama id as text, progress is id,
     * status is the episode count (0 when episodes is null), url is rz and statusCode is the
     * prize. For example, drama 42 with 10 episodes and prize 5 gives path "42", status 10 and
     * statusCode 5. The result goes to the success or failure class together with point.
     */
    fun addMovieTicket(drama: DramaItem, index: Int, id: Int, rz: String, prize: Int, point: ((Boolean) -> Unit)) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rz + ""
        DataCenter.getInstance().addMovieTicket(drama, DownloadTaskInfo().apply {
            this.path = drama.dramaId.toString()
            this.progress = id
            this.status = drama.episodes?.size ?: 0
            this.url = rz
            this.statusCode = prize.toLong()
        }, AddMovieTicketSucceeded(drama, id, point, this, index), AddMovieTicketFailedWithCallback(drama, id, point, this, index))
    }

    /**
     * Sends the same payload as addMovieTicket above; only the success and failure classes differ.
     */
    fun addMovieTicket5(drama: DramaItem, index: Int, id: Int, rz: String, prize: Int, point: ((Boolean) -> Unit)) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rz + ""
        DataCenter.getInstance().addMovieTicket(drama, DownloadTaskInfo().apply {
            this.path = drama.dramaId.toString()
            this.progress = id
            this.status = drama.episodes?.size ?: 0
            this.url = rz
            this.statusCode = prize.toLong()
        }, AddMovieTicket5Succeeded(drama, id, point, this, index), AddMovieTicket5Failed(drama, id, point, this, index))
    }

    fun addMovieTicketByOver(drama: DramaItem, watchTime: Long, index: Int, reason: String, extra: String, count: Int) {
        // Both result callbacks are empty, so the caller gets no success or failure signal from
        // this grant.
        DataCenter.getInstance().addMovieTicketByOver(drama, watchTime, index, 3, reason, extra, count, { }, { })
    }

    fun addMovieTicket(drama: DramaItem, adsType: Int, count: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        DataCenter.getInstance().requestUserInfo {

        }
    }

    /**
     * Starts two independent requests. The threshold checks run only when award is non-null, after
     * the user info refresh. The balance request below is sent without waiting for that refresh.
     */
    fun receiveAward(drama: DramaItem, index: Int, award: Double? = null) {
        DataCenter.getInstance().requestUserInfo {
            award?.let {
                checkWhetherReachWithdrawThreshold(it)
                checkWhetherReachAllWithdrawThreshold(it)
            }
        }
        // the award asked for, with the balance before it (ReceiveAwardDetailCallback -> the page's receiveAward1Success)
        DataCenter.getInstance().getBalanceInfo(ReceiveAwardDetailCallback(drama, award, this, index))
    }

    fun requestUserMovieTicket(episode: DramaItem.Episode, listener: TwoArgFunction<Int, Int, UnitValue>?) {
        OperateModeUtil.getInstance().queryOperateMode {

        }
    }

    // Shows the pause ad from cache, otherwise starts preloading it
    private fun showAOnPauseIfCached(activity: Activity) {
        // With the debug switch on, no pause ad is shown or preloaded.
        if (DramaDebug.isSwitchEnabled()) {
            return
        }
        val service: ISyhService = ComponentManager.getInstance().getSyhService()
        // Any valid cached entry for the pause position lets the host show it right away; with
        // none, a preload is started and nothing is shown this time.
        if (!service.getValidCaches(AdPositions.pausePosition(), 5).isEmpty()) {
            host?.showAOnPause(AdPositions.pausePosition())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadAOnPause(activity)
        }
    }

    /**
     * Uses a fresh AdWorker with only the position, so the shared worker and its listener are left
     * alone.
     */
    fun preloadRedEnvelopeAd() {
        getPreloadAd()?.let {
            val adInfo = it.getAdParams().getAdPosition()
            adInfo?.let { id ->
                if (lastPreloadKey == id) {
                    return
                }
                AdWorker(AdParams().apply {
                    setActivity(host?.getActivity())
                    setAdPosition(id)
                }).requestAdDefault()
                lastPreloadKey = id
            }
        }
    }

    /**
     * Deduplicates like preloadRedEnvelopeAd. Because the early return exits the whole function,
     * the unlock-success preload at the end runs only when a new earn request was sent, or when no
     * worker or position was found.
     */
    fun preloadEarnAd() {
        getEarnAd()?.let {
            val adInfo = it.getAdParams().getAdPosition()
            adInfo?.let { id ->
                if (lastEarnKey == id) {
                    return
                }
                AdWorker(AdParams().apply {
                    setActivity(host?.getActivity())
                    setAdPosition(id)
                }).requestAdDefault()
                lastEarnKey = id
            }
        }
        host?.getActivity()?.let { activity ->
            preLoadUnLockSuccessAd(activity)
        }
    }

    // The user group answer is fetched once and cached
    private fun isNeedShowUnLockSuccessSplashScreenAd(callback: (Boolean) -> Unit) {
        // Calls made before the first answer arrives each start their own queryUserGroup; the last
        // answer to arrive is the one that stays cached.
        val cached = cachedUnlockResult
        if (cached == null) {
            DataCenter.getInstance().queryUserGroup { group ->
                cachedUnlockResult = UserUtil.needUnlockSuccessAd(group)
                callback.invoke(cachedUnlockResult!!)
            }
        } else {
            callback.invoke(cached)
        }
    }

    /**
     * Shows the center's page using loadCenter only when the group allows it; otherwise nothing
     * happens.
     */
    fun checkShowUnLockSuccessAd() {
        isNeedShowUnLockSuccessSplashScreenAd { need ->
            if (need) {
                ACompareLoadCenter.instance.showPage(loadCenter)
            }
        }
    }

    /**
     * True when the group matches any one of the six UserUtil group checks.
     */
    private fun isAdUserGroup(group: Int): Boolean {
        return UserUtil.isNewUserGroup(group) || UserUtil.isOldUserGroup(group) || UserUtil.isPaidGroup(group) ||
                UserUtil.isTestGroup(group) || UserUtil.isAuditGroup(group) || UserUtil.isNaturalGroup(group)
    }

    fun checkWhetherReachAllWithdrawThreshold(amount: Double) {
        WithdrawUtil.isReachAllMoneyWithdrawThreshold(amount, CheckAllWithdrawThreshold)
    }

    /**
     * In mode 1 the pause ad needs an ad user group. In mode 4 the group query runs, but its
     * answer is not checked. Any other mode shows nothing.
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
     * Reports the ecpm of the first valid cached entry for the unlock KPA position and for the
     * earn position, or 0.0 for either one with no cache. A missing cache starts a preload, but
     * call still fires at once with what is available now. For example, an empty KPA cache and an
     * earn cache whose first ecpm is 12.5 give call(0.0, 12.5) and start preloadUnLockShowKPA.
     */
    fun getCachedAdPrices(activity: Activity, call: (Double, Double) -> Unit) {
        if (DramaDebug.isSwitchEnabled()) {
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
        // If no earn worker or position exists, price2 stays 0.0 and no preload is started.
        getEarnAd()?.let {
            val adInfo = it.getAdParams()?.getAdPosition()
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
     * The config timeout is in seconds and is turned into milliseconds: 2.5 gives 2500 ms, and 0
     * or a negative value falls back to 5000 ms. A null config shows nothing, and the adapter is
     * never called.
     */
    fun showUnLockShowKPA6(activity: Activity, inAListenerAdapter: CPOnSPage.DramaAdapter) {
        DataCenter.getInstance().fastAdConfig { config ->
            if (config != null) {
                if (config.firstAdTimeoutSec > 0.0) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.firstAdTimeoutSec + ""
                    showUnLockKPA(activity, inAListenerAdapter, (config.firstAdTimeoutSec * 1000).toLong())
                } else {
                    showUnLockKPA(activity, inAListenerAdapter, 5000L)
                }
            }
        }
    }


    /**
     * Acts only in mode 4 and for an ad user group. Each call builds a new worker, with no
     * last-key check like the other preloads.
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
                            }).requestAdDefault()
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询赚钱红包，进度红包优先，其次雷达红包
     */
    fun queryEarnProgressRedEnvelope() {
        // Modes 5 and 4 make no request. A null result, or one with neither packet, leaves the
        // host untouched.
        OperateModeUtil.getInstance().queryOperateMode {
            when (it) {
                5 -> {

                }

                4 -> {

                }

                else -> {
                    DramaNetModel.instance.queryEarnProgressRedEnvelope { result ->
                        if (result != null) {
                            if (result.progressRedpack != null) {
                                host?.applyProgressRedpackBean(result.progressRedpack)
                            } else if (result.radarRedpack != null) {
                                host?.applyRadarRedpackBean(result.radarRedpack)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same shared earn worker and replaces its listener before loading. If getEarnAd
     * returns null, result is never called.
     */
    fun watchUnlockMovieSkitAd(drama: DramaItem, i: Int, episode: DramaItem.Episode, result: (Boolean) -> Unit) {
        getEarnAd()?.let {
            // shows the video once loaded; its reward adds the episode's movie ticket (updateEpisodeMovieTicket)
            it.setAdListener(WatchUnlockMovieSkitAdListener(result, this, i, episode, it, drama))
            it.loadAd()
        }
    }

    /**
     * Uses the fixed 5000 ms timeout, bypassing the config lookup of showUnLockShowKPA6.
     */
    fun showUnLockShowKPA(activity: Activity, inAListenerAdapter: CPOnSPage.DramaAdapter) {
        showUnLockKPA(activity, inAListenerAdapter, 5000L)
    }

    /**
     * Returns the price as text only when the current red-envelope worker has a source; it returns
     * null with no worker or no source.
     */
    fun getRedEnvelopeAdEcpm(): String? {
        getPreloadAd()?.let {
            if (it.getAdInfo().getSource() != null) {
                return it.getAdInfo().getPrice().toString()
            }
        }
        return null
    }

    /**
     * Builds the splash worker once. Its container width is the full screen width for the test
     * group and 77% of it otherwise, and its height is always 77% of the screen height, truncated:
     * a 1080 by 2340 screen outside the test group gives 831 by 1801. Later calls reuse that size
     * and activity.
     */
    private fun showUnLockKPA(
        activity: Activity,
        inAListenerAdapter: CPOnSPage.DramaAdapter,
        timeout: Long
    ) {
        if (splashAd == null) {
            splashAd = AdWorker(AdParams().apply {
                setActivity(activity)
                setAdPosition(AdPositions.unlockKpaPosition())
                // Full screen width for the test group, otherwise 77% of it
                val width = if (UserGroupTestManager.instance.isInTestGroup()) {
                    ScreenUtils.getScreenWidth()
                } else {
                    (ScreenUtils.getScreenWidth() * 0.77).toInt()
                }
                setBannerContainer(FrameLayout(activity).apply {
                    left = 0
                    right = width
                    top = 0
                    bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
                })
            })
        }
        // The adapter gets the worker before the request, so it holds it when the forwarded events
        // arrive.
        inAListenerAdapter.drama = splashAd
        // Every call installs a new forwarding listener on the reused worker, so events go to the
        // latest adapter.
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
        splashAd?.requestAd(timeout)
    }


    /**
     * 达到提现门槛时，提现次数加一并同步到本地与服务端
     */
    fun checkWhetherReachWithdrawThreshold(amount: Double) {
        // When the threshold is reached, the count becomes reachMinWithdrawTimes plus one (a null
        // config counts as 0): 2 becomes 3. That count is reported, stored in DataCenter and used
        // for the fetch. Nothing happens when the threshold is not reached.
        WithdrawUtil.isReachWithdrawThreshold(amount) { isReached, cash, config ->
            val tag = WithdrawUtil.TAG
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isReached
            if (isReached) {
                val withdrawTimes = (config?.reachMinWithdrawTimes ?: 0) + 1
                WithdrawReporter.onThresholdReached(withdrawTimes, cash, config?.withdrawTimes ?: 0)
                DataCenter.instance.updateWithdrawTimes(withdrawTimes)
                DramaNetModel.instance.fetchByType(withdrawTimes)
            }
        }
    }

    /**
     * 预加载解锁成功后的插屏，符合版本条件时再预加载激励广告
     */
    fun preLoadUnLockSuccessAd(activity: Activity) {
        // Runs only when the cached or queried group allows it. The page is always preloaded with
        // the title text, and the center page is opened only when the current withdraw guide
        // version is neither code 9 nor code 10. That version is read synchronously from
        // DataCenter.
        isNeedShowUnLockSuccessSplashScreenAd { isOpen ->
            if (isOpen) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GroupTextConfig.resolveTitle()
                CPOnSPage.preload(activity, GroupTextConfig.resolveTitle())
                val version = DataCenter.instance.withdrawGuideVersion
                if (!UserUtil.isCode9(version) && !UserUtil.isCode10(version)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ACompareLoadCenter.instance.openPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                }
            }
        }
    }

    /**
     * The work happens in PauseCallback, once the operate mode is known.
     */
    fun preloadAOnPause(activity: Activity) {
        OperateModeUtil.getInstance().queryOperateMode(PauseCallback(activity, this))
    }

    fun reloadPageAd(activity: Activity) {
        // Preloads the page again with the title text; the nested page listeners call this after a
        // show or a failure.
        CPOnSPage.preload(activity, GroupTextConfig.resolveTitle())
    }

    fun reloadAd() {
        // Returns quietly when no host or activity is attached, so no reload happens after
        // destroy.
        val activity = host?.getActivity() ?: return
        preLoadUnLockSuccessAd(activity)
    }

    /**
     * 按暂停广告类型分别检查后预加载插屏
     */
    private inner class PauseCallback(
        private val activity: Activity,
        private val hpresenter: DramaPlayPresenter
    ) : (Int) -> Unit {
        /**
         * Mode 1 preloads only for code 1005, through PauseUnlockCallback. Mode 4 preloads unless
         * the code is 9 or 10, through PauseActionCallback. Other modes do nothing.
         */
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
            // Both pause paths preload the page with the action text rather than the title.
            if (hpresenter.needShowUnlockSuccessAd(eventCode)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GroupTextConfig.resolveAction()
                CPOnSPage.preload(activity, GroupTextConfig.resolveAction())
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
                CPOnSPage.preload(activity, GroupTextConfig.resolveAction())
            }
        }
    }

    private inner class UnlockShowKpaCallback(
        private val hpresenter: DramaPlayPresenter,
        private val activity: Activity
    ) : (Int) -> Unit {
        /**
         * Applies the same version check as PauseActionCallback, but preloads the page with the
         * title text.
         */
        override fun invoke(eventCode: Int) {
            if (hpresenter.needShowUnlockSuccessAd(eventCode)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + GroupTextConfig.resolveTitle()
                CPOnSPage.preload(activity, GroupTextConfig.resolveTitle())
            }
        }
    }

    private fun needShowUnlockSuccessAd(eventCode: Int): Boolean {
        // False only for codes 9 and 10; every other version allows the unlock-success ad.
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

        /**
         * The caller gets null and no retry is made.
         */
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
            // The caller already got null. The retry goes through reloadAd, which only prepares
            // the unlock-success ad and does nothing without a host.
            DelayedRunner.runOnMainThread { presenter.reloadAd() }
        }
    }

    /**
     * 插屏加载成功后立即展示，失败时通知外部并重新加载
     */
    class PageAdLoadListener(
        private val activity: Activity,
        private val listener: CPOnSPage.DramaAdapter,
        private val presenter: DramaPlayPresenter
    ) : CPOnSPage.DramaAdapter() {
        override fun onLoaded() {
            super.onLoaded()
            // Once loaded, the page starts right away, and a show listener wraps the outer adapter
            // so its events reach the caller.
            CPOnSPage.start(activity, GroupTextConfig.resolveTitle(), PageAdShowListener(listener, presenter, activity))
        }

        override fun onFailed(err: String?) {
            super.onFailed(err)
            // The outer adapter receives this adapter's drama before the failure, so it sees the
            // same ad object.
            listener.drama = drama
            listener.onFailed(err)
            DelayedRunner.runOnMainThread { presenter.reloadPageAd(activity) }
        }
    }

    /**
     * 插屏展示过程的回调转发给外部，展示或失败后重新加载下一个
     */
    class PageAdShowListener(
        private val listener: CPOnSPage.DramaAdapter,
        private val presenter: DramaPlayPresenter,
        private val activity: Activity
    ) : CPOnSPage.DramaAdapter() {
        /**
         * Each forwarded event first copies drama, so the outer adapter always reads the current
         * ad.
         */
        override fun onLoaded() {
            super.onLoaded()
            listener.drama = drama
            listener.onLoaded()
        }

        override fun onClosed() {
            super.onClosed()
            listener.drama = drama
            listener.onClosed()
        }

        override fun onFailed(err: String?) {
            super.onFailed(err)
            listener.drama = drama
            listener.onFailed(err)
            DelayedRunner.runOnMainThread { presenter.reloadPageAd(activity) }
        }

        override fun onAdShown() {
            super.onAdShown()
            // The show itself is not forwarded to the outer adapter; it only schedules the next
            // page preload.
            DelayedRunner.runOnMainThread { presenter.reloadPageAd(activity) }
        }
    }

    /**
     * Same value as getHost(), exposed as a property.
     */
    val hostPage: IDramaPlayView?
        get() = host

    /**
     * Sends its own query and applies only the progress packet, even when a radar packet is
     * present.
     */
    fun requestProgressRedpack() {
        DramaNetModel.instance.queryEarnProgressRedEnvelope { result ->
            result?.progressRedpack?.let { host?.applyProgressRedpackBean(it) }
        }
    }

    /**
     * Applies only the radar packet from its own query.
     */
    fun requestRadarRedpack() {
        DramaNetModel.instance.queryEarnProgressRedEnvelope { result ->
            result?.radarRedpack?.let { host?.applyRadarRedpackBean(it) }
        }
    }

    fun requestMovieTicketBalance() {
        // The balance values are ignored here; only the refresh inside DataCenter matters.
        DataCenter.instance.refreshMovieTicketBalance { _, _ -> }
    }

    /**
     * Each step is asynchronous or deduplicated on its own, so this order does not wait for any
     * load to finish.
     */
    fun preloadAd(activity: Activity) {
        preloadEarnAd()
        preloadRedEnvelopeAd()
        preloadUnLockShowKPA(activity)
        preloadAOnPause(activity)
    }

    fun initUserGroupTest(activity: Activity) {
        // The enabled flag is set again on each call from whether the user is in the test group.
        val manager = UserGroupTestManager.getLazyInstance().value
        manager.setEnabled(manager.isUserInTestGroup())
    }

    // A ticket in hand unlocks the episode, otherwise the host offers the unlock dialog
    fun useMovieTicket(episode: DramaItem.Episode, userBean: UserProfile?) {
        DataCenter.instance.refreshMovieTicketBalance { current, _ ->
            if (current > 0) {
                host?.canUserMovieTicket(episode, userBean)
            } else {
                host?.canNotUserMovieTicket(episode)
            }
        }
    }

    // the claim's answer (null when the video failed) goes to the packet's view, then the packet is asked for again
    fun receiveProgressRedpack(bean: ActivityReward, result: (String?) -> Unit) {
        watchRedEnvelopeAd(bean.activityType, bean.activityId, {}, { result(it); requestProgressRedpack() })
    }

    // A ticket awarded for the episode is spent on it: the balance is checked again before the episode opens
    fun unlockEpisode(episode: DramaItem.Episode, userBean: UserProfile?) {
        useMovieTicket(episode, userBean)
    }

    fun consumeMovieTicket(episode: DramaItem.Episode, userBean: UserProfile?) {
        useMovieTicket(episode, userBean)
    }

    // After an award the balance moved from beforeAwardBalance: check both withdraw thresholds against it
    fun syncBalance(beforeAwardBalance: Double) {
        checkWhetherReachWithdrawThreshold(beforeAwardBalance)
        checkWhetherReachAllWithdrawThreshold(beforeAwardBalance)
    }

    // The pause-ad callbacks' names for the checks above
    fun needShowAd(eventCode: Int): Boolean = needShowUnlockSuccessAd(eventCode)

    /**
     * Unlike showAOnPause, this skips the operate-mode and user-group checks and goes straight to
     * the cache check.
     */
    fun showAdDialog(activity: Activity) = showAOnPauseIfCached(activity)

    // The radar packet's ad: the loaded ad, or null when it fails to load
    fun loadRadarRedpackAd(callback: (AdController2?) -> Unit) {
        // With no worker, callback gets null at once and nothing is loaded.
        val worker = getPreloadAd() ?: return callback(null)
        worker.setAdListener(ResultCallback(callback, worker))
        worker.loadAd()
    }

    // An award in lottery modes: the balance view shows the new balance
    fun showAwardSuccess(beforeAwardBalance: Double) {
        (host?.getActivity() as? DramaPlayActivity)?.dramaBalanceView?.refresh()
    }

    // The movie-ticket balance refresh, as a callback to run now and later
    fun createRefreshingCallback(): () -> Unit = { requestMovieTicketBalance() }

    // A reward video watched for a locked episode: a movie ticket is added for it with the balance at hand, and the
    // page opens the episode (AddMovieTicketWithBalance -> AddMovieTicketCompleted -> addMovieTicketSuccess)
    fun updateEpisodeMovieTicket(drama: DramaItem, current: Int, unLockCurrent: Int) {
        // current and unLockCurrent are passed to the callback in swapped positions relative to
        // this method's parameters.
        DataCenter.instance.getBalanceInfo(AddMovieTicketWithBalance(drama, unLockCurrent, this, current))
    }
}
