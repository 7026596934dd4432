/*
 * Turns the SDK's drama list result into ScriptInfo items via DramaLoader.toDramaItem, and every
 * outcome ends in one call of the supplied callback.
 */
package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory
import unnamed.ScriptInfo
import unnamed.StringDecoder

class DramaListCallback(private val callback: (List<ScriptInfo>) -> Unit) : IDPWidgetFactory.DramaCallback {

    // 请求剧单列表结果侦听器
    /**
     * @param dataList 短剧列表
     */
    override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
        if (dataList != null) {
            // mapNotNull drops null entries, so the result may be shorter than dataList.
            callback(dataList.mapNotNull { DramaLoader.toDramaItem(it) })
        } else {
            callback(ArrayList())
        }
    }

    /**
     * @param code errCode  错误码
     * @param msg   errMsg  错误提示
     */
    override fun onError(code: Int, msg: String?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
        // Errors deliver an empty list, so callers cannot tell a failure from an empty page.
        callback(ArrayList())
    }
}
