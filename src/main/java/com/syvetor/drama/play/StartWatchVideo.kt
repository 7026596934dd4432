package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.PlayStateEvent

/**
 * The progress red packet's double-it flow (DoubleItRedEnvelopeView.showWatchVideo): once the double-success dialog
 * is closed or left, playing resumes, the doubled amount is claimed and the view's listeners hear of it.
 */
internal object StartWatchVideo {
    fun invokeDoubleItSuccessRedEnvelopeViewDone(
        envelopeView: DoubleItRedEnvelopeView,
        location: IntArray?,
        addBalance: String
    ) {
        EventBus.getDefault().post(PlayStateEvent(1))
        DataCenter.getInstance()
            .requestUserInfo { DataCenter.getInstance().requestReward(addBalance) { envelopeView.onResult?.invoke(it) } }
        envelopeView.onDoubleSuccess?.invoke()
    }
}
