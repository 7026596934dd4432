/*
 * Replaces the owner's drama list with the delivered items, then rebinds the owner for the stored
 * source type using its new-user items.
 */
package com.syvetor.drama.view

import unnamed.DramaItem

class DramaListUpdateCallback(
    private val owner: NewUserTipView,
    private val sourceType: Int
) : Function1<List<DramaItem>, Unit> {
    override fun invoke(dramaItems: List<DramaItem>) {
        owner.getDramaListOf().clear()
        owner.getDramaListOf().addAll(dramaItems)
        owner.bindDramaListOf(sourceType, owner.getNewUserItems())
    }
}
