package com.hh.pangle.loader

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPDramaListener
import unnamed.DramaDetailListener

/**
 * 把穿山甲短剧详情页的事件转给播放页的 [DramaDetailListener]（剧集以 [DramaLoader.toDramaItem] 转成 ScriptInfo）。
 */
class DramaDetailEventAdapter(private val listener: DramaDetailListener) : IDPDramaListener() {

    override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
        listener.onDPVideoPlay(map)
    }

    override fun onDPVideoPause(map: MutableMap<String, Any>?) {
        listener.onDPVideoPause(map)
    }

    override fun onDPVideoContinue(map: MutableMap<String, Any>?) {
        listener.onDPVideoResume(map)
    }

    override fun onDPVideoCompletion(map: MutableMap<String, Any>?) {
        listener.onDPVideoComplete(map)
    }

    override fun onDPPageChange(position: Int, map: MutableMap<String, Any>?) {
        listener.onDPVideoIndexChange(position, map)
    }

    override fun onDPSeekTo(position: Int, time: Long) {
        listener.onDPVideoSeek(position, time)
    }

    override fun isNeedBlock(drama: DPDrama?, position: Int, map: MutableMap<String, Any>?): Boolean {
        return listener.onDPVideoLockCheck(DramaLoader.toDramaItem(drama), position, map)
    }

    override fun showAdIfNeeded(drama: DPDrama?, callback: Callback?, map: MutableMap<String, Any>?) {
        listener.onDPVideoPlayAd(DramaLoader.toDramaItem(drama), callback?.let { cb ->
            object : DramaDetailListener.RewardCallback {
                override fun onDramaRewardArrived() {
                    cb.onDramaRewardArrived()
                }
            }
        }, map)
    }
}
