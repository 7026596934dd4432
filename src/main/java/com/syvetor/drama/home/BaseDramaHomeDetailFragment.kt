/*
 * Supplies shared helpers for home detail screens that show drama items in a grid, with an
 * optional case-number cell at the end. When the drama component config enables case numbers,
 * checkCaseNumberItemAdd appends a placeholder item. The span lookup and the view-type lookup then
 * both treat the final list position as that cell, so the placeholder must stay the last element.
 * The case-number holder fills its text asynchronously from DramaStore and sends clicks back to
 * it.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder

import unnamed.DramaHomeDetailView
import unnamed.DramaItem
import unnamed.DramaStore
import unnamed.StringDecoder

/**
 * Subclasses fill mDramaList, which both lookups read. The case-number flag is read again on every
 * call rather than cached.
 */
abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<DramaHomeDetailPresenter>(), DramaHomeDetailView {

    // 默认的列表
    val mDramaList: MutableList<DramaItem> = ArrayList()

    // 默认的item
    val holderTypeDefault = 1

    // 案例编号的item
    val holderTypeCaseNumber = 2

    /**
     * 检查案例编号项目添加 - 如果启用了案例编号功能，则添加一个案例编号项目
     */
    fun checkCaseNumberItemAdd() {
        if (ComponentManager.getDramaComponent().getConfig().isCaseNumberEnabled()) {
            // The empty item only marks a position; append it after the real items, because the
            // lookups single out the final index.
            mDramaList.add(DramaItem())
        }
    }

    /**
     * 获取案例编号持有者 - 根据布局创建案例编号的ViewHolder
     */
    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false)
        return DramaCaseNumberHolder(view)
    }

    /**
     * 获取GridLayoutManager并配置案例编号项目跨度 - 创建一个网格布局管理器，并根据是否启用案例编号功能来设置跨度
     */
    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        if (ComponentManager.getDramaComponent().getConfig().isCaseNumberEnabled()) {
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The last position takes the full row. For example, with 5 items and
                    // spanCount 3, position 4 spans 3 and the others span 1. The list is read at
                    // layout time, so later changes to it are picked up.
                    return if (mDramaList.size > 0 && mDramaList.size - 1 == position) gridLayoutManager.spanCount else 1
                }
            }
        }

        return gridLayoutManager
    }

    /**
     * 获取RecyclerView项目的视图类型 - 根据位置返回不同的视图类型，特别是针对案例编号项目
     */
    fun getRecyclerViewItemViewType(position: Int): Int {
        return if (ComponentManager.getDramaComponent().getConfig().isCaseNumberEnabled()) {
            // With 4 items, position 3 gives holderTypeCaseNumber (2) and positions 0–2 give
            // holderTypeDefault (1).
            if (mDramaList.size > 0 && mDramaList.size - 1 == position) holderTypeCaseNumber else holderTypeDefault
        } else {
            holderTypeDefault
        }
    }

    /**
     * 判断视图类型是否为案例编号 - 检查给定的视图类型是否是案例编号类型
     */
    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }

    /**
     * 案例编号的ViewHolder内部类 - 用于表示案例编号项目的视图持有者
     */
    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The lookup runs once, on first access, and yields null if the inflated layout has no
         * case_number_tv.
         */
        val caseNumberTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.case_number_tv)
        }

        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)
            // The text and click listener are set only when the callback fires, so until then the
            // cell shows the layout's own content.
            DramaStore.instance().requestCaseNumber { caseNumber ->
                caseNumberTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + caseNumber + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                caseNumberTv?.setOnClickListener {
                    DramaStore.instance().onCaseNumberClick()
                }
            }
        }
    }
}
