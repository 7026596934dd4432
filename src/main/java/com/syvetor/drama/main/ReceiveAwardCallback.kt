/*
 * Chooses the dialog to show after an award request from the returned code and the success flag
 * fixed at construction. Codes in the first group lead to the double-it success envelope dialog,
 * codes in the second group to the red pocket dialog, and in both groups a false success shows the
 * new-user tip instead.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.DramaDetail
import unnamed.StringDecoder

class ReceiveAwardCallback(private val success: Boolean, private val fragment: DramaMainFragment, private val receiveAwardBean: DramaDetail) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // This group is tested first, so a code accepted by both groups takes the double-it path.
        if (UserUtil.isCode1001(code)
            || UserUtil.isCode1002(code)
            || UserUtil.isCode1003(code)
            || UserUtil.isCode1005(code)
        ) {
            if (success) {
                fragment.showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean)
            } else {
                fragment.showNewUserTip(true)
            }

        } else if (UserUtil.isCode5(code) ||
            UserUtil.isCode6(code) ||
            UserUtil.isCode8(code)
        ) {
            if (success) {
                fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(
                    receiveAwardBean,
                    true
                )
            } else {
                fragment.showNewUserTip(true)
            }
        } else {
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            // Only this fallback runs pageChangeForFloatWindow, and it shows the red pocket dialog
            // with false even when success is false.
            fragment.pageChangeForFloatWindow()
            fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, false)
        }
    }
}
