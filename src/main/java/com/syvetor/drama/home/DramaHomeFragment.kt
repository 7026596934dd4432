/*
 * Shows a drama home screen with a search entry, the user's level and balance, a horizontal strip
 * of recently watched dramas, and a pager with one tab per drama category. The work goes through a
 * DramaHomePresenter that newBasePresenter wires back to this fragment. onViewCreated and
 * pull-to-refresh call requestData, and onResume re-requests balance, history, bind info and
 * level. The presenter answers through the *Callback methods, which fill the shared lists and
 * views. Views are found lazily from the fragment's root view, so every access is null-safe, and
 * resume and scroll-stop events go to the tracked recent-watch holders.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceRefreshEvent
import unnamed.DimenUtils
import unnamed.DramaAnalytics
import unnamed.DramaHomeCallback
import unnamed.DramaHomeView
import unnamed.DramaItem
import unnamed.DramaType
import unnamed.EnvironmentChecker
import unnamed.GlideRequestManagers
import unnamed.MediaLoader
import unnamed.SearchTracker
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * Implements DramaHomeView for the loading state and the presenter's results, and
 * DramaHomeCallback, through which getDramaDataTop is exposed.
 */
class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(), DramaHomeView,
    DramaHomeCallback {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Set by the pull-to-refresh listener. checkRefresh clears it in the first category, balance
     * or history callback that arrives, so the header stops at whichever answer comes back first.
     */
    private var isRefresh = false

    /**
     * Kotlin lazy stores its first result, null included, so these view properties must not be
     * read before the fragment's view exists.
     */
    private val refreshLayout : SmartRefreshLayout? by lazy { view?.findViewById(R.id.refresh_layout) }

    private val searchLl : LinearLayout? by lazy { view?.findViewById(R.id.search_ll) }
    private val searchTv : TextView? by lazy { view?.findViewById(R.id.search_tv) }

    private val amountTv : TextView? by lazy { view?.findViewById(R.id.amount_tv) }
    private val recentWatchTitleTv : TextView? by lazy { view?.findViewById(R.id.recent_watch_title_tv) }

    private val recentWatchRecyclerView : RecyclerView? by lazy { view?.findViewById(R.id.recent_watch_recycler_view) }
    private var recentWatchAdapter : RecyclerView.Adapter<RecentWatchHolder>? = null
    /**
     * Backs the recent-watch adapter. Only dramaListHistoryCallback changes it, and each change is
     * paired with a matching range notification.
     */
    private val recentWatchList = ArrayList<DramaItem>()

    private val dramaViewPager : ViewPager2? by lazy { view?.findViewById(R.id.drama_view_pager) }
    private val tabLayout : TabLayout? by lazy { view?.findViewById(R.id.drama_tab_layout) }


    private val withdrawTv : TextView? by lazy { view?.findViewById(R.id.withdraw_tv) }

    private val pageLoadingView : View? by lazy { view?.findViewById(R.id.page_loading) }

    /**
     * Sets both the tab count and the pager item count. allDramaListByHeatTypeCallback replaces
     * its contents in place, and the same instance is handed to each detail fragment.
     */
    private val dramaListByHeatList = ArrayList<DramaType>()

    private var fragments = HashMap<Int, DramaHomeDetailFragment>()

    /**
     * Tab widths applied in the TabLayoutMediator block: first tab dp80, last tab dp49, middle
     * tabs dp69.
     */
    private val dp80 = DimenUtils.getPixelSize(R.dimen.gz_dp_80  )
    private val dp69 = DimenUtils.getPixelSize(R.dimen.gz_dp_69  )
    private val dp49 = DimenUtils.getPixelSize(R.dimen.gz_dp_49  )

    /**
     * Recent-watch holders that are created or bound and not yet recycled. onResume and
     * scroll-idle events are forwarded to each entry.
     */
    private val pageItemViewHolder = ArrayList<BaseViewHolder>()

    private val userLevelCl : ViewGroup? by lazy { view?.findViewById(R.id.user_level_cl) }
    private val userHeadIv : ImageView? by lazy { view?.findViewById(R.id.user_head_iv) }
    private val userLevelNumTv : TextView? by lazy { view?.findViewById(R.id.user_level_num_tv) }
    private val userLevelTextTv : TextView? by lazy { view?.findViewById(R.id.user_level_text_tv) }
    private val myPocketTextTv : TextView? by lazy { view?.findViewById(R.id.my_pocket_text_tv) }
    private val amountUnitTv : TextView? by lazy { view?.findViewById(R.id.amount_unit_tv) }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment so that refreshBalanceEvent receives BalanceRefreshEvent on the
        // main thread.
        EventBus.getDefault().register(this)
        initView()
        // The loading view stays visible until allDramaListByHeatTypeCallback hides it.
        showLoading()
        requestData()
    }

    /**
     * Called at the start of the category, balance and history callbacks to end a pending
     * pull-to-refresh.
     */
    private fun checkRefresh() {
        if (isRefresh){
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // These loads run on every resume, not only on first creation, so balance, history, bind
        // info and level are requested again each time the screen returns to the foreground.
        presenter.loadBalanceInfo()
        presenter.loadDramaListHistory()
        presenter.loadBindInfo(true)
        presenter.checkAndRefreshUserLevel()
        // Lets each tracked recent-watch holder react to the fragment resuming.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    /**
     * 获取缓存的fragment
     */
    private fun getCacheFragment(position: Int): Fragment {
        // Looks the fragment up by pager position. If none is found, it builds a
        // DramaHomeDetailFragment from that category's typeName, which must be non-null or the !!
        // throws.
        var fragment = fragments[position]
        if (null == fragment) {
            fragment = DramaHomeDetailFragment.newInstance(dramaListByHeatList[position].typeName!!)
            // The detail fragment gets the same list instance, not a copy, so a later clear and
            // addAll in allDramaListByHeatTypeCallback is visible to it.
            fragment.dramaList = dramaListByHeatList
        }
        return fragment
    }

    /**
     * The last scroll state seen. It starts at -1, so the first transition into idle counts as a
     * stop.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    private fun initRecentWatchRecyclerView() {
        // If the RecyclerView is not in the layout, the adapter, scroll listener and decoration
        // are not set up.
        val rv = recentWatchRecyclerView ?: return
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
        recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
            override fun getItemCount(): Int {
                return recentWatchList.size
            }

            override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                holder.onBind(recentWatchList[position], position)
                // Removing before adding keeps one entry per holder, because onCreateViewHolder
                // has already added the same holder once.
                pageItemViewHolder.remove(holder)
                pageItemViewHolder.add(holder)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentWatchHolder {
                val context = parent.context
                val holderView = LayoutInflater.from(context).inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                val holder = RecentWatchHolder(holderView)
                pageItemViewHolder.add(holder)
                holder.recyclerView = rv
                return holder
            }

            override fun onViewRecycled(holder: RecentWatchHolder) {
                super.onViewRecycled(holder)
                // Recycled holders leave the list, so they no longer receive resume or scroll-stop
                // calls.
                pageItemViewHolder.remove(holder)
            }
        }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires only when the state changes into idle. For example, dragging, then
                // settling, then idle calls onScrollStop once, while a repeated idle report does
                // not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE){
                    pageItemViewHolder.forEach {
                        it.onScrollStop()
                    }
                }
                recyclerViewOnScrollStateChangedLastState = newState
            }
        })
        rv.adapter = recentWatchAdapter
        rv.setHasFixedSize(true)
        val spaceVertical = DimenUtils.getPixelSize(R.dimen.gz_dp_8)
        val spaceHorizontal = DimenUtils.getPixelSize(R.dimen.gz_dp_12)
        val spaceOut = DimenUtils.getPixelSize(R.dimen.gz_dp_8)
        // Spacing passed to SpaceItemDecoration in this order: 8dp, 12dp, 8dp.
        val spaceItemDecoration = SpaceItemDecoration(spaceVertical, spaceHorizontal, spaceOut)
        rv.addItemDecoration(spaceItemDecoration)
    }

    /**
     * 设置 tabLayout 内容
     */
    private fun initTabLayout() {
        // ready is true only when the TabLayout was found, and the mediator below is attached only
        // in that case.
        val ready = tabLayout?.let { tabLayout ->
            repeat(dramaListByHeatList.size) { index ->
                val tab = tabLayout.newTab()
                // Returning true consumes a long press, so no further long-click handling follows.
                tab.view.setOnLongClickListener {
                    return@setOnLongClickListener true
                }
                tab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                tabLayout.addTab(tab)
            }
            return@let true
        } ?: false
        dramaViewPager?.apply {
            // Keeps one page on each side of the current page alive.
            setOffscreenPageLimit(1)
            adapter = object : FragmentStateAdapter(this@DramaHomeFragment) {
                override fun createFragment(position: Int): Fragment {
                    // FragmentStateAdapter asks for pages by position and manages the fragments it
                    // gets back.
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    // The page count equals the category count, so the mediator makes one tab per
                    // category.
                    return dramaListByHeatList.size
                }
            }
        }
        // Links tab selection to the pager pages. Both views must have been found.
        if (ready && null != tabLayout && null != dramaViewPager) {
            TabLayoutMediator(
                tabLayout!!, dramaViewPager!!
            ) { tab, position ->
                tab.text = dramaListByHeatList[position].typeName
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.apply {
                    val tabContent: RelativeLayout = findViewById<RelativeLayout>(R.id.tab_content)!!
                    val line : View = findViewById<View>(R.id.line)!!
                    // The position picks the layout. With 5 categories, position 0 gets left
                    // gravity, width dp80 and a visible line; position 4 gets right gravity, width
                    // dp49 and a hidden line; positions 1 to 3 are centered at dp69. With a single
                    // category, only the first branch applies.
                    if (position == 0) {
                        (tabContent.layoutParams as FrameLayout.LayoutParams).apply {
                            gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                        }
                        // Inside apply, layoutParams belongs to the custom view itself, not to
                        // tabContent, so this sets the tab's width.
                        layoutParams.width = dp80
                        line.visibility = View.VISIBLE
                    }else if (position == dramaListByHeatList.size - 1){
                        (tabContent.layoutParams as FrameLayout.LayoutParams).apply {
                            gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                        }
                        layoutParams.width = dp49
                        line.visibility = View.INVISIBLE
                    }else{
                        (tabContent.layoutParams as FrameLayout.LayoutParams).apply {
                            gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
                        }
                        layoutParams.width = dp69
                        line.visibility = View.VISIBLE
                    }

                    // Asks for a new measure and layout after the gravity and width changes.
                    requestLayout()
                }
                // At first only position 0 is styled as selected. Later changes come from the
                // OnTabSelectedListener below.
                updateTabTextView(tab, position == 0)
            }.attach()
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A selected tab gets bold text and a visible underline, and onTabUnselected
                    // reverts both.
                    tab?.let { updateTabTextView(it,true) }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it,false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }

    }

    /**
     * Sets the static texts, wires the click handlers and prepares the recent-watch strip. It runs
     * once from onViewCreated, before any data arrives.
     */
    private fun initView() {
        userLevelTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        refreshLayout?.setOnRefreshListener {
            // A refresh only reloads user mode and categories. isRefresh makes the next callback
            // close the header.
            requestData()
            isRefresh = true
        }
        searchLl?.setOnClickListener {
            SearchTracker.trackSearchEntry()
            // When the fragment is detached, activity is null and no search screen opens.
            activity?.let { DramaSearchActivity.startActivity(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        userLevelCl?.setOnClickListener {
            var showWithdraw = true
            activity?.let {
                // showWithdraw becomes false only when the channel check passes and the user id
                // equals the decoded string. Otherwise presenter.checkLoginAndBind runs.
                val userId = ComponentManager.getInstance().getUserProvider().getUserInfo().getUserId()
                if (EnvironmentChecker.matchesPrimaryChannel(it) &&
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) == userId
                ) {
                    showWithdraw = false
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
            if (showWithdraw) {
                presenter.checkLoginAndBind()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        withdrawTv?.setOnClickListener {
            // Receives the value that fetchLevelWithdrawInfo delivers. When checkLotteryWithdraw
            // accepts it, the floating web window opens; otherwise the withdraw route runs.
            // userModeCallback uses the same check to show the level area.
            val netRequestCallback: (String?) -> Unit = {
                if (DataCenter.getInstance().checkLotteryWithdraw(it)) {
                    activity?.let { DramaCommonWebView.getFloatWindow().show(it) }
                } else {
                    DramaRouterPath.jumpToWithDraw(activity)
                }
            }
            DataCenter.getInstance().fetchLevelWithdrawInfo(netRequestCallback)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initRecentWatchRecyclerView()
    }

    /**
     * Balance and history are not requested here, because onResume loads them.
     */
    private fun requestData() {
        presenter.loadUserMode()
        presenter.loadAllDramaListByHeatType()
    }

    /**
     * Uses the first drama of the first category as the search hint and source tag. An empty list,
     * an empty first category or an empty title leaves both unchanged.
     */
    private fun setNumOneDramaName(dramaTypeList: List<DramaType>) {
        if (dramaTypeList.isNotEmpty()){
            val dramaItems = dramaTypeList[0].dramaItems
            if (dramaItems.isNullOrEmpty()){
                return
            }
            val title = dramaItems[0].gzdpDrama.title
            if (!title.isNullOrEmpty()){
                DramaUtil.setSourceTag(title)
                searchTv?.text = title
            }
        }
    }

    /**
     * Styles the tab's custom view, which must contain text1 and under_line or the !! throws. A
     * tab without a custom view is left alone.
     */
    private fun updateTabTextView(tab : TabLayout.Tab,isSelect : Boolean) {
        tab.customView?.run {
            if (isSelect) {
                val textView: TextView = findViewById<TextView>(android.R.id.text1)!!
                val underLine: View = findViewById<View>(R.id.under_line)!!
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val textView: TextView = findViewById<TextView>(android.R.id.text1)!!
                val underLine: View = findViewById<View>(R.id.under_line)!!
                underLine.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaType>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        // Replaces the contents in place, so detail fragments holding this list see the new data.
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        // Builds the tabs and the pager adapter only now, because both counts come from this list.
        initTabLayout()
        hideLoading()

        setNumOneDramaName(dramaTypeList)
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        amountTv?.text = balanceInfo.showBalance
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        // Skips the update when the new and old first entries match on scriptId and currentIndex.
        // For example, old head (7, 3) and new head (7, 3) returns here even if later entries
        // differ.
        if (dramaList.isNotEmpty() && recentWatchList.size > 0 &&
            recentWatchList[0].gzdpDrama.scriptId == dramaList[0].gzdpDrama.scriptId &&
            recentWatchList[0].gzdpDrama.currentIndex == dramaList[0].gzdpDrama.currentIndex
        ){
            return
        }
        // Clears everything with a removal notification, then inserts the whole new list with an
        // insertion notification.
        if (recentWatchList.isNotEmpty()){
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0,size)
        }
        val size = dramaList.size
        if (size != 0){
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0,size)
        }
        // The title and the strip are hidden together when there is no history.
        if (recentWatchList.isEmpty()){
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        }else{
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Adds the parent-relative top of the refresh layout and the top of the recent-watch title.
     * For example, 120 + 40 gives 160 px, and a missing view counts as 0.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun newBasePresenter(): DramaHomePresenter {
        val presenter = DramaHomePresenter()
        // Sets the callback before returning, so results can reach this fragment as soon as the
        // presenter is in use.
        presenter.callback = this
        return presenter
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
        // A null or empty URL shows the default drawable. Otherwise Glide loads the image with a
        // circle crop.
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
        }else {
            userHeadIv?.apply {
                GlideRequestManagers.getRequestManager(context)
                    .load(userIconUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(this)
            }
        }
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = userLevel.toString()
    }

    override fun userModeCallback(userMode: String?) {
        // The level area follows the same checkLotteryWithdraw test that the withdraw click uses.
        if (DataCenter.getInstance().checkLotteryWithdraw(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: BalanceRefreshEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, and reloads the balance shown in
        // amountTv.
        presenter?.loadBalanceInfo()
    }

    /**
     * Holder for one recent-watch card. Its views are found lazily from itemView.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv : ImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        val titleTv : TextView? by lazy { itemView.findViewById(R.id.title_tv) }
        val watchedNoTv : TextView? by lazy { itemView.findViewById(R.id.watched_no_tv) }
        val totalNoTv : TextView? by lazy { itemView.findViewById(R.id.total_no_tv) }

        @SuppressLint("")
        override fun onBind(item: DramaItem, i: Int) {
            super.onBind(item, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The order is 1-based, so position 0 is reported as 1.
            moduleOrder = (i + 1)
            MediaLoader.loadImageDefault(itemView.context,coverRiv,item.gzdpDrama.coverImage)
            titleTv?.text = item.gzdpDrama.title
            // Shows the decoded prefix followed by lastViewNo, and the total count as plain text.
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.lastViewNo+""
            totalNoTv?.text = ""+item.gzdpDrama.totalCount+""
            itemView.tag = i
            // Each bind replaces the listener, so a click uses the item and position from the
            // latest bind.
            itemView.setOnClickListener {
                val moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val moduleOrder = i + 1
                // Tracks the item before the player starts, passing the scriptId as a string along
                // with the same 1-based order.
                DramaAnalytics.trackItemHide(item,moduleName,moduleOrder)
                it?.run {
                    DramaPlayActivity.startDrama(item.gzdpDrama.scriptId.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), moduleOrder, "", itemView.context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

}
