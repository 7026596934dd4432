/*
 * Keeps the dramas whose title contains dramaName and hands them to the caller. Items without
 * gzdpDrama are skipped. Matches are appended to the supplied list, so anything already in it
 * stays, and that same list is posted to callback.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback3
import unnamed.DelayedRunner
import unnamed.DramaItem
import unnamed.UnitValue

class SearchDramaCallback(
    val dramaName: String,
    val dramaItemResult: MutableList<DramaItem>,
    val callback: Callback3<List<DramaItem>, UnitValue>
) : Callback3<List<DramaItem>, UnitValue> {

    override fun invoke(all: List<DramaItem>): UnitValue {
        for (item in all) {
            val drama = item.gzdpDrama
            if (drama != null) {
                val title: String = drama.title
                // contains is case-sensitive, and an empty dramaName matches every title.
                if (title.contains(dramaName)) {
                    dramaItemResult.add(item)
                }
            }
        }
        DelayedRunner.post {
            callback.invoke(dramaItemResult)
        }
        return Unit
    }
}
