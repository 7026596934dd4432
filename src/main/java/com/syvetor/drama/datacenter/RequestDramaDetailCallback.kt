/*
 * Builds full episode lists for the requested dramas on a background executor and returns them
 * through DelayedRunner. For each id, DataCenter.createDrama matches it against the fetched data,
 * and ids with no match or no gzdpDrama are left out. Episodes 1..totalCount are created, then
 * entries from unlockEpisodes and the first indexUnlock episodes are re-created with false, and
 * finishedEpisodes marks played ones before the item is refreshed in the center.
 */
package com.syvetor.drama.datacenter

import java.util.TreeSet
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.TaskExecutor2

class RequestDramaDetailCallback(
    private val dramaIds: List<String>,
    private val center: DataCenter,
    private val successCallback: (List<DramaItem>) -> Unit,
) : (List<DramaItem>) -> Unit {

    override fun invoke(data: List<DramaItem>) {
        TaskExecutor2.getInstance().execute {
            val result = mutableListOf<DramaItem>()
            for (dramaId in dramaIds) {
                val item = center.createDrama(dramaId.toString(), data)
                item?.gzdpDrama?.apply {
                    //根据总数将所有集数都添加到列表
                    val allEpisodes = TreeSet<DramaItem.Episode>()
                    // The range is empty when totalCount is below 1, which gives an empty episode
                    // list.
                    for (i in 1..totalCount) {
                        allEpisodes.add(DramaItem.Episode.create(i, true))
                    }
                    val lockedEpisodes = TreeSet<DramaItem.Episode>()
                    item.unlockEpisodes?.forEach { episodeStr ->
                        val split = episodeStr.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        if (split.isEmpty())
                            return@forEach
                        // A part that is not a number throws, and the catch drops only that entry
                        // while earlier entries stay.
                        try {
                            // An entry that splits into more than two parts uses only the first
                            // two as start and end.
                            if (split.size > 1) {
                                //解锁范围
                                val start = split[0].toInt()
                                val end = split[1].toInt()
                                for (i in start..end) {
                                    lockedEpisodes.add(DramaItem.Episode.create(i, false))
                                }
                            } else {
                                //解锁集数
                                val episodeNo = split[0].toInt()
                                lockedEpisodes.add(DramaItem.Episode.create(episodeNo, false))
                            }
                        } catch (e: Exception) {

                        }
                    }
                    val indexUnlock = item.indexUnlock
                    // With indexUnlock 3, episodes 1, 2 and 3 are added, and a value of zero or
                    // less adds none.
                    for (i in 1..indexUnlock) {
                        lockedEpisodes.add(DramaItem.Episode.create(i, false))
                    }
                    // TreeSet.add keeps an element that the ordering already treats as equal, so
                    // those are removed first and the false versions are added after.
                    allEpisodes.removeAll(lockedEpisodes)
                    allEpisodes.addAll(lockedEpisodes)
                    // The list follows the set's order, so the lookups below treat position i - 1
                    // as episode i.
                    item.episodes = mutableListOf<DramaItem.Episode>().also {
                        it.addAll(allEpisodes)
                    }
                    item.finishedEpisodes?.forEach { episodeStr ->
                        val split = episodeStr.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        if (split.isEmpty())
                            return@forEach
                        try {
                            if (split.size > 1) {
                                //已播放范围
                                val start = split[0].toInt()
                                val end = split[1].toInt()
                                for (i in start..end) {
                                    // For start 2 and end 4, positions 1, 2 and 3 are marked. An
                                    // index past the list throws and is caught, and marks already
                                    // set stay.
                                    item.episodes[i - 1].finished = true
                                }
                            } else {
                                //已播放集数
                                val episodeNo = split[0].toInt()
                                item.episodes[episodeNo - 1].finished = true
                            }
                        } catch (e: Exception) {

                        }
                    }
                    center.refreshDrama(item)
                    result.add(item)
                }
            }
            // The callback runs even when the result is empty.
            DelayedRunner.post {
                successCallback(result)
            }
        }
    }
}
