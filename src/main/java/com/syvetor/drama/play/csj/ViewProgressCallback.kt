/*
 * Turns playback progress into a delayed watch-finish report. Each call cancels the runnable from
 * the previous call and posts a new one, so only the latest is pending; when it runs it requests
 * an ad, and the ad's success callback marks the episode finished, logs view duration and notifies
 * the fragment.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DelayedRunner
import unnamed.DramaAnalytics
import unnamed.DramaItem

class ViewProgressCallback(
    private val fragment: CSJDramaPlayFragment,
    private val videoDuration: Int,
    private val dramaItem: DramaItem,
    private val currentPlay: Int
) : Function1<Double, Unit> {

    override fun invoke(p1: Double) {
        // Example: p1 0.5, videoDuration 60 and cumulativeViewsMiss 0 give 30000, which is also
        // the delay used below, and progress 30.
        fragment.currentViewFinishEpisode =
            (p1 * videoDuration * 1000).toLong() - fragment.cumulativeViewsMiss
        val progress = fragment.currentViewFinishEpisode!! / 1000
        fragment.viewDramaFinishRunnable?.let {
            DelayedRunner.cancel(it)
        }
        fragment.currentViewFinishEpisode?.let {
            fragment.viewDramaFinishRunnable = Runnable {
                dramaItem.gzdpDrama?.let {
                    DataCenter.getInstance().requestAd(
                        dramaItem,
                        it.scriptId,
                        currentPlay,
                        2,
                        it.title,
                        it.type,
                        1,
                        {
                            // episodes is indexed from 0 while currentPlay counts from 1.
                            dramaItem.episodes[currentPlay - 1].finished = true
                            DramaAnalytics.trackViewDuration(
                                dramaItem,
                                fragment.moduleName,
                                fragment.moduleOrder,
                                fragment.searchKeywords,
                                progress
                            )
                            fragment.dramaPlayCallBack?.viewDrama1CallFinish(currentPlay)
                        },
                        {})
                }
            }
            DelayedRunner.postDelayed(fragment.viewDramaFinishRunnable!!, it)
        }
    }
}
