/*
 * Routes a result code to one of five red-pocket flows. Codes 1001 to 1005 each pass a different
 * callback to UserUtil.needShowNewUserRedPocket. Any other code falls back to the presenter's
 * new-user tip check. Codes 1004 and 1005 pass the handlers that start the ad flows ending in the
 * tip or in the red-pocket dialog.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.util.UserUtil

import unnamed.StringDecoder

class UserCodeHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Int) -> Unit {
    /**
     * Example: resultCode 1004 builds a RedPocketLoadHandler, which starts the loading-view-2 ad
     * flow only if the check reports valid.
     */
    override fun invoke(resultCode: Int) {
        when (resultCode) {
            1001 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The activity is passed on only for 1001, 1004 and 1005, whose callbacks take it.
                UserUtil.needShowNewUserRedPocket(StartMainFlowCallback(presenter, activity))
            }
            1002 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(RedPocketDialogCallback(presenter))
            }
            1003 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(RedPocketDialogRetryCallback(presenter))
            }
            1004 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(RedPocketLoadHandler(presenter, activity))
            }
            1005 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(DialogLoadHandler(presenter, activity))
            }
            else -> presenter.checkNewUserTip()
        }
    }
}
