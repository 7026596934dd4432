/*
 * Animator listener that, when the animation ends, sets the envelope view's balance text to the
 * formatted sum of the starting balance and the added amount.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import unnamed.DecimalUtils

internal class BalanceTextAnimatorListener(
    private val balance: String,
    private val addBalance: String,
    private val envelopeView: DoubleItRedEnvelopeView
) : AnimatorListenerAdapter() {
    /**
     * Runs only at the end, so the text jumps to the final total after the animation finishes.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        //动画播放结束需要刷新显示的余额
        envelopeView.readTvBalanceNum().text = DecimalUtils.addFormatted(balance, addBalance)
    }
}
