/*
 * Looks up the item_bg_cl ConstraintLayout inside the given item view on every call, and returns
 * null when the layout does not contain it.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvetor.drama.R
import unnamed.NoArgFunction

class InnerBuyGoodsItemBgClFinder : NoArgFunction<ConstraintLayout?> {

    private val itemView: View

    constructor(itemView: View) {
        this.itemView = itemView
    }

    override fun invoke(): ConstraintLayout? {
        return itemView.findViewById(R.id.item_bg_cl)
    }
}
