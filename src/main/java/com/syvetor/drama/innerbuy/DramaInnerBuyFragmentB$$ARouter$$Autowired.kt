/*
 * Reads the fragment's activityPageEntry and isNewUser fields from its arguments bundle when
 * ARouter injects it. Each field keeps its current value when its key is absent from the bundle.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `DramaInnerBuyFragmentB$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null


    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as DramaInnerBuyFragmentB).apply {

            // The fragment must already have arguments set, because the !! throws otherwise; the
            // field's existing value is passed as the default.
            this.activityPageEntry = this.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.activityPageEntry)
            this.isNewUser = this.arguments!!.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.isNewUser)
        }
    }
}
