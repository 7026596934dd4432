/*
 * Finds the view with id cover_bg_v inside itemView and returns it. The !! throws if the id is
 * absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R
import kotlin.jvm.internal.Lambda

class InnerBuyDramaHolderCoverBgVLambda(private val itemView: View) : Lambda<View>(0), Function0<View> {
  override fun invoke(): View {
    return itemView.findViewById<View>(R.id.cover_bg_v)!!
    }
}
