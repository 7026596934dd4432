/*
 * Fills DramaPlayActivity fields from its launching Intent when ARouter runs autowiring. Each
 * field's current value serves as the default, so a missing extra leaves the field as it was.
 * String fields fall back both when the Intent has no extras bundle and when the key is absent.
 * Int fields use getIntExtra with the current value as the default.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * This field is filled on every inject call and is not read elsewhere in this class.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails for a null target or for anything other than DramaPlayActivity.
        val substitute = target as DramaPlayActivity
        // A missing bundle, an absent key or a null stored value all resolve to the existing
        // dramaId.
        substitute.dramaId = substitute.intent.extras?.getString(
            unnamed.StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), substitute.dramaId
        ) ?: substitute.dramaId
        // For example, if from is 0 and the Intent lacks this extra, from stays 0.
        substitute.from = substitute.intent.getIntExtra(
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.from
        )
        substitute.moduleName = substitute.intent.extras?.getString(
            unnamed.StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), substitute.moduleName
        ) ?: substitute.moduleName
        substitute.moduleOrder = substitute.intent.getIntExtra(
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.moduleOrder
        )
        substitute.searchKeywords = substitute.intent.extras?.getString(
            unnamed.StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), substitute.searchKeywords
        ) ?: substitute.searchKeywords
        substitute.continueEntrance = substitute.intent.extras?.getString(
            unnamed.StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), substitute.continueEntrance
        ) ?: substitute.continueEntrance
        // This uses the same fallback as from and moduleOrder: the existing value survives a
        // missing extra.
        substitute.dramaSourceType = substitute.intent.getIntExtra(
            unnamed.StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.dramaSourceType
        )
    }
}
