/*
 * When the animation ends, writes firstValue plus preMoney, added by DecimalUtils with unit
 * appended, into tvUserPreBalance.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView

import unnamed.DecimalUtils

internal class TextSwapAnimatorListener(
    private val firstValue: String,
    private val preMoney: String,
    private val tvUserPreBalance: TextView?,
    private val unit: String
) : AnimatorListenerAdapter() {
    @SuppressLint("")
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // An empty firstValue leaves the TextView as it was, and a null TextView is skipped.
        if (!TextUtils.isEmpty(firstValue)) {
            val value = DecimalUtils.addFormatted(firstValue, preMoney)
            tvUserPreBalance?.text = value + unit
        }
    }
}
