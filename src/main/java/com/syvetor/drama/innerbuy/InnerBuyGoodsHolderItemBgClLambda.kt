/*
 * Looks up the ConstraintLayout with id item_bg_cl inside itemView on each call. The !! throws if
 * that view is absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvetor.drama.R
import kotlin.jvm.internal.Lambda

class InnerBuyGoodsHolderItemBgClLambda(private val itemView: View) : Lambda<ConstraintLayout>(0), Function0<ConstraintLayout> {
  override fun invoke(): ConstraintLayout {
    return itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl)!!
    }
}
