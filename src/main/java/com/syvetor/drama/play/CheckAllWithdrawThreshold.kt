/*
 * Handles the all-withdraw threshold result. When b is true, it computes the next reach count,
 * tracks it with the amount and the configured times, saves it and fetches by that count. When b
 * is false, it does nothing further.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil

import unnamed.EventTracker2
import unnamed.StringDecoder
import unnamed.UserInfo3

/**
 * 检查总提现阈值回调
 */
val CheckAllWithdrawThreshold: (Boolean, Double, UserInfo3.BalanceInfo.WithdrawConfig?) -> Unit =
    { b: Boolean, amount: Double, t: UserInfo3.BalanceInfo.WithdrawConfig? ->
        val tag = WithdrawUtil.TAG
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b
        if (b) {
            // A missing config counts as zero prior reaches, so a null t yields 1. With
            // reachConfigAllWithdrawTimes 2 it yields 3, which is then tracked, saved and used for
            // the fetch.
            val reachTimes = (t?.reachConfigAllWithdrawTimes ?: 0) + 1
            EventTracker2.trackThresholds(
                reachTimes,
                amount,
                t?.configAllWithdrawTimes ?: 0
            )
            DataCenter.instance.saveIntSetting(reachTimes)
            DramaNetModel.instance.fetchByType(reachTimes)
        }
    }
