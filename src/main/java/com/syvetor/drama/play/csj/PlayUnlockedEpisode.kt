/*
 * After an unlock, records the current episode in the fragment's unlocked list, clears the locked
 * flag on the episode at localId, logs a module-enter event and selects the episode.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaAnalytics
import unnamed.DramaItem

class PlayUnlockedEpisode(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem,
    private val currentPlay: Int
) : Function1<Int, Unit> {

    /**
     * p1 is not used.
     */
    override fun invoke(p1: Int) {
        fragment.hasUnLockList.add(dramaItem.getEpisode(currentPlay))
        dramaItem.localId?.let {
            val episode = dramaItem.getEpisode(it)
            episode?.locked = false
        }
        DramaAnalytics.trackModuleEnter(
            dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords
        )
        fragment.dramaPlayCallBack?.onEpisodeSelected(currentPlay)
    }
}
