/*
 * Drives a drama search screen that swaps between three panels: a recommend panel with
 * search-history tags and a drama list, a live suggestion list shown while typing, and a result
 * panel with its own lists. Each keystroke sends a tip query to the presenter. The confirm button,
 * a history tag or the input hint sends a full search. The presenter answers through the
 * DramaListCallback methods, which fill the matching DramaSearchAdapter and then call switchShow.
 * curShowType records the visible panel, so switchShow skips repeat requests and onResume knows
 * which adapters to wake, while isIgnoreInputChange stops text set by code from starting a tip
 * query.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DelayedRunner
import unnamed.DimenUtils
import unnamed.DramaItem
import unnamed.DramaListCallback
import unnamed.SearchTracker
import unnamed.StringDecoder
import unnamed.TitleBarOptions

/**
 * Implements DramaListCallback so the presenter built in newBasePresenter can hand search, tip,
 * history and list results back to this screen.
 */
class DramaSearchActivity: BasePresenterActivity2<DramaSearchPresenter>(), DramaListCallback {
    private val TAG = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    /**
     * Each view below is looked up once, on first access, and then cached; a view id missing from
     * the layout fails at that first access through the !! operator.
     */
    private val backV: View by lazy {
        findViewById<View>(R.id.back_v)!!
    }
    private val inputEt: EditText by lazy {
        findViewById<EditText>(R.id.input_et)!!
    }


    private val clearSearchKeyV: View by lazy {
        findViewById<View>(R.id.clear_search_key_v)!!
    }

    private val searchConfirmTv: TextView by lazy {
        findViewById<TextView>(R.id.search_confirm_tv)!!
    }
    private val searchRecordTextTv: TextView by lazy {
        findViewById<TextView>(R.id.search_record_text_tv)!!
    }

    private val recommendScrollView: ScrollStateScrollView by lazy {
        findViewById<ScrollStateScrollView>(R.id.recommend_scroll_view)!!
    }

    private val deleteRecordV:View by lazy {
        findViewById<View>(R.id.delete_record_v)!!
    }
    private val searchRecordEmptyTextTv: TextView by lazy {
        findViewById<TextView>(R.id.search_record_empty_text_tv)!!
    }


    private val guestYouLikeTextTv: TextView by lazy {
        findViewById<TextView>(R.id.guest_you_like_text_tv)!!
    }

    private val searchResultTextTv: TextView by lazy {
        findViewById<TextView>(R.id.search_result_text_tv)!!
    }
    private val searchRecordCfl: SearchFlowLayout by lazy {
        findViewById<SearchFlowLayout>(R.id.search_record_cfl)!!
    }

    private val guestYouLikeRecyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.guest_you_like_recycler_view)!!
    }

    private val inputtingRecyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.inputting_recycler_view)!!
    }

    private val searchResultScrollView: ScrollStateScrollView by lazy {
        findViewById<ScrollStateScrollView>(R.id.search_result_scrollView)!!
    }

    private val searchResultNumberTv: TextView by lazy {
        findViewById<TextView>(R.id.search_result_number_tv)!!
    }
    private val searchResultRecyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.search_result_recycler_view)!!
    }

    private val allSeeRecyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.all_see_recycler_view)!!
    }

    private val noResultTv: TextView by lazy {
        findViewById<TextView>(R.id.no_result_tv)!!
    }
    private val allSeeTextTv: TextView by lazy {
        findViewById<TextView>(R.id.all_see_text_tv)!!
    }

    /**
     * Starts at 0, which matches none of the SHOW_TYPE constants, so the first switchShow call in
     * initView always applies its layout.
     */
    private var curShowType: Int = 0
    companion object {
        const val SHOW_TYPE_RECOMMEND = 1
        const val SHOW_TYPE_INPUTTING = 2

        //搜索完成之后
        const val SHOW_TYPE_SEARCH_RESULT = 3

        /**
         * Adds FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, because starting
         * an activity from a non-activity context needs a new task.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            if(context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    /**
     * Holds the key last pushed to the tip and result adapters; the confirm and tag handlers
     * search with this value, not with the raw input text.
     */
    private var mSearchKey = ""
    /**
     * Raised around setText calls made by code, so the text watcher stores the new key but starts
     * no tip query.
     */
    private var isIgnoreInputChange = AtomicBoolean(false)

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    override fun newBasePresenter(): DramaSearchPresenter {
        return DramaSearchPresenter(this)
    }

    private fun initInputEditText() {
        //设置输入框默认提示语
        inputEt.hint = DramaUtil.getSourceTag()
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only an empty string hides the clear button, so blank input such as three spaces
                // still shows it while the check below returns to the recommend panel.
                if(!TextUtils.isEmpty(s)) {
                    //显示清空按钮
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    //隐藏清空按钮
                    clearSearchKeyV.visibility = View.GONE
                }

                if(s.isBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }
                // Runs before the ignore check, so a setText from the confirm or tag handler still
                // updates mSearchKey synchronously, before those handlers call searchDrama with
                // it.
                setSearchKey(s.toString())
                if (isIgnoreInputChange.get()) {
                    return
                }

                val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s

                if (TextUtils.isEmpty(s)) {
                    (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.clearData()
                    inputEt.post {
                        switchShowRecommend()
                    }
                } else {
                    // Each non-blank change starts a tip query; its answer arrives in
                    // searchDramaTipCallback, which then switches to the inputting panel.
                    SearchTracker.trackSearchShow()
                    //直接开始查询
                    presenter.searchDramaTip(s.toString())
                }
            }

            private fun switchShowRecommend() {
                switchShow(SHOW_TYPE_RECOMMEND)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * This adapter and the result adapter are the two with needSpannableString set, and they are
     * also the two that setSearchKey keeps updated with the current key.
     */
    private fun initInputTipRecyclerView() {
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        DramaSearchAdapter().apply {
            recyclerView = inputtingRecyclerView
            adapterModuleName = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            needSpannableString = true
            inputtingRecyclerView.adapter = this
        }
        inputtingRecyclerView.setHasFixedSize(true)


        // Draws a divider of R.dimen.gz_dp_0_5 pixels between rows of the vertical list.
        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtils.getPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        // This list scrolls by itself, so its scroll-stop event comes from the RecyclerView; the
        // other lists get theirs from their enclosing scroll views in initScrollView.
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The adapter stores the previous state, so onScrollStop fires only on a change
                // from dragging or settling into IDLE, not on a repeated IDLE report. The state is
                // saved after the check so the comparison sees the earlier value.
                if (recyclerView.adapter is DramaSearchAdapter) {
                    val lastState = (recyclerView.adapter as DramaSearchAdapter)
                        .recyclerViewOnScrollStateChangedLastState
                    //滚动停止，且之前处于滑动状态的时候，才会触发
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastState != RecyclerView.SCROLL_STATE_IDLE
                    ) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }
                    //设置上次滑动的状态
                    (recyclerView.adapter as DramaSearchAdapter)
                        .recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }

    /**
     * Both layout managers refuse vertical scrolling, so the lists lay out all rows and the
     * enclosing scroll views do the scrolling.
     */
    private fun initRecommendRecyclerView() {

        guestYouLikeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        DramaSearchAdapter().apply {
            recyclerView = guestYouLikeRecyclerView
            adapterModuleName = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            guestYouLikeRecyclerView.adapter = this
        }
        guestYouLikeRecyclerView.setHasFixedSize(true)


        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtils.getPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        DramaSearchAdapter().apply {
            recyclerView = allSeeRecyclerView
            adapterModuleName = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            allSeeRecyclerView.adapter = this

        }
        allSeeRecyclerView.setHasFixedSize(true)

        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtils.getPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * Since the inner lists cannot scroll themselves, each outer scroll view forwards its stop
     * event to the adapters it contains: the recommend view to the guess-you-like list, and the
     * result view to both the result list and the all-see list.
     */
    private fun initScrollView() {
        recommendScrollView.setOnScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStop() {
                val log2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter)
                        .onScrollStop()
                }
            }

            override fun onScrollStart() {

            }
        })


        searchResultScrollView.setOnScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStop() {
                val log2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter)
                        .onScrollStop()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter)
                        .onScrollStop()
                }
            }

            override fun onScrollStart() {

            }
        })

    }

    /**
     * Vertical scrolling is disabled here too, which is why searchDramaResultCallback sets this
     * list's height by hand.
     */
    private fun initSearchResultRecyclerView() {
        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        DramaSearchAdapter().apply {
            recyclerView = searchResultRecyclerView
            adapterModuleName = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            needSpannableString = true
            searchResultRecyclerView.adapter = this

        }
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                DimenUtils.getPixelSize(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * Built on first use and made non-cancelable, so the user cannot close it; hideLoading in
     * searchDramaResultCallback is the only place that dismisses it.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(this,
            ContextCompat.getColor(this, R.color.color_000000)).apply {
            setCancelable(false)
        }
    }

    private fun showLoading() {
        // Any exception from showing the dialog is swallowed, so a failed dialog never interrupts
        // the search call around it.
        try {
            loadingV2Dialog.show()
        } catch (ignore: Exception) {
        }
    }

    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Skips an unchanged key. Otherwise it copies the key to the inputting and result adapters
     * only; the recommend-panel adapters never receive it.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey == searchKey) {
            return
        }
        mSearchKey = searchKey
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
    }

    /**
     * True shows the empty-history text and hides both the tag layout and the delete button; false
     * does the reverse.
     */
    private fun showSearchRecordNoDataView(isShow: Boolean) {
        if(isShow) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility  = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility  = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    /**
     * After each applied switch exactly one of the three panels is VISIBLE. An unknown showType
     * matches no branch and changes nothing, and a repeated showType returns early.
     */
    private fun switchShow(showType: Int) {
        if (curShowType == showType) {
            return
        }
        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE

                // History visibility is worked out again on each switch to recommend. With two
                // saved tags it shows the tag layout and delete button; after the records are
                // deleted the tags are empty, so it shows the empty text.
                if (searchRecordCfl.tags.size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    //隐藏数据
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }

            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    override fun initView() {
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl)!!.setBackgroundColor(Color.parseColor(StringDecoder.decode(
            byteArrayOf(), byteArrayOf())))

        backV.setOnClickListener {
            finish()
        }

        initInputEditText()

        // Emptying the box makes the watcher hide the clear button and return to the recommend
        // panel.
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
        }

        searchConfirmTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchRecordTextTv.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())
        searchRecordEmptyTextTv.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())
        guestYouLikeTextTv.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())
        searchResultTextTv.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())
        noResultTv.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())
        allSeeTextTv.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf())

        searchConfirmTv.setOnClickListener {
            //输入框有内容的情况下
            if(!inputEt.text.isNullOrEmpty() && !inputEt.text.isBlank()) {
                KeyboardUtils.hideSoftInput(this)
                showLoading()
                presenter.searchDrama(mSearchKey, StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ))
                //存储到搜索记录中
                DelayedRunner.post {
                    if (searchRecordCfl.addTag(mSearchKey)) {
                        presenter.saveSearchRecords(searchRecordCfl.tags)
                    }
                }
                return@setOnClickListener
            }
            // Second path: the box is empty or blank, so the search runs only if there is a hint
            // to use in its place.
            if (inputEt.hint.isNullOrEmpty()) {
                return@setOnClickListener
            }
            KeyboardUtils.hideSoftInput(this)
            // With the flag raised, setText updates mSearchKey to the hint through the watcher but
            // sends no tip query. The hint search is not added to the history.
            isIgnoreInputChange.set(true)
            inputEt.setText(inputEt.hint)
            presenter.searchDrama(mSearchKey, StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        // Hides the history at once and clears the stored records in the background; emptying the
        // tag list also makes later switches to recommend show the empty text.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecordsAsync()
            searchRecordCfl.tags = emptyList()
        }

        // Works like the hint path: the tapped tag becomes the input text and mSearchKey, and then
        // a full search runs with no tip query.
        searchRecordCfl.setOnTagClickListener {
            KeyboardUtils.hideSoftInput(this)
            isIgnoreInputChange.set(true)
            inputEt.setText(it)
            presenter.searchDrama(mSearchKey, StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        // The adapters are attached before the presenter loads anything, because the callbacks
        // reach them through safe casts and would fill nothing if they were not yet set.
        initRecommendRecyclerView()
        initInputTipRecyclerView()
        initSearchResultRecyclerView()

        initScrollView()
        // When this switch runs, the tag list has not been loaded yet, so the empty-history text
        // shows until searchRecordListCallback replaces it.
        switchShow(SHOW_TYPE_RECOMMEND)
        presenter.loadSearchRecords()
        presenter.loadRecommendDramaList()
    }

    /**
     * 搜索结果回调
     */
    @SuppressLint("")
    override fun searchDramaResultCallback(dramaList: List<DramaItem>) {
        val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaList.size
        // Dismisses the dialog that the confirm and tag handlers showed before searching.
        hideLoading()
        searchResultNumberTv.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + dramaList.size + StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        // An empty result hides the list and shows the no-result text; the count label above still
        // shows zero.
        if (dramaList.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.apply {
                setNewData(dramaList)
            }

            // The list cannot scroll inside its scroll view, so its height is set to n rows of
            // R.dimen.gz_dp_101 plus n minus 1 dividers. For 3 items that is 3 rows and 2
            // dividers.
            val params = searchResultRecyclerView.layoutParams
            val dividerHeight: Int = DimenUtils.getPixelSize(R.dimen.gz_dp_0_5)
            //总高度
            params.height = dramaList.size * DimenUtils.getPixelSize(R.dimen.gz_dp_101) +
                    (dramaList.size - 1).coerceAtLeast(0) * dividerHeight
            searchResultRecyclerView.requestLayout()
        }

        // The panel switch runs on a later main-thread pass, after the data and the new height
        // have been set.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    /**
     * Replaces the suggestion rows with each answer; it does not switch panels directly.
     */
    override fun searchDramaTipCallback(dramaList: List<DramaItem>) {
        val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaList.size
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.apply {
            setNewData(dramaList)
        }

        inputtingRecyclerView.post {
            // Checked again when the posted block runs, so a late answer to a query made before
            // the box was cleared does not cover the recommend panel.
            if (inputEt.text.isNotBlank()) {
                switchShow(SHOW_TYPE_INPUTTING)
            }
        }
    }

    override fun searchRecordListCallback(mutableList: List<String>) {
        val log = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + mutableList
        // An empty list only shows the empty-history view; it does not clear tags already in the
        // layout.
        if(mutableList.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.tags = mutableList
        }
    }


    /**
     * Only the adapters in the visible panel get onResume. While curShowType is still 0, none of
     * the branches match.
     */
    override fun onResume() {
        super.onResume()
        //让adapter的view显示
        when(curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                if(guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter)
                        .onResume()
                }
            }

            SHOW_TYPE_INPUTTING -> {
                if(inputtingRecyclerView.adapter is DramaSearchAdapter) {
                    (inputtingRecyclerView.adapter as DramaSearchAdapter)
                        .onResume()
                }
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                if(searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter)
                        .onResume()
                }


                if(allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter)
                        .onResume()
                }
            }
        }
    }



    /**
     * Fills the recommend panel's list; the panel itself is switched only by switchShow.
     */
    override fun guestYouLikeDramaListCallback(dramaList: List<DramaItem>) {
        val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaList.size
        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.apply {
            setNewData(dramaList)
        }
    }

    /**
     * Fills the all-see list inside the result panel, so it becomes visible only when a search
     * result switches to that panel.
     */
    override fun allSeeDramaListCallback(dramaList: List<DramaItem>) {
        val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaList.size
        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.apply {
            setNewData(dramaList)
        }
    }

}
