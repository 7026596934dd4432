/*
 * Chooses how the owner's drama list is filled for a given source type. Type 1 requests details
 * for the recommended config ids asynchronously and hands off to RecommendDramaCallback, while any
 * other type builds items synchronously from the owner's new-user items and binds at once.
 */
package com.syvetor.drama.view

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil

class DramaRequestCallback(
    private val recommendDramaConfigIds: List<String>,
    private val owner: NewUserTipView
) : Function1<Int, Unit> {
    override fun invoke(sourceType: Int) {
        if (sourceType == 1) {
            DataCenter.getInstance().requestDramaDetails(recommendDramaConfigIds, RecommendDramaCallback(recommendDramaConfigIds, owner, sourceType))
        } else {
            val dramaItems = DramaUtil.buildDramaItems(sourceType, owner.getNewUserItems())
            // An empty build keeps the previous list, yet the owner is still rebound below.
            if (dramaItems.isNotEmpty()) {
                owner.getDramaListOf().clear()
                owner.getDramaListOf().addAll(dramaItems)
            }
            owner.bindDramaListOf(sourceType, owner.getNewUserItems())
        }
    }
}
