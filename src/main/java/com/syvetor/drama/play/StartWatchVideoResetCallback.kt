/*
 * Callback run on reset after watching. It notifies onReset first, then passes the possibly null
 * pocket position and amount to the same completion flow.
 */
package com.syvetor.drama.play

internal class StartWatchVideoResetCallback(
    private val envelopeView: DoubleItRedEnvelopeView,
    private val addBalance: String,
) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        //通知重置，如有监听需要监听结果
        envelopeView.onReset?.invoke()

        //走完成后的流程，展示金额动画
        StartWatchVideo.invokeDoubleItSuccessRedEnvelopeViewDone(
            envelopeView, ivRedPocketPosition, addBalance
        )
    }


}
