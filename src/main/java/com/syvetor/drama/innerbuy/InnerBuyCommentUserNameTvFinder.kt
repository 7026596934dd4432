/*
 * Looks up the user_name_tv view inside the given item view on every call, returning null when it
 * is absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import unnamed.NoArgFunction

class InnerBuyCommentUserNameTvFinder : NoArgFunction<TextView?> {

    private val itemView: View

    constructor(itemView: View) {
        this.itemView = itemView
    }

    override fun invoke(): TextView? {
        return itemView.findViewById(R.id.user_name_tv)
    }
}
