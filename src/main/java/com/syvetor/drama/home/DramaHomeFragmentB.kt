/*
 * Runs the drama home screen: a pull-to-refresh page with a search entry, a balance view, a
 * horizontal row of recently watched dramas, and category tabs paired with a ViewPager2 of detail
 * pages. onViewCreated builds the views, shows the loader and asks the presenter for the
 * categories ordered by heat. The presenter answers through allDramaListByHeatTypeCallback, which
 * stores the categories, builds the tabs and pager and hides the loader. Each onResume asks for
 * watch history, and dramaListHistoryCallback rebuilds the recent row. The isRefresh flag and the
 * pageItemViewHolder list are shared by these callbacks, the refresh listener and the recent-row
 * adapter.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.OperateModeUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.util.ArrayList
import java.util.HashMap

import unnamed.DimenUtils
import unnamed.DramaAnalytics
import unnamed.DramaHomeCallback
import unnamed.DramaHomeView
import unnamed.DramaItem
import unnamed.DramaType
import unnamed.DramaEventTracker as HomeReadyState
import unnamed.MediaLoader
import unnamed.SearchTracker
import unnamed.StatusBarUtils
import unnamed.StringDecoder
import unnamed.UserInfo3

class DramaHomeFragmentB: BasePresenterFragment<DramaHomePresenter>(), DramaHomeView, DramaHomeCallback {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Set by the pull-to-refresh listener; whichever data callback arrives first ends the refresh
     * animation through checkRefresh and clears it.
     */
    private var isRefresh = false
    /**
     * These lazy lookups resolve against the fragment's view on first access; if one is read
     * before the view exists, the null result is cached for good, so they must only be touched
     * from onViewCreated onwards.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy {
        view?.findViewById(R.id.refresh_layout)
    }
    private val searchIconV: View? by lazy {
        view?.findViewById(R.id.search_icon_v)
    }
    private val recentWatchTitleTv: TextView? by lazy {
        view?.findViewById(R.id.recent_watch_title_tv)
    }
    private val recentWatchRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.recent_watch_recycler_view)
    }
    /**
     * Stays null until initRecentWatchRecyclerView runs, so notify calls made before initView are
     * skipped.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>?= null
    private val dramaViewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.drama_view_pager)
    }
    private val tabLayout: TabLayout? by lazy {
        view?.findViewById(R.id.drama_tab_layout)
    }
    private val pageLoadingView: View? by lazy {
        view?.findViewById(R.id.page_loading)
    }
    private val dramaBalanceView: DramaBalanceView? by lazy {
        view?.findViewById(R.id.drama_balance_view)
    }
    /**
     * Backing list of recentWatchAdapter; it changes only next to the matching notifyItemRange
     * call so the adapter's count stays in step.
     */
    private val recentWatchList = ArrayList<DramaItem>()
    /**
     * Categories in display order; index i is tab i and pager page i.
     */
    private val dramaListByHeatList = ArrayList<DramaType>()
    /**
     * Keyed by pager position; getCacheFragment checks it before creating a new detail page.
     */
    private var fragments: HashMap<Int, DramaHomeDetailFragmentB> = HashMap()
    /**
     * Pixel widths for fixed-width tabs: dp73 for the first tab and dp56 for the rest when the
     * even-spacing layout is not used.
     */
    private val dp73 = DimenUtils.getPixelSize(R.dimen.gz_dp_73)
    private val dp56 = DimenUtils.getPixelSize(R.dimen.gz_dp_56)
    private val dp49 = DimenUtils.getPixelSize(R.dimen.gz_dp_49)
    /**
     * Pointing the presenter's callback at this fragment routes every data result to the *Callback
     * methods below.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        val dramaHomePresenter = DramaHomePresenter()
        dramaHomePresenter.callback = this
        return dramaHomePresenter
    }
    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Adds the refresh layout's top in its parent to the title's top in its own parent, e.g. 120 +
     * 30 = 150 px; a missing view counts as 0.
     */
    override fun getDramaDataTop(): Int {
        var top = 0
        top += refreshLayout?.top ?: 0
        top += recentWatchTitleTv?.top ?: 0
        return top;
    }

    override fun userLevelCallback(userLevel: Int) {
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo) {
    }

    /**
     * Replaces the categories, then waits for the operate mode before building tabs. subMode is
     * tested before mode, so mode 4 with subMode 5 takes the first branch, which defers the work
     * through DataCenter.dispatchCallback; every branch posts markReady to the executor, builds
     * the tab layout and hides the loader.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaType>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        OperateModeUtil.getInstance().getAllOperateMode({ mode, subMode ->
            when {
                subMode == 5 -> {
                    DataCenter.getInstance().dispatchCallback {
                        ComponentManager.getProvider().getExecutor().execute {
                            HomeReadyState.markReady()
                        }
                        initTabLayout();
                        hideLoading()
                    }
                }
                mode == 4 -> {
                    ComponentManager.getProvider().getExecutor().execute {
                        HomeReadyState.markReady()
                    }
                    initTabLayout();
                    hideLoading()
                }
                else -> {
                    ComponentManager.getProvider().getExecutor().execute {
                        HomeReadyState.markReady()
                    }
                    initTabLayout();
                    hideLoading()
                }
            }
        })
    }

    override fun userModeCallback(userMode: String?) {

    }

    override fun userBindInfoCallback(userIconUrl: String?) {
    }


    /**
     * Replaces the recent-watch row with the new history, unless the newest entry is unchanged.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()

        // Same script and same currentIndex at the head (for example still on episode 3 of the
        // same drama) means nothing is redrawn.
        if (dramaList.isNotEmpty() && recentWatchList.size > 0
            && recentWatchList[0].gzdpDrama.scriptId == dramaList[0].gzdpDrama.scriptId
            && recentWatchList[0].gzdpDrama.currentIndex == dramaList[0].gzdpDrama.currentIndex
        ) {
            return
        }
        // size is taken before clear so the removed range matches what the adapter last showed;
        // removing everything and then inserting keeps the counts consistent.
        if (recentWatchList.isNotEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }
        // With no history, both the title and the row are hidden so no empty strip is left.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * initView must come first so the adapter and refresh listener exist before requestData can
     * trigger callbacks; the loader stays up until the categories callback hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }
    /**
     * No-op unless a pull-to-refresh is in progress.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }
    /**
     * History is reloaded on every resume, so returning from playback updates the row; bound
     * holders and the balance view are refreshed too.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.loadDramaListHistory()
        for (viewHolder in pageItemViewHolder) {
            viewHolder.onResume()
        }
        dramaBalanceView?.refresh()
    }

    /**
     * Returns the cached page for position or creates one named after that category and hands it
     * the full category list; position must be within dramaListByHeatList.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var fragment = fragments[position]
        if (fragment == null) {
            fragment = DramaHomeDetailFragmentB.newInstance(dramaListByHeatList[position].typeName, position)
            fragment.dramaList = dramaListByHeatList
        }
        return fragment!!
    }

    /**
     * Builds the horizontal recent-watch row and its adapter, which reads recentWatchList
     * directly.
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply {
            val rvList = this
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                // Remove-then-add keeps each bound holder in pageItemViewHolder once and moves it
                // to the end.
                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolder {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val holder = DramaHomeFragment.RecentWatchHolder(view)
                    // Each new holder is registered at once and given the list it lives in.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = rvList
                    return holder
                }

                // A recycled holder is dropped so it no longer receives onResume or onScrollStop.
                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            rvList.addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on the move into idle: DRAGGING, SETTLING, IDLE calls
                    // onScrollStop once, and a repeated IDLE does not. The -1 start value lets the
                    // first idle count.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        for (viewHolder in pageItemViewHolder) {
                            viewHolder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            // Item changes do not resize the RecyclerView itself, so it can skip re-measuring on
            // each update.
            setHasFixedSize(true)
            val widthPhase = DimenUtils.getPixelSize(R.dimen.gz_dp_8)
            addItemDecoration(SpaceItemDecoration(widthPhase, DimenUtils.getPixelSize(R.dimen.gz_dp_12), widthPhase))
        }
    }

    /**
     * Adds one tab per category, sets the pager adapter, then links both through TabLayoutMediator
     * and styles each tab; the categories must already be stored.
     */
    internal fun initTabLayout() {
        tabLayout?.let { tabLayout ->
            for (i in 0 until dramaListByHeatList.size) {
                val tab = tabLayout.newTab()
                // Consuming the long press stops any default long-press handling on the tab.
                tab.view.setOnLongClickListener {
                    return@setOnLongClickListener true
                }
                tab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                tabLayout.addTab(tab)
            }
        }
        dramaViewPager?.let { viewPager2 ->
            viewPager2.offscreenPageLimit = 1
            // Binding to this fragment ties the pages to its child fragment manager and lifecycle.
            viewPager2.adapter = object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }
                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }
        // TabLayoutMediator needs both views, so nothing past this point runs if either is
        // missing.
        if (tabLayout == null || dramaViewPager == null) {
            return
        }
        val dramaCount = dramaListByHeatList.size
        // Read now; if the tab layout is not measured yet this is 0, spaceWidth turns negative and
        // the fixed-width layout below is used.
        val tabLayoutWidth = tabLayout?.width ?: 0
        var width = 0f
        var spaceWidth = 0
        // 标签不超过五个时，按剩余宽度平分标签间距
        if (dramaCount <= 5) {
            val dpText = TextPaint()
            dpText.textSize = DimenUtils.getPixelSize(R.dimen.gz_dp_15).toFloat()
            dramaListByHeatList.forEach {
                width += dpText.measureText(it.typeName)
            }
            // For example, a 1000 px layout with four titles measuring 600 px in total gives (1000
            // - 600) / 4 = 100 px per gap.
            spaceWidth = if (dramaCount > 0) {
                ((tabLayoutWidth - width) / dramaCount).toInt()
            } else {
                0
            }
        }
        // Called once per page when attached; it sets each tab's custom view, width and initial
        // style.
        TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
            tab.text = dramaListByHeatList[position].typeName
            tab.setCustomView(R.layout.gz_drama_home_tab)
            val view = tab.customView
            if (view != null) {
                val content = view.findViewById<RelativeLayout>(R.id.tab_content)!!
                val underLine = view.findViewById<View>(R.id.line)!!
                underLine.visibility = View.GONE
                // Even spacing: tabs wrap their text and every tab after the first gets spaceWidth
                // as a left margin.
                if (dramaCount <= 5 && spaceWidth > 0 && width > 0) {
                    if (position == 0) {
                        val layoutParams: FrameLayout.LayoutParams = content.layoutParams as FrameLayout.LayoutParams
                        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
                    } else {
                        val layoutParams: FrameLayout.LayoutParams = content.layoutParams as FrameLayout.LayoutParams
                        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
                        layoutParams.leftMargin = spaceWidth
                    }
                } else {
                    // Fixed widths: the first tab is dp73 wide with text on the left, the others
                    // dp56 wide and centred.
                    if (position == 0) {
                        val layoutParams: FrameLayout.LayoutParams = content.layoutParams as FrameLayout.LayoutParams
                        layoutParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        view.layoutParams.width =  dp73
                    } else {
                        val layoutParams: FrameLayout.LayoutParams = content.layoutParams as FrameLayout.LayoutParams
                        layoutParams.gravity =  Gravity.CENTER
                        view.layoutParams.width =  dp56
                    }
                }
                view.requestLayout()
            }
            // Position 0 starts selected, so only that tab gets the bold style at first.
            updateTabTextView(tab, position == 0)
        }.attach()
        // tab点击监听
        tabLayout?.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            // Selection restyles the new tab and the old one, keeping exactly one tab bold.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { updateTabTextView(it, true) }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { updateTabTextView(it, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Sets up the title, the refresh header and listener, the search entry, the recent row and the
     * balance view's offset.
     */
    private fun initView() {
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // Pull-to-refresh only reloads the categories; the flag then lets the next callback end
        // the animation.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchIconV?.setOnClickListener {
            SearchTracker.trackSearchEntry()
            // The search screen is opened only while the fragment is attached to an activity.
            activity?.let { act ->
                DramaSearchActivity.startActivity(act)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 最近观看列表
        initRecentWatchRecyclerView()
        // A top margin equal to the status bar height places the balance view below it; this cast
        // requires its parent to be a ConstraintLayout.
        dramaBalanceView?.let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(activity)
            it.requestLayout()
        }
    }

    /**
     * Holders currently bound in the recent row; they receive onResume and onScrollStop.
     */
    private val pageItemViewHolder = ArrayList<BaseViewHolder>()
    /**
     * -1 matches no RecyclerView scroll state, so the first real state always counts as a change.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1
    /**
     * Loads only the categories; history comes from onResume.
     */
    private fun requestData() {
        presenter.loadAllDramaListByHeatType()
    }

    /**
     * Selected tabs get bold text and a visible under_line; others get normal text and INVISIBLE,
     * which keeps the line's space so the tab does not resize. The custom view must contain text1
     * and under_line.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.let { view ->
            if (isSelect) {
                val textView = view.findViewById<TextView>(android.R.id.text1)!!
                val underLineView = view.findViewById<View>(R.id.under_line)!!
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLineView.visibility = View.VISIBLE
            } else {
                val textView = view.findViewById<TextView>(android.R.id.text1)!!
                val underLineView = view.findViewById<View>(R.id.under_line)!!
                underLineView.visibility = View.INVISIBLE
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Row item for one recently watched drama; its views are looked up lazily on itemView.
     */
    class RecentWatchHolder(itemView: View): BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        val titleTv: TextView? by lazy {
            itemView.findViewById(R.id.title_tv)
        }
        val watchedNoTv: TextView? by lazy {
            itemView.findViewById(R.id.watched_no_tv)
        }
        val totalNoTv: TextView? by lazy {
            itemView.findViewById(R.id.total_no_tv)
        }

        /**
         * Fills cover, title, watched and total counts. moduleOrder and the click's order are
         * 1-based, so position 0 reports 1. A click logs the item, then starts playback with the
         * script id as a string.
         */
        @SuppressLint("")
        override fun onBind(item: DramaItem, i: Int) {
            super.onBind(item, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = i + 1
            MediaLoader.loadImageDefault(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            titleTv?.text = item.gzdpDrama.title
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())+"${item.lastViewNo}"
            totalNoTv?.text = "${item.gzdpDrama.totalCount}"
            itemView.tag = i
            itemView.setOnClickListener {
                DramaAnalytics.trackItemHide(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), i + 1)
                it?.apply {
                    DramaPlayActivity.startDrama("${item.gzdpDrama.scriptId}", StringDecoder.decode(byteArrayOf(), byteArrayOf()), i + 1, "", itemView.context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
