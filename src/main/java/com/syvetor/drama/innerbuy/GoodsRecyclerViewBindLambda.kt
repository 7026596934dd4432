/*
 * Passes a string to setExpireTime on the fragment's stayDialog, and does nothing when stayDialog
 * is null.
 */
package com.syvetor.drama.innerbuy

import kotlin.jvm.internal.Lambda

class GoodsRecyclerViewBindLambda(private val fragment: DramaInnerBuyFragment) : Lambda<Unit>(1), Function1<String, Unit> {
  override fun invoke(now: String) {
    fragment.stayDialog?.setExpireTime(now)
    }
}
