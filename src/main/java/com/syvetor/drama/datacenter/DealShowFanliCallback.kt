/*
 * Resolves a display string from loaded balance info with resolveField and the stored conversion
 * string, then passes it to the callback.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserInfo3

internal class DealShowFanliCallback(
    private val convertFanli: String,
    private val dealShowFanli: (String) -> Unit,
    private val center: DataCenter,
) : (UserInfo3.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo3.BalanceInfo) {
        // Only a non-empty conversion string reaches resolveField.
        if (!TextUtils.isEmpty(convertFanli)) {
            this.dealShowFanli(
                DataCenter.resolveField(
                    center,
                    balanceInfo,
                    this.convertFanli
                )
            )
        } else {
            // The callback fires on every invocation; here it receives the decoder's result for
            // empty inputs.
            this.dealShowFanli(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
        }
    }
}
