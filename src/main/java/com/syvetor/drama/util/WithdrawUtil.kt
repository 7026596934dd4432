/*
 * Both functions load the balance asynchronously through DataCenter.loadBalanceInfo and tell the
 * caller whether the balance has just crossed a withdrawal threshold. A threshold counts as
 * crossed when the balance before the award is strictly below it and the balance just loaded is at
 * or above it. The callback runs once per load with the flag, the threshold that was used and the
 * user's withdraw config. isReachAllMoneyWithdrawThreshold uses configMinAllWithdrawMoney from the
 * withdraw info, while isReachWithdrawThreshold uses withdrawMinMoney and first passes both
 * balances through signUrl.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import unnamed.UserInfo3
import unnamed.StringDecoder
import unnamed.TriFunction
import unnamed.UnitValue

object WithdrawUtil {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * 检查是否达到全部提现的金额
     */
    fun isReachAllMoneyWithdrawThreshold(
        beforeAwardBalance: Double,
        callback: TriFunction<in Boolean, in Double, in UserInfo3.BalanceInfo.WithdrawConfig?, UnitValue>
    ) {
        DataCenter.getInstance().loadBalanceInfo { balanceBean ->
            val configWithdrawMoney = balanceBean.userWithdrawInfo?.configMinAllWithdrawMoney?.toDouble() ?: 0.0
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + beforeAwardBalance + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configWithdrawMoney + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceBean.balance
            /**
             * 达到全部提现金额的要求
             */
            if (beforeAwardBalance < configWithdrawMoney && balanceBean.balance >= configWithdrawMoney) {
                /**
                 * 到达条件
                 */
                callback.invoke(true, configWithdrawMoney, balanceBean.userWithdrawInfo)
                // The labelled return leaves only the lambda, so the false callback below is
                // skipped and the callback runs exactly once.
                return@loadBalanceInfo
            }
            //不到条件
            callback.invoke(false, configWithdrawMoney, balanceBean.userWithdrawInfo)
        }
    }


    /**
     * 检查是否达到提现门槛
     */
    fun isReachWithdrawThreshold(
        beforeAwardBalance: Double,
        callback: TriFunction<in Boolean, in Double, in UserInfo3.BalanceInfo.WithdrawConfig?, UnitValue>
    ) {
        DataCenter.getInstance().loadBalanceInfo { balanceBean ->
            val signBeforeAwardBalance = DataCenter.getInstance().signUrl(
                balanceBean,
                beforeAwardBalance.toString()
            )

            val signNum = DataCenter.getInstance().signUrl(
                balanceBean,
                balanceBean.balance.toString()
            )

            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + signBeforeAwardBalance + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceBean.withdrawMinMoney + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + signNum
            // This is the same strict-below, at-or-above crossing rule as the all-money check, but
            // against withdrawMinMoney.
            if (signBeforeAwardBalance.toDouble() < balanceBean.withdrawMinMoney && signNum.toDouble() >= balanceBean.withdrawMinMoney) {
                //到达条件
                callback.invoke(true, balanceBean.withdrawMinMoney, balanceBean.userWithdrawInfo)
                return@loadBalanceInfo
            }
            //不到条件
            callback.invoke(false, balanceBean.withdrawMinMoney, balanceBean.userWithdrawInfo)
        }
    }
}
