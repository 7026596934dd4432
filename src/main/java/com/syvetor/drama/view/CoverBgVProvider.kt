/*
 * Looks up the cover background view inside the item view on every invocation.
 */
package com.syvetor.drama.view

import android.view.View
import com.syvetor.drama.R

class CoverBgVProvider(private val itemView: View) : Function0<View?> {
    override fun invoke(): View? {
        return itemView.findViewById(R.id.cover_bg_v)
    }
}
