/*
 * Copies route arguments into a KSDramaPlayFragment. It casts the target, reads four values from
 * the fragment's arguments Bundle and assigns them to moduleName, moduleOrder, searchKeywords and
 * continueEntrance. For each one the field's current value is passed as the default, so a missing
 * key leaves the field unchanged.
 */
package com.syvetor.drama.play.ks

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

class `KSDramaPlayFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as KSDramaPlayFragment
        // The !! throws a NullPointerException if the fragment has no arguments Bundle, so inject
        // must only run on fragments that were given arguments.
        val fragmentArguments = substitute.arguments!!
        // Each Bundle key comes from StringDecoder.decode; the Bundle getter returns the supplied
        // default when that key is absent.
        substitute.moduleName = fragmentArguments.getString(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), substitute.moduleName
        )
        substitute.moduleOrder = fragmentArguments.getInt(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), substitute.moduleOrder
        )
        substitute.searchKeywords = fragmentArguments.getString(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), substitute.searchKeywords
        )
        substitute.continueEntrance = fragmentArguments.getString(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), substitute.continueEntrance
        )
    }
}
