/*
 * Hosts a short-drama player: lazyFetchData asks the presenter for a DramaItem by dramaId,
 * requestDramaDetailResult fills the header and bottom-bar labels and asks the presenter to build
 * the player, and requestDramaDetailResultDpWidget embeds the resulting DramaDetailView's
 * fragment. The listener from requestDramaDetailOnIGZDPDramaListener reacts to play, pause,
 * resume, seek, lock and ad events and keeps several shared clocks in step: startPlayTime,
 * startPlayTimeByRecord, cumulativeViewsMiss and currentViewFinishEpisode. These clocks save
 * playback progress through UsageStore and time viewDramaFinishRunnable. Pause and resume requests
 * arrive as PlayStateEvent over EventBus; a pause that comes before the widget exists is held in
 * needPauseVideo and applied on the next play.
 */
package com.syvetor.drama.play.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DebugConfig
import unnamed.DelayedRunner
import unnamed.DimenUtils
import unnamed.DownloadLogger
import unnamed.DramaAnalytics
import unnamed.DramaDetailListener
import unnamed.DramaDetailListener2
import unnamed.DramaDetailView
import unnamed.DramaItem
import unnamed.PlayStateEvent
import unnamed.ScriptInfo
import unnamed.StringDecoder
import unnamed.StringTruncator
import unnamed.UserProfile
import unnamed.UsageStore

@Route(path = "/Drama/CSJDramaPlayFragment")
@SuppressLint("UseRequireInsteadOfGet")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(),
        DramaDetailListener2 {
    /**
     * Null until requestDramaDetailResult gets a non-null item. It is also the key that
     * onBackground and onDestroyView pass to UsageStore.setAdCounter.
     */
    private var dramaItem: DramaItem? = null


    /**
     * Each lazy view lookup runs once against the fragment's current view and then keeps that
     * result. A first access while view is null stays null, and a recreated view is not looked up
     * again.
     */
    private val dramaTitle by lazy { view?.findViewById<TextView>(R.id.drama_title) }
    private val dramaEpisode by lazy { view?.findViewById<TextView>(R.id.drama_episode) }
    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView>(R.id.drama_episode_desc) }
    private val dramaStatus by lazy { view?.findViewById<TextView>(R.id.drama_status) }
    private val flBottom by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom) }
    private val selectEpisode by lazy { view?.findViewById<TextView>(R.id.select_episode) }
    private val flBottom2 by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom2) }
    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }
    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }
    private val selectEpisode2 by lazy { view?.findViewById<TextView>(R.id.select_episode2) }
    private val dramaEpisodeMoreMoney by lazy { view?.findViewById<TextView>(R.id.drama_episode_more_money) }
    val ivArrow by lazy { view?.findViewById<ImageView>(R.id.iv_arrow) }
    val topDramaEpisode by lazy { view?.findViewById<TextView>(R.id.top_drama_episode) }


    var gzDPWidget: DramaDetailView? = null
    /**
     * Resolved once when the fragment is constructed. onViewCreated uses them as the top margin
     * for ivArrow and topDramaEpisode.
     */
    val dp16 = DimenUtils.getPixelSize(R.dimen.gz_dp_16)
    val dp62 = DimenUtils.getPixelSize(R.dimen.gz_dp_62)

    /**
     * Set by onDPVideoPlayAd and used once by dramaRewardArrived, which then clears it, so each
     * stored callback gets at most one onDramaRewardArrived.
     */
    private var showAdIfNeededCallback: DramaDetailListener.RewardCallback? = null
    /**
     * Passed unchanged to presenter.requestDramaDetail in lazyFetchData.
     */
    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId: String = ""

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""


    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder = 0


    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""


    /**
     * When non-empty, the first resume sends one extra trackModuleEnter, unless a play has already
     * set callContinueEntrance. It is also copied into drama.localKey on every play.
     */
    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance = ""

    /**
     * Host callbacks for close, tap, load, play, pause, resume, unlock and completion. Every call
     * site checks it for null.
     */
    var dramaPlayCallBack: DramaPlayActivity.MovieTicketActionListener? = null

    /**
     * A pause that was asked for before gzDPWidget existed. onDPVideoPlay applies it, and
     * resumeVideo drops it.
     */
    private var needPauseVideo = false
    /**
     * Mark a pause or resume that came from pauseVideo or resumeVideo, so the matching player
     * callback sends browse or enter analytics once and then clears the flag.
     */
    private var passivePause = false
    private var passiveResume = false
    private var callContinueEntrance = false
    /**
     * elapsedRealtime of the latest play or resume. onDPVideoPause uses it to work out how much of
     * currentViewFinishEpisode has been used up.
     */
    private var startPlayTime = 0L
    private var endPlayTime = 0L
    /**
     * Milliseconds left before viewDramaFinishRunnable should run for the current episode. It is
     * cleared on each new play, reduced on pause and re-armed on resume.
     */
    internal var currentViewFinishEpisode: Long? = null
    internal var viewDramaFinishRunnable: Runnable? = null
    /**
     * Playback position in milliseconds, rebuilt from startPlayTimeByRecord. For example, with
     * startPlayTimeByRecord at 10000 and the app going to background at 25000, 15000 is added and
     * then stored with UsageStore.setAdCounter.
     */
    internal var cumulativeViewsMiss = 0L
    private var startPlayTimeByRecord = 0L
    /**
     * Makes the saved-position seek in onDPVideoPlay happen only on the first play of this
     * fragment instance.
     */
    private var needAutoJumpCumulativeViewsMiss = true
    /**
     * Episodes listed here pass onDPVideoLockCheck as unlocked, whatever drama.isEpisodeLocked
     * says.
     */
    internal val hasUnLockList = mutableListOf<DramaItem.Episode>()
    /**
     * Created on first use. resumeVideo removes every pending callback and message from it before
     * resuming.
     */
    private val videoStatusChangeHandler by lazy(VideoStatusChangeHandlerFactory)
    /**
     * Registered in onViewCreated and unregistered in onDestroyView. Only going to background
     * acts: it adds the time since startPlayTimeByRecord and saves the total.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
        }

        override fun onBackground(activity: Activity?) {
            cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
            UsageStore.setAdCounter(dramaItem, cumulativeViewsMiss)
        }
    }

    /**
     * Copied into the loaded item's localName, unless DataCenter holds a vipState whose localName
     * replaces it.
     */
    var sessionId: String = ""


    /**
     * With a widget present, pauses the embedded fragment and marks it hidden. passivePause lets
     * onDPVideoPause send browse analytics. Without a widget, only records that a pause is
     * pending.
     */
    private fun pauseVideo() {
        if (gzDPWidget != null) {
            passivePause = true
            needPauseVideo = false
            gzDPWidget?.fragment?.onPause()
            gzDPWidget?.fragment?.setUserVisibleHint(false)
        } else {
            needPauseVideo = true
        }
    }

    /**
     * Pending handler work is cleared first, so a queued status change cannot undo this resume.
     * The pending pause is dropped even when no widget exists yet.
     */
    private fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        if (gzDPWidget != null) {
            passiveResume = true
            gzDPWidget?.fragment?.onResume()
            gzDPWidget?.fragment?.setUserVisibleHint(true)
        }
        needPauseVideo = false
    }

    override fun closeOnClick() {
        if (dramaPlayCallBack != null) {
            dramaPlayCallBack!!.closeOnClick()
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_csj_fragment
    }

    /**
     * Listeners are removed before the widget is destroyed. The time played since
     * startPlayTimeByRecord is then saved, and a scheduled finish runnable is cancelled so it
     * cannot fire after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
        UsageStore.setAdCounter(dramaItem, cumulativeViewsMiss)
        viewDramaFinishRunnable?.let {
            DelayedRunner.cancel(it)
        }
    }


    /**
     * Only the detail request has an effect beyond logging. requestDramaDetailResult is the
     * override that receives the DramaItem or null.
     */
    override fun lazyFetchData() {
        DownloadLogger.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        DownloadLogger.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.requestDramaDetail(dramaId)
    }

    /**
     * Does nothing once the fragment is detached. episode.episodeIndex must be non-null, or the !!
     * throws. The widget jumps to that episode. A pending ad callback is completed and cleared,
     * with ticket-balance analytics built from userProfile or, when that is null, from dramaItem.
     * The embedded fragment is resumed in both cases.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, userProfile: UserProfile?) {
        if (isDetached) {
            return
        }

        gzDPWidget?.currentDramaIndex = episode.episodeIndex!!
        if (showAdIfNeededCallback != null) {
            if (userProfile != null) {
                DramaAnalytics.trackTicketBalance(
                    userProfile.userRank, moduleName, moduleOrder,
                    searchKeywords, userProfile
                )
            } else {
                DramaAnalytics.trackTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }
            showAdIfNeededCallback!!.onDramaRewardArrived()
            showAdIfNeededCallback = null
        }
        if (gzDPWidget != null) {
            gzDPWidget?.fragment?.onResume()
            gzDPWidget?.fragment?.setUserVisibleHint(true)
        }
    }

    override fun newBasePresenter(): CSJDramaPlayPresenter {
        return CSJDramaPlayPresenter(this)

    }

    /**
     * The user group picks which bottom bar to show. The height change is posted so it reads the
     * measured height: with the bar at 200px and gz_dp_16 at 48px, a visible navigation bar leaves
     * 152px.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UserUtil.needShowNewUserRedPocket { needRedPocket, userGroup ->
            val targetView = if (UserUtil.isCode1(userGroup) || UserUtil.isCode2(userGroup) || UserUtil.isCode3(userGroup)) {
                flBottom2
            } else {
                flBottom
            }
            if (targetView != null) {
                targetView.visibility = View.VISIBLE
                targetView.post {
                    activity?.let {
                        if (BarUtils.isNavBarVisible(it.window)) {
                            targetView.layoutParams.height = targetView.height - DimenUtils.getPixelSize(R.dimen.gz_dp_16)
                            targetView.requestLayout()
                        }
                    }

                }
            }

        }

        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        // Operate mode 5 moves both ivArrow and topDramaEpisode down by dp62. Otherwise only
        // ivArrow moves, to dp62 or dp16 depending on the lottery check. Each cast needs a
        // FrameLayout parent.
        OperateModeUtil.getCachedRealOperateMode().getOperateMode { operateMode ->
            if (operateMode == 5) {
                ivArrow?.let {
                    it.post {
                        (it.layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                        it.requestLayout()
                    }
                }

                topDramaEpisode?.let {
                    it.post {
                        (it.layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                        it.requestLayout()
                    }
                }
            } else {
                DataCenter.getInstance().checkLotteryAndLevelWithdraw { result, _ ->
                    if (result) {
                        ivArrow?.let {
                            it.post {
                                (it.layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                                it.requestLayout()
                            }
                        }
                    } else {
                        ivArrow?.let {
                            it.post {
                                (it.layoutParams as FrameLayout.LayoutParams).topMargin = dp16
                                it.requestLayout()
                            }
                        }
                    }
                }
            }
        }


        ivArrow?.run {
            setOnClickListener {
                closeOnClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        selectEpisode?.run {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        selectEpisode2?.run {
            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }


    }

    /**
     * Each listener is bound to one DramaItem, and these callbacks read and write that item's
     * gzdpDrama.currentIndex, localId and localKey.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(drama: DramaItem): DramaDetailListener {
        return object : DramaDetailListener() {
            /**
             * Stops the finish countdown and keeps what is left. For example, 30000 remaining with
             * 12000 played since startPlayTime leaves 18000 for the next resume.
             */
            override fun onDPVideoPause(map: Map<String, Any?>?) {
                super.onDPVideoPause(map)
                viewDramaFinishRunnable?.let {
                    DelayedRunner.cancel(it)
                }
                currentViewFinishEpisode?.let {
                    currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                }
                if (passivePause) {
                    DramaAnalytics.trackModuleBrowse(drama, moduleName, moduleOrder, searchKeywords)
                    passivePause = false
                }
                dramaPlayCallBack?.onVideoPause(drama.gzdpDrama.currentIndex)
            }

            /**
             * Restarts both clocks. A remaining time below zero runs the finish runnable at once;
             * zero or more posts it with that delay. Nothing is scheduled when either the runnable
             * or the remaining time is null.
             */
            override fun onDPVideoResume(map: Map<String, Any?>?) {
                super.onDPVideoResume(map)
                cumulativeViewsMiss = SystemClock.elapsedRealtime() - startPlayTimeByRecord
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()
                viewDramaFinishRunnable?.let {
                    currentViewFinishEpisode?.let { left ->
                        if (left < 0) {
                            it.run()
                        } else {
                            DelayedRunner.postDelayed(it, left)
                        }
                    }
                }
                if (passiveResume) {
                    DramaAnalytics.trackModuleEnter(drama, moduleName, moduleOrder, searchKeywords)
                    passiveResume = false
                }
                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    DramaAnalytics.trackModuleEnter(drama, moduleName, moduleOrder, searchKeywords)
                    callContinueEntrance = true
                }
                passivePause = false
                dramaPlayCallBack?.onVideoResume(drama.gzdpDrama.currentIndex)
            }

            /**
             * A missing or non-Int index throws inside the try, which leaves currentIndex as it
             * was. The episode labels are still rewritten from the same map entry.
             */
            override fun onDPVideoIndexChange(index: Int, map: Map<String, Any?>?) {
                super.onDPVideoIndexChange(index, map)
                viewDramaFinishRunnable?.let {
                    DelayedRunner.cancel(it)
                }
                if (drama.localId != null) {
                    DramaAnalytics.trackItemDetail(drama, moduleName, moduleOrder, searchKeywords)
                }
                if (map != null) {
                    try {
                        drama.gzdpDrama.currentIndex = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        if (drama.localId != null) {
                            DramaNotificationManagement.getInstance().observeNotifyState()
                        }
                    } catch (ignored: Exception) {
                    }
                    dramaEpisode?.text =
                        "" + map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                    topDramaEpisode?.text =
                        "" + map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] + ""
                }
            }

            /**
             * A failed index read is ignored, so the previous currentIndex is used for the
             * callbacks below.
             */
            override fun onDPVideoPlay(map: Map<String, Any?>?) {
                super.onDPVideoPlay(map)
                try {
                    drama.gzdpDrama.currentIndex = map!![StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                } catch (ignored: Exception) {
                }
                dramaPlayCallBack?.onVideoPlay(drama.gzdpDrama.currentIndex)
                callContinueEntrance = true
                cumulativeViewsMiss = 0L
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                // Restores the saved position only on first play, three seconds earlier than
                // stored. For example, 45000 saved seeks to 42000 and uses 42000 as the new
                // cumulativeViewsMiss. Users in the test group skip the seek, but the flag is
                // cleared either way.
                if (needAutoJumpCumulativeViewsMiss) {
                    val adCounter = UsageStore.getAdCounter(drama)
                    if (adCounter > 0 && !UserGroupTestManager.instance.isInTestGroup()) {
                        gzDPWidget?.apply {
                            seekTo(currentDramaIndex - 1, (adCounter - 3 * 1000))
                            cumulativeViewsMiss = (adCounter - 3 * 1000).toLong()
                            startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        }
                    }
                    needAutoJumpCumulativeViewsMiss = false
                }
                // Any countdown from the previous episode is dropped before localId takes the new
                // index.
                currentViewFinishEpisode = null
                viewDramaFinishRunnable?.let {
                    DelayedRunner.cancel(it)
                }
                startPlayTime = SystemClock.elapsedRealtime()
                var currentIndex = drama.gzdpDrama.currentIndex
                val scriptInfo = drama.gzdpDrama
                drama.localId = currentIndex
                drama.localKey = continueEntrance
                if (scriptInfo != null) {
                    DataCenter.getInstance().requestAd(drama, scriptInfo.scriptId, currentIndex, 1, scriptInfo.title, scriptInfo.type, 1,
                        PlayUnlockedEpisode(this@CSJDramaPlayFragment, drama, currentIndex),
                        PlayEpisodeOnMessage(this@CSJDramaPlayFragment, currentIndex))
                }
                // The finish-ratio request runs only when the map holds an Int index.
                if (map != null) {
                    try {
                        val index = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        DataCenter.getInstance().getViewFinishEpisodeRatio(
                            ViewProgressCallback(this@CSJDramaPlayFragment, index, drama, currentIndex)
                        )
                    } catch (ignored: Exception) {

                    }
                }
                // Applies a pause that arrived before the widget existed, now that playback has
                // really started.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }

            }

            /**
             * The reward callback is kept only when the index maps to a real episode, and the host
             * is then asked to unlock it. A bad index is swallowed and leaves any earlier callback
             * in place.
             */
            override fun onDPVideoPlayAd(scriptInfo: ScriptInfo?, callBack: DramaDetailListener.RewardCallback?, map: Map<String, Any?>?) {
                if (map != null) {
                    try {
                        val index = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        val episode = drama.getEpisode(index)
                        if (episode != null) {
                            showAdIfNeededCallback = callBack
                            dramaPlayCallBack?.onRewardUnlock(episode)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }

            /**
             * Episodes unlocked in this session win over the drama's own lock state.
             */
            override fun onDPVideoLockCheck(scriptInfo: ScriptInfo?, position: Int, map: Map<String, Any?>?): Boolean {
                hasUnLockList.forEach {
                    if (it?.episodeIndex == position) {
                        return false
                    }
                }
                return drama.isEpisodeLocked(position)
            }

            /**
             * The seek target becomes the new position baseline, with the clock restarted from
             * now.
             */
            override fun onDPVideoSeek(position: Int, seekTime: Long) {
                super.onDPVideoSeek(position, seekTime)
                cumulativeViewsMiss = seekTime
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }

            /**
             * Reports completion only on the last episode. For example, with totalCount 80, only
             * localId 80 calls onPlayComplete.
             */
            override fun onDPVideoComplete(map: Map<String, Any?>?) {
                super.onDPVideoComplete(map)
                var id = drama.localId
                val totalCount = drama.gzdpDrama.totalCount
                if (id != null && id == totalCount) {
                    dramaPlayCallBack?.onPlayComplete(drama)
                }
            }
        }
    }

    @SuppressLint("")
    override fun requestDramaDetailResult(dramaItem: DramaItem?) {
        DownloadLogger.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    + (dramaItem == null)
        )
        // With no item, a toast is shown and the screen is backed out. Debug builds show one extra
        // toast.
        if (dramaItem == null) {
            if (DebugConfig.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }
        dramaPlayCallBack?.onDramaLoaded(dramaItem)
        this.dramaItem = dramaItem
        dramaItem.localKey = dramaItem.localKey
        DownloadLogger.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (selectEpisode == null)
        )

        // Wires whichever select-episode button matches the user group. A click posts
        // PlayStateEvent(0), which pauses the video through videoStatusChange, and then opens the
        // episode dialog.
        UserUtil.needShowNewUserRedPocket { needRedPocket, userGroup ->
            var invokeView = if (UserUtil.isCode1(userGroup) || UserUtil.isCode2(userGroup) || UserUtil.isCode3(userGroup)) {
                selectEpisode2
            } else {
                selectEpisode
            }
            invokeView?.setOnClickListener {
                DramaAnalytics.trackModuleRefresh(dramaItem, moduleName, moduleOrder, searchKeywords)
                EventBus.getDefault().post(PlayStateEvent(0))
                val activity = activity
                if (activity != null) {
                    SelectEpisodeDialog.show(activity,
                        dramaItem,
                        DramaDetailLoadedHandler(this@CSJDramaPlayFragment, dramaItem),
                        DramaDetailFailedHandler(this@CSJDramaPlayFragment, dramaItem),
                        RequestDramaDetailResultTracker(dramaItem, this@CSJDramaPlayFragment))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // The title passes through StringTruncator with 15 before it is used in every label below.
        val title = StringTruncator.truncate(dramaItem.gzdpDrama.title, 15)
        dramaTitle?.run { text = title }
        // Status 0 chooses one label variant and any other status chooses the other. The same rule
        // applies to the description and total labels.
        dramaStatus?.run { text = if (dramaItem.gzdpDrama.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
        dramaEpisode?.run { text = "" + dramaItem.gzdpDrama.currentIndex + "" }
        topDramaEpisode?.run { text = "" + dramaItem.gzdpDrama.currentIndex + "" }
        dramaEpisodeDesc?.run {
            text = if (dramaItem.gzdpDrama.status == 0) {
                title + "" + dramaItem.gzdpDrama.totalCount + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                title + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.gzdpDrama.totalCount + ""
            }
        }
        dramaEpisodeTitle?.run { text = title }
        dramaEpisodeTotal?.run {
            text = if (dramaItem.gzdpDrama.status == 0) {
                dramaItem.gzdpDrama.totalCount.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.gzdpDrama.totalCount + ""
            }
        }
        // Shows totalCount times the balance, cut to an integer. For example, 80 episodes at 0.25
        // gives 20.
        DataCenter.getInstance().getEpisodeBalanceAward { balance ->
            dramaEpisodeMoreMoney?.run { text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem.gzdpDrama.totalCount * balance).toInt() + "" }
        }

        // The player is only created while a context is attached.
        context?.let {
            presenter.createDramaDetail(it, dramaItem)
        }
        // sessionId is the default. If DataCenter has a vipState, its localName replaces it and
        // DataCenter's listener is cleared.
        dramaItem.localName = sessionId
        if (DataCenter.getInstance().vipState != null) {
            this.dramaItem?.localName = DataCenter.getInstance().vipState?.localName
            DataCenter.getInstance().listener = null
        } else {
            this.dramaItem?.localName = dramaItem.localName
        }
        DataCenter.getInstance().selectedDrama = this.dramaItem
        DramaNotificationManagement.getInstance().observeUserState()
    }

    /**
     * The widget must be stored before its fragment is added, because pauseVideo, resumeVideo and
     * dramaRewardArrived all go through gzDPWidget. commitAllowingStateLoss lets the add go ahead
     * after state is saved. Taps on the container are forwarded to the host.
     */
    override fun requestDramaDetailResultDpWidget(dpWidget: DramaDetailView) {
        this.gzDPWidget = dpWidget
        dpWidget.fragment?.let {
            childFragmentManager.beginTransaction().add(R.id.fl_container, it, "").commitAllowingStateLoss()
        }
        view?.findViewById<CsjPlayView>(R.id.fl_container)?.tapCallback = Runnable {
            dramaPlayCallBack?.onTapCallback()
        }
    }


    /**
     * Needs both a loaded drama and a localId. It moves the widget back to localId and resumes,
     * clearing any pending pause.
     */
    fun setLastLockDramaIndex() {
        val scriptInfo: ScriptInfo? = dramaItem?.gzdpDrama
        val currentIndex: Int? = dramaItem?.localId
        if (scriptInfo != null && currentIndex != null) {
            gzDPWidget?.currentDramaIndex = currentIndex
            resumeVideo()

        }
    }

    /**
     * Delivered on the main thread and then posted again through DelayedRunner. State 0 pauses,
     * and every other state resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(i: PlayStateEvent) {
        DelayedRunner.post {
            if (i.state == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }

    }

}
