/*
 * Fallback step for codes the handler does not list. It receives only the isNewUser answer. When
 * that answer is true, it decodes two strings and opens one page through the shared
 * ACompareLoadCenter instance with the activity.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter

import unnamed.StringDecoder

class PreLoadDramaStep5(private val activity: Activity) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            //预加载短剧
            val path1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val path2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.Companion.instance.openPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
