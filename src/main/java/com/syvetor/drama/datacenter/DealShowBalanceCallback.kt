/*
 * Turns loaded balance info into display text with buildDisplayValue and the stored conversion
 * string, then passes the text to the callback.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo3

internal class DealShowBalanceCallback(
    private val convertBalance: String,
    private val dealShowBalance: (String) -> Unit,
    private val center: DataCenter,
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        // An empty conversion string skips buildDisplayValue entirely.
        if (!TextUtils.isEmpty(convertBalance)) {
            this.dealShowBalance(
                DataCenter.buildDisplayValue(
                    center,
                    balanceInfo,
                    this.convertBalance
                )
            )
        } else {
            // The callback is still called here, with the decoder's result for empty inputs.
            this.dealShowBalance(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }
}
