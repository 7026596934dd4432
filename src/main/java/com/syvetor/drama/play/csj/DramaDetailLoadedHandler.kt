/*
 * Handles a loaded drama detail: notifies the fragment's callback, logs a module-scroll event,
 * posts a PlayStateEvent to the default EventBus, then reports the loaded episode as locked or
 * unlocked.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.DramaAnalytics
import unnamed.DramaItem
import unnamed.PlayStateEvent

class DramaDetailLoadedHandler(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem
) : Function1<DramaItem.Episode?, Unit> {
    override fun invoke(p1: DramaItem.Episode?) {
        fragment.dramaPlayCallBack?.onDetailLoaded()
        DramaAnalytics.trackModuleScroll(
            dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords
        )
        EventBus.getDefault().post(PlayStateEvent(0x00001))
        // Users matching the group tag get the widget index moved for every episode, locked or
        // not; others get it moved only for unlocked ones. A null episode skips all of it.
        if (UserGroupTestManager.instance.matchesGroupTag()) {
            p1?.let {
                fragment.gzDPWidget?.setCurrentDramaIndex(it.episodeIndex.toInt())
                if (it.locked) {
                    fragment.dramaPlayCallBack?.onEpisodeLocked(it)
                } else {
                    fragment.dramaPlayCallBack?.onEpisodeUnlocked(it)
                }
            }
        } else {
            p1?.let {
                if (it.locked) {
                    fragment.dramaPlayCallBack?.onEpisodeLocked(it)
                } else {
                    fragment.gzDPWidget?.setCurrentDramaIndex(it.episodeIndex.toInt())
                    fragment.dramaPlayCallBack?.onEpisodeUnlocked(it)
                }
            }
        }
    }
}
