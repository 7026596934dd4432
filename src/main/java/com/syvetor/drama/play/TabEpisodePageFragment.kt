/*
 * Shows a drama's episodes as a three-column grid and reports taps on them through
 * onItemClickListener. The adapter, spacing and layout manager are set up only inside the callback
 * passed to DataCenter.fetchMemberStatus, so the grid stays empty until that status arrives.
 * TabEpisodePageAdapter styles each cell by three checks in order: whether it is the current
 * episode, the member status, then the episode's locked flag.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.GridSpaceItemDecoration

import unnamed.Callback3
import unnamed.DimenUtils
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UnitValue

class TabEpisodePageFragment : LayoutBaseFragment() {

    /**
     * Receives the episode at the tapped position, or null when episodes is null.
     */
    var onItemClickListener: Callback3<DramaItem.Episode?, UnitValue>? = null
    /**
     * Matched against each episode's episodeIndex, not its position, and read only when the
     * adapter is built.
     */
    var currentIndex: Int? = null
    /**
     * Must be set before the status callback runs, since the adapter gets this list then and
     * clicks index into it later.
     */
    var episodes: List<DramaItem.Episode>? = null
    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null

    /**
     * Stays false until fetchMemberStatus reports a status.
     */
    private var memberUserWhetherItWorks = false

    override fun layoutResID(): Int {
        return R.layout.gz_fragment_tab_episode_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout has no rv_content view.
        val content = view.findViewById<RecyclerView>(R.id.rv_content)!!
        // The grid is built once the member status has been reported
        DataCenter.getInstance().fetchMemberStatus {
            memberUserWhetherItWorks = it
            // The adapter keeps currentIndex and the flag as they are now, so later changes to the
            // fragment's fields do not restyle cells.
            tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex, memberUserWhetherItWorks)
            tabEpisodePageAdapter?.setNewData(episodes)
            // The decoration and the layout manager both use spanCount, so spacing and columns
            // stay in step; nine episodes fill three rows.
            val spanCount = 3
            // One dimension resource, turned into pixels, supplies all four spacing values.
            val size = R.dimen.gz_dp_8

            content.addItemDecoration(
                GridSpaceItemDecoration(
                    spanCount,
                    DimenUtils.getPixelSize(size),
                    DimenUtils.getPixelSize(size),
                    DimenUtils.getPixelSize(size),
                    DimenUtils.getPixelSize(size)
                )
            )

            // Adapter position 4 maps to episodes[4], the middle cell of the second row.
            tabEpisodePageAdapter?.setOnItemClickListener { adapter, view, position ->
                onItemClickListener?.invoke(episodes?.get(position))
            }
            content.layoutManager = GridLayoutManager(context, spanCount)
            content.adapter = tabEpisodePageAdapter
        }
    }

    class TabEpisodePageAdapter(
        val currentIndex: Int?,
        val memberUserWhetherItWorks: Boolean
    ) :
        BaseQuickAdapter<DramaItem.Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {

        /**
         * The current-episode check returns early, so member and lock styling never override the
         * selected look.
         */
        override fun convert(holder: BaseViewHolder, item: DramaItem.Episode?) {
            if (item == null) return

            // A null episodeName leaves the title text as the recycled view last had it.
            item.episodeName?.let {
                holder.setText(
                    R.id.tv_title, it
                )
            }

            if (item.episodeIndex == currentIndex) {
                holder.setBackgroundRes(
                    R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_select_item
                )
                holder.setTextColor(
                    R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                return
            }

            // For members the locked flag is not checked.
            if (memberUserWhetherItWorks) {
                holder.setTextColor(
                    R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                holder.setBackgroundRes(
                    R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item
                )
            } else {
                // Only non-members reach this branch on item.locked.
                if (item.locked) {
                    holder.setTextColor(
                        R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                    holder.setBackgroundRes(
                        R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item
                    )
                } else {
                    holder.setTextColor(
                        R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                    holder.setBackgroundRes(
                        R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item
                    )
                }
            }
        }

    }
}
