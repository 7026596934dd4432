/*
 * Looks up the cover_bg_v view inside the given item view on every call, returning null if
 * missing.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R
import unnamed.NoArgFunction

class InnerBuyDramaCoverBgVFinder : NoArgFunction<View?> {

    private val itemView: View

    constructor(itemView: View) {
        this.itemView = itemView
    }

    override fun invoke(): View? {
        return itemView.findViewById(R.id.cover_bg_v)
    }
}
