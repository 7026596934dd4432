/*
 * Fills the activityPageEntry field of a DramaInnerBuyFragment from its arguments under a decoded
 * key. If the key is absent, the field keeps its current value.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `DramaInnerBuyFragment$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DramaInnerBuyFragment
        // The fragment must have an arguments bundle, because the !! throws when arguments is
        // null.
        substitute.activityPageEntry = substitute.arguments!!.getString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ), substitute.activityPageEntry)
    }
}
