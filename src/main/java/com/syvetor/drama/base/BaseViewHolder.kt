/*
 * Sends a one-time module show analytics event for a RecyclerView item once its view is fully on
 * screen. onBind, onResume and onScrollStop all call trackModuleShow, which posts a visibility
 * check to the item view. The check needs three things: the holder's recyclerView uses a
 * LinearLayoutManager, the item's position is in the visible range, and the item's measured bottom
 * is inside its local visible rect. A flag shared by onBind and the posted check limits the event
 * to once per bound item. The caller must set recyclerView, or nothing is tracked.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import unnamed.DramaAnalytics
import unnamed.DramaItem
import unnamed.StringDecoder

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Cleared after the event is sent. Only onBind with a different item sets it again, so later
     * resumes or scroll stops do not resend the event.
     */
    private var callOnBindTrackModuleShow = true//是否调用 onBind 自动埋点 模块曝光

    var dramaItem: DramaItem? = null

    var moduleName: String? = null//模块名

    var moduleOrder = 0//模块顺序

    var recyclerView: RecyclerView? = null

    fun onScrollStop() {
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    open fun onBind(dramaItem: DramaItem, position: Int) {
        if (this.dramaItem !== dramaItem) callOnBindTrackModuleShow = true // a new item: its module show is tracked anew
        this.dramaItem = dramaItem
        trackModuleShow()
    }

    /**
     * 埋点 模块曝光
     */
    fun trackModuleShow() {
        // Posting waits until the pending layout pass has run, so positions and visible rects
        // belong to the newly bound item.
        itemView.post {
            if (callOnBindTrackModuleShow && dramaItem != null && checkViewFullVisible()) {
                if (checkViewFullVisible()) {
                    DramaAnalytics.trackItemShow(
                        this@BaseViewHolder.dramaItem,
                        moduleName,
                        moduleOrder
                    )
                }
                callOnBindTrackModuleShow = false
            }
        }
    }

    /**
     * 检查View 完全可见
     */
    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) return false
        val rect = Rect()
        val localVisible = itemView.getLocalVisibleRect(rect)
        // 调试信息, 只拼接不输出
        val localVisibleMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localVisible
        if (localVisible) {
            val visibleHeight = rect.height()//可见高度
            val visibleBottom = rect.bottom//可见底部位置
            val visibleBottomMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + visibleBottom
            val measuredHeight = itemView.measuredHeight
            val measuredHeightMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            // For example, a view 300 tall whose visible rect ends at 300 passes. One clipped at
            // the bottom, ending at 250, fails. An unmeasured view with height 0 always fails.
            if (measuredHeight > 0 && visibleBottom >= measuredHeight) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return true
            }
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    /**
     * 检查View 在列表中可见
     */
    fun checkViewInListVisible(): Boolean {
        // With no recyclerView, or a layout manager other than LinearLayoutManager, this returns
        // false, so no show event is tracked.
        if (recyclerView == null) return false
        val layoutManager: RecyclerView.LayoutManager? = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager = layoutManager
            val firstVisibleItemPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition: Int = linearLayoutManager.findLastVisibleItemPosition()
            val currentPosition = layoutPosition
            // 调试信息, 只拼接不输出
            val firstVisibleMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstVisibleItemPosition
            val lastVisibleMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastVisibleItemPosition
            val currentPositionMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPosition
            // A holder without a layout position counts as not visible.
            if (currentPosition == RecyclerView.NO_POSITION) return false
            if (lastVisibleItemPosition > currentPosition) {
                return true
            } else if (currentPosition in firstVisibleItemPosition..lastVisibleItemPosition) {
                return true // 当前View在可见范围内
            }
        }
        return false // 当前View在可见范围外
    }
}
