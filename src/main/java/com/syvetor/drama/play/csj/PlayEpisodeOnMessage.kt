/*
 * Forwards a message to the fragment's episode-selected callback with the stored episode number;
 * the message text is ignored.
 */
package com.syvetor.drama.play.csj

class PlayEpisodeOnMessage(
    private val fragment: CSJDramaPlayFragment,
    private val currentPlay: Int
) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        fragment.dramaPlayCallBack?.onEpisodeSelected(currentPlay)
    }
}
