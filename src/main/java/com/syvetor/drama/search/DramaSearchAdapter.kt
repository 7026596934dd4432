package com.syvetor.drama.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.DramaAnalytics
import unnamed.DramaItem
import unnamed.MediaLoader
import unnamed.StringDecoder

/**
 * Adapter for search results: it keeps its own copy of the result list and the search key, and it
 * tracks the holders now in use so that screen events like resume and scroll stop reach each
 * visible row.
 */
class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {

    /**
     * Because it is an inner class, each bind reads the adapter's current adapterModuleName,
     * mSearchKey and needSpannableString, so set these before data is bound.
     */
    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Each view is looked up on first access and then kept for the holder's lifetime; the !!
         * throws if the inflated layout lacks that id.
         */
        val coverRiv: RoundImageView by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv)!! }
        val titleTv: TextView by lazy { itemView.findViewById<TextView>(R.id.title_tv)!! }
        val descTv: TextView by lazy { itemView.findViewById<TextView>(R.id.desc_tv)!! }
        val totalNoTv: TextView by lazy { itemView.findViewById<TextView>(R.id.total_no_tv)!! }
        val goToWatchTv: TextView by lazy { itemView.findViewById<TextView>(R.id.go_to_watch_tv)!! }

        /**
         * The position i is 0-based, but moduleOrder and the click tracking use 1-based order, so
         * position 0 is reported as 1.
         */
        override fun onBind(item: DramaItem, i: Int) {
            super.onBind(item, i)
            goToWatchTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleName = adapterModuleName
            moduleOrder = i + 1
            MediaLoader.loadImageDefault(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            val title = item.gzdpDrama.title
            if (needSpannableString) {
                // Highlight the first occurrence of the search key in the title
                val start = title.indexOf(mSearchKey)
                if (start == -1) {
                    titleTv.text = title
                } else {
                    // The end index is exclusive. For the title "Love Story" and the key "Story",
                    // start is 5 and end is 10, so characters 5 to 9 are colored. An empty key
                    // gives start 0 and end 0, which is a zero-length span.
                    val end = start + mSearchKey.length
                    val allData = SpannableString(title)
                    val fontColor = ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    // With EXCLUSIVE_INCLUSIVE, text inserted right after the span would take the
                    // color; text inserted before it would not.
                    allData.setSpan(fontColor, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    titleTv.text = allData
                }
            } else {
                titleTv.text = title
            }
            // The title replaces the description whenever the description contains the decoded
            // marker text.
            descTv.text =
                if (((item.gzdpDrama.description.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))) item.gzdpDrama.title else item.gzdpDrama.description

            // A status of 0 selects one decoded label; any other status appends totalCount to a
            // different label.
            val status = if (item.gzdpDrama.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${item.gzdpDrama.totalCount}"
            totalNoTv.text = "${item.gzdpDrama.totalCount}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$status"

            // The listener captures this bind's item and i, and the next bind replaces it, so a
            // click always acts on the latest data.
            itemView.setOnClickListener {
                DramaAnalytics.trackItemHide(item, adapterModuleName, (i + 1))
                if (it != null) {
                    DramaPlayActivity.startDrama(
                        item.gzdpDrama.scriptId.toString(),
                        adapterModuleName,
                        (i + 1),
                        mSearchKey,
                        it.context
                    )
                }
            }
        }
    }

    private var mList: MutableList<DramaItem> = mutableListOf()
    var adapterModuleName = ""
    var mSearchKey = ""
    /**
     * Holders that should get onResume and onScrollStop; entries are added on create and bind, and
     * dropped on recycle.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = mutableListOf()
    var recyclerView: RecyclerView? = null
    var recyclerViewOnScrollStateChangedLastState: Int = -1
    var needSpannableString: Boolean = false

    /**
     * This notifies only when there was something to remove.
     */
    fun clearData() {
        if (mList.isNotEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun onResume() {
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    fun onScrollStop() {
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }

    /**
     * The new items are copied into mList, so later changes to the caller's list do not show here;
     * the adapter notifies even when both lists are empty.
     */
    fun setNewData(newList: List<DramaItem>) {
        if (mList.isNotEmpty()) {
            mList.clear()
        }
        if (newList.isNotEmpty()) {
            mList.addAll(newList)
        }
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val item = mList[position]
        item?.apply {
            holder.onBind(this, position)
            // Removing before adding keeps each holder listed once, because it was already added
            // when it was created.
            pageItemViewHolder.remove(holder)
            pageItemViewHolder.add(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        return SearchHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gz_drama_search_holder, parent, false)
        ).apply {
            pageItemViewHolder.add(this)
            recyclerView = this@DramaSearchAdapter.recyclerView
        }
    }

    companion object {}

    /**
     * A recycled holder leaves the list, so it stops getting lifecycle calls until it is bound
     * again.
     */
    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        pageItemViewHolder.remove(holder)
    }
}
