/*
 * Holds one shared DataCenter per process, with session state such as the token and activity
 * settings, and turns a raw amount into a payout figure. computeDiscountedPrice chooses its path
 * from the token. One path matches a ratio config by configId, applies a floor and a cap from
 * activityInfo, then divides by the withdraw ratio. The other path asks checkLotteryWithdraw,
 * applies cashbackRate, then may apply one ad-count multiplier. Every exit formats the result
 * through DecimalUtils.formatString.
 */
package com.syvetor.drama.datacenter

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DecimalUtils
import unnamed.StringDecoder
import unnamed.UserInfo3

class DataCenter {
    companion object {
        const val UNSET_VALUE = Long.MIN_VALUE

        /**
         * Kotlin's default lazy is synchronized, so the first getInstance call creates the single
         * instance even under concurrent callers.
         */
        private val dataCenterLazy by lazy { DataCenter() }
        fun getInstance():DataCenter{
            return dataCenterLazy
        }
    }

    private var token:String?=null
    private var userLevel:Int = 0
    private var counter:Int = 0
    private var storedValue:Int?=null
    private var rewardList:List<UserInfo3.WithdrawInfo>?=null
    /**
     * When null, computeDiscountedPrice skips both the minEcpm floor and the maxBalanceAward cap.
     */
    private var activityInfo: UserInfo3.ConfigInfo?=null
    private val loading = AtomicBoolean(false)
    private val boolCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    // Scales rawAmount by the ratios configured for the current token and returns it formatted
    private fun computeDiscountedPrice(configInfo: UserInfo3.BalanceInfo, rawAmount: String): String {
        var finalPrice = rawAmount
        // A token containing either decoded marker takes the ratio-config path, any other non-null
        // token takes the lottery path, and a null token skips both, so rawAmount is returned
        // formatted and unscaled.
        if (this.token != null && (this.token!!.contains(StringDecoder.decode(byteArrayOf(),
                ByteArray(0))) || this.token!!.contains(StringDecoder.decode(byteArrayOf(),
                ByteArray(0))))) {
            // Without a configId there is no ratio config to match, so the amount is returned
            // formatted and unscaled.
            if (configInfo.userWithdrawInfo == null || configInfo.userWithdrawInfo?.configId == null) {
                return DecimalUtils.formatString(rawAmount)
            }
            val configId = configInfo.userWithdrawInfo!!.configId!!
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (configId))
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (rawAmount))
            if (configInfo.withdrawBalanceRatioConfigs == null) {
                return DecimalUtils.formatString(rawAmount)
            }
            // Only the first config whose configId matches is used, because the loop breaks after
            // it. If none matches, finalPrice stays rawAmount.
            for ((index, balanceRatioConfig) in configInfo.withdrawBalanceRatioConfigs!!.withIndex()) {
                if (balanceRatioConfig != null && balanceRatioConfig.configId == configId) {
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (balanceRatioConfig))
                    // A cashbackRatio on the user's own info overrides the config's value unless
                    // it equals Double.MIN_VALUE. Both are percentages, turned into fractions by
                    // multiplying by 0.01.
                    val ratio = if (configInfo.userWithdrawInfo!!.cashbackRatio != Double.MIN_VALUE) {
                        BigDecimal(configInfo.userWithdrawInfo!!.cashbackRatio).multiply(BigDecimal(0.01))
                    } else {
                        BigDecimal(balanceRatioConfig.cashbackRatio).multiply(BigDecimal(0.01))
                    }
                    val cashbackRatio = BigDecimal(balanceRatioConfig.withdrawRatio).multiply(BigDecimal(0.01))
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (ratio))
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (cashbackRatio))
                    val activity = activityInfo
                    if (activity != null) {
                        val minEcpmStr = DecimalUtils.divideString(activity.minEcpm, StringDecoder.decode(byteArrayOf(),
                            ByteArray(0)))
                        // Floor: an amount that does not exceed minEcpm divided by the decoded
                        // divisor is raised to that quotient.
                        if (!DecimalUtils.greaterThan(rawAmount, minEcpmStr)) {
                            finalPrice = minEcpmStr
                        }
                    }
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (finalPrice))
                    // Example: finalPrice 2 with a 50% ratio gives v = 1.0000, rounded HALF_UP to
                    // four places.
                    var v = BigDecimal(finalPrice).multiply(ratio).setScale(4, RoundingMode.HALF_UP).toString()
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (v))
                    val activity2 = activityInfo
                    // Cap: v is limited to maxBalanceAward.
                    if (activity2 != null && DecimalUtils.greaterThan(v, activity2.maxBalanceAward)) {
                        v = activity2.maxBalanceAward
                    }
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (v))
                    // Continuing the example, a withdrawRatio of 20 gives a divisor of 0.2, so
                    // 1.0000 becomes 5.0000. A withdrawRatio of 0 makes the divisor zero, and
                    // divide throws ArithmeticException.
                    finalPrice = BigDecimal(v).divide(cashbackRatio, 4, RoundingMode.HALF_UP).toString()
                    logd(StringDecoder.decode(byteArrayOf(),
                        ByteArray(0)) + (finalPrice))
                    break
                }
            }
        } else if (this.token != null) {
            if (!checkLotteryWithdraw(this.token)) {
                return DecimalUtils.formatString(rawAmount)
            }
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (this.token))
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (rawAmount))
            // cashbackRate is a percentage. For example, rawAmount 3 at 40 gives finalPrice
            // 1.2000.
            val ratio2 = BigDecimal(configInfo.cashbackRate).multiply(BigDecimal(0.01))
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (ratio2))
            finalPrice = BigDecimal(rawAmount).multiply(ratio2).setScale(4, RoundingMode.HALF_UP).toString()
            logd(StringDecoder.decode(byteArrayOf(),
                ByteArray(0)) + (finalPrice))
            if (configInfo.adTimesRedpackRateReverses != null) {
                var i = 0
                while (true) {
                    if (i >= configInfo.adTimesRedpackRateReverses!!.size) {
                        break
                    }
                    val element = configInfo.adTimesRedpackRateReverses!![i]
                    // The list is scanned in order, and the first element whose adTimes is at most
                    // configInfo.adTimes + 1 is used. Example: with adTimes 4 and elements 10, 5,
                    // 1, the 10 is skipped and the 5 applies. If no element qualifies, finalPrice
                    // keeps the cashback value.
                    if (configInfo.adTimes + 1 < element.adTimes) {
                        i++
                    } else {
                        // redpackRate is used as a direct multiplier, not divided by 100 like the
                        // other ratios.
                        val ratio3 = BigDecimal(element.redpackRate)
                        logd(StringDecoder.decode(byteArrayOf(),
                            ByteArray(0)) + (ratio3))
                        val v = BigDecimal(finalPrice).multiply(ratio3).setScale(4, RoundingMode.HALF_UP).toString()
                        logd(StringDecoder.decode(byteArrayOf(),
                            ByteArray(0)) + (v))
                        finalPrice = DecimalUtils.multiplyBig(v, StringDecoder.decode(byteArrayOf(),
                            ByteArray(0))).toString()
                        logd(StringDecoder.decode(byteArrayOf(),
                            ByteArray(0)) + (finalPrice))
                        logd(StringDecoder.decode(byteArrayOf(),
                            ByteArray(0)) + (finalPrice))
                        break
                    }
                }
            }
        }
        // Every branch that does not return early ends here, so the caller always gets the
        // formatted string.
        return DecimalUtils.formatString(finalPrice)
    }
}
