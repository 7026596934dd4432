/*
 * Shows a full-screen tip that pages through recommended dramas for a new user and lets them pick
 * one, or wait out a countdown. It then either opens the player directly or first requests an ad,
 * reporting each step to a TipListener. Assigning tipListener starts loading: recommendation
 * configs come from DataCenter, then matching DramaItem records are fetched by id, and
 * bindDramaList wires a ViewPager2 with a scaling transformer and an adapter. currentPosition is
 * shared by the page callback, item clicks, the countdown and goToWatch, and picks the drama that
 * is tracked and played. RxJava timers for the countdown and the loading dialog are released on
 * detach.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdController2
import unnamed.AdRequest2
import unnamed.DimenUtils
import unnamed.DramaAnalytics
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.MediaLoader
import unnamed.StringDecoder
import unnamed.UserInfo3.ConfigInfo.RecommendDramaConfig

class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Callbacks for the host that shows this view; onFinish can arrive after an empty load, after
     * a successful ad request, or at the end of goToWatch.
     */
    interface TipListener {
        /**
         * Called from goToWatch only when the drama source type is not 1, in place of starting the
         * player.
         */
        fun onClose()

        //确认观看点击了，在onFinish之前弹起
        fun onItemClicked()

        /**
         * Called from bindDramaList once the pager and its adapter are set up, before the show is
         * tracked.
         */
        fun onItemsLoaded(view: View)

        //结束，移除，继续播放的回调,全部都会回调
        fun onFinish(view: View, dataLoaded: Boolean)

        //倒计时结束，有广告是显示广告
        fun onCountdownFinished()
    }

    /**
     * Set from the guide version code in init; checkBtnTimeOut reads it to decide whether the
     * confirm button shows a countdown.
     */
    private var timeOutMode = false
    /**
     * Seconds taken from the fast ad config's autoPlayDramaSec; kept as a double and truncated
     * only when shown, so 5.7 is displayed as 5.
     */
    private var countdownSeconds = 0.0
    private val titleLayoutFirst: TextView? by lazy {
        rootView.findViewById<TextView>(R.id.drama_new_user_tip_title_cl1)
    }
    /**
     * Guards the ad request in showDrama so a second tap while one is loading does not start
     * another; cleared again by resetLoading.
     */
    private var dataLoading = AtomicBoolean(false)
    /**
     * Configs backing the pager; getItemCount uses this list, so it sets the number of pages.
     */
    private var newUserItems: MutableList<RecommendDramaConfig> = mutableListOf()
    /**
     * Drama records read by the same pager position as newUserItems; it may hold fewer entries,
     * which is why every read checks the index first.
     */
    private var dramaList: MutableList<DramaItem?> = mutableListOf()
    /**
     * Page shown first; stays 1 unless a config has center == 1, so with no centred config the
     * pager opens on the second page.
     */
    private var startPosition = 1
    private lateinit var rootView: View
    /**
     * Holds the 500 ms timer that delays the loading dialog; disposing it before it fires keeps
     * the dialog from appearing.
     */
    private var delayDisposable: Disposable? = null
    private var adSession: AdController2? = null

    /**
     * Holds either the per-second countdown interval or the auto-play timer from showDrama, so
     * stopCountdown cancels whichever is running.
     */
    private var countdownDisposable: Disposable? = null
    private val tipRootLayout: ViewGroup? by lazy {
        rootView.findViewById<ViewGroup>(R.id.tip_root_cl)
    }
    private val viewPager: ViewPager2? by lazy {
        rootView.findViewById<ViewPager2>(R.id.view_pager)
    }
    private val freeGetBtnLayout: View? by lazy {
        rootView.findViewById<View>(R.id.free_get_btn_cl)
    }
    private val timeOutTv: TextView? by lazy {
        rootView.findViewById<TextView>(R.id.free_get_btn_time_out_tv)
    }
    private val freeGetTv: TextView? by lazy {
        rootView.findViewById<TextView>(R.id.free_get_tv)
    }
    /**
     * Assigning a listener starts loading when no configs are held yet; if configs are already
     * loaded, the listener is told right away through onFinish with false.
     */
    var tipListener: TipListener? = null
        set(value) {
            field = value
            if (newUserItems.isEmpty()) {
                requestDramaList()
            } else {
                notifyTipListener(false)
            }
        }
    /**
     * Lets the first onPageSelected after setup pass without click tracking, so only later,
     * user-driven page changes are reported as clicks.
     */
    private var adPending = true
    private var loadingDialog: CoverPageLoadingDialog? = null
    private var pagerRecyclerView: RecyclerView? = null
    private var pagerAdapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    /**
     * Index of the selected page; changed by onPageSelected and by tapping an item, and read by
     * every tracking call and by goToWatch.
     */
    private var currentPosition = 0
    private val videoIconView: ImageView? by lazy {
        rootView.findViewById<ImageView>(R.id.video_icon_iv)
    }
    private val titleLayout: ViewGroup? by lazy {
        rootView.findViewById<ViewGroup>(R.id.drama_new_user_tip_title_cl)
    }

    init {
        // With attachToRoot true the inflater returns this FrameLayout, so the lazy view lookups
        // below search its inflated children; none of them may be touched before this assignment.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)
        freeGetTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        titleLayoutFirst?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // 拦截点击事件
        tipRootLayout?.setOnClickListener {}
        // Source type 1 only triggers a guide version fetch with an empty callback; any other type
        // replaces the button text.
        DataCenter.getInstance().getDramaSourceType { sourceType ->
            if (sourceType == 1) {
                DataCenter.getInstance().fetchWithdrawGuideVersion { }
            } else {
                freeGetTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        // A 1004 guide code switches on countdown mode and the alternate title background; every
        // other code turns it off and keeps the default background.
        DataCenter.getInstance().fetchWithdrawGuideVersion {
            if (UserUtil.isCode1004(it)) {
                setTimeOutMode(true)
                titleLayout?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg2)
            } else {
                setTimeOutMode(false)
                titleLayout?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
            }
        }
        // The video icon is visible exactly when checkNeedAd reports true, which is the case that
        // routes a confirm into showDrama.
        checkNeedAd { vip ->
            if (vip) {
                videoIconView?.visibility = VISIBLE
            } else {
                videoIconView?.visibility = GONE
            }
        }
        // The confirm button stops the countdown first, so the timer cannot also route the user
        // after a manual choice, then tracks the pick with a 1-based rank and routes it through
        // checkNeedAd.
        freeGetBtnLayout?.setOnClickListener {
            stopCountdown()
            tipListener?.onItemClicked()
            // dramaList can be shorter than the pager, so an out-of-range position is tracked with
            // a null item.
            val dramaItem: DramaItem? = if (currentPosition < dramaList.size) {
                dramaList[currentPosition]
            } else {
                null
            }
            DramaAnalytics.trackPopupDialog(
                dramaItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                currentPosition + 1, "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.trackPopupClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dramaItem
            )
            checkNeedAd {
                if (it) {
                    showDrama()
                } else {
                    goToWatch()
                }
            }
        }
        // Paints the navigation bar black while the tip is shown; goToWatch sets it back to white.
        if (context is Activity) {
            BarUtils.setNavBarColor(context, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    /**
     * decs ends true only when no page will show a description, and then the button sits right
     * under the pager. It checks config recommendations first and, for source type 1, drama
     * descriptions, the same sources NewUserTipHolder.onBind reads. For example, source type 2
     * with all recommendations empty keeps decs true and the margin at 0.
     */
    private fun updateTopMargin(sourceType: Int, recommendDramaConfigs: List<RecommendDramaConfig>) {
        var decs = true
        recommendDramaConfigs.forEach { config ->
            if (!TextUtils.isEmpty(config.recommendation)) {
                decs = false
                // return@forEach ends only the current lambda call and the loop goes on, but decs
                // can only turn false, so the result is the same.
                return@forEach
            }
        }
        if (sourceType == 1 && decs) {
            dramaList.forEach { item ->
                if (!TextUtils.isEmpty(item?.gzdpDrama?.description)) {
                    decs = false
                    return@forEach
                }
            }
        }
        freeGetBtnLayout?.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            if (decs) {
                layoutParams.topMargin = 0
            } else {
                layoutParams.topMargin = DimenUtils.getPixelSize(R.dimen.gz_dp_20)
            }
            // Setting the params again is what makes the changed margin take effect, because
            // setLayoutParams requests a new layout.
            it.layoutParams = layoutParams
        }
    }

    /**
     * Reports true when the guide version code is neither 1002 nor 1004; every confirm path uses
     * this to choose between showDrama and goToWatch.
     */
    private fun checkNeedAd(v: (Boolean) -> Unit) {
        DataCenter.getInstance().fetchWithdrawGuideVersion {
            v.invoke(!(UserUtil.isCode1002(it) || UserUtil.isCode1004(it)))
        }
    }

    /**
     * Uses the context directly when it is an Activity, otherwise asks ActivityUtils to resolve
     * one from it; the result can still be null.
     */
    private fun getActivity(): Activity? {
        var activity: Activity? = null
        if (context is Activity) {
            activity = context as Activity
        }
        if (activity == null) {
            activity = ActivityUtils.getActivityByContext(context)
        }
        return activity
    }

    /**
     * An empty recommendation list ends the tip at once through onFinish with false and no pager
     * is built. Otherwise the configs are stored, their drama ids are collected in order, and the
     * drama records are fetched for the current source type before binding.
     */
    private fun requestDramaList() {
        DataCenter.getInstance().getNewUserRecommend {
            if (it.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tipListener?.onFinish(this, false)
            } else {
                newUserItems.clear()
                newUserItems.addAll(it)
                val ids: MutableList<String> = mutableListOf()
                it.forEachIndexed { index, item ->
                    ids.add(item.dramaId)
                    if (item.center == 1) {
                        // The last centred config wins: centre flags [0, 1, 1] give startPosition
                        // 2.
                        startPosition = index
                    }
                }
                DataCenter.getInstance().getDramaSourceType { sourceType ->
                    DataCenter.getInstance().getRechargeDramaInfo(sourceType, ids, "newUserDrama") { it2, popupDramaInfo ->
                        it2.forEach {
                            // Records are appended in the order returned, and the pager reads them
                            // by index.
                            dramaList.add(it)
                        }
                        bindDramaList(sourceType, newUserItems)
                    }
                }
            }
        }
    }

    /**
     * Only stores the flag; it affects the button only if it is set before checkBtnTimeOut runs
     * during binding.
     */
    fun setTimeOutMode(timeOutMode: Boolean) {
        this.timeOutMode = timeOutMode
    }

    // the view's state and steps as its extracted callbacks (view/*Callback.kt) reach them
    internal fun getDramaListOf() = dramaList
    internal fun getNewUserItems() = newUserItems
    internal fun bindDramaListOf(sourceType: Int, configs: List<RecommendDramaConfig>) = bindDramaList(sourceType, configs)
    internal fun showDramaOf() = showDrama()
    internal fun getFreeGetTvOf() = freeGetTv
    internal fun getActivityOf() = getActivity()
    internal fun checkShowToastOf() = checkShowToast()

    /**
     * Outside countdown mode the countdown text is simply hidden. In countdown mode a null config
     * keeps the previous countdownSeconds, and a value above 0 shows the whole seconds and starts
     * the per-second countdown. The countdown starts only when the text view exists.
     */
    private fun checkBtnTimeOut() {
        if (timeOutMode) {
            DataCenter.getInstance().getFastAdConfig {
                if (it != null) {
                    countdownSeconds = it.autoPlayDramaSec
                }
                if (countdownSeconds > 0) {
                    timeOutTv?.let { tv ->
                        tv.visibility = VISIBLE
                        tv.text = countdownSeconds.toInt().toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        startCountdown()
                    }
                } else {
                    timeOutTv?.visibility = GONE
                }
            }
        } else {
            timeOutTv?.visibility = GONE
        }
    }

    /**
     * Shows the fast ad config's secondAdToast through DramaToastDialogView; a null config, null
     * text or empty text shows nothing.
     */
    private fun checkShowToast() {
        DataCenter.getInstance().getFastAdConfig {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it?.secondAdToast
            //如果有值就显示toast
            it?.secondAdToast?.let { toastStr ->
                if (toastStr.isNotEmpty()) {
                    DramaToastDialogView(context).showToast(toastStr, 1000L, 1000L)
                }
            }
        }
    }

    /**
     * interval emits 0, 1, 2 and so on, one per second, and each tick shows countdownSeconds - 1 -
     * tick, truncated. With 3.0 the view shows 3, then 2, 1 and 0, and at 0 the countdown stops
     * and routes the user about three seconds after starting.
     */
    private fun startCountdown() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdownSeconds
        countdownDisposable =
            Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
                val curTime = (countdownSeconds - 1 - it).toInt()
                timeOutTv?.text = curTime.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (curTime <= 0) {
                    // Stopped before routing so the interval cannot tick again while
                    // onCountdownEnd runs.
                    stopCountdown()
                    onCountdownEnd()
                }
            }
    }

    /**
     * Runs the same tracking and routing as a confirm tap, but tells the listener
     * onCountdownFinished first.
     */
    private fun onCountdownEnd() {
        tipListener?.onCountdownFinished()
        val dramaItem: DramaItem? = if (currentPosition < dramaList.size) {
            dramaList[currentPosition]
        } else {
            null
        }
        DramaAnalytics.trackPopupDialog(
            dramaItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            currentPosition + 1, "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        DramaEventTracker.trackPopupClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            dramaItem
        )
        checkNeedAd {
            //倒计时到了进开始看
            if (it) {
                showDrama()
            } else {
                goToWatch()
            }
        }
    }

    /**
     * Registers the selected drama with DataCenter when the index is in range. For guide codes
     * 1002 or 1004 it waits autoPlayDramaSec seconds, or no time at all if the value is not above
     * 0, then calls goToWatch and onCountdownFinished. For any other code it requests an ad and
     * shows a loading dialog if the request is slow.
     */
    private fun showDrama() {
        if (dramaList.size > currentPosition) {
            DataCenter.getInstance().setListener(dramaList[currentPosition])
        }
        DataCenter.getInstance().fetchWithdrawGuideVersion {
            if (UserUtil.isCode1002(it) || UserUtil.isCode1004(it)) {
                DataCenter.getInstance().getFastAdConfig {
                    if (it != null) {
                        countdownSeconds = it.autoPlayDramaSec
                    }
                    if (countdownSeconds > 0) {
                        // The timer is stored in countdownDisposable so stopCountdown and
                        // onDetachedFromWindow cancel the pending auto-play; delay(0) adds no
                        // wait.
                        countdownDisposable =
                            Observable.timer(countdownSeconds.toLong(), TimeUnit.SECONDS).delay(0, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                                    goToWatch()
                                    tipListener?.onCountdownFinished()
                                }, {
                                    it.printStackTrace()
                                })
                    } else {
                        goToWatch()
                        tipListener?.onCountdownFinished()
                    }
                }
            } else {
                // A new controller is built on every call and replaces the previous reference,
                // using the host Activity resolved by getActivity.
                adSession = AdController2(AdRequest2().apply {
                    this.activity = this@NewUserTipView.getActivity()
                    this.placementId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                })

                // 开始加载时启动loading
                if (dataLoading.compareAndSet(false, true)) {
                    startDelayedLoad()
                    val session = adSession!!
                    // Both outcomes first clear the loading flag, the delay timer and the dialog.
                    // A null response or an error falls back to the normal player through
                    // goToWatch, and success reports onFinish with true.
                    session.setAdListener { adResponse, error ->
                        resetLoading()
                        if (adResponse == null || error != null) {
                            //没有广告跳转到正常播放页
                            goToWatch()
                        } else {
                            tipListener?.onFinish(this, true)
                        }
                    }
                    session.requestAdDefault()
                }
            }
        }
    }

    /**
     * The dialog appears only if the ad takes longer than 500 ms, because resetLoading disposes
     * this timer before it fires. Once created, the dialog instance is reused for later requests.
     */
    private fun startDelayedLoad() {
        delayDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())//在子线程执行任务
            .observeOn(AndroidSchedulers.mainThread()).subscribe { //在主线程执行任务
                if (loadingDialog == null) {
                    loadingDialog =
                        CoverPageLoadingDialog(getActivity()!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), true, false)
                }
                loadingDialog?.show()
            }
    }

    /**
     * Shared by resetLoading and onDetachedFromWindow; it cancels the pending dialog timer and
     * dismisses a dialog that is already showing.
     */
    private fun cancelRequests() {
        delayDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    /**
     * Clears the flag so the next showDrama call can request an ad again.
     */
    private fun resetLoading() {
        dataLoading.set(false)
        cancelRequests()
    }

    /**
     * One pager page: the cover image, a background shown only on the selected page, and an
     * optional description.
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coverRiv: RoundImageView by lazy {
            // Asserted non-null, so the holder layout must contain cover_riv.
            itemView.findViewById<RoundImageView>(R.id.cover_riv)!!
        }
        private val coverBgV: View? by lazy {
            itemView.findViewById<View>(R.id.cover_bg_v)
        }
        private val descTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.desc_tv)
        }

        /**
         * INVISIBLE keeps the background's space, so the page does not shift when selection moves
         * away.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE

        }

        /**
         * Source type 1 loads the cover from gzdpDrama, and any other type loads it from
         * gzKsDrama, with a missing URL passed as an empty string. A null dramaItem loads nothing.
         */
        fun onBind(
            item: RecommendDramaConfig, dramaItem: DramaItem?
        ) {
            dramaItem?.let {
                if (it.dramaSourceType == 1) {
                    MediaLoader.loadImageDefault(itemView.context, coverRiv, dramaItem.gzdpDrama?.coverImage ?: "")
                } else {
                    MediaLoader.loadImageDefault(itemView.context, coverRiv, dramaItem.gzKsDrama?.cover?.coverUrl ?: "")
                }
            }
            // Text precedence: the config's recommendation, then the drama description for source
            // type 1, otherwise no text, which hides the view. For example, an empty
            // recommendation with a type 2 drama hides it.
            val decs = if (!TextUtils.isEmpty(item.recommendation)) {
                item.recommendation
            } else if (dramaItem?.dramaSourceType == 1 && !TextUtils.isEmpty(dramaItem.gzdpDrama?.description)) {
                dramaItem.gzdpDrama?.description!!
            } else {
                ""
            }
            descTv?.let {
                if (!TextUtils.isEmpty(decs)) {
                    it.text = decs
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * position is a page's offset from the centred page: 0 is centred, -1 is one page to the left
     * and 1 is one page to the right. Neighbours shrink linearly to 0.7 and pivot on the edge
     * facing the centre, so they shrink toward the selected page.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        // 最小缩放比例,不要设成0或0以下
        private val mMinScale = 0.7f

        // 默认比例
        private val mDefaultScale = 1f

        override fun transformPage(view: View, position: Float) {
            // 以当前item位中心点
            val pageWidth = view.width
            // Centre pivots are the default, and each branch then moves pivotX to the side facing
            // the current page; pivotY stays centred.
            view.pivotY = (view.height / 2).toFloat()
            view.pivotX = (pageWidth / 2).toFloat()
            // Pages more than one width away are held at the minimum scale, pivoting on their
            // right edge.
            if (position < -1) {
                view.scaleX = mMinScale
                view.scaleY = mMinScale
                view.pivotX = pageWidth.toFloat()
            } else if (position <= 1) {
                // Examples: position -0.5 gives 0.7 + 0.5 * 0.3 = 0.85, and position 0.25 gives
                // 0.7 + 0.75 * 0.3 = 0.925.
                if (position < 0) {
                    // [-1,0] 设置左边Item的scale  从 min->1
                    val scaleFactor = mMinScale + (1 + position) * (1 - mMinScale)
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = pageWidth.toFloat()
                } else {
                    // (0,1]  设置右边Item的scale 从 1->min
                    val scaleFactor = mMinScale + (1 - position) * (1f - mMinScale)
                    view.pivotX = 0F
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                }
            } else {
                view.pivotX = 0F
                view.scaleX = mMinScale
                view.scaleY = mMinScale
            }
        }
    }

    /**
     * The order matters: the pager and its first page are set up, the button margin is adjusted,
     * the listener learns the items are loaded, and only then do show tracking and the countdown
     * check run through the main service's runTask.
     */
    private fun bindDramaList(
        sourceType: Int, recommendDramaConfigs: List<RecommendDramaConfig>
    ) {
        setUpViewPager()
        updateTopMargin(sourceType, recommendDramaConfigs)
        tipListener?.onItemsLoaded(this)
        val d = if (currentPosition < dramaList.size) {
            dramaList[currentPosition]
        } else {
            null
        }
        ComponentManager.getInstance().getMainService().runTask {
            DramaAnalytics.trackPopupName(
                d, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                currentPosition + 1, "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), d)
            checkBtnTimeOut()
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView. Padding it by 70dp on each side with
     * clipToPadding off lets the neighbouring pages peek in, and offscreenPageLimit 1 keeps those
     * neighbours laid out so the transformer can scale them.
     */
    private fun setUpViewPager() {
        viewPager?.let {
            it.offscreenPageLimit = 1
            val recyclerView = it.getChildAt(0) as RecyclerView
            val padding = DimenUtils.getPixelSize(R.dimen.gz_dp_70)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            pagerRecyclerView = recyclerView
            it.setPageTransformer(ViewPagerTransformer())
            // The previous page's holder hides its background, and the new page's holder is looked
            // up in a posted runnable after the current selection handling finishes.
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val last = currentPosition
                    //滑动了，修改当前标签
                    currentPosition = position
                    pagerRecyclerView?.let { recyclerView ->
                        val last = recyclerView.findViewHolderForAdapterPosition(last)
                        if (last is NewUserTipHolder) {
                            last.hideCoverBg()
                        }
                        recyclerView.post {
                            val cur = recyclerView.findViewHolderForAdapterPosition(currentPosition)
                            if (cur is NewUserTipHolder) {
                                cur.showCoverBg()
                            }
                        }
                    }
                    val dramaItem: DramaItem? = if (currentPosition < dramaList.size) {
                        dramaList[currentPosition]
                    } else {
                        null
                    }
                    // Every selection after the first is tracked as a popup click; the first only
                    // clears adPending.
                    if (!adPending) {
                        DramaAnalytics.trackPopupDialog(
                            dramaItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1, "",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        DramaEventTracker.trackPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dramaItem
                        )
                    } else {
                        adPending = false
                    }
                    // An item-hide event is sent through the main service for every selection,
                    // including the first.
                    ComponentManager.getInstance().getMainService().runTask {
                        DramaAnalytics.trackItemHide(
                            dramaItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1
                        )
                    }
                }
            })
            // Pages come from newUserItems; a page whose position has no drama record shows only
            // the config text, with no cover.
            pagerAdapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
                override fun getItemCount(): Int {
                    return newUserItems.size
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val dramaItem: DramaItem? = if (position < dramaList.size) {
                        dramaList[position]
                    } else {
                        null
                    }
                    // Tapping a page, including a peeking neighbour, makes it current, stops the
                    // countdown and follows the same routing as the confirm button, but tracks it
                    // as an item show.
                    holder.itemView.setOnClickListener {
                        currentPosition = position
                        stopCountdown()
                        tipListener?.onItemClicked()
                        val dramaItem: DramaItem? = if (position < dramaList.size) {
                            dramaList[position]
                        } else {
                            null
                        }
                        DramaAnalytics.trackItemShow(
                            dramaItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1
                        )
                        DramaEventTracker.trackPopupClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            dramaItem
                        )
                        checkNeedAd {
                            if (it) {
                                showDrama()
                            } else {
                                goToWatch()
                            }
                        }
                    }
                    holder.onBind(newUserItems[position], dramaItem)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup, viewType: Int
                ): NewUserTipHolder {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    return NewUserTipHolder(view)
                }
            }
            it.adapter = pagerAdapter
            // Jumps to startPosition without animation once the adapter is attached.
            it.setCurrentItem(startPosition, false)
        }
    }

    /**
     * Source type 1 starts DramaPlayActivity with the drama's scriptId (0 when missing) and a
     * 1-based rank, and counts as played only when the index is in range. Other source types call
     * onClose instead. Either way, the navigation bar is set back to white and onFinish reports
     * whether playback started.
     */
    fun goToWatch() {
        DataCenter.getInstance().getDramaSourceType {
            var isPlay = false
            if (it == 1) {
                //跳转到播放页面，移除，维持
                if (currentPosition < dramaList.size) {
                    val popupRewardDramaInfo = dramaList[currentPosition]
                    DramaPlayActivity.startDrama(
                        (popupRewardDramaInfo?.gzdpDrama?.scriptId ?: 0L).toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        currentPosition + 1,
                        "",
                        context
                    )
                    isPlay = true
                }
            } else {
                tipListener?.onClose()
            }
            if (context is Activity) {
                BarUtils.setNavBarColor(context as Activity, ContextCompat.getColor(context, R.color.color_ffffff))
            }
            notifyTipListener(isPlay)
        }
    }

    /**
     * Used by goToWatch and by the tipListener setter to send onFinish with this view.
     */
    fun notifyTipListener(isPlay: Boolean) {
        tipListener?.onFinish(this, isPlay)
    }

    /**
     * Cancels the countdown or auto-play timer and the loading dialog timer, and dismisses the
     * dialog, so none of them act after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdown()
        cancelRequests()
    }

    /**
     * Disposing a null or already disposed Disposable has no effect, so this can be called from
     * every path without checks.
     */
    private fun stopCountdown() {
        countdownDisposable?.dispose()
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Exposes resetLoading so the loading flag, delay timer and dialog can be cleared from outside
     * this class.
     */
    internal fun resetLoadingOf() = resetLoading()
}
