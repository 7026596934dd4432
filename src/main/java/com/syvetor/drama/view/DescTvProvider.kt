/*
 * Finds the description TextView in the item view by id each time it is invoked.
 */
package com.syvetor.drama.view

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

class DescTvProvider(private val itemView: View) : Function0<TextView?> {

    override fun invoke(): TextView? {
        return itemView.findViewById(R.id.desc_tv)
    }
}
