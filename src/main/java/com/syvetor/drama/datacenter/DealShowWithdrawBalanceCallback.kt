/*
 * Builds a string from balance info and the stored conversion string with the center's signUrl,
 * then passes it to the callback.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo3

internal class DealShowWithdrawBalanceCallback(
    private val convertBalance: String,
    private val callback: (String) -> Unit,
    private val center: DataCenter,
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        // signUrl is called only for a non-empty conversion string.
        if (!TextUtils.isEmpty(convertBalance)) {
            this.callback(
                center.signUrl(
                    balanceInfo,
                    this.convertBalance
                )
            )
        } else {
            // Otherwise the callback gets the decoder's result for empty inputs, so it is called
            // exactly once either way.
            this.callback(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }
}
