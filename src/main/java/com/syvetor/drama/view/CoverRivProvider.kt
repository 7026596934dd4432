/*
 * Finds the cover RoundImageView inside the item view by id on each call, returning null if
 * absent.
 */
package com.syvetor.drama.view

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R

class CoverRivProvider(private val itemView: View) : Function0<RoundImageView?> {
    override fun invoke(): RoundImageView? {
        return itemView.findViewById(R.id.cover_riv)
    }
}
