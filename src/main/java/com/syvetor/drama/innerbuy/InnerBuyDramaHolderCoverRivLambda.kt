/*
 * Looks up the RoundImageView with id cover_riv inside itemView on each call. The !! throws if
 * that view is absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import kotlin.jvm.internal.Lambda

class InnerBuyDramaHolderCoverRivLambda(private val itemView: View) : Lambda<RoundImageView>(0), Function0<RoundImageView> {
  override fun invoke(): RoundImageView {
    return itemView.findViewById<RoundImageView>(R.id.cover_riv)!!
    }
}
