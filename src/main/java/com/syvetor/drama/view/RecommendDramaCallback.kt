/*
 * Handles the result of the recommended drama details request. A null or empty result, or one
 * shorter than the id list (3 ids but 2 items, say), goes with the ids to
 * DramaUtil.fetchUpDpDramaByIndex, which reports back through DramaListUpdateCallback; otherwise
 * the items replace the owner's list.
 */
package com.syvetor.drama.view

import com.syvetor.drama.util.DramaUtil
import unnamed.DramaItem

class RecommendDramaCallback(
    private val recommendDramaConfigIds: List<String>,
    private val owner: NewUserTipView,
    private val sourceType: Int
) : Function1<List<DramaItem>?, Unit> {
    override fun invoke(p1: List<DramaItem>?) {
        if (p1 == null || p1.isEmpty() || recommendDramaConfigIds.size > p1.size) {
            // A null result becomes an empty list so the fallback always receives a non-null list.
            DramaUtil.fetchUpDpDramaByIndex(recommendDramaConfigIds, p1 ?: emptyList(),
                DramaListUpdateCallback(owner, sourceType)
            )
        } else {
            owner.getDramaListOf().clear()
            owner.getDramaListOf().addAll(p1)
            owner.bindDramaListOf(sourceType, owner.getNewUserItems())
        }
    }
}
