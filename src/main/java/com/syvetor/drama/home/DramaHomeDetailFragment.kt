/*
 * Shows a two-column grid of drama items for the one type name passed in the fragment arguments.
 * When the view is created, the fragment builds the RecyclerView and then fills mDramaList, either
 * from a dramaList assigned beforehand or by asking the presenter; the callback keeps only the
 * entry whose typeName matches. The adapter tracks bound holders in pageItemViewHolder so that
 * scroll-stop and onResume events reach them. Vertical scrolling adds up into an offset that fades
 * the list background from transparent to opaque over gradientHeight pixels.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration

import unnamed.DecimalUtils
import unnamed.DimenUtils
import unnamed.DramaAnalytics
import unnamed.DramaItem
import unnamed.DramaType
import unnamed.MediaLoader
import unnamed.StringDecoder

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {
    companion object {
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The type name is stored in the arguments here, and onViewCreated reads it back under
         * TYPE_NAME, so the two keys must match for mTypeName to be filled.
         */
        fun newInstance(typeName : String) : DramaHomeDetailFragment{
            return DramaHomeDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
                }
            }
        }
    }

    /**
     * The lazy delegate caches its first result, so reading this before the fragment has a view
     * would store null for good; initRecyclerView is first called from onViewCreated, when the
     * view exists.
     */
    private val mRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.recycler_view)
    }
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    internal var mTypeName: String = ""
    /**
     * Holds the holders that are currently created or bound. They are added on create, moved to
     * the end on bind and dropped on recycle, so lifecycle and scroll events only reach holders
     * still in use.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = arrayListOf()

    var dramaList: List<DramaType>? = null
    private var recyclerViewScrollY = 0
    /**
     * Starting at -1 instead of an idle state means the first change to idle counts as a
     * transition and notifies the holders.
     */
    var recyclerViewOnScrollStateChangedLastState = -1
    private val gradientHeight = DimenUtils.getPixelSize(R.dimen.gz_dp_584)

    override fun layoutResID() = R.layout.gz_drama_home_detail_fragment

    private fun initRecyclerView() {
        // Returns without building the list when the recycler_view id is missing from the layout,
        // and mAdapter then stays null.
        val recyclerView = mRecyclerView ?: return
        recyclerView.layoutManager = getGridLayoutManager(2)
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                DimenUtils.getPixelSize(R.dimen.gz_dp_10),
                DimenUtils.getPixelSize(R.dimen.gz_dp_4),
                DimenUtils.getPixelSize(R.dimen.gz_dp_12),
                DimenUtils.getPixelSize(R.dimen.gz_dp_12)
            )
        )
        mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
            override fun getItemCount(): Int {
                return mDramaList.size
            }

            override fun getItemViewType(position: Int): Int {
                return getRecyclerViewItemViewType(position)
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                if (holder is DramaHolder) {
                    // Both branches cast the element to DramaItem, so every entry in mDramaList,
                    // including any shown by the case-number holder, must be a DramaItem or
                    // binding throws ClassCastException.
                    holder.onBind(mDramaList[position] as DramaItem, mTypeName, position)
                } else {
                    holder.onBind(mDramaList[position] as DramaItem, position)
                }
                // A remove before the add keeps exactly one entry per holder, even though
                // onCreateViewHolder already added it.
                pageItemViewHolder.remove(holder)
                pageItemViewHolder.add(holder)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val holder = if (isHolderTypeCaseNumber(viewType))
                    getDramaCaseNumberHolder(parent)
                else
                    DramaHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail, parent, false)
                    )
                pageItemViewHolder.add(holder)
                // Each holder gets a reference to the owning list.
                holder.recyclerView = recyclerView
                return holder
            }

            override fun onViewRecycled(holder: BaseViewHolder) {
                super.onViewRecycled(holder)
                pageItemViewHolder.remove(holder)
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Holders get onScrollStop only when the state changes into idle, not on repeated
                // idle reports.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                    for (vh in pageItemViewHolder) {
                        vh.onScrollStop()
                    }
                }
                recyclerViewOnScrollStateChangedLastState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The offset is the running sum of dy since the listener was attached. Scrolling
                // down adds to it and scrolling up subtracts from it.
                recyclerViewScrollY += dy
                // Integer arithmetic gives the alpha. For example, with gradientHeight 1000 and an
                // offset of 400, alpha is 400 * 255 / 1000 = 102. Past 1000 it stays at 255, the
                // fully opaque value for a Drawable.
                val alpha = if (recyclerViewScrollY > gradientHeight) {
                    255
                } else {
                    recyclerViewScrollY * 255 / gradientHeight
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$recyclerViewScrollY" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$gradientHeight" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$alpha"
                recyclerView.background?.alpha = alpha
            }
        })
        // The background starts fully transparent to match an offset of zero before any scroll.
        mRecyclerView?.background?.alpha = 0
        recyclerView.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        val logTag = "$mTypeName" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Resumes every tracked holder each time the fragment resumes.
        for (vh in pageItemViewHolder) {
            vh.onResume()
        }
    }

    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView){
        val coverRiv: ImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        val hotTv: TextView? by lazy {
            itemView.findViewById(R.id.hot_tv)
        }
        val noV: View? by lazy {
            itemView.findViewById(R.id.no_v)
        }
        val tipTv: TextView? by lazy {
            itemView.findViewById(R.id.tip_tv)
        }
        val titleTv: TextView? by lazy {
            itemView.findViewById(R.id.title_tv)
        }

        val descTv: TextView? by lazy {
            itemView.findViewById(R.id.desc_tv)
        }

        @SuppressLint("")
        fun onBind(data: DramaItem, typeName: String, pos: Int) {
            super.onBind(data, pos)
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = pos + 1
            if (pos< 3) {
                noV?.background
            }
            // The badge style is chosen by the item's 0-based position in the list.
            noV?.let {
                DramaUtil.applyBadgeStyle(it, pos)
            }
            tipTv?.let {
                DramaUtil.bindTypeTip(it, data.gzType, data.gzdpDrama.type)
            }
            MediaLoader.loadImageDefault(itemView.context, coverRiv, data.gzdpDrama.coverImage)
            // The heat number is widened to Long before DecimalUtils formats it for display.
            hotTv?.text = DecimalUtils.formatCount(data.heatNum.toLong())
            titleTv?.text = data.gzdpDrama.title
            // The title is shown in place of a description that contains the marker text
            descTv?.text = if (data.gzdpDrama.description.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)) {
                data.gzdpDrama.title
            } else {
                data.gzdpDrama.description
            }
            // A click first reports the item to DramaAnalytics and then starts DramaPlayActivity
            // with the script id as a string, the module name, the 1-based position and an empty
            // string.
            itemView.setOnClickListener { view ->
                DramaAnalytics.trackItemHide(data,"$mTypeName${StringDecoder.decode(byteArrayOf(), byteArrayOf())}", pos + 1)
                if (view != null) {
                    DramaPlayActivity.startDrama(data.gzdpDrama.scriptId.toString(), "$mTypeName${StringDecoder.decode(byteArrayOf(), byteArrayOf())}", pos + 1, "", itemView.context)
                }
            }
        }
    }

    /**
     * Links the new presenter back to this fragment so that its results arrive through
     * allDramaListByHeatTypeCallback.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        val presenter = DramaHomeDetailPresenter()
        presenter?.view = this@DramaHomeDetailFragment
        return presenter as DramaHomeDetailPresenter
    }

    private fun requestData() {
        // When dramaList was set before the view was created, the list is filled straight from it
        // through the same callback and the presenter is not asked.
        if (dramaList != null) {
            dramaList?.let {
                allDramaListByHeatTypeCallback(it)
            }
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestAllDramaListByHeatType()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
        }
        initRecyclerView()
        requestData()
    }

    /**
     * Each matching type with a non-empty item list replaces mDramaList, so if several types share
     * the name, the last one wins. With no match, or with empty items, the current list and
     * adapter are left unchanged. checkCaseNumberItemAdd runs after the replacement and before
     * notifyDataSetChanged, so the adapter sees the list in its final form.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaType>){
        dramaList.forEach { drama ->
            if (drama.typeName == mTypeName) {
                drama.dramaItems?.let {
                    if (it.isNotEmpty()) {
                        mDramaList.clear()
                        mDramaList.addAll(it)
                        checkCaseNumberItemAdd()
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
