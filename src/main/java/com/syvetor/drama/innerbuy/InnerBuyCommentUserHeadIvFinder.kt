/*
 * Looks up the user_head_iv image view inside the given item view on every call, returning null
 * when it is absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.ImageView
import com.syvetor.drama.R
import unnamed.NoArgFunction

class InnerBuyCommentUserHeadIvFinder : NoArgFunction<ImageView?> {

    private val itemView: View

    constructor(itemView: View) {
        this.itemView = itemView
    }

    override fun invoke(): ImageView? {
        return itemView.findViewById(R.id.user_head_iv)
    }
}
