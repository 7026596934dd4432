/*
 * Callback run when the envelope is dismissed after watching. It notifies onDismiss first, then
 * passes the possibly null pocket position and amount to the completion flow.
 */
package com.syvetor.drama.play

internal class StartWatchVideoDismissCallback(
    private val envelopeView: DoubleItRedEnvelopeView,
    private val addBalance: String,
) : (IntArray?) -> Unit {
    override fun invoke(ivRedPocketPosition: IntArray?) {
        //通知红包完成，如有监听需要收到消息
        envelopeView.onDismiss?.invoke()
        //走完成后的流程，展示金额动画
        StartWatchVideo.invokeDoubleItSuccessRedEnvelopeViewDone(
            envelopeView, ivRedPocketPosition, addBalance

        )
    }

}
