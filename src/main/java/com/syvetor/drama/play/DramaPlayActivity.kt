/*
 * Runs a short-drama play page. It reads routing extras into fields and embeds one of two play
 * fragments, chosen by dramaSourceType, giving it a shared MovieTicketActionListener and a fresh
 * session id. It also asks DramaPlayPresenter for red-packet, ticket-balance and ad data. Fragment
 * callbacks about locked episodes lead to presenter.useMovieTicket, and the IDramaPlayView
 * overrides that follow drive the loading dialog, the unlock and success dialogs and the slide-in
 * ticket banner. Red-packet scanning is paused and resumed from video events, app
 * foreground/background changes and red-packet view events through
 * DataCenter.fetchLevelWithdrawInfo. EventBus events, onResume and onNewIntent can replay a ticket
 * use with the episode and profile kept from the last successful use.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseDialog
import unnamed.DebugConfig
import unnamed.DramaAnalytics
import unnamed.DramaDetail
import unnamed.DramaItem
import unnamed.IDramaPlayView
import unnamed.ImmersionHelper
import unnamed.PlayStateEvent
import unnamed.ActivityReward
import unnamed.RadarRedpackBean
import unnamed.RequestUserMovieTicketEvent
import unnamed.SessionIdGenerator
import unnamed.ShowLoadingEvent
import unnamed.StringDecoder
import unnamed.TitleBarOptions
import unnamed.TubeInfo
import unnamed.ThreadUtils2
import unnamed.UserProfile
import unnamed.WithdrawGuideEvent

@SuppressLint("ResourceAsColor")
@Route(path = "/Drama/DramaPlayActivity")
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>() , IDramaPlayView {

    companion object {

        @JvmField
        val DRAMA_ID: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val FROM: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MODULE_ORDER: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val SEARCH_KEYWORDS: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val CONTINUE_ENTRANCE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val DRAMA_SOURCE_TYPE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Navigates to this page with drama id, module name, module order and keywords, plus a
         * fixed int 1 under a further key; with no source-type extra, dramaSourceType keeps its
         * default of 1.
         */
        fun startDrama(dramaId: String, moduleName: String, moduleOrder: Int, searchKeywords: String, context: Context) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 仅拼接，未使用
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moduleOrder + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1).navigation(context)
        }

        /**
         * Like startDrama, but also carries dramaSourceType. initDrama takes the CSJ fragment
         * branch only for the value 1, and every other value takes the KS branch.
         */
        fun startDramaWithType(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            dramaSourceType: Int,
            context: Context
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 仅拼接，未使用
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + moduleName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + moduleOrder + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaSourceType)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1).navigation(context)
        }

        /**
         * The TubeInfo travels through the DataCenter singleton rather than the intent, so it must
         * be stored before navigation; the route itself adds only a fixed int 2.
         */
        fun startKsDrama(context: Context, data: TubeInfo) {
            DataCenter.instance.setTubeInfo(data)
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2).navigation(context)
        }
    }

    /**
     * Defaults to an empty string when the extra is absent; onNewIntent compares it with
     * currentDramaId after reinjection.
     */
    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId: String = ""
    /**
     * The drama id the current fragment was built for, set at the start of initDrama; a differing
     * dramaId in onNewIntent triggers a full rebuild.
     */
    private var currentDramaId = ""

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    /**
     * The value 1 makes initDrama call dramaBalanceView.onEnter; in onNewIntent for the same
     * drama, it also replays the last ticket use.
     */
    @Autowired(name = "FROM")
    @JvmField
    var from: Int = 0

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    /**
     * Defaults to 1, so a launch without this extra goes to the CSJ fragment branch of initDrama.
     */
    @Autowired(name = "DRAMA_SOURCE_TYPE")
    @JvmField
    var dramaSourceType: Int = 1

    /**
     * Set by initDrama according to dramaSourceType; the methods below reach both fragments
     * through safe calls, so a null fragment simply receives nothing.
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    var ksDramaPlayFragment: KSDramaPlayFragment? = null
    /**
     * Regenerated on every initDrama and pushed to the fragment by initDramaPlayFragment.
     */
    private var sessionId = ""
    override fun getActivity(): Activity {
        return this
    }

    /**
     * The latest drama reported through onDramaLoaded; it stays null until the fragment reports
     * one, and analytics and the unlock dialog receive it as is.
     */
    var dramaItem: DramaItem? = null
    var flUseMovieTicketHideRunnable: Runnable? = null
    /**
     * The episode and profile of the last successful ticket use, stored by canUserMovieTicket.
     * onResume after a withdraw-guide event and onNewIntent with from == 1 replay
     * presenter.useMovieTicket with them, and only when both are non-null.
     */
    var isWithdrawGuideTest3CurrentEpisode: DramaItem.Episode? = null
    var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: UserProfile? = null
    /**
     * Read by requestUserMovieTicket, which does nothing while this is null; its rankDetail serves
     * as the episode.
     */
    var lastLockMovieTicketBalanceBean: UserProfile? = null
    var lastUnlockDramaDialog2ShowTrack50Data: DramaAnalytics.TrackData? = null
    /**
     * Holds the last popup track data built by unlockDramaDialogShow.
     */
    var lastUnlockDramaDialogShowTrack50Data: DramaAnalytics.TrackData? = null

    /**
     * Lazily bound views with !!. The first access must come after the content view is set, and a
     * layout without the id throws.
     */
    val flUseMovieTicket: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket)!! }
    val flUseMovieTicketCommonUser: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket_common_user)!! }
    val flUseMovieTicketLotteryAndLevelWithdrawUser: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket_lottery_and_level_withdraw_user)!! }
    val tvFlUseMovieTicketLotteryAndLevelWithdrawUser: TextView by lazy { findViewById<TextView>(R.id.tv_fl_use_movie_ticket_lottery_and_level_withdraw_user)!! }
    private val flUseMovieTicketCommonUser1: TextView by lazy { findViewById<TextView>(R.id.fl_use_movie_ticket_common_user_1)!! }
    private val flUseMovieTicketCommonUser2: TextView by lazy { findViewById<TextView>(R.id.fl_use_movie_ticket_common_user_2)!! }
    val flAni: FrameLayout by lazy { findViewById<FrameLayout>(R.id.fl_ani)!! }
    val dramaBalanceView: DramaBalanceView by lazy { findViewById<DramaBalanceView>(R.id.drama_balance_view)!! }

    /**
     * Set by the unlock dialog's member action. canUserMovieTicket opens the withdraw page once
     * and then clears it, and initDrama also clears it.
     */
    var whenCanUserMovieTicketGotoWithdrawPage = false

    //需要处理提现引导事件
    private var needDealWithdrawGuideEvent = false


    /**
     * Shown with a retry click by dramaRewardArrivedFail and hidden by onEpisodeUnlocked.
     */
    val ivDramaPlayLockEpisode: View by lazy { findViewById<View>(R.id.iv_drama_play_lock_episode)!! }

    //当前视频播放状态，-1无状态
    var onVideoStatus: Int = -1

    // 视播放回调
    private var dramaPlayCallBack: MovieTicketActionListener = object : MovieTicketActionListener {
        // Both fragments share this one listener. Video start and resume resume red-packet
        // scanning, while pause and stop pause it; the red-packet views also write 1 or 0 into
        // onVideoStatus.
        override fun onVideoStatusChanged(status: Int) {
            onVideoStatus = status
        }

        override fun closeOnClick() {
            onBackPressed()
        }

        // Inside this object the unqualified call binds to the object's own checkUseMovieTicket
        // override, so a locked episode goes through DramaPlayCallBack, not directly to the
        // activity method with the same name.
        override fun onEpisodeLocked(episode: DramaItem.Episode) {
            checkUseMovieTicket(episode)
        }

        override fun onVideoStart() {
            resumeScanRedPacked()
        }

        override fun onEpisodeSelected(index: Int) {
        }

        override fun onVideoPause() {
            pauseScanRedPacked()
        }

        override fun onPlayProgress(progress: Int) {
        }

        override fun onDramaLoaded(drama: DramaItem) {
            dramaItem = drama
        }

        override fun onEpisodeUnlocked(episode: DramaItem.Episode) {
            // Hides the lock icon that dramaRewardArrivedFail may have shown; onEpisodeRewarded
            // also ends here.
            ivDramaPlayLockEpisode.visibility = View.GONE
        }

        override fun onVideoResume() {
            resumeScanRedPacked()
        }

        override fun onVideoCompleted(index: Int) {
        }

        override fun onVideoStop() {
            pauseScanRedPacked()
        }

        override fun onDramaOver(drama: DramaItem) {
            // Each call builds a new DramaPlayCallBack bound to the activity, so this object keeps
            // no handler state between calls.
            DramaPlayCallBack(this@DramaPlayActivity).onDramaOver(drama)
        }

        // a locked or reward-unlocked episode: DramaPlayCallBack checks the member state, then the page's ticket check
        override fun checkUseMovieTicket(episode: DramaItem.Episode) = DramaPlayCallBack(this@DramaPlayActivity).checkUseMovieTicket(episode)

        // Also reached through the interface default onRewardUnlock.
        override fun showAdIfNeeded(episode: DramaItem.Episode) = DramaPlayCallBack(this@DramaPlayActivity).showAdIfNeeded(episode)

        // an episode watched to the threshold (its watch report answered): DramaPlayCallBack asks for the award after it
        override fun viewDrama1CallFinish(currentEpisodeNumber: Int) = DramaPlayCallBack(this@DramaPlayActivity).viewDrama1CallFinish(currentEpisodeNumber)
    }




    /**
     * Two red-packet views. onPause and onResume drive their animations, and onDestroy resets or
     * destroys them.
     */
    private val doubleItRedEnvelopeViewLargePayoutsModel: DoubleItRedEnvelopeView by lazy {
        findViewById<DoubleItRedEnvelopeView>(R.id.double_it_red_envelope_view_large_payouts_model)!!
    }
    private val doubleItRedEnvelopeViewLargeRebateModel: RadarRedPacketsView by lazy {
        findViewById<RadarRedPacketsView>(R.id.double_it_red_envelope_view_large_rebate_model)!!
    }
    /**
     * Views with a running slide animation. canUserMovieTicket adds a view and the end listener
     * removes it, so onDestroy can cancel whatever is still running.
     */
    private val animations = LinkedHashSet<View>()
    private val animationsHashMap = HashMap<View, AnimatorSet>()
    private var loadingV2DialogTitleNew = ""
    /**
     * One handler carries both the delayed show and the ellipsis loop, so
     * removeCallbacksAndMessages(null) in hideLoading stops both.
     */
    private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A separate handler for auto-hide, so that showLoading clearing its own handler does not
     * cancel a pending auto-hide.
     */
    val loadingV2DialogNoADHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val loadingV2Dialog: LoadingV2Dialog by lazy { LoadingV2Dialog(this) }

    //解锁短剧弹窗
    val unlockDramaDialog: UnlockDramaDialog by lazy { UnlockDramaDialog(this) }
    val unlockDramaDialog2: UnlockDramaDialog2 by lazy { UnlockDramaDialog2(this) }

    //使用电影券成功弹窗
    val successMovieTicketDramaDialog1: SuccessMovieTicketDramaDialog1 by lazy { SuccessMovieTicketDramaDialog1(this) }
    val successMovieTicketDramaDialog2: SuccessMovieTicketDramaDialog2 by lazy { SuccessMovieTicketDramaDialog2(this) }
    val successMovieTicketDramaDialog3: SuccessMovieTicketDramaDialog3 by lazy { SuccessMovieTicketDramaDialog3(this) }
    /**
     * The dialog most recently chosen by successMovieTicketDramaDialog according to operate mode.
     */
    var successMovieTicketDramaDialog: BaseDialog? = null
    val successMovieTicketDramaDialog5: SuccessMovieTicketDramaDialog5 by lazy { SuccessMovieTicketDramaDialog5(this) }
    //升级弹窗
    val upLevelDramaDialog: UpLevelDramaDialog by lazy { UpLevelDramaDialog(this) }
    /**
     * Built lazily once, so every run shows the same UpLevelDramaDialog instance.
     */
    val upLevelDramaDialogRunnable: Runnable by lazy { Runnable { upLevelDramaDialog.show() } }
    val dramaOverDramaDialog: DramaOverDramaDialog by lazy { DramaOverDramaDialog(this) }


    /**
     * Registered in initView and unregistered in onDestroy. It stops red-packet scanning while the
     * app is in the background and resumes it on return.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
            resumeScanRedPacked()
        }

        override fun onBackground(activity: Activity?) {
            pauseScanRedPacked()
        }
    }

    @SuppressLint("WrongViewCast", "")
    override fun initView() {
        // the @Autowired fields from the starting intent, by the injector ARouter.inject looks up by name
        `DramaPlayActivity$$ARouter$$Autowired`().inject(this)
        // The registration pairs with the unregister in onDestroy, and the three @Subscribe
        // methods below need it.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        initDrama()
    }

    /**
     * Builds the fragment, wires the listener, sends the startup requests and resets per-drama
     * flags. It runs from initView, and again from onNewIntent when the drama id changes.
     */
    private fun initDrama() {

        currentDramaId = dramaId

        sessionId = SessionIdGenerator.generate()

        // Source type 1 builds the CSJ fragment with all routing extras, and any other value
        // builds the KS fragment with only continueEntrance.
        if (dramaSourceType == 1) {
            // The route's navigation() returns the fragment instance; if the route resolved to
            // another type, the cast would throw.
            csjDramaPlayFragment =
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(DRAMA_ID, dramaId)
                    .withString(MODULE_NAME, moduleName)
                    .withInt(MODULE_ORDER, moduleOrder)
                    .withString(SEARCH_KEYWORDS, searchKeywords)
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as CSJDramaPlayFragment
            // The listener and session id are set before the commit, so the fragment has them when
            // it starts.
            initDramaPlayFragment()
            // replace swaps out any earlier fragment in the container. commitAllowingStateLoss
            // also lets this run when onNewIntent comes after state has been saved.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()

        } else {
            // The KS branch needs DataCenter's user config. Without it the page shows a toast,
            // leaves, and returns before any presenter request.
            if (DataCenter.instance.userConfig == null) {
                if (DebugConfig.isDebug()) ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                onBackPressed()
                return
            }
            ksDramaPlayFragment =
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as KSDramaPlayFragment
            initDramaPlayFragment()
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()


        }
        // Startup requests; the red-packet results come back through applyProgressRedpackBean and
        // applyRadarRedpackBean.
        presenter.requestProgressRedpack()
        presenter.requestRadarRedpack()
        presenter.requestMovieTicketBalance()
        if (from == 1) {
            dramaBalanceView.onEnter()
        }
        presenter.preloadAd(this)

        presenter.initUserGroupTest(this)
        flUseMovieTicketCommonUser1.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        flUseMovieTicketCommonUser2.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // These flags are reset so that a rebuild from onNewIntent does not inherit a pending
        // withdraw jump, a guide replay or a stale video status.
        whenCanUserMovieTicketGotoWithdrawPage = false
        needDealWithdrawGuideEvent = false
        onVideoStatus = -1
    }

    /**
     * Both fragments get the calls through safe calls. onNewIntent calls this again for the same
     * drama to rewire an existing fragment.
     */
    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId

        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }


    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }


    /**
     * The loading dialog appears only after 300ms, and it stays until a view method such as
     * canUserMovieTicket or canNotUserMovieTicket calls hideLoading. A null profile is passed
     * here, unlike the replays, which pass the stored one.
     */
    fun checkUseMovieTicket(episode: DramaItem.Episode) {
        showLoading("")
        presenter.useMovieTicket(episode, null)
    }

    fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        // When a KS fragment exists, the failure goes to it and the method returns at once; the
        // branch below runs only without one.
        ksDramaPlayFragment?.apply {
            dramaRewardArrivedFail(episode)
            return
        }
        // Users in the matched test group get the lock icon, whose click retries the ticket use;
        // other users have the CSJ fragment mark its last locked index.
        if (UserGroupTestManager.instance.matchesGroupTag()){
            ivDramaPlayLockEpisode.visibility = View.VISIBLE
            ivDramaPlayLockEpisode.setOnClickListener {
                checkUseMovieTicket(episode)
            }

            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        }else{
            csjDramaPlayFragment?.setLastLockDramaIndex()
        }

    }


    fun dramaRewardArrived(episode: DramaItem.Episode, userBean: UserProfile?) {
        // Both fragments are notified, and a null one is skipped.
        csjDramaPlayFragment?.dramaRewardArrived(episode, userBean)
        ksDramaPlayFragment?.dramaRewardArrived(episode, userBean)
    }

    fun hideLoading() {
        // Pending delayed shows and the ellipsis loop are dropped before dismissing. Any exception
        // here is swallowed, so a failed dismiss does not propagate.
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Showing is delayed by 300ms. If hideLoading runs first, for example when an answer arrives
     * after 200ms, the dialog never appears.
     */
    fun showLoading(hint: String) {
        try {
            loadingV2Dialog.setHint(hint)
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300L)
        } catch (e: Exception) {
        }
    }

    /**
     * With showLoading's 300ms delay and this 1000ms hide, the dialog is visible for about 700ms.
     */
    fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({ hideLoading() }, 1000L)
    }

    /**
     * Starts the self-rescheduling ellipsis loop from the decoded start text; the loop runs until
     * hideLoading or onDestroy clears the handler.
     */
    fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    // 每 300ms 刷新一次加载提示的省略号动画
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            // When the hint contains the decoded marker, it resets to the decoded start text;
            // otherwise one dot is appended. The cycle length therefore follows from those two
            // strings.
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew = loadingV2DialogTitleNew + "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            // The loop reschedules itself and shows the dialog on every tick; only
            // removeCallbacksAndMessages on this handler ends it.
            loadingV2DialogTitle()
        }, 300L)
    }

    /**
     * Operate mode picks the success dialog: 2, 3 and 5 map to dialogs 2, 3 and 5, and any other
     * mode, for example 4, falls back to dialog 1. The choice is stored, then handed to the
     * callback whenever checkOperateMode answers.
     */
    fun successMovieTicketDramaDialog(callback: (BaseDialog) -> Unit) {
        OperateModeUtil.instance.checkOperateMode { mode ->
            val dialog: BaseDialog = when (mode) {
                2 -> successMovieTicketDramaDialog2
                3 -> successMovieTicketDramaDialog3
                5 -> successMovieTicketDramaDialog5
                else -> successMovieTicketDramaDialog1
            }
            successMovieTicketDramaDialog = dialog
            callback(dialog)
        }
    }

    fun unlockDramaDialogShow(episode: DramaItem.Episode) {
        val trackData = DramaAnalytics.TrackData()
        val group: Int? = DataCenter.instance.getUserGroup()
        trackData.dramaItem = dramaItem
        trackData.moduleName = moduleName
        trackData.moduleOrder = moduleOrder
        trackData.searchKeywords = searchKeywords
        trackData.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A null group counts as 1, giving 2; group 3 gives 4.
        trackData.popCount = (group ?: 1) + 1
        lastUnlockDramaDialogShowTrack50Data = trackData
        DramaAnalytics.trackPopupData(trackData)
        // Style 1 is used only when there is no KS fragment and the user is not in the matched
        // test group; every other case uses style 2.
        if (ksDramaPlayFragment == null && !UserGroupTestManager.instance.matchesGroupTag()) {
            unlockDramaDialog.show(dramaItem, episode, 1)
        } else {
            unlockDramaDialog.show(dramaItem, episode, 2)
        }
    }

    fun withdrawGuideTest8ShowGuide(): Boolean {
        val group = DataCenter.instance.getUserGroup()
        val userType = DataCenter.instance.withdrawGuideVersion
        // True only when the withdraw guide version passes isCodeWithdrawGuide and the group is
        // exactly 1; a null group gives false.
        return UserUtil.isCodeWithdrawGuide(userType) && group == 1
    }

    //lifecycle
    override fun onPause() {
        super.onPause()
        // The payouts view gets startCirqueAnimation here and playCirque in onResume, while the
        // rebate view is paused and later resumed.
        doubleItRedEnvelopeViewLargePayoutsModel.startCirqueAnimation()
        doubleItRedEnvelopeViewLargeRebateModel.pauseCirque()
    }

    override fun onResume() {
        super.onResume()
        dramaBalanceView.refresh()
        doubleItRedEnvelopeViewLargePayoutsModel.playCirque()
        doubleItRedEnvelopeViewLargeRebateModel.resumeCirque()
        // A WithdrawGuideEvent received while the page was away is handled once on return. The
        // page posts PlayStateEvent(1) and replays the last ticket use when both saved values
        // exist.
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            dramaBalanceView.onEnter()
            EventBus.getDefault().post(PlayStateEvent(1))
            val episode = isWithdrawGuideTest3CurrentEpisode
            val userBean = isWithdrawGuideTest3CurrentMovieTicketBalanceBean
            if (episode != null && userBean != null) {
                presenter.useMovieTicket(episode, userBean)
            }
        }
    }
    fun pauseScanRedPacked() {
        // Both scan toggles go through fetchLevelWithdrawInfo, with the action object deciding
        // what to do with the fetched info.
        DataCenter.instance.fetchLevelWithdrawInfo(PauseScanRedPacketsAction)
    }
    fun resumeScanRedPacked() {
        DataCenter.instance.fetchLevelWithdrawInfo(ResumeScanCallback)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // the new intent's drama, read as at the start
        intent?.let { setIntent(it) }
        `DramaPlayActivity$$ARouter$$Autowired`().inject(this)
        // A different drama rebuilds everything through initDrama. The same drama keeps the
        // existing fragment and only rewires it, and with from == 1 it repeats the balance entry
        // and the ticket replay done in onResume.
        if (currentDramaId != dramaId){
            initDrama()
        }else{
            initDramaPlayFragment()
            if (from == 1) {
                dramaBalanceView.onEnter()
                EventBus.getDefault().post(PlayStateEvent(1))
                val episode = isWithdrawGuideTest3CurrentEpisode
                val userBean = isWithdrawGuideTest3CurrentMovieTicketBalanceBean
                if (episode != null && userBean != null) {
                    presenter.useMovieTicket(episode, userBean)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The balance view may consume back first. closeOnClick, the rebate view's back listener
        // and the missing-config path in initDrama all come through here.
        if (dramaBalanceView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Teardown order: stop app-status callbacks, send the popup analytics, cancel slide
        // animations and clear the animation layer, release the red-packet views, leave EventBus
        // and drop the pending loading tasks, and only then call super.
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        DramaAnalytics.trackPopupName(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        animations.forEach { it.animate()?.cancel() }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.reset()
        doubleItRedEnvelopeViewLargeRebateModel.destroy()
        EventBus.getDefault().unregister(this)
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initBeforeContentView() {
        super.initBeforeContentView()
        // Runs before the content view is set. It makes the page immersive with a hidden status
        // bar and a black navigation bar, and keeps the screen on during playback.
        ImmersionHelper.init(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun statusBarColor() = statusBarMColor()

    override fun statusBarMColor() = R.color.color_000000

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    override fun addMovieTicketSuccess(userBean: UserProfile, code: Int, episode: DramaItem.Episode) {
        // On success the page hides loading, resumes scanning and tells the fragments the episode
        // is unlocked. Then it fetches level-withdraw info with a callback that carries the
        // profile and episode.
        hideLoading()
        run {
            resumeScanRedPacked()
            dramaRewardArrived(episode, userBean)
            DataCenter.instance.fetchLevelWithdrawInfo(AddMovieTicketSuccessCallback(userBean, this, episode))
        }
    }

    override fun addMovieTicketByOverSuccess(userBean: UserProfile, code: Int) {
        // Marks the finish award as received, posts PlayStateEvent(0), and shows the mode-chosen
        // success dialog only after the ticket balance refresh answers.
        dramaItem?.receiveFinishAwardNo = 1
        EventBus.getDefault().post(PlayStateEvent(0))
        DataCenter.instance.refreshMovieTicketBalance { _, _ ->
            successMovieTicketDramaDialog { dialog -> dialog.show(userBean) }
        }
    }

    override fun addMovieTicketError(
        message: String,
        code: Int,
        episode: DramaItem.Episode
    ) {
        //领取失败
        dramaRewardArrivedFail(episode)
    }

    override fun applyProgressRedpackBean(bean: ActivityReward) {
        // Posted to the main thread, so the view setters run there whatever thread the presenter
        // calls from. The listeners are wired before bindRedEnvelope, so they are in place when
        // binding triggers them.
        ThreadUtils2.postToMain {
            doubleItRedEnvelopeViewLargePayoutsModel.setOnShowLoadingListener { showLoadingWithAni() }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnReceiveListener { presenter.receiveProgressRedpack(bean, it) }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnHideLoadingListener { hideLoading() }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnAutoHideLoadingListener { hint -> showLoadingAutoHide(hint) }
            // The red-packet views report pause as onVideoStatus 1 and resume as 0, against the
            // initial -1.
            doubleItRedEnvelopeViewLargePayoutsModel.setOnPauseVideoListener { onVideoStatus = 1 }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnResumeVideoListener { onVideoStatus = 0 }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnPauseScanListener { pauseScanRedPacked() }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnResumeScanListener { resumeScanRedPacked() }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnBalanceChangedListener { dramaBalanceView.refresh() }
            doubleItRedEnvelopeViewLargePayoutsModel.setOnWithdrawListener { DramaRouterPath.jumpToWithDraw(this) }
            doubleItRedEnvelopeViewLargePayoutsModel.bindRedEnvelope(bean)
        }
    }

    override fun applyRadarRedpackBean(bean: RadarRedpackBean) {
        // Same main-thread posting as for the payouts view. The receive, cirque and balance
        // callbacks are named classes that take this activity and, for receiving, the bean.
        ThreadUtils2.postToMain {
            doubleItRedEnvelopeViewLargeRebateModel.setOnShowLoadingListener { showLoadingWithAni() }
            doubleItRedEnvelopeViewLargeRebateModel.setOnHideLoadingListener { hideLoading() }
            doubleItRedEnvelopeViewLargeRebateModel.setOnAutoHideLoadingListener { hint -> showLoadingAutoHide(hint) }
            doubleItRedEnvelopeViewLargeRebateModel.setOnReceiveListener(ApplyRadarRedpackBeanLambda4(this, bean))
            doubleItRedEnvelopeViewLargeRebateModel.cirqueStarter = ApplyRadarRedpackBeanLambda3(this)
            doubleItRedEnvelopeViewLargeRebateModel.onBalanceCallback = ApplyRadarRedpackBeanLambda1(this)
            doubleItRedEnvelopeViewLargeRebateModel.setOnPauseVideoListener { onVideoStatus = 1 }
            doubleItRedEnvelopeViewLargeRebateModel.setOnResumeVideoListener { onVideoStatus = 0 }
            doubleItRedEnvelopeViewLargeRebateModel.setOnPauseScanListener { pauseScanRedPacked() }
            doubleItRedEnvelopeViewLargeRebateModel.setOnResumeScanListener { resumeScanRedPacked() }
            doubleItRedEnvelopeViewLargeRebateModel.setOnBalanceChangedListener { dramaBalanceView.refresh() }
            doubleItRedEnvelopeViewLargeRebateModel.setOnWithdrawListener { DramaRouterPath.jumpToWithDraw(this) }
            doubleItRedEnvelopeViewLargeRebateModel.setOnAdShowListener { pauseScanRedPacked() }
            doubleItRedEnvelopeViewLargeRebateModel.setOnAdCloseListener { resumeScanRedPacked() }
            doubleItRedEnvelopeViewLargeRebateModel.setOnDialogShowListener { pauseScanRedPacked() }
            doubleItRedEnvelopeViewLargeRebateModel.setOnDialogDismissListener { resumeScanRedPacked() }
            // The level-up callback runs the shared runnable, which shows the one lazily built
            // UpLevelDramaDialog.
            doubleItRedEnvelopeViewLargeRebateModel.setOnUpLevelListener { upLevelDramaDialogRunnable.run() }
            doubleItRedEnvelopeViewLargeRebateModel.setOnRefreshListener { presenter.requestRadarRedpack() }
            doubleItRedEnvelopeViewLargeRebateModel.setOnBackListener { onBackPressed() }
            doubleItRedEnvelopeViewLargeRebateModel.setOnCloseListener { resumeScanRedPacked() }
            doubleItRedEnvelopeViewLargeRebateModel.bindActivityInfo(bean)
        }
    }

    /**
     * The three dialog actions are set before the dialog opens, which happens later through
     * CanNotUserMovieTicketCallback after the unlock config and member status arrive. Scanning is
     * paused for the whole flow, and the close action resumes it.
     */
    override fun canNotUserMovieTicket(episode: DramaItem.Episode) {
        EventBus.getDefault().post(PlayStateEvent(0))
        hideLoading()
        unlockDramaDialog.openRunnable = Runnable {
            // The open action loads user statistics, then checks the withdraw-guide test group
            // with a callback that holds the data, the activity and the episode.
            DataCenter.instance.requestUserStatisticalData { UserUtil.instance.isWithdrawGuideTestGroup(TicketCheckCallback(it, this, episode)) }
        }
        unlockDramaDialog.gotoMemberRunnable = Runnable {
            // The member action marks that a later successful ticket use should open the withdraw
            // page, then retries the ticket use.
            whenCanUserMovieTicketGotoWithdrawPage = true
            checkUseMovieTicket(episode)
        }
        unlockDramaDialog.closeRunnable = Runnable {
            // Closing refreshes user info first, and only then resumes scanning and runs the
            // failure path for the episode.
            DataCenter.instance.refreshUserInfo {
                resumeScanRedPacked()
                dramaRewardArrivedFail(episode)
            }
        }
        pauseScanRedPacked()
        DataCenter.instance.requestUnlockConfig { DataCenter.instance.fetchMemberStatus(CanNotUserMovieTicketCallback(this, episode)) }
    }

    override fun canUserMovieTicket(episode: DramaItem.Episode, userBean: UserProfile?) {
        hideLoading()
        dramaRewardArrived(episode, userBean)
        // The withdraw page opens at most once per flag setting, because the flag is cleared right
        // after.
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRouterPath.jumpToWithDraw(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false
        run {
            resumeScanRedPacked()
            // Kept for the replays in onResume, onNewIntent and the withdraw-guide flow.
            isWithdrawGuideTest3CurrentEpisode = episode
            isWithdrawGuideTest3CurrentMovieTicketBalanceBean = userBean
        }
        // The banner is tracked while sliding so onDestroy can cancel it. The cancel first stops
        // any earlier slide before it animates to translationY 0 over 300ms.
        animations.add(flUseMovieTicket)
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0.0f).setDuration(300L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animations.remove(flUseMovieTicket)
                }
            }).start()
    }

    override fun receiveAward1Success(amount: Int, data: DramaDetail) {
        // Builds a profile from the award detail and marks it fromAward, so the success dialogs
        // can tell an award from a ticket use.
        val userBean = UserProfile()
        userBean.token = data.token
        userBean.movieTicketCount = data.movieTicketCount
        userBean.movieTicketBalance = data.movieTicketBalance
        userBean.cashBalance = data.cashBalance
        userBean.rewardAmount = data.rewardAmount
        userBean.level = data.level
        userBean.levelProgress = data.levelProgress
        userBean.withdrawAmount = data.withdrawAmount
        userBean.lotteryCount = data.lotteryCount
        userBean.unlockCount = data.unlockCount
        userBean.fromAward = true
        // the awarded drama (ReceiveAwardDetailCallback sets it), which the success dialogs read
        userBean.userRank = data.userRank
        // The chosen dialog is stored again here, then AwardDialogCallback receives it together
        // with the built profile.
        successMovieTicketDramaDialog { dialog ->
            successMovieTicketDramaDialog = dialog
            AwardDialogCallback(userBean, this).invoke(dialog)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestUserMovieTicket(event: RequestUserMovieTicketEvent) {
        // Posts PlayStateEvent(1) before retrying with the last lock-time profile; nothing is
        // retried while that profile is null.
        EventBus.getDefault().post(PlayStateEvent(1))
        val userBean = lastLockMovieTicketBalanceBean
        if (userBean != null) {
            presenter.useMovieTicket(userBean.rankDetail, userBean)
        }
    }

    override fun showAOnPause(adPositionDramaPauseVideoSplashScreen: String) {
        // Opens a full-screen ad page for the given position and hides any loading dialog when the
        // ad closes.
        CPOnSPage.start(this, adPositionDramaPauseVideoSplashScreen, object : CPOnSPage.DramaAdapter() {
            override fun onAdClosed() {
                hideLoading()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(event: ShowLoadingEvent) {
        // Only type -1 is handled, as an auto-hiding loading hint; other types are ignored here.
        if (event.type == -1) {
            showLoadingAutoHide(event.hint)
        }
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(event: WithdrawGuideEvent) {
        // Only a flag is set here; the guide work waits for the next onResume, so it runs once the
        // user is back on this page.
        needDealWithdrawGuideEvent = true
    }

    // the play fragments' listener (CSJ/KS fragments name it MovieTicketActionListener); their own event names lead
    // to the events below
    interface MovieTicketActionListener {
        fun onVideoStatusChanged(status: Int)

        fun closeOnClick()

        fun onEpisodeLocked(episode: DramaItem.Episode)

        fun onVideoStart()

        fun onEpisodeSelected(index: Int)

        fun onVideoPause()

        fun onPlayProgress(progress: Int)

        fun onDramaLoaded(drama: DramaItem)

        fun onEpisodeUnlocked(episode: DramaItem.Episode)

        fun onVideoResume()

        fun onVideoCompleted(index: Int)

        fun onVideoStop()

        fun onDramaOver(drama: DramaItem)

        /**
         * These overloads and aliases default to the base events, and any index argument is
         * ignored, so a fragment may call either name.
         */
        fun onVideoPause(index: Int) = onVideoPause()

        fun onVideoResume(index: Int) = onVideoResume()

        fun onVideoPlay(index: Int) = onVideoStart()

        fun onRewardUnlock(episode: DramaItem.Episode) = showAdIfNeeded(episode)

        /**
         * Builds an Episode from the index with a false flag and reports it as unlocked, which
         * hides the lock icon in this activity's listener.
         */
        fun onEpisodeRewarded(index: Int) = onEpisodeUnlocked(DramaItem.Episode.create(index, false))

        fun onPlayComplete(drama: DramaItem) = onDramaOver(drama)

        fun onDramaUpdated(drama: DramaItem) = onDramaLoaded(drama)

        /**
         * These defaults do nothing unless the implementer overrides them; the activity's listener
         * overrides viewDrama1CallFinish, showAdIfNeeded and checkUseMovieTicket.
         */
        fun onTapCallback() {}

        fun onDetailLoaded() {}

        fun onDetailError() {}

        // the events the DramaPlayCallBack class handles under its own names
        fun onVideoStarted(currentEpisodeNumber: Int) {}

        fun onVideoPlaying(currentEpisodeNumber: Int) {}

        fun setDramaItem(dramaItem: DramaItem) {}

        fun viewDrama1CallFinish(currentEpisodeNumber: Int) {}

        fun showAdIfNeeded(episode: DramaItem.Episode) {}

        fun checkUseMovieTicket(episode: DramaItem.Episode) {}

        fun onRedPacketScanResume() {}

        fun onRedPacketScanContinue() {}

        fun onRedPacketScanPause() {}

        /**
         * This Int overload is a no-op by default, unlike the Episode overload, which the
         * activity's listener handles.
         */
        fun onEpisodeLocked(nextEpisodeNumber: Int) {}
    }
}
