/*
 * Wraps the drama SDK factory for the app by fetching single dramas, lists by ID and pages of all
 * dramas, converting each DPDrama to ScriptInfo, and building detail widgets wrapped as
 * DramaDetailView. Failed fetches by ID retry after 200 ms on main-thread Handlers. Each kind has
 * its own counter and Handler, so a new request of one kind cancels only that kind's pending
 * retry. Each fetch ends in one callback, with null or an empty list on failure.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidgetFactory
import unnamed.DramaDetailListener
import unnamed.DramaDetailView
import unnamed.ScriptInfo
import unnamed.StringDecoder

class DramaLoader {
    
    companion object {
        /**
         * Returns null for a null drama; otherwise it copies the SDK fields and keeps the DPDrama
         * itself in dramaData, which createDramaDetailWidget later casts back.
         */
        fun toDramaItem(drama: DPDrama?): ScriptInfo? {
            if (drama == null) return null
            return ScriptInfo().apply {
                scriptId = drama.id
                title = drama.title
                coverImage = drama.coverImage
                status = drama.status
                totalCount = drama.total
                currentIndex = drama.index
                type = drama.type
                description = drama.desc
                scriptName = drama.scriptName
                scriptAuthor = drama.scriptAuthor
                dramaData = drama
            }
        }
    }
    
    /**
     * Counts retries already sent for single-drama requests; it is shared by all callers of this
     * instance and reset to 0 on success or when retries run out.
     */
    private var dramaRetryCount = 0
    private var dramaIdsRetryCount = 0
    
    // 重试用的主线程 Handler
    private val requestDramaDramaIdRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }
    private val requestDramaDramaIdsRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }
    
    // 根据剧集ID获取单条短剧数据，失败时最多重试3次
    fun requestDrama2(id: Long, callback: (ScriptInfo?) -> Unit) {
        // 清除之前的重试任务
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
        
        DPSdk.factory().requestDrama(listOf(id), object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                dramaRetryCount = 0
                requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                
                // Only the first entry is used, since one ID was requested; a null or empty list
                // gives null.
                if (dataList != null && dataList.isNotEmpty()) {
                    callback(toDramaItem(dataList[0]))
                } else {
                    callback(null)
                }
            }
            
            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                
                // Trace: a failure at count 0 posts a retry, and requestDramaRetry raises the
                // count to 1 after reissuing. Failures at 1 and 2 retry again, and a failure at 3
                // resets and returns null, so one call makes at most four requests when errors
                // arrive after requestDrama returns.
                if (dramaRetryCount < 3) {
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    requestDramaDramaIdRetryCountHandler.postDelayed({
                        requestDramaRetry(id, callback)
                    }, 200)
                } else {
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    dramaRetryCount = 0
                    callback(null)
                }
            }
        })
    }
    
    private fun requestDramaRetry(id: Long, callback: (ScriptInfo?) -> Unit) {
        requestDrama2(id, callback)
        // The increment follows the reissued request, so the count covers retries already sent.
        dramaRetryCount++
    }
    
    // 获取剧单列表
    fun requestAllDrama2(
        offset: Int,
        count: Int,
        callback: (List<ScriptInfo>) -> Unit
    ) {
        // The offset argument is passed as the SDK's first parameter, which requestAllDrama feeds
        // with page numbers starting at 1.
        DPSdk.factory().requestAllDrama(offset, count, true, DramaListCallback(callback))
    }
    
    // 根据剧集ID列表获取短剧列表，失败时最多重试3次
    fun requestDramaIds(ids: List<Long>, callback: (List<ScriptInfo>) -> Unit) {
        // 清除之前的重试任务
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
        
        DPSdk.factory().requestDrama(ids, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                dramaIdsRetryCount = 0
                requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                
                if (dataList != null) {
                    callback(dataList.mapNotNull { toDramaItem(it) })
                } else {
                    callback(ArrayList())
                }
            }
            
            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                
                // Same limit as requestDrama2: at most three delayed retries, then an empty list.
                if (dramaIdsRetryCount < 3) {
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    requestDramaDramaIdsRetryCountHandler.postDelayed({
                        requestDramaIdsRetry(ids, callback)
                    }, 200)
                } else {
                    dramaIdsRetryCount = 0
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    callback(ArrayList())
                }
            }
        })
    }
    
    private fun requestDramaIdsRetry(ids: List<Long>, callback: (List<ScriptInfo>) -> Unit) {
        requestDramaIds(ids, callback)
        dramaIdsRetryCount++
    }
    
    fun requestAllDramaFromStart(callback: (List<ScriptInfo>) -> Unit) {
        this.requestAllDrama(1, mutableListOf(), callback)
    }
    
    // 逐页请求，直到返回空页后回调全部结果
    private fun requestAllDrama(page: Int, allGZdpDramas: MutableList<ScriptInfo>, callBack: (List<ScriptInfo>) -> Unit) {
        // Each page asks for Int.MAX_VALUE items. An error also arrives as an empty list through
        // DramaListCallback, which ends the loop and delivers whatever pages were gathered.
        requestAllDrama2(page, Int.MAX_VALUE) { dramas ->
            if (dramas.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                callBack(allGZdpDramas)
            } else {
                allGZdpDramas.addAll(dramas)
                // The same mutable list travels through every page, and that instance is the one
                // handed to callBack.
                requestAllDrama(page + 1, allGZdpDramas, callBack)
            }
        }
    }
    
    fun createDramaDetailWidget(
        item: ScriptInfo,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        listener: View.OnClickListener?,   // 为 null 时隐藏左上角提示
        detailListener: DramaDetailListener
    ): DramaDetailView {
        // Throws unless dramaData holds a DPDrama, as items built by toDramaItem do.
        val dramaData = item.dramaData as DPDrama
        // The widget opens the drama at item.currentIndex with infinite scroll and the more button
        // off. A null listener hides the top-left tips, otherwise listener is passed along, and
        // detail events reach detailListener through DramaDetailEventAdapter.
        val detailParams = DPSdk.factory()
            .createDramaDetail(
                DPWidgetDramaDetailParams.obtain()
                    .id(dramaData.id)
                    .index(item.currentIndex)
                    .detailConfig(
                        DPDramaDetailConfig.obtain(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .bottomOffset(bottomOffset)
                            .infiniteScrollEnabled(false)
                            .scriptTipsTopMargin(scriptTipsTopMargin)
                            .hideLeftTopTips(listener == null, listener)
                            .hideMore(true)  // 隐藏更多按钮
                            .listener(DramaDetailEventAdapter(detailListener))
                    )
            )
        
        return DramaDetailWrapper(detailParams)
    }
}
