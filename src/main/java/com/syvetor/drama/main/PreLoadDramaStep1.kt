/*
 * When the red-pocket check reports success, decodes six strings and opens three pages through the
 * shared ACompareLoadCenter instance, passing the activity each time. A false result makes no
 * calls at all.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter

import unnamed.StringDecoder

class PreLoadDramaStep1(private val activity: Activity) : (Boolean, Int) -> Unit {

    override fun invoke(success: Boolean, type: Int) {
        // Only success is read, and the type argument is ignored.
        if (success) {
            //预加载短剧
            val path1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val path2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val path3 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val path4 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val path5 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val path6 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The three openPage calls are made in this order, and each decodes its argument just
            // before the call.
            ACompareLoadCenter.Companion.instance.openPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.Companion.instance.openPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.Companion.instance.openPage(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
