package unnamed

/** The events of a drama detail page; every event does nothing unless the play page overrides it. */
abstract class DramaDetailListener {

    /** Told once the reward an episode waits for (an ad watched, a ticket used) has arrived. */
    interface RewardCallback {
        fun onDramaRewardArrived()
    }

    open fun onDPVideoPlay(map: Map<String, Any?>?) {
    }

    open fun onDPVideoPause(map: Map<String, Any?>?) {
    }

    open fun onDPVideoResume(map: Map<String, Any?>?) {
    }

    open fun onDPVideoComplete(map: Map<String, Any?>?) {
    }

    open fun onDPVideoIndexChange(index: Int, map: Map<String, Any?>?) {
    }

    open fun onDPVideoSeek(position: Int, seekTime: Long) {
    }

    /** The episode at the position is locked: true keeps it from playing. */
    open fun onDPVideoLockCheck(scriptInfo: ScriptInfo?, position: Int, map: Map<String, Any?>?): Boolean {
        return false
    }

    open fun onDPVideoPlayAd(scriptInfo: ScriptInfo?, callBack: RewardCallback?, map: Map<String, Any?>?) {
    }
}
