/*
 * Finds the iv_drama_play_lock_episode view on the activity; !! throws if it is absent.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R

class IvDramaPlayLockEpisodeLookup(private val activity: DramaPlayActivity) : () -> View {

    override fun invoke(): View = activity.findViewById<View>(R.id.iv_drama_play_lock_episode)!!
}
