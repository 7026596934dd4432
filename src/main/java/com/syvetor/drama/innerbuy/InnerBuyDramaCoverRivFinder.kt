/*
 * Looks up the cover_riv RoundImageView inside the given item view on every call, and returns null
 * when the layout does not contain it.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import unnamed.NoArgFunction

class InnerBuyDramaCoverRivFinder : NoArgFunction<RoundImageView?> {

    private val itemView: View

    constructor(itemView: View) {
        this.itemView = itemView
    }

    override fun invoke(): RoundImageView? {
        return itemView.findViewById(R.id.cover_riv)
    }
}
