/*
 * Finds the fl_drama_play_ani FrameLayout on the activity; !! throws if it is absent.
 */
package com.syvetor.drama.play

import android.widget.FrameLayout
import com.syvetor.drama.R

class FlAniLookup(private val activity: DramaPlayActivity) : () -> FrameLayout {

    override fun invoke(): FrameLayout = activity.findViewById<FrameLayout>(R.id.fl_drama_play_ani)!!
}
