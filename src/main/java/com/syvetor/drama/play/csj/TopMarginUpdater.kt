/*
 * Sets the top margin of the arrow and episode header views to dp62 when an ad is in the window
 * with style 2, otherwise to dp16.
 */
package com.syvetor.drama.play.csj

import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

class TopMarginUpdater(
    private val fragment: CSJDramaPlayFragment
) : Function2<Boolean, Int, Unit> {
    override fun invoke(isAdInWindow: Boolean, style: Int) {
        val topMargin = Ref.IntRef().apply { element = fragment.dp16 }
        if (isAdInWindow && style == 2) {
            topMargin.element = fragment.dp62
        }
        val ivArrow = fragment.ivArrow
        // Each update is queued with post and skipped for a null view; the cast expects a
        // FrameLayout parent.
        ivArrow?.post {
            val params = ivArrow.layoutParams as FrameLayout.LayoutParams
            params.topMargin = topMargin.element
            ivArrow.requestLayout()
        }
        val topDramaEpisode = fragment.topDramaEpisode
        topDramaEpisode?.post {
            val params = topDramaEpisode.layoutParams as FrameLayout.LayoutParams
            params.topMargin = topMargin.element
            topDramaEpisode.requestLayout()
        }
    }
}
