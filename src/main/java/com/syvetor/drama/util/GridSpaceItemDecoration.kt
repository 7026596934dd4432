package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列间距 [horizontalSpacing]、行间距 [verticalSpacing]，左右两边留 [leftEdge] / [rightEdge]，每列宽度相同。
 * 占满整行的条目只留左右两边。
 */
open class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val leftEdge: Int = 0,
    private val rightEdge: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager
        val lookup = (layoutManager as? GridLayoutManager)?.spanSizeLookup
        val spanIndex = lookup?.getSpanIndex(position, spanCount) ?: (position % spanCount)
        val spanSize = lookup?.getSpanSize(position) ?: 1
        val spanGroup = lookup?.getSpanGroupIndex(position, spanCount) ?: (position / spanCount)
        if (spanSize >= spanCount) {
            outRect.left = leftEdge
            outRect.right = rightEdge
        } else {
            // 每个条目分到的左右留白之和
            val each = (leftEdge + rightEdge + (spanCount - 1) * horizontalSpacing) / spanCount
            val left = leftEdge + spanIndex * (horizontalSpacing - each)
            outRect.left = left
            outRect.right = each - left
        }
        outRect.top = if (spanGroup > 0) verticalSpacing else 0
    }
}
