/*
 * Copies a routed string extra into the activityPageEntry field of a DramaInnerBuyActivity that is
 * passed to inject. Any other target type fails the cast.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `DramaInnerBuyActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DramaInnerBuyActivity
        // With no extras, or no value under the decoded key, the field keeps its current value,
        // which is empty by default.
        substitute.activityPageEntry = if (null == substitute.intent.extras) substitute.activityPageEntry else substitute.intent.extras!!.getString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), substitute.activityPageEntry)
    }
}
